/*
 * Asks the query manager service for a new request number and returns it as an Integer, treating a
 * null number as an empty result.
 */
package esac.archive.exsa.sl.requestmanager.cmd.query;

import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.exsa.sl.requestmanager.helpers.DataBinder;
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;
import esac.archive.exsa.sl.requestmanager.helpers.ServiceHelper;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class RequestRetrievalIdCommand implements RequestManagerCommand {

    /**
     * The command takes no arguments and keeps no state, and each execute() call makes a new
     * request to the service.
     */
    public Object execute() throws Exception {
        try {
            Integer requestNumber = ServiceHelper.getQueryManagerService().doGetRequestNumber();
            
            // A null number is reported as EmptyResultCSException instead of being returned, so a
            // successful call always yields a non-null Integer.
            if(requestNumber == null) {
                ExsaUtils.getLogger().warn("[execute] Request Number is NULL");
                throw new EmptyResultCSException("Request Number is null");
            }
            
            ExsaUtils.getLogger().debug("[execute]" +
                    "Requested Number: "+requestNumber);
            
            return requestNumber;
            
        } catch (DataBaseSDException e) {
            ExsaUtils.getLogger().warn("[execute] DataBaseSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (RemoteAccessException ex) {
            // RemoteAccessException and RemoteException both become
            // QueryManagerCommunicationCSException, with the cause kept only in the log. A
            // DataBaseSDException is instead converted by DataBinder.
            ExsaUtils.getLogger().warn("[execute] RemoteAccessException",ex);
            throw new QueryManagerCommunicationCSException();
        } catch (RemoteException ex) {
            ExsaUtils.getLogger().warn("[execute] RemoteException",ex);
            throw new QueryManagerCommunicationCSException();
        } 
    }

}
