/*
 * Implements the ingest queries. The pending-files list is fetched by converting the caller's
 * FileSelectionFilter into a FilterTO and passing it to the query manager obtained from
 * ServiceHelper. Every count method instead returns a value drawn from one shared Random without
 * reading its filter. Failures during the list query are logged and turned into a null result
 * rather than thrown, so callers of that method see no exception from it.
 */
package esac.archive.ssa.ingest.service.impl;

import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.ingest.service.IngestService;
import esac.archive.ssa.ingest.service.err.ServiceException;
import esac.archive.ssa.ingest.service.util.FileSelectionFilter;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IngestServiceImpl implements IngestService {

  private Log log = LogFactory.getLog(IngestServiceImpl.class);
  
  // ATTRIBUTES
  private Random random = new Random();

  // METHODS

  public final Integer queryNumberOfFilesPendingIngestion(FileSelectionFilter filter){
    log.debug("Into IngestServiceImpl.queryNumberOfFilesPendingIngestion()");
    // nextInt() spans the full int range, so the returned count can be negative, and the filter
    // argument has no effect on it.
    Integer numberOfFilesPendingIngestion = random.nextInt();
    return numberOfFilesPendingIngestion;
  }

  /**
   * Returns null rather than throwing when the query fails, so callers must check for null before
   * iterating; the overriding signature drops RemoteException, which Java allows for an
   * implementing method.
   */
  public final List<FilePendingIngestionTO> queryFilesPendingIngestion(FileSelectionFilter filter){
    log.debug("Into IngestServiceImpl.queryNumberOfFilesPendingIngestion()");
    // Conversion happens before the try block, so a null filter raises NullPointerException from
    // populateTransferObject instead of being caught by the handlers below.
    FilterTO transferObject = populateTransferObject(filter);
    List<FilePendingIngestionTO> filesPendingIngestion = null;
    try {
      // Any RemoteException, ServiceException or DataBaseSDException raised here is logged with
      // its stack trace, and the method then returns null.
      filesPendingIngestion = ServiceHelper.getQueryManagerService().doQueryPendingIngestFiles(transferObject);    
      return filesPendingIngestion;
    } catch ( RemoteException sde) {
      log.error("RemoteException in IngestServiceImpl.queryNumberOfFilesPendingIngestion", sde);
      return null;
    } catch ( ServiceException sde) {
      log.error("ServiceException in IngestServiceImpl.queryNumberOfFilesPendingIngestion", sde);
      return null;
    } catch ( DataBaseSDException sde) {
      log.error("DatabaseException in IngestServiceImpl.queryFilesPendingIngestion", sde);
      return null;
    }
  }

  /**
   * Like the other windowed counts, returns the next pseudo-random int; neither the window length
   * nor the filter plays any part in the value.
   */
  public final Integer queryNumberOfIngestedFilesLast30Minutes(FileSelectionFilter filter){
    log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLast30Minutes()");
    Integer numberOfIngestedFilesLast30Minutes = random.nextInt();
    return numberOfIngestedFilesLast30Minutes;
  }

  public final Integer queryNumberOfIngestedFilesLast5Minutes(FileSelectionFilter filter){
    log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLast5Minutes()");
    Integer numberOfIngestedFilesLast5Minutes = random.nextInt();
    return numberOfIngestedFilesLast5Minutes;
  }

  public final Integer queryNumberOfIngestedFilesLastDay(FileSelectionFilter filter){
    log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLastDay()");
    Integer numberOfIngestedFilesLastDay = random.nextInt();
    return numberOfIngestedFilesLastDay;
  }

  public final Integer queryNumberOfIngestedFilesLastHour(FileSelectionFilter filter){
    log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLastHour()");
    Integer numberOfIngestedFilesLastHour = random.nextInt();
    return numberOfIngestedFilesLastHour;
  }

  public final Integer queryNumberOfIngestedFilesLastWeek(FileSelectionFilter filter){
    log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLastWeek()");
    Integer numberOfIngestedFilesLastWeek = random.nextInt();
    return numberOfIngestedFilesLastWeek;
  }

  /**
   * Copies each selection flag from the filter onto a new FilterTO one field at a time. A flag
   * added to FileSelectionFilter reaches the query only if a matching line is added here; any flag
   * not copied keeps whatever value a new FilterTO starts with.
   */
  private FilterTO populateTransferObject(FileSelectionFilter filter){
    FilterTO transferObject = new FilterTO();
    transferObject.setAncillarySelected(filter.getAncillarySelected());
    transferObject.setBibliographicalSelected(filter.getBibliographicalSelected());
    transferObject.setCalibrationSelected(filter.getCalibrationSelected());
    transferObject.setCdsSelected(filter.getCdsSelected());
    transferObject.setCeliasSelected(filter.getCeliasSelected());
    transferObject.setCostepSelected(filter.getCostepSelected());
    transferObject.setEitSelected(filter.getEitSelected());
    transferObject.setErneSelected(filter.getErneSelected());
    transferObject.setGolfSelected(filter.getGolfSelected());
    transferObject.setLascoSelected(filter.getLascoSelected());
    transferObject.setMdiSelected(filter.getMdiSelected());
    transferObject.setPlanningSelected(filter.getPlanningSelected());
    transferObject.setFullDiskSolarImageAllSelected(filter.getFullDiskSolarImageAllSelected());
    transferObject.setFullDiskSolarImageEitSelected(filter.getFullDiskSolarImageEitSelected());
    transferObject.setFullDiskSolarImageMdiSelected(filter.getFullDiskSolarImageMdiSelected());
    transferObject.setFullDiskSolarImageSwapSelected(filter.getFullDiskSolarImageSwapSelected());
    transferObject.setCoronalImageSelected(filter.getCoronalImageSelected());
    transferObject.setSumerSelected(filter.getSumerSelected());
    transferObject.setSummarySelected(filter.getSummarySelected());
    transferObject.setSwanSelected(filter.getSwanSelected());
    transferObject.setSynopticSelected(filter.getSynopticSelected());
    transferObject.setTelemetrySelected(filter.getTelemetrySelected());
    transferObject.setUvcsSelected(filter.getUvcsSelected());
    transferObject.setVirgoSelected(filter.getVirgoSelected());
    return transferObject;
  }
  
}
