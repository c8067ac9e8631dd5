package esac.archive.ssa.dl.dd.service;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.ssa.dl.dd.cmd.ChangeLoggingLevelCommand;
import esac.archive.ssa.dl.dd.core.SsaQueryManagerWrapper;
import esac.archive.ssa.dl.dd.core.SsaRmiWrapper;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
   Class that implements the DataDistribution interface of the Data Distribution Service.
   It simply extends the basic <code>esac.archive.absi.modules.dl.dd.rmi.RMIddServer</code>
   implementations. The base execution of most of the methods is extended here
   just for logging purposes.
*/
public class SsaDataDistributionImpl extends RMIddServer implements IDataDistributionSsa {

	/**
	 SerialVersioUID.
	 */
	private static final long serialVersionUID = 4461849162086933773L;

	/**
	 Local Logger instance.
	 */
	private static final Logger LOG = Logger.getLogger(SsaDataDistributionImpl.class);


	/**
	 Constant with a shared instance of <code>esac.archive.ssa.dl.dd.core.SsaQueryManagerWrapper</code>
	 class, used as the query manager instance of this server.
	 */
	public static final SsaQueryManagerWrapper SSA_QUERY_MANAGER_WRAPPER =
		new SsaQueryManagerWrapper();

	/**
	 The SSA RMI wrapper, through which SsaProjectClassesFactory's filter specifier queries.
	 */
	public static final SsaRmiWrapper SSA_RMI_WRAPPER = new SsaRmiWrapper();

	/**
	 Constructor for the rmi server implementation.
	 @throws RemoteException -
	 */
	public SsaDataDistributionImpl() throws RemoteException {
		// The RMI base constructor may throw RemoteException, which is why the constructor
		// declares it.
		super(); 
	}

	/**
	 Sets the <i>queryManagerInstance</i> to be used by the rest of the methods. 
	*/
	public void initializeQueryManagerInstance() {
		// The shared static wrapper is reached through this instance, so every server instance in
		// the JVM uses the same query manager; subclasses override this method to install another
		// wrapper.
		this.setQueryManagerInstance(this.SSA_QUERY_MANAGER_WRAPPER); 
	} 

	/**
	   Method for asynchronous data download. This methods simply calls the base implementation
	   and logs the request. For more details on this method have a look at
         <code> 
	   esac.archive.absi.modules.dl.dd.rmi.RMIddServer.doAsynchronousDownload(RetrievalBean
	   retrievalBean, UserTO inputUser)</code><br/>implementation. 
	   
	   @param retrievalBean RetrievalBean with a detailed description of the data files to be downloaded
	   @param inputUser user that will be used to authenticate the caller<br/> 
	   @return String returned by the base implementation
	   @throws RemoteServiceException If any error happen during the data retrieval process
	   @throws QuotaExceededException If the retrieval process can not be executed due to the user quota
	   @throws AuthorizationException If the caller is not authorized to download the specified file
	   or it has not been authenticated correctly
	   @throws RemoteException If the RMI communication failed
	*/
	@Override
	public final String doAsynchronousDownload(RetrievalBean retrievalBean,
			UserTO inputUser)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException,
			RemoteException {
		// The user may be null, so only the name is read for logging and a null user is still
		// passed to the base implementation unchanged.
		String username = null;
		if (inputUser != null) {
			username = inputUser.getUserName();
		}
		LOG.info("Into SsaDataDistributionImpl.doAsynchronousDownload("
				+ retrievalBean + "," + username + ")");
		// Any exception from the base call propagates without the closing log line, so a missing
		// "End of" entry marks a failed request.
		String outputValue = super.doAsynchronousDownload(retrievalBean,
				inputUser);
		LOG.info("End of SsaDataDistributionImpl.doAsynchronousDownload("
				+ retrievalBean + "," + username + ") -> [" + outputValue
				+ "]");
		return outputValue;
	} 

