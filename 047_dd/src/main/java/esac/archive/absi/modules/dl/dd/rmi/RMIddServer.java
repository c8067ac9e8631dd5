/*
 * Takes data-retrieval requests as a RetrievalBean, sets a data medium on each (DIRECT, FTP or
 * LOOSE) and passes it to RequestProcessing, which either runs on the calling thread or is started
 * on a new thread. Two static helpers handle setup: readEnvironment loads properties from the file
 * given after -xmlconfig into the shared environmentDefs and passes them to Utils, and
 * securityAndPorts installs an RMI security manager when none is set. Each request method catches
 * what processing throws and rethrows the matching checked SD exception, wrapping anything
 * unmatched in UnexpectedRuntimeSDException.
 */
package esac.archive.absi.modules.dl.dd.rmi;

import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.exceptions.ConnectionSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.EmptyResultSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.InvalidDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MaxResultsExceededSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MissingDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.requests.RequestProcessing;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;

import java.io.Serializable;
import java.net.URL;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class RMIddServer implements Serializable {

	static Logger logger = Logger.getLogger(RMIddServer.class);

	private final static Integer MAX_RESULTS = new Integer(300);

	/**
	 * Set by readEnvironment from the parsed config file and shared by the whole JVM; it stays
	 * null until some -xmlconfig file parses successfully.
	 */
	public static Properties environmentDefs;

	/**
	 * Creates a new instance of RMIddServer
	 */
	public RMIddServer() throws RemoteException {
	}

	/**
	 * It reads the environment xmlConfig file given with the -xmlconfig
	 * command line option
	 * 
	 */
	public static void readEnvironment(String[] args) {
		try {
			logger.info("Server starting ......");

			ParseEnvironment environment = null;
			Properties props = null;
			// Every -xmlconfig occurrence is handled in turn, so a second one replaces
			// environmentDefs. If a later file fails to parse, environment goes back to null and
			// the exit below runs even though an earlier file loaded.
			for (int i = 0; i < args.length; i++) {
				if (args[i].trim().equals("-xmlconfig")) {
					try {
						// The post-increment skips the file name argument on the next pass. A
						// trailing -xmlconfig with no file name makes args[i + 1] throw, and the
						// catch below handles that.
						environment = new ParseEnvironment(args[(i++) + 1]);
						props = environment.getProperties();
					} catch (Exception e) {
						e.printStackTrace();
						environment = null;
						// Stops the scan at the first failure, leaving environment null for the
						// check below.
						break;
					}
					// Reached only when parsing succeeded.
					environmentDefs = environment.getProperties();
					// Passes the loaded properties on to Utils for use elsewhere.
					Utils.propertiesDefinition(environmentDefs);
				}
			}
			// Reached if no -xmlconfig option was given or one could not be loaded. The JVM then
			// exits with status 0.
			if (environment == null) {

				System.out.println("You must provide an xmlconfig file with the option -xmlconfig");
				System.exit(0);
			}
		} catch (Exception e) {
			// Catches only failures outside the inner try, such as one from Utils. The method then
			// returns normally, and environmentDefs may already be set.
			e.printStackTrace();
		}
	}

	/**
	 * Installs an RMISecurityManager only when no security manager is present, so one set earlier
	 * is kept.
	 */
	public static void securityAndPorts() {

		if (System.getSecurityManager() == null) {
			System.setSecurityManager(new RMISecurityManager());
		}

	}

	/**
	 * Executes a request for downloading data.
	 * 
	 * @param retrievalBean
	 *            The input parameters for the request.
	 * @param rmiWrapper
	 *            The RMI wrapper passed to the request processing.
	 * 
	 * @return The URL of the data tar file.
	 */
	public String doDirectDownload(RetrievalBean retrievalBean, RMIWrapper rmiWrapper) throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {

		logger.debug("doDirectDownload implementation");
		if (retrievalBean == null) {
			throw new InvalidDataSDException("Null RetrievalBean");
		}
		// Sets the medium on the caller's own bean, so the caller sees the change after the call.
		retrievalBean.setDataMedium("DIRECT");

		try {
			RequestProcessing thisRP = new RequestProcessing(retrievalBean, rmiWrapper);

			// Runs the processing synchronously on the calling thread, so size and URL are ready
			// when run returns.
			thisRP.run();
			logger.info("Size in the Process Client: " + thisRP.getSize());
			URL url = thisRP.getDirectDownloadURL();
			if (url == null) {
				logger.error("The tar file couldn't be created");
				// Thrown inside the try; the catch below maps it back to EmptyResultSDException.
				throw new EmptyResultSDException("The tar file couldn't be created");
			}
			logger.info(url.toString());
			return url.toString();
		} catch (Exception exc) {
			logger.error("Exception while executing Direct Download Request", exc);
			if (exc instanceof InvalidDataSDRuntimeException) {
				throw new InvalidDataSDException(exc.getMessage());
			} else if (exc instanceof MissingDataSDRuntimeException) {
				throw new MissingDataSDException(exc.getMessage());
			} else if (exc instanceof EmptyResultSDException || exc instanceof EmptyResultSDRuntimeException) {
				// The original message is replaced with fixed text here, so the "tar file couldn't
				// be created" text reaches only the log.
				throw new EmptyResultSDException("RMIddServer: Empty Result Exception");
			} else if (exc instanceof ConnectionSDRuntimeException) {
				throw new ConnectionSDException(exc.getMessage());
			} else if (exc instanceof MaxResultsExceededSDRuntimeException) {
				throw new MaxResultsExceededSDException(exc.getMessage());
			} else if (exc instanceof RemoteException) {
				// A new RemoteException is built from the message alone, so the caller loses the
				// original cause and stack trace, which survive only in the log above.
				throw new RemoteException(exc.getMessage());
			} else {
				logger.error("Exception Not Found: ", exc);
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}
	}

	/**
	 * Starts a shopping basket request in a background thread.
	 * 
	 * @param retrievalBean
	 *            The input parameters for the request.
	 * @param rmiWrapper
	 *            The RMI wrapper passed to the request processing.
	 * 
	 * @return The request id, built from the user name and the request number.
	 */
	public String doShoppingBasket(RetrievalBean retrievalBean, RMIWrapper rmiWrapper) throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {

		logger.debug("doShoppingBasket implementation");
		if (retrievalBean == null)
			throw new MissingDataSDException("Null RetrievalBean for Shopping Basket Request-> Input Details cannot be empty");

		try {
			// Sets the medium inside the try, unlike doDirectDownload, but still on the caller's
			// bean.
			retrievalBean.setDataMedium("FTP");
			logger.info("***** " + retrievalBean.toString());

			// The request is started before the user name is checked. A null user name therefore
			// makes the caller receive MissingDataSDException while the background request keeps
			// running.
			Thread thread = new Thread(new RequestProcessing(retrievalBean, rmiWrapper));
			thread.start();
			int reqIdint = retrievalBean.getReqID();
			String userName = retrievalBean.getUserName();
			if (userName == null) {
				throw new MissingDataSDException("Missing Data: user name");
			}
			// The id is the user name followed directly by the request number, for example "guest"
			// and 42 give "guest42".
			String reqId = userName + reqIdint;
			return reqId;
		} catch (Exception exc) {
			logger.error("Exception while executing Shopping Basket Request", exc);
			if (exc instanceof InvalidDataSDException || exc instanceof InvalidDataSDRuntimeException) {
				throw new InvalidDataSDException(exc.getMessage());
			} else if (exc instanceof MissingDataSDException || exc instanceof MissingDataSDRuntimeException) {
				throw new MissingDataSDException(exc.getMessage());
			} else if (exc instanceof EmptyResultSDException || exc instanceof EmptyResultSDRuntimeException) {
				logger.error("RMIddServer: Empty Result Exception");
				throw new EmptyResultSDException(exc.getMessage());
			} else if (exc instanceof ConnectionSDRuntimeException) {
				throw new ConnectionSDException(exc.getMessage());
			} else if (exc instanceof MaxResultsExceededSDRuntimeException) {
				throw new MaxResultsExceededSDException(exc.getMessage());
			} else if (exc instanceof RemoteException) {
				throw new RemoteException(exc.getMessage());
			} else {
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}
	}

	/**
	 * Executes a request for querying the size.
	 * 
	 * @param retrievalBean
	 *            The input parameters for the request.
	 * 
	 * @return The size of the requested data.
	 */
	public float doQuerySize(RetrievalBean retrievalBean) throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {

		if (retrievalBean == null)
			throw new InvalidDataSDException("Null RetrievalBean");

		retrievalBean.setDataMedium("FTP");
		// The size flag is set on the caller's bean before processing, along with the FTP medium.
		retrievalBean.setCalculateSize(true);

		try {
			// Built without an RMIWrapper, unlike the other request methods.
			RequestProcessing thisRP = new RequestProcessing(retrievalBean);
			thisRP.run();
			logger.info("Size in the Process Client: " + thisRP.getSize());
			// The float size from processing is returned unchanged, and zero is returned as zero
			// rather than as an empty-result error.
			return thisRP.getSize();
		} catch (Exception exc) {
			logger.error("Exception while executing Query Size Request", exc);
			
			if (exc instanceof InvalidDataSDException || exc instanceof InvalidDataSDRuntimeException) {
				throw new InvalidDataSDException(exc.getMessage());
			} else if (exc instanceof MissingDataSDException || exc instanceof MissingDataSDRuntimeException) {
				throw new MissingDataSDException(exc.getMessage());
			} else if (exc instanceof EmptyResultSDException || exc instanceof EmptyResultSDRuntimeException) {
				throw new EmptyResultSDException(exc.getMessage());
			} else if (exc instanceof ConnectionSDRuntimeException) {
				throw new ConnectionSDException(exc.getMessage());
			} else if (exc instanceof MaxResultsExceededSDRuntimeException) {
				throw new MaxResultsExceededSDException(exc.getMessage());
			} else if (exc instanceof RemoteException) {
				throw new RemoteException(exc.getMessage());
			} else {
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}
	}

	/**
	 * Executes a request for downloading postcards.
	 * 
	 * @param retrievalBean
	 *            The input parameters for the request.
	 * @param rmiWrapper
	 *            The RMI wrapper passed to the request processing.
	 * 
	 * @return The list of postcard URLs.
	 */

	public List doQueryPostcards(RetrievalBean retrievalBean, RMIWrapper rmiWrapper)
			 throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {

		logger.debug("doQueryPostcards implementation");
		if (retrievalBean == null) {
			throw new InvalidDataSDException("Null RetrievalBean");
		}
		// set postcard retrievalType
		HashSet retrievalElementSetOld = retrievalBean.getRetrievalElementSet();
		// CHECK FOR RETRIEVAL ELEMENTS SET
		if (retrievalElementSetOld == null || retrievalElementSetOld.size() == 0) {
			// An empty or missing element set is rejected before any element is touched or
			// processing starts.
			throw new InvalidDataSDException("Null or empty RetrievalElementSet");
		}
		// Collects the same element objects as the caller's set, not copies of them.
		HashSet retrievalElementSetNew = new HashSet();
		for (Iterator it = retrievalElementSetOld.iterator(); it.hasNext();) {
			RetrievalElement retrievalElement = (RetrievalElement) it.next();
			// A null element aborts the call, but elements visited before it have already been
			// changed to postcard type.
			if (retrievalElement == null) {
				throw new InvalidDataSDException("Null RetrievalElement");
			}
			// Changes the caller's element in place, so the caller's original set also carries
			// retrievalType postcard afterwards.
			retrievalElement.setValue("retrievalType", "postcard");
			retrievalElementSetNew.add(retrievalElement);
		}
		
		// new RetrievalBean
		int reqId = retrievalBean.getReqID();
		String userName = retrievalBean.getUserName();
		String compression = retrievalBean.getCompression();
		if (userName == null || compression == null) {
			throw new MissingDataSDException("Missing Data:userName or compression");
		}
		// The new bean takes only the request id, user name, compression and the postcard element
		// set. Any other settings on the caller's bean are not carried over.
		RetrievalBean newRetrievalBean = new RetrievalBean(reqId, userName, compression, retrievalElementSetNew);
		// LOOSE is set on the new bean only, so the caller's bean keeps its own medium here.
		newRetrievalBean.setDataMedium("LOOSE");
		try {
			RequestProcessing thisRP = new RequestProcessing(newRetrievalBean, rmiWrapper);
			thisRP.run();
			// A size of zero is treated as no matching products. The exception is thrown inside
			// the try and comes back out of the catch as EmptyResultSDException with the same
			// message.
			if(thisRP.getSize() == 0) {
				logger.warn("There are no products under this specification");
				throw new EmptyResultSDException("There are no products under this specification");
			}
			
			// If this returned null, the size call below would throw NullPointerException, which
			// the catch turns into UnexpectedRuntimeSDException.
			ArrayList urlList = thisRP.getDirectDownloadURLList();
			if (urlList.size() == 0) {
				logger.error("The URL list couldn't be created");
				throw new EmptyResultSDException("The URL list couldn't be created");
			}
			logger.info(urlList.toString());
			return urlList;
		} catch (Exception exc) {
			// Unlike the other request methods, this catch logs only empty-result cases. Every
			// other case is rethrown without a log entry from this method.
			if (exc instanceof InvalidDataSDException || exc instanceof InvalidDataSDRuntimeException) {
				throw new InvalidDataSDException(exc.getMessage());
			} else if (exc instanceof MissingDataSDException || exc instanceof MissingDataSDRuntimeException) {
				throw new MissingDataSDException(exc.getMessage());
			} else if (exc instanceof EmptyResultSDException || exc instanceof EmptyResultSDRuntimeException) {
				logger.error("RMIddServer: Empty Result Exception", exc);
				throw new EmptyResultSDException(exc.getMessage());
			} else if (exc instanceof ConnectionSDRuntimeException) {
				throw new ConnectionSDException(exc.getMessage());
			} else if (exc instanceof MaxResultsExceededSDRuntimeException) {
				throw new MaxResultsExceededSDException(exc.getMessage());
			} else if (exc instanceof RemoteException) {
				throw new RemoteException(exc.getMessage());
			} else {
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}
	}
}
