package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.requests.RetrievalRequest;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.pla.common.constants.PlaRetrievalConstants.PlaProductType;
import esac.archive.pla.common.model.transferobjects.controls.PlaDataRetrievalLogTO;
import esac.archive.pla.dl.pladd.service.ServiceClientHelper;
import esac.archive.pla.dl.pladd.util.PladdUtils;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Handler of the Query Manager from PLA.
 */
public class PlaQueryManagerWrapper extends QueryManagerInstance {

    private static final Logger LOG = Logger.getLogger(PlaQueryManagerWrapper.class);
      
    /**
     * Pending retrieval elements whose products are added to the data retrieval log later.
     */
    private List<PendingDataRetrievalLogProducts> pendingDataRetrievalLogProducts;

    /**
     * ctor.
     */
    public PlaQueryManagerWrapper() {
    }

    
    /**
     * Return instance of the Query manager
     * 
     * @return service
     */
    public IQueryManagerPla getQueryManagerService() {
       return ServiceClientHelper.getQueryManagerService();
    }
    
    /**
     * Execute query
     * 
     * @param queryBean	
     * @param user		
     * @return query result
     */
    public ResultBean executeQuery(QueryBean queryBean, UserTO user) throws Exception {
        LOG.debug("Into PlaRmiWrapper.executeQueryThroughQM(" + queryBean + "," + user + ")");
        IResultBean resultBean = getQueryManagerService().doExecuteQuery(queryBean, user);
        LOG.debug("End of PlaRmiWrapper.executeQueryThroughQM()");
        return (ResultBean) resultBean;
    }
    
    
    /**
     * Insert a log
     * 	    
     * @param userName	Name of the user
     * @param reqid		the request Id used to identify the Dataretrieval
     * @param ip		the ip of the machine that sends the request
     * @param dnsName	the dns name for the ip
     * @param startTime	the start time
     * @param status	the status of the request
     * @param origin	the origin of the request
     * @throws Exception		
     */
    public final void insertLog(String userName, Integer reqid, String ip, String dnsName, Date startTime, String status, String origin) throws Exception {
        LOG.debug("Into PlaQueryManagerWrapper.insertLog(" + userName + "," + reqid + "," + ip + "," + dnsName + "," + startTime + "," + status + "," + origin + ")");

        DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();
        dataRetrievalLog.setUser(userName);
        dataRetrievalLog.setReqId(reqid);
        dataRetrievalLog.setInternetSite(ip);
        dataRetrievalLog.setDnsName(dnsName);
        dataRetrievalLog.setStartTime(startTime);
        dataRetrievalLog.setStatus(status);
        dataRetrievalLog.setOrigin(origin);

        getQueryManagerService().insertDataRetrievalLog(dataRetrievalLog);       
        LOG.debug("End of PlaQueryManagerWrapper.insertLog()");
    }
    
    
    /**
     * Update a log       
     * 
     * @param reqid			the request Id used to identify the Dataretrieval
     * @param endTime		the final time of the request
     * @param media			the mediaId used in the request
     * @param size			the size of the request
     * @param status		the retrieval status
     * @param propStatus	the proprietary status
     * @throws Exception
     */
    public final void updateLog(Integer reqid, Date endTime, String media, Double size, String status, String propStatus) throws Exception {
    	LOG.debug("Into PlaQueryManagerWrapper.updateLog(" +reqid + "," + endTime + "," + media + "," + size + "," + status + "," + propStatus + ")");

    	PlaDataRetrievalLogTO dataRetrievalLog = new PlaDataRetrievalLogTO();
    	dataRetrievalLog.setReqId(reqid);
    	dataRetrievalLog.setEndTime(endTime);
    	dataRetrievalLog.setMedia(media);
    	dataRetrievalLog.setSize(size);
    	dataRetrievalLog.setStatus(status);
    	dataRetrievalLog.setPropStatus(propStatus);
    	
    	// Must run before the update is sent: it removes this request's pending entry and drops
    	// any other entries older than the expiry window.
    	Map<String, PlaProductType> pendingProducts = getPendingProducts(reqid);
    	// Products are attached only when the retrieval produced a positive size; with size zero
    	// or no pending entry the log is updated without products. A null size throws on unboxing.
    	if (size > 0 && pendingProducts != null) {
    		for (String fileName : pendingProducts.keySet()) {
    			dataRetrievalLog.addProduct(fileName, pendingProducts.get(fileName).name());
    		}
    	}

    	getQueryManagerService().updateDataRetrievalLog(dataRetrievalLog);
    	LOG.debug("End of PlaQueryManagerWrapper.updateLog()");
    }
    
