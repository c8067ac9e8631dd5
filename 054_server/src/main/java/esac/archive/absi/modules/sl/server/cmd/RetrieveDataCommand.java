package esac.archive.absi.modules.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.rmi.RemoteException;

/**
 * RetrieveDataCommand
 * 
 * This command executes the call to one of the synchronous data distributions.
 */
public class RetrieveDataCommand implements IRequestManagerCommand {

	/**
	 * IDataDistributionIfsd dataDistribution holds the interface to the data
	 * distribution IFSD component.
	 */
	protected IDataDistributionIfsd dataDistribution;

	/**
	 * RetrievalBean retrievalBean holds the reference to the retrieval bean.
	 */
	protected RetrievalBean retrievalBean;

	/**
	 * The user socket that contains the basics to identify a user: name, e-mail, id and roles.
	 */
	protected UserTO user;

	/**
	 * RetrieveDataCommand
	 * 
	 * The class constructor.
	 * 
	 * @param inputDataDistribution
	 *			is the object that gives access to the direct download methods
	 *			at the data distribution IFSD component.
	 * @param inputRetrievalBean
	 *			is the retrieval bean object with the query information to be
	 *			used.
	 * @param inputUser 
	 *			is the user's socket that contains its basics to identify a user: name, e-mail, id and roles.
	 */
	public RetrieveDataCommand(IDataDistributionIfsd inputDataDistribution,
			RetrievalBean inputRetrievalBean, UserTO inputUser) {
		// Initializing.
		dataDistribution = inputDataDistribution;
		// The bean must already carry the request id, because ArchiveService sets it before
		// building this command.
		retrievalBean = inputRetrievalBean;
		// The user is forwarded unchanged.
		user = inputUser;
	}

	/**
	 * execute
	 * 
	 * The command execution logic.
	 * 
	 * @return RetrievalResultbean
	 * @throws RemoteServiceException
	 * @throws QuotaExceededException
	 * @throws RemoteException
	 * @throws AuthorizationException
	 */
	public RetrievalResultbean execute() throws RemoteServiceException,
			QuotaExceededException, RemoteException, AuthorizationException {
		// This is the synchronous download. The result is returned when the call completes.
		return dataDistribution.doDirectDownload(
				retrievalBean, user);
	}

}
