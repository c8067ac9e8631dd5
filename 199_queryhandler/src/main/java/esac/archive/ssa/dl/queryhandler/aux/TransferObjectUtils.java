/*
 * Converts persistence-layer entities and plain query values into transfer objects that the query
 * handler can return. The public dispatcher, populateTransferObjectFromPersistenceClass, checks
 * the runtime type of one value. It sends entities to a private populate method and wraps Boolean,
 * Date, Integer, BigDecimal and String values in a typed ScalarTO; any failure becomes an
 * InvalidDataSDException. The per-instrument observation converters repeat one block of common
 * observation fields and then add their own. Nested Study, Campaign, Slit and ScienceObject
 * entities go through their own helpers. Two further public methods map a FilterTO onto a
 * FilterDTO and an IngestQueue entry onto a FilePendingIngestionTO, and every method is static and
 * builds a fresh object per call.
 */
package esac.archive.ssa.dl.queryhandler.aux;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.common.resultbean.ScalarType;
import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.CdsObservationTO;
import esac.archive.ssa.common.model.transferobjects.CoronalImageTO;
import esac.archive.ssa.common.model.transferobjects.EitObservationTO;
import esac.archive.ssa.common.model.transferobjects.FullDiskSolarImageTO;
import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.common.model.transferobjects.MdiObservationTO;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;
import esac.archive.ssa.common.model.transferobjects.ScienceObjectTO;
import esac.archive.ssa.common.model.transferobjects.SlitTO;
import esac.archive.ssa.common.model.transferobjects.StudyTO;
import esac.archive.ssa.common.model.transferobjects.VirgoObservationTO;
import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.persistence.aux.FilterDTO;
import esac.archive.ssa.persistence.model.Campaign;
import esac.archive.ssa.persistence.model.CdsObservation;
import esac.archive.ssa.persistence.model.CoronalImage;
import esac.archive.ssa.persistence.model.EitObservation;
import esac.archive.ssa.persistence.model.FullDiskSolarImage;
import esac.archive.ssa.persistence.model.IngestQueue;
import esac.archive.ssa.persistence.model.Instrument;
import esac.archive.ssa.persistence.model.LascoObservation;
import esac.archive.ssa.persistence.model.MdiObservation;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.ScienceObject;
import esac.archive.ssa.persistence.model.Slit;
import esac.archive.ssa.persistence.model.Study;
import esac.archive.ssa.persistence.model.User;
import esac.archive.ssa.persistence.model.VirgoObservation;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state: every method is static, and the only shared fields are the logger and
 * the fixed observatory name, so calls need no particular order.
 */
public class TransferObjectUtils {

    /**
     * Shared logger, written to only in the dispatcher's catch block, so each failed conversion is
     * recorded once before the wrapped exception is thrown.
     */
    private static Log log = LogFactory.getLog(TransferObjectUtils.class);

    /**
     * Observatory name written into every observation transfer object whose wrapped Observation is
     * present. The coronal and full-disk image converters instead read the name from the observing
     * mode's instrument and its observatory.
     */
    public static final String OBSERVATORY_NAME = "SOHO";

    /**
     * Method to populate a filterDTO object from a filter transfer object.
     * 
     * @param filter
     *            filter transfer object to populate the DTO from.
     * @return populated filterDTO object
     * @throws Exception
     */
    public static FilterDTO populateFilterDTO(FilterTO filter) throws Exception {
        // Copies each selection flag one-for-one into a new DTO with no defaulting or derivation.
        // The filter is dereferenced at once, so a null filter throws NullPointerException instead
        // of giving an empty DTO.
        FilterDTO transferObject = new FilterDTO();
        // Each flag is stored as a new Boolean object built from the getter's value, so the DTO
        // holds wrapper objects, not primitives.
        transferObject.setAncillarySelected(new Boolean(filter.getAncillarySelected()));
        transferObject.setBibliographicalSelected(new Boolean(filter.getBibliographicalSelected()));
        transferObject.setCalibrationSelected(new Boolean(filter.getCalibrationSelected()));
        transferObject.setCdsSelected(new Boolean(filter.getCdsSelected()));
        transferObject.setCeliasSelected(new Boolean(filter.getCeliasSelected()));
        transferObject.setCostepSelected(new Boolean(filter.getCostepSelected()));
        transferObject.setEitSelected(new Boolean(filter.getEitSelected()));
        transferObject.setErneSelected(new Boolean(filter.getErneSelected()));
        transferObject.setGolfSelected(new Boolean(filter.getGolfSelected()));
        transferObject.setLascoSelected(new Boolean(filter.getLascoSelected()));
        transferObject.setMdiSelected(new Boolean(filter.getMdiSelected()));
        transferObject.setPlanningSelected(new Boolean(filter.getPlanningSelected()));
        // The three full-disk image flags are read through is-style getters on the TO but are
        // stored the same way as the other flags.
        transferObject.setFullDiskSolarImageAllSelected(new Boolean(filter.isFullDiskSolarImageAllSelected()));
        transferObject.setFullDiskSolarImageEitSelected(new Boolean(filter.isFullDiskSolarImageEitSelected()));
        transferObject.setFullDiskSolarImageMdiSelected(new Boolean(filter.isFullDiskSolarImageMdiSelected()));
        transferObject.setCoronalImageSelected(new Boolean(filter.getCoronalImageSelected()));
        transferObject.setSumerSelected(new Boolean(filter.getSumerSelected()));
        transferObject.setSummarySelected(new Boolean(filter.getSummarySelected()));
        transferObject.setSwanSelected(new Boolean(filter.getSwanSelected()));
        transferObject.setSynopticSelected(new Boolean(filter.getSynopticSelected()));
        transferObject.setTelemetrySelected(new Boolean(filter.getTelemetrySelected()));
        transferObject.setUvcsSelected(new Boolean(filter.getUvcsSelected()));
        transferObject.setVirgoSelected(new Boolean(filter.getVirgoSelected()));
        return transferObject;
    }
    
