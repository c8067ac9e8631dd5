/*
 * Adapts the remote EHSA query manager to the query-manager type used by the data distribution.
 * Queries pass through unchanged, and each log call is packed into one DataRetrievalLogTO and sent
 * in a single remote call. Exceptions from the remote side reach the caller as they are.
 */
package esac.archive.ehsa.dl.dd;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;

import java.util.Date;

/**
 * The EHSA query manager as the data distribution queries and logs through it.
 */
public class EhsaQueryManagerWrapper extends QueryManagerInstance {

    private final IQueryManagerEhsa queryManager;

    public EhsaQueryManagerWrapper(IQueryManagerEhsa queryManager) {
        this.queryManager = queryManager;
    }

    public ResultBean executeQuery(QueryBean queryBean, UserTO user) throws Exception {
        return queryManager.doExecuteQuery(queryBean, user);
    }

    /**
     * Fills the fields known when a retrieval starts; end time, media, size and proprietary status
     * stay unset.
     */
    public void insertLog(String userName, Integer reqId, String ip, String dnsName, Date startTime,
            String status, String origin) throws Exception {
        DataRetrievalLogTO log = new DataRetrievalLogTO();
        log.setUser(userName);
        log.setReqId(reqId);
        log.setInternetSite(ip);
        log.setDnsName(dnsName);
        log.setStartTime(startTime);
        log.setStatus(status);
        log.setOrigin(origin);
        queryManager.doInsertDataRetrievalLog(log);
    }

    /**
     * Sends the end-of-retrieval fields with the request id; user, site and start time stay unset
     * in this object.
     */
    public void updateLog(Integer reqId, Date endTime, String media, Double size, String status,
            String propStatus) throws Exception {
        DataRetrievalLogTO log = new DataRetrievalLogTO();
        log.setReqId(reqId);
        log.setEndTime(endTime);
        log.setMedia(media);
        log.setSize(size);
        log.setStatus(status);
        log.setPropStatus(propStatus);
        queryManager.doUpdateDataRetrievalLog(log);
    }
}
