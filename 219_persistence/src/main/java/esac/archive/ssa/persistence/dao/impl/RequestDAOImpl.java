/*
 * Manages Request rows through the base class's Hibernate template and hands out request numbers.
 * Numbers come from a database sequence read with native SQL, not from the Request mapping. Each
 * call therefore consumes one sequence value whether or not a Request is then inserted.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IRequestDAO;
import esac.archive.ssa.persistence.model.Request;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class RequestDAOImpl extends AbstractDAOImpl implements
		IRequestDAO {

	private static Log log = LogFactory
			.getLog(RequestDAOImpl.class);
	
	public RequestDAOImpl(){
	}
	
	/**
	 * Returns the persistent Class for this DAO.
	 */
	public final Class getPersistentClass() {
		return Request.class;
	}

	public final void deleteRequest(Request request){
		getHibernateTemplate().delete(request);

	}

	public final Request getEmptyRequest(){
	    return new Request();
	}
	
	public final void insertRequest(Request request){
		getHibernateTemplate().persist(request);
	}	
		
	public final Integer queryNextFreeRequestNumber() {
		log.debug("Into RequestDAOImpl.queryNextFreeRequestNumber()");
		Object ret = getHibernateTemplate().execute(
            new HibernateCallback() {
                public Object doInHibernate(Session session) {
                    // Selecting nextval from the sequence relation itself yields exactly one row,
                    // which uniqueResult requires.
                    String sql = "select nextval('controls.request_number_seq') from controls.request_number_seq";
                    Query query = session.createSQLQuery(sql);
                    return query.uniqueResult();
                }

            });
		log.debug("Result is ["+ret+"]");		
		// The value is converted through its string form, whatever numeric type the driver
		// returns. A value beyond the int range makes the Integer constructor throw
		// NumberFormatException.
		Integer intVal = new Integer(ret.toString());
		return intVal;
	}
}
