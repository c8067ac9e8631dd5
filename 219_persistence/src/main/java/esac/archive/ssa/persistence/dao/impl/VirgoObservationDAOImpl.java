/*
 * Hibernate data access for VirgoObservation records, built the same way as its Uvcs counterpart:
 * the base class provides the Hibernate template, and this class names the entity, creates blank
 * beans, and inserts or deletes them.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IVirgoObservationDAO;
import esac.archive.ssa.persistence.model.VirgoObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VirgoObservationDAOImpl
    extends AbstractDAOImpl
    implements IVirgoObservationDAO
{
    private static Log log = LogFactory.getLog(VirgoObservationDAOImpl.class);

    /**
     * Lets the shared base-class code know which mapped entity class this DAO works with.
     */
    public final Class getPersistentClass()
    {
        return VirgoObservation.class;
    }

    /**
     * Returns a new transient bean; no row exists until insertVirgoObservation is called with it.
     */
    public final VirgoObservation getEmptyVirgoObservation()
    {
        log.debug("Into VirgoObservationDAOImpl.getEmptyVirgoObservation");

        return new VirgoObservation();
    }

    public final void deleteVirgoObservation(
        final VirgoObservation virgoObservation)
    {
        log.debug("Into VirgoObservationDAOImpl.deleteVirgoObservation");
        getHibernateTemplate().delete(virgoObservation);
    }

    public final void insertVirgoObservation(
        final VirgoObservation virgoObservation)
    {
        log.debug("Into VirgoObservationDAOImpl.insertVirgoObservation");
        log.debug("Persisting VirgoObservation Bean [" +
            virgoObservation + "]");
        // The bean passed in becomes the managed instance; no identifier is returned to the
        // caller.
        getHibernateTemplate().persist(virgoObservation);
    }
}
