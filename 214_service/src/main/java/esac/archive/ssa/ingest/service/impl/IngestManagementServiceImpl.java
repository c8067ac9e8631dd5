/*
 * Implements the remote ingest-control operations by setting flags on an injected IngestStatus and
 * by forwarding pending-file queries to the query manager service that ServiceHelper returns.
 * setIngestStatus must be called before any start, stop, kill or running check, because those
 * methods use the field without a null check. Query failures are not rethrown: they are logged and
 * turned into 0 or null. The memory and log-location reports are built locally from the JVM
 * runtime, system properties and the log4j root logger.
 */
package esac.archive.ssa.ingest.service.impl;

import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ingest.core.IngestStatus;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.ingest.service.IngestManagementService;
import esac.archive.ssa.ingest.service.err.ServiceException;
import esac.archive.ssa.ingest.service.util.FileSelectionFilter;

import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Logger;

public class IngestManagementServiceImpl 
    implements IngestManagementService {

    /**
     * Instance logger; the status, query and kill methods log their entry at debug level.
     */
    private Log log = LogFactory.getLog(IngestManagementServiceImpl.class);
    /**
     * Used squared as the divisor, so one megabyte is 1024 * 1024 = 1,048,576 bytes.
     */
    private static final int BYTE_TO_MEGABYTE_CONVERTION_NUMBER = 1024; 
    /**
     * Holds both the running flag and the separate application-stop flag; it stays null until
     * setIngestStatus is called.
     */
    private IngestStatus ingestStatus;
    
	public final void setIngestStatus(IngestStatus inputIngestStatus){
		this.ingestStatus = inputIngestStatus;
	}
    
    public IngestManagementServiceImpl() {
        log.debug("Into IngestManagementServiceImpl()"); 
    }
    
    //  PUBLIC METHODS
    
    public final Boolean isIngestProcessRunning() {
        log.debug("Into IngestManagementServiceImpl.isIngestProcessRunning()"); 
        return this.ingestStatus.getIngestRunning();
    }

    public final void startIngestProcess(){
        log.debug("Into IngestManagementServiceImpl.startIngestProcess()"); 
        // Sets only the running flag; the application-stop flag raised by killIngestProcess is
        // left as it is, so a later start does not clear it.
        this.ingestStatus.setIngestRunning(Boolean.TRUE);
    }

    public final void stopIngestProcess() {
        log.debug("Into IngestManagementServiceImpl.stopIngestProcess()"); 
        // Clears only the running flag and leaves the application-stop flag untouched.
        this.ingestStatus.setIngestRunning(Boolean.FALSE);
    }

    public final void killIngestProcess() throws RemoteException {
        log.debug("Into IngestManagementServiceImpl.killIngestProcess()"); 
        log.info("Killing Ingest Process...");
        // Raises the application-stop flag rather than the running flag, so isIngestProcessRunning
        // can still report TRUE after this call.
        this.ingestStatus.setApplicationStop(Boolean.TRUE); 
    }

    /**
     * Reports allocated, maximum and available heap in whole megabytes. Each value is divided
     * using long integer division before formatting, so fractions are dropped: 268,435,456 bytes
     * gives 256, and 1,000,000 bytes gives 0. The default-locale NumberFormat may add grouping
     * separators to large values.
     */
    public final String getMemoryStatus () {
        Runtime runtime = Runtime.getRuntime();
        NumberFormat format = NumberFormat.getInstance();

        StringBuilder sb = new StringBuilder();
        long maxMemory = runtime.maxMemory();
        long allocatedMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();

        sb.append("Allocated mem: [" + format.format(
        	allocatedMemory/(BYTE_TO_MEGABYTE_CONVERTION_NUMBER * BYTE_TO_MEGABYTE_CONVERTION_NUMBER)
        	) + " MB] -  ");
        sb.append("Max mem: [" + format.format(
        		maxMemory/(BYTE_TO_MEGABYTE_CONVERTION_NUMBER * BYTE_TO_MEGABYTE_CONVERTION_NUMBER)
        	) + " MB] -  ");
        // Available memory adds the free space inside the current heap to the heap that can still
        // be grown up to the maximum: with 256 MB allocated, a 512 MB maximum and 100 MB free, it
        // shows 100 + (512 - 256) = 356.
        sb.append("Free mem: [" + format.format(
        		(freeMemory + (maxMemory - allocatedMemory))/(BYTE_TO_MEGABYTE_CONVERTION_NUMBER * BYTE_TO_MEGABYTE_CONVERTION_NUMBER)
        		) + "] MB");

        return sb.toString();
    }

    /**
     * Counts every pending file, because an unmodified FilterTO is sent and the caller cannot pass
     * a selection.
     */
    public final int getNumRequestPendingIngest() {
        log.debug("Into IngestManagementServiceImpl.getNumRequestPendingIngest()"); 
        
        try {
            FilterTO transferObject = new FilterTO();
            return ServiceHelper.getQueryManagerService().doCountPendingIngestFiles(transferObject);
        } catch (RemoteException sde){
            log.error("RemoteException in IngestManagementServiceImpl.getNumRequestPendingIngest", sde);
            return 0;
        } catch (ServiceException sde){
            log.error("ServiceException in IngestManagementServiceImpl.getNumRequestPendingIngest", sde);
            return 0;
        } catch (DataBaseSDException sde){
            log.error("DatabaseException in IngestManagementServiceImpl.getNumRequestPendingIngest", sde);
            return 0;
        }
    }

    /**
     * The filter must not be null, because populateTransferObject reads it without a check;
     * maxNumberOfResults is passed unchanged to the query manager.
     */
    public final List<FilePendingIngestionTO> queryFilesPendingIngestion (
        FileSelectionFilter filter, 
        Integer maxNumberOfResults) {
        log.debug("Into IngestManagementServiceImpl.queryNumberOfFilesPendingIngestion()"); 
                
            FilterTO transferObject = populateTransferObject(filter);
            
            List<FilePendingIngestionTO> filesPendingIngestion = null;
            // On success the method returns whatever list the query manager gave; each of the
            // three failures logs the error and returns null instead, so callers must handle null
            // separately from an empty list.
            try
            {   
                filesPendingIngestion = ServiceHelper.getQueryManagerService().doQueryPendingIngestFiles(transferObject, maxNumberOfResults);

            } catch (RemoteException sde)
            {
                log.error("RemoteException in IngestServiceImpl.queryNumberOfFilesPendingIngestion", sde);
                return null;
            } catch (ServiceException sde)
            {
                log.error("ServiceException in IngestServiceImpl.queryNumberOfFilesPendingIngestion", sde);
                return null;
            } catch (DataBaseSDException sde)
            {
                log.error("DatabaseException in IngestServiceImpl.queryFilesPendingIngestion", sde);
                return null;
            }
            return filesPendingIngestion;
    }
    
    /**
     * Joins the working directory and the file name of the root logger's appender called FileApp.
     * That appender must exist and be a DailyRollingFileAppender; otherwise the cast fails or the
     * getFile call hits null. For example, a working directory of /opt/ingest and an appender file
     * of logs/ingest.log give /opt/ingest/logs/ingest.log.
     */
    public final String getLogFileLocation() {
    	Logger logger = Logger.getRootLogger();
    	DailyRollingFileAppender fileAppender = (DailyRollingFileAppender)logger.getAppender("FileApp");
    	String file = fileAppender.getFile();
    	String userDir = System.getProperty("user.dir");  
    	String fileSeparator = System.getProperty("file.separator");
    	// The prefix is added even when the appender file is already an absolute path.
    	return  userDir + fileSeparator +  file;
    }
    
    //  PRIVATE methods
    
    private FilterTO populateTransferObject(FileSelectionFilter filter) {
        // Copies all 23 selection flags one to one, nulls included, into a fresh FilterTO; a flag
        // added to FileSelectionFilter is not sent to the query unless it is also copied here.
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
