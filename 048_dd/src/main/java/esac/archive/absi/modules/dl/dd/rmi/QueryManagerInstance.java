/*
 * Abstract contract for running a QueryBean for a user and writing request log records that are
 * keyed by a request id.
 */
package esac.archive.absi.modules.dl.dd.rmi;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;

import java.util.Date;

/**
 * Interface for services in charge of interact with the metadata datast
 *
 */

public abstract class QueryManagerInstance {

    /**
     * Subclasses decide the back end; any failure surfaces as a checked Exception.
     */
    public abstract ResultBean executeQuery(QueryBean queryBean, UserTO userTO) throws Exception;

    /**
     * The end date is passed as a Double, unlike the Date start.
     */
    public abstract void updateLog(Integer requestId, Date requestDate, String requestStatus, Double requestEndDate,String errorMessage, String requestBackEnd)  throws Exception;

    /**
     * Takes the user id and query text, which the update call does not.
     */
    public abstract void insertLog(String userId, Integer requestId,
            String query, String requestStatus, Date requestDate,   String errorMessage, String requestBackEnd)  throws Exception;
    
}
