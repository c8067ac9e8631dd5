package esac.archive.absi.interfaces.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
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
 * Remote interface for the data distribution services.
 */
public interface IDataDistributionIfsd extends Remote
{

    /**
     * Direct-Download method.
     * @param theRetrievalBean RetrievalBean
     * @return the filename of created file
     * @throws InvalidDataSDException
     * @throws MissingDataSDException
     * @throws EmptyResultSDException
     * @throws MaxResultsExceededSDException
     * @throws ConnectionSDException
     * @throws UnexpectedRuntimeSDException
     * @throws RemoteException
     */
    String doDirectDownload(RetrievalBean theRetrievalBean, UserTO theUser)
            throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException,
                   MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
                   RemoteException;

    /**
     * Asynchronous download method
     * @param theRetrievalBean
     * @throws InvalidDataSDException
     * @throws MissingDataSDException
     * @throws EmptyResultSDException
     * @throws MaxResultsExceededSDException
     * @throws ConnectionSDException
     * @throws UnexpectedRuntimeSDException
     * @throws RemoteException
     */
    String doAsynchronousDownload(RetrievalBean theRetrievalBean, UserTO theUser)
            throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException,
                   MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
                   RemoteException;

    /**
     * Query the size of the full retrieval request
     * @param theRetrievalBean
     * @return float
     * @throws InvalidDataSDException
     * @throws MissingDataSDException
     * @throws EmptyResultSDException
     * @throws MaxResultsExceededSDException
     * @throws ConnectionSDException
     * @throws UnexpectedRuntimeSDException
     * @throws RemoteException
     */
    float doQuerySize(RetrievalBean theRetrievalBean, UserTO theUser)
            throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException,
                   MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
                   RemoteException;

    /**
     * This method is responsable of query the Postcards catalog in other to
     * obtain the list of available Postcards which comply the query filters.
     * @throws InvalidDataSDException
     * @throws MissingDataSDException
     * @throws EmptyResultSDException
     * @throws MaxResultsExceededSDException
     * @throws ConnectionSDException
     * @throws UnexpectedRuntimeSDException
     */
    List doQueryPostcards(RetrievalBean theRetrievalBean, UserTO theUser)
            throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException,
                   MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
                   RemoteException;
}