    /**
     * Stores the association between a data retrieval and the associated products.
     * @param retrievalBean
     * @param user
     */
    public final void updateOnlyAssociatedProducts(RetrievalBean retrievalBean, UserTO user) {
    	LOG.info("Into PlaQueryManagerWrapper.updateOnlyAssociatedProducts()");
    	try {
    		PlaDataRetrievalLogTO dataRetrievalLog = new PlaDataRetrievalLogTO();
    		dataRetrievalLog.setReqId(retrievalBean.getReqID());
    	
    		Map<String, PlaProductType> requestedFiles = getDataRetrievalProducts(retrievalBean, user);
    		// An empty product map sends no update at all, so a retrieval with no resolvable files
    		// leaves the log's product list untouched.
    		if (!requestedFiles.isEmpty()) {
    			for (String fileName : requestedFiles.keySet()) {
    				dataRetrievalLog.addProduct(fileName, requestedFiles.get(fileName).name());
    			}
    			getQueryManagerService().updateProductsForDataRetrievalLog(dataRetrievalLog);
    		}
    	}
    	catch (Exception e) {
    		// Any checked failure is rethrown unchecked with only its text, so the original stack
    		// trace is not kept as the cause.
    		throw new IllegalStateException("[updateOnlyAssociatedProducts]Unexpected exception " + e); 
    	}

    	LOG.info("End of PlaQueryManagerWrapper.updateOnlyAssociatedProducts()");
    }
    
    /**
     * Stores the products of a data retrieval temporarily.
     * 
     * @param retrievalBean
     * @param user
     */
    public void storePendingProducts(RetrievalBean retrievalBean, UserTO user) {
    	Integer reqid = retrievalBean.getReqID();
    	
    	LOG.info("storePendingProducts; storing the products temporarily for reqid" + reqid);
    	
    	// The list is created lazily; getPendingProducts also replaces it with a new list on every
    	// call.
    	if (pendingDataRetrievalLogProducts == null) {
    		pendingDataRetrievalLogProducts = new ArrayList<PendingDataRetrievalLogProducts>();
    	}
    	
    	PendingDataRetrievalLogProducts tmp = new PendingDataRetrievalLogProducts(reqid, retrievalBean, user);
    	// Duplicates are found by request id alone through the inner equals, so a second store for
    	// the same id fails even with a different bean or user.
    	if (pendingDataRetrievalLogProducts.contains(tmp)) {
    		throw new IllegalStateException("[updateOnlyAssociatedProducts] Unexpected exception, the requestId " + 
    				reqid + " is already stored in the temporary list");
    	}
    	pendingDataRetrievalLogProducts.add(tmp);	
    	LOG.info("[storePendingProducts] Stored pending products " + pendingDataRetrievalLogProducts.size());
    }

    /**
     * check policies for a user against the incoming entities
     * @param user the user to be examined
     * @param entities list of entities to be be examined
     * @return true if no invalid entities found
     * @throws AuthorizationException
     * @throws Exception
     */
    public Boolean checkAuthorizationPolicy(UserTO user, List<Serializable> entities) 
            throws AuthorizationException, Exception {
        // An empty entity list is denied outright without asking the service.
        Boolean result = entities.isEmpty() ? Boolean.FALSE : 
            getQueryManagerService().checkAuthorizationPolicy(user, entities);
        return result;
    }
    
    /**
     * Return the products of the given request if found and clean the expired entries from the temporary list.
     * 
     * @return
     */
    private Map<String, PlaProductType> getPendingProducts(Integer reqid) {
    	Map<String, PlaProductType> result = null;
    	List<PendingDataRetrievalLogProducts> newList = new ArrayList<PendingDataRetrievalLogProducts>();
    	
    	if (pendingDataRetrievalLogProducts != null) {
	    	for (PendingDataRetrievalLogProducts item : pendingDataRetrievalLogProducts) {
	    		// The matching entry is left out of the new list, so each request's pending
	    		// products can be claimed only once. Products are resolved now, at claim time, not
	    		// when stored.
	    		if (item.requestId.equals(reqid)) {
	    			// do not add item into the list
	    			result = item.getRequestedFiles();
	    		}
	    		else if (!item.hasExpired()) {
    				newList.add(item);
    			}
	    	}
    	}
    	// Replaced even when the old list was null, so after the first call the field is never
    	// null.
    	pendingDataRetrievalLogProducts = newList;
    	LOG.info("[getPendingProducts] Stored pending products " + pendingDataRetrievalLogProducts.size());
    	return result;
    }
    
