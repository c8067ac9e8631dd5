/*
 * Defines one pool task that ingests at most one pending-file record taken from the queue shared
 * with IngestProcess. It picks a SohoFile handler from the record's new path and gives it the file
 * on disk. It then ingests the file and stores its database data. Every exception is logged rather
 * than rethrown, so a failing file never ends the pool thread running it.
 */
package esac.archive.ssa.ingest.core;

import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoFileManager;

import java.io.File;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Takes one pending file from the queue and ingests it.
 */
public class IngestFile implements Runnable {

    private Log log = LogFactory.getLog(IngestFile.class);
    
    /**
     * Shared by reference with IngestProcess and every other IngestFile task; poll never blocks,
     * so concurrent tasks each remove a different entry.
     */
    private BlockingQueue<FilePendingIngestionTO> blockingQueue;

    public IngestFile(BlockingQueue<FilePendingIngestionTO> inputFiles) {

        this.blockingQueue = inputFiles;
        
        log.debug("Creating IngestFile thread...");

    }

    @Override
    public final void run() {
        
    	FilePendingIngestionTO fileTO;
    	
        try {

            // Each task takes at most one entry; a task that finds the queue empty ends.
            fileTO = blockingQueue.poll();
            if (fileTO == null) {
                return;
            }

            log.info("About to ingest file [" + fileTO + "]");
            
            log.info("Selecting SohoFile implementation...");
            // The handler is chosen from the directory path alone, not from the file name.
            SohoFile sohoFile = SohoFileManager.getSohoFile(fileTO.getPathNew());
            
            log.info("Looking for filesystem file for SohoFile...");
            // pathNew is the parent directory and fileName the child, e.g. "/data/in" and "a.fits"
            // give /data/in/a.fits.
            File filesystemFile = new File( fileTO.getPathNew(), fileTO.getFileName() );
            sohoFile.setFilesystemFile(filesystemFile);
            
            log.info("Ingesting file...");
            sohoFile.ingestFile();

            log.info("Storing file data in the database...");
            // Runs only if ingestFile returned without throwing.
            sohoFile.storeDatabaseInfo();

            log.info("File ingested.");

        } catch (IngestException e) {
            // The record was already removed by poll, so a failed file is not put back on the
            // queue.
            log.error(e);
        } catch (Exception e) { // Catch everything to prevent threads to disappear silently
            log.error(e);
        }
    }

}
