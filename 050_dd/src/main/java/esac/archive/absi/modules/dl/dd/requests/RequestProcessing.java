/*
 * Carries out one data-distribution request described by a RetrievalBean, either inline through
 * run() or on its own thread through start(). run() records a Working log row through the
 * RMIWrapper, has a RequestTranslator resolve the requested elements into files, then delivers
 * them by medium: an FTP tar file plus e-mail, one direct-download URL, or a list of
 * direct-download URLs. Results are left in fields (size, the direct-download URL or the URL list)
 * for the caller to read once run() has returned. The log row is then updated to Finished, or to
 * Failed when translation or file creation fails. In size-only mode run() stops after the
 * translator and only sets size.
 */
package esac.archive.absi.modules.dl.dd.requests;

import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.conf.Media;
import esac.archive.absi.modules.dl.dd.dbase.QueryBeanFactory;
import esac.archive.absi.modules.dl.dd.exceptions.ConnectionSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.EmptyResultSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.InvalidDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MaxResultsExceededSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MissingDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.rmi.RMIWrapper;
import esac.archive.absi.modules.dl.dd.util.ExportUtils;
import esac.archive.absi.modules.dl.dd.util.SystemUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class RequestProcessing implements Runnable {

		static Logger logger = Logger.getLogger(RequestProcessing.class);
		public RetrievalBean retrievalBean;
		/**
		 * Null when the one-argument constructor is used, as the size-only caller does; the log
		 * calls in run() are skipped in size-only mode.
		 */
		public RMIWrapper rmiWrapper;
		public HashSet totalFilesCopied = new HashSet();
		/**
		 * Written by run() from the translator or from SystemUtils.calculateSize; callers read it
		 * through getSize() after run() returns.
		 */
		public float size;
		/**
		 * Set only in the DIRECT branch of run(); it stays null when building the download file
		 * failed, which the direct-download caller treats as an empty result.
		 */
		private URL directDownloadURL;
		private HashSet directDownloadURLSet = new HashSet();
		/**
		 * Replaced only in the LOOSE branch of run(); for other media, or when that branch fails,
		 * it stays the empty list created here.
		 */
		private ArrayList directDownloadURLList = new ArrayList();
		
// Thread stuff		
		private volatile Thread blinker;
		
		public RequestProcessing(RetrievalBean retrievalBean) {
			this.retrievalBean = retrievalBean;
		}
		
		public RequestProcessing(RetrievalBean retrievalBean, RMIWrapper rmiWrapper) {
			this.rmiWrapper = rmiWrapper;
			this.retrievalBean = retrievalBean;
		}
		
		/**
		 * Runs run() on a new thread and keeps that thread in blinker; exceptions thrown by run()
		 * then end that thread instead of reaching the caller of start().
		 */
		public void start() {
			blinker = new Thread(this);
			blinker.start();
		}
		
		/**
		 * Only clears the thread reference; it does not interrupt the thread.
		 */
		public void stop() {
			blinker = null;
		}
		
// Thread stuff - end
		
		
		public void setTotalFilesCopied(HashSet hashSet) {
			this.totalFilesCopied = hashSet;
		}
		
		public float getSize() {
			return this.size;
		}
		
		public void setSize(float size) {
			this.size = size;
		}
		
		public URL getDirectDownloadURL() {
			return directDownloadURL;
		}
		
		public void setDirectDownloadURL(URL url) {
			this.directDownloadURL = url;
		}
		
		public HashSet getDirectDownloadURLSet() {
			return this.directDownloadURLSet;
		}
		
		public ArrayList getDirectDownloadURLList() {
			return this.directDownloadURLList;
		}
		
		public void setDirectDownloadURLSet(HashSet urlHashSet) {
			this.directDownloadURLSet = urlHashSet;
		}
		
		public void setDirectDownloadURLList(ArrayList arrayList) {
			this.directDownloadURLList = arrayList;
		}
		
		/**
		 * Adds to the set; a URL already present is kept once, as HashSet holds no duplicates.
		 */
		public void addDirectDownloadURL(URL url) {
			directDownloadURLSet.add(url);
			return;
		}

		/**
		 * Runnable.run cannot throw checked exceptions, so translator failures leave as the
		 * unchecked SDRuntimeException types or UnexpectedRuntimeSDException, which the server
		 * methods map back to checked ones.
		 */
		public void run () throws RuntimeException{
			
			int reqIDNumber = this.retrievalBean.getReqID();
			String userName = this.retrievalBean.getUserName();
			// Request key used in logs and mails, built by plain concatenation: user "user1" with
			// request 42 gives "user142".
			String reqID = userName+reqIDNumber;
			String email = this.retrievalBean.getEmail();
			String dataMedium = this.retrievalBean.getDataMedium();
			String compression = this.retrievalBean.getCompression();
			HashSet retrievalElementSet = this.retrievalBean.getRetrievalElementSet();
			String bundlePath = dataMedium.substring(0,3);
			//when set, only the size of the request is calculated
			boolean calculateSizeFlag = false;
		
			calculateSizeFlag = this.retrievalBean.getCalculateSize();

			//look up the e-mail when the request carries none
			if (email == null) {
				try {
					logger.info("About to retrieve user's mail");
					// A failed lookup is only logged; email stays null and the later notification
					// calls receive null.
					email = QueryBeanFactory.getEmail(userName, this.rmiWrapper);
					logger.info("User's email: "+ email);
				}
				catch (Exception e) {
					logger.warn("Problems getting user's email from Database through QueryManager",e);
				}	
			}
			Date startTime = new Date();
			
			
			logger.info("Request ID:\t " + reqID);
			logger.info("User Name:\t " + userName);
			logger.info("Data Medium:\t " + dataMedium);
			logger.info("Compression:\t " + compression);
			logger.info("CalculateSize:\t " + calculateSizeFlag);
			
			RequestTranslator thisRequestTranslator;
			
// request translator
			try {
				// Size-only requests leave no log row; the Working row inserted here is later
				// updated by request number.
				if (!calculateSizeFlag) {
					logger.info("INSERTING DD LOG");
					logger.info("reqIDNumber: "+reqIDNumber);
					logger.info("startTime:   "+startTime);
					rmiWrapper.insertLogThroughQM(userName,reqIDNumber,startTime,"Working","UI");
				}					
			} catch (Exception ex) {
				logger.error("A problem occurred when trying to set WORKING status");
				ex.printStackTrace();
			}
			
			try {
				thisRequestTranslator = new RequestTranslator(retrievalElementSet);
				thisRequestTranslator.executeRequest();
			} 
			catch (Exception exc) {
				// On any translator failure the row is set to Failed and, for FTP requests, a
				// failure e-mail with an empty file set is sent; each step has its own catch, so
				// one failing does not stop the other or the rethrow below.
				try{
					Date endTime = new Date();
					rmiWrapper.updateLogThroughQM(reqIDNumber,endTime,dataMedium,0.0,"Failed");
				} 
				catch (Exception e) {
					logger.error("Problems updating dd logs with Failed status");
					e.printStackTrace();
				}
				try {
					if (dataMedium.equalsIgnoreCase("FTP")) {
						SystemUtils.emailNotify(this.retrievalBean, userName, email, reqID, new HashSet(), false, 0.0);
					}
				}
				catch (Exception e) {
					logger.error("Problems sending error email to shopping basket user");
					e.printStackTrace();
				}
				// Maps each checked translator exception to its unchecked counterpart, keeping the
				// message; the checks are separate ifs, but each throws, so only the first match
				// applies and the final else covers every other type.
				if (exc instanceof InvalidDataSDException){
					logger.error("RequestProcessing: Invalid Data Exception");
					throw new InvalidDataSDRuntimeException(exc.getMessage());
				}
				if (exc instanceof MissingDataSDException){
					logger.error("RequestProcessing: Missing Data Exception");
					throw new MissingDataSDRuntimeException(exc.getMessage());
				}
				if (exc instanceof EmptyResultSDException){
					logger.error("RequestProcessing: Empty Result Exception");
					throw new EmptyResultSDRuntimeException(exc.getMessage());	
				}
				if (exc instanceof MaxResultsExceededSDException){
					logger.error("RequestProcessing: Max Result Esceeded Exception");
					throw new MaxResultsExceededSDRuntimeException(exc.getMessage());	
				}	
				if (exc instanceof ConnectionSDException){
					logger.error("RequestProcessing: Connection Exception");
					throw new ConnectionSDRuntimeException(exc.getMessage());	
				}
				else {
					logger.error("RequestProcessing: Unexpected Runtime Exception");
					throw new UnexpectedRuntimeSDException(exc.getMessage());		
				}
				
			}
			
			// Size-only mode stops here: no files are built and no log row is updated.
			if (calculateSizeFlag) {
				this.setSize(thisRequestTranslator.getSize());
				return;
			}				
			
			HashSet totalFiles = thisRequestTranslator.getTotalFiles();
			boolean obsIsProp = thisRequestTranslator.isProprietary();			
			
			// The size is stored before delivery, so callers can read it even when delivery later
			// fails.
			float copiedFilesSize = (float) SystemUtils.calculateSize(totalFiles);
			setSize(copiedFilesSize);
			Double sizeDouble = new Double (copiedFilesSize);
			
		 	// Maps the medium name to a branch; the closing comments label 0 as FTP, 2 as DIRECT
		 	// and 3 as LOOSE, and any other value takes the empty default and goes straight to
		 	// Finished.
		 	int media = Media.getInt(dataMedium);
		
			if (totalFiles == null) {
				logger.error("RequestTranslator retuns a null HashSet to RequestProcessing");
				throw new EmptyResultSDRuntimeException("Null output");
			}
			logger.info("totalFiles: "+totalFiles.size());
			// Failures not caught inside a branch, such as a failing notify in the non-TAR path or
			// a failing Failed update, reach the outer catch, which returns without any Finished
			// update.
			try {
		  		
		  		switch (media) {
					
					case 0:	{

						logger.info("==========>FTP Media <==============");
						
						if (compression.equals("TAR")) {
							try {
								logger.debug("TAR compression");
								// With a size of 0 no tar file is built, but the user is still
								// notified.
								if (size > 0) {
									ExportUtils.createFtpTarFromHash(totalFiles, userName, reqID, obsIsProp, false);
								}
								SystemUtils.emailNotify(this.retrievalBean, userName, email, reqID, totalFiles, obsIsProp, sizeDouble);
							
							}
							catch (Exception e) {
								logger.error("Couldn't create FTP Tar File");
								e.printStackTrace();
								// On tar or mail failure the row is set to Failed and the method
								// returns before the Finished update.
								SystemUtils.emailError(userName, reqID, this.rmiWrapper);
								Date endTime = new Date();
								if (!calculateSizeFlag) {
									rmiWrapper.updateLogThroughQM(reqIDNumber,endTime,dataMedium,sizeDouble,"Failed");
								}
								return;
							}	  	    
						}
						else {
						    // A compression other than TAR makes no file. The user is still
						    // notified, and the request is logged as Finished.
						    logger.error("Compression different of TAR");
						    SystemUtils.emailNotify(this.retrievalBean, userName, email, reqID, totalFiles, obsIsProp, sizeDouble);
						}
						
						}//(Media.FTP)
						break;
					
					
					
					
					
					case 2: {
						logger.info("==========>DIRECT Media <==============");
						
						try {
							// A single file goes through createOneDirectDownloadFileFromHash; two
							// or more go through createDirectDownloadFileFromHash. Either way one
							// URL results.
							if (totalFiles.size() == 1) {
								this.setDirectDownloadURL(ExportUtils.createOneDirectDownloadFileFromHash(totalFiles,userName,reqID,obsIsProp));	
							}
							else {
								this.setDirectDownloadURL(ExportUtils.createDirectDownloadFileFromHash(totalFiles,userName,reqID,obsIsProp));
							}
						}
						catch (Exception e) {
							e.printStackTrace();
							logger.error("Couldn't create Direct Download file for: "+reqID);
							Date endTime = new Date();
							int success = 0;
							if (!calculateSizeFlag){
								rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium,sizeDouble,"Failed");						
							}
							return;
						}			
						
						}//(Media.DIRECT)
						break;
					
					
					

					
					
						
					case 3: {
						
						try {
								// Builds one URL per file and replaces the list field with it,
								// which the postcard caller returns.
								ArrayList arrayList = ExportUtils.createDirectDownloadURLListFromHash(totalFiles,userName,reqID,obsIsProp);
								this.setDirectDownloadURLList(arrayList);
						}
						catch (Exception e) {
							e.printStackTrace();
							logger.error("Couldn't create Direct Download file for: "+reqID);
							Date endTime = new Date();
							int success = 0;
							if (!calculateSizeFlag){
								logger.info("UPDATING DD LOG");
								logger.info("reqIDNumber: "+reqIDNumber);
								logger.info("endTime: "+endTime);
								logger.info("dataMedium: "+dataMedium);
								logger.info("sizeDouble: "+sizeDouble);
								rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium,sizeDouble,"Failed");						
							}
							return;
						}			
						
						}//(Media.LOOSE)
						break;
						
						
					


					
					
					
					// No action here: the request falls through to the Finished update below.
					default:

						
		  		}
		  	}
			catch (Exception e) {
				logger.error("A problem occurred in Data Distribution System for media: "+media);
				e.printStackTrace();
				return;
			} 
			try {
				Date endTime = new Date();
				int success = 0;
				// Reached after any branch that did not return early, including the default
				// branch.
				if (!calculateSizeFlag){
					logger.info("UPDATING DD LOG");
					rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium,sizeDouble,"Finished");		
				}				
			}
			catch (Exception e) {
				logger.error("A problem occurred when trying to set FINISHED status");
				e.printStackTrace();
			}
}}
