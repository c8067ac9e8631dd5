package esac.archive.absi.modules.dl.dd.util;

import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.requests.RequestProcessing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import org.apache.log4j.Logger;

public class ExportUtils {
	private static final Logger LOG =
            Logger.getLogger(ExportUtils.class);

	/**
		 * Returns the directory where the archive module exported the files for retrieval (behind the ftp server)
		 * @return directory to perform the mounting request
		 */
		public static String getDirectory(final String userName, String reqID, boolean obsIsProp) {
			if (obsIsProp) {
				// Proprietary data goes under a per-user subdirectory of the secure area, with the
				// user name lowercased. deleteRequest rebuilds this same path and must stay
				// consistent with it.
				return EnvironmentDefs.FTPSECURE + userName.toLowerCase() + File.separator + reqID ;
			} 
			return EnvironmentDefs.FTPPUBLIC + reqID;
		}

		/**
		 * Creates DirectAccess Link from a Hash Set of Files.
		 * @param inputSet
		 * @return
		 * @throws Exception
		 */
		public static URL createRetrievalURLFromHash(HashSet<FilePath> inputSet, String userName, String reqID, String fileIdentifier, String compression, boolean obsIsProp) throws Exception
		{
			LOG.debug("Size of inputSet: "+inputSet.size());
			LOG.debug("inputSet: "+inputSet.toString());
			LOG.debug("userName: "+userName);
			LOG.debug("reqID:    "+reqID);
			LOG.debug("obsIsProp:    "+obsIsProp);
			LOG.debug("EnvironmentDefs.COMPRESS_SINGLE_FILE:    "+EnvironmentDefs.COMPRESS_SINGLE_FILE);
			
			// A single file gets a direct link with no tar, unless single files are configured to
			// be compressed. Even then, a "LOOSE" compression request forces the direct link. A
			// null compression throws here only when the set holds exactly one file.
			if (inputSet.size() == 1 && (!EnvironmentDefs.COMPRESS_SINGLE_FILE || compression.equals("LOOSE"))){
				LOG.debug("createOneDirectDownloadFileFromHash");
				return createOneFileRetrievalURLFromHash(inputSet, userName, reqID, obsIsProp);
			}
			LOG.debug("createMultipleDirectDownloadFileFromHash");
			return createMultipleFilesRetrievalURLFromHash(inputSet, userName, reqID, fileIdentifier, compression, obsIsProp);

		}
		
		/**
		 * Creates a unique Retrieval URL from a set of filepaths
		 * @param inputSet
		 * @return
		 * @throws Exception
		 */
		public static URL createOneFileRetrievalURLFromHash(HashSet<FilePath> inputSet, String userName, String reqID, boolean obsIsProp) throws Exception {
			ArrayList<URL> urls = createDirectDownloadURLListFromHash (inputSet, userName, reqID, obsIsProp);
			// This throws when no URL was produced, for example when the input set is empty.
			URL resultURL = urls.get(0);
			LOG.debug("URL of the one directdownloadfile created: "+resultURL.toString());
			return resultURL;
		}
		
		/**
		 * Creates a Retrieval URL pointing to a tar file built from a set of filepaths
		 * @param inputSet
		 * @return
		 * @throws Exception
		 */
		public static URL createMultipleFilesRetrievalURLFromHash(HashSet<FilePath> inputSet, String userName, String reqID, String fileIdentifier, String compression, boolean obsIsProp) throws Exception {
			LOG.info("createMultipleDirectDownloadFileFromHash");
			String filenameForURL = "";
			String tarResult = "";
			try {
				
			    filenameForURL = reqID + File.separator + createFtpTarWithLinks(inputSet, userName, reqID, fileIdentifier, obsIsProp, compression);

			} catch (Exception e) {
				e.printStackTrace();
				tarResult = e.getMessage();
				if (tarResult == null || tarResult.lastIndexOf("Error") == -1) {
					throw e;
				}
			}

			// Messages that contain "Error" abort the request, but any message also
			// containing "same as archive" is still let through. Any other failure, including
			// one with no message, is rethrown from the catch above.
			if (tarResult.lastIndexOf("Error") != -1){
				// Errors reporting "same as archive" are not fatal
				if (!(tarResult.lastIndexOf("same as archive") != -1)) {
					throw new Exception(tarResult);
				}
			}

			String prefixURL = obsIsProp ? EnvironmentDefs.PRIVATEDATAURL : EnvironmentDefs.PUBLICDATAURL ; 
			return new URL( prefixURL + filenameForURL );
		}
		
