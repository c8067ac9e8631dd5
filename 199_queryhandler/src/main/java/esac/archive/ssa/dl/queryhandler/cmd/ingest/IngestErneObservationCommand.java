/*
 * Stores the ERNE-specific part of an observation. execute gets the common Observation from the
 * inherited ingestObservation and copies data dimensions and units onto a new ERNE record. It
 * links the two, inserts the record and then writes ingest logs from the transfer object's file
 * name and path.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.ErneObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.ErneObservation;
import esac.archive.ssa.persistence.model.Observation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Persist an ERNE Observation in the repository.
 * 
 * 
 */
public class IngestErneObservationCommand extends IngestCommand implements QueryManagerCommand {
    private static Log log = LogFactory.getLog(IngestErneObservationCommand.class);
    
    /**
     * Set by the constructor and read by execute, both for the record fields and for the log call.
     */
    private ErneObservationTO erneObservationTO;
    
    public IngestErneObservationCommand(ErneObservationTO inputErneObservationTO){
        log.debug("Into IngestErneObservationCommand()");
        this.erneObservationTO = inputErneObservationTO;
    }

    @Override
    public final void execute() throws Exception {
        log.debug("Into IngestErneObservationCommand.execute()");
        // This runs before the ERNE record is built because the record needs this Observation. A
        // failure here stops execute before any ERNE insert.
        Observation observation = this.ingestObservation(this.erneObservationTO);
        
        //First of all, retrieve an instance for ErneObservation
        ErneObservation erneObservation = 
        	DAOServiceManager.getInstance().getErneObservationDAO().getEmptyErneObservation();

        erneObservation.setDataDimensions(this.erneObservationTO.getDataDimensions());
        erneObservation.setUnits(this.erneObservationTO.getUnits());
        // The record is linked to the Observation returned above, with no second lookup.
        erneObservation.setObservation(observation);
        
        //And finally, persist!
        DAOServiceManager.getInstance().getErneObservationDAO().insertErneObservation(erneObservation);
        //Set logs
        this.ingestLogs(this.erneObservationTO.getFileName(), this.erneObservationTO.getFilePath());
    }
    
    /**
     * @see esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand#getResult()
     */
    public final Object getResult() {
        //Not used in ingest commands
        return null;
    }
}
