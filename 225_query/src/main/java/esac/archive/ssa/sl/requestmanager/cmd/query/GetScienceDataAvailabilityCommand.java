/*
 * Builds a fixed science data availability result for three instruments and maps data-layer and
 * remoting failures into client-side exceptions. Each entry uses the time of the call for both of
 * its dates.
 */
package esac.archive.ssa.sl.requestmanager.cmd.query;

import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ssa.common.model.transferobjects.ScienceDataAvailabilityTO;
import esac.archive.ssa.sl.requestmanager.helpers.DataBinder;

import java.rmi.RemoteException;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.remoting.RemoteAccessException;

public class GetScienceDataAvailabilityCommand implements RequestManagerCommand {
	private static Logger logger = Logger.getLogger(GetScienceDataAvailabilityCommand.class);

	/**
	 * Returns a ResultBean holding three ScienceDataAvailabilityTO items, added in the order CDS,
	 * MDI, GOLF.
	 */
	@SuppressWarnings("unused")
	public Object execute() throws Exception {
		try {
			logger.info("[execute] About to do GetScienceDataAvailabilityCommand");
			
			ResultBean result = new ResultBean();
			result.addItem(new ScienceDataAvailabilityTO(new Date(), new Date(), "CDS"));
			result.addItem(new ScienceDataAvailabilityTO(new Date(), new Date(), "MDI"));
			result.addItem(new ScienceDataAvailabilityTO(new Date(), new Date(), "GOLF"));
			
			return result;
		} catch (ConnectionSDException e) {
			// Data-layer connection and database failures are rethrown as whatever exception
			// DataBinder converts them into.
			throw DataBinder.convertSDToCSException(e);
		} catch (DataBaseSDException e) {
			throw DataBinder.convertSDToCSException(e);
		} catch (RemoteAccessException e) {
			// Both remoting failure types are logged at warn level with their stack trace, then
			// replaced by a QueryManagerCommunicationCSException created without the original
			// exception as its cause.
			logger.warn("[execute] Spring Remoting Exception", e);
			throw new QueryManagerCommunicationCSException();
		} catch (RemoteException e) {
			logger.warn("[execute] RemoteException", e);
			throw new QueryManagerCommunicationCSException();
		}
		
	}

}