		/**
		 * Creates the list of direct download URLs from a set of filepaths
		 * @param inputSet
		 * @return
		 * @throws Exception
		 */
		public static ArrayList<URL> createDirectDownloadURLListFromHash(HashSet<FilePath> inputSet, String userName, String reqID, boolean obsIsProp) throws Exception {
			LOG.info("createDirectDownloadURLListFromHash");
			ArrayList<URL> directDownloadURLList = new ArrayList<URL>();
			
			
			String dir = getDirectory(userName, reqID, obsIsProp);
			String directDownloadFilename = "";

			HashSet<FilePath> resultFiles = ExportUtils.createLinksFromHash(inputSet, userName, reqID, obsIsProp);
			// Sorting gives a stable URL order, which a HashSet does not.
			// createOneFileRetrievalURLFromHash relies on this when it takes the first element.
			TreeSet<FilePath> sortedResultFiles = new TreeSet<FilePath>(resultFiles);

			LOG.debug("[createDirectDownloadURLListFromHash] dir: " + dir);
			
			for (FilePath resultFile: sortedResultFiles){
				String filePath= resultFile.getPath();
				String fileName = filePath.substring(filePath.lastIndexOf(File.separator)+1, filePath.length());
				// This assumes every result path starts with dir, which holds because
				// createLinksFromHash prefixes each path with dir plus a separator. The leftover
				// leading separator is stripped below. For example, dir "/ftp/r1" and path
				// "/ftp/r1/a/b.fits" give "/a", which becomes "a".
				String distributionPath = filePath.substring(dir.length(), filePath.lastIndexOf(File.separator));
				LOG.debug("[createDirectDownloadURLListFromHash] distribution_path:  " + distributionPath);
				
				// Make sure that the distribution path does not start with /
				if (!distributionPath.equals("") && distributionPath.charAt(0) == File.separatorChar) {
						distributionPath = distributionPath.substring(1);
				}
				String fileNameTobeEncoded = fileName; 
				if (!distributionPath.equals("")) {
					fileNameTobeEncoded = distributionPath + File.separator + fileNameTobeEncoded;
				} 

				// URLEncoder does form encoding, so it turns spaces into "+" and "/" into "%2F".
				// Those two are mapped back so the result is a valid path: "a b/c.fits" becomes
				// "a%20b/c.fits".
				String fileNameEncoded = URLEncoder.encode(fileNameTobeEncoded, "UTF-8");
				fileNameEncoded = fileNameEncoded.replace("+", "%20");
				fileNameEncoded = fileNameEncoded.replace("%2F", "/");
				
				LOG.debug("[createDirectDownloadURLListFromHash] fileName:           " + fileName);
				LOG.debug("[createDirectDownloadURLListFromHash] fileToDownload:     " + filePath);
				LOG.debug("[createDirectDownloadURLListFromHash] fileNameEncoded:    " + fileNameEncoded);
				LOG.debug("[createDirectDownloadURLListFromHash] dir:                " + dir);

				String filenameTopLevel = obsIsProp ? EnvironmentDefs.PRIVATEDATAURL : EnvironmentDefs.PUBLICDATAURL;
				
				directDownloadFilename = filenameTopLevel + reqID + File.separator;
				directDownloadFilename = directDownloadFilename + fileNameEncoded;
	
				LOG.debug("[createDirectDownloadURLListFromHash] distribution_path:" + distributionPath);
				LOG.debug("[createDirectDownloadURLListFromHash] fileNameEncoded:" + fileNameEncoded);
				LOG.debug("[createDirectDownloadURLListFromHash] directDownloadFilename:" + directDownloadFilename);
				
				URL directDownloadURL = new URL(directDownloadFilename);
				LOG.debug("[createDirectDownloadURLListFromHash] directDownloadURL:" + directDownloadURL);
		
				directDownloadURLList.add(directDownloadURL);
			}
			
			return directDownloadURLList;
		}
		
