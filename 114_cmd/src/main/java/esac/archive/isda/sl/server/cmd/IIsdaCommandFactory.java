/*
 * Declares a factory that adds five command builders to those inherited from ICommandFactory. Each
 * method returns an IRequestManagerCommand made from its arguments, so the caller gets the command
 * now and runs it later.
 */
package esac.archive.isda.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;
import esac.archive.isda.ifsd.model.actions.IQueryManagerIsda;

public interface IIsdaCommandFactory extends ICommandFactory {

	/**
	 * Takes the query manager the login goes through and the user to log in.
	 */
	IRequestManagerCommand getLoginCmd(
			IQueryManagerIsda queryManager, UserTO user);

	IRequestManagerCommand getInsertAccessLogCmd(
			IQueryManagerIsda queryManager, AccessLogTO accessLog);

	IRequestManagerCommand getInsertQueryLogCmd(
			IQueryManagerIsda queryManager, QueryLogTO queryLog);
	
	/**
	 * Unlike the other methods, this takes no manager object, only the instrument and target name
	 * strings.
	 */
	IRequestManagerCommand getResolveTargetCmd(String instrument, String targetName );
	
	/**
	 * The bigjob flag is passed on as given to the returned command.
	 */
	IRequestManagerCommand getDirectDownloadRetievalCmd(
			IDataDistributionIfsd dataDistribution, IQueryManagerIfsd queryManager,
			RetrievalBean retrievalBean, UserTO user, boolean bigjob);
}
