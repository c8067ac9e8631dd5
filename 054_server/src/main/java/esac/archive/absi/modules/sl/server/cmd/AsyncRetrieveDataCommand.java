package esac.archive.absi.modules.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.rmi.RemoteException;

/**
 * AsyncRetrieveDataCommand
 * 
 * This command executes the call to the asynchronous data download and passes
 * the result to the caller.
 */
public class AsyncRetrieveDataCommand implements IRequestManagerCommand {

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
	 * AsyncRetrieveDataCommand
	 * 
	 * The class constructor.
	 * 
	 * @param inputDataDistribution
	 *			is the object that gives access to the asynchronous download
	 *			method at the data distribution IFSD component.
	 * @param inputRetrievalBean
	 *			is the retrieval bean object with the query information to be
	 *			used.
	 * @param inputUser 
	 *			is the user socket that contains the basics to identify a 
	 * 			user: name, e-mail, id and roles.
	 */
	public AsyncRetrieveDataCommand(
			IDataDistributionIfsd inputDataDistribution,
			RetrievalBean inputRetrievalBean, UserTO inputUser) {

		// Initializing.
		dataDistribution = inputDataDistribution;
		// The command keeps a reference to the bean. It is not copied, so changes made to the bean
		// before execute() runs are visible to execute().
		retrievalBean = inputRetrievalBean;
		// A null user is passed to the data distribution unchanged.
		user = inputUser;
	}

	/**
	 * execute
	 * 
	 * Calls doAsynchronousDownload at the data distribution.
	 * 
	 * @return String A string message to be used.
	 * @exception AuthorizationException
	 *				This exception is thrown to the caller if the user is not
	 *				allowed to access this resource.
	 */
	public String execute() throws RemoteServiceException,
			QuotaExceededException, RemoteException, AuthorizationException {

		// Call to the asynchronous data download at the data distribution IFSD
		// component.
		String result = dataDistribution.doAsynchronousDownload(
				retrievalBean, user);

		// Returning the prepared string result to be used by the caller.
		return result;
	}

}
