/*
 * Serves remote data-distribution requests by wrapping the inherited RMI server operations with
 * entry and exit logging. It also runs two local commands: one changes the logging level and one
 * fetches a FITS preview. Download, postcard and size calls pass the bean and user to the
 * superclass unchanged, and the username is read from the user only for logging. A single static
 * query manager wrapper is shared by every instance that calls the initializer.
 */
package esac.archive.ehst.dl.dd.service;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.ehst.dl.dd.cmd.ChangeLoggingLevelCommand;
import esac.archive.ehst.dl.dd.cmd.GetFitsPreviewFileCommand;
import esac.archive.ehst.dl.dd.core.EHstQueryManagerWrapper;
import esac.archive.ehst.ifsd.model.actions.IDataDistributionEhst;

import java.io.File;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;

public class EHstDataDistributionImpl extends RMIddServer implements
		IDataDistributionEhst {

	private static final long serialVersionUID = -8984558286604691087L;

    private static final Logger LOG = Logger
    .getLogger(EHstDataDistributionImpl.class);

	/**
	 * Created once when the class loads and shared by all instances; the initializer below hands
	 * this same object to the superclass.
	 */
	public static final EHstQueryManagerWrapper EHST_QUERY_MANAGER_WRAPPER = new EHstQueryManagerWrapper();

	public EHstDataDistributionImpl() throws RemoteException {
	}
	
	public void initializeQueryManagerInstance() {
		setQueryManagerInstance(EHST_QUERY_MANAGER_WRAPPER);
	}

	@Override
	public final String doAsynchronousDownload(
			final RetrievalBean retrievalBean, final UserTO user)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException, RemoteException {

		// A null user is allowed: the log then shows null, and the null user itself is still
		// passed on to the superclass.
		String username = null;
		if(user != null){
			username = user.getUserName();
		}

		LOG.info("Into EHstDataDistributionImpl.doAsynchronousDownload(" + retrievalBean + "," + username + ")");
		
        // If the superclass call throws, the exception propagates and no end line is logged.
        final String outputValue = super.doAsynchronousDownload(retrievalBean, user);
        
		LOG.info("End of EHstDataDistributionImpl.doAsynchronousDownload(" + retrievalBean + "," + username + ") -> [" + outputValue + "]");
        
        return outputValue;
	}

	@Override
	public final RetrievalResultbean doDirectDownload(
			final RetrievalBean retrievalBean, final UserTO user)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException, RemoteException {

		String username = null;
		if(user != null){
			username = user.getUserName();
		}
		
		LOG.info("Into EHstDataDistributionImpl.doDirectDownload(" + retrievalBean + "," + username + ")");
		
        final RetrievalResultbean retrievalResultBean = super.doDirectDownload(retrievalBean, user);
		
        // Counts returned locations only for logging, giving zero when the result or its location
        // list is null; for example, three locations log "[3] links returned". The bean itself is
        // returned untouched.
        int rrBeanListSize = 0;
        if(retrievalResultBean != null &&
                retrievalResultBean.getDataLocationsArray() != null){
        	rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
        }

		LOG.info("End of EHstDataDistributionImpl.doDirectDownload(" + retrievalBean + "," + username + ") -> [" + rrBeanListSize + "] links returned");
        
        return retrievalResultBean;
	}

	@Override
	public final RetrievalResultbean doQueryPostcards(final RetrievalBean retrievalBean, final UserTO user) throws RemoteServiceException,
			QuotaExceededException, AuthorizationException, RemoteException {
		
		String username = null;
		if(user != null){
			username = user.getUserName();
		}
		
		LOG.info("Into EHstDataDistributionImpl.doQueryPostcards(" + retrievalBean + "," + username + ")");
		
        final RetrievalResultbean retrievalResultBean = super.doQueryPostcards(retrievalBean, user);

        // Same null-safe count as in the direct download, used only for the exit log.
        int rrBeanListSize = 0;
        if(retrievalResultBean != null &&
                retrievalResultBean.getDataLocationsArray() != null){
        	rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
        }

		LOG.info("End of EHstDataDistributionImpl.doQueryPostcards(" + retrievalBean + "," + username + ") -> [" + rrBeanListSize + "] links returned");
		
        return retrievalResultBean;
	}

	@Override
	public final float doQuerySize(final RetrievalBean retrievalBean, final UserTO user) throws RemoteServiceException,
			QuotaExceededException, AuthorizationException, RemoteException {

		String username = null;
		if(user != null){
			username = user.getUserName();
		}

		LOG.info("Into EHstDataDistributionImpl.doQuerySize(" + retrievalBean + "," + username + ")");
		
        // The size is returned exactly as the superclass computes it; this method adds no
        // conversion.
        final float returnValue = super.doQuerySize(retrievalBean, user);
        
		LOG.info("End of EHstDataDistributionImpl.doQuerySize(" + retrievalBean + "," + username + ") -> [" + returnValue+ "]");
        
        return returnValue;
	}

	@Override
	public final void doChangeLoggingLevelCommand(final String level)
			throws RemoteException {

		LOG.info("Into EHstDataDistributionImpl.doChangeLoggingLevelCommand()");

		// Runtime failures from building or executing the command are logged and rethrown wrapped
		// in RuntimeArchiveNestedException, so the end log line is written only on success.
		try{
			final ChangeLoggingLevelCommand changeLogginLevelCommand = new ChangeLoggingLevelCommand(level);
			changeLogginLevelCommand.execute();
		}catch(final RuntimeException e){
			LOG.error("Runtime Exception in EHstDataDistributionImpl.doChangeLoggingLevelCommand()", e);
			throw new RuntimeArchiveNestedException(e);
		}

		LOG.info("End of EHstDataDistributionImpl.doChangeLoggingLevelCommand()");
	}
	
	public final File doGetFitsPreviewFile(final String observationId) throws RemoteException {
		LOG.info("Into EHstDataDistributionImpl.doGetFitsPreviewFile(" + observationId + ")");

		try{

			final GetFitsPreviewFileCommand getFitsPreviewFileCommand = new GetFitsPreviewFileCommand(observationId);
			getFitsPreviewFileCommand.execute();
	
			LOG.info("End of EHstDataDistributionImpl.doGetFitsPreviewFile(" + observationId + ")");
	        
	        // The result is read after execute and cast to File inside the try, so a result of
	        // another type raises a ClassCastException that is wrapped like any other runtime
	        // failure.
	        return (File)getFitsPreviewFileCommand.getResult();
		}catch(final RuntimeException e){
			LOG.error("Runtime Exception in EHstDataDistributionImpl.doGetFitsPreviewFile()", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}

}
