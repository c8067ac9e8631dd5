package esac.archive.isda.ingest.core;

import esac.archive.isda.dl.components.utils.CommonConstants;
import esac.archive.isda.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.isda.ingest.file.IsdaFile;
import esac.archive.isda.ingest.file.IsdaFileManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code> IngestFile </code> class is responsible for running the correct
 * Ingest process of each file.
 *
 */

public class IngestFile implements Runnable
{
	// Logging access
    private Log log = LogFactory.getLog(IngestFile.class);

    private BlockingQueue<FilePendingIngestionTO> blockingQueue;

    /**
     * @see FilePendingIngestionTO
     */
    private FilePendingIngestionTO fileTO;

    /**
     * Constructor class.
     *
     * @param inputFiles The blocking queue where all files are stored.
     */
    public IngestFile(BlockingQueue<FilePendingIngestionTO> inputFiles) 
    {
        this.blockingQueue = inputFiles;
        log.debug("Creating IngestFile thread...");
    }

    /**
     * Method run in every thread for parsing a given <b>isdaFile</b>.
     * <p>
     * <b>Steps</b>:
     * <ul>
     * 	 <li>Each thread function extracts from the blockingQueue a single entry. This is done with the following line of code:
     * 	 <code> fileTO = blockingQueue.poll(); </code>
     *   </li>
     *   <li>Each time the <b>poll()</b> method is called, one file is removed from the queue; a thread
     *   that finds the queue empty ends at once.</li> 
     *   <li>The thread process knows what kind of file this is, by the method IsdaFileManager.getIsdaFile(). 
     *   This is based on the configuration <code> fileTypes.properties </code> which contains the correspondence 
     *   to the file, the directory and the class' name to be instantiated.</li>
     *  <li>The constructor is called for the instantiated class. All ingest FileTypes must have a no-argument constructor.</li>
     *  <li>After the class is instantiated, the associated <code> filesystemFile </code> should be added and ingested.</li> 
     *  <li>Finnaly, the Database info should be stored, using the <code> storeDatabaseInfo() </code> method. </li>
     * </ul>
     */

    @Override
    public final void run() 
    {
        // Each task takes at most one entry from the queue, so one IngestFile processes one file;
        // a task that finds the queue empty (the other workers took its entries) ends, so the
        // ingest can stop once every file is done.
        try
        {
	        // extract from blockingQueue a file for ingesting
	    	fileTO = this.blockingQueue.poll();
	    	if (fileTO == null) {
	    		return;
	    	}

	    	log.info("About to ingest file [" + fileTO.getPathNew() + "/" + fileTO.getFileName() + "]");


	    	// Instantiate a file extension
	    	log.info("Selecting IsdaFile implementation...");
	    	// This returns null when no configured file type matches, and the next call on
	    	// isdaFile then throws a NullPointerException, which sends the request file to the
	    	// failed area.
	    	IsdaFile isdaFile = IsdaFileManager.getIsdaFile(fileTO.getPathNew() + "/" + fileTO.getFileName());

	    	log.info("The file is: "+ fileTO.getPathNew() + "/" +fileTO.getFileName());
	        log.info("Looking for filesystem file for IsdaFile... path=" + fileTO.getPathNew() + " Name=" + fileTO.getFileName());
	        File filesystemFile = new File(fileTO.getPathNew(), fileTO.getFileName());
	        /* set filesystemFile() to an instance of the file system's file itself, by
	         * using java.io.File.
	         */
	        isdaFile.setFilesystemFile(filesystemFile);

	        log.info("Ingesting file...");
	        isdaFile.ingestFile();

	        log.info("Storing file data in the database...");
	        isdaFile.storeDatabaseInfo();
	        log.info("File ingested.");

	        // The request file is moved only after both ingestFile and storeDatabaseInfo succeed;
	        // a failure to move here is logged at debug level and does not count as an ingest
	        // failure.
	        log.info("moving Request File( " + fileTO.getReqFileName() + " ) to Processed Folder");
	        try {
	        	log.info("CALLING");
	            this.moveReqFileToProcessedDir(fileTO.getReqFileName());
	        } catch (IOException e) {
	            log.debug(" ******** ERROR ******* ",e);
	        }
        }
        catch(Exception e)
        {
        	log.error(e);
        	try{
        		log.info("Moving files to /failed area");
        		// When the failed-area move cannot be done, the whole JVM is terminated with
        		// status -1, stopping every other worker thread too.
        		this.moveReqFileToFailedDir(fileTO.getReqFileName());
        	}catch(IOException io){
        		System.exit(-1);
        	}
		}

    }
    /**
     * Moving the file from processing area to processed area
     * @param requestFileName
     * @throws IOException
     */
    private void moveReqFileToProcessedDir(String requestFileName) throws IOException {

    	log.info("Method moveReqFileToProcessedDir: "+ CommonConstants.STAGING_PROCESSING_PATH+"/"+ requestFileName);

        // Get the request file from the processing area
        File reqFile = new File(CommonConstants.STAGING_PROCESSING_PATH + "/" + requestFileName);
        // Checked up front so a missing request file gives a clear message rather than a bare
        // false from renameTo.
        if (!reqFile.exists()) {
            throw new IOException("File [" + reqFile.getAbsolutePath() + "] does not exist");
        }

        // Destination keeps the request file name, inside the processed area
        File destFile = new File(CommonConstants.STAGING_PROCESSED_PATH, reqFile.getName());

        // renameTo reports failure only through its return value, which may happen, for example,
        // across file systems, so false is turned into an exception.
        boolean req_success = reqFile.renameTo(destFile);
        if (!req_success) {
            throw new IOException("File [" + reqFile.getName() + "] failed to move to [" + destFile.getAbsolutePath() + "]");
        }
    }
    /**
     * Moving the request file from processing area to failed area.
     * @param requestFileName
     * @throws IOException
     */
    private void moveReqFileToFailedDir(String requestFileName) throws IOException {
            // Same path building as the processed move, so both moves expect the request file to
            // be in STAGING_PROCESSING_PATH.
            File reqFile = new File(CommonConstants.STAGING_PROCESSING_PATH +"/" + requestFileName);
            if (!reqFile.exists()) {
                throw new IOException("File [" + reqFile.getAbsolutePath() + "] does not exist");
            }

            File destFile = new File(CommonConstants.STAGING_FAILED_PATH, reqFile.getName());
            boolean req_success = reqFile.renameTo(destFile);
            if (!req_success) {
                throw new IOException("File [" + reqFile.getName() + "] failed to move to [" + destFile.getAbsolutePath() + "]");
            }
    }
}
