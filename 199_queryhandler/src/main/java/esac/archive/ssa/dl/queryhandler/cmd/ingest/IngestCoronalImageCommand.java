/*
 * Stores one coronal image record built from a transfer object and ties it to an observing mode
 * and to an observation. execute first resolves the observing mode by name and instrument, and
 * stops before any insert if none exists. It then copies the image fields and looks up an
 * observation for that mode between the image date and one minute later. Last, it inserts the
 * image and writes ingest logs for the file.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.CoronalImageTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.CoronalImage;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IngestCoronalImageCommand extends IngestCommand implements QueryManagerCommand {
    private static Log log = LogFactory.getLog(IngestCoronalImageCommand.class);
    
    /**
     * Set once by the constructor and only read by execute through its getters.
     */
    private CoronalImageTO coronalImageTO;
    
    public IngestCoronalImageCommand(CoronalImageTO coronalImageTO){
        log.debug("Into IngestCoronalImageCommand()");
        this.coronalImageTO = coronalImageTO;
    }

    @Override
    public final void execute() throws Exception {
        log.debug("Into IngestCoronalImageCommand.execute()");
        //First of all, retrieve an instance for CoronalImage
        CoronalImage coronalImage = 
        	DAOServiceManager.getInstance().getCoronalImageDAO().getEmptyCoronalImage();
        
        // The lookup needs both the mode name and the instrument name. A missing mode throws a
        // plain Exception that names the mode, so nothing is inserted and no logs are written.
        ObservingMode observingMode = 
            DAOServiceManager.getInstance().getObservingModeDAO()
            .queryObservingModeByNameAndInstrument(this.coronalImageTO.getObservingMode(), this.coronalImageTO.getInstrumentName());
        if (observingMode
				== null)
			throw new Exception("Observing Mode not found for name ["
					+ this.coronalImageTO.getObservingMode() + "]");
        
        coronalImage.setCalibrated(coronalImageTO.getCalibrated());
        coronalImage.setDataType(coronalImageTO.getDataType());
        coronalImage.setExposureCount(coronalImageTO.getExposureCount());
        coronalImage.setFileFormat(coronalImageTO.getFileFormat());
        coronalImage.setFileName(coronalImageTO.getFileName());
        coronalImage.setFilePath(coronalImageTO.getFilePath());
        // File size is narrowed to an Integer through intValue(). A null size stays null instead
        // of failing on unboxing.
        coronalImage.setFileSize(coronalImageTO.getFileSize() == null ? null : Integer.valueOf(coronalImageTO.getFileSize().intValue()));
        coronalImage.setObject(coronalImageTO.getObject());
        coronalImage.setObservationDate(coronalImageTO.getObservationDate());
        coronalImage.setObservationType(coronalImageTO.getObservationType());
        // The resolved persistent ObservingMode is stored here, not the mode name string from the
        // transfer object.
        coronalImage.setObservingMode(observingMode);
        coronalImage.setPositionOfFov(coronalImageTO.getPositionOfFov());
        coronalImage.setSizeOfFov(coronalImageTO.getSizeOfFov());
        coronalImage.setSpatialResolution(coronalImageTO.getSpatialResolution());
        coronalImage.setWavelengthRange(coronalImageTO.getWavelengthRange());
        coronalImage.setResolution(coronalImageTO.getResolution());

        //Retrieve associated Observation
        Observation observation = this.retrieveAssociatedObservation(observingMode, coronalImageTO.getObservationDate());
        coronalImage.setObservation(observation);
       
        // The insert runs only after both lookups have returned. ingestLogs below runs only if
        // this insert returns normally.
        DAOServiceManager.getInstance().getCoronalImageDAO().insertCoronalImage(coronalImage);
        
        //Set logs
        this.ingestLogs(coronalImageTO.getFileName(), coronalImageTO.getFilePath());
    }
    
    /**
     * @see esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand#getResult()
     */
    public final Object getResult() {
        //Not used in ingest commands
        return null;
    }
    
    /**
     * Searches from imageDate to imageDate plus one minute: an image at 10:15:30 is matched
     * against 10:15:30 to 10:16:30. A null imageDate makes Calendar.setTime throw
     * NullPointerException before the query runs, so execute never reaches the insert.
     */
    private Observation retrieveAssociatedObservation(ObservingMode observingMode, Date imageDate) 
    throws Exception {
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(imageDate);
		// Calendar.add rolls over hours and days, so 23:59:30 becomes 00:00:30 of the next day.
		endDate.add(Calendar.MINUTE, 1);
		Observation observation = DAOServiceManager.getInstance()
				.getObservationDAO()
				.queryObservationByObservingModeAndTimeRange(observingMode, imageDate,
						endDate.getTime());
		return observation;
    }
}
