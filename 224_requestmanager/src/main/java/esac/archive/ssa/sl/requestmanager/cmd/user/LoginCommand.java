/*
 * Wraps one login request as a command: the user transfer object is held until execute() passes it
 * to the query manager service obtained from ServiceHelper, and the service's result is returned
 * unchanged. Each service-domain failure is logged at warn level and rethrown as the client-side
 * exception that DataBinder converts it to. Spring remoting failures and RMI RemoteException both
 * become one QueryManagerCommunicationCSException, so callers see only client-side exception
 * types.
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

public class LoginCommand implements RequestManagerCommand {
    /**
     * Set by the constructor or the setter; execute() reads it through getUser(), so whatever was
     * set last is what gets sent.
     */
    private UserTO user;

    public LoginCommand(final UserTO user) {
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
            // The service proxy comes from ServiceHelper, which builds it and caches it on first
            // use, so the first command executed in the process also pays for creating the Spring
            // context.
            return ServiceHelper.getQueryManagerService().doLogin(
                    getUser());
        } catch (final ConnectionSDException e1) {
            SsaUtils.getLogger().warn("[execute ConnectionSDException");
            throw DataBinder.convertSDToCSException(e1);
        } catch (final InvalidDataSDException e1) {
            SsaUtils.getLogger().warn("[execute] InvalidDataSDException");
            throw DataBinder.convertSDToCSException(e1);
        } catch (final MissingDataSDException e1) {
            SsaUtils.getLogger().warn(
                    "[execute] MissingDataSDException");
            throw DataBinder.convertSDToCSException(e1);
        } catch (final InvalidPasswordSDException e1) {
            SsaUtils.getLogger().warn(
                    "[execute] InvalidPasswordSDException");
            throw DataBinder.convertSDToCSException(e1);
        } catch (final UnknownUserSDException e1) {
            SsaUtils.getLogger().warn(
                    "[execute] UnknownUserSDException");
            throw DataBinder.convertSDToCSException(e1);
        } catch (final RemoteAccessException e) {
            // The remoting cause is written to the log with its stack trace, but the thrown
            // QueryManagerCommunicationCSException is created without any reference to it.
            SsaUtils.getLogger().warn(
                    "[execute] Spring Remoting Exception", e);
            throw new QueryManagerCommunicationCSException();
        } catch (final RemoteException e2) {
            SsaUtils.getLogger().warn("[execute] RemoteException", e2);
            throw new QueryManagerCommunicationCSException();

        }
    }
}