    /**
     * Method to populate a filePendingIngestionTO object from a ingestQueueFile persistence model object.
     * 
     * @param ingestQueueFile
     * @return populated filePendingIngestionTO object
     * @throws Exception
     */
    public static FilePendingIngestionTO populateFilePendingIngestionTO (IngestQueue ingestQueueFile) throws Exception {
    	// Flattens an ingest-queue entry and its import log into one TO. Everything except the
    	// queue status is read through getImportLog(). The entry must therefore have an import log
    	// with a status, file format and data type, or a NullPointerException ends the call.
    	FilePendingIngestionTO filePendingIngestionTO = new FilePendingIngestionTO();
    	// Import status comes from the import log's status, while the next line takes the queue
    	// entry's own status; the TO keeps the two as separate values.
    	filePendingIngestionTO.setImportStatus(ingestQueueFile.getImportLog().getStatus().getStatus());
    	filePendingIngestionTO.setIngestQueueStatus(ingestQueueFile.getStatus().getStatus());
    	filePendingIngestionTO.setFileFormat(ingestQueueFile.getImportLog().getFileFormat().getFileFormat());
    	filePendingIngestionTO.setDataType(ingestQueueFile.getImportLog().getDataType().getDataType());
    	// The instrument is read from the data type, not from any separate relation on the import
    	// log.
    	filePendingIngestionTO.setInstrument(ingestQueueFile.getImportLog().getDataType().getInstrument());
    	// File name, size, old and new paths and import date are copied unchanged from the import
    	// log.
    	filePendingIngestionTO.setFileName(ingestQueueFile.getImportLog().getFileName());
    	filePendingIngestionTO.setFileSize(ingestQueueFile.getImportLog().getFileSize());
    	filePendingIngestionTO.setPathOld(ingestQueueFile.getImportLog().getPathOld());
    	filePendingIngestionTO.setPathNew(ingestQueueFile.getImportLog().getPathNew());
    	filePendingIngestionTO.setDateImported(ingestQueueFile.getImportLog().getDateImported());
    	return filePendingIngestionTO;
    }

    /**
     * Method to ensure the persistent class passed in is suitable to be placed into a transfer object.
     * 
     * @param persistentClass
     *            persistent class to check.
     * @throws InvalidDataSDException
     *             exception thrown when persistent class is invalid.
     */
    public static ResultBeanItem populateTransferObjectFromPersistenceClass(Object persistentClass)
            throws InvalidDataSDException {
        // Every exception raised inside this block is caught below, logged and rethrown wrapped in
        // a new InvalidDataSDException, including the one raised here for unsupported types.
        try {
            // Null check
            if (persistentClass == null) {
            	// A null value is not an error: it becomes an empty scalar with no text, so on
            	// success the caller always gets a non-null ResultBeanItem.
            	return new ScalarTO(null, ScalarType.EMPTY);
            } else if (persistentClass instanceof Observation) {
                // Branches are tested top to bottom and the first matching instanceof wins. A
                // value of a class that passes several tests goes to the earliest branch, so a
                // check for a subtype must sit above the check for its supertype.
                return (populateObservationTO((Observation) persistentClass));
            } else if (persistentClass instanceof CdsObservation) {
                // Each entity branch casts and delegates to its private converter, whose transfer
                // object is itself returned as the ResultBeanItem.
                return (populateCdsObservationTO((CdsObservation) persistentClass));
            } else if (persistentClass instanceof VirgoObservation) {
                return (populateVirgoObservationTO((VirgoObservation) persistentClass));
            } else if (persistentClass instanceof LascoObservation) {
                return (populateLascoObservationTO((LascoObservation) persistentClass));
            } else if (persistentClass instanceof EitObservation) {
                return (populateEitObservationTO((EitObservation) persistentClass));
            } else if (persistentClass instanceof MdiObservation) {
                return (populateMdiObservationTO((MdiObservation) persistentClass));
            } else if (persistentClass instanceof CoronalImage) {
                // Coronal and full-disk images are converted from their own fields, not through an
                // Observation.
                return (populateCoronalImageTO((CoronalImage) persistentClass));
            } else if (persistentClass instanceof FullDiskSolarImage) {
                return (populateFullDiskSolarImageTO((FullDiskSolarImage) persistentClass));
            } else if (persistentClass instanceof Slit) {
                return (populateSlitTO((Slit) persistentClass));
            } else if (persistentClass instanceof Study) {
                return (populateStudyTO((Study) persistentClass));
            } else if (persistentClass instanceof Campaign) {
                return (populateCampaignTO((Campaign) persistentClass));
            } else if (persistentClass instanceof Boolean) {
            	// Scalars travel as their toString text plus a type tag, so the receiver must
            	// parse the text back. For example, Boolean.TRUE becomes the text "true" tagged
            	// BOOLEAN.
            	return new ScalarTO(persistentClass.toString(), ScalarType.BOOLEAN);
            } else if (persistentClass instanceof Date) {
            	// The text is whatever the value's toString gives; for java.util.Date that is the
            	// JVM's default format, not an ISO form. A java.sql.Timestamp is also a Date, so
            	// it takes this branch with its own toString text.
            	return new ScalarTO(persistentClass.toString(), ScalarType.DATE);
            } else if (persistentClass instanceof Integer) {
            	// Only Integer and BigDecimal are tagged NUMBER. A Long, Short, Double or Float
            	// matches none of these branches and ends in the error branch.
            	return new ScalarTO(persistentClass.toString(), ScalarType.NUMBER);
            } else if (persistentClass instanceof BigDecimal) {
            	// BigDecimal.toString can use exponent notation: new BigDecimal("1E+3") gives
            	// "1E+3", not "1000", so a consumer parsing NUMBER text must accept that form.
            	return new ScalarTO(persistentClass.toString(), ScalarType.NUMBER);
            } else if (persistentClass instanceof String) {
            	// Calling toString on a String returns the same text, so the value is passed
            	// through unchanged with a STRING tag.
            	return new ScalarTO(persistentClass.toString(), ScalarType.STRING);
            } else {
                // Any other type ends here; for example, a Long value 5 gives a message naming
                // java.lang.Long. The throw is caught by the handler just below.
                throw new InvalidDataSDException("Class [" + persistentClass.getClass()
                        + "] not suitable for a transfer object.");
            }
        } catch (Exception e) {
            log.error("Exception in TransferObjectUtils.populateTransferObjectFromPersistenceClass()", e);
            // The cause is kept inside the wrapper, so for an unsupported type the caller sees one
            // InvalidDataSDException wrapping another, with the class message on the inner one.
            throw new InvalidDataSDException(e);
        }
    }
    
