package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.pla.dl.pladd.service.ServiceClientHelper;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * PLA Query Manager wrapper class. 
 *
 */
public class PlaQueryManagerWrapper extends QueryManagerInstance {         
    
    private static final Logger LOG = Logger.getLogger(PlaQueryManagerWrapper.class);
    
    /**
     * Method that returns the Query Manager service to use in PLA.
     * @return the Query Manager service
     */
    public IQueryManagerPla getQueryManagerService(){
        return ServiceClientHelper.getQueryManagerService();
    }

    /**
     * Main method that executes a query giving a query bean and the user that is doing the query.
     * @param queryBean the query bean to query
     * @param user the user that made the query bean
     * @return the result bean (data) of the query.
     * @throws Exception on error.
     */
    public ResultBean executeQuery(QueryBean queryBean, UserTO user) throws  Exception {
        // The debug text names PlaRmiWrapper.executeQueryThroughQM rather than this method, so
        // search logs for that string when tracing this call.
        LOG.debug("Into PlaRmiWrapper.executeQueryThroughQM("+queryBean+","+user+")");
        // The service is looked up on every call; ServiceClientHelper caches it, so only the first
        // call pays for building the Spring context.
        ResultBean resultBean= getQueryManagerService().doExecuteQuery(queryBean, user);
        LOG.debug("End of PlaRmiWrapper.executeQueryThroughQM()");
        return resultBean;        
    }
    
    /**
     * Inserts a log into the database.
     * @throws Exception 
     */
    public final void insertLog (String userName, Integer reqid, String ip, String dnsName, Date startTime, String status, String origin) throws Exception{
        LOG.debug("Into PlaQueryManagerWrapper.insertLog("+userName+","+reqid+","+ip+","+dnsName+","+startTime+","+status+","+origin+")");
        DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();
        dataRetrievalLog.setUser(userName);
        dataRetrievalLog.setReqId(reqid);
        dataRetrievalLog.setInternetSite(ip);
        //the dnsName should already be resolved.
        dataRetrievalLog.setDnsName(dnsName);
        dataRetrievalLog.setStartTime(startTime);
        dataRetrievalLog.setStatus(status);
        dataRetrievalLog.setOrigin(origin);        
        // Any exception from the remote insert propagates to the caller, and the second debug line
        // is then not written.
        getQueryManagerService().insertDataRetrievalLog(dataRetrievalLog);
        LOG.debug("End of PlaQueryManagerWrapper.insertLog()");
        return;
    }
    
    /**
     * Updates the log of the given request id (reqid) in the database.
     * @throws Exception
     */
    public final void updateLog (Integer reqid, Date endTime, String media, Double size, String status, String propStatus) throws Exception{
        LOG.debug("Into PlaQueryManagerWrapper.updateLog("+reqid+","+endTime+","+media+","+size+","+status+","+propStatus+")");
        // A fresh transfer object carrying only reqid and the end fields; the remote update uses
        // reqid to find the row written by insertLog.
        DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();
        dataRetrievalLog.setReqId(reqid);
        dataRetrievalLog.setEndTime(endTime);
        dataRetrievalLog.setMedia(media);
        dataRetrievalLog.setSize(size);
        dataRetrievalLog.setStatus(status);
        dataRetrievalLog.setPropStatus(propStatus);
        getQueryManagerService().updateDataRetrievalLog(dataRetrievalLog);
        LOG.debug("End of PlaQueryManagerWrapper.updateLog()");
        return;
    }
    
    /**
     * Checks visibility policy for a given entity list.
     * Note that this method call the QueryManager method directly.
     * @throws Exception 
     */
    public Boolean checkAuthorizationPolicy(UserTO user, List<Serializable> entities) throws AuthorizationException, Exception{

        // The joined ids are built only for the log line; with three items the text looks like
        // "a;b;c;".
        StringBuffer aux = new StringBuffer();
        if (entities != null) {
            for (Serializable item:entities){
                // A null element in the list throws NullPointerException here, before the service
                // is consulted.
                aux.append(item.toString()).append(";");
            }
        }
        // A null or empty list yields FALSE without a remote call, so an empty request is never
        // authorized.
        Boolean result = (entities != null && !entities.isEmpty()) ? getQueryManagerService().checkAuthorizationPolicy(user, entities) : Boolean.FALSE;
        // user is dereferenced here, so a null user throws NullPointerException even when entities
        // is empty.
        LOG.info("checkAuthorizationPolicy for "+aux.toString() + " and "+user.getUserName()+": "+result);
        return result;
    }

}
