/*
 * Declares how PLAService obtains each PLA command, and PLAService wraps every returned command in
 * a RequestManager. Commands backed by the archive receive the query manager stub as an argument
 * rather than looking it up. Target resolution takes only the target name and service.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

/**
 * Interface for the pla commands factory of the SLServices
 */
public interface IPlaCommandFactory extends ICommandFactory {


	public IRequestManagerCommand getInsertAccessLogCmd(
			IQueryManagerPla queryManagerService, AccessLogTO log);


	public IRequestManagerCommand getInsertQueryLogCmd(
			IQueryManagerPla queryManagerService, QueryLogTO queryLog);

	public IRequestManagerCommand getLoginCmd(IQueryManagerPla queryManagerService, UserTO user);

	public IRequestManagerCommand getResolveTargetCmd(String targetName, String service);


	public IRequestManagerCommand getSourcesPlusThumbnailsCommand(
			IQueryManagerPla queryManagerService, QueryBean query, UserTO user);


	/**
	 * The capitalised method name matches the command class it builds, and PLAService calls it by
	 * this exact name.
	 */
	public IRequestManagerCommand GetEventsPlusRingsCommand(
			IQueryManagerPla queryManagerService, QueryBean query, UserTO user);

}
