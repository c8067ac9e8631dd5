/*
 * Stores the COSTEP-specific part of an observation. execute first gets the common Observation
 * from the inherited ingestObservation. It then fills a COSTEP record with data dimensions and
 * units, links it to that Observation, inserts it and writes ingest logs for the file. The order
 * matters because the COSTEP record needs the Observation returned by the first step.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.CostepObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.CostepObservation;
import esac.archive.ssa.persistence.model.Observation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Persist a COSTEP Observation in the repository.
 * 
 * 
 */
public class IngestCostepObservationCommand extends IngestCommand implements QueryManagerCommand {
    private static Log log = LogFactory.getLog(IngestCostepObservationCommand.class);
    
    private CostepObservationTO costepObservationTO;
    
    public IngestCostepObservationCommand(CostepObservationTO inputCostepObservationTO){
        log.debug("Into IngestCostepObservationCommand()");
        this.costepObservationTO = inputCostepObservationTO;
    }

    @Override
    public final void execute() throws Exception {
        log.debug("Into IngestCostepObservationCommand.execute()");
        // This runs first so the returned Observation is available to link below. If it throws, no
        // COSTEP record is created or inserted.
        Observation observation = this.ingestObservation(this.costepObservationTO);
        
        //First of all, retrieve an instance for CostepObservation
        CostepObservation costepObservation = 
        	DAOServiceManager.getInstance().getCostepObservationDAO().getEmptyCostepObservation();

        // Only these two values are copied onto the COSTEP record. File name and path are read
        // later, for the logs.
        costepObservation.setDataDimensions(this.costepObservationTO.getDataDimensions());
        costepObservation.setUnits(this.costepObservationTO.getUnits());
        costepObservation.setObservation(observation);
        
        //And finally, persist!
        DAOServiceManager.getInstance().getCostepObservationDAO().insertCostepObservation(costepObservation);
        
        //Set logs
        this.ingestLogs(this.costepObservationTO.getFileName(), this.costepObservationTO.getFilePath());
    }
    
    /**
     * @see esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand#getResult()
     */
    @Override
    public final Object getResult() {
        //Not used in ingest commands
        return null;
    }
}
