package esac.archive.pla.plimport.core;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestRequestTO;
import esac.archive.pla.ifsd.model.util.PlaIfsdConstants;
import esac.archive.pla.plimport.ImportServer;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.parser.Item;
import esac.archive.pla.plimport.parser.ReleaseNoteConverter;
import esac.archive.pla.plimport.parser.ReleaseNoteParser;
import esac.archive.pla.plimport.parser.RequestWrapper;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents an import request, which contains 
 * a list of datasets (maps and autonomous data products).
 */
public class ImportRequest implements Callable<Integer>{
  
  /**
   * Logger for this class
   */
  private static Log log = LogFactory.getLog(ImportRequest.class);  
  
  /**
   * Release note file as found in the import directory.
   */
  private File originalRequestFile;
  
  /**
   * Release note file being processed.
   */
  private File requestFile;
 
  /**
   * Ingest request stored for this release note.
   */
  private IngestRequestTO ingestRequest;

  /**
   * Parsed release note.
   */
  private RequestWrapper request;
  
  private ImportServer parent;

  private File backupFile;

  public ImportRequest(File requestFile, ImportServer parent) {
    super();
    this.originalRequestFile = requestFile;
    // A separate File object, so requestFile can later point to the converted XML while
    // originalRequestFile keeps the name that was listed.
    this.requestFile = new File(requestFile.getParent(), requestFile.getName());
    this.parent = parent;
  }

  /**
   * Imports all items of the release note.
   *
   * @return 0 when the import finished, -1 when a stop was requested
   */
  public final Integer call() throws Exception {
    
    Item item;
    boolean updateStarted = false;
    log.info("++++++++++++++++++>Importing ReleaseNote [" + requestFile.getName() + "]...");
    try {
      // Clears the details file from an earlier run of the same note, so appended lines start
      // fresh.
      FileUtils.deleteQuietly(PlaImportUtils.getImportDetailsFileName(requestFile.getName()));
  
      log.info("Move file to running directory.");
      backupInputFile();            
      
      // After conversion both fields refer to the XML file; the plain text note stays in the
      // running directory and is moved later by name.
      if(!PlaImportUtils.isXmlReleaseNoteFile(backupFile)) {
        log.info("Convert plain text file to XML...");
        requestFile = new ReleaseNoteConverter().convert(backupFile);
        backupFile = requestFile;
      }

      // The request row is inserted before parsing, so a parse failure still leaves a row for
      // updateIngestRequestAndIngestQueue to find.
      storeIngestRequest();
      
      // Parse the Release Note file
      request = new ReleaseNoteParser().parse(backupFile);      
      log.info(
        "[doImport] Number of found items in [" 
        + request.getReleaseNoteFileName() 
        + "]: " + request.getItemList().size()          
      );

      int count = 1;
      
      // Performs the import of this request
      Iterator<Item> iterator = request.getItemList().iterator();      
      while(iterator.hasNext()) {
        item = iterator.next();
        // Items run one after another on this worker thread; the count is 1-based for the log.
        new ImportItem(item,request.getItemList().size(), count++).run();
        
        // If a stop is requested, stop after the current item
        if(parent.getImportStatus().getStopApplication()) {
          log.warn(
            "Import of " 
            + this.requestFile.getName() 
            + " is about to stop in the item "
            + item.getFileName());
          // stopImport ends in System.exit, so this return and the move to the imported folder
          // normally do not happen.
          parent.stopImport();
          return -1;
        }
      }
      
      moveWorkingFilesToImportedDir();
      updateStarted = true;
      updateIngestRequestAndIngestQueue();
    } catch (Exception e) {
      log.fatal("[ImportRequest] Fatal exception", e);
      PlaImportUtils.writeIntoFile(
        PlaImportUtils.getImportDetailsFileName(requestFile.getName()), 
        e.toString()
      );
      moveWorkingFilesToFailedDir();
      // This also runs after a failure that came before the update, because it removes the request
      // row when no import log row exists.
      if (!updateStarted) {
        updateIngestRequestAndIngestQueue();
      }
      throw new ArchiveNestedException(e);
    }  
    
    log.info("<++++++++++++++++++ Imported ReleaseNote [" + requestFile.getName() + "]...");
    return 0;
  }

  /**
   * Moves the release note into the running directory.
   *
   * @throws IOException 
   */
  private void backupInputFile() throws IOException {
    // backup release note
    backupFile = new File(PlaImportConstants.RUNNING_DIR, requestFile.getName());
    // A file of the same name in the running directory means a note that never finished; it is
    // left there for inspection rather than overwritten.
    if (backupFile.exists()) {
      // Should not happen
      throw new IllegalStateException("Backup file already exists: " + backupFile.getAbsolutePath());
    } else {
      FileUtils.moveFileToDirectory(requestFile, new File(PlaImportConstants.RUNNING_DIR), false);
    }
  }
  