    /**
     * Method to populate an ObservationTO object from persistence layer observation object.
     * 
     * @param observation
     *            persistence layer observation object to populate the transfer object from.
     * @return populated ObservationTO object
     * @throws Exception
     */
    private static ObservationTO populateObservationTO(Observation observation) throws Exception {
        // Returns null for a null input, although the dispatcher never calls this with null
        // because it handles null first.
        if (observation == null) {
            return null;
        }

        ObservationTO observationTO = new ObservationTO();
        // Only the science object's name reaches the TO. The ScienceObjectTO is built just to read
        // that name back, and a missing science object leaves the field null.
        ScienceObjectTO scienceObjectTO = populateScienceObjectTO(observation.getScienceObject());
        observationTO.setBeginDate(observation.getBeginDate());
        observationTO.setCalibrated(observation.getCalibrated());
        observationTO.setEndDate(observation.getEndDate());
        observationTO.setFileFormat(observation.getFileFormat());
        observationTO.setFileName(observation.getFileName());
        observationTO.setFilePath(observation.getFilePath());
        // File size is converted to Long through longValue(). The null test keeps a missing size
        // as null instead of throwing on the call.
        observationTO.setFileSize(observation.getFileSize() == null ? null : Long.valueOf(observation.getFileSize().longValue()));
        observationTO.setId(observation.getObservationOid());
        // Requires an observing mode that has an instrument: a null mode or instrument throws
        // NullPointerException, which the dispatcher turns into InvalidDataSDException.
        observationTO.setInstrumentName(observation.getObservingMode().getInstrument().getName());
        observationTO.setScienceObject(scienceObjectTO != null ? scienceObjectTO.getName() : null);
        observationTO.setObservationType(observation.getObservationType());
        // The observatory is the fixed constant here, not read from the instrument as in the image
        // converters.
        observationTO.setObservatoryName(OBSERVATORY_NAME);
        observationTO.setObservingMode(observation.getObservingMode().getName());
        observationTO.setProcessingLevel(observation.getProcessingLevel());
        observationTO.setScienceObjective(observation.getScienceObjective());
        observationTO.setWavelengthRange(observation.getWavelengthRange());
        // At most one of study and campaign is set directly. When a study exists only it is
        // copied, and any campaign appears nested inside the StudyTO, taken from the study's own
        // campaign. The observation's direct campaign is copied only when there is no study. For
        // example, an observation with study S and campaign C yields study S and no campaign
        // field.
        if (observation.getStudy() != null) {
            observationTO.setStudy(populateStudyTO(observation.getStudy()));
        } else if (observation.getCampaign() != null) {
            observationTO.setCampaign(populateCampaignTO(observation.getCampaign()));
        }
        return observationTO;
    }

