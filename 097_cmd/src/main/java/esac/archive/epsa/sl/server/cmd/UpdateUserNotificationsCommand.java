/*
 * Defers replacing a user's notification settings. execute() identifies the user only by user name
 * and passes it, with the notification list, to doUpdateUserNotifications. It returns null
 * whatever that call does.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.rmi.RemoteException;
import java.util.List;

public class UpdateUserNotificationsCommand implements IRequestManagerCommand {

	protected IQueryManagerEpsa queryManager;
	protected UserTO user;
	protected List<NotificationTO> notifications;

	/**
	 * The constructor takes user before notifications, the reverse of the factory method's
	 * parameter order.
	 */
	public UpdateUserNotificationsCommand(IQueryManagerEpsa queryManager, UserTO user, List<NotificationTO> notifications) {
		this.queryManager = queryManager;
		this.user = user;
		this.notifications = notifications;
	}

	public Object execute() throws InvalidPasswordException, UnknownUserException, RemoteServiceException, RemoteException {

		// Only getUserName() is read from the user, so a null user throws NullPointerException
		// here. The list is passed on exactly as given, including when it is null or empty.
		queryManager.doUpdateUserNotifications(user.getUserName(), notifications);
		return null;
	}

}
