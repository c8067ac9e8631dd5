/*
 * Gives the rest of the program one access point to the persistence module's data access objects
 * and its Hibernate session factory, all built and wired by a Spring application context. Loading
 * the class creates the single instance, and its constructor reads the Spring XML configuration
 * from the classpath into a shared context. Each accessor asks that context for one bean by a
 * fixed name and casts it to the matching interface. The context must therefore exist before any
 * accessor runs, and class initialization ensures that it does.
 */
package esac.archive.ssa.persistence;

import esac.archive.ssa.persistence.dao.IAccessLogDAO;
import esac.archive.ssa.persistence.dao.ICampaignDAO;
import esac.archive.ssa.persistence.dao.ICdsObservationDAO;
import esac.archive.ssa.persistence.dao.ICeliasObservationDAO;
import esac.archive.ssa.persistence.dao.ICoronalImageDAO;
import esac.archive.ssa.persistence.dao.ICostepObservationDAO;
import esac.archive.ssa.persistence.dao.IDataRetrievalLogDAO;
import esac.archive.ssa.persistence.dao.IDataRetrievalStatusDAO;
import esac.archive.ssa.persistence.dao.IDataTypeDAO;
import esac.archive.ssa.persistence.dao.IEitObservationDAO;
import esac.archive.ssa.persistence.dao.IErneObservationDAO;
import esac.archive.ssa.persistence.dao.IFileFormatDAO;
import esac.archive.ssa.persistence.dao.IFullDiskSolarImageDAO;
import esac.archive.ssa.persistence.dao.IGeneralQueryDAO;
import esac.archive.ssa.persistence.dao.IGolfObservationDAO;
import esac.archive.ssa.persistence.dao.IGroupDAO;
import esac.archive.ssa.persistence.dao.IGroupUserDAO;
import esac.archive.ssa.persistence.dao.IImportLogDAO;
import esac.archive.ssa.persistence.dao.IIngestLogDAO;
import esac.archive.ssa.persistence.dao.IIngestQueueDAO;
import esac.archive.ssa.persistence.dao.IInstrumentDAO;
import esac.archive.ssa.persistence.dao.ILascoObservationDAO;
import esac.archive.ssa.persistence.dao.IMdiObservationDAO;
import esac.archive.ssa.persistence.dao.IObservationDAO;
import esac.archive.ssa.persistence.dao.IObservatoryDAO;
import esac.archive.ssa.persistence.dao.IObservingModeDAO;
import esac.archive.ssa.persistence.dao.IOriginDAO;
import esac.archive.ssa.persistence.dao.IQueryLogDAO;
import esac.archive.ssa.persistence.dao.IRequestDAO;
import esac.archive.ssa.persistence.dao.IScienceObjectDAO;
import esac.archive.ssa.persistence.dao.ISlitDAO;
import esac.archive.ssa.persistence.dao.IStatsGroupDAO;
import esac.archive.ssa.persistence.dao.IStatusDAO;
import esac.archive.ssa.persistence.dao.IStudyDAO;
import esac.archive.ssa.persistence.dao.ISumerObservationDAO;
import esac.archive.ssa.persistence.dao.ISwanObservationDAO;
import esac.archive.ssa.persistence.dao.IUserDAO;
import esac.archive.ssa.persistence.dao.IUvcsObservationDAO;
import esac.archive.ssa.persistence.dao.IVirgoObservationDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.SessionFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This class manages the DAO Services provided by the Persistence Module
 * 
 * 
 */
public final class DAOServiceManager {

    /**
     * Set only by the private constructor, so it is non-null once the class has finished
     * initializing; every accessor reads it without a null check.
     */
    private static ApplicationContext appContext;
    private static Log log = LogFactory.getLog(DAOServiceManager.class);

    /**
     * Eager creation during class initialization runs the constructor once per class loader. This
     * field must stay below the log field, because static fields initialize in textual order and
     * the constructor logs through that field.
     */
    private static final DAOServiceManager _instance = new DAOServiceManager();

    /**
     * Private so that no second context can be built from outside. If loading the configuration
     * throws, class initialization fails with ExceptionInInitializerError, and later uses of the
     * class fail with NoClassDefFoundError.
     */
    private DAOServiceManager() {
        log.debug("Starting SOHO DAO Application Context...");
        // The context is parsed and refreshed inside this constructor call, so errors in the XML
        // configuration surface the first time the class is touched, not at the first accessor
        // call.
        appContext = new ClassPathXmlApplicationContext(
                        new String[]{"esac/archive/ssa/persistence/spring-dao-config.xml"});
    }

    /**
     * Needs no synchronization because the instance is fixed during class initialization, which
     * the JVM completes before any caller can use the class.
     */
    public static DAOServiceManager getInstance() {
        return _instance;
    }

    // spring managed beans

    public SessionFactory getSessionFactory() {
        // Bean names are plain strings that must match ids in the XML configuration. An unknown
        // name makes Spring throw at this call, and a bean of another type fails the cast with
        // ClassCastException. Whether repeated calls return the same object depends on the bean's
        // scope in the configuration.
        return (SessionFactory)appContext.getBean("sohoSessionFactory");
    }

    public IObservingModeDAO getObservingModeDAO() {
        // Each accessor looks the bean up in the context on every call instead of keeping it in a
        // field, so a changed bean definition only takes effect through this lookup.
        return (IObservingModeDAO)appContext.getBean("observingModeDAO");
    }

    public IInstrumentDAO getInstrumentDAO() {
        return (IInstrumentDAO)appContext.getBean("instrumentDAO");
    }

