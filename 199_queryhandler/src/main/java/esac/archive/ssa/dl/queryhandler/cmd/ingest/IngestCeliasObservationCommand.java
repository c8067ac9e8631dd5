/*
 * Ingests one CELIAS observation. It first stores the shared Observation through IngestCommand,
 * then stores a CELIAS record linked to that observation, holding its dimensions, coordinate
 * system, units, exposure count and temporal resolution. Finally it records the ingest logs for
 * the source file. Unlike CDS ingestion, there is no secondary lookup before the insert.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.CeliasObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.CeliasObservation;
import esac.archive.ssa.persistence.model.Observation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IngestCeliasObservationCommand extends IngestCommand implements QueryManagerCommand {

    private static Log log = LogFactory.getLog(IngestCeliasObservationCommand.class);
    
    private CeliasObservationTO celiasObservationTO;
    
    public IngestCeliasObservationCommand(final CeliasObservationTO inputCeliasObservationTO) {
        log.debug("Into IngestGolfObservationCommand()");
        celiasObservationTO = inputCeliasObservationTO;
    }

	/**
	 * The Observation must be inserted first because setObservation links the CELIAS record to it.
	 * ingestLogs comes last, so its INGEST_DONE entry is written only after both inserts succeed.
	 */
	public final void execute() throws Exception {
        log.debug("Into IngestCeliasObservationCommand.execute()");
        Observation observation = super.ingestObservation(celiasObservationTO);

        CeliasObservation celiasObservation = DAOServiceManager.getInstance().getCeliasObservationDAO().getEmptyCeliasObservation();
        celiasObservation.setDataDimensions(celiasObservationTO.getDataDimensions());
        celiasObservation.setCoordinateSystem(celiasObservationTO.getCoordinateSystem());
        celiasObservation.setUnits(celiasObservationTO.getUnits());
        celiasObservation.setExposureCount(celiasObservationTO.getExposureCount());
        celiasObservation.setTemporalResolution(celiasObservationTO.getTemporalResolution());
        celiasObservation.setObservation(observation);
        DAOServiceManager.getInstance().getCeliasObservationDAO().insertCeliasObservation(celiasObservation);

        // Deleting IngestQueue and storing IngestLog
        super.ingestLogs(celiasObservationTO.getFileName(), celiasObservationTO.getFilePath());
	}
	
	/**
	 * Always null, because this command returns no result.
	 */
	public final Object getResult() {
		return null;
	}

}