  private void moveWorkingFilesToFailedDir() {
    log.info("Moving working files to folder [" + PlaImportConstants.FAILED_DIR + "]");
    try {
      if (backupFile.exists()) {
        FileUtils.moveFileToDirectory(backupFile, new File(PlaImportConstants.FAILED_DIR), false);
      }
      if (PlaImportUtils.getImportDetailsFileName(requestFile.getName()).exists()) {
        FileUtils.moveFileToDirectory(
          PlaImportUtils.getImportDetailsFileName(requestFile.getName()), 
          new File(PlaImportConstants.FAILED_DIR), false
        );
      }
      File tmpFile = null;
      // Only applies after conversion, when the original plain text note still sits in the running
      // directory under its first name.
      if (!originalRequestFile.getName().equals(requestFile.getName()) &&
        (tmpFile = new File(PlaImportConstants.RUNNING_DIR, originalRequestFile.getName())).exists()) {
        // moveFileToDirectory fails if the target already exists, so any older copy is removed
        // first.
        FileUtils.deleteQuietly(new File(PlaImportConstants.FAILED_DIR, originalRequestFile.getName()));
        FileUtils.moveFileToDirectory(tmpFile, new File(PlaImportConstants.FAILED_DIR), false);
      }
    } catch (IOException e) {
      log.warn("[moveBackupFileToFailedDir] Exception moving Working files to Failed dir", e);
    }
  }
  
  private void moveWorkingFilesToImportedDir() {
    log.info("Moving working files to folder [" + PlaImportConstants.IMPORTED_DIR + "]");
    try {
      if (backupFile.exists()) {
        FileUtils.moveFileToDirectory(backupFile, new File(PlaImportConstants.IMPORTED_DIR), false);
      }
      if (PlaImportUtils.getImportDetailsFileName(requestFile.getName()).exists()) {
        FileUtils.moveFileToDirectory(
          PlaImportUtils.getImportDetailsFileName(requestFile.getName()), 
          new File(PlaImportConstants.IMPORTED_DIR), false);
      }
      File tmpFile = null;
      if (!originalRequestFile.getName().equals(requestFile.getName()) &&
        (tmpFile = new File(PlaImportConstants.RUNNING_DIR, originalRequestFile.getName())).exists()) {
        FileUtils.deleteQuietly(new File(PlaImportConstants.IMPORTED_DIR, originalRequestFile.getName()));
        FileUtils.moveFileToDirectory(tmpFile, new File(PlaImportConstants.IMPORTED_DIR), false);
      }
    } catch (IOException e) {
      log.warn("[moveBackupFileToImportedDir] Exception moving working files to Imported dir", e);
    }
  }
  
  /**
   * <p>Stores the Ingest request.</p>
   * 
   * @throws RemoteException
   * @throws Exception
   */
  private void storeIngestRequest() throws RemoteException , Exception {
    ingestRequest = new IngestRequestTO();
    ingestRequest.setReleaseNote(requestFile.getName());
    ingestRequest.setDateImportStarted(new Date());
    ServiceHelper.getQueryManagerService().doPerformIngestRequestTask(ingestRequest, PlaIfsdConstants.IngestRequestAction.INSERT);
  }
  
  /**
   * <p>Updates the Ingest request.</p>
   * <p>If all items have been imported, sets the import end date and
   * populates the Ingest Queue.</p>
   * 
   * @throws RemoteException
   * @throws Exception
   */
  private void updateIngestRequestAndIngestQueue() throws RemoteException , Exception {
    
    List<ImportLogTO> items = PlaImportUtils.getImportLogPerRelease(requestFile.getName());
    log.info("[updateIngestRequest] Number of found ImportLog items: " + items.size());

    // If there aren't items, remove it from the IngestRequest table
    if(items.size()==0) {
      log.info("[updateIngestRequest] Removing from IngestRequest the entry " + requestFile.getName());
      ServiceHelper.getQueryManagerService().doPerformIngestRequestTask(ingestRequest, PlaIfsdConstants.IngestRequestAction.REMOVE);
      return;
    }
    
    // If there are no all items inserted into the ImportLog at the moment, log this anomaly
    if(items.size() < request.getItemList().size()) {
      log.info(
        "[updateIngestRequest] Some items [" 
        + (request.getItemList().size() - items.size()) 
        + "] have not been inserted "
      );
      return;
    }
    
    // Search if all items have been imported
    for (ImportLogTO item : items) {
      // Every row must be IMPORTED before anything is queued; one other status stops the whole
      // release note.
      if(!item.getStatus().equals("IMPORTED")) {
        log.info(
          item.getFileName() 
          + " has not been imported. Imported "
          + "process not completed.");
        return;
      }
    }

    // Update IngestRequest with the end date
    log.info("[updateIngestRequest] Setting import_finished_date");
    // The end date is set only once all items are confirmed imported, before the queue is filled.
    ServiceHelper.getQueryManagerService().doPerformIngestRequestTask(ingestRequest, PlaIfsdConstants.IngestRequestAction.SET_IMPORT_END_DATE);

    // Populates the Ingest Queue with the new ImportLogTO items
    log.info("[updateIngestRequest] Ingesting items in IngestQueue entity (" + items.size() + ")");
    for (ImportLogTO item : items) {
      ServiceHelper.getQueryManagerService().doInsertIngestQueue(populatesIngestQueue(item));
    }

    // Generates the entire report if proceeds
    if (PlaImportConstants.CREATE_REPORT) {
      PlaImportUtils.writeIntoFile(PlaImportUtils.getImportReportFileName(requestFile.getName()), request.doReport());
    }
  }

  /**
   * <p>Returns an Entry for the IngestQueue.</p>
   * 
   * @param importLog
   * @return
   * @throws Exception
   */
  private IngestQueueTO populatesIngestQueue(ImportLogTO importLog) throws Exception {
    IngestQueueTO ingestQueue             = new IngestQueueTO();
    ingestQueue.setStatus("READY_TO_INGEST");
    ingestQueue.setImportLogAssociated(importLog);
    ingestQueue.setImportLogOid(importLog.getImportLogOid());
    return ingestQueue;
  }

}