    public IObservatoryDAO getObservatoryDAO() {
        return (IObservatoryDAO)appContext.getBean("observatoryDAO");
    }

    public ICampaignDAO getCampaignDAO() {
        return (ICampaignDAO)appContext.getBean("campaignDAO");
    }

    public IStudyDAO getStudyDAO() {
        return (IStudyDAO)appContext.getBean("studyDAO");
    }

    public ICdsObservationDAO getCdsObservationDAO() {
        return (ICdsObservationDAO)appContext.getBean("cdsObservationDAO");
    }

    public IObservationDAO getObservationDAO() {
        return (IObservationDAO)appContext.getBean("observationDAO");
    }

    public ICeliasObservationDAO getCeliasObservationDAO() {
        return (ICeliasObservationDAO)appContext
                        .getBean("celiasObservationDAO");
    }

    public ICostepObservationDAO getCostepObservationDAO() {
        return (ICostepObservationDAO)appContext
                        .getBean("costepObservationDAO");
    }

    public IEitObservationDAO getEitObservationDAO() {
        return (IEitObservationDAO)appContext.getBean("eitObservationDAO");
    }

    public IErneObservationDAO getErneObservationDAO() {
        return (IErneObservationDAO)appContext.getBean("erneObservationDAO");
    }

    public IGolfObservationDAO getGolfObservationDAO() {
        return (IGolfObservationDAO)appContext.getBean("golfObservationDAO");
    }

    public ILascoObservationDAO getLascoObservationDAO() {
        return (ILascoObservationDAO)appContext.getBean("lascoObservationDAO");
    }

    public IMdiObservationDAO getMdiObservationDAO() {
        return (IMdiObservationDAO)appContext.getBean("mdiObservationDAO");
    }

    public ISumerObservationDAO getSumerObservationDAO() {
        return (ISumerObservationDAO)appContext.getBean("sumerObservationDAO");
    }

    public ISwanObservationDAO getSwanObservationDAO() {
        return (ISwanObservationDAO)appContext.getBean("swanObservationDAO");
    }

    public IUvcsObservationDAO getUvcsObservationDAO() {
        return (IUvcsObservationDAO)appContext.getBean("uvcsObservationDAO");
    }

    public IVirgoObservationDAO getVirgoObservationDAO() {
        return (IVirgoObservationDAO)appContext.getBean("virgoObservationDAO");
    }

    public IImportLogDAO getImportLogDAO() {
        return (IImportLogDAO)appContext.getBean("importLogDAO");
    }

    public IIngestQueueDAO getIngestQueueDAO() {
        return (IIngestQueueDAO)appContext.getBean("ingestQueueDAO");
    }

    public IIngestLogDAO getIngestLogDAO() {
        return (IIngestLogDAO)appContext.getBean("ingestLogDAO");
    }

    public IFileFormatDAO getFileFormatDAO() {
        return (IFileFormatDAO)appContext.getBean("fileFormatDAO");
    }

    public IStatusDAO getStatusDAO() {
        return (IStatusDAO)appContext.getBean("statusDAO");
    }

    public ISlitDAO getSlitDAO() {
        return (ISlitDAO)appContext.getBean("slitDAO");
    }

    public IDataTypeDAO getDataTypeDAO() {
        return (IDataTypeDAO)appContext.getBean("dataTypeDAO");
    }

    public IUserDAO getUserDAO() {
        return (IUserDAO)appContext.getBean("userDAO");
    }

    public IAccessLogDAO getAccessLogDAO() {
        return (IAccessLogDAO)appContext.getBean("accessLogDAO");
    }

    public IDataRetrievalLogDAO getDataRetrievalLogDAO() {
        return (IDataRetrievalLogDAO)appContext
                        .getBean("dataRetrievalLogDAO");
    }

    public IQueryLogDAO getQueryLogDAO() {
        return (IQueryLogDAO)appContext.getBean("queryLogDAO");
    }

    public IDataRetrievalStatusDAO getDataRetrievalStatusDAO() {
        return (IDataRetrievalStatusDAO)appContext
                        .getBean("dataRetrievalStatusDAO");
    }

    public IOriginDAO getOriginDAO() {
        return (IOriginDAO)appContext.getBean("originDAO");
    }

    public IGroupDAO getGroupDAO() {
        return (IGroupDAO)appContext.getBean("groupDAO");
    }

    public IStatsGroupDAO getStatsGroupDAO() {
        return (IStatsGroupDAO)appContext.getBean("statsGroupDAO");
    }

    public IGroupUserDAO getGroupUserDAO() {
        return (IGroupUserDAO)appContext.getBean("groupUserDAO");
    }

    public IGeneralQueryDAO getGeneralQueryDAO() {
        return (IGeneralQueryDAO)appContext.getBean("generalQueryDAO");
    }

	public IRequestDAO getRequestDAO() {
        return (IRequestDAO)appContext.getBean("requestDAO");
	}

	public IScienceObjectDAO getScienceObjectDAO() {
        return (IScienceObjectDAO)appContext.getBean("scienceObjectDAO");
	}

	public ICoronalImageDAO getCoronalImageDAO() {
        return (ICoronalImageDAO)appContext.getBean("coronalImageDAO");
	}

	public IFullDiskSolarImageDAO getFullDiskSolarImageDAO() {
        // As with every accessor here, the string name and the cast are not checked against the
        // configuration at compile time, so renaming a bean in the XML also needs the matching
        // string changed here.
        return (IFullDiskSolarImageDAO)appContext.getBean("fullDiskSolarImageDAO");
	}

}
