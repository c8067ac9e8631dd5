package esac.archive.absi.interfaces.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.RequestProcessingSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote interface for distribution actions on a retrieval request; as java.rmi.Remote requires,
 * every method declares RemoteException, so a client must handle transport failures besides the
 * listed checked exceptions, and the bean passed in is sent by value, not shared.
 */
public interface IDataDistributionIfsd extends Remote {

    /**
     * If it is a direct Download action, the user has accepted its terms of use. Returns the query
     * ID for obtaining the location URL where the user will be redirected
     * 
     * @param retrievalSD
     * @return JSON <br>case 1: [ queryID , fileName ] <br>case 2: [ Error, cause ] where the cause
     *         can be -1 = Session Expired, -2 = Unknown Error, -3 = Empty Data
     * @throws EmptyResultSDException 
     */
    String doDirectDownload( RetrievalBean retrievalSD )
            throws MissingDataSDException, EmptyResultSDException, RequestProcessingSDException,
            RemoteException;

    /**
     * If it is a direct Shopping Basket action, the user has accepted its terms of use. Inserts
     * the request into the basket
     * 
     * @param retrievalSD
     * @return String with "true" or error message
     ***/
    String doShoppingBasket( RetrievalBean retrievalSD )
            throws MissingDataSDException, EmptyResultSDException, RequestProcessingSDException,
            RemoteException;

    /** Returns the size of a SD query ***/
    float doQuerySize( RetrievalBean retrievalSD )
            throws MissingDataSDException, RequestProcessingSDException, RemoteException;

    /**
     * Returns the postcards per SD query result (should return the same postcard twice
     * when different epochs)
     **/
    List doQueryPostcards( RetrievalBean retrievalSD ) throws InvalidDataSDException,
            MissingDataSDException, EmptyResultSDException, RequestProcessingSDException,
            RemoteException;

}
