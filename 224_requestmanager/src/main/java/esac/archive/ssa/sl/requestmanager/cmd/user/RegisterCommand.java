/*
 * Wraps one registration request as a command: the user held by the command is passed to the query
 * manager's doRegister when execute() runs, and the service's return value is passed back
 * unchanged. Service-domain failures, including an already existing user, are logged at warn level
 * and turned into client-side exceptions by DataBinder. Spring remoting errors and RMI
 * RemoteException both end up as a QueryManagerCommunicationCSException, so the caller cannot tell
 * those two apart.
 */
package esac.archive.ssa.sl.requestmanager.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.ssa.sl.requestmanager.helpers.DataBinder;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class RegisterCommand implements RequestManagerCommand {
    /**
     * Read through getUser() at execute time rather than captured, so a setUser call made before
     * execute() changes what is registered.
     */
    private UserTO user;

    public RegisterCommand(final UserTO user) {
        setUser(user);

    }

    public UserTO getUser() {
        return user;
    }

    public void setUser(final UserTO user) {
        this.user = user;
    }

    public Object execute() throws Exception {
        try {
            // The query manager proxy is fetched on every call, but ServiceHelper returns the
            // cached instance after the first successful lookup.
            return ServiceHelper.getQueryManagerService().doRegister(
                    getUser());
        } catch (final ConnectionSDException e) {
            SsaUtils.getLogger().warn("[execute] ConnectionSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (final InvalidDataSDException e) {
            SsaUtils.getLogger().warn("[execute] InvalidDataSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (final MissingDataSDException e) {
            SsaUtils.getLogger().warn("[execute] MissingDataSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (final UserAlreadyExistsSDException e) {
            // Registration reports an already existing user where login reports an unknown one;
            // like the other service-domain errors it is logged without a stack trace and handed
            // to DataBinder for conversion.
            SsaUtils.getLogger().warn(
                    "[execute] UserAlreadyExistsSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (final InvalidPasswordSDException e) {
            SsaUtils.getLogger().warn(
                    "[execute] InvalidPasswordSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (final RemoteAccessException e) {
            // Only here and in the RemoteException branch is the cause logged with its stack
            // trace, because the exception thrown next carries no cause.
            SsaUtils.getLogger().warn(
                    "[execute] Spring Remoting Exception", e);
            throw new QueryManagerCommunicationCSException();
        } catch (final RemoteException e2) {
            SsaUtils.getLogger().warn("[execute] RemoteException", e2);
            throw new QueryManagerCommunicationCSException();
        }
    }
}
