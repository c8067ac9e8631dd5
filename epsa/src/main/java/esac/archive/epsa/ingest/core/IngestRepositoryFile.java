package esac.archive.epsa.ingest.core;

import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;
import esac.archive.epsa.ingest.file.PsaFile;
import esac.archive.epsa.ingest.file.PsaFileManager;

import java.util.concurrent.BlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Task of the ingest thread pool: takes one file off the shared queue, builds its transfer objects
 * and stores them through the query manager. An empty queue ends the task at once, so the pool can
 * terminate.
 */
public class IngestRepositoryFile implements Runnable {

    private Log log = LogFactory.getLog(IngestRepositoryFile.class);

    private final BlockingQueue<RepositoryFilePendingIngestionTO> blockingQueue;

    public IngestRepositoryFile(BlockingQueue<RepositoryFilePendingIngestionTO> blockingQueue) {
        this.blockingQueue = blockingQueue;
    }

    public final void run() {
        // poll returns null at once on an empty queue instead of blocking, so a task that runs
        // after the queue drained ends at once and does not hold a pool thread.
        RepositoryFilePendingIngestionTO file = blockingQueue.poll();
        if (file == null) {
            return;
        }
        try {
            log.info("Ingesting file [" + file + "]...");
            PsaFile psaFile = PsaFileManager.getPsaFile(file);
            // ingestFile builds the transfer objects that storeDatabaseInfo sends
            psaFile.ingestFile();
            psaFile.storeDatabaseInfo();
            log.info("File ingested [" + file + "]");
        } catch (Exception e) {
            // A failed file ends this task only; it is not put back on the queue.
            log.error("Exception while ingesting [" + file + "]", e);
        }
    }
}
