/*
 * Hands out request numbers by running raw SQL against a PostgreSQL sequence inside a Hibernate
 * callback.
 */
package esac.archive.exsa.persistence.dao.impl;

import esac.archive.exsa.persistence.aux.AbstractDAOImpl;
import esac.archive.exsa.persistence.dao.IRequestDAO;

import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Draws request numbers from the sequence exsa.request_number_seq.
 */
public class RequestDAOImpl extends AbstractDAOImpl implements IRequestDAO {

    public final Integer queryNextFreeRequestNumber() {
        // execute supplies a session and converts Hibernate exceptions into Spring data access
        // exceptions.
        Object next = getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) {
                // nextval advances the sequence on every call and is not rolled back, so the
                // numbers are unique but can have gaps.
                return session.createSQLQuery("select nextval('exsa.request_number_seq')")
                        .uniqueResult();
            }
        });
        // The numeric class of the SQL result depends on the driver mapping, so the value is cast
        // to Number before it is narrowed to int.
        return new Integer(((Number) next).intValue());
    }
}
