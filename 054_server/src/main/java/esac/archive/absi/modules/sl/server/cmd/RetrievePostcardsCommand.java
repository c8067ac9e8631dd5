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
 * RetrievePostcardsCommand
 * 
 * This command executes the call to download postcards.
 */
public class RetrievePostcardsCommand implements IRequestManagerCommand {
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
	 * RetrievePostcardsCommand
	 * 
	 * The class constructor.
	 * 
	 * @param inputDataDistribution
	 *            is the object that gives access to the postcards query method
	 *            at the data distribution IFSD component.
	 * @param inputRetrievalBean
	 *            is the retrieval bean object with the query information to be
	 *            used.
	 * @param inputUser 
	 *            is the user socket that contains the basics to identify a user: name, e-mail, id and roles.
	 * 
	 */
	public RetrievePostcardsCommand(IDataDistributionIfsd inputDataDistribution,
			RetrievalBean inputRetrievalBean, UserTO inputUser) {
		// Initializing.
		dataDistribution = inputDataDistribution;
		// As with the data command, the request id must already be set on the bean.
		retrievalBean = inputRetrievalBean;
		// Forwarded as given.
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
		// This calls the query for postcards, not a direct download. The result type is the same
		// RetrievalResultbean.
		return dataDistribution
				.doQueryPostcards(retrievalBean, user);
	}

}