		/**
		 * Deletes a full directory from the server
		 * @param dir
		 */
		public static void cleanFtpDir(File dir) {
			// list() returns null when dir is missing or unreadable, and the loop then throws a
			// NullPointerException. The same holds for the other recursive walkers below.
			String filelist[] = dir.list();
			File tmpFile = null;
			for (int i=0; i<filelist.length; i++) {
				tmpFile = new File(dir.getAbsolutePath(),filelist[i]);
				if (tmpFile.isDirectory()) {
					cleanFtpDir(tmpFile);
				} else if (tmpFile.isFile()) {
					// Delete all the files that are not tar files
					if (tmpFile.toString().indexOf("tar") == -1) {
						tmpFile.delete();
					} else {
						// Delete the tar.gz files
						if (tmpFile.toString().indexOf("tar.gz") != -1) {
							tmpFile.delete();
						}
					}
				}
			}
			dir.delete();
		}
		/**
		 * Deletes a full directory from the server
		 * @param excludeFile this is the file that won't be deleted
		 * @param dir
		 */
		public static void cleanFtpDir(File excludeFile, File dir) {
			String filelist[] = dir.list();
			File tmpFile = null;
			for (int i=0; i<filelist.length; i++) {
				tmpFile = new File(dir.getAbsolutePath(),filelist[i]);
				if (tmpFile.isDirectory()) {
					cleanFtpDir(excludeFile, tmpFile);
				} else if (tmpFile.isFile()) {
					// Delete all the files except from the "excludeFile" 
					if (!tmpFile.toString().equals(excludeFile.toString())) {
						tmpFile.delete();
					}
				}
			}
			dir.delete();
		}
		/**
		 * Uncover the entire directory getting all the path of the files
		 * @param directory the directory to uncover
		 * @return the files found
		 */
		public static Vector<File> directory(File directory) {
			Vector<File> files = new Vector<File>();
			String filelist[] = directory.list();
			for (int i=0; i<filelist.length; i++){
				File tmpFile = new File(directory.getAbsolutePath(),filelist[i]);
				if (tmpFile.isDirectory()){
					files.addAll(directory(tmpFile));
				} else if (tmpFile.isFile()) {
					if (!tmpFile.toString().equals("")) {
						files.add(new File(tmpFile.toString()));
					}
				}
			}
			return files;
		}
		/**
		 * Deletes all the files recursively from the server from a dir 
		 * @param directory
		 */
		protected static void recursiveRemoveDir(File directory) {
			String filelist[] = directory.list();
			File tmpFile = null;
			for (int i=0; i<filelist.length; i++) {
				tmpFile = new File(directory.getAbsolutePath(),filelist[i]);
				if (tmpFile.isDirectory()) {
					recursiveRemoveDir(tmpFile);
				} else if (tmpFile.isFile()) {
					tmpFile.delete();
				}
			}
			// File.delete() does not follow symbolic links, so removing the links here leaves the
			// archive files they point to untouched.
			directory.delete();
		}
		
