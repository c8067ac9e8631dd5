/*
 * Declares the remote contract that a client calls on the server. It extends IArchiveService with
 * login, query, logging and retrieval operations. Every method takes a transfer or bean object and
 * reports failures only through checked exceptions from the shared exceptions package, so callers
 * must catch or declare each listed type. The interface itself fixes no shared state or call
 * order.
 */
package esac.archive.pla.ifcs.remoting;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.ConnectionCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.DataBaseCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidPasswordCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MaxResultsExceededCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MissingDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.RemoteServicesCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnknownUserCSException;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.util.List;

/**
 * <p>
 * This interface specifies the service template between server and client.
 * 
 */
public interface IPLAService extends IArchiveService {


	/**
	 * Maps a UserTO argument to a returned UserTO. It is the only method here that declares
	 * InvalidPasswordCSException and UnknownUserCSException, alongside the connection,
	 * invalid-data and missing-data exceptions.
	 */
	public UserTO doLogin ( UserTO userTO )
		throws ConnectionCSException,
		InvalidDataCSException,
		MissingDataCSException,
		InvalidPasswordCSException,
		UnknownUserCSException;

    /**
     * Returns an IResultBean for the given QueryBean and declares seven checked exceptions,
     * covering connection, data, database, query manager and remote service failures.
     */
    public IResultBean doExecuteQuery (QueryBean queryBean)
        throws
            ConnectionCSException,
            InvalidDataCSException,
            EmptyResultCSException,
            DataBaseCSException,
            MissingDataCSException,
            QueryManagerCommunicationCSException,
            RemoteServicesCSException;

    /**
     * Overload that also takes a QueryLogTO. It declares exactly the same seven exceptions as the
     * single-argument form, so callers can switch between the two without changing their handlers.
     */
    public IResultBean doExecuteQuery (QueryBean queryBean, QueryLogTO queryLog )
        throws
            ConnectionCSException,
            InvalidDataCSException,
            EmptyResultCSException,
            DataBaseCSException,
            MissingDataCSException,
            QueryManagerCommunicationCSException,
            RemoteServicesCSException;

    /**
     * Returns nothing. It declares only the database, query manager communication and remote
     * services exceptions, not the connection or data-validation ones.
     */
    public void doInsertAccessLog (
    	AccessLogTO accessLogTO
    	)
    	throws DataBaseCSException,
    	QueryManagerCommunicationCSException,
    	RemoteServicesCSException;

    /**
     * Mirrors doInsertAccessLog for a QueryLogTO, with the same three declared exceptions.
     */
    public void doInsertQueryLog (
    	QueryLogTO queryLogTO
    	)
    	throws
    	DataBaseCSException,
    	QueryManagerCommunicationCSException,
    	RemoteServicesCSException;

    /**
     * Returns a String. It adds MaxResultsExceededCSException and SDDCommunicationCSException to
     * the seven query exceptions, nine in all.
     */
    public String doRetrieveData (RetrievalBean retrievalBean)
    throws
        ConnectionCSException,
        InvalidDataCSException,
        EmptyResultCSException,
        DataBaseCSException,
        MissingDataCSException,
        MaxResultsExceededCSException,
        SDDCommunicationCSException,
        QueryManagerCommunicationCSException,
        RemoteServicesCSException;

    /**
     * Declares a raw List, so the signature does not fix the element type and callers must cast
     * the elements. It declares the same nine exceptions as doRetrieveData.
     */
    public List doRetrievePostcards(RetrievalBean providerBean)
	        throws ConnectionCSException,
	        InvalidDataCSException,
	        EmptyResultCSException,
	        DataBaseCSException,
	        MissingDataCSException,
	        MaxResultsExceededCSException,
	        QueryManagerCommunicationCSException,
	        SDDCommunicationCSException,
	        RemoteServicesCSException;

    /**
     * Returns a String and declares the same nine exceptions as doRetrieveData. Their order here
     * differs, which has no effect on callers.
     */
    public String doShoppingBasketCheckOut(RetrievalBean providerBean)
    throws ConnectionCSException,
        InvalidDataCSException,
        EmptyResultCSException,
        DataBaseCSException,
        SDDCommunicationCSException,
        MissingDataCSException,
        MaxResultsExceededCSException,
        QueryManagerCommunicationCSException,
        RemoteServicesCSException;
}
