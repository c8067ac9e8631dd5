package esac.archive.exsa.dl.exdd.rmi;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.exsa.ifsd.model.actions.IQueryManagerExsa;

import java.rmi.registry.LocateRegistry;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Subclass of the generic RMI wrapper with the same simple name, so the parent is written fully
 * qualified: queries and data retrieval logs go to the EXSA query manager, looked up on every call
 * in the RMI registry the -xmlconfig file names (QUERYMANAGER_HOST, QUERYMANAGER_PORT,
 * QUERYMANAGER_SERVICE_NAME).
 */
public class RMIWrapper extends esac.archive.absi.modules.dl.dd.rmi.RMIWrapper {

    static Logger logger = Logger.getLogger(RMIWrapper.class);

    /**
     * Requests reach this server through the EXSA service layer (the web app); the oldest
     * retrieval calls carry no origin, so the log names this one.
     */
    public static final String DEFAULT_ORIGIN = "WEB";

    public IQueryManagerExsa getQueryManager() throws Exception {
        return (IQueryManagerExsa) LocateRegistry.getRegistry(EnvironmentDefs.getQueryManagerHost(),
                Integer.parseInt(EnvironmentDefs.getQueryManagerPort()))
                .lookup(EnvironmentDefs.getQueryManagerServiceName());
    }

    public ResultBean executeQueryThroghQM(QueryBean queryBean) throws Exception {
        logger.debug("Into EXSA RMI Wrapper: " + queryBean);
        return getQueryManager().doExecuteQuery(queryBean);
    }

    public void insertLogThroughQM(String userName, Integer reqid, Date startTime, String status,
            String origin) throws Exception {
        getQueryManager().insertDataRetrievalLog(new DataRetrievalLogTO(userName, reqid, startTime,
                status, (origin == null) ? DEFAULT_ORIGIN : origin));
    }

    public void updateLogThroughQM(Integer reqid, Date endTime, String media, Double size,
            String status) throws Exception {
        getQueryManager().updateDataRetrievalLog(new DataRetrievalLogTO(reqid, endTime, media, size, status));
    }
}
