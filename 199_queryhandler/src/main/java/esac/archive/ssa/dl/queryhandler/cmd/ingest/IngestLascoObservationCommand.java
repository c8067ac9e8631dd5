/*
 * Stores the LASCO-specific part of an observation, then attaches already stored coronal images to
 * it. execute creates the common Observation through the inherited ingestObservation, copies the
 * LASCO fields onto a new record and inserts it. It then searches coronal images for the
 * observation's mode at the minute of its begin date and of its end date, and merges the two
 * results. Each image is re-pointed at the new Observation before ingest logs are written. This is
 * the reverse of the image-side lookup, where a coronal image searches for an observation in a
 * one-minute window from its own date.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.CoronalImage;
import esac.archive.ssa.persistence.model.LascoObservation;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Persist a LASCO Observation in the repository.
 * 
 * 
 */
public class IngestLascoObservationCommand extends IngestCommand implements QueryManagerCommand {
    private static Log log = LogFactory.getLog(IngestLascoObservationCommand.class);
    
    private LascoObservationTO lascoObservationTO;
    
    public IngestLascoObservationCommand(LascoObservationTO inputLascoObservationTO){
        log.debug("Into IngestLascoObservationCommand()");
        this.lascoObservationTO = inputLascoObservationTO;
    }

    @Override
    public final void execute() throws Exception {
        log.debug("Into IngestLascoObservationCommand.execute()");
        // The returned Observation supplies the mode and the dates used for the image search
        // below, so this must run before it.
        Observation observation = this.ingestObservation(this.lascoObservationTO);
        
        //First of all, retrieve an instance for LascoObservation
        LascoObservation lascoObservation = 
        	DAOServiceManager.getInstance().getLascoObservationDAO().getEmptyLascoObservation();

        lascoObservation.setAngleOfFov(this.lascoObservationTO.getAngleOfFov());
        lascoObservation.setCompression(this.lascoObservationTO.getCompression());
        lascoObservation.setDataDimensions(this.lascoObservationTO.getDataDimensions());
        lascoObservation.setExposureCount(this.lascoObservationTO.getExposureCount());
        lascoObservation.setExposureTimes(this.lascoObservationTO.getExposureTimes());
        lascoObservation.setObservationMode(this.lascoObservationTO.getObservationMode());
        lascoObservation.setObservationName(this.lascoObservationTO.getObservationName());
        lascoObservation.setOrigin(this.lascoObservationTO.getOrigin());
        lascoObservation.setPositionOfFov(this.lascoObservationTO.getPositionOfFov());
        lascoObservation.setSizeOfFov(this.lascoObservationTO.getSizeOfFov());
        lascoObservation.setSpatialResolution(this.lascoObservationTO.getSpatialResolution());
        lascoObservation.setObservation(observation);
        
        DAOServiceManager.getInstance().getLascoObservationDAO().insertLascoObservation(lascoObservation);
        
        //Find CoronalImages related with this new LASCO Observation
        List coronalImagesList = this.findCoronalImagesRelated(observation.getObservingMode(), observation.getBeginDate());
        // If the begin and end dates share a minute, the same timestamp is queried twice, and each
        // image in that minute is updated twice with the same observation.
        List secondCoronalImagesList = this.findCoronalImagesRelated(observation.getObservingMode(), observation.getEndDate());
        // If both lists are non-null, the end list is appended to the begin list. If only the end
        // list is non-null, it replaces the null. If the end list is null, the begin list is kept,
        // possibly null, and the link step treats null as nothing to do.
        if(secondCoronalImagesList != null && coronalImagesList != null)
        	coronalImagesList.addAll(secondCoronalImagesList);
        else if(secondCoronalImagesList != null && coronalImagesList == null)
        	coronalImagesList = secondCoronalImagesList;
        
        //And link these images to this new observation
        this.linkCoronalImagesToObservation(observation,coronalImagesList);
        
        //Set logs
        this.ingestLogs(this.lascoObservationTO.getFileName(), this.lascoObservationTO.getFilePath());
    }
    
    /**
     * @see esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand#getResult()
     */
    public final Object getResult() {
        //Not used in ingest commands
        return null;
    }
    
    /**
     * Zeroes seconds and milliseconds before querying, so 14:07:59.999 becomes 14:07:00.000. A
     * null or empty result is logged as a warning and returned as null.
     */
    private List findCoronalImagesRelated(ObservingMode observingMode, Date observationDate) throws Exception{
    	Calendar date = Calendar.getInstance();
    	date.setTime(observationDate);
    	date.set(Calendar.SECOND, 0);
    	date.set(Calendar.MILLISECOND, 0);
    	
		List coronalImagesList = DAOServiceManager.getInstance().getCoronalImageDAO()
			.queryCoronalImagesByObservingModeAndTime(observingMode, date.getTime());
		if(coronalImagesList == null || coronalImagesList.size()==0){
			log.warn("No CoronalImages related with this observation");
			return null;
		}
		else{
			return coronalImagesList;
		}
    }
    
    /**
     * Each element is cast to CoronalImage, given the new observation and updated separately. A
     * null list updates nothing.
     */
    private void linkCoronalImagesToObservation(Observation observation, List coronalImagesList){
    	if(coronalImagesList != null){
    		Iterator it = coronalImagesList.iterator();
    		while(it.hasNext()){
    			CoronalImage coronalImage = (CoronalImage) it.next();
    			log.debug("Updating CoronalImage [" + coronalImage + "] with Observation [" + observation + "]");
    			coronalImage.setObservation(observation);
    			DAOServiceManager.getInstance().getCoronalImageDAO().updateCoronalImage(coronalImage);
    		}
    	}
    }
}
