package esac.archive.pla.plimport.core;

import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.parser.Item;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>This class is responsible of transferring files from import directories</p>
 * <p>into Permanent Archive repository</p>
 */
public class ImportItem implements Runnable {

  /**
   * Log File
   */
  private Log log = LogFactory.getLog(ImportItem.class);

  /**
   * Item which is going to be imported.
   */
  private Item item;

  /**
   * Total number of items in the request.
   */
  private Integer totalItems;

  /**
   * Position of this item in the request.
   */
  private Integer numberItem;

  /**
   * <p>Default constructor with file from import directory which</p>
   * <p>is going to be copied into its definitive location in the</p>
   * <p>Archive File System.</p>
   *
   * @param item
   * @param totalItems
   * @param numberItem
   */
  public ImportItem(final Item item, final Integer totalItems, final Integer numberItem) {
    log.debug("Creating ImportFile thread...");
    this.item = item;
    this.totalItems = totalItems;
    this.numberItem = numberItem;
  }


  /**
   * <p>Performs following tasks:</p>
   * <ul>
   *  <li>Unzips the maps of the unzipped map data type</li>
   *  <li>Stores the file into final archive repository</li>
   *  <li>Stores some metadata about the import process</li>
   * </ul>
   */
  public final void run() {
    // Items of the unzipped map type follow their own path and never reach the move-based import
    // below.
    if (PlaImportConstants.UNZIPPED_MAP_DATA_TYPE.equals(item.getDataType())) {
      doStoreUnzippedMap();
      return;
    }
    log.info("------>Importing file ["
      + item.getFile().getAbsolutePath() + "] "
      + numberItem + " of " + totalItems);

    String error_import = null;
    try {
      // The initial log row is inserted before the move, so a failure during the move can still
      // update that row to failed.
      storeImportDetails(item.populatesInitialImportLog());
      importFile(item);
      updateImportDetails(item.populatesSucessImportLog());
    } catch (Exception e) {
      try {
        // If this update also fails, only an info line is kept and the details file below is still
        // written.
        updateImportDetails(item.populatesFailedImportLog());
      } catch (Exception e1) {
        log.info("Exception storing new ImportLogTO.");
      }
      log.error("Exception in Thread execution", e);
      error_import = e.getMessage();
    }

    // Appends the import details to the details file
    updateImportDetailsFile(item, error_import);
    
    log.info("<------Imported file [" + item.getFile().getAbsolutePath() + "]...");
  }
  
  /**
   * Unzips the map into the unzipped maps repository and stores its import details.
   */
  private void doStoreUnzippedMap() {
    log.info("------>Importing unzipped file ["
      + item.getFile().getAbsolutePath() + "] "
      + numberItem + " of " + totalItems);

    String error_import = null;
    Item unzippedMapItem = null;
    
    try {
      // The clone keeps the source item unchanged; only the clone gets the unzipped repository and
      // stage paths.
      unzippedMapItem = item.createClone();
      unzippedMapItem.setPriority(PlaImportConstants.MEDIUM_PRIORITY);
      // Example: a repository path holding MAPS_BASE_DIR is changed to the matching path under
      // UNZIPPED_MAPS_BASE_DIR; the file name is kept.
      unzippedMapItem.setRepositoryPath(item.getRepositoryPath().replace(
        PlaImportConstants.MAPS_BASE_DIR, 
        PlaImportConstants.UNZIPPED_MAPS_BASE_DIR
        )
      );
      unzippedMapItem.setstagePath(unzippedMapItem.getRepositoryPath());
      File unzippedFilePath = new File(
        unzippedMapItem.getRepositoryPath(), 
        PlaImportUtils.getUnzippedNameFile(unzippedMapItem.getFileName())
      );
      
      // Check if the unzipped file already exists
      if(unzippedFilePath.exists() && !PlaImportConstants.OVERWRITE_DATA) {
        throw new Exception("File [" + unzippedFilePath + "] already exists!");
      } else if (PlaImportConstants.NO_IMPORT ) {
        log.info(
          "[importFile] NoImport=true... file is not copied " 
          + "to the repository. Ingestion tables are properly updated."
        );
        if(!unzippedFilePath.exists()) {
          throw new Exception(
            "No_Import=true. Expected file does not exist: " 
            + unzippedFilePath.getAbsolutePath()
          );
        }
      } else {
        PlaImportUtils.createParentFolders(unzippedMapItem.getRepositoryFile());
        PlaImportUtils.unZipFile(item.getFile(),unzippedFilePath);
      }
      
      // The size is read from the file on disk after unzipping, not taken from the zipped source.
      unzippedMapItem.setFileSize(new Long(unzippedFilePath.length()));
      storeImportDetails(unzippedMapItem.populatesCompleteSucessImportLog());
      
    } catch (Exception e) {
      log.info("Exception unzipping map",e);
      error_import = e.getMessage();
      try {
        // If createClone threw, unzippedMapItem is null and this call fails; that error is only
        // logged.
        storeImportDetails(unzippedMapItem.populatesCompleteFailedImportLog());
      } catch (Exception e1) {
        log.error("[doStoreUnzippedMap] Error in storeImportDetails", e1);
      }
    }

    // A null item here makes updateImportDetailsFile catch and log the NullPointerException, while
    // the log line below still dereferences it.
    updateImportDetailsFile(unzippedMapItem, error_import);
    log.info("<------Imported unzipped file [" + unzippedMapItem.getFile() + "]...");
        
  }