		/**
		 * Deletes the files and directories of an already finished request
		 * @param retrievalResultbean
		 * @return
		 * @throws Exception
		 */
		public static Integer deleteRequest(RetrievalResultbean retrievalResultbean) throws Exception {
			String dirToDelete = "";
			// Every failure throws instead of returning this value, so the method only ever
			// returns success.
			Integer deleteStatusCode = new Integer (RequestProcessing.ERROR_IN_PROCESS);

			int proprietaryStatus = retrievalResultbean.getProprietaryStatus();
			int reqIDNumber = retrievalResultbean.getReqID();
			String userName = retrievalResultbean.getUserName();
			// The request directory name is the user name joined with the numeric ID, matching the
			// reqID passed to getDirectory.
			String reqID = userName + reqIDNumber;
		
			if (proprietaryStatus == RetrievalResultbean.PROPRIETARY_STATUS_PUBLIC) {
				dirToDelete = EnvironmentDefs.FTPPUBLIC + reqID;
			} else {
				dirToDelete = EnvironmentDefs.FTPSECURE + userName.toLowerCase() + File.separator + reqID;
			}
			
			LOG.debug("[doDeleteRetrieval] directory to delete: "+dirToDelete);
			File directory = new File(dirToDelete);
			recursiveRemoveDir(directory);
			LOG.info("[doDeleteRetrieval] ftp directories successfully deleted after retrieval: "+dirToDelete);
			
			deleteStatusCode = new Integer (RequestProcessing.SUCCESS_IN_PROCESS);
			
			return deleteStatusCode;
		}
		/**
		 * Creates a *.tar file for a specific request (reqID)
		 * @param inputSet
		 * @param fileIdentifier
		 * @return
		 * @throws Exception
		 */
		public static String createFtpTar(HashSet<FilePath> inputSet, String userName, String reqID, String fileIdentifier, boolean obsIsProp, String compression) throws Exception
		{
			String dir = getDirectory(userName, reqID, obsIsProp);
			
			String currentFile = "";

			List<File> files = new ArrayList<File>(); 
			File dirFile = new File( dir );
			dirFile.mkdirs();
			
			for (FilePath currentFilePath : inputSet) {
				currentFile = currentFilePath.getPath();
				LOG.debug("currentFilePath: " + currentFilePath);
				LOG.debug("currentFile: " + currentFile);
				currentFile = Utils.fileConversion(currentFile); // Performs some conversions
				File file = new File("/" + currentFile);
				files.add(file);
			}
			return createTar(0, dir, fileIdentifier, files, compression);
		}
		/** Add links in tar file instead of copying files for retrieval
		 * Creates a *.tar file for a specific request (reqID)
		 * @param inputSet
		 * @param fileIdentifier
		 * @return
		 * @throws Exception
		 */
		public static String createFtpTarWithLinks(HashSet<FilePath> inputSet, String userName, String reqID, String fileIdentifier, boolean obsIsProp, String compression) throws Exception
		{
			
			String dir = getDirectory(userName, reqID, obsIsProp);
			
			String currentFile = "";
			File fileToBeAdded = null ;
			long sizeThisTar = 0;
			long thisFileSize  = 0;
			int tarFileNumber = 0;
			Vector<String []> filesVector = new Vector<String []>();
			
			String distributionPath = null;
			File dirFile = new File( dir );
			dirFile.mkdirs();
			
			for (FilePath currentFilePath : inputSet) {
				currentFile = currentFilePath.getPath();
				distributionPath = (String)currentFilePath.getProperty("distribution_path");
				LOG.debug("currentFilePath: " + currentFilePath);
				LOG.debug("currentFile: " + currentFile);
				LOG.debug("distribution_path: " + distributionPath);
				currentFile = Utils.fileConversion(currentFile); // Performs some conversions
				// The size comes from the unconverted path, while the tar entry (file[1]) uses the
				// converted one.
				fileToBeAdded = new File("/" + currentFilePath .getPath());  
				
				thisFileSize = fileToBeAdded.length();
				fileToBeAdded = null;
				// Round the file size up to whole 512-byte tar blocks
				sizeThisTar = sizeThisTar + ((thisFileSize / 512L + 1L) * 512L);

				// Add the header size
				sizeThisTar =  sizeThisTar +  512L;
				String[] file = new String[2];
				
				String finalFile = "";
				if (distributionPath == null){
					
					finalFile = PathBuilder.finalPathTarEntryString(reqID, currentFilePath.getPath());
					// Make sure that the finalFile does not start with /
					if (finalFile.charAt(0) == File.separatorChar) {
						finalFile = finalFile.substring(1);
					}
				}
				else {
					
					// substring starts at the last separator, so finalFile becomes
					// distributionPath followed by "/name". When distributionPath already ends
					// with a separator, the result has a double separator.
					finalFile=distributionPath + currentFilePath.getPath().substring(currentFilePath.getPath().lastIndexOf(File.separator));
				}
				// Each entry holds the path inside the tar first and the path on disk second.
				file[0] = finalFile;
				file[1] = currentFile;
				filesVector.add(file);
			}
			// Round the total up to whole 10240-byte tar records
			sizeThisTar = (long)((long)(1.0 * sizeThisTar / 10240.0 + 1.0) * 10240.0);

			String tarFileName =  createTarWithLinks(tarFileNumber, dir, fileIdentifier, filesVector, compression, sizeThisTar);
			dirFile.mkdirs();

			return tarFileName;
		}
		/**
		 * Fills the tar files stack when it is necessary to create more than one tar file
		 * @param fileIndex identifies which tar is being created
		 * @param dir
		 * @param reqID
		 * @param files
		 * @param compression
		 * @return
		 * @throws Exception
		 */
		public static String createTar(int fileIndex, String dir, String reqID, Collection<File> files, String compression) throws Exception {
			String tarFilename, sizeTarFilename;
			if (fileIndex == 0) {
				tarFilename = dir + File.separator + reqID + ".tar";
				// A hidden ".size_" file sits beside each tar and records its byte size. An index
				// above 0 adds a "_n" suffix to both names.
				sizeTarFilename = dir + File.separator + ".size_" + reqID + ".tar";
			} else {
				tarFilename = dir + File.separator + reqID + "_" + fileIndex + ".tar";
				sizeTarFilename = dir + File.separator + ".size_" + reqID + "_" + fileIndex + ".tar";
			}
			
	        TarFile.createTar(tarFilename, files);
            // Create the gz file from the tar file
			if (compression.toUpperCase().equals("TARGZ")) {
				// The size is measured after compression, so for TARGZ it is the .gz size.
				tarFilename = createGZFile(tarFilename, true);
				sizeTarFilename += ".gz";
			}
            long size = new File(tarFilename).length();
            LOG.info("sizeTarFilename = " + sizeTarFilename);
            LOG.info("tarFilename = " + tarFilename+" created with size "+size);
            
			createSizeTarFile(sizeTarFilename, size);
			
			// Only the name of the tar file is returned
			return new File (tarFilename).getName();
			
		}
		/** Add links in tar file instead of copying files for retrieval
		 * Fills the tar files stack when it is necessary to create more than one tar file
		 * @param fileIndex identifies which tar is being created
		 * @param dir
		 * @param reqID
		 * @param filesVector
		 * @param compression
		 * @param size
		 * @return
		 * @throws Exception
		 */
		public static String createTarWithLinks(int fileIndex, String dir, String reqID, Vector<String []> filesVector, String compression, long size) throws Exception {
			String tarFilename, sizeTarFilename;
			if (fileIndex == 0) {
				tarFilename = dir + File.separator + reqID + ".tar";
				sizeTarFilename = dir + File.separator + ".size_" + reqID + ".tar"; 
			} else {
				tarFilename = dir + File.separator + reqID + "_" + fileIndex + ".tar";
				sizeTarFilename = dir + File.separator + ".size_" + reqID + "_" + fileIndex + ".tar";
			}
			

			TarFile.createTarWithLinks(tarFilename, filesVector);
			// Create the gz file from the tar file; the computed size is then not recorded

			if (compression.toUpperCase().equals("TARGZ")) {
				// The single-argument overload keeps the .tar next to the .tar.gz. createTar, by
				// contrast, deletes its input.
				tarFilename = createGZFile(tarFilename);
				sizeTarFilename += ".gz"; 
				// The estimate describes the uncompressed tar, so it no longer fits once the tar
				// is gzipped. The size file then records 0.
				size = 0;
			}
	        
			createSizeTarFile(sizeTarFilename, size);
			
	        // Only the name of the tar file is returned
			return new File(tarFilename).getName();
			
		}
		/**
		 * Creates a temporal file with the size of a FtpTar
		 * @param sizeTarFilename
		 * @param size
		 */
		private static void createSizeTarFile(String sizeTarFilename, long size) throws IOException {
			try (FileOutputStream out = new FileOutputStream(sizeTarFilename);
	        	PrintStream p = new PrintStream(out);
	        ){        
	            p.println (size);
	             
	        }
		}
		/**
		 * Creates a GZ file from a input file name, keeping the input file
		 * @param inFilename
		 * @return
		 * @throws IOException
		 */
		public static String createGZFile(String inFilename) throws IOException {
			return createGZFile(inFilename, false);
		}
		/**
		 * Creates a GZ file from a input file name
		 * @param inFilename
		 * @param deleteInputFile
		 * @return
		 * @throws IOException
		 */
		public static String createGZFile(String inFilename, boolean deleteInputFile) throws IOException {
			String compressFilename = inFilename + ".gz";
			
			try (InputStream in = new FileInputStream(inFilename);
			        OutputStream outs = new FileOutputStream(compressFilename);
				    GZIPOutputStream zout = new GZIPOutputStream(outs);
				) {
			      byte[] buf = new byte[1024];
			      int len;
			      while ((len = in.read(buf)) > 0) {
			              zout.write(buf, 0, len);
			      }
			      // finish() writes the gzip trailer. Without it, the output would be truncated
			      // before the streams are closed.
			      zout.flush();
			      zout.finish();
			}
			if (deleteInputFile) {
				new File(inFilename).delete();
			}
			return compressFilename;                        
		}
		/**
		 * Creates all the links for a HashSet of FilePath
		 * @param inputSet 		Set of the files (path and extensions) for the DownaloadLink
		 * @param userName 		Username of the request
		 * @param reqID 		Current request ID
		 * @param obsIsProp 	is this file proprietary
		 * @return resultFiles 	HashSet of the files (path and extensions) of the created file
		 * @throws Exception
		 */
		public static HashSet<FilePath> createLinksFromHash(HashSet<FilePath> inputSet, String userName, String reqID, boolean obsIsProp) throws Exception
		{
			HashSet<FilePath> resultFiles = new HashSet<FilePath>();
			
			String dir = getDirectory(userName, reqID, obsIsProp);
			FilePath finalFilePath;
			String finalFile;
			
			String currentFile;
			
			LOG.debug("[createLinksFromHash] dir:"+dir);

			File dirFile = new File( dir );
			dirFile.mkdirs();

			for (FilePath currentFilePath : inputSet) {
				
				LOG.debug("[createLinksFromHash] FilePath:"+currentFilePath.toString());
				
				currentFile = currentFilePath.getPath();
				LOG.debug("[createLinksFromHash] currentFile:"+currentFile);
	
				String distribution_path = (String)currentFilePath.getProperty("distribution_path");
				LOG.debug("[createLinksFromHash] distribution_path:"+distribution_path);
				finalFile = "";
				if (distribution_path == null){
					finalFile = PathBuilder.finalPathTarEntryString(reqID, currentFilePath.getPath());
					
					// Make sure that the finalFile does not start with /
					if (finalFile.charAt(0) == File.separatorChar) {
						finalFile = finalFile.substring(1);
					}
					
					LOG.debug("[createLinksFromHash] distribution_path=null, finalFile:"+finalFile);
				}
				else {
					finalFile=distribution_path + currentFilePath.getPath().substring(currentFilePath.getPath().lastIndexOf(File.separator));
					LOG.debug("[createLinksFromHash] distribution_path!=null, finalFile:"+finalFile);
				}
				// The link is always placed under the request directory.
				// createDirectDownloadURLListFromHash depends on that prefix to cut out the
				// distribution path.
				finalFile = dir + File.separator + finalFile;
				LOG.debug("[createLinksFromHash] finalFile:"+finalFile);
				
			    finalFilePath = new FilePath(finalFile, FilePath.FILELOCATION);
				Object observationDate = currentFilePath.getProperty("observation_date");
				// Every result carries an observation_date and falls back to the current time when
				// the input has none.
				if (observationDate == null){
					observationDate = Calendar.getInstance().getTime();
				}
			    finalFilePath.setProperty("observation_date", observationDate);
				resultFiles.add(finalFilePath);

				linkCreatePath(currentFile, finalFile);
				LOG.debug("[createLinksFromHash] END OF METHOD");
			} 	
			
			return resultFiles; 
		}
		
