/*
 * Wraps the deletion of a retrieval result as a command: the constructor only stores the data
 * distribution service and the result bean, and execute later passes that bean to the service's
 * doDeleteRetrieval.
 */
package esac.archive.absi.modules.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.rmi.RemoteException;

public class DeleteFtpDirectoriesAfterDumpResponse implements IRequestManagerCommand {
	
	protected IDataDistributionIfsd dataDistribution;
	protected RetrievalResultbean retrievalResultbean;

	public DeleteFtpDirectoriesAfterDumpResponse(
			final IDataDistributionIfsd dataDistribution,
			final RetrievalResultbean retrievalResultbean) {
		this.dataDistribution = dataDistribution;
		this.retrievalResultbean = retrievalResultbean;
	}

	@Override
	public Integer execute() throws RemoteServiceException,
			RemoteException {
		// The service's Integer is returned unchanged, and its remote exceptions reach the caller.
		return dataDistribution.doDeleteRetrieval(retrievalResultbean);
	}
}
