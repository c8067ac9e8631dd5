/*
 * Exposes a remote data-distribution service on top of an RMI base class. Every public operation
 * logs entry and exit, then passes the request and user through clearRequest and clearUser before
 * delegating. Those helpers rely on clear, which decrypts RSA-encrypted names and passwords with a
 * private key loaded once into a shared static decrypter. When decryption fails, clear keeps the
 * original text. Direct downloads whose data medium is LOOSE are handled here: a RequestProcessing
 * runs synchronously with the query manager installed by initializeQueryManagerInstance, and its
 * URL list becomes the result.
 */
package esac.archive.pla.dl.pladd.service;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.encryption.DecryptStrategy;
import esac.archive.absi.modules.common.encryption.RSADecryptStrategy;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.exceptions.RuntimeDataDistributionNestedException;
import esac.archive.absi.modules.dl.dd.requests.RequestProcessing;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.pla.dl.pladd.cmd.ChangeLoggingLevelCommand;
import esac.archive.pla.dl.pladd.core.PlaQueryManagerWrapper;
import esac.archive.pla.ifsd.model.actions.IDataDistributionPla;

import java.io.File;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class PlaDataDistributionImpl extends RMIddServer implements IDataDistributionPla {

	
	
	private static final long serialVersionUID = -4988691718257589102L;
	private static final Logger LOG = Logger.getLogger(PlaDataDistributionImpl.class);

	/**
	 * Class-path location of the private key, used only when the system property pla.private.key
	 * is unset; the constant also serves as the lock object guarding creation of decrypter.
	 */
	private static final String PRIVATE_KEY = "/esac/archive/pla/dl/pladd/test/privateKey.der";

	/**
	 * Created lazily on the first clear call and shared by all instances and threads. If creation
	 * throws, it stays null and the next call tries again.
	 */
	private static DecryptStrategy decrypter;

	/**
	 * One wrapper shared by every instance of this service.
	 */
	public static final PlaQueryManagerWrapper PLA_QUERY_MANAGER_WRAPPER = new PlaQueryManagerWrapper();

	public PlaDataDistributionImpl() throws RemoteException {
	}

	/**
	 * Installs the shared wrapper in the base class; doLooseDirectDownload reads it back through
	 * getQueryManagerInstance.
	 */
	public void initializeQueryManagerInstance() {
		this.setQueryManagerInstance(PLA_QUERY_MANAGER_WRAPPER);
	}

	@Override
	public final String doAsynchronousDownload(final RetrievalBean retrievalBean, final UserTO user)
			throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

		String username = null;
		if (user != null) {
			username = user.getUserName();
		}

		LOG.info("Into PlaDataDistributionImpl.doAsynchronousDownload(" + retrievalBean + "," + username + ")");

		// Logging uses the caller's original bean and name, while the base class receives the
		// decrypted copies.
		final String outputValue = super.doAsynchronousDownload(clearRequest(retrievalBean), clearUser(user));
		LOG.info("End of PlaDataDistributionImpl.doAsynchronousDownload(" + retrievalBean + "," + username + ") -> ["
				+ outputValue + "]");
		return outputValue;
	}

	@Override
	public final RetrievalResultbean doDirectDownload(final RetrievalBean retrievalBean, final UserTO user)
			throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

		String username = null;
		if (user != null) {
			username = user.getUserName();
		}

		// retrievalBean must be non-null, since its element set is read here before any
		// delegation.
		LOG.info("Into PlaDataDistributionImpl.doDirectDownload. Number of retrieval elements: "
				+ retrievalBean.getRetrievalElementSet().size());
		
		RetrievalResultbean retrievalResultBean = null;
		// The comparison ignores case, so "loose" also selects this path; a null medium goes to
		// the base class.
		if(retrievalBean.getDataMedium()!=null &&  retrievalBean.getDataMedium().equalsIgnoreCase("LOOSE")) {
			LOG.info("[PlaDataDistributionImpl.doDirectDownload] LOOSE direct download");
			retrievalResultBean = this.doLooseDirectDownload(clearRequest(retrievalBean), clearUser(user));
		}
		else {
			retrievalResultBean = super.doDirectDownload(clearRequest(retrievalBean), clearUser(user));
		}			
		// Counts returned links for the log line only, and stays zero when there is no result or
		// no location list.
		int rrBeanListSize = 0;
		if(retrievalResultBean != null){
			if(retrievalResultBean.getDataLocationsArray() != null){
				rrBeanListSize= retrievalResultBean.getDataLocationsArray().size();
			}
		}
		LOG.info("End of PlaDataDistributionImpl.doDirectDownload(" + retrievalBean + "," + username + ") -> ["
				+ rrBeanListSize + "] links returned");
		return retrievalResultBean;
	}



	/**
	 * Auxiliary method to do direct download in LOOSE mode for PLA products
	 * @param retrievalBean - Input retrieval bean containing the required products
	 * @param user - Input user
	 * @return the retrieval result holding the generated download URLs
	 * @throws RemoteServiceException
	 * @throws QuotaExceededException
	 * @throws AuthorizationException
	 * @throws RemoteException
	 */
	private RetrievalResultbean doLooseDirectDownload(final RetrievalBean retrievalBean, final UserTO user)
			throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {
		
		final String userName = user != null ? user.getUserName() : null;
	
		LOG.info("==========>Into PlaDataDistributionImpl.doLooseDirectDownload(" + retrievalBean + "," + userName + ")");
		
		RequestProcessing thisRP = null;
		// The result carries the request id so the caller can match it to its request, and the
		// user name is copied onto it.
		final RetrievalResultbean retrievalResultbean = new RetrievalResultbean(retrievalBean.getReqID());
		retrievalResultbean.setUserName(userName);
		
 		try {
 			// run is called on the current thread, so processing has finished before the
 			// proprietary status and URL list are read below.
 			thisRP = new RequestProcessing(retrievalBean, user, this.getQueryManagerInstance());
			thisRP.run();
			
			final int proprietaryStatus = thisRP.getProprietaryStatus();
			retrievalResultbean.setProprietaryStatus(proprietaryStatus);
			
			final ArrayList<URL> urlList=thisRP.getDirectDownloadURLList();
			
			//we only need to know if one at least has been generated
			if (urlList.size()!=0) {
				retrievalResultbean.setDataLocationsArray(urlList);
				retrievalResultbean.setErrorCode(RetrievalResultbean.PROCESS_OK);
			} else {
				// Even on failure an empty list is set rather than null, so callers can take its
				// size.
				final String errorMessage = "The URL list couldn't be created";
				retrievalResultbean.setErrorCode(RetrievalResultbean.PROBLEMS_IN_PROCESS);
				retrievalResultbean.setErrorMessage(errorMessage);
				retrievalResultbean.setDataLocationsArray(new ArrayList<URL>());
				LOG.error(errorMessage);
			}
			return retrievalResultbean;

		} catch (Exception e) {
			// A RuntimeDataDistributionNestedException is unwrapped, and the declared checked
			// exceptions it carries are rethrown as themselves. Anything else, including
			// exceptions from the setters above, is wrapped in RuntimeArchiveNestedException.
			if(e instanceof  RuntimeDataDistributionNestedException){
				final Exception nestedException = ((RuntimeDataDistributionNestedException)e).getNestedException();
				LOG.error("Exception while executing Loose Direct Download Request",nestedException);
				
				if (nestedException instanceof QuotaExceededException){
					throw (QuotaExceededException)nestedException;
				} else if (nestedException instanceof RemoteServiceException){
					throw (RemoteServiceException)nestedException;
				} else if (nestedException instanceof AuthorizationException){
					throw (AuthorizationException)nestedException;
				} else {
					LOG.error("Unexpected Exception while executing Loose Direct Download Request",nestedException);
					throw new RuntimeArchiveNestedException("Unexpected exception", nestedException);
				}
			} else {
				LOG.error("Unexpected Exception while executing Loose Direct Download Request",e);
				throw new RuntimeArchiveNestedException("Unexpected exception", e);
			}
		}
	}
	
	@Override
	public final RetrievalResultbean doQueryPostcards(final RetrievalBean retrievalBean, final UserTO user)
			throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

		String username = null;
		if (user != null) {
			username = user.getUserName();
		}

		LOG.info("Into PlaDataDistributionImpl.doQueryPostcards(" + retrievalBean + "," + username + ")");

		final RetrievalResultbean retrievalResultBean = super.doQueryPostcards(clearRequest(retrievalBean), clearUser(user));
		int rrBeanListSize = 0;
		if(retrievalResultBean != null){
			if(retrievalResultBean.getDataLocationsArray()!=null){
				rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
			}			
		}
		LOG.info("End of PlaDataDistributionImpl.doQueryPostcards(" + retrievalBean + "," + username + ") -> ["
				+ rrBeanListSize + "] links returned");
		return retrievalResultBean;
	}

	@Override
	public final float doQuerySize(final RetrievalBean retrievalBean, final UserTO user)
			throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

		String username = null;
		if (user != null) {
			username = user.getUserName();
		}

		LOG.info("Into PlaDataDistributionImpl.doQuerySize(" + retrievalBean + "," + username + ")");

		final float returnValue = super.doQuerySize(clearRequest(retrievalBean), clearUser(user));
		LOG.info("End of PlaDataDistributionImpl.doQuerySize(" + retrievalBean + "," + username + ") -> [" + returnValue
				+ "]");

		return returnValue;
	}

	/**
	 * Text in clear: a client may send the user's name and password RSA-encrypted (Base64) with
	 * the public key /esac/archive/pla/dl/pladd/test/publicKey.der, as TestDataDistribution does;
	 * they are decrypted with its private key (the class-path resource privateKey.der next to it,
	 * or the file -Dpla.private.key). A text that does not decrypt is taken as it comes.
	 */
	private static String clear(final String text) {
		if (text == null) {
			return null;
		}
		try {
			// Only creation of decrypter is locked; the decrypt call itself runs outside the lock
			// on the shared instance.
			synchronized (PRIVATE_KEY) {
				if (decrypter == null) {
					// A file path given in pla.private.key takes precedence over the class-path
					// resource and is turned into a file URL.
					final String location = System.getProperty("pla.private.key");
					decrypter = new RSADecryptStrategy(location != null ? new File(location).toURI().toURL()
						: PlaDataDistributionImpl.class.getResource(PRIVATE_KEY));
				}
			}
			return decrypter.decrypt(text);
		} catch (final Exception e) {
			// Any exception, whether from loading the key or from decrypting, returns the input
			// unchanged, so plain text passes straight through.
			return text;
		}
	}

	/**
	 * Builds a new UserTO instead of altering the caller's object, copying each attribute entry by
	 * key.
	 */
	private static UserTO clearUser(final UserTO user) {
		if (user == null) {
			return null;
		}
		final UserTO clearUser = new UserTO();
		for (final Object key : user.getAttributes().keySet()) {
			clearUser.setAttribute(key, user.getAttribute(key));
		}
		clearUser.setUserName(clear(user.getUserName()));
		final String password = clear(user.getPassword());
		// The password is set explicitly only when decryption produced different text; a null or
		// unchanged password is not set here.
		if (password != null && !password.equals(user.getPassword())) {
			clearUser.setPassword(password);
		}
		return clearUser;
	}

	/** The request with the user's name in clear. */
	private static RetrievalBean clearRequest(final RetrievalBean retrievalBean) {
		final String userName = clear(retrievalBean.getUserName());
		// A null or unchanged name returns the very same bean, so a plain-text request is passed
		// on untouched.
		if (userName == null || userName.equals(retrievalBean.getUserName())) {
			return retrievalBean;
		}
		// The copy receives the request id, compression and element set through the constructor,
		// then the five fields set below from the original.
		final RetrievalBean clearBean = new RetrievalBean(retrievalBean.getReqID(), userName,
			retrievalBean.getCompression(), retrievalBean.getRetrievalElementSet());
		clearBean.setEmail(retrievalBean.getEmail());
		clearBean.setDataMedium(retrievalBean.getDataMedium());
		clearBean.setCalculateSize(retrievalBean.getCalculateSize());
		clearBean.setBatchNumber(retrievalBean.getBatchNumber());
		clearBean.setTotalBatches(retrievalBean.getTotalBatches());
		return clearBean;
	}

	@Override
	public final void doChangeLoggingLevelCommand(final String level) throws RemoteException {

		LOG.info("Into PlaDataDistributionImpl.doChangeLoggingLevelCommand()");

		try {

			// A RuntimeException from building or executing the command is logged and rethrown
			// wrapped in RuntimeArchiveNestedException.
			final ChangeLoggingLevelCommand changeLogginLevelCommand = new ChangeLoggingLevelCommand(level);
			changeLogginLevelCommand.execute();

			LOG.info("End of PlaDataDistributionImpl.doChangeLoggingLevelCommand()");
		} catch (final RuntimeException e) {
			LOG.error("Runtime Exception in PlaDataDistributionImpl.doChangeLoggingLevelCommand()", e);

			throw new RuntimeArchiveNestedException(e);
		}
	}

}
