/*
 * Ingests the observation table of one FITS file. ingestFile parses the file through SwgFitsIndex,
 * takes its observation extension and converts every AuxObservationEntry into an ObservationsTO
 * held in observationsTOList. storeDatabaseInfo then sends that whole list to the query manager
 * service in one call. ingestFile must therefore run first, or the initially empty list is sent.
 * Failures in either step are logged and rethrown as IngestException naming the file.
 */
package esac.archive.isda.ingest.file.impl;

import esac.archive.isda.common.model.transferobjects.ObservationsTO;
import esac.archive.isda.ingest.err.IngestException;
import esac.archive.isda.ingest.file.IsdaFile;
import esac.archive.isda.ingest.file.IsdaIngestedFile;
import esac.archive.isda.ingest.file.fits.SwgFitsIndex;
import esac.archive.isda.ingest.file.fits.extension.AuxObservationEntry;
import esac.archive.isda.ingest.file.fits.extension.AuxObservationExtension;
import esac.archive.isda.ingest.file.fits.extension.IBinaryTableEntry;
import esac.archive.isda.ingest.helper.ServiceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObservationFile extends IsdaIngestedFile implements IsdaFile {

	private Log log = LogFactory.getLog(ObservationFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS";

    /**
     * Shared by the two public methods; ingestFile replaces it only after the entry list is
     * fetched, so an earlier failure leaves the previous list, while a failure inside the loop
     * leaves a partly filled one.
     */
    List<ObservationsTO> observationsTOList = new ArrayList<ObservationsTO>();
   

    public final void storeDatabaseInfo() throws IngestException {

		try {			
            log.debug("Sending Observation to ingest...");
						
            // The overwrite flag is the superclass constant, the same one the other file types
            // here pass.
            ServiceHelper.getQueryManagerService().doIngestListObservations(observationsTOList, IsdaIngestedFile.OVERWRITE_DATA);    	
		} catch (Exception e) {
			log.error("IngestException in ObservationFile ["+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in ObservationFile ["
					+ this.getFilesystemFile() + "]", e);
		} 
	}

	public final void ingestFile() throws IngestException {

		log.info("Into ObservationFile method ingestFile()");

		try {
		
			File fitsFile =	new File(this.getFilesystemFile().getPath());
			
			SwgFitsIndex iopFitsIndex = new SwgFitsIndex(fitsFile);
			// Extensions are read here, before the observation extension is asked for below.
			iopFitsIndex.populateExtensions();
						
			log.info("Extensions Populated. Get AuxObservationsExtensions ... filenam=" + fitsFile.getName());

			 AuxObservationExtension observationExtension = iopFitsIndex.getAuxObservationExtension();
			 
			 // A null extension is only logged; the next line then throws, and the catch below
			 // rethrows the error as IngestException.
			 if (observationExtension == null){
				 log.info("ITS NULL");
			 }
			 
			 List<IBinaryTableEntry> observationsEntryList = observationExtension.getEntryList();
			 observationsTOList = new ArrayList<ObservationsTO>();
			   
			 Iterator<IBinaryTableEntry> iterator = observationsEntryList.iterator();
			 while (iterator.hasNext()){						
				 IBinaryTableEntry observationEntry = iterator.next();
				 // Every entry is expected to be an AuxObservationEntry; any other type throws
				 // ClassCastException, which ends the loop and becomes an IngestException.
				 AuxObservationEntry auxObsEntry = (AuxObservationEntry)observationEntry;
				 
				 ObservationsTO observationTO = createTOFromObsEntry(auxObsEntry);
				 
				 observationsTOList.add(observationTO);
			   }			    
			} catch (Exception e) {
			log.error("IngestException in ObservationFile ["+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in ObservationFile ["
					+ this.getFilesystemFile() + "]", e);
		}	
	}
	
	    
	private ObservationsTO createTOFromObsEntry(AuxObservationEntry obsEntry){
		
		// Obs_ID is cut to its characters from index 7 on, so '00150110001' becomes '0001'; an id
		// shorter than 7 characters throws StringIndexOutOfBoundsException, which ingestFile wraps
		// as IngestException.
		ObservationsTO observationTO = new ObservationsTO();

		/*AUX Observations metadata		
			Type = ' '           no     
			Obs_ID = '00150110001'                                                          (20 chrs)
			RA_OBJ = '18.882 '     no     
			DEC_OBJ = 56.987 /  no     
			SOURCE_F= 15.72  /  no    
			E_MIN   = 20.    /  no     
			E_MAX   = 2.0000000E+02 /  no     
			PRIMEINS= 'IBIS    '    no     
			DITHER  = 0      /  n0     
			SRC_EXT = F      /  no     
		*/  
		
		observationTO.setObservationNumber(obsEntry.getObsId().substring(7));  //Substring of obsIds to remove first part of name (pointing based) 
		// Going through Float.toString keeps the float's shortest decimal form, so 56.987f becomes
		// 56.987, whereas a direct widening cast would carry extra trailing binary digits; RA,
		// both energy bounds and flux use the same conversion.
		observationTO.setDecObj(Double.parseDouble(Float.toString(obsEntry.getDecObj())));
		observationTO.setRaObj(Double.parseDouble(Float.toString(obsEntry.getRaObj())));
		observationTO.setDither(obsEntry.getDither());
		observationTO.setEnergyBandLower(Double.parseDouble(Float.toString(obsEntry.getEMin())));
		observationTO.setEnergyBandUpper(Double.parseDouble(Float.toString(obsEntry.getEMax())));
		observationTO.setPrimeInstrument(obsEntry.getPrimeInst());
		observationTO.setSourceExtent(obsEntry.getSrcExtent());
		observationTO.setSourceFlux(Double.parseDouble(Float.toString(obsEntry.getSrcFlux())));
		

		return observationTO;

	}
}
