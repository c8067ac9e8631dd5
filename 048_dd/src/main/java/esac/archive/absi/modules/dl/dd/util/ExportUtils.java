/*
 * Prepares export downloads in per-request FTP staging directories. It symlinks requested files
 * into those directories, packs them into tar archives and turns staged paths into download URLs.
 * Archives are made with the external tar command, the com.ice.tar library or TarFile. It can also
 * build a GIF animation and list or clean directories. When obsIsProp is set the staging directory
 * sits in FTPSECURE under the lower-cased user name, otherwise in FTPPUBLIC, and in both cases it
 * ends in reqID. The URL methods call createLinksFromHash or createFtpTarFromHash first, so they
 * find the staged files on disk.
 */
package esac.archive.absi.modules.dl.dd.util;

import com.ice.tar.InvalidHeaderException;
import com.ice.tar.TarArchive;
import com.ice.tar.TarEntry;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ExportUtils {

    
    
    /**
     * Used for debug traces of path mapping and external commands; most progress messages go to
     * System.out instead.
     */
    static Logger logger = Logger.getLogger(ExportUtils.class);
    
    /**
     * Block size in bytes given to every TarArchive opened here, both for writing and for reading.
     */
    private static int blockSize = 10240; 
    
    private static String QUESTIONMARK = "?";
    
    /**
     * Lists dirName one level deep. Plain entries are returned as paths, and for each subdirectory
     * its non-directory entries are added; anything nested deeper is not visited. dirName and each
     * subdirectory must be listable, because File.list returns null otherwise and reading its
     * length throws NullPointerException.
     */
    public static Vector recursiveDir(String dirName) {
        File dir = new File(dirName);
        Vector files = new Vector();
        String[] list = dir.list();
        for (int i=0; i<list.length; i+=1) {
            String newFilename = dirName +File.separator  + list[i];
            if (new File(newFilename).isDirectory()) {
                File newDir = new File( newFilename );
                String[] newList = newDir.list();
                for (int j=0; j<newList.length; j+=1) {
                    String anotherFilename = newFilename + File.separator + newList[j];
                    if ( !new File(anotherFilename).isDirectory() ) {
                    	files.addElement(anotherFilename);
                    }
                }
            } else {
            	files.addElement( newFilename);
            }
        }
        return files;
    }
    
    /**
     * Same one-level walk as recursiveDir, but entries inside a subdirectory are added whether
     * they are files or directories. The subdirectory itself is not added.
     */
    public static Vector recursiveDirAll(String dirName) {
        File dir = new File(dirName);
        Vector files = new Vector();
        String[] list = dir.list();
        for (int i=0; i<list.length; i+=1) {
            String newFilename = dirName +File.separator  + list[i];
            if (new File(newFilename).isDirectory()) {
                File newDir = new File( newFilename );
                String[] newList = newDir.list();
                for (int j=0; j<newList.length; j+=1) {
                    String anotherFilename = newFilename + File.separator + newList[j];
                    files.addElement(anotherFilename);
                }
            } else {
            	files.addElement( newFilename);
            }
        }
        return files;
    }
	
    /**
     * Returns only the immediate subdirectories of dirName and skips files. Every entry examined
     * is printed.
     */
    public static Vector findDirs(String dirName) {
		File dir = new File(dirName);
		Vector files = new Vector();
		String[] list = dir.list();
		for (int i=0; i<list.length; i+=1) {
			System.out.println("FTP Dir: " + dirName + File.separator + list[i]); 
			if (new File(dirName + File.separator + list[i]).isDirectory() ) {
				files.addElement(dirName + File.separator + list[i]); 
			}
		}
		return files;
	}

    
    /*
     * Creates a tar file from files in the ftp directory 
     * for direct download. 
     * @param userName The username (required to indicate in the
     * filepath of the tar file) 
     * @param reqID 
     * @return A URL of the location of the tar file
     */
    public static URL createDirectDownloadFile(String userName,  String reqID, boolean obsIsProp) throws Exception {
        // The request directory is FTPSECURE/lower-cased user/reqID when obsIsProp is set, else
        // FTPPUBLIC/reqID. The archive reqID.tar is written there from the contents of its
        // filesToPack subdirectory.
        System.out.println("Direct Download File creation requested......");
    	String dir = "";
    	String filenameForURL = "";
    	if(obsIsProp){
        	dir = EnvironmentDefs.FTPSECURE + File.separator + userName.toLowerCase() + File.separator + reqID;
         }else{
            	dir = EnvironmentDefs.FTPPUBLIC + File.separator + reqID;
          }
         String directDownloadFilename = dir + File.separator + reqID + ".tar";

        String protocol = EnvironmentDefs.FTPPROTOCOL;
        String host = EnvironmentDefs.DDHOST;
        int port = (new Integer(EnvironmentDefs.FTPPORT)).intValue();
        
        // Reassigned after the archive name is fixed, so the tar lands beside filesToPack rather
        // than inside the tree it packs.
        dir = dir + File.separator + "filesToPack";
        // -C makes tar change into filesToPack and archive '.', so entry names are relative to it,
        // e.g. ./a.fits rather than the full FTP path.
        String command = EnvironmentDefs.TAR_COMMAND + " cf " + directDownloadFilename + " -C " + dir +" .";
        System.out.println("Command to Execute: " + command);
		String tarResult = (new ExecuteCmd(Runtime.getRuntime()).execute(command));
		// This removal command is issued before the tar output is checked, so it runs even when
		// the method then throws.
		String rm = "/bin/rm -rf `ls -d " + dir + "/*/`";
		System.out.println("About to spawn command: " + rm);
		String tarResult2 = (new ExecuteCmd(Runtime.getRuntime()).execute(rm));
		
        // An error about a file being the same as the archive is not an error
        if(tarResult.lastIndexOf("Error")!=-1 && tarResult.lastIndexOf("same as archive")==-1) {
            throw new Exception(tarResult);
        }
        URL directDownloadURL;
        // URL paths mirror the staging layout. Private requests give PRIVATEDATAURL +
        // /reqID/reqID.tar; public ones give PUBLICDATAURL + /pub/reqID/reqID.tar.
        if(obsIsProp){
       	 filenameForURL = File.separator + reqID + File.separator + reqID + ".tar";
      	 directDownloadURL = new URL(EnvironmentDefs.PRIVATEDATAURL + filenameForURL);
        }else{
           filenameForURL = File.separator + "pub" + File.separator + reqID + File.separator + reqID + ".tar";
      	   directDownloadURL = new URL(EnvironmentDefs.PUBLICDATAURL + filenameForURL);
        }
        // Clears filesToPack and then deletes it. The archive lies outside that tree, so the
        // exclusion never matches there.
        cleanFtpDir(new File(directDownloadFilename), new File(dir));	
       	return directDownloadURL;
    }
    
    /*
     * Creates a URL (instead of a compressed file) for the direct download file
     * in the on-the-fly case where we have only ONE file.  
     * @param userName The username (required to indicate in the
     * filepath of the file) 
     * @param reqID 
     * @return A URL of the location of the file
     */
    public static URL createOneDirectDownloadFile(String userName,  String reqID, boolean obsIsProp) throws Exception {
        // Used when the request directory holds a single file, so no archive is made. The URL
        // points at the first regular file that directory() finds, in File.list order, which is
        // not sorted. An empty directory makes elementAt(0) throw ArrayIndexOutOfBoundsException.
        System.out.println("Direct Download for only ONE file creation requested......");
    	String dir = "";
    	String filenameForURL = "";
    	if(obsIsProp){
        	dir = EnvironmentDefs.FTPSECURE + File.separator + userName.toLowerCase() + File.separator + reqID;
         }else{
            	dir = EnvironmentDefs.FTPPUBLIC + File.separator + reqID;
          }
        String directDownloadFilename = "";
        String protocol = EnvironmentDefs.FTPPROTOCOL;
        String host = EnvironmentDefs.DDHOST;
        int port = (new Integer(EnvironmentDefs.FTPPORT)).intValue();
        Vector dirFiles = directory(new File(dir));
		String fileToDownload = ((File)dirFiles.elementAt(0)).toString();
        URL directDownloadURL;
        
        if(obsIsProp){
           // Keeps the path from the first occurrence of reqID, e.g. <FTPSECURE>/u1/R7/sub/a.fits
           // becomes /R7/sub/a.fits. If reqID also appears earlier in the path, the cut happens
           // there instead.
           fileToDownload = File.separator + fileToDownload.substring((fileToDownload.indexOf(reqID)), fileToDownload.length());
           directDownloadURL = new URL(EnvironmentDefs.PRIVATEDATAURL + fileToDownload);
           System.out.println("URL: " + directDownloadURL.toString());
         }else{
    	   // Public paths are cut at the first /pub/, and that segment stays in the URL. A path
    	   // without /pub/ makes indexOf return -1 and substring throw.
    	   fileToDownload = fileToDownload.substring((fileToDownload.indexOf("/pub/")), fileToDownload.length());
    	   directDownloadURL = new URL(EnvironmentDefs.PUBLICDATAURL + fileToDownload);
    	   System.out.println("URL: " + directDownloadURL.toString());
          }
        return directDownloadURL;
    }
    
    /*
     * Creates a tar file from files in the ftp directory 
     * for direct download. 
     * @param userName The username (required to indicate in the
     * filepath of the tar file) 
     * @param reqID 
     * @return void
     */
    public static void createFtpTar(String userName,  String reqID, boolean obsIsProp) throws Exception {
        // Same packing as createDirectDownloadFile, without the URL or the extra removal command.
        // Cleanup runs before the tar output is checked, so filesToPack is removed even when an
        // exception follows.
        System.out.println("FTP Tar File creation requested......");
    	String dir = "";
    	if(obsIsProp){
        	dir = EnvironmentDefs.FTPSECURE + File.separator + userName.toLowerCase() + File.separator + reqID;
         }else{
            	dir = EnvironmentDefs.FTPPUBLIC + File.separator + reqID;
          }
         String directDownloadFilename = dir + File.separator + reqID + ".tar";
         dir = dir + File.separator + "filesToPack"; 
    	 String command = EnvironmentDefs.TAR_COMMAND + " cf " + directDownloadFilename + " -C " + dir +" .";
        System.out.println("Command to Execute: " + command);
		String tarResult = (new ExecuteCmd(Runtime.getRuntime()).execute(command));
        cleanFtpDir(new File(directDownloadFilename), new File(dir));
        if(tarResult.lastIndexOf("Error")!=-1 && tarResult.lastIndexOf("same as archive")==-1) {
            throw new Exception(tarResult);
        }
    }
    
    /*
     * Creates a tar file from files in the ftp directory 
     * for On the FLY FTP tar file creation. 
     * @param userName The username (required to indicate in the
     * filepath of the tar file) 
     * @param reqID 
     * @return void
     */
    public static void createOtfFtpTar(String userName,  String reqID, boolean obsIsProp) throws Exception {
        // Packs the request directory itself instead of a filesToPack subdirectory.
        System.out.println("FTP Tar File creation requested......");
    	String dir = "";
    	if(obsIsProp){
        	dir = EnvironmentDefs.FTPSECURE + File.separator + userName.toLowerCase() + File.separator + reqID;
         }else{
            	dir = EnvironmentDefs.FTPPUBLIC + File.separator + reqID;
          }
         String directDownloadFilename = dir + File.separator + reqID + ".tar";
    	 // Here the archive is written inside the directory being packed, so tar meets the archive
    	 // itself; the check below lets a "same as archive" message through.
    	 String command = EnvironmentDefs.TAR_COMMAND + " cf " + directDownloadFilename + " -C " + dir +" .";
        System.out.println("Command to Execute: " + command);
		String tarResult = (new ExecuteCmd(Runtime.getRuntime()).execute(command));
        // Everything under dir except the archive is deleted. The final delete of dir fails while
        // the archive is still in it, so the directory and the tar remain.
        cleanFtpDir(new File(directDownloadFilename), new File(dir));
        if(tarResult.lastIndexOf("Error")!=-1 && tarResult.lastIndexOf("same as archive")==-1) {
            throw new Exception(tarResult);
        }
    }
    
    
    /**
     * Right-pads reqID with underscores to 14 characters, e.g. "R123" (4 chars) gets 10
     * underscores. An ID of exactly 14 is returned as is. A longer one makes the end index
     * negative, and substring throws StringIndexOutOfBoundsException.
     */
    public static String padReqID(String reqID){
    	 String padder = "______________";
    	 String paddedReqID = "";
    	 int length = reqID.length();
    	 if(length!=14){
    		    paddedReqID = reqID + padder.substring(0, 14-length);
    	 }else{
    		    paddedReqID = reqID;
    	 }
    	return paddedReqID;
    }
    
    /**
     * Creates a tar archive from the inputFiles list of files
     *
     */
    public static void tar(Vector inputFiles,
                           String tarFilename) throws Exception {
        TarArchive archive=null;
        OutputStream outStream = new java.io.FileOutputStream(tarFilename);
        
        archive = new TarArchive(outStream,blockSize);
        
		// Each input path becomes one entry. An IOException on one file is printed and that file
		// is left out, so the archive can hold fewer entries than inputFiles while the caller sees
		// no exception.
		for ( int i=0; i<inputFiles.size(); i++){
			try {
				File f = new File((String)inputFiles.elementAt(i));
				TarEntry entry = new TarEntry(f);
				
				// true lets the library descend into a directory entry and add its contents.
				archive.writeEntry( entry, true );
			} catch(IOException ex){
				ex.printStackTrace(System.err);
			}
		}
        
        if( archive != null){
            try {
                // Closing finishes the archive; a failure here is also only printed.
                archive.closeArchive();
            } catch(IOException ex) {
                ex.printStackTrace(System.err);
            }
        }
		
	}
    
    /**
     * Creates a tar archive from the tarDirs list of files
     *
     */
    public static void tarDir(Vector tarDirs,
                           String tarFilename) throws Exception {
        TarArchive archive=null;
        OutputStream outStream = new FileOutputStream(tarFilename);
        
        archive = new TarArchive(outStream,blockSize);
        
		// Same loop as tar, meant for directory paths; with recursion on, each directory entry
		// brings its whole subtree.
		for ( int i=0; i<tarDirs.size(); i++){
			try {
								
				TarEntry entry = new TarEntry(new File((String)tarDirs.elementAt(i)));
				
				archive.writeEntry( entry, true );
			} catch(IOException ex){
				ex.printStackTrace(System.err);
			}
		}
        
        if( archive != null){
            try {
                archive.closeArchive();
            } catch(IOException ex) {
                ex.printStackTrace(System.err);
            }
        }
		
	}
	
    /**
     * Extract the tarball previously created 
     *
     * compressed: true to indicate that the tarball is, also, compressed
     */
    public static void untar(String tarFilename, String dir, boolean compressed) throws Exception  {
        
        TarArchive archive=null;
        File destinationDir = new File(dir);

        InputStream inStream = new java.io.FileInputStream(tarFilename);
        
        // With compressed set the file stream is wrapped for gzip. If the gzip header cannot be
        // read, the error is only printed and a null stream is handed on.
        if ( compressed ){
            try {
                inStream = new java.util.zip.GZIPInputStream(inStream);
            } catch(java.io.IOException ex) {
                inStream = null;                
                ex.printStackTrace(System.err);
            }
        }        

        archive = new TarArchive(inStream,blockSize);
        
        // Header and read errors are printed to standard output rather than thrown. The method can
        // therefore return normally after extracting only part of the archive or none of it.
        try {
            archive.extractContents(destinationDir);
        } catch(InvalidHeaderException ex){
            ex.printStackTrace(System.out);
        } catch(IOException ex){
            ex.printStackTrace(System.out);
        }
        
        if( archive != null){
            try {
                archive.closeArchive();
            } catch(IOException ex) {
                ex.printStackTrace(System.out);
            }
        }
        
    }
    
    /**
     * Extract the tarball previously created and compressed
     *
     */
    public static void untarGzip(String tarFilename, String dir) throws Exception  {
        
        TarArchive archive=null;
        File destinationDir = new File(dir);

        InputStream inStream = new java.io.FileInputStream(tarFilename);
        
        // Unlike untar, a gzip header failure here propagates to the caller as an IOException.
        inStream = new java.util.zip.GZIPInputStream(inStream);
        archive = new TarArchive(inStream,blockSize);
        
        try {
            // Extraction errors go to standard error and are not rethrown, as in untar.
            archive.extractContents(destinationDir);
        } catch(InvalidHeaderException ex){
            ex.printStackTrace(System.err);
        } catch(IOException ex){
            ex.printStackTrace(System.err);
        }
        
        if( archive != null){
            try {
                archive.closeArchive();
            } catch(IOException ex) {
                ex.printStackTrace(System.err);
            }
        }
    }

    
    /**
     * Remove all files in the specified directory except tar files
     * (tar.gz files are removed as well), then the directory itself
     * @param dir The directory to clean
     * @return void
     */
    public static void cleanFtpDir(File dir){
    	// The test is on the full path string. Any file whose path contains "tar" anywhere,
    	// including in a directory name, is kept unless it also contains "tar.gz". For example,
    	// /s/R1/a.fits is deleted, /s/R1/R1.tar is kept and /s/R1/R1.tar.gz is deleted.
    	String[] filelist = dir.list();
        File tmpFile=null;
        for (int i = 0; i < filelist.length; i++){
        	tmpFile = new File(dir.getAbsolutePath(), filelist[i]);
          	if (tmpFile.isDirectory()){
            	// Subdirectories are cleaned first, so their own delete can succeed if they end up
            	// empty.
            	cleanFtpDir(tmpFile);
          	}else if (tmpFile.isFile()){
            	if(tmpFile.toString().indexOf("tar") == -1){
            		tmpFile.delete();
            	}else{
            		if(tmpFile.toString().indexOf("tar.gz") != -1){
                	    tmpFile.delete();
            		}
            	}
          	}
        }       
        // Succeeds only when nothing was kept below; a directory still holding a tar stays in
        // place.
        dir.delete();
    }
    
/**
 * Deletes every file and directory in the given directory (dir),
 * except for the file that we want to excludeFile
 * @param excludeFile file not to be deleted
 * @param dir directory for cleaning
 * @return void
 */
    public static void cleanFtpDir(File excludeFile, File dir){
    	// dir must be a listable directory, or list() returns null and the loop throws
    	// NullPointerException.
    	String[] filelist = dir.list();
        File tmpFile=null;
        for (int i = 0; i < filelist.length; i++){
        	tmpFile = new File(dir.getAbsolutePath(), filelist[i]);
          	if (tmpFile.isDirectory()){
            	cleanFtpDir(excludeFile, tmpFile);
          	}else if (tmpFile.isFile()){
            	// Compared as strings against paths built from dir.getAbsolutePath(). excludeFile
            	// therefore matches only when given as that same absolute path; given as a
            	// relative path, it never matches and the file is deleted.
            	if(!tmpFile.toString().equals(excludeFile.toString())){
            		tmpFile.delete();
            	}
          	}
        }       
        dir.delete();
    }

    /**
     * Removes dir with an external rm -rf. A failure to run the command is printed and swallowed,
     * so the method never throws, and the closing message is printed either way.
     */
    public static void cleanDir(String dir){
    	String rm = "/bin/rm -rf " +  dir;
    	try{
    		String tarResult = (new ExecuteCmd(Runtime.getRuntime()).execute(rm));
    	}catch (Exception e){
    		System.out.println("Dir :" + dir + " couldn't be removed");
    	    e.printStackTrace();
    	}
    	System.out.println("Dir :" + dir + " removed");
    	    
    }
    
    /**
     * Find and return the files in the given directory (directory)
     * @param directory directory to find files
     * @return Vector that contains the File objects found
     */
    public static Vector directory(File directory){
        // Collects regular files depth-first: each subdirectory's files are inserted where that
        // subdirectory appears in the listing. Directories themselves are not returned.
        Vector files = new Vector();
    	String[] filelist = directory.list();
        File tmpFile=null;
        for (int i = 0; i < filelist.length; i++){
        	tmpFile = new File(directory.getAbsolutePath(), filelist[i]);
          	if (tmpFile.isDirectory()){
                  files.addAll(directory(tmpFile));
               } else if (tmpFile.isFile()&&
                          !tmpFile.toString().equals("")){
                   File fileToAdd = new File(tmpFile.toString());
                   files.addElement(fileToAdd);
                   
               }
           
         }
      return files;
    }

    
    /**
     * This method will recursively remove any files and sub directories from
     * a passed in directory.
     *
     *  @param directory this is the directory (or root) you want to remove.
     *  
     *  @return Nothing
     */
 
    protected static void recursiveRemoveDir(File directory){
    	// A null listing, as for a path that is not a directory, makes the loop throw
    	// NullPointerException.
    	String[] filelist = directory.list();
        File tmpFile=null;
        for (int i = 0; i < filelist.length; i++){
        	tmpFile = new File(directory.getAbsolutePath(), filelist[i]);
          	if (tmpFile.isDirectory()){
            	recursiveRemoveDir(tmpFile);
          	}else if (tmpFile.isFile()){
            	tmpFile.delete();
          	}
          	//else it wasn't really found and in that case we will assume it was
        	//removed by a different thread.  We should be cool here.
        }      
        //now that all the children have been cleared we can delete the directory
        directory.delete();
    }
    
    /**
     * Packs every file of inputSet into one archive named after batchID, dir/batchID.tar plus
     * dir/.size_batchID.tar, with no 2 GB split. The staging directory is named after reqID. Here
     * dir is formed by direct concatenation, with no separator after FTPSECURE or FTPPUBLIC.
     */
    public static void createBatchFtpTarFromHash(HashSet inputSet, String userName, String reqID, String batchID, boolean obsIsProp) throws Exception{
   	    String dir = "";
        String tmpDir = "";
        if(obsIsProp){
        	dir = EnvironmentDefs.FTPSECURE + userName.toLowerCase() + File.separator + reqID;
         }else{
        	dir = EnvironmentDefs.FTPPUBLIC + reqID;
         }
        FilePath currentFile = null;
        File fileToBeAdded = null;
        float sizeThisTar = 0f;
        float thisFileSize = 0f;
        int tarFileNumber=0;
        Vector filesVector = new Vector();
        File dirFile = new File(dir);
        dirFile.mkdirs();
        Iterator itFiles = inputSet.iterator();
		while(itFiles.hasNext()){
			currentFile = (FilePath)itFiles.next();
			
			currentFile = Utils.fileConversion(currentFile);
			
			//Get file size
			fileToBeAdded = new File("/" + currentFile.getPath());
			thisFileSize = fileToBeAdded.length();
			fileToBeAdded = null;
			// The estimate uses the size recorded in the FilePath.
			thisFileSize = currentFile.getSize();
			// The division is in float, so each file adds its size plus 512, and the header adds
			// another 512. A 1000-byte file adds 1000/512 = 1.953125, +1, *512 = 1512, then 2024
			// with the header.
			sizeThisTar+=(((thisFileSize/512)+1)*512);
			sizeThisTar+=512; //Header
			String[] file = new String[2];
			// Each entry is a pair: [0] is the path PathBuilder gives the file under the request,
			// [1] is its source path. createTar receives the list of pairs.
			String finalFile = PathBuilder.finalPathString(reqID, currentFile.getPath());
			logger.debug("######currentFile.getPath() " + currentFile.getPath());
			logger.debug("######final File " + finalFile);
			file[0] = finalFile;
			file[1] = currentFile.getPath(); 
			filesVector.add(file);
		}
		// Adds one more 10240-byte block, again in float: a total of 2024 becomes (0.19765625 + 1)
		// * 10240 = 12264.
		sizeThisTar = (float)((float)(1.0*sizeThisTar/10240.0+1.0)*10240.0);
	    createTar(tarFileNumber, dir, batchID, filesVector, sizeThisTar);
		dirFile.mkdirs();
	}
    
    /**
     * Creates a FTP tar archive from the files in the inputSet list of files
     * @param inputSet hashset that gives the files
     * @param userName Name of the user that executed the export request
     * @param reqID ID of the export request
     * @return void
     */
    public static void createFtpTarFromHash(HashSet inputSet, String userName, String reqID, boolean obsIsProp, boolean inChunks) throws Exception{
    	// Packs inputSet into dir/reqID.tar. With inChunks set, files are spread over reqID.tar,
    	// reqID_1.tar, reqID_2.tar and so on, each closed before its running estimate passes 2e9.
    	// Each tar gets a .size_ file holding its estimate.
    	String dir = "";
        String tmpDir = "";
        if(obsIsProp){
        	dir = EnvironmentDefs.FTPSECURE + userName.toLowerCase() + File.separator + reqID;
         }else{
        	dir = EnvironmentDefs.FTPPUBLIC + reqID;
         }
        
        FilePath currentFile = null;
        File fileToBeAdded = null;
        float sizeThisTar = 0f;
        float thisFileSize = 0f;
        int tarFileNumber=0;
        Vector filesVector = new Vector();
        File dirFile = new File(dir);
        dirFile.mkdirs();
        Iterator itFiles = inputSet.iterator();
		while(itFiles.hasNext()){
			currentFile = (FilePath)itFiles.next();
			
			currentFile = Utils.fileConversion(currentFile);
			
			//Get file size
			fileToBeAdded = new File("/" + currentFile.getPath());
			thisFileSize = fileToBeAdded.length();
			fileToBeAdded = null;
			thisFileSize = currentFile.getSize();
			sizeThisTar+=(((thisFileSize/512)+1)*512);
			sizeThisTar+=512; //Header
			// Start a new tar file when this one would exceed 2 GB
			if(sizeThisTar > 2e9 && inChunks){
			    // The current file is backed out of the total and the finished list is written
			    // with its rounded estimate. The count then restarts with this file alone, and the
			    // file goes into the fresh list below.
			    sizeThisTar-= (((thisFileSize/512)+1)*512);
			    sizeThisTar-= 512;
			    sizeThisTar = (float)((float)(1.0*sizeThisTar/10240.0+1.0)*10240.0);
			    // If the very first file alone passes the limit, the backed-out total is 0, so
			    // this writes a tar for an empty list with estimate 10240.
			    createTar(tarFileNumber, dir, reqID, filesVector, sizeThisTar);
			    dirFile.mkdirs();
			    sizeThisTar = 0;
			    sizeThisTar+=((((thisFileSize/512)+1)*512)+512);
			    tarFileNumber++;
			    filesVector = new Vector(); 
			}
			String[] file = new String[2];
			String finalFile = PathBuilder.finalPathString(reqID, currentFile.getPath());
			logger.debug("######currentFile.getPath() " + currentFile.getPath());
			logger.debug("######final File " + finalFile);
			file[0] = finalFile;
			file[1] = currentFile.getPath();
			filesVector.add(file);
		}
		// The last (or only) list is always written, even when inputSet was empty; an empty set
		// gives an estimate of 10240.
		sizeThisTar = (float)((float)(1.0*sizeThisTar/10240.0+1.0)*10240.0);
		createTar(tarFileNumber, dir, reqID, filesVector, sizeThisTar);
		dirFile.mkdirs();
    }   
    
    /**
     * Writes the archive through TarFile.createTar, then a side file whose single line is the
     * estimate printed as a float, e.g. 12264.0. Values of 10^7 or more print in exponent form
     * such as 1.5E9. fileIndex 0 yields reqID.tar and .size_reqID.tar; fileIndex 2 yields
     * reqID_2.tar and .size_reqID_2.tar.
     */
    public static void createTar(int fileIndex, String dir, String reqID, Vector filesVector, float size) throws Exception{
   	    String tarFilename;
    	String sizeTarFilename;
    	if(fileIndex==0){
    		tarFilename = dir + File.separator + reqID + ".tar";
            sizeTarFilename = dir + File.separator + ".size_" + reqID + ".tar";
    	}else{
    		tarFilename = dir + File.separator + reqID + "_" + fileIndex + ".tar";
            sizeTarFilename = dir + File.separator + ".size_" + reqID + "_" + fileIndex + ".tar";	
    	}    	    
        TarFile.createTar(tarFilename, filesVector);
        FileOutputStream out; // declare a file output object
        PrintStream p; // declare a print stream object
        out = new FileOutputStream(sizeTarFilename);
        p = new PrintStream( out );
        p.println (size);
        p.close();
        out.close();
    }
    
    
    /**
     * Links the whole set, then returns the first URL in the sorted order that
     * createDirectDownloadURLListFromHash uses. An empty inputSet makes next() throw
     * NoSuchElementException.
     */
    public static URL createOneDirectDownloadFileFromHash(HashSet inputSet, String userName,  String reqID, boolean obsIsProp) throws Exception{
        ArrayList URLList = createDirectDownloadURLListFromHash(inputSet, userName, reqID, obsIsProp);
	    Iterator it = URLList.iterator();
        URL directDownloadURL = (URL)it.next();
        return directDownloadURL;
    }
    
    /**
     * Frames come from the linked copies of the inputs, sorted by the TreeSet, so FilePath values
     * must be mutually comparable. Each image is converted with the external convert command to a
     * .gif beside it. gifsicle then joins the gifs into animation.gif in the directory of the last
     * image in sorted order.
     */
    public static URL createGifAnimationFromHash(HashSet inputSet, String userName, String reqID, boolean obsIsProp) throws Exception{
        ArrayList gifImagesList = new ArrayList();
    	String gifImagePath;
        String protocol = EnvironmentDefs.FTPPROTOCOL;
        String host = EnvironmentDefs.DDHOST;
        int port = (new Integer(EnvironmentDefs.FTPPORT)).intValue();
        HashSet resultFiles = createLinksFromHash(inputSet, userName, reqID, obsIsProp);
        TreeSet sortedResultFiles = new TreeSet(resultFiles);
        int numberImages = sortedResultFiles.size();
        String convert;
        Iterator it = sortedResultFiles.iterator();
        String jpgImagePath = "";
        String gifImagePaths = "";
        while(it.hasNext()){
    	  jpgImagePath = ((FilePath)it.next()).getPath();
    	  logger.debug("jpgImagePath: " + jpgImagePath);
    	  // Swaps the text after the last dot, e.g. /d/R1/img01.jpg becomes /d/R1/img01.gif; a
    	  // path with no dot makes substring throw.
    	  gifImagePath = jpgImagePath.substring(0,jpgImagePath.lastIndexOf(".")) + ".gif";
    	  gifImagePaths += " " + gifImagePath;
    	  logger.debug("gifImagePath: " + gifImagePath);
    	  convert = "convert " + jpgImagePath + " " + gifImagePath;
          logger.debug("Command to Execute: " + convert);
  		  String gifResult = (new ExecuteCmd(Runtime.getRuntime()).execute(convert));
          logger.debug("Convert command result:|" + gifResult);
          gifImagesList.add(gifImagePath);
        }
        // With an empty inputSet the loop never runs and jpgImagePath stays empty, so this
        // substring throws before the delay division below.
        String gifImagesDir = jpgImagePath.substring(0,jpgImagePath.lastIndexOf("/"));
    	logger.debug("gifImagesDir:|" + gifImagesDir);
    	// Integer division spreads 1000 delay units over the frames: 4 images give 250, 3 give
    	// 333, and more than 1000 images give 0.
    	int delay = 1000/numberImages;
    	// -l sets the gif animation to loop
    	String gifsicle = "/usr/bin/gifsicle -d " + delay + " -l " + gifImagePaths + " -o " + gifImagesDir + "/animation.gif ";
    	logger.debug("Command to Execute: " + gifsicle);
		String gifsicleResult = (new ExecuteCmd(Runtime.getRuntime()).execute(gifsicle));
        logger.debug("gifsicle command result:|" + gifsicleResult);
        String gifAnimationToDownload = gifImagesDir + "/" + "animation.gif";
        URL directDownloadURL;
        String gifAnimationToDownloadEncoded = "";
        if(obsIsProp){
           gifAnimationToDownload = File.separator + gifAnimationToDownload.substring((gifAnimationToDownload.indexOf(reqID)), gifAnimationToDownload.length());
           // Only spaces are percent-encoded before the URL is built; other characters pass
           // through unchanged.
           gifAnimationToDownloadEncoded = replaceOnString(gifAnimationToDownload, " ", "%20");
           directDownloadURL = new URL(EnvironmentDefs.PRIVATEDATAURL + gifAnimationToDownloadEncoded);
         }else{
   	       // Public paths are cut twice. The first cut gives /reqID/..., and the second drops the
   	       // leading separator, so e.g. R1/animation.gif is appended to PUBLICDATAURL.
   	       gifAnimationToDownload = File.separator + gifAnimationToDownload.substring((gifAnimationToDownload.indexOf(reqID)), gifAnimationToDownload.length());
   	       gifAnimationToDownload = gifAnimationToDownload.substring(gifAnimationToDownload.indexOf(reqID), gifAnimationToDownload.length());
   	       logger.debug("2 Into createDirectDownloadURLListFromHash. gifAnimationToDownload Path: " + gifAnimationToDownload);
           gifAnimationToDownloadEncoded = replaceOnString(gifAnimationToDownload, " ", "%20");
   	       directDownloadURL = new URL(EnvironmentDefs.PUBLICDATAURL + gifAnimationToDownloadEncoded);
         }
        return directDownloadURL;
    }
    
    /**
	 *  gives the links in a list from the main file hash 
	 * @param inputSet the main hash of files
	 * @param userName the name of user who performed the export
	 * @param reqID Identification of user request
	 * @return A list of the direct download URLs of the linked files
	 */
    public static ArrayList createDirectDownloadURLListFromHash(HashSet inputSet, String userName, String reqID, boolean obsIsProp) throws Exception{
        // Links every input into the staging directory through createLinksFromHash and returns one
        // URL per link, in the TreeSet's FilePath order.
        String dir = "";
        String filenameForURL = "";
        ArrayList directDownloadURLList = new ArrayList();
        String directDownloadFilename = "";
        String protocol = EnvironmentDefs.FTPPROTOCOL;
        String host = EnvironmentDefs.DDHOST;
        int port = (new Integer(EnvironmentDefs.FTPPORT)).intValue();
        if(obsIsProp){
        	dir = EnvironmentDefs.FTPSECURE + userName.toLowerCase() + File.separator + reqID;
         }else{
        	dir = EnvironmentDefs.FTPPUBLIC + reqID;
         }
        HashSet resultFiles = createLinksFromHash(inputSet, userName, reqID, obsIsProp);
        TreeSet sortedResultFiles = new TreeSet(resultFiles);
        Iterator it = sortedResultFiles.iterator();
        while(it.hasNext()){
        	URL directDownloadURL;
        	String fileToDownload = ((FilePath)it.next()).getPath();
        	logger.debug("1 Into createDirectDownloadURLListFromHash. filetoDonwload Path: " + fileToDownload);
        	String fileToDownloadEncoded = "";
            if(obsIsProp){
                // Private: the path from the first reqID with a leading separator, e.g. /R1/sub/a
                // b.fits becomes /R1/sub/a%20b.fits after encoding.
                fileToDownload = File.separator + fileToDownload.substring((fileToDownload.indexOf(reqID)), fileToDownload.length());
                fileToDownloadEncoded = replaceOnString(fileToDownload, " ", "%20");
                directDownloadURL = new URL(EnvironmentDefs.PRIVATEDATAURL + fileToDownloadEncoded);
                directDownloadURLList.add(directDownloadURL);
              }else{
            	// Public: the same cut without the leading separator, so the URL is PUBLICDATAURL
            	// + R1/sub/...
            	fileToDownload = fileToDownload.substring(fileToDownload.indexOf(reqID), fileToDownload.length());
              	logger.debug("2 Into createDirectDownloadURLListFromHash. filetoDonwload Path: " + fileToDownload);
                fileToDownloadEncoded = replaceOnString(fileToDownload, " ", "%20");
            	directDownloadURL = new URL(EnvironmentDefs.PUBLICDATAURL + fileToDownloadEncoded);
              	directDownloadURLList.add(directDownloadURL);
              }
        } 
        return directDownloadURLList;
    }
    
    
    /**
     * Builds a single archive via createFtpTarFromHash with inChunks false and returns its URL.
     * That is PRIVATEDATAURL + /reqID/reqID.tar, or PUBLICDATAURL + reqID/reqID.tar with no
     * leading separator.
     */
    public static URL createDirectDownloadFileFromHash(HashSet inputSet, String userName,  String reqID, boolean obsIsProp) throws Exception{
        String dir = "";
        String filenameForURL = "";
        String protocol = EnvironmentDefs.FTPPROTOCOL;
        String host = EnvironmentDefs.DDHOST;
        int port = (new Integer(EnvironmentDefs.FTPPORT)).intValue();
        String tarResult = "";
        try{
        	createFtpTarFromHash(inputSet, userName, reqID, obsIsProp, false);
        }catch(Exception e){
        	tarResult = e.getMessage();
        	// An exception is swallowed only when its message contains "same as archive"; anything
        	// else, including a null message, is rethrown unchanged.
        	if(tarResult == null || tarResult.lastIndexOf("same as archive")==-1) {
        	    throw e;
        	}
        }
        // An error about a file being the same as the archive is not an error
        if(tarResult.lastIndexOf("Error")!=-1 && tarResult.lastIndexOf("same as archive")==-1) {
            throw new Exception(tarResult);
        }
        URL directDownloadURL;
        if(obsIsProp){
       	   filenameForURL = File.separator + reqID + File.separator + reqID + ".tar";
           directDownloadURL = new URL(EnvironmentDefs.PRIVATEDATAURL + filenameForURL);
         }else{
      	   filenameForURL = reqID + File.separator + reqID + ".tar";
      	   logger.debug("Into createDirectDownloadFileFromHash. filetoDonwloadforURL: " + filenameForURL);
           directDownloadURL = new URL(EnvironmentDefs.PUBLICDATAURL + filenameForURL);
         }
        return directDownloadURL;
    }
    
    /**
	 *  creates the links in the ftp dir for a direct download from the main file hash 
	 * @param inputSet the main hash of files
	 * @param userName the name of user who performed the export
	 * @param reqID Identification of user request
	 * @return The set of linked files in the ftp dir
	 */
    public static HashSet createLinksFromHash(HashSet inputSet, String userName, String reqID, boolean obsIsProp) throws Exception{
    	// Each input is linked at dir plus the path PathBuilder derives from reqID and the input's
    	// own path. The returned set holds those link locations, not the originals, each carrying
    	// observation_date, which defaults to the current time. An input whose source is missing
    	// or a directory still appears in the result, because linkCreatePath returns without
    	// linking.
    	HashSet resultFiles = new HashSet();
        String dir = "";
        String tmpDir = "";
        if(obsIsProp){
        	dir = EnvironmentDefs.FTPSECURE + userName.toLowerCase() + File.separator + reqID;
        }else{
        	dir = EnvironmentDefs.FTPPUBLIC + reqID;
        }
        Date observation_date;
        File dirFile = new File(dir);
        // Created up front, so the staging directory exists even when no link is made.
        dirFile.mkdirs();
        FilePath currentFile = null;
        Iterator itFiles = inputSet.iterator();
        String linkResult ="";
		while(itFiles.hasNext()){
			currentFile = (FilePath)itFiles.next();
			String currentFilePath = currentFile.getPath();
            String finalFilePath = PathBuilder.finalPathString(reqID, currentFilePath);
            // The result of finalPathString is appended straight to dir, so it must begin with a
            // separator for the link to sit inside dir.
            finalFilePath = dir + finalFilePath;
            FilePath finalFile = new FilePath(finalFilePath, FilePath.FILELOCATION);
            observation_date = (Date) currentFile.getProperty("observation_date");
            if (observation_date==null) {
                observation_date= Calendar.getInstance().getTime();
            }
            finalFile.setProperty("observation_date",observation_date);
            resultFiles.add(finalFile);
            linkCreatePath(currentFilePath, finalFilePath);
        }
        return resultFiles;
    }
	
    public static void createLink(String origin, String destination) throws Exception {
    	// Creates destination as a symbolic link pointing at origin, via ln -s.
    	String[] cmdArray = new String[4];
    	cmdArray[0] = "ln";
    	cmdArray[1] = "-s";
    	cmdArray[2] = origin;
    	cmdArray[3] = destination;
    	new ExecuteCmd(Runtime.getRuntime()).executeVoid(cmdArray);
    }
    
    /**
     * Replaces every occurrence of toBeReplaced by replacement in originalString
	 */
    public static String replaceOnString(String originalString, String toBeReplaced, String replacement){
    	// Scans left to right and never re-examines inserted text: "a b c" with " " replaced by
    	// "%20" gives "a%20b%20c". toBeReplaced must be non-empty; an empty string is found at
    	// index 0 on every pass and the loop never ends.
    	String finalString = "";
    	String restString = originalString;
    	while(restString.indexOf(toBeReplaced)>-1){
    		finalString+= restString.substring(0,restString.indexOf(toBeReplaced));
    		finalString+= replacement;
    		restString = restString.substring(restString.indexOf(toBeReplaced)+toBeReplaced.length());
    	}
    	finalString+= restString;
    	return finalString;
     }
    
    /**
     * Creates the path for the file "to", from "from", with any sort of
     * configuration
     * 
     * @param from
     *            path toward the source file
     * @param to
     *            path toward the destination point
     */
    public static void linkCreatePath(String from, String to) throws Exception {
    	
    	// Both paths go through Utils.fileConversion first, and the checks below apply to the
    	// converted source.
    	from = Utils.fileConversion(from);        
    	to = Utils.fileConversion(to);
    	
    	
        // A missing or directory source is skipped silently, with no link and no error.
        if (!new File(from).exists()) {
            return;
        } 
    	if (new File(from).isDirectory()) {
            return;
        }
		File currentFile = new File(to);
		File currentParentFile = (new File(to)).getParentFile();
		// The link's parent directories are created before ln is called.
		if(!currentParentFile.exists()){
		    currentParentFile.mkdirs();
		}
		boolean linkCreated = false;
		// Retries with no limit while the failure is an IOException whose message is exactly "Too
		// many open files". Between tries it runs a garbage collection and a
		// Utils.sleepThread(250) pause.
		while(!linkCreated){
			linkCreated = true;
			try{
				ExportUtils.createLink(from, to);
	    	}
			catch(java.io.IOException ioe){
				if("Too many open files".equals(ioe.getMessage())){
				    System.out.println("We will wait for create link for " + from);
				    System.out.println("number of free processes before Runtime.getRuntime().gc()" +  Runtime.getRuntime().availableProcessors());
				    Runtime.getRuntime().gc();
					System.out.println("number of free processes after Runtime.getRuntime().gc()" +  Runtime.getRuntime().availableProcessors());
				    linkCreated = false;
			        Utils.sleepThread(250);
				} else {
				    // Any other IOException is rethrown from here directly. The generic handler
				    // below does not catch it, so its message is not printed.
				    throw ioe;
				}
			}catch(Exception e){
				// Non-IO failures are printed with the link path and rethrown.
				System.out.println("The problem is inside link for file: " + to + "\n" + e.getMessage());
			    e.printStackTrace();
			    throw e;
			}
        }

    }
    
}
