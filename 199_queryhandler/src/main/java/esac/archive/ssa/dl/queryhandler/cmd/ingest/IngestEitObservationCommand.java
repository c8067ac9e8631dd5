/*
 * Stores the EIT-specific part of an observation, then attaches already stored full-disk images to
 * it. execute creates the common Observation through the inherited ingestObservation, copies the
 * EIT fields onto a new record and inserts it. It then queries full-disk images for the
 * observation's mode at the minute of its begin date and at the minute of its end date, and merges
 * the two lists. Each image is re-pointed at the new Observation before ingest logs are written.
 * Both helpers use null to mean "no images", which lets the merge and link steps skip empty
 * results.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.EitObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.EitObservation;
import esac.archive.ssa.persistence.model.FullDiskSolarImage;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Persist an EIT Observation in the repository.
 * 
 * 
 */
public class IngestEitObservationCommand extends IngestCommand implements QueryManagerCommand {
    private static Log log = LogFactory.getLog(IngestEitObservationCommand.class);
    
    private EitObservationTO eitObservationTO;
    
    public IngestEitObservationCommand(EitObservationTO inputEitObservationTO){
        log.debug("Into IngestEitObservationCommand()");
        this.eitObservationTO = inputEitObservationTO;
    }

    @Override
    public final void execute() throws Exception {
        log.debug("Into IngestEitObservationCommand.execute()");
        // This must run first, because the returned Observation supplies the mode and the begin
        // and end dates used for the image search.
        Observation observation = this.ingestObservation(this.eitObservationTO);
        
        //First of all, retrieve an instance for EitObservation
        EitObservation eitObservation = 
        	DAOServiceManager.getInstance().getEitObservationDAO().getEmptyEitObservation();
     
        eitObservation.setAngleOfFov(this.eitObservationTO.getAngleOfFov());
        eitObservation.setDataDimensions(this.eitObservationTO.getDataDimensions());
        eitObservation.setExposureCount(this.eitObservationTO.getExposureCount());
        eitObservation.setExposureTimes(this.eitObservationTO.getExposureTimes());
        eitObservation.setObservationMode(this.eitObservationTO.getObservationMode());
        eitObservation.setObservationName(this.eitObservationTO.getObservationName());
        eitObservation.setOrigin(this.eitObservationTO.getOrigin());
        eitObservation.setPositionOfFov(this.eitObservationTO.getPositionOfFov());
        eitObservation.setSizeOfFov(this.eitObservationTO.getSizeOfFov());
        eitObservation.setSpatialResolution(this.eitObservationTO.getSpatialResolution());
        eitObservation.setWaveList(this.eitObservationTO.getWaveList());
        eitObservation.setCoordinateSystem(this.eitObservationTO.getCoordinateSystem());
        eitObservation.setObservation(observation);
        
        // Persist in repository
        DAOServiceManager.getInstance().getEitObservationDAO().insertEitObservation(eitObservation);
        
        //Find FullDiskSolarImages related with this new EIT Observation
        List fullDiskImagesList = this.findFullDiskSolarImagesRelated(observation.getObservingMode(), observation.getBeginDate());
        List secondFullDiskImagesList = this.findFullDiskSolarImagesRelated(observation.getObservingMode(), observation.getEndDate());
        // Merge rules: if both lists are non-null, the end list is appended to the begin list. If
        // only the end list is non-null, it replaces the null. If the end list is null, the begin
        // list is kept as is, possibly null.
        if(secondFullDiskImagesList != null && fullDiskImagesList != null)
        	fullDiskImagesList.addAll(secondFullDiskImagesList);
        else if(secondFullDiskImagesList != null && fullDiskImagesList == null)
        	fullDiskImagesList = secondFullDiskImagesList;
        
        //And link these images to this new observation
        this.linkFullDiskImagesToObservation(observation,fullDiskImagesList);
        
        //Set logs
        this.ingestLogs(this.eitObservationTO.getFileName(), this.eitObservationTO.getFilePath());
    }
    
    /**
     * @see esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand#getResult()
     */
    public final Object getResult() {
        //Not used in ingest commands
        return null;
    }
    
    /**
     * Truncates the date to the whole minute before querying, so 10:15:42.500 becomes 10:15:00.000
     * and the match is on the minute, not the exact instant. An empty or null query result is
     * logged as a warning and returned as null.
     */
    private List findFullDiskSolarImagesRelated(ObservingMode observingMode, Date observationDate) throws Exception{
    	Calendar date = Calendar.getInstance();
    	date.setTime(observationDate);
    	date.set(Calendar.SECOND, 0);
    	date.set(Calendar.MILLISECOND, 0);
    	
		List fullDiskImagesList = DAOServiceManager.getInstance().getFullDiskSolarImageDAO()
			.queryFullDiskSolarImagesByObservingModeAndTime(observingMode, date.getTime());
		if(fullDiskImagesList == null || fullDiskImagesList.size()==0){
			log.warn("No FullDiskSolarImages related with this observation");
			return null;
		}
		else{
			return fullDiskImagesList;
		}
    }
    
    /**
     * A null list does nothing. Otherwise each element is cast to FullDiskSolarImage, given the
     * new observation and updated one at a time.
     */
    private void linkFullDiskImagesToObservation(Observation observation, List fullDiskImagesList){
    	if(fullDiskImagesList != null){
    		Iterator it = fullDiskImagesList.iterator();
    		while(it.hasNext()){
    			FullDiskSolarImage fullDiskImage = (FullDiskSolarImage) it.next();
    			log.debug("Updating FullDiskSolarImage [" + fullDiskImage + "] with Observation [" + observation + "]");
    			fullDiskImage.setObservation(observation);
    				DAOServiceManager.getInstance().getFullDiskSolarImageDAO().updateFullDiskSolarImage(fullDiskImage);
    		}
    	}
    }
}
