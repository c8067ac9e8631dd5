package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * Command returning the query response followed by its corresponding rings
 *
 */

public class GetEventsPlusRingsCommand implements IRequestManagerCommand {

    /**
     * queryManager to executes the query
     */
    protected IQueryManagerPla queryManager;

    /**
	 * query to be executed
	 */
    protected QueryBean query;

    /**
     * User issuing the query
     */
    protected UserTO user;

    /**
     * Class logger
     */
    private static Logger logger = Logger
            .getLogger(GetEventsPlusRingsCommand.class);

    /**
     * Constructor initialize all the properties of the class
     * @param queryManager IQueryManagerPla
     * @param query QueryBean
     * @param user UserTO
     */
    public GetEventsPlusRingsCommand(IQueryManagerPla queryManager,
	    QueryBean query, UserTO user) {
	this.queryManager = queryManager;
	this.query = query;
	this.user = user;
    }

    /**
     * First executes the query to return the events. Once it has the events, iterates through and
     * for each one executes a new query to get its rings attached
     * @return Object ResultBean
     */
    @Override
	public Object execute() throws AuthorizationException, RemoteException,
	    RemoteServiceException {

	// Step1: Execute the query to return the events
	//
	ResultBean result = queryManager.doExecuteQuery(this.query, this.user);

	// Step 2: iterates through the result asking for the corresponding rings
	//
	for (int i=0; i< result.getResultBeanItems().size(); i++){
	    // Each item is changed in place, so the returned result is the original event result with
	    // rings attached.
	    ResultBeanItem item = (ResultBeanItem)result.getResultBeanItems().get(i);

	    //building query to get the rings
	    QueryBean subquery = getRingsSubQuery(item);

	    logger.info("Getting rings "+ subquery.toString());
	    // Every ring query runs as the same user as the event query, so the same access checks
	    // apply to both.
	    ResultBean ringsResult = this.queryManager.doExecuteQuery(
		    subquery, this.user);
	    logger.info("Number of returned rings " + ringsResult.size());

	    // setting the rings into the current item
	    item.setAttribute(PLAModel.getInstance().RING, ringsResult);
	}

	return result;
    }

    /**
     * Returns the QueryBean for obtaining the rings of an event
     * @param item ResultBeanItem
     * @return QueryBean queryBean
     */
    private QueryBean getRingsSubQuery(ResultBeanItem item) {

	// The cast through Object lets the code compile against the declared ResultBeanItem type; any
	// non-EventTO item stops the whole command.
	if (!((Object) item instanceof EventTO)) {
	    logger.error("EventTO expected but not received");
	    throw new RuntimeArchiveNestedException("EventTO expected.");
	}

	EventTO event = (EventTO) (Object) item;

	QueryBean query = new QueryBean();

	query.setSelectionItems(new SelectionItem[] { new EntityItem(
		PLAModel.getInstance().RING) });

	/*
	 * Get all Rings that are partially or totally included in the
	 * start-end interval of the Event
	 */

	try {

	    // Together these two conditions select overlapping intervals: ring end >= event start and
	    // ring start <= event end. For an event from 10:00 to 11:00, a ring from 09:30 to 10:15
	    // matches, and one ending at 09:59 does not.
	    Condition cond1 = new Comparison(ComparisonType.GE,
			    new AttributeItem(
				    PLAModel.getInstance().RING.END_TIME_UTC),
			    new LiteralItem(event.getStartTimeUtc(), LiteralType.DATE));

	    Condition cond2 = new Comparison(ComparisonType.LE,
			    new AttributeItem(
				    PLAModel.getInstance().RING.START_TIME_UTC),
			    new LiteralItem(event.getEndTimeUtc(), LiteralType.DATE));

	    query.setSearchFilter(new Conjunction(new Condition[] { cond1, cond2 }));

	}
	catch (Exception e) {
	    logger.error("Error creating the query for getting the rings"
		    + "associated to a specific event", e);
	    // Only the message is passed on and the cause is left out, so the original exception can
	    // only be seen in the log.
	    throw new RuntimeArchiveNestedException(
		    "Error creating the query for getting the rings"
			    + "associated to a specific event");
	}

	// Rings are returned in ascending order of start time.
	query.setOrderByList(new OrderBy[] { new OrderBy(new AttributeItem(
		PLAModel.getInstance().RING.START_TIME_UTC)) });

	return query;
    }
}
