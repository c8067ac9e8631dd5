/*
 * Forwards queries, postcard-detail lookups and data-retrieval log writes to a remote query
 * manager obtained through an RMI client. Every public method first calls callQueryManager, which
 * replaces the shared static queryManagerSsa handle with a new one from rmiDDClient, so the handle
 * is fetched again on each call rather than kept between calls. Errors from the remote query and
 * log calls are logged and swallowed. Lookup failures and postcard-detail failures reach the
 * caller.
 */
package esac.archive.ssa.dl.sdd.dd.rmi;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class RMIWrapper extends esac.archive.absi.modules.dl.dd.rmi.RMIWrapper
{    
    
    static Logger logger = Logger.getLogger(RMIWrapper.class);
    
	/**
	 * Static, so every instance shares the handle last stored by callQueryManager.
	 */
	public static IQueryManagerSsa queryManagerSsa;	
    public static RMIddClient rmiDDClient = new RMIddClient();
	
	/**
	 * Must run before any use of queryManagerSsa; exceptions from the lookup propagate to the
	 * caller, since no caller wraps this call in its try block.
	 */
	public void callQueryManager () throws Exception
	{
	    queryManagerSsa = rmiDDClient.getQueryManagerService();
	}
	
	public  ResultBean executeQueryThroghQM (QueryBean qb) throws Exception
	{
		callQueryManager ();
		ResultBean result = null;

		logger.debug("Into SSA RMI Wrapper");
		// Any exception from the remote query, including the empty-result one, is logged and
		// swallowed, so callers get null and must check for it as well as for an empty bean.
		try{
			
			result = queryManagerSsa.doExecuteQuery (qb);
			
			if ((result == null) || (result.size () == 0))
			    logger.info("Empty ResultBean from QueryManager");
			else
			    logger.debug("ResultBean: " + result.toString ());
		    }
  		catch (Exception e)
  		{
  			if(e instanceof EmptyResultSDException)
  				logger.warn("@@@@@@@@@@@@@@@@@@@@@@EmptyResultSDException ");

  		    // continue processing with a null ResultBean
  			logger.warn("@@@@@@@@@@@@@@@CONTINUE PROCESSING AFTER EXCEPTION!!!@@@@@@@@@@@@@@@");
  			
  		}
		
		return result;
	}
	
	public List retrievePostcardDetailsThroghQM (String instrument, String filter,
	                                       String observationOid, Date beginDate,
	                                         Date endDate, Integer resolution, 
	                                       String dataMedium, Integer maxImages) throws Exception
	{
		callQueryManager ();

		List plist = null;
		
		// Either missing bound switches to the latest-details call, which takes no dates; e.g. a
		// set begin date with a null end date is ignored. Exceptions on this path are not caught.
		if ((beginDate == null) || (endDate == null))
		    plist = queryManagerSsa.doRetrieveLatestPostcardDetails (instrument, filter,
		                                                             observationOid, 
		                         	                                 resolution, dataMedium, 
		                         	                                 maxImages);
		else
		    plist = queryManagerSsa.doRetrievePostcardDetails (instrument,          filter,
		                                                       observationOid,      beginDate, 
		                                                       endDate,             resolution,
		                                                       dataMedium,          maxImages);

		if ((plist == null) || (plist.size () == 0))
		    logger.info("Empty Postcard Details List  from QueryManager");
		else
		    logger.debug("Postcard Details List Size: " + plist.size ());

		return plist;		
	}
	
	public void insertLogThroughQM (String userName,  Integer requestId, 
	                                  Date requestTime, String requestType,
	                                           String mail) throws Exception
	{
		callQueryManager ();
		
		DataRetrievalLogTO log = new DataRetrievalLogTO (userName, requestId,
		                                                 requestTime, requestType,
		                                                 mail);
		
		// A failed remote insert is only logged; the caller is not told that the log entry was not
		// written.
		try {
			queryManagerSsa.doInsertDataRetrievalLog(log);
		}
		catch(Exception e){
			logger.error("Problems inserting Data Retrieval log throw QueryManager", e);
		}
	}
	
	public void updateLogThroughQM (Integer requestId, Date responseTime,
	                                   String status, Double magnitude,
	                                          String confirmMail) throws Exception
	{
		callQueryManager ();
		
		DataRetrievalLogTO log = new DataRetrievalLogTO (requestId, responseTime, 
		                	                               status, magnitude, 
		                	                           confirmMail);
		// As with the insert, a failed update is logged and not rethrown.
		try 
		{
			queryManagerSsa.doUpdateDataRetrievalLog(log);
		}
		catch (Exception e)
		{
			logger.error("Problems updating Data Retrieval log throw QueryManager", e);
		}
	}
}