		/**
		 * Create a symbolic link in the file system
		 * @param from the name of the original file
		 * @param to the name of the destination file
		 * @throws Exception
		 */
		public static void linkCreatePath(String from, String to) throws Exception {
			from = Utils.fileConversion(from);
			to = Utils.fileConversion(to);
			
			// If the file from does not exist, stop here and do not do anything
			if (!new File(from).exists()) {
				return;
			}
			// If the file from is a directory, stop here and do not do anything
			if (new File(from).isDirectory()) {
				return;
			}
			// Create the new path for the link file if it is necessary
			File currentFile = new File(to);
			File currentParentFile = currentFile.getParentFile();
			if (!currentParentFile.exists()) {
				currentParentFile.mkdirs();
			}
			boolean linkCreated = false;
			// The loop retries only on the exact message "Too many open files", every 250 ms and
			// with no upper limit. Any other failure is logged and passed on to the caller.
			while (!linkCreated) {
				
				linkCreated = true;
				try {
					createLink(from, to);
				} catch (IOException ioe) {
					// getMessage() may be null, so the comparison starts from the constant.
					if ("Too many open files".equals(ioe.getMessage())) {
						LOG.info("We will wait for create link for " + from);
						LOG.info("number of free processes before Runtime.getRuntime().gc()" + Runtime.getRuntime().availableProcessors());
						Runtime.getRuntime().gc();
						LOG.info("number of free processes after Runtime.getRuntime().gc()" + Runtime.getRuntime().availableProcessors());
						linkCreated = false;
						Utils.sleepThread(250); // Every 250 milliseconds it'll try to create the link again		
					} else {
						throw ioe;
					}
				} catch (Exception e) {
					LOG.info("The problem is inside link for file: " + to + "\n" + e.getMessage());
					e.printStackTrace();
					throw e;
				}
			}
		}