    /**
     * Method to populate a CdsObservationTO object from a persistence layer CdsObservation object.
     * 
     * @param cdsObservation
     *            persistence layer CdsObservation object to populate the transfer object from.
     * @return transfer object version of persistence layer CdsObservation object.
     * @throws Exception
     */
    private static CdsObservationTO populateCdsObservationTO(CdsObservation cdsObservation) throws Exception {
        // Null input gives null. Through the dispatcher this is never reached, because null is
        // handled there first.
        if (cdsObservation == null) {
            return null;
        }

        CdsObservationTO cdsObservationTO = new CdsObservationTO();
        // The common observation fields come from the wrapped Observation; the CDS-specific fields
        // further down come from the CdsObservation itself.
        Observation observation = cdsObservation.getObservation();

        // With no wrapped observation, the common fields stay at the TO's defaults but the CDS
        // fields below are still filled. A partial TO is returned rather than an error.
        if (observation != null) {
            // Same common-field mapping as populateObservationTO: null-safe file size, the fixed
            // observatory name, the study-before-campaign rule and the need for an observing mode
            // with an instrument.
            ScienceObjectTO scienceObjectTO = populateScienceObjectTO(observation.getScienceObject());
            cdsObservationTO.setBeginDate(observation.getBeginDate());
            cdsObservationTO.setCalibrated(observation.getCalibrated());
            cdsObservationTO.setEndDate(observation.getEndDate());
            cdsObservationTO.setFileFormat(observation.getFileFormat());
            cdsObservationTO.setFileName(observation.getFileName());
            cdsObservationTO.setFilePath(observation.getFilePath());
            cdsObservationTO.setFileSize(observation.getFileSize() == null ? null : Long.valueOf(observation.getFileSize().longValue()));
            cdsObservationTO.setId(observation.getObservationOid());
            cdsObservationTO.setInstrumentName(observation.getObservingMode().getInstrument().getName());
            cdsObservationTO.setScienceObject(scienceObjectTO != null ? scienceObjectTO.getName() : null);
            cdsObservationTO.setObservationType(observation.getObservationType());
            cdsObservationTO.setObservatoryName(OBSERVATORY_NAME);
            cdsObservationTO.setObservingMode(observation.getObservingMode().getName());
            cdsObservationTO.setProcessingLevel(observation.getProcessingLevel());
            cdsObservationTO.setScienceObjective(observation.getScienceObjective());
            cdsObservationTO.setWavelengthRange(observation.getWavelengthRange());
            if (observation.getStudy() != null) {
                cdsObservationTO.setStudy(populateStudyTO(observation.getStudy()));
            } else if (observation.getCampaign() != null) {
                cdsObservationTO.setCampaign(populateCampaignTO(observation.getCampaign()));
            }
        }

        // The slit is converted first. A null slit gives a null SlitTO, while a slit missing its
        // width or length throws, which aborts the whole conversion.
        SlitTO slitTO = populateSlitTO(cdsObservation.getSlit());
        // CDS carries the widest instrument set here, sixteen fields plus the slit, covering field
        // of view, coordinates, exposures and resolutions.
        cdsObservationTO.setAngleOfFov(cdsObservation.getAngleOfFov());
        cdsObservationTO.setCompression(cdsObservation.getCompression());
        cdsObservationTO.setCoordinateSystem(cdsObservation.getCoordinateSystem());
        cdsObservationTO.setCoordinateUnits(cdsObservation.getCoordinateUnits());
        cdsObservationTO.setDataDimensions(cdsObservation.getDataDimensions());
        cdsObservationTO.setExposureCount(cdsObservation.getExposureCount());
        cdsObservationTO.setExposureTimes(cdsObservation.getExposureTimes());
        cdsObservationTO.setObservationMode(cdsObservation.getObservationMode());
        cdsObservationTO.setObservationName(cdsObservation.getObservationName());
        cdsObservationTO.setOrigin(cdsObservation.getOrigin());
        cdsObservationTO.setPositionOfFov(cdsObservation.getPositionOfFov());
        cdsObservationTO.setSizeOfFov(cdsObservation.getSizeOfFov());
        cdsObservationTO.setSpatialResolution(cdsObservation.getSpatialResolution());
        cdsObservationTO.setSpectralResolution(cdsObservation.getSpectralResolution());
        cdsObservationTO.setTemporalResolution(cdsObservation.getTemporalResolution());
        // Of the converters in this class, only CDS and EIT copy a wave list.
        cdsObservationTO.setWaveList(cdsObservation.getWaveList());
        cdsObservationTO.setSlit(slitTO);
        return cdsObservationTO;
    }

    /**
     * Method to populate a VirgoObservationTO object from a persistence layer VirgoObservation object.
     * 
     * @param virgoObservation
     *            persistence layer VirgoObservation object to populate the transfer object from.
     * @return transfer object version of persistence layer VirgoObservation object.
     * @throws Exception
     */
    private static VirgoObservationTO populateVirgoObservationTO(VirgoObservation virgoObservation) throws Exception {
        // Null input gives null; like the other converters, this is never reached through the
        // dispatcher.
        if (virgoObservation == null) {
            return null;
        }

        VirgoObservationTO virgoObservationTO = new VirgoObservationTO();
        // The common fields come from the wrapped Observation, and the Virgo fields from the
        // VirgoObservation itself.
        Observation observation = virgoObservation.getObservation();

        // A null wrapped observation leaves the common fields unset, while the five Virgo fields
        // below are still copied.
        if (observation != null) {
            // Same common-field mapping, observing-mode requirement and study-before-campaign rule
            // as populateObservationTO.
            ScienceObjectTO scienceObjectTO = populateScienceObjectTO(observation.getScienceObject());
            virgoObservationTO.setBeginDate(observation.getBeginDate());
            virgoObservationTO.setCalibrated(observation.getCalibrated());
            virgoObservationTO.setEndDate(observation.getEndDate());
            virgoObservationTO.setFileFormat(observation.getFileFormat());
            virgoObservationTO.setFileName(observation.getFileName());
            virgoObservationTO.setFilePath(observation.getFilePath());
            virgoObservationTO.setFileSize(observation.getFileSize() == null ? null : Long.valueOf(observation.getFileSize().longValue()));
            virgoObservationTO.setId(observation.getObservationOid());
            virgoObservationTO.setInstrumentName(observation.getObservingMode().getInstrument().getName());
            virgoObservationTO.setScienceObject(scienceObjectTO != null ? scienceObjectTO.getName() : null);
            virgoObservationTO.setObservationType(observation.getObservationType());
            virgoObservationTO.setObservatoryName(OBSERVATORY_NAME);
            virgoObservationTO.setObservingMode(observation.getObservingMode().getName());
            virgoObservationTO.setProcessingLevel(observation.getProcessingLevel());
            virgoObservationTO.setScienceObjective(observation.getScienceObjective());
            virgoObservationTO.setWavelengthRange(observation.getWavelengthRange());
            if (observation.getStudy() != null) {
                virgoObservationTO.setStudy(populateStudyTO(observation.getStudy()));
            } else if (observation.getCampaign() != null) {
                virgoObservationTO.setCampaign(populateCampaignTO(observation.getCampaign()));
            }
        }

        // Virgo copies only five instrument fields: exposure count, exposure times, origin,
        // field-of-view position and temporal resolution. It has no field-of-view size, angle or
        // spatial resolution.
        virgoObservationTO.setExposureCount(virgoObservation.getExposureCount());
        virgoObservationTO.setExposureTimes(virgoObservation.getExposureTimes());
        virgoObservationTO.setOrigin(virgoObservation.getOrigin());
        virgoObservationTO.setPositionOfFov(virgoObservation.getPositionOfFov());
        virgoObservationTO.setTemporalResolution(virgoObservation.getTemporalResolution());

        return virgoObservationTO;
    }

