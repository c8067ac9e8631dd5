/*
 * Builds one Spring application context from DAO_CONFIG_FILE during class initialisation, through
 * the eagerly created INSTANCE, and hands out its beans by fixed names. Each getter asks the
 * context again on every call and casts the bean to the expected interface. A bean name absent
 * from the context fails at that getter's call, and a bean of another type fails with a
 * ClassCastException.
 */
package esac.archive.exsa.persistence;

import esac.archive.exsa.persistence.dao.IAccessLogDAO;
import esac.archive.exsa.persistence.dao.IDataRetrievalLogDAO;
import esac.archive.exsa.persistence.dao.IDataRetrievalStatusDAO;
import esac.archive.exsa.persistence.dao.IGeneralQueryDAO;
import esac.archive.exsa.persistence.dao.IOriginDAO;
import esac.archive.exsa.persistence.dao.IQueryLogDAO;
import esac.archive.exsa.persistence.dao.IRequestDAO;
import esac.archive.exsa.persistence.dao.IUserDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.SessionFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Singleton giving the EXSA DAOs and session factory of the Spring context
 * esac/archive/exsa/persistence/spring-dao-config.xml.
 */
public final class DAOServiceManager {

    /** Spring context file of the DAOs. */
    public static final String DAO_CONFIG_FILE = "esac/archive/exsa/persistence/spring-dao-config.xml";

    private static Log log = LogFactory.getLog(DAOServiceManager.class);

    /**
     * Created during class initialisation, so loading the context happens before the first
     * getInstance returns. If the context fails to load, class initialisation fails.
     */
    private static final DAOServiceManager INSTANCE = new DAOServiceManager();

    private ApplicationContext appContext;

    private DAOServiceManager() {
        log.debug("Starting EXSA DAO application context...");
        appContext = new ClassPathXmlApplicationContext(new String[] {DAO_CONFIG_FILE});
    }

    public static DAOServiceManager getInstance() {
        return INSTANCE;
    }

    public SessionFactory getSessionFactory() {
        // Each bean name here must match an id in the Spring file; this session factory is the one
        // TransactionManager binds to the thread.
        return (SessionFactory) appContext.getBean("exsaSessionFactory");
    }

    public IGeneralQueryDAO getGeneralQueryDAO() {
        return (IGeneralQueryDAO) appContext.getBean("generalQueryDAO");
    }

    public IUserDAO getUserDAO() {
        return (IUserDAO) appContext.getBean("userDAO");
    }

    public IRequestDAO getRequestDAO() {
        return (IRequestDAO) appContext.getBean("requestDAO");
    }

    public IDataRetrievalLogDAO getDataRetrievalLogDAO() {
        return (IDataRetrievalLogDAO) appContext.getBean("dataRetrievalLogDAO");
    }

    public IDataRetrievalStatusDAO getDataRetrievalStatusDAO() {
        return (IDataRetrievalStatusDAO) appContext.getBean("dataRetrievalStatusDAO");
    }

    public IOriginDAO getOriginDAO() {
        return (IOriginDAO) appContext.getBean("originDAO");
    }

    public IAccessLogDAO getAccessLogDAO() {
        return (IAccessLogDAO) appContext.getBean("accessLogDAO");
    }

    public IQueryLogDAO getQueryLogDAO() {
        return (IQueryLogDAO) appContext.getBean("queryLogDAO");
    }
}