  /**
   * @param inputItem
   * @param error_import
   */
  private void updateImportDetailsFile(Item inputItem, String error_import) {
    try {
      // The initial log is used only as a source of path, dates and status for the line written to
      // the file.
      appendImportDetailsToFile(inputItem.populatesInitialImportLog(), error_import);
    } catch (Exception e) {
      log.error("Exception in appending Import Details", e);
    }
  }


  /**
   * <p>Populates and stores the Entry into database with the information</p>
   * <p>about the import process. All this information will be used to create</p>
   * <p>different reports about archive evolution.</p>
   *
   * @param importLogTO
   * @throws Exception
   */
  private final void storeImportDetails(final ImportLogTO importLogTO) throws Exception {
    // The overwrite flag is passed on so the service can decide whether an existing import log row
    // is replaced.
    ServiceHelper.getQueryManagerService().doInsertImportLog(importLogTO,PlaImportConstants.OVERWRITE_DATA);
  }



  /**
   * <p>Updates Entry into database with the information</p>
   * <p>about the import process. All this information will be used to create</p>
   * <p>different reports about archive evolution.</p>
   *
   * @param importLogTO
   * @throws Exception
   */
  private final void updateImportDetails(final ImportLogTO importLogTO) throws Exception {
    ServiceHelper.getQueryManagerService().doUpdateImportLog(importLogTO);
  }


  /**
   * <p>Moves the file into the repository</p>
   *
   * @param item
   * @return String with the repository path based on Archive FS
   *
   * @throws Exception
   */
  private String importFile(final Item item) throws Exception {
    final File originalFile = item.getFile();
    final String repositoryPath = item.getRepositoryPath();
    if (repositoryPath == null) {
      throw new Exception("Repository path is not defined for "
        + "[" + originalFile + "]");
    }

    // With NO_IMPORT set, the file must already be in the repository; the source file is left
    // where it is.
    if (PlaImportConstants.NO_IMPORT ) {
      log.info(
        "[importFile] NoImport=true... file is not copied " 
        + "to the repository. Ingestion tables are properly updated."
      );
      File existingFile = new File(repositoryPath, originalFile.getName());
      if(!existingFile.exists()) {
        throw new Exception(
          "No_Import=true. Expected file does not exist: " 
          + existingFile.getAbsolutePath()
        );
      }
    } else {
      PlaImportUtils.moveFile(originalFile, repositoryPath);
    }
    return repositoryPath;
  }


  /**
   * <p>Appends a line with the import details to the release note details file.</p>
   *
   * @throws Exception
   */
  public final void appendImportDetailsToFile(ImportLogTO importLog, String error_import) throws Exception {
    StringBuffer fileLine = new StringBuffer();
    // Each line has the form "path+name";"start";"finish";"status [error]". Repository path and
    // file name are joined with no separator.
    fileLine.append("\n\"").append(importLog.getRepositoryPath()).append(importLog.getFileName());
    fileLine.append("\";\"").append(importLog.getDateImportStarted());
    fileLine.append("\";\"").append(importLog.getDateImportFinished());
    fileLine.append("\";\"").append(importLog.getStatus());
    // A blank or whitespace-only error message adds nothing to the line.
    if(error_import != null && error_import.trim().length()> 0) {
      fileLine.append(" [").append(error_import).append("]");
    }
    PlaImportUtils.writeIntoFile(
      PlaImportUtils.getImportDetailsFileName(item.getReleaseNote()),
      fileLine.toString());
  }


}