    /**
     * Method to populate a LascoObservationTO object from a persistence layer LascoObservation object.
     * 
     * @param lascoObservation
     *            persistence layer LascoObservation object to populate the transfer object from.
     * @return transfer object version of persistence layer LascoObservation object.
     * @throws Exception
     */
    private static LascoObservationTO populateLascoObservationTO(LascoObservation lascoObservation) throws Exception {
        // Null input gives null; the dispatcher handles null before it gets here.
        if (lascoObservation == null) {
            return null;
        }

        LascoObservationTO lascoObservationTO = new LascoObservationTO();
        // The common fields come from the wrapped Observation, and the LASCO fields from the
        // LascoObservation itself.
        Observation observation = lascoObservation.getObservation();

        // A null wrapped observation leaves the common fields unset, but the LASCO fields are
        // still copied.
        if (observation != null) {
            // Same common-field mapping, observing-mode requirement and study-before-campaign rule
            // as populateObservationTO.
            ScienceObjectTO scienceObjectTO = populateScienceObjectTO(observation.getScienceObject());
            lascoObservationTO.setBeginDate(observation.getBeginDate());
            lascoObservationTO.setCalibrated(observation.getCalibrated());
            lascoObservationTO.setEndDate(observation.getEndDate());
            lascoObservationTO.setFileFormat(observation.getFileFormat());
            lascoObservationTO.setFileName(observation.getFileName());
            lascoObservationTO.setFilePath(observation.getFilePath());
            lascoObservationTO.setFileSize(observation.getFileSize() == null ? null : Long.valueOf(observation.getFileSize().longValue()));
            lascoObservationTO.setId(observation.getObservationOid());
            lascoObservationTO.setInstrumentName(observation.getObservingMode().getInstrument().getName());
            lascoObservationTO.setScienceObject(scienceObjectTO != null ? scienceObjectTO.getName() : null);
            lascoObservationTO.setObservationType(observation.getObservationType());
            lascoObservationTO.setObservatoryName(OBSERVATORY_NAME);
            lascoObservationTO.setObservingMode(observation.getObservingMode().getName());
            lascoObservationTO.setProcessingLevel(observation.getProcessingLevel());
            lascoObservationTO.setScienceObjective(observation.getScienceObjective());
            lascoObservationTO.setWavelengthRange(observation.getWavelengthRange());

            if (observation.getStudy() != null) {
                lascoObservationTO.setStudy(populateStudyTO(observation.getStudy()));
            } else if (observation.getCampaign() != null) {
                lascoObservationTO.setCampaign(populateCampaignTO(observation.getCampaign()));
            }
        }

        // LASCO copies compression but neither wave list nor coordinate system or units, unlike
        // EIT and MDI.
        lascoObservationTO.setDataDimensions(lascoObservation.getDataDimensions());
        lascoObservationTO.setPositionOfFov(lascoObservation.getPositionOfFov());
        lascoObservationTO.setAngleOfFov(lascoObservation.getAngleOfFov());
        lascoObservationTO.setSizeOfFov(lascoObservation.getSizeOfFov());
        lascoObservationTO.setSpatialResolution(lascoObservation.getSpatialResolution());
        lascoObservationTO.setExposureCount(lascoObservation.getExposureCount());
        lascoObservationTO.setExposureTimes(lascoObservation.getExposureTimes());
        lascoObservationTO.setObservationMode(lascoObservation.getObservationMode());
        lascoObservationTO.setObservationName(lascoObservation.getObservationName());
        lascoObservationTO.setOrigin(lascoObservation.getOrigin());
        lascoObservationTO.setCompression(lascoObservation.getCompression());

        return lascoObservationTO;
    }

