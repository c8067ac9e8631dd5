/*
 * Serves the SSA data-distribution RMI operations: each of the four download and query methods
 * logs its arguments, calls the inherited three-argument overload of the same name with the
 * wrapper from getSsaRmiWrapper, logs the result and returns it. Those methods are final and
 * always fetch the wrapper through getSsaRmiWrapper, so overriding that getter is how a subclass
 * redirects every call, as the mock subclass does. doQueryPostcards also turns the returned
 * elements into strings, and doChangeLoggingLevelCommand runs a logging-level command and wraps
 * any runtime failure.
 */
package esac.archive.ssa.dl.dd.service;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.ssa.dl.dd.cmd.ChangeLoggingLevelCommand;
import esac.archive.ssa.dl.dd.core.SsaRmiWrapper;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The SsaDataDistributionImpl class implements the
 * IDataDistributionSsa interface.
 */
public class SsaDataDistributionImpl extends RMIddServer implements IDataDistributionSsa {

	private static final long serialVersionUID = 4461849162086933773L;

	/**
	 * Class Logger
	 */
	private static final Logger LOG = Logger.getLogger(SsaDataDistributionImpl.class);

	/** Instance of the SsaRmiWrapper class */
	public static final SsaRmiWrapper SSA_RMI_WRAPPER = new SsaRmiWrapper();

	/**
	 * Calls super's constructor.
	 * @throws RemoteException if the super constructor fails
	 */
	public SsaDataDistributionImpl() throws RemoteException{
		super();			
	}

	/**
	 * @return the SsaRmiWrapper used to reach the remote services
	 */
	public SsaRmiWrapper getSsaRmiWrapper() {		
		// Returns the single static wrapper, so every instance of this class shares one
		// SsaRmiWrapper; a subclass can override this getter to supply another.
		return SSA_RMI_WRAPPER;
	}

	@Override
	public final String doAsynchronousDownload(RetrievalBean retrievalBean, UserTO user)
			throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {
		LOG.info(new StringBuilder("Into SsaDataDistributionImpl.doAsynchronousDownload(").append(retrievalBean).append(",").append(user).append(")").toString());
		// The wrapper is fetched through the getter rather than the field so that an override in a
		// subclass takes effect here and in the three methods below.
		final String outputValue = doAsynchronousDownload(retrievalBean, user, this.getSsaRmiWrapper());		
		LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doAsynchronousDownload(").append(retrievalBean).append(",").append(user).append(") -> [").append(outputValue).append("]").toString());
		return outputValue;
	}

	@Override
	public final String doDirectDownload(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException, QuotaExceededException,
	AuthorizationException, RemoteException {
		LOG.info(new StringBuilder("Into SsaDataDistributionImpl.doDirectDownload(").append(retrievalBean).append(",").append(user).append(")").toString());
		final String returnLocation = doDirectDownload(retrievalBean, user, this.getSsaRmiWrapper());
		LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doDirectDownload(").append(retrievalBean).append(",").append(user).append(") -> [").append(returnLocation).append("]").toString());
		return returnLocation;
	}

	@Override
	public final List doQueryPostcards(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException, QuotaExceededException,
	AuthorizationException, RemoteException {
		LOG.info(new StringBuilder("Into SsaDataDistributionImpl.doQueryPostcards(").append(retrievalBean).append(",").append(user).append(")").toString());
		// The raw list is untyped; its elements are converted to strings below.
		final List urlList = doQueryPostcards(retrievalBean, user, this.getSsaRmiWrapper());

		List<String> outputList = null;

		// A null result stays null and is returned as null, while the end log reports it as 0
		// url(s); a non-null list, empty or not, yields a new list of strings.
		if (urlList != null) {
			outputList = new ArrayList<String>(urlList.size());

			if (urlList.size() != 0) {

				for (int k = 0; k < urlList.size(); k++) {
					// Each element is rendered with toString, so a null element would raise
					// NullPointerException; for example three URL objects become three strings in
					// the same order.
					outputList.add(urlList.get(k).toString());
				}
			} else {
				outputList = new ArrayList<String>(0);
			}
		}

		if (outputList != null) {
			LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doQueryPostcards(").append(retrievalBean).append(",").append(user).append(") -> [").append(outputList.size()).append(" url(s)]").toString());
		} else {
			LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doQueryPostcards(").append(retrievalBean).append(",").append(user).append(") -> [0 url(s)]").toString());
		}

		return outputList;
	}

	@Override
	public final float doQuerySize(RetrievalBean retrievalBean, UserTO user)
			throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {
		LOG.info(new StringBuilder("Into SsaDataDistributionImpl.doQuerySize(").append(retrievalBean).append(",").append(user).append(")").toString());
		// The float is returned exactly as the overload gives it; no rounding or unit conversion
		// happens here.
		final float returnValue = doQuerySize(retrievalBean, user,  this.getSsaRmiWrapper());

		LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doQuerySize(").append(retrievalBean).append(",").append(user).append(") -> [").append(returnValue).append("]").toString());
		return returnValue;
	}

	/**
	 * Changes the logging level.
	 * @throws RuntimeArchiveNestedException if any RuntimeException is raised during the execution
	 */
	@Override
	public final void doChangeLoggingLevelCommand(final String level) throws RemoteException {
		LOG.info("Into SsaDataDistributionImpl.doChangeLoggingLevelCommand()");

		try {
			// A new command is built on each call, and the level string is passed on as given,
			// with no check here.
			final esac.archive.ssa.dl.dd.cmd.ChangeLoggingLevelCommand changeLogginLevelCommand = new ChangeLoggingLevelCommand(level);
			changeLogginLevelCommand.execute();			
		} catch (final RuntimeException e) {
			LOG.error("Runtime Exception in SsaDataDistributionImpl.doChangeLoggingLevelCommand()", e);
			// Runtime failures are logged with their stack trace and rethrown wrapped in
			// RuntimeArchiveNestedException, so the end message below is logged only on success.
			throw new RuntimeArchiveNestedException(e);
		}

		LOG.info("End of SsaDataDistributionImpl.doChangeLoggingLevelCommand()");

	}	
}
