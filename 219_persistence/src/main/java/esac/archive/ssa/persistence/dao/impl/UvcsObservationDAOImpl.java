/*
 * Hibernate data access for UvcsObservation records: the base class supplies the Hibernate
 * template, and this class names the entity it handles, hands out fresh beans, and inserts or
 * deletes them through that template.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IUvcsObservationDAO;
import esac.archive.ssa.persistence.model.UvcsObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UvcsObservationDAOImpl
    extends AbstractDAOImpl
    implements IUvcsObservationDAO
{
    private static Log log = LogFactory.getLog(UvcsObservationDAOImpl.class);

    /**
     * Tells the inherited base code which mapped entity class this DAO works with.
     */
    public final Class getPersistentClass()
    {
        return UvcsObservation.class;
    }

    /**
     * Builds an unsaved bean in memory; nothing reaches the database until it is passed to
     * insertUvcsObservation.
     */
    public final UvcsObservation getEmptyUvcsObservation()
    {
        log.debug("Into UvcsObservationDAOImpl.getEmptyUvcsObservation");

        return new UvcsObservation();
    }

    public final void deleteUvcsObservation(
        final UvcsObservation uvcsObservation)
    {
        log.debug("Into UvcsObservationDAOImpl.deleteUvcsObservation");
        getHibernateTemplate().delete(uvcsObservation);
    }

    public final void insertUvcsObservation(
        final UvcsObservation uvcsObservation)
    {
        log.debug("Into UvcsObservationDAOImpl.insertUvcsObservation");
        log.debug("Persisting UvcsObservation Bean [" +
            uvcsObservation + "]");
        // persist attaches the passed bean itself to the session and returns nothing, unlike a
        // save that hands back an identifier.
        getHibernateTemplate().persist(uvcsObservation);
    }
}
