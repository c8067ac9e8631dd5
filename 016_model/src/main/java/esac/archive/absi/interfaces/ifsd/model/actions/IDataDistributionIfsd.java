package esac.archive.absi.interfaces.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Interface which defines the main functionality of the Data Distribution RMI
 * service.
 */
public interface IDataDistributionIfsd extends Remote{

	/**
	 * Starts a direct download request.
	 * 
	 * @param requestBean
	 */
    public String doDirectDownload(
    		RetrievalBean requestBean)
    throws 
			InvalidDataSDException,
            MissingDataSDException,
			EmptyResultSDException,
			MaxResultsExceededSDException,
			ConnectionSDException,
			UnexpectedRuntimeSDException,
			RemoteException;
    
    /**
     * Starts a Shopping Basket request.
     * 
     * @param requestBean
     */
    public String doShoppingBasket(
    		RetrievalBean requestBean)
    throws 
			InvalidDataSDException,
            MissingDataSDException,
			EmptyResultSDException,
			MaxResultsExceededSDException,
			ConnectionSDException,
			UnexpectedRuntimeSDException,
			RemoteException;

    /**
     * Starts a request in order to retrieve the size of the result set.
     * @param requestBean
     * @throws InvalidDataSDException
     * @throws MissingDataSDException
     * @throws EmptyResultSDException
     * @throws MaxResultsExceededSDException
     * @throws ConnectionSDException
     * @throws UnexpectedRuntimeSDException
     * @throws RemoteException
     */
    public float doQuerySize(RetrievalBean requestBean)
    throws 
			InvalidDataSDException,
            MissingDataSDException,
			EmptyResultSDException,
			MaxResultsExceededSDException,
			ConnectionSDException,
			UnexpectedRuntimeSDException,
			RemoteException;

    
    /**
     * Starts a request which queries the postcard information.
     * @param requestBean
     * @throws InvalidDataSDException
     * @throws MissingDataSDException
     * @throws EmptyResultSDException
     * @throws MaxResultsExceededSDException
     * @throws ConnectionSDException
     * @throws UnexpectedRuntimeSDException
     * @throws RemoteException
     */
    public List doQueryPostcards(RetrievalBean requestBean)
    throws 
			InvalidDataSDException,
            MissingDataSDException,
			EmptyResultSDException,
			MaxResultsExceededSDException,
			ConnectionSDException,
			UnexpectedRuntimeSDException,
			RemoteException;

}
