/*
 * Builds the PLA request-manager command objects that callers run through execute. Each method
 * constructs one concrete command from its arguments and returns it typed as
 * IRequestManagerCommand, so nothing runs until execute is called. The factory holds no state of
 * its own. Both login methods build a LoginCommand and differ only in the anonymous flag.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.IShape;
import esac.archive.absi.modules.sl.server.cmd.CommandFactory;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.util.List;

/**
 *  Factory of the PLA request manager commands.
 */
public class PlaCommandFactory
extends 
CommandFactory
implements 
IPlaCommandFactory 
{

	@Override
	public IRequestManagerCommand getInsertAccessLogCmd(
		final IQueryManagerPla queryManager, 
		final AccessLogTO accessLog
	)
	{
		return new InsertAccessLogCommand(queryManager, accessLog);
	}
	
	@Override
	public IRequestManagerCommand getInsertQueryLogCmd(
		final IQueryManagerPla queryManager, 
		final QueryLogTO queryLog
	)
	{
		return new InsertQueryLogCommand(queryManager, queryLog);
	}
	
	@Override
	public IRequestManagerCommand getLoginCmd(
		final IQueryManagerPla queryManager, 
		final UserTO user
	)
	{
		// The two-argument constructor sets the anonymous flag to false, so execute first
		// authenticates the user through the query manager's doLogin. Only then does it load the
		// user's authorized entities, map releases and catalogue releases.
		return new LoginCommand(queryManager, user);
	}

	@Override
	public IRequestManagerCommand getAnonymousLoginCmd(
		final IQueryManagerPla queryManager, 
		final UserTO user
	)
	{
		// With TRUE, LoginCommand skips doLogin and wraps the given user as it is. It still loads
		// that user's authorized entities, map releases and catalogue releases.
		return new LoginCommand(queryManager, user, Boolean.TRUE);
	}
	
	@Override
	public IRequestManagerCommand getResolveTargetCmd(
		final String targetName,
		final String service
	)
	{
		// No resolver is contacted here, since the lookup happens only in execute. SIMBAD or NED
		// select a single resolver, and any other service string makes both be tried.
		return new ResolveTargetCommand(targetName, service);
	}
	
	@Override
	public IRequestManagerCommand getSourcesPlusThumbnailsAndDocsCommand(
		final IQueryManagerPla qm,
		final QueryBean query,
		final Attribute groupingAttr,
		final UserTO user
	)
	{
		// The grouping attribute is used for grouping, as the factory method's name suggests, but
		// this factory only passes it through unchanged.
		return new GetSourcesPlusTumbnailsAndDocsCommand(qm, query, groupingAttr, user);
	}

	@Override
	public IRequestManagerCommand getExecuteQueryPlusOdsAndDocsCommand(
			final IQueryManagerPla qm,
			final QueryBean query,
			final UserTO user,
			final Attribute startTimeAttr,
			final Attribute endTimeAttr,
			final Attribute docKeyAttr

		)
		{
			return new ExecuteQueryPlusOdsAndDocsCommand(qm, query, user, startTimeAttr, endTimeAttr, docKeyAttr);
	}		
	
	@Override
	public IRequestManagerCommand getExecuteQueryPlusDocsCommand(
			final IQueryManagerPla qm,
			final QueryBean query,
			final Attribute attrDocKey,
			final UserTO user
		)
	{
		return new ExecuteQueryPlusDocsCommand(qm, query, attrDocKey, user);
	}	
	
	@Override
	public IRequestManagerCommand getIntersectingODsCommand(
		final IQueryManagerPla qm,
		final IShape roi,
		final List<FrequencyTO> frequencies
	)
	{
		return new GetIntersectingODsCommand(qm, roi, frequencies);
	}
	
	@Override
	public IRequestManagerCommand getExecuteTwoStepsQueryCommand(
			final IQueryManagerPla qm,
			final QueryBean query,
			IEntity coreEntity,
			final UserTO user
		)
	{
		return new ExecuteTwoStepsQueryCommand(qm, query, coreEntity, user);
	}
	
	@Override
	public IRequestManagerCommand getGetAuthorizedFilesCommand(
		final IQueryManagerPla qm,
		final UserTO user
	)
	{
		return new GetAuthorizedFilesCommand(qm, user);
	}
	

}
