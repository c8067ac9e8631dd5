/*
 * Declares the remote service contract for user login and registration, catalogue queries,
 * data-availability lookup, data retrieval, shopping-basket checkout and postcard retrieval,
 * adding these operations to those inherited from IArchiveService. Callers pass request beans or
 * user objects and get back users, result beans, strings, lists or maps. Each operation reports
 * failure through checked exceptions, and every one declares the connection, query-manager and
 * remote-services exceptions.
 */
package esac.archive.ssa.ifcs.remoting;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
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
import esac.archive.absi.interfaces.ifcs.model.exceptions.UserAlreadyExistsCSException;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.util.List;
import java.util.Map;

/**
 * Needed because the postcard operations return a raw List and Map, and take a raw List.
 */
@SuppressWarnings("rawtypes")
public interface ISSAService extends IArchiveService {

  /**
   * Takes and returns a UserTO. It alone declares the unknown-user exception, while sharing the
   * invalid-password one with registration.
   */
  public UserTO doLogin(UserTO login) throws ConnectionCSException,
      InvalidDataCSException, MissingDataCSException,
      InvalidPasswordCSException, UnknownUserCSException, QueryManagerCommunicationCSException, RemoteServicesCSException;

  /**
   * Takes and returns a UserTO. It alone declares the user-already-exists exception, which callers
   * can handle apart from login errors.
   */
  public UserTO doRegister(UserTO login) throws ConnectionCSException,
      InvalidDataCSException, MissingDataCSException,
      UserAlreadyExistsCSException, InvalidPasswordCSException, QueryManagerCommunicationCSException, RemoteServicesCSException;

  /**
   * Unlike the retrieval operations, it declares neither the max-results nor the SDD communication
   * exception.
   */
  public IResultBean doExecuteQuery(QueryBean queryBean)
      throws ConnectionCSException, InvalidDataCSException,
      EmptyResultCSException, DataBaseCSException, MissingDataCSException, QueryManagerCommunicationCSException, RemoteServicesCSException;

  /**
   * Takes no input, so it declares none of the invalid-data, missing-data or empty-result
   * exceptions.
   */
  public IResultBean doGetScienceDataAvailability() throws DataBaseCSException,
      ConnectionCSException, QueryManagerCommunicationCSException, RemoteServicesCSException;

  /**
   * Returns a String and declares the same exceptions as checkout and the postcard calls.
   */
  public String doRetrieveData(RetrievalBean retrievalBean) 
      throws ConnectionCSException, InvalidDataCSException,
      EmptyResultCSException, DataBaseCSException, MissingDataCSException, MaxResultsExceededCSException,
      SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException;

  
  /**
   * Takes the same RetrievalBean and returns a String, like doRetrieveData.
   */
  public String doShoppingBasketCheckOut(RetrievalBean retrievalBean) 
      throws ConnectionCSException, InvalidDataCSException,
      EmptyResultCSException, DataBaseCSException, SDDCommunicationCSException, MissingDataCSException, MaxResultsExceededCSException, QueryManagerCommunicationCSException, RemoteServicesCSException;

  /**
   * Returns a raw List, so callers must cast its elements.
   */
  public List doRetrievePostcards(RetrievalBean retrievalBean)
      throws ConnectionCSException, InvalidDataCSException,
      EmptyResultCSException, DataBaseCSException, MissingDataCSException,
      MaxResultsExceededCSException, QueryManagerCommunicationCSException, SDDCommunicationCSException, RemoteServicesCSException;

  /**
   * Takes a raw List and returns a raw Map, so both element and entry types are unchecked.
   */
  public Map doRetrievePostcardsForAnimator(List lstAnimators)
      throws ConnectionCSException, InvalidDataCSException,
      EmptyResultCSException, DataBaseCSException, MissingDataCSException,
      MaxResultsExceededCSException, QueryManagerCommunicationCSException, SDDCommunicationCSException, RemoteServicesCSException;
  
}
