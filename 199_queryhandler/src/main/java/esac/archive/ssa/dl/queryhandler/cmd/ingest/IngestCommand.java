/*
 * Holds the two steps that the instrument ingest commands share, which subclasses call in a fixed
 * order. ingestObservation resolves the study, campaign, observing mode and science object
 * referenced by a transfer object, then inserts the common Observation row. After the
 * instrument-specific record is stored, ingestLogs records the outcome against the file's latest
 * import log and removes the file's ingest queue entry. All persistence goes through the
 * DAOServiceManager singleton, and the class holds no per-instance state.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;
import esac.archive.ssa.common.model.transferobjects.StudyTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.Campaign;
import esac.archive.ssa.persistence.model.ImportLog;
import esac.archive.ssa.persistence.model.IngestLog;
import esac.archive.ssa.persistence.model.IngestQueue;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.ObservingMode;
import esac.archive.ssa.persistence.model.ScienceObject;
import esac.archive.ssa.persistence.model.Status;
import esac.archive.ssa.persistence.model.Study;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IngestCommand {

    private static Log log = LogFactory.getLog(IngestCommand.class);
    
    public IngestCommand() {}
    
    /**
     * Writes an INGEST_DONE log and then deletes the queue entry. Any exception in between,
     * including a missing import log or queue entry, is caught; an INGEST_FAILED log is then
     * written for the same import log and the original exception is rethrown. Example: if the
     * import log exists but no queue entry does, the file ends up with an INGEST_DONE log followed
     * by an INGEST_FAILED one.
     */
    public final void ingestLogs(final String fileName, final String filePath) throws Exception {
        log.debug("Into IngestCommand.ingestLogs(" + fileName + "," + filePath + ")");
        try {
            ImportLog importLog = DAOServiceManager.getInstance().getImportLogDAO().findLatestImportLogByFileDetails(fileName, filePath);
            if (importLog == null) {
                throw new Exception("Import log not found for Path[" + filePath + "] and File[" + fileName + "]");
            }
            IngestLog ingestLog = DAOServiceManager.getInstance().getIngestLogDAO().getEmptyIngestLog();
            Status status = DAOServiceManager.getInstance().getStatusDAO().queryStatusByName("INGEST_DONE");
            ingestLog.setImportLog(importLog);
            ingestLog.setDateIngested(new Date());
            ingestLog.setStatus(status);
            // The log is inserted before the queue lookup, so it stays written even if the lookup
            // or the delete below fails.
            DAOServiceManager.getInstance().getIngestLogDAO().insertIngestLog(ingestLog);
            
            IngestQueue ingestQueue = DAOServiceManager.getInstance().getIngestQueueDAO().findIngestQueueByImportLog(importLog);
            if (ingestQueue == null) {
                throw new Exception("IngestQueue not found for Path[" + filePath + "] and File[" + fileName + "]");
            }
            DAOServiceManager.getInstance().getIngestQueueDAO().deleteIngestQueue(ingestQueue);
        } catch (Exception e) {
            log.debug("Exception found in IngestCommand.ingestLogs, storing failed status in database.");
            // The import log is fetched again because the one from the try block is out of scope
            // here. If it is still missing, a new exception about the import log replaces the
            // original one, and no failed log is written.
            ImportLog importLog = DAOServiceManager.getInstance().getImportLogDAO().findLatestImportLogByFileDetails(fileName, filePath);
            if (importLog == null) {
                throw new Exception("Import log not found for Path[" + filePath + "] and File[" + fileName + "]");
            }
            IngestLog ingestLog = DAOServiceManager.getInstance().getIngestLogDAO().getEmptyIngestLog();
            Status status = DAOServiceManager.getInstance().getStatusDAO().queryStatusByName("INGEST_FAILED");
            ingestLog.setImportLog(importLog);
            ingestLog.setDateIngested(new Date());
            ingestLog.setStatus(status);
            DAOServiceManager.getInstance().getIngestLogDAO().insertIngestLog(ingestLog);
            throw e;
        }
    }

    /**
     * Returns the inserted Observation so the caller can link its instrument record to it. Study
     * and campaign are optional and are only logged when absent. The observing mode is required,
     * and a science object id, when given, must resolve to a stored object.
     */
    public final Observation ingestObservation(final ObservationTO observationTO) throws Exception {
        log.debug("About to ingest ObservationTO [" + observationTO + "]");
        StudyTO studyTO = observationTO.getStudy();
        Study study = null;
        if (studyTO == null) {
            log.debug("Study not found for Observation [" + observationTO.getFilePath() + "]/[" + observationTO.getFileName() + "]");
        } else {
            // The study can still come back null here. In that case the campaign below is still
            // taken from the study transfer object, even though no Study entity was found.
            study = DAOServiceManager.getInstance().getStudyDAO().queryStudyByIdAndInstrument(studyTO.getId(), observationTO.getInstrumentName());
        }
        CampaignTO campaignTO = null;
        // When a study transfer object is present, its campaign takes precedence, and any campaign
        // set directly on the observation is ignored.
        if (studyTO == null) {
            campaignTO = observationTO.getCampaign();
        } else {
            campaignTO = studyTO.getCampaign(); 
        }
        Campaign campaign = null;
        if (campaignTO == null) {
            log.warn("Campaign not found for Observation");
        } else {
            campaign = DAOServiceManager.getInstance().getCampaignDAO().queryCampaignByNumber(campaignTO.getNumber());
        }
        log.debug("Campaign found [" + campaign + "]");
        log.debug("Study found [" + study + "]");
        // Both branches set and save the campaign, so whenever both were found the study is
        // updated and any existing campaign link is replaced.
        if (campaign != null && study != null) {
            if (study.getCampaign() == null) {
                log.debug("Link between Campaign and Study does not exist");
                study.setCampaign(campaign);
                log.debug("Updating Study info with Campaign link");
                DAOServiceManager.getInstance().getStudyDAO().updateStudy(study);
            } else {
                log.debug("Link between Campaign and Study already exists... but we update it anyway.");
                study.setCampaign(campaign);
                log.debug("Updating Study info with Campaign link");
                DAOServiceManager.getInstance().getStudyDAO().updateStudy(study);
            }
        }
        // The observing mode is matched on name and instrument. With no match, ingestion stops
        // before any Observation is written, though the study update above may already have been
        // saved.
        ObservingMode observingMode = DAOServiceManager.getInstance().getObservingModeDAO().queryObservingModeByNameAndInstrument(observationTO.getObservingMode(), observationTO.getInstrumentName());
        if (observingMode == null) {
            throw new Exception("Observing Mode not found for name [" + observationTO.getObservingMode() + "]");
        }
        ScienceObject scienceObject = null;
        if (observationTO.getScienceObject() == null) {
            log.warn("ScienceObject not found for observation");
        } else {
            scienceObject = DAOServiceManager.getInstance().getScienceObjectDAO().queryScienceObjectById(observationTO.getScienceObject());
            if (scienceObject == null) {
                throw new Exception("ScienceObject not found for id [" + observationTO.getScienceObject() + "]");
            }
        }
        Observation observation = DAOServiceManager.getInstance().getObservationDAO().getEmptyObservation();
        observation.setBeginDate(observationTO.getBeginDate());
        observation.setCalibrated(observationTO.getCalibrated());
        observation.setEndDate(observationTO.getEndDate());
        observation.setFileFormat(observationTO.getFileFormat());
        observation.setFileName(observationTO.getFileName());
        observation.setFilePath(observationTO.getFilePath());
        // The size is narrowed to an Integer with intValue(), and a null size stays null.
        observation.setFileSize(observationTO.getFileSize() == null ? null : Integer.valueOf(observationTO.getFileSize().intValue()));
        observation.setScienceObject(scienceObject);
        observation.setObservationType(observationTO.getObservationType());
        observation.setProcessingLevel(observationTO.getProcessingLevel());
        observation.setScienceObjective(observationTO.getScienceObjective());
        observation.setWavelengthRange(observationTO.getWavelengthRange());
        observation.setStudy(study);
        observation.setCampaign(campaign);
        observation.setObservingMode(observingMode);
        DAOServiceManager.getInstance().getObservationDAO().insertObservation(observation);
        return observation;
    }

}