    /**
     * Retrieve a list of file names for a given data retrieval, considering its retrieval elements.
     * @param retrievalBean the data retrieval
     * @param user for which the ArchiveFile is relevant
     * @return Data structure <fileName, productType> representing the products associated to the data retrieval.
     */
    private Map<String, PlaProductType> getDataRetrievalProducts(RetrievalBean retrievalBean, UserTO user)  {
    	LOG.debug("[doUpdateDataRetrievalLog] About to include products associated to the data retrieval");
    	Map<String, PlaProductType> files = new HashMap<String, PlaProductType>();
    	
    	HashSet retrievalElementSet = retrievalBean.getRetrievalElementSet();
    	if (retrievalElementSet == null || retrievalElementSet.size() == 0) {
    		LOG.info("Null or empty RetrievalElementSet");
    		return files;
    	}

    	try {
    		Iterator it = retrievalElementSet.iterator();
    		while (it.hasNext()) {
    			RetrievalElement retrievalElement = (RetrievalElement)it.next();

    			// Null elements in the set are skipped rather than failing the whole pass.
    			if (retrievalElement == null) continue;

    			PlaProductType productType = PladdUtils.getProductType(retrievalElement);
    			Boolean postcardRetrievalType = PladdUtils.isPostcardRetrievalType(retrievalElement); 
    			
    			RetrievalRequest retrievalRequest = new RetrievalRequest(retrievalElement, user);
    			HashSet<FilePath> filesFound = retrievalRequest.startProcessing();
    			for (FilePath item : filesFound) {
    				// The map key is the part after the last "/"; a path with no "/" keeps its
    				// full text, because lastIndexOf returns -1 and substring starts at 0.
    				String fileName = item.getPath().substring(item.getPath().lastIndexOf("/") + 1);
    				// The first element to yield a given file name decides its type; the same name
    				// from later elements is ignored.
    				if (!files.containsKey(fileName)) {
    					PlaProductType specificTypeProduct = getMoreSpecificProdutType(productType, postcardRetrievalType, fileName, user);
    					files.put(fileName, specificTypeProduct);
    				}
    			}
    		}
    		LOG.debug("[doUpdateDataRetrievalLog]" + files.size() + " products in the data retrieval " + retrievalBean.getReqID());
    	}
    	catch (Exception e) {
    		LOG.error("[doUpdateDataRetrievalLog]Unexpected exception ", e);
    		PladdUtils.emailError("Statistics error", e.getLocalizedMessage());
    	}
    	return files;
    }
    
    /**
     * Get more specific Pladd product type from PlaDM type
     * 
     * @param productType
     * @param postcardRetrievalType
     * @param fileName
     * @param user
     * @return
     */
    private PlaProductType getMoreSpecificProdutType(PlaProductType productType, Boolean postcardRetrievalType, String fileName, UserTO user) {
        // Postcard retrievals override the product type: SOURCE becomes POSTCARD_SOURCE and every
        // other type becomes POSTCARD_MAP. A null flag throws on unboxing.
        if (postcardRetrievalType) {
            // set more specific type for POSTCARD
            return PlaProductType.SOURCE.equals(productType) ? PlaProductType.POSTCARD_SOURCE : PlaProductType.POSTCARD_MAP ;
        }
        // A null productType at this point throws NullPointerException in the switch.
        switch (productType) {
		case MAP:
			return PladdUtils.getMapTypeByName(fileName, user, getQueryManagerService());
		case MAP_ALL:
			// For MAP_ALL, files without a known map type are handled as DOCUMENT_MAP
			PlaProductType mapType = PladdUtils.getMapTypeByName(fileName, user, getQueryManagerService());
			
			return (mapType == null) ? PlaProductType.DOCUMENT_MAP : mapType;
		case TOI:
		case TOI_SCI_AND_PTG:
			return PladdUtils.getToiTypeByName(fileName, user, getQueryManagerService());
		case REP_MAP_ALL:
			// For REP_MAP_ALl which contains also the preview (png) we handle it as REP_MAP and REP_MAP_PREV_IMG
			return fileName.endsWith(".png") ? PlaProductType.REP_MAP_PREV_IMG  : PlaProductType.REP_MAP;
		case REP_BEAM_ALL:
			// Example: "a.png" maps to REP_BEAM_PREV_IMG, "Rep_x.fits" to REP_BEAM, and "x.fits"
			// to BEAM.
			return fileName.endsWith(".png") ? PlaProductType.REP_BEAM_PREV_IMG :
				fileName.startsWith("Rep") ?  PlaProductType.REP_BEAM : PlaProductType.BEAM;
		default:
			break;
		}
        return productType;
    }
    
	/**
     * Pending line to include the products in the data retrieval log
     */
    private class PendingDataRetrievalLogProducts {
    	private Integer HOURS_EXPIRES = 24;
    	
    	private Integer requestId;
    	private RetrievalBean retrievalBean;
    	private Date dateStorage;
    	private UserTO user;
    	
    	PendingDataRetrievalLogProducts(Integer requestId, RetrievalBean retrievalBean, UserTO user) {
    		this.retrievalBean = retrievalBean;
    		this.requestId = requestId;
    		this.user = user;
    		this.dateStorage = new Date();
    	}
    	
    	Map<String, PlaProductType>  getRequestedFiles() {
    		return getDataRetrievalProducts(retrievalBean, user);
    	}
    	
		Boolean hasExpired() {
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(dateStorage);
			// Example: an entry stored at 10:00 expires once the current time passes 10:00 the
			// next day.
			endDate.add(Calendar.HOUR, HOURS_EXPIRES);
   			return new Date().after(endDate.getTime());
		}

		@Override
		public boolean equals(Object o) {
			// No hashCode override, so this equality only holds for list lookups such as contains,
			// not for hash-based collections.
			if ( o != null && o instanceof PendingDataRetrievalLogProducts) {
				PendingDataRetrievalLogProducts other = (PendingDataRetrievalLogProducts)o;
				return other.requestId.equals(this.requestId);
			}
			return false;
		}
    }
}
