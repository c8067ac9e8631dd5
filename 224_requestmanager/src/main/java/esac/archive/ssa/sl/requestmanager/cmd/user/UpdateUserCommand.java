/*
 * Wraps a user update as a command that carries two user transfer objects, the old state and the
 * new state, and passes them in that order to the query manager's doUpdateUser when execute()
 * runs. The service result is returned unchanged. Service-domain errors such as an unknown user or
 * an invalid password are logged at warn level and converted by DataBinder into client-side
 * exceptions. Any remoting failure, whether Spring's RemoteAccessException or RMI RemoteException,
 * becomes a single QueryManagerCommunicationCSException.
 */
package esac.archive.ssa.sl.requestmanager.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.ssa.sl.requestmanager.helpers.DataBinder;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class UpdateUserCommand implements RequestManagerCommand {
    /**
     * Goes to doUpdateUser as the first argument and newUser as the second; the constructor takes
     * them in the same order.
     */
    private UserTO oldUser;
    private UserTO newUser;

    public UpdateUserCommand(final UserTO oldUser,
                             final UserTO newUser) {
        setOldUser(oldUser);
        setNewUser(newUser);

    }

    public UserTO getOldUser() {
        return oldUser;
    }

    public void setOldUser(final UserTO oldUser) {
        this.oldUser = oldUser;
    }

    public UserTO getNewUser() {
        return newUser;
    }

    public void setNewUser(final UserTO newUser) {
        this.newUser = newUser;
    }

    public Object execute() throws Exception {
        try {
            // Both getters are read at execute time, so setters called after construction but
            // before execute() decide what is sent.
            return ServiceHelper.getQueryManagerService().doUpdateUser(
                    getOldUser(), getNewUser());
        } catch (final ConnectionSDException e1) {
            // Service-domain exceptions are logged by name only; the converted exception from
            // DataBinder is what reaches the caller.
            SsaUtils.getLogger().warn("[execute] ConnectionSDException");
            throw DataBinder.convertSDToCSException(e1);
        } catch (final InvalidDataSDException e) {
            SsaUtils.getLogger().warn("[execute] InvalidDataSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (final MissingDataSDException e) {
            SsaUtils.getLogger().warn("[execute] MissingDataSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (final UnknownUserSDException e) {
            SsaUtils.getLogger().warn("[execute] UnknownUserSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (final InvalidPasswordSDException e) {
            SsaUtils.getLogger().warn(
                    "[execute] InvalidPasswordSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (final RemoteAccessException e) {
            // Remoting problems are logged with the full cause, then replaced by a communication
            // exception that does not keep it.
            SsaUtils.getLogger().warn(
                    "[execute] Spring Remoting Exception", e);
            throw new QueryManagerCommunicationCSException();
        } catch (final RemoteException e) {
            SsaUtils.getLogger().warn("[execute] RemoteException", e);
            throw new QueryManagerCommunicationCSException();
        }
    }
}
