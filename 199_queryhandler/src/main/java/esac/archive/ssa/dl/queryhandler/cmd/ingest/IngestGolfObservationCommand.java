/*
 * Stores the GOLF-specific part of an observation. execute obtains the common Observation from the
 * inherited ingestObservation and copies data dimensions, exposure count, origin and temporal
 * resolution onto a new GOLF record. It links the record to that Observation, inserts it and
 * writes ingest logs for the file.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.GolfObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.GolfObservation;
import esac.archive.ssa.persistence.model.Observation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Persist a GOLF Observation in the repository.
 * 
 * 
 */
public class IngestGolfObservationCommand extends IngestCommand implements QueryManagerCommand {
    private static Log log = LogFactory.getLog(IngestGolfObservationCommand.class);
    
    /**
     * Set by the constructor. execute reads it both for the record fields and for the file name
     * and path passed to ingestLogs.
     */
    private GolfObservationTO golfObservationTO;
    
    public IngestGolfObservationCommand(GolfObservationTO inputGolfObservationTO){
        log.debug("Into IngestGolfObservationCommand()");
        this.golfObservationTO = inputGolfObservationTO;
    }

    @Override
    public final void execute() throws Exception {
        log.debug("Into IngestGolfObservationCommand.execute()");
        // This is the first step because the GOLF record below must be linked to the Observation
        // it returns. If it throws, nothing GOLF-specific is inserted.
        Observation observation = this.ingestObservation(this.golfObservationTO);
       
        //First of all, retrieve an instance for GolfObservation
        GolfObservation golfObservation = 
        	DAOServiceManager.getInstance().getGolfObservationDAO().getEmptyGolfObservation();

        golfObservation.setDataDimensions(this.golfObservationTO.getDataDimensions());
        golfObservation.setExposureCount(this.golfObservationTO.getExposureCount());

        golfObservation.setOrigin(this.golfObservationTO.getOrigin());
        golfObservation.setTemporalResolution(this.golfObservationTO.getTemporalResolution());
        // The link uses the Observation returned above, so no second lookup is made.
        golfObservation.setObservation(observation);
        
        //And finally, persist!
        DAOServiceManager.getInstance().getGolfObservationDAO().insertGolfObservation(golfObservation);
        //Set logs
        this.ingestLogs(this.golfObservationTO.getFileName(), this.golfObservationTO.getFilePath());
    }
    
    /**
     * @see esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand#getResult()
     */
    public final Object getResult() {
        //Not used in ingest commands
        return null;
    }
}
