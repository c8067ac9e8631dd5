/*
 * Copies or moves one staged file into a repository folder under the same name, and splits that
 * name into tokens for the specifiers. The constructor fixes the target as base path plus staged
 * file name. moveFile checks the overwrite setting, creates missing parent folders and copies in 1
 * KB chunks. When planck.moveFiles is true it then deletes the staged file. Both settings are read
 * once, when the class loads.
 */
package esac.archive.pla.plimport.file;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlanckFileCopier
{
	private Log log = LogFactory.getLog (PlanckFileCopier.class);

	private static final int COPY_FILE_BUFFER_SIZE = 1024;
	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case, so a missing property
	 * means false and an existing target file causes an error.
	 */
	private static final Boolean OVERWRITE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty ("planck.overwriteFiles") );
	/**
	 * When true the staged file is deleted after copying; otherwise it stays, so specifiers can
	 * still read it.
	 */
	private static final Boolean MOVE_FILES = Boolean.parseBoolean (ConfigProperties.getProperty ("planck.moveFiles") );
	
	private File stageFile = null;
	private String repoBasePath = null;
	private File repoFile = null;

    
	public PlanckFileCopier ( File stageFile, String repoBasePath )
	{
		this.stageFile = stageFile; //original file
		this.repoBasePath = repoBasePath; //destination path
		
		// create destination file
		File destinationFolder = new File (this.getRepoBasePath());
		// The target keeps the staged name, e.g. stage /in/a.fits with base /repo gives
		// /repo/a.fits.
		repoFile = new File (destinationFolder, this.getStageFile().getName());
	}


	public String moveFile() throws ImportException
	{
		log.debug ("In PlanckScienceFile.moveFile("
				+ getRepoBasePath() + ")");

		try {
			// check OVERWRITE_FILES property and if destination file already exists
			if ( repoFile.exists() && (!OVERWRITE_FILES) ) {
				// This exception is caught by the catch below and wrapped in a second
				// ImportException, so callers find this message in the cause.
				throw new ImportException ("File [" + repoFile + "] already exists!");
			} else if ( repoFile.exists() && OVERWRITE_FILES) {
				log.warn("File [" + repoFile + "] already exists, overwriting."); 
			}

			// if directory does not exists, create it
			createParentFolders(this.repoFile);
			
			// move the file
			if ( MOVE_FILES ) { // If we have to move the file or just copy it
				log.debug( "About to move [" + this.getStageFile() + "]" + " to [" + this.repoFile + "]");
				// The copy finishes before the delete, so a failed copy leaves the staged file in
				// place.
				copyFile(this.getStageFile(), this.repoFile);
				deleteFile(this.getStageFile());
			} else {
				copyFile(this.getStageFile(), this.repoFile);				
			}
			
		} catch (Exception e) {
			log.error(e);
			throw new ImportException (e);
		}

		// Returns the base folder, not the full target path.
		return getRepoBasePath();
	}


	private void createParentFolders (File file) throws ImportException {
		try {
			File parentFolder = file.getParentFile();
			
			// Null when the path has no parent part, in which case no folder is created.
			if (parentFolder == null) {
				return; 
			}
			
			if (parentFolder.exists() ) {
				return;
			}
			
			parentFolder.mkdirs();
		} catch (Exception e) {
			throw new ImportException (e);
		}
	}
	
	
	private void copyFile (File src, File dst) throws ImportException {
		
		InputStream in = null;
		OutputStream out = null;
		try {
	        in = new FileInputStream (src);
	        out = new FileOutputStream (dst);

	        byte[] buf = new byte[COPY_FILE_BUFFER_SIZE];
	        
	        int len;
	        // read returns -1 at end of file, which ends the loop; only the len bytes filled in
	        // each pass are written.
	        while ( (len = in.read (buf) ) > 0 ) {
	            out.write (buf, 0, len);
	        }
	        
	        in.close();
	        out.close();
	    
		} catch (IOException ioe) {
			throw new ImportException ("IOException while copying file [" + src + "] to [" + dst + "]", ioe);
		}
	}
	
	
	private void deleteFile (File file) throws ImportException {
		
	    // File.delete reports failure by returning false rather than throwing, so the result is
	    // turned into an exception here.
	    boolean success = file.delete();

	    if (!success) {
	        // Deletion failed.
	        throw new ImportException ("Exception while deleting file [" + file + "]");
	    }
	}
	
	
	public final File getStageFile()
	{
		return stageFile;
	}

	public final File getRepoFile()
	{
		return repoFile;
	}
	
	public String getRepoBasePath()
	{
		return repoBasePath;
	}

	public final Long getFileSize()
	{
	  // File.length gives 0 when the staged file no longer exists, e.g. after a move.
	  return new Long (stageFile.length());
	}
	
	
	public String[] getFilenameSplited (String token)
	{		
		String fileNameNoExtension = getFilenameWithoutExtension(); 
		
		log.debug("Filename with extension [" + stageFile.getName() + "]");
		log.debug("Filename without extension = ["+ fileNameNoExtension + "]");

		// split takes a regular expression, so a token holding special characters must be escaped;
		// trailing empty tokens are dropped.
		String[] tokens = fileNameNoExtension.split (token);

		return tokens;
	}
	
	
	public String getFilenameWithoutExtension()
	{		
		// File extension
	    String fileName = stageFile.getName();
		final String FILE_EXTENSION_CHAR = ".";
	    String fileNameNoExtension = null;
	    // Only the last dot counts, so b.v2.fits gives b.v2; a name with no dot leaves the result
	    // null.
	    int extensionIndex = fileName.lastIndexOf(FILE_EXTENSION_CHAR);
	    if ( extensionIndex != -1 )
	    {
	    	fileNameNoExtension = fileName.substring(0, extensionIndex);
	    }
		return fileNameNoExtension;
	}
	
}
