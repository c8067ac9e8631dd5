package esac.archive.absi.modules.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.rmi.RemoteException;

/**
 * DeleteFtpDirectoriesAfterDumpResponse
 * 
 * This command executes the call to delete a retrieval at the data
 * distribution IFSD component.
 */
public class DeleteFtpDirectoriesAfterDumpResponse implements IRequestManagerCommand {
	
	/**
	 * Set once, in the constructor.
	 */
	protected IDataDistributionIfsd dataDistribution;
	/**
	 * This is the result bean whose retrieval is deleted. It is passed through without checks.
	 */
	protected RetrievalResultbean retrievalResultbean;

	/**
	 * Both arguments are stored as given, and null is not rejected.
	 */
	public DeleteFtpDirectoriesAfterDumpResponse(
			IDataDistributionIfsd inputDataDistribution,
			RetrievalResultbean inputRetrievalResultbean) {
		
		// Initializing.
		dataDistribution 		= inputDataDistribution;
		// Referenced, not copied.
		retrievalResultbean 	= inputRetrievalResultbean;
	}

	/**
	 * execute
	 * 
	 * @return Integer
	 * @exception RemoteServiceException
	 * @exception RemoteException
	 */
	public Integer execute() throws RemoteServiceException, RemoteException {
		// The Integer comes straight from the data distribution. The command adds no handling of
		// its own.
		return dataDistribution.doDeleteRetrieval(retrievalResultbean);
	}

}//end of DeleteFtpDirectoriesAfterDumpResponse
