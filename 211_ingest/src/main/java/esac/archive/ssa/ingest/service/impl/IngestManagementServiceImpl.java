/*
 * Server-side implementation of the ingest management interface. Start, stop and kill only set
 * flags on the injected IngestStatus object and do no other work themselves. Queries about pending
 * files go to the query manager service obtained through ServiceHelper, and failures there are
 * logged and turned into 0 or null. The other methods read JVM memory figures, the log4j file
 * appender path and the root logger level directly in this JVM.
 */
package esac.archive.ssa.ingest.service.impl;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ingest.core.IngestStatus;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.ingest.service.IngestManagementService;
import esac.archive.ssa.ingest.service.util.FileSelectionFilter;

import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class IngestManagementServiceImpl implements IngestManagementService {

    private Log log = LogFactory.getLog(IngestManagementServiceImpl.class);

    /**
     * Dividing by this value squared, 1048576, turns bytes into whole megabytes.
     */
    private static final int BYTE_TO_MEGABYTE_CONVERTION_NUMBER = (1024);

    /**
     * Set through setIngestStatus. Every status method dereferences it, so it must be set before
     * any of them is called.
     */
    private IngestStatus ingestStatus;

    public final void setIngestStatus(final IngestStatus inputIngestStatus) {
        ingestStatus = inputIngestStatus;
    }

    public IngestManagementServiceImpl() {
        log.debug("Into IngestManagementServiceImpl()");
    }

    @Override
    public final Boolean isIngestProcessRunning() {
        log.debug("Into IngestManagementServiceImpl.isIngestProcessRunning()");
        return ingestStatus.getIngestRunning();
    }

    @Override
    public final void startIngestProcess() {
        log.debug("Into IngestManagementServiceImpl.startIngestProcess()");
        ingestStatus.setIngestRunning(Boolean.TRUE);
    }

    @Override
    public final void stopIngestProcess() {
        log.debug("Into IngestManagementServiceImpl.stopIngestProcess()");
        ingestStatus.setIngestRunning(Boolean.FALSE);
    }

    @Override
    public final void killIngestProcess() throws RemoteException {
        log.debug("Into IngestManagementServiceImpl.killIngestProcess()");

        log.info("Killing Ingest Process...");
        // Only the application-stop flag changes, so isIngestProcessRunning can still report true
        // afterwards.
        ingestStatus.setApplicationStop(Boolean.TRUE);
    }

    @Override
    public final String getMemoryStatus() {

        final Runtime runtime = Runtime.getRuntime();

        final NumberFormat format = NumberFormat.getInstance();

        final StringBuilder sb = new StringBuilder();
        final long maxMemory = runtime.maxMemory();
        final long allocatedMemory = runtime.totalMemory();
        // With a 512 MB maximum, 256 MB allocated and 100 MB free within that allocation, the free
        // figure below is 100 + (512 - 256) = 356 MB.
        final long freeMemory = runtime.freeMemory();

        // Integer division truncates before formatting, and NumberFormat uses the default locale,
        // so 2147483648 bytes show as 2,048 in an English locale.
        sb.append("Allocated mem: [" + format.format(allocatedMemory / (BYTE_TO_MEGABYTE_CONVERTION_NUMBER * BYTE_TO_MEGABYTE_CONVERTION_NUMBER)) + " MB] -  ");

        sb.append("Max mem: [" + format.format(maxMemory / (BYTE_TO_MEGABYTE_CONVERTION_NUMBER * BYTE_TO_MEGABYTE_CONVERTION_NUMBER)) + " MB] -  ");

        // free memory also counts the heap not yet allocated up to the maximum
        sb.append("Free mem: ["
                + format.format((freeMemory + (maxMemory - allocatedMemory)) / (BYTE_TO_MEGABYTE_CONVERTION_NUMBER * BYTE_TO_MEGABYTE_CONVERTION_NUMBER))
                + "] MB");

        return sb.toString();
    }

    @Override
    public final int getNumRequestPendingIngest() {
        log.debug("Into IngestManagementServiceImpl.getNumRequestPendingIngest()");

        try {
            // An empty FilterTO is sent, with no selection flag set by this code.
            final FilterTO transferObject = new FilterTO();

            return ServiceHelper.getQueryManagerService().doCountPendingIngestFiles(transferObject);
        } catch (final RemoteException sde) {
            log.error("RemoteException in IngestManagementServiceImpl.getNumRequestPendingIngest",
                    sde);
            // Failures return 0, so a result of 0 can also mean the count could not be obtained.
            return 0;
        } catch (final ArchiveNestedException | DataBaseSDException sde) {
            log.error("Exception in IngestManagementServiceImpl.getNumRequestPendingIngest", sde);
            return 0;
        }
    }

    @Override
    public final List<FilePendingIngestionTO> queryFilesPendingIngestion(
                                            final FileSelectionFilter filter,
                                            final Integer maxNumberOfResults) {
        log.debug("Into IngestManagementServiceImpl.queryNumberOfFilesPendingIngestion()");

        final FilterTO transferObject = populateTransferObject(filter);

        List<FilePendingIngestionTO> filesPendingIngestion = null;

        try {
            filesPendingIngestion = ServiceHelper.getQueryManagerService()
                                                                .doQueryPendingIngestFiles(
                                                                                
                                                                                 transferObject,
                                                                                maxNumberOfResults);

            return filesPendingIngestion;
        } catch (final RemoteException sde) {
            log.error("RemoteException in IngestServiceImpl.queryNumberOfFilesPendingIngestion", sde);
            // Errors give null rather than an empty list, so callers must check for null.
            return null;
        } catch (final ArchiveNestedException | DataBaseSDException sde) {
            log.error("Exception in IngestServiceImpl.queryNumberOfFilesPendingIngestion", sde);
            return null;
        }
    }

    /**
     * Copies each selection flag one to one from the filter onto a new FilterTO. The filter is
     * read directly, so it must not be null.
     */
    private FilterTO populateTransferObject(final FileSelectionFilter filter) {
        final FilterTO transferObject = new FilterTO();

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
        transferObject
                .setFullDiskSolarImageSwapSelected(filter.getFullDiskSolarImageSwapSelected());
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

    @Override
    public final String getLogFileLocation() {

        final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getRootLogger();
        // The root logger must carry a DailyRollingFileAppender named FileApp; with any other
        // setup this method throws.
        final DailyRollingFileAppender fileAppender = (DailyRollingFileAppender) logger
                                                                            .getAppender("FileApp");

        final String file = fileAppender.getFile();

        final String userDir = System.getProperty("user.dir");
        final String fileSeparator = System.getProperty("file.separator");

        // The configured file name is joined to the working directory: /opt/ingest and
        // logs/ingest.log give /opt/ingest/logs/ingest.log on a Unix-like system.
        return userDir + fileSeparator + file;
    }

    @Override
    public final void doChangeLoggingLevel(final String level) 
            throws java.rmi.RemoteException {
        
        log.info("Into IngestManagementServiceImpl.doChangeLoggingLevelCommand(" + level + ")");
        
        // Names match case-insensitively, and only debug, info, error, fatal and warn are
        // accepted. Anything else, null included, throws IllegalArgumentException without touching
        // the current level. The change applies to the root logger of this JVM.
        if ("debug".equalsIgnoreCase(level)) {
            Logger.getRootLogger().setLevel(Level.DEBUG);
        } else if ("info".equalsIgnoreCase(level)) {
            Logger.getRootLogger().setLevel(Level.INFO);
        } else if ("error".equalsIgnoreCase(level)) {
            Logger.getRootLogger().setLevel(Level.ERROR);
        } else if ("fatal".equalsIgnoreCase(level)) {
            Logger.getRootLogger().setLevel(Level.FATAL);
        } else if ("warn".equalsIgnoreCase(level)) {
            Logger.getRootLogger().setLevel(Level.WARN);
        } else {
            throw new IllegalArgumentException("Logging level [" + level
                    + "] not found!");
        }
        
    }
}