		/**
		 * Creates a link in the operation System from original to destination.
		 * @param origin path and name of the original file
		 * @param destination path and name of the destination file
		 * @throws Exception
		 */
		public static void createLink(String origin, String destination) throws Exception {

			String [] cmdArray= new String[4];
			cmdArray[0] =  "ln";
			cmdArray[1] =  "-s";
			cmdArray[2] = origin;
			cmdArray[3] = destination;
			
			// A link is created (from origin to destination)
			new esac.archive.absi.modules.dl.dd.util.ExecuteCmd(Runtime.getRuntime()).executeVoid(cmdArray);
		}
		/**
		 * Replaces every occurrence of a substring in a String
		 * @param originalString
		 * @param toBeReplaced
		 * @param replacement
		 * @return
		 */
		 public static String replaceOnString(String originalString,String toBeReplaced, String replacement) {
	        String finalString = "";
	        String restString = originalString;
	        // The loop never ends when toBeReplaced is empty, because indexOf("") is always 0 and
	        // the remainder never shrinks.
	        while (restString.indexOf(toBeReplaced) > -1) {
	            finalString = finalString + restString.substring(0, restString.indexOf(toBeReplaced));
	            finalString = finalString + replacement;
	            restString = restString.substring(restString.indexOf(toBeReplaced)+toBeReplaced.length());
	        }
	        finalString = finalString + restString;
	        return finalString;
	    }
}
