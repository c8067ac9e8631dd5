/*
 * Stores one full-disk solar image record from a transfer object and ties it to an observing mode
 * and to an observation chosen by instrument. execute resolves the mode by name and instrument,
 * and fails before any insert if none exists. It then copies the image fields and picks the
 * observation lookup from the mode's instrument name. EIT images search by mode over a one-minute
 * window from the image date; MDI images also pass the observation type; any other instrument
 * throws. The image is inserted only after these steps, followed by ingest logs for the file.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.FullDiskSolarImageTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.FullDiskSolarImage;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IngestFullDiskSolarImageCommand extends IngestCommand implements QueryManagerCommand {
    private static Log log = LogFactory.getLog(IngestFullDiskSolarImageCommand.class);
    
    private FullDiskSolarImageTO fullDiskSolarImageTO;
    
    public IngestFullDiskSolarImageCommand(FullDiskSolarImageTO inputFullDiskSolarImageTO){
        log.debug("Into IngestFullDiskSolarImageCommand()");
        this.fullDiskSolarImageTO = inputFullDiskSolarImageTO;
    }

    @Override
    public final void execute() throws Exception {
        log.debug("Into IngestFullDiskSolarImageCommand.execute()");
        //First of all, retrieve an instance for FullDiskSolarImage
        FullDiskSolarImage fullDiskSolarImage = 
        	DAOServiceManager.getInstance().getFullDiskSolarImageDAO().getEmptyFullDiskSolarImage();
        
        // The lookup needs both names. A missing mode throws an Exception naming the mode, so no
        // image is inserted.
        ObservingMode observingMode = 
            DAOServiceManager.getInstance().getObservingModeDAO()
            .queryObservingModeByNameAndInstrument(this.fullDiskSolarImageTO.getObservingMode(), this.fullDiskSolarImageTO.getInstrumentName());
        if (observingMode
				== null)
			throw new Exception("Observing Mode not found for name ["
					+ this.fullDiskSolarImageTO.getObservingMode() + "]");
        
        fullDiskSolarImage.setCalibrated(fullDiskSolarImageTO.getCalibrated());
        fullDiskSolarImage.setDataType(fullDiskSolarImageTO.getDataType());
        fullDiskSolarImage.setExposureCount(fullDiskSolarImageTO.getExposureCount());
        fullDiskSolarImage.setFileFormat(fullDiskSolarImageTO.getFileFormat());
        fullDiskSolarImage.setFileName(fullDiskSolarImageTO.getFileName());
        fullDiskSolarImage.setFilePath(fullDiskSolarImageTO.getFilePath());
        // Narrowed to an Integer through intValue(); a null size passes through as null.
        fullDiskSolarImage.setFileSize(fullDiskSolarImageTO.getFileSize() == null ? null : Integer.valueOf(fullDiskSolarImageTO.getFileSize().intValue()));
        fullDiskSolarImage.setObject(fullDiskSolarImageTO.getObject());
        fullDiskSolarImage.setObservationDate(fullDiskSolarImageTO.getObservationDate());
        fullDiskSolarImage.setObservationType(fullDiskSolarImageTO.getObservationType());
        // The persistent ObservingMode is stored, and its instrument name drives the branch below.
        fullDiskSolarImage.setObservingMode(observingMode);
        fullDiskSolarImage.setPositionOfFov(fullDiskSolarImageTO.getPositionOfFov());
        fullDiskSolarImage.setSizeOfFov(fullDiskSolarImageTO.getSizeOfFov());
        fullDiskSolarImage.setSpatialResolution(fullDiskSolarImageTO.getSpatialResolution());
        fullDiskSolarImage.setWavelengthRange(fullDiskSolarImageTO.getWavelengthRange());
        fullDiskSolarImage.setResolution(fullDiskSolarImageTO.getResolution());

        //Retrieve associated Observation
        Observation observation = null;        
        // The instrument name is compared case-sensitively with the literal on the left. A null
        // name does not throw here but falls through to the exception branch, and "eit" in lower
        // case is rejected the same way.
        if("EIT".equals(observingMode.getInstrument().getName())){
        	observation = this.retrieveEitAssociatedObservation(observingMode, fullDiskSolarImageTO.getObservationDate());
        }else if("MDI".equals(observingMode.getInstrument().getName())){
        	observation = this.retrieveMdiAssociatedObservation(observingMode, fullDiskSolarImageTO.getObservationType(), fullDiskSolarImageTO.getObservationDate());
        }else{
        	// Throwing here stops execute before the insert and before any logs are written.
        	throw new Exception("FullDiskSolarImage is not EIT neither MDI!!");
        }
        fullDiskSolarImage.setObservation(observation);
        DAOServiceManager.getInstance().getFullDiskSolarImageDAO().insertFullDiskSolarImage(fullDiskSolarImage);
        //Set logs
        this.ingestLogs(fullDiskSolarImageTO.getFileName(), fullDiskSolarImageTO.getFilePath());
    }
    
    /**
     * @see esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand#getResult()
     */
    public final Object getResult() {
        //Not used in ingest commands
        return null;
    }
    
    /**
     * Uses the same one-minute window as the EIT lookup, for example 08:00:10 to 08:01:10, but
     * also passes the image's observation type to the query.
     */
    private Observation retrieveMdiAssociatedObservation(ObservingMode observingMode, String observationType, Date imageDate) 
    throws Exception {
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(imageDate);
		endDate.add(Calendar.MINUTE, 1);
		Observation observation = DAOServiceManager.getInstance()
				.getObservationDAO()
				.queryObservationByObservingModeAndTypeandTimeRange(observingMode, observationType, imageDate,
						endDate.getTime());
		return observation;
    }
    
    /**
     * Searches from imageDate to one minute later by mode alone. A null imageDate makes
     * Calendar.setTime throw NullPointerException.
     */
    private Observation retrieveEitAssociatedObservation(ObservingMode observingMode, Date imageDate) throws Exception {
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(imageDate);
		endDate.add(Calendar.MINUTE, 1);
		Observation observation = DAOServiceManager.getInstance()
				.getObservationDAO()
				.queryObservationByObservingModeAndTimeRange(observingMode, imageDate,
						endDate.getTime());
		return observation;
    }
}