	/**
	   Methods for direct data download. This methods simply calls the base implementation
	   and logs the request. For more details on this method have a look at
	   <code>esac.archive.absi.modules.dl.dd.rmi.RMIddServer.doDirectDownload(RetrievalBean retrievalBean,
	   UserTO inputUser)</code> implementation. 	   
	   @param retrievalBean RetrievalBean with a detailed description of the data files to be downloaded
	   @param inputUser user that will be used to authenticate the caller<br/>
	   @return RetrievalResultbean containing the data links required to
	   download the selected data. 
	   @throws RemoteServiceException If any error happen during the data retrieval process
	   @throws QuotaExceededException If the retrieval process can not be executed due to the user quota
	   @throws AuthorizationException If the caller is not authorized to download the specified file
	   or it has not been authenticated correctly
	   @throws RemoteException If the RMI communication failed
	*/
	@Override
	public final RetrievalResultbean doDirectDownload(
			RetrievalBean retrievalBean, UserTO inputUser)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException,
			RemoteException {
		// A null user gives a null name in the log lines; the base call still receives the
		// original object.
		String username = null;
		if (inputUser != null) {
			username = inputUser.getUserName();
		}
		LOG.info("Into SsaDataDistributionImpl.doDirectDownload("
				+ retrievalBean + "," + username + ")");
		// The result is returned exactly as the base produced it; the count below is only for
		// logging.
		RetrievalResultbean retrievalResultBean =
			super.doDirectDownload(retrievalBean, inputUser);
		// Stays 0 when the result or its location list is null, so the log reports 0 links rather
		// than failing on a null result.
		int rrBeanListSize = 0;
		if (retrievalResultBean != null
				&& retrievalResultBean.getDataLocationsArray() != null) {
			rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
		}
		LOG.info("End of SsaDataDistributionImpl.doDirectDownload("
				+ retrievalBean + "," + username + ") -> [" + rrBeanListSize
				+ "] links returned");
		return retrievalResultBean;
	} 

	/**
	   This method simply calls the base query postcards
	   implementation and logs the request. 
	   For more details on this method have a look at
	   <code>
	   esac.archive.absi.modules.dl.dd.rmi.RMIddServer.doQueryPostcards(RetrievalBean
	   retrievalBean, UserTO inputUser)</code>
	   implementation. 
	   @param retrievalBean - containing all the filter and selections applied by the user
	   @param inputUser - user that will be used to authenticate the caller<br/>
	   @return RetrievalResultbean with the list of images to be downloaded
	   @throws RemoteServiceException - If any error happen during the data retrieval process
	   @throws QuotaExceededException - If the retrieval process can not be executed due to the user quota
	   @throws AuthorizationException - If the caller is not authorized to download the specified file
	   or it has not been authenticated correctly
	   @throws RemoteException - If the RMI communication failed
	*/
	@Override
	public final RetrievalResultbean doQueryPostcards(
			final RetrievalBean retrievalBean, final UserTO inputUser)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException,
			RemoteException {
		String username = null;
		if (inputUser != null) {
			username = inputUser.getUserName();
		}
		LOG.info("Into SsaDataDistributionImpl.doQueryPostcards("
				+ retrievalBean + "," + username + ")");
		RetrievalResultbean retrievalResultBean =
			super.doQueryPostcards(retrievalBean, inputUser);
		int rrBeanListSize = 0;
		if (retrievalResultBean != null
				&& retrievalResultBean.getDataLocationsArray() != null) {
			rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
		}
		LOG.info("End of SsaDataDistributionImpl.doQueryPostcards("
				+ retrievalBean 
				+ "," + username + ") -> [" + rrBeanListSize
				+ "] links returned");
		return retrievalResultBean;
	} 

