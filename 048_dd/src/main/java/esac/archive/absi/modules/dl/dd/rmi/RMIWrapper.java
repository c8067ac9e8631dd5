package esac.archive.absi.modules.dl.dd.rmi;

import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Base class whose methods do nothing; callers pass a subclass that overrides them to reach the
 * query manager.
 */
public class RMIWrapper {

    static Logger logger = Logger.getLogger(RMIWrapper.class);
        
    /**
     * Just a blank wrapper. Should be instantiated using the proper wrapper.
     */
    public RMIWrapper() {
    	
    }
    
    /**
     * To be overwritten in the main RMIWrapper.
     */
    public void insertLogThroughQM(String userName, 
                                   Integer reqid, 
                                   Date startTime, 
                                   String status, 
                                   String origin) throws Exception {
    }
    
    /**
     * To be overwritten in the main RMIWrapper.
     */
    public void updateLogThroughQM(Integer reqid, 
                                   Date endTime, 
                                   String media, 
                                   Double size, 
                                   String status) throws Exception {
    }
    
    /**
     * To be overwritten in the main RMIWrapper.
     */
    public ResultBean executeQueryThroghQM(QueryBean queryBean) throws Exception {
        // Returns null unless overridden, so callers using this base class directly get no result.
        return null;
    }

}
