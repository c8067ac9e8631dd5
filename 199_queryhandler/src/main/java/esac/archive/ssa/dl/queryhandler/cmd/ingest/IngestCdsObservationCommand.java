/*
 * Ingests one CDS observation in three stages. First the shared base observation is stored. Then a
 * CDS-specific record is stored, holding the instrument fields and a link to that observation.
 * Finally the file's ingest logs are written and its queue entry is removed. The transfer object
 * given to the constructor is held until execute() runs, and the command produces no result value.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.CdsObservationTO;
import esac.archive.ssa.common.model.transferobjects.SlitTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.CdsObservation;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.Slit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IngestCdsObservationCommand extends IngestCommand implements QueryManagerCommand {

    private static Log log = LogFactory.getLog(IngestCdsObservationCommand.class);
    
    private CdsObservationTO cdsObservationTO;
    
    public IngestCdsObservationCommand(final CdsObservationTO cdsObservationTO) {
        log.debug("Into IngestCdsObservationCommand()");
        this.cdsObservationTO = cdsObservationTO;
    }

	/**
	 * The order of steps matters. ingestObservation must run first because the CDS record points
	 * at the Observation it returns. ingestLogs runs last, so a failure in the slit lookup or the
	 * CDS insert throws before any ingest log is written for the file.
	 */
	public final void execute() throws Exception {
        log.debug("Into IngestCdsObservationCommand.execute()");
        Observation observation = super.ingestObservation(cdsObservationTO);

        // Starts from an empty entity supplied by the CDS DAO and copies each field from the
        // transfer object one to one, without conversion.
        CdsObservation cdsObservation = DAOServiceManager.getInstance().getCdsObservationDAO().getEmptyCdsObservation();
        cdsObservation.setAngleOfFov(cdsObservationTO.getAngleOfFov());
        cdsObservation.setCompression(cdsObservationTO.getCompression());
        cdsObservation.setCoordinateSystem(cdsObservationTO.getCoordinateSystem());
        cdsObservation.setCoordinateUnits(cdsObservationTO.getCoordinateUnits());
        cdsObservation.setDataDimensions(cdsObservationTO.getDataDimensions());
        cdsObservation.setExposureCount(cdsObservationTO.getExposureCount());
        cdsObservation.setExposureTimes(cdsObservationTO.getExposureTimes());
        cdsObservation.setObservationMode(cdsObservationTO.getObservationMode());
        cdsObservation.setObservationName(cdsObservationTO.getObservationName());
        cdsObservation.setOrigin(cdsObservationTO.getOrigin());
        cdsObservation.setPositionOfFov(cdsObservationTO.getPositionOfFov());
        cdsObservation.setSizeOfFov(cdsObservationTO.getSizeOfFov());
        cdsObservation.setSpatialResolution(cdsObservationTO.getSpatialResolution());
        cdsObservation.setSpectralResolution(cdsObservationTO.getSpectralResolution());
        cdsObservation.setTemporalResolution(cdsObservationTO.getTemporalResolution());
        cdsObservation.setWaveList(cdsObservationTO.getWaveList());
        cdsObservation.setObservation(observation);
        // A missing slit is tolerated with only a warning and leaves the slit unset. A slit id
        // that matches no stored slit for this instrument aborts the ingestion with an exception.
        SlitTO slitTO = cdsObservationTO.getSlit();
        if (slitTO == null) {
            log.warn("CDS Observation with no SLIT!!");
        } else {
            // The lookup is keyed on both slit id and instrument name, so the same id stored under
            // another instrument will not match.
            Slit slit = DAOServiceManager.getInstance().getSlitDAO().querySlitByIdAndInstrument(slitTO.getSlitId(), cdsObservationTO.getInstrumentName());
            if (slit == null) {
                throw new Exception("Slit not found for name [" + slitTO.getSlitId() + "]");
            }
            cdsObservation.setSlit(slit);
        }
        DAOServiceManager.getInstance().getCdsObservationDAO().insertCdsObservation(cdsObservation);

        // Deleting IngestQueue and storing IngestLog
        super.ingestLogs(cdsObservationTO.getFileName(), cdsObservationTO.getFilePath());
	}
	
	/**
	 * Ingestion has nothing to return, so this is always null.
	 */
	public final Object getResult() {
		return null;
	}

}