	/**
	   This method simply calls the base query postcards
	   implementation and logs the request as a latest postcards query. 
	   For more details on this method have a look at
	   <code>
	   esac.archive.absi.modules.dl.dd.rmi.RMIddServer.doQueryPostcards(RetrievalBean
	   retrievalBean, UserTO inputUser)</code>
	   implementation. 
	   @param retrievalBean - containing all the filter and selections applied by the user
	   @param inputUser - user that will be used to authenticate the caller<br/>
	   @return RetrievalResultbean with the list of images to be downloaded
	   @throws RemoteServiceException - If any error happen during the data retrieval process
	   @throws QuotaExceededException - If the retrieval process can not be executed due to the user quota
	   @throws AuthorizationException - If the caller is not authorized to download the specified file
	   or it has not been authenticated correctly
	   @throws RemoteException - If the RMI communication failed
	*/
	public final RetrievalResultbean doQueryLatestPostcards(
			final RetrievalBean retrievalBean, final UserTO inputUser)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException,
			RemoteException {
		String username = null;
		if (inputUser != null) {
			username = inputUser.getUserName();
		}
		LOG.info("Into SsaDataDistributionImpl.doQueryLatestPostcards("
				+ retrievalBean + "," + username + ")");
		// This delegates to the same base postcards query as doQueryPostcards; only the log
		// messages differ, so both calls return the same kind of result for the same input.
		RetrievalResultbean retrievalResultBean =
			super.doQueryPostcards(retrievalBean, inputUser);
		// Zero when the result or its data locations are null, which keeps the logging from
		// throwing.
		int rrBeanListSize = 0;
		if (retrievalResultBean != null
				&& retrievalResultBean.getDataLocationsArray() != null) {
			rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
		}
		LOG.info("End of SsaDataDistributionImpl.doQueryLatestPostcards("
				+ retrievalBean + "," + username + ") -> [" + rrBeanListSize
				+ "] links returned");
		return retrievalResultBean;
	} 

    /** 
        Method for calculating the size of the files to be downloaded
        in a download request. This methods simply calls the base implementation
        and logs the request. For more details on this method have a look at
     <code>
	   esac.archive.absi.modules.dl.dd.rmi.RMIddServer.doQuerySize(RetrievalBean retrievalBean,
	   UserTO inputUser)</code> implementation. 

        @param retrievalBean - RetrievalBean with a detailed description of the data files to be downloaded
        @param inputUser - User that will be used to authenticate the caller
        @return float - total size of the selected result bean
        @throws RemoteServiceException - If any error happen during the data retrieval process
        @throws QuotaExceededException - If the retrieval process can not be executed due to the user quota
        @throws AuthorizationException - If the caller is not authorized to download the specified file
        or it has not been authenticated correctly
        @throws RemoteException - If the RMI communication failed
     */
	@Override
	public final float doQuerySize(final RetrievalBean retrievalBean,
			final UserTO inputUser)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException,
			RemoteException {
		String username = null;
		if (inputUser != null) {
			username = inputUser.getUserName();
		}
		LOG.info("Into SsaDataDistributionImpl.doQuerySize("
				+ retrievalBean + "," + username + ")");
		// The size comes from the base implementation unchanged; a float may lose precision for
		// very large totals.
		float returnValue = super.doQuerySize(retrievalBean, inputUser);
		LOG.info("End of SsaDataDistributionImpl.doQuerySize("
				+ retrievalBean + "," + username + ") -> [" + returnValue
				+ "]");
		return returnValue;
	} 


    /** 
        Method that will allow the modification of the logging level of the
        Data Distribution programs. 
        @param logLevel - String with the new logging level
        @throws RemoteException - Whenever the RMI process is not fully completed
     */  
	@Override
	public final void doChangeLoggingLevelCommand(final String logLevel) throws RemoteException {
		// The requested level is not written to the log here, only the entry and exit of the call.
		LOG.info("Into SsaDataDistributionImpl.doChangeLoggingLevelCommand()"); 
		try {
			// The level string is handed to the command as given; any validation of it happens
			// inside the command.
			ChangeLoggingLevelCommand changeLogginLevelCommand =
				new ChangeLoggingLevelCommand(logLevel);
			changeLogginLevelCommand.execute();
			LOG.info("End of SsaDataDistributionImpl.doChangeLoggingLevelCommand()");
		} 
		catch (RuntimeException runExc) {
			LOG.error("Runtime Exception in SsaDataDistributionImpl.doChangeLoggingLevelCommand()", 
					runExc);
			// Cannot recover : abort
			throw new RuntimeArchiveNestedException(runExc);
		}
	} 

}
