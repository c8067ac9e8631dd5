/*
 * Entry points of the data-distribution server: static setup that loads the XML configuration
 * named on the command line and installs a security manager, plus request methods for direct
 * download, FTP shopping basket, size estimation and postcards. Each request method checks or
 * adjusts the RetrievalBean, sets its data medium and hands it to RequestProcessing. Only the
 * shopping-basket path runs that on its own thread; the others call run() inline and read its
 * result fields afterwards. The unchecked SDRuntimeException types thrown by RequestProcessing are
 * mapped back to the checked SDException types the methods declare.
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
	private static final Integer MAX_RESULTS = new Integer(300);
	//Getting configuration properties for environment or server subclases
	public static Properties environmentDefs;

	public RMIddServer() throws RemoteException {	
			
		
	}
	
		
	/**
	 * Scans the arguments for -xmlconfig, parses the file after it, stores its properties and
	 * passes them to Utils.propertiesDefinition; without a parsed file the process exits.
	 */
	public static void readEnvironment(String args[]) {
		try {	
			logger.info("Server starting ......");
			
		
			ParseEnvironment environment = null;
			Properties props = null;
	
	
			//Reads the configuration from the xml configuration file given with -xmlconfig
			for (int i = 0; i < args.length; i++) {
				
	
				// args[i++ + 1] reads the argument after the flag and moves i onto it, so the
				// loop's own increment skips the path: for {"-xmlconfig", "conf.xml"}, i=0
				// matches, args[1] is parsed and the loop ends at i=2. A trailing flag with no
				// path throws out of bounds, is caught and leaves environment null. If the flag
				// appears twice, the later file wins.
				if (args[i].trim().equals("-xmlconfig")) {
					try {
						environment = new ParseEnvironment(args[i++ + 1]);
						props = environment.getProperties();
					} catch (Exception e) {
						    e.printStackTrace();
						    environment = null;
						    continue;
					} 
					// If parsing failed, environment is null and these lines are skipped, so the
					// exit check below stops the server.
					environmentDefs = environment.getProperties();
					Utils.propertiesDefinition(environmentDefs);
	
				}
				
	
			}
	
			if (environment == null) {
				System.out
					.println("You must provide an xmlconfig file with the option -xmlconfig");
				// The exit status is 0 even for this error.
				System.exit(0);
			}
	
		} catch (Exception ex) {
			// Other failures, such as one thrown by Utils.propertiesDefinition, are only printed
			// and the method returns normally.
			ex.printStackTrace();
	
		}
	
	}
	
	public static void securityAndPorts() {
	
		// Installs the RMI security manager only when none is set, so an existing one is kept.
		if (System.getSecurityManager() == null)
			System.setSecurityManager(new RMISecurityManager());
	
	
	} 

	//Direct Download
	public String doDirectDownload(RetrievalBean retrievalBean, RMIWrapper rmiWrapper) throws InvalidDataSDException, MissingDataSDException,
					EmptyResultSDException, MaxResultsExceededSDException , ConnectionSDException, UnexpectedRuntimeSDException, RemoteException{

		// Runs the request inline on the caller's thread, so the exceptions thrown by
		// RequestProcessing arrive in the catch below.
		logger.debug("doDirectDownload implementation");
		
		if (retrievalBean == null){
			  throw new InvalidDataSDException("Null RetrievalBean");
		}
		//--------------------------------///
		retrievalBean.setDataMedium("DIRECT");
		// ---------------------------------///	
		try{
					
			// The bean's medium was forced to DIRECT above, which sends run() to its single-URL
			// branch; the caller's bean is changed, not copied.
			RequestProcessing thisRP = new RequestProcessing(retrievalBean, rmiWrapper);
			thisRP.run();
			logger.info("Size in the Process Client: " + thisRP.getSize());
			
			URL url = thisRP.getDirectDownloadURL();
			
		
			// run() returns normally even when building the file failed, leaving the URL null, so
			// that case is detected here.
			if (url == null){
				logger.error("The tar file couldn't be created");
				throw new EmptyResultSDException("The tar file couldn't be created");
			}
			logger.info(url.toString());
			
			return url.toString();
				
			}catch (Exception exc){
							
				logger.error("Exception while executing Direct Download Request", exc);
				
				// The EmptyResultSDException thrown above is caught here too and, matching none of
				// the runtime types, leaves as UnexpectedRuntimeSDException with its message. An
				// EmptyResultSDRuntimeException is replaced with a fixed message instead of its
				// own.
				if (exc instanceof InvalidDataSDRuntimeException){throw new InvalidDataSDException(exc.getMessage());}
				if (exc instanceof MissingDataSDRuntimeException){throw new MissingDataSDException(exc.getMessage());}	
				if (exc instanceof EmptyResultSDRuntimeException ){
					throw new EmptyResultSDException("RMIddServer: Empty Result Exception");	
				}
				if (exc instanceof ConnectionSDRuntimeException){throw new ConnectionSDException(exc.getMessage());}
				if (exc instanceof MaxResultsExceededSDRuntimeException){throw new MaxResultsExceededSDException(exc.getMessage());}
				if (exc instanceof RemoteException){throw new RemoteException(exc.getMessage());}
				else {
					logger.error("Exception Not Found: ",exc);		
					throw new UnexpectedRuntimeSDException(exc.getMessage());		
				}
								
					}
	
	}

	
	/**
	 * Shipping products to Shopping basket FTP
	 */
	public String doShoppingBasket(RetrievalBean retrievalBean, RMIWrapper rmiWrapper) throws InvalidDataSDException, MissingDataSDException, 
            		EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException, RemoteException{
		
		
		// Returns as soon as the worker thread is started; the returned key is user name plus
		// request number, the same key RequestProcessing uses in its mails.
		logger.debug("doShoppingBasket implementation");
		
		if (retrievalBean == null){
		  throw new MissingDataSDException("Null RetrievalBean for Shopping Basket " +
			 "Request-> Input Details cannot be empty");
		}
		try{
		
			retrievalBean.setDataMedium("FTP");

			logger.info("***** "+retrievalBean.toString());

//non sequential
			Thread shoppingBasketThread = new Thread(new RequestProcessing(retrievalBean, rmiWrapper));
			shoppingBasketThread.start();
	
			int reqIdint=retrievalBean.getReqID();	

			String userName=retrievalBean.getUserName();
			// This check runs after the thread has started, so the request is already being
			// processed when MissingDataSDException is thrown.
			if (userName == null){
			  	throw new MissingDataSDException("Missing Data: user name");
			}
			String reqId = userName+reqIdint;
			
			return reqId;
		}catch (Exception exc){

			logger.error("Exception while executing Shopping Basket Request", exc);
			
			// Checked and unchecked versions of the same error both map to the checked type,
			// keeping the message.
			if ((exc instanceof InvalidDataSDException)  || (exc instanceof InvalidDataSDRuntimeException)){
				throw new InvalidDataSDException(exc.getMessage());
			}
			if ((exc instanceof MissingDataSDException)  || (exc instanceof MissingDataSDRuntimeException)){
				throw new MissingDataSDException(exc.getMessage());
			}	
			if ((exc instanceof EmptyResultSDException)  || (exc instanceof EmptyResultSDRuntimeException)){
				logger.error("RMIddServer: Empty Result Exception");
				throw new EmptyResultSDException(exc.getMessage());	
			}
			if (exc instanceof ConnectionSDRuntimeException){
				throw new ConnectionSDException(exc.getMessage());
			}
				if (exc instanceof MaxResultsExceededSDRuntimeException){
					throw new MaxResultsExceededSDException(exc.getMessage());
				}
				if (exc instanceof RemoteException){
					throw new RemoteException(exc.getMessage());
				}
				else {		
					throw new UnexpectedRuntimeSDException(exc.getMessage());
				}

			}

	}

	
	//size calculation
		public float doQuerySize(RetrievalBean retrievalBean) throws InvalidDataSDException, MissingDataSDException,
		EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, 
		UnexpectedRuntimeSDException, RemoteException{
			
			if (retrievalBean == null){
				  throw new InvalidDataSDException("Null RetrievalBean");
			}
			//--------------------------------///
			retrievalBean.setDataMedium("FTP");
			// Size-only mode makes run() return right after translation, so nothing is built or
			// logged; no RMIWrapper is passed to RequestProcessing.
			retrievalBean.setCalculateSize(true);
			// ---------------------------------///	
			try{
						
				RequestProcessing thisRP = new RequestProcessing(retrievalBean);
				// Inline run, so the size read next is the one run() has just stored.
				thisRP.run();
				logger.info("Size in the Process Client: " + thisRP.getSize());
				return thisRP.getSize();
				
	
				
				}catch (Exception exc){
							
					logger.error("Exception while executing Query Size Request", exc);
					
					// Same mapping as in doShoppingBasket: checked and unchecked forms of an error
					// leave as the checked type with the original message.
					if ((exc instanceof InvalidDataSDException) || (exc instanceof InvalidDataSDRuntimeException)){
						throw new InvalidDataSDException(exc.getMessage());
					}
					if ((exc instanceof MissingDataSDException) || (exc instanceof MissingDataSDRuntimeException)){
						throw new MissingDataSDException(exc.getMessage());
					}	
					if ((exc instanceof EmptyResultSDException) || (exc instanceof EmptyResultSDRuntimeException)){
						throw new EmptyResultSDException(exc.getMessage());	
					}
					if (exc instanceof ConnectionSDRuntimeException){
						throw new ConnectionSDException(exc.getMessage());
					}
					if (exc instanceof MaxResultsExceededSDRuntimeException){
						throw new MaxResultsExceededSDException(exc.getMessage());
					}
					if (exc instanceof RemoteException){
						throw new RemoteException(exc.getMessage());
					}
					else {
										
						throw new UnexpectedRuntimeSDException(exc.getMessage());		
					}
									
									
								}
		
		}
		
		//postcards, delivered as a list of direct download URLs
		public List doQueryPostcards(RetrievalBean retrievalBean, RMIWrapper rmiWrapper) throws InvalidDataSDException, 
				MissingDataSDException, EmptyResultSDException, MaxResultsExceededSDException, 
				ConnectionSDException, UnexpectedRuntimeSDException, RemoteException{
			// Tags every element as a postcard retrieval, then runs a LOOSE request inline and
			// returns the URL list that RequestProcessing builds.
			logger.debug("doQueryPostcards implementation");
			
			if (retrievalBean == null){
				  throw new InvalidDataSDException("Null RetrievalBean");
			}

			HashSet retrievalElementSetOld = retrievalBean.getRetrievalElementSet();
			
			// A null or empty element set is rejected before any processing or logging.
			if ((retrievalElementSetOld == null) || (retrievalElementSetOld.size() == 0)){
			  throw new InvalidDataSDException("Null or empty RetrievalElementSet");
			}

			HashSet retrievalElementSetNew = new HashSet();
			Iterator it = retrievalElementSetOld.iterator();
			while (it.hasNext()) {
				RetrievalElement retrievalElement = (RetrievalElement) it.next();
				if (retrievalElement==null){
				  throw new InvalidDataSDException("Null RetrievalElement");
				}

				// setValue changes the caller's elements in place; the new set holds the same
				// objects.
				retrievalElement.setValue("retrievalType", "postcard");
				retrievalElementSetNew.add(retrievalElement);
			}

			int reqId = retrievalBean.getReqID();
			String userName = retrievalBean.getUserName();
			String compression = retrievalBean.getCompression();
			if ((userName == null) || (compression== null)){
				throw new MissingDataSDException("Missing Data:userName or compression");
			}
			// The new bean is built from these four values only; other settings of the original
			// bean are not copied to it.
			RetrievalBean newRetrievalBean = new RetrievalBean(reqId, userName, 
					compression, retrievalElementSetNew);
			
			//LOOSE
			newRetrievalBean.setDataMedium("LOOSE");
			
			try{
				RequestProcessing thisRP = new RequestProcessing(newRetrievalBean, rmiWrapper);
				thisRP.run();

				// A size of 0 means the translator found no files; this is checked before the URL
				// list.
				if (thisRP.getSize() == 0){
					logger.warn("There are no products under this specification");
					throw new EmptyResultSDException("There are no products under this specification");
				}
				ArrayList urlList = thisRP.getDirectDownloadURLList();

				// The list stays empty when the LOOSE branch failed, since run() then returns
				// without replacing it.
				if (urlList.size() == 0){
					logger.error("The URL list couldn't be created");
					throw new EmptyResultSDException("The URL list couldn't be created");
				}
				logger.info(urlList.toString());
				return urlList;
				
				}catch (Exception exc){
								
					// Unlike doDirectDownload, the checked types thrown above are matched too, so
					// both EmptyResultSDExceptions leave with their own messages.
					if ((exc instanceof InvalidDataSDException)  || (exc instanceof InvalidDataSDRuntimeException)){
						throw new InvalidDataSDException(exc.getMessage());
					}
					if ((exc instanceof MissingDataSDException) || (exc instanceof MissingDataSDRuntimeException)){
						throw new MissingDataSDException(exc.getMessage());
					}
					if ((exc instanceof EmptyResultSDException)  || (exc instanceof EmptyResultSDRuntimeException)){
						logger.error("RMIddServer: Empty Result Exception", exc);
						throw new EmptyResultSDException(exc.getMessage());	
					}
					if (exc instanceof ConnectionSDRuntimeException){
						throw new ConnectionSDException(exc.getMessage());
					}
					if (exc instanceof MaxResultsExceededSDRuntimeException){
						throw new MaxResultsExceededSDException(exc.getMessage());
					}
					if (exc instanceof RemoteException){
						throw new RemoteException(exc.getMessage());
					}
					else {									
						throw new UnexpectedRuntimeSDException(exc.getMessage());		
					}
									
									
				}
			}
			
	}
