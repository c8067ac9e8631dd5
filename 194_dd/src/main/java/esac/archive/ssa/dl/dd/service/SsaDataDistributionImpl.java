package esac.archive.ssa.dl.dd.service;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.ssa.dl.dd.core.SsaRmiWrapper;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * SSA data distribution service, delegating the requests to the RMIddServer
 * operations with the SSA RMI wrapper.
 */
public class SsaDataDistributionImpl extends RMIddServer implements IDataDistributionSsa
{
	/** UID. */
	private static final long serialVersionUID = 4461849162086933773L;
    
	/** Logger. */
    private static final Logger LOG = Logger.getLogger(SsaDataDistributionImpl.class);
    
    /** The instance SSA RMI Wrapper. */
    public static final SsaRmiWrapper SSA_RMI_WRAPPER = new SsaRmiWrapper();

    /**
	 * The constructor.
	 *
	 * @throws RemoteException the remote exception
	 */
	public SsaDataDistributionImpl() throws RemoteException
	{
		//Do nothing on purpose.
	}
    
    /**
     * Returns the SSA RMI wrapper.
     *
     * @return the SSA RMI wrapper instance.
     */
    public SsaRmiWrapper getSsaRmiWrapper()
    {
    	//Get and return the current instance.
    	return SSA_RMI_WRAPPER;
    }
	
    /**
     * {@inheritDoc}
     */
    @Override
    public final String doAsynchronousDownload(RetrievalBean retrievalBean, UserTO user)
        throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException
    {
    	//Trace out.
    	LOG.info("Into SsaDataDistributionImpl.doAsynchronousDownload(" + retrievalBean + "," + user + ")");
    	
    	//Retrieve an asynchronous download.
    	String outputValue = doAsynchronousDownload(retrievalBean, user, getSsaRmiWrapper());
    	
    	//Trace out.
    	LOG.info("End of SsaDataDistributionImpl.doAsynchronousDownload(" + retrievalBean + "," + user
    			+ ") -> [" + outputValue + "]");
    				
        //Return the result.
    	return outputValue;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final String doDirectDownload(RetrievalBean retrievalBean, UserTO user)
        throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException
    {
    	//Trace out.
    	LOG.info("Into SsaDataDistributionImpl.doDirectDownload(" + retrievalBean + "," + user + ")");
    	
    	//Perform a direct download.
        String returnLocation = doDirectDownload(retrievalBean, user, getSsaRmiWrapper());
        
        //Trace out.
        LOG.info("End of SsaDataDistributionImpl.doDirectDownload(" + retrievalBean + ","
        		+ user + ") -> [" + returnLocation + "]");         
        
        //Return the url.
        return returnLocation;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
	@Override
    public final List doQueryPostcards(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException
    {
    	// Each public operation delegates to the inherited RMIddServer method of the same name,
    	// passing the SSA wrapper.
    	LOG.info("Into SsaDataDistributionImpl.doQueryPostcards(" + retrievalBean + "," + user + ")");
    	    	
    	// The inherited call returns URI-like objects; they are converted to strings for the
    	// client.
    	List urlList = doQueryPostcards(retrievalBean, user, getSsaRmiWrapper());

        // Creating a list with String (not Uri)
        List<String> outputList = null;
    	// A null result from the server is passed on as null, not as an empty list.
    	if (urlList != null)
        {
    		outputList = new ArrayList<String>(urlList.size());
        	
	        // An empty result is replaced by a new empty list; the caller therefore sees either
	        // null, empty or a list of strings.
	        if (urlList.size() != 0)
	        {
	            // Iterating the urls.
	        	for (int k = 0; k < urlList.size(); k++)
	            {
	                // Uses toString on each element, so a null element would throw
	                // NullPointerException.
	                outputList.add(urlList.get(k).toString());
	            }
	        }
	        else 
	        {
	        	//Creating empty array.
	        	outputList = new ArrayList<String>(0);
	        }
    	}
    	
    	// Both branches log a count; null is reported as 0 urls even though null is returned.
    	if (outputList != null)
        {
        	LOG.info("End of SsaDataDistributionImpl.doQueryPostcards(" + retrievalBean + "," + user
        			+ ") -> [" + outputList.size() + " url(s)]");                
        }    	
    	else
        {
        	LOG.info("End of SsaDataDistributionImpl.doQueryPostcards(" + retrievalBean + ","
        			+ user + ") -> [0 url(s)]");  
        } 
    	    	
        return outputList;
    }
        
    /**
     * Queries the total size of a retrieval.
     *
     * @param retrievalBean the retrieval bean.
     * @param user the user.
     * @return the total size.
     * @throws RemoteServiceException the remote service exception
     * @throws QuotaExceededException the quota exceeded exception
     * @throws AuthorizationException the authorization exception
     * @throws RemoteException the remote exception
     */
    public final float doQuerySize(RetrievalBean retrievalBean, UserTO user)
        throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException
    {
    	//Trace out.
    	LOG.info("Into SsaDataDistributionImpl.doQuerySize(" + retrievalBean + "," + user + ")");
    	
    	//Perform the actual query to get the total size of a retrieval.
    	float returnValue = doQuerySize(retrievalBean, user, getSsaRmiWrapper());
    	
    	//Trace out.
    	LOG.info("End of SsaDataDistributionImpl.doQuerySize(" + retrievalBean + "," + user + ") -> [" + 
    			returnValue + "]");    	
    	
    	// The size is whatever the inherited query returns for the whole retrieval; no unit
    	// conversion is done here.
    	return returnValue;
    }    
}
