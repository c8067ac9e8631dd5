package esac.archive.absi.interfaces.ifsd.model;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote interface for the data distribution service. Every method may throw RemoteException,
 * because each call crosses an RMI boundary. Each operation takes the retrieval criteria together
 * with the calling user, so authorization and quota checks can fail with their own exceptions
 * before any data is delivered or sized.
 */
public interface IDataDistributionIfsd extends Remote {

/*
 * Delivers the data selected by the retrieval criteria directly.
 */
String doDirectDownload(
   RetrievalBean retrieval,
   UserTO user
   ) throws RemoteServiceException,
            QuotaExceededException,
            AuthorizationException,
            RemoteException;

/*
 * Requests an asynchronous delivery of the data selected by the retrieval criteria.
 */
String doAsynchronousDownload(
   RetrievalBean retrieval,
   UserTO user
   ) throws RemoteServiceException,
            QuotaExceededException,
            AuthorizationException,
            RemoteException;

/*
 * Provides the data volume for the retrieval criteria.
 */
float doQuerySize(
   RetrievalBean retrieval,
   UserTO user
   ) throws RemoteServiceException,
            QuotaExceededException,
            AuthorizationException,
            RemoteException;

/*
 * Provides the postcards for the products selected by the retrieval criteria.
 */
List doQueryPostcards(
   RetrievalBean retrieval,
   UserTO user
   ) throws RemoteServiceException,
            QuotaExceededException,
            AuthorizationException,
            RemoteException;

} //-- IDataDistributionIfsd