    /**
     * Method to populate a EitObservationTO object from a persistence layer EitObservation object.
     * 
     * @param eitObservation
     *            persistence layer EitObservation object to populate the transfer object from.
     * @return transfer object version of persistence layer EitObservation object.
     * @throws Exception
     */
    private static EitObservationTO populateEitObservationTO(EitObservation eitObservation) throws Exception {
        // Null input gives null, as in the other converters.
        if (eitObservation == null) {
            return null;
        }

        EitObservationTO eitObservationTO = new EitObservationTO();
        // The common fields come from the wrapped Observation, and the EIT fields from the
        // EitObservation itself.
        Observation observation = eitObservation.getObservation();

        // A null wrapped observation leaves the common fields unset, and the EIT fields are still
        // filled.
        if (observation != null) {
            // Same common-field mapping, observing-mode requirement and study-before-campaign rule
            // as populateObservationTO.
            ScienceObjectTO scienceObjectTO = populateScienceObjectTO(observation.getScienceObject());
            eitObservationTO.setBeginDate(observation.getBeginDate());
            eitObservationTO.setCalibrated(observation.getCalibrated());
            eitObservationTO.setEndDate(observation.getEndDate());
            eitObservationTO.setFileFormat(observation.getFileFormat());
            eitObservationTO.setFileName(observation.getFileName());
            eitObservationTO.setFilePath(observation.getFilePath());
            eitObservationTO.setFileSize(observation.getFileSize() == null ? null : Long.valueOf(observation.getFileSize().longValue()));
            eitObservationTO.setId(observation.getObservationOid());
            eitObservationTO.setInstrumentName(observation.getObservingMode().getInstrument().getName());
            eitObservationTO.setScienceObject(scienceObjectTO != null ? scienceObjectTO.getName() : null);
            eitObservationTO.setObservationType(observation.getObservationType());
            eitObservationTO.setObservatoryName(OBSERVATORY_NAME);
            eitObservationTO.setObservingMode(observation.getObservingMode().getName());
            eitObservationTO.setProcessingLevel(observation.getProcessingLevel());
            eitObservationTO.setScienceObjective(observation.getScienceObjective());
            eitObservationTO.setWavelengthRange(observation.getWavelengthRange());

            if (observation.getStudy() != null) {
                eitObservationTO.setStudy(populateStudyTO(observation.getStudy()));
            } else if (observation.getCampaign() != null) {
                eitObservationTO.setCampaign(populateCampaignTO(observation.getCampaign()));
            }
        }

        // EIT copies a wave list and the coordinate system, but not the coordinate units or
        // compression.
        eitObservationTO.setAngleOfFov(eitObservation.getAngleOfFov());
        eitObservationTO.setDataDimensions(eitObservation.getDataDimensions());
        eitObservationTO.setExposureCount(eitObservation.getExposureCount());
        eitObservationTO.setExposureTimes(eitObservation.getExposureTimes());
        eitObservationTO.setObservationMode(eitObservation.getObservationMode());
        eitObservationTO.setObservationName(eitObservation.getObservationName());
        eitObservationTO.setOrigin(eitObservation.getOrigin());
        eitObservationTO.setPositionOfFov(eitObservation.getPositionOfFov());
        eitObservationTO.setSizeOfFov(eitObservation.getSizeOfFov());
        eitObservationTO.setSpatialResolution(eitObservation.getSpatialResolution());
        eitObservationTO.setWaveList(eitObservation.getWaveList());
        eitObservationTO.setCoordinateSystem(eitObservation.getCoordinateSystem());

        return eitObservationTO;
    }

    /**
     * Method to populate a MdiObservationTO object from a persistence layer MdiObservation object.
     * 
     * @param mdiObservation
     *            persistence layer MdiObservation object to populate the transfer object from.
     * @return transfer object version of persistence layer MdiObservation object.
     * @throws Exception
     */
    private static MdiObservationTO populateMdiObservationTO(MdiObservation mdiObservation) throws Exception {
        // Null input gives null, as in the other converters.
        if (mdiObservation == null) {
            return null;
        }

        MdiObservationTO mdiObservationTO = new MdiObservationTO();
        // The common fields come from the wrapped Observation, and the MDI fields from the
        // MdiObservation itself.
        Observation observation = mdiObservation.getObservation();

        // A null wrapped observation leaves the common fields unset, and the MDI fields are still
        // filled.
        if (observation != null) {
            // Same common-field mapping, observing-mode requirement and study-before-campaign rule
            // as populateObservationTO.
            ScienceObjectTO scienceObjectTO = populateScienceObjectTO(observation.getScienceObject());
            mdiObservationTO.setBeginDate(observation.getBeginDate());
            mdiObservationTO.setCalibrated(observation.getCalibrated());
            mdiObservationTO.setEndDate(observation.getEndDate());
            mdiObservationTO.setFileFormat(observation.getFileFormat());
            mdiObservationTO.setFileName(observation.getFileName());
            mdiObservationTO.setFilePath(observation.getFilePath());
            mdiObservationTO.setFileSize(observation.getFileSize() == null ? null : Long.valueOf(observation.getFileSize().longValue()));
            mdiObservationTO.setId(observation.getObservationOid());
            mdiObservationTO.setInstrumentName(observation.getObservingMode().getInstrument().getName());
            mdiObservationTO.setScienceObject(scienceObjectTO != null ? scienceObjectTO.getName() : null);
            mdiObservationTO.setObservationType(observation.getObservationType());
            mdiObservationTO.setObservatoryName(OBSERVATORY_NAME);
            mdiObservationTO.setObservingMode(observation.getObservingMode().getName());
            mdiObservationTO.setProcessingLevel(observation.getProcessingLevel());
            mdiObservationTO.setScienceObjective(observation.getScienceObjective());
            mdiObservationTO.setWavelengthRange(observation.getWavelengthRange());
            if (observation.getStudy() != null) {
                mdiObservationTO.setStudy(populateStudyTO(observation.getStudy()));
            } else if (observation.getCampaign() != null) {
                mdiObservationTO.setCampaign(populateCampaignTO(observation.getCampaign()));
            }
        }

        // MDI copies both coordinate system and coordinate units, but no wave list or compression.
        mdiObservationTO.setDataDimensions(mdiObservation.getDataDimensions());
        mdiObservationTO.setPositionOfFov(mdiObservation.getPositionOfFov());
        mdiObservationTO.setAngleOfFov(mdiObservation.getAngleOfFov());
        mdiObservationTO.setSizeOfFov(mdiObservation.getSizeOfFov());
        mdiObservationTO.setSpatialResolution(mdiObservation.getSpatialResolution());
        mdiObservationTO.setExposureCount(mdiObservation.getExposureCount());
        mdiObservationTO.setExposureTimes(mdiObservation.getExposureTimes());
        mdiObservationTO.setObservationMode(mdiObservation.getObservationMode());
        mdiObservationTO.setObservationName(mdiObservation.getObservationName());
        mdiObservationTO.setOrigin(mdiObservation.getOrigin());
        mdiObservationTO.setCoordinateSystem(mdiObservation.getCoordinateSystem());
        mdiObservationTO.setCoordinateUnits(mdiObservation.getCoordinateUnits());

        return mdiObservationTO;
    }

    /**
     * Method to populate a ScienceObjectTO object from a persistence layer ScienceObject object.
     * 
     * @param scienceObject
     *            persistence layer ScienceObject object to populate the transfer object from.
     * @return transfer object version of scienceObject object.
     * @throws Exception
     */
    private static ScienceObjectTO populateScienceObjectTO(ScienceObject scienceObject) throws Exception {
        // A missing science object gives null, which the observation converters turn into a null
        // science-object name.
        if (scienceObject == null) {
            return null;
        }

        // Copies only the object id and name. Callers here read back just the name.
        ScienceObjectTO scienceObjectTO = new ScienceObjectTO();
        scienceObjectTO.setObjectId(scienceObject.getObjectId());
        scienceObjectTO.setName(scienceObject.getName());

        return scienceObjectTO;
    }

    /**
     * Method to populate a SlitTO object from a persistence layer Slit object.
     * 
     * @param slit
     *            persistence layer Slit object to populate the transfer object from.
     * @return transfer object version of persistence layer Slit object.
     * @throws Exception
     */
    private static SlitTO populateSlitTO(Slit slit) throws Exception {
        // A missing slit gives null, so a CDS observation without a slit carries a null SlitTO.
        if (slit == null) {
            return null;
        }

        SlitTO slitTO = new SlitTO();
        slitTO.setSlitId(slit.getSlitId());
        // Width and length are stored as their toString text, so both must be non-null; a missing
        // one throws NullPointerException, and the dispatcher wraps it.
        slitTO.setWidth(slit.getWidth().toString());
        slitTO.setLength(slit.getLength().toString());
        return slitTO;
    }

    /**
     * Method to populate a CampaignTO object from a persistence layer Campaign object.
     * 
     * @param campaign
     *            persistence layer Campaign object to populate the transfer object from.
     * @return transfer object version of persistence layer Campaign object.
     * @throws Exception
     */
    private static CampaignTO populateCampaignTO(Campaign campaign) throws Exception {
        // A missing campaign gives null. This is what leaves a StudyTO without a campaign when its
        // study has none.
        if (campaign == null) {
            return null;
        }

        // Flat copy of the campaign's own fields. It follows no further relations, so a campaign
        // never pulls in studies or observations.
        CampaignTO campaignTO = new CampaignTO();
        campaignTO.setBeginDate(campaign.getBeginDate());
        campaignTO.setComment(campaign.getComment());
        campaignTO.setCoordinator(campaign.getCoordinator());
        campaignTO.setEndDate(campaign.getEndDate());
        campaignTO.setName(campaign.getName());
        campaignTO.setNumber(campaign.getNumber());
        campaignTO.setObjective(campaign.getObjective());
        campaignTO.setParticipants(campaign.getParticipants());
        return campaignTO;
    }

    /**
     * Method to populate a StudyTO object from a persistence layer Study object.
     * 
     * @param study
     *            persistence layer Study object to populate the transfer object from.
     * @return transfer object version of persistence layer Study object.
     * @throws Exception
     */
    private static StudyTO populateStudyTO(Study study) throws Exception {
        // A missing study gives null; the observation converters only call this after checking for
        // a study.
        if (study == null) {
            return null;
        }

        StudyTO studyTO = new StudyTO();
        studyTO.setBeginDate(study.getBeginDate());
        studyTO.setEndDate(study.getEndDate());
        // The study id becomes the TO's id.
        studyTO.setId(study.getStudyId());
        // The instrument is optional: without one, the instrument name is left unset instead of
        // failing, unlike the observation converters, which require an instrument.
        Instrument instrument = study.getInstrument();
        if (instrument != null) {
            studyTO.setInstrumentName(instrument.getName());
        }
        studyTO.setName(study.getName());
        // The study's own campaign is nested here. Together with the study-before-campaign rule,
        // this is the only route by which an observation that has a study exposes a campaign.
        studyTO.setCampaign(populateCampaignTO(study.getCampaign()));

        return studyTO;
    }

    /**
     * Method to populate a CoronalImageTO object from a persistence layer CoronalImage object.
     * 
     * @param coronalImage
     *            persistence layer CoronalImage object to populate the transfer object from.
     * @return transfer object version of persistence layer CoronalImage object.
     * @throws Exception
     */
    private static CoronalImageTO populateCoronalImageTO(CoronalImage coronalImage) throws Exception {
        // Null input gives null; the dispatcher handles null before it gets here.
        if (coronalImage == null) {
            return null;
        }

        // Every field is read from the image entity itself; there is no wrapped Observation and no
        // science-object or study handling.
        CoronalImageTO coronalImageTO = new CoronalImageTO();
        coronalImageTO.setDataType(coronalImage.getDataType());
        coronalImageTO.setObservationDate(coronalImage.getObservationDate());
        coronalImageTO.setObject(coronalImage.getObject());
        coronalImageTO.setObservationType(coronalImage.getObservationType());
        coronalImageTO.setPositionOfFov(coronalImage.getPositionOfFov());
        coronalImageTO.setSizeOfFov(coronalImage.getSizeOfFov());
        coronalImageTO.setWavelengthRange(coronalImage.getWavelengthRange());
        coronalImageTO.setSpatialResolution(coronalImage.getSpatialResolution());
        coronalImageTO.setExposureCount(coronalImage.getExposureCount());
        coronalImageTO.setCalibrated(coronalImage.getCalibrated());
        coronalImageTO.setFileFormat(coronalImage.getFileFormat());
        coronalImageTO.setFilePath(coronalImage.getFilePath());
        // File size is converted to Long through longValue(), and a missing size stays null.
        coronalImageTO.setFileSize(coronalImage.getFileSize() == null ? null : Long.valueOf(coronalImage.getFileSize().longValue()));
        coronalImageTO.setFileName(coronalImage.getFileName());
        coronalImageTO.setResolution(coronalImage.getResolution());
        // The observing mode is dereferenced twice and must lead to an instrument with an
        // observatory. Unlike the observation converters, the observatory name comes from that
        // chain, so a null anywhere in it throws, and the dispatcher wraps the exception.
        coronalImageTO.setObservingMode(coronalImage.getObservingMode().getName());
        coronalImageTO.setObservatoryName(coronalImage.getObservingMode().getInstrument().getObservatory().getName());

        return coronalImageTO;
    }

    /**
     * Method to populate a FullDiskSolarImageTO object from a persistence layer FullDiskSolarImage object.
     * 
     * @param fullDiskSolarImage
     *            persistence layer FullDiskSolarImage object to populate the transfer object from.
     * @return transfer object version of persistence layer FullDiskSolarImage object.
     * @throws Exception
     */
    private static FullDiskSolarImageTO populateFullDiskSolarImageTO(FullDiskSolarImage fullDiskSolarImage)
            throws Exception {
        // Null input gives null; the dispatcher handles null before it gets here.
        if (fullDiskSolarImage == null) {
            return null;
        }

        // Same field set as populateCoronalImageTO, read directly from the image entity.
        FullDiskSolarImageTO fullDiskSolarImageTO = new FullDiskSolarImageTO();
        fullDiskSolarImageTO.setDataType(fullDiskSolarImage.getDataType());
        fullDiskSolarImageTO.setObservationDate(fullDiskSolarImage.getObservationDate());
        fullDiskSolarImageTO.setObject(fullDiskSolarImage.getObject());
        fullDiskSolarImageTO.setObservationType(fullDiskSolarImage.getObservationType());
        fullDiskSolarImageTO.setPositionOfFov(fullDiskSolarImage.getPositionOfFov());
        fullDiskSolarImageTO.setSizeOfFov(fullDiskSolarImage.getSizeOfFov());
        fullDiskSolarImageTO.setWavelengthRange(fullDiskSolarImage.getWavelengthRange());
        fullDiskSolarImageTO.setSpatialResolution(fullDiskSolarImage.getSpatialResolution());
        fullDiskSolarImageTO.setExposureCount(fullDiskSolarImage.getExposureCount());
        fullDiskSolarImageTO.setCalibrated(fullDiskSolarImage.getCalibrated());
        fullDiskSolarImageTO.setFileFormat(fullDiskSolarImage.getFileFormat());
        fullDiskSolarImageTO.setFilePath(fullDiskSolarImage.getFilePath());
        // File size is converted to Long through longValue(), and a missing size stays null.
        fullDiskSolarImageTO.setFileSize(fullDiskSolarImage.getFileSize() == null ? null : Long.valueOf(fullDiskSolarImage.getFileSize().longValue()));
        fullDiskSolarImageTO.setFileName(fullDiskSolarImage.getFileName());
        fullDiskSolarImageTO.setResolution(fullDiskSolarImage.getResolution());
        // Needs an observing mode with an instrument and observatory, and the observatory name is
        // read from that chain, as for coronal images.
        fullDiskSolarImageTO.setObservingMode(fullDiskSolarImage.getObservingMode().getName());
        fullDiskSolarImageTO.setObservatoryName(fullDiskSolarImage.getObservingMode().getInstrument().getObservatory()
                .getName());

        return fullDiskSolarImageTO;

    }

    /**
     * Copies a user's account and contact fields into a UserTO one-for-one, and a null user gives
     * null. Unlike the other converters it declares no checked exception.
     */
    private static UserTO populateUserTO(User user) {
        if (user == null) {
            return null;
        }
        UserTO userTO = new UserTO();
        // The user's oid becomes the TO's user id.
        userTO.setUserId(user.getUserOid());
        userTO.setUserName(user.getUsername());
        // The stored password goes through UserTO's two-argument setter with false as the second
        // argument.
        userTO.setPassword(user.getPassword(), false);
        userTO.setName(user.getName());
        userTO.setSurname(user.getSurname());
        userTO.setInstitute(user.getInstitute());
        userTO.setAddress1(user.getAddress1());
        userTO.setAddress2(user.getAddress2());
        userTO.setTown(user.getTown());
        userTO.setState(user.getState());
        userTO.setZipCode(user.getZipCode());
        userTO.setCountry(user.getCountry());
        userTO.setEmail(user.getEmail());
        userTO.setPhoneNumber(user.getPhoneNumber());
        userTO.setFax(user.getFax());
        return userTO;
    }

}
