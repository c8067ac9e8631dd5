/*
 * Reads a FITS file's header keywords into a SumerObservationTO, which storeDatabaseInfo later
 * passes to the query manager service. ingestFile opens two parsers on the same path, one for the
 * primary header and one for the second HDU. It strips <...> markup from several values, builds
 * optional study, campaign and slit objects, and stores everything in the field. Numeric keywords
 * go through parseInt or BigDecimal, so one malformed value ends the whole ingestion with an
 * IngestException naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.ScienceSlitTO;
import esac.archive.ssa.common.model.transferobjects.StudyTO;
import esac.archive.ssa.common.model.transferobjects.SumerObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SumerFile extends SohoIngestedFile
		implements SohoFile {
	
	private Log log = LogFactory.getLog( SumerFile.class );
	
	private static final String FILE_FORMAT_TYPE = "FITS";

    
    // this is the object which this file will be translated in
    private SumerObservationTO sumerObservationTO;
	 
    /** Default constructor */
    public SumerFile() { }
    

	/**
	 * Sends the object built by the last ingestFile call, with the inherited OVERWRITE_DATA flag;
	 * it must run after ingestFile.
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try {
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation(this.sumerObservationTO, OVERWRITE_DATA);
		} catch (Exception e) {
			log.error("IngestException in " + SumerFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
			throw new IngestException("IngestException in " + SumerFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
		}
	}

	@Override
	public final void ingestFile() throws IngestException {
		try {
			// 0) Load headers of the first two HDU's
			Parser fitsParser = new FITSParser(this.getFilesystemFile().getPath(),0);
			Parser fitsSecondHDUParser = new FITSParser( this.getFilesystemFile().getPath(),1);
			
			// 1) General data, from FITS header and file itself 
			String instrumentName = fitsParser.getKey( "INSTRUME" ).trim();
			Calendar startDate = Calendar.getInstance();
			startDate.setTime(fitsParser.getDateKey( "DATE_OBS" ));
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(fitsParser.getDateKey( "DATE_END" ));
			String processingLevel = fitsParser.getKey( "DATASRC" );
			String detectorName = fitsParser.getKey( "DETECTOR" );
			log.debug("Replacing [" + detectorName + "] by [" + detectorName.replaceFirst( "<[.]*>","" ) + "]");
			// The trimmed value is compared exactly, so "<1> A" becomes "A", "<2> B" becomes "B"
			// and "<3> RSC" becomes "RSC"; any other value is kept as read, untrimmed.
			if (detectorName.trim().equals("<1> A")) {
				detectorName = "A";
			} else if (detectorName.trim().equals("<2> B")) {
				detectorName = "B";
			} else if (detectorName.trim().equals("<3> RSC")) {
				detectorName = "RSC";
			}
			// WAVEMIN and WAVEMAX are joined with a comma, so 500 and 1600 give "500,1600".
			String wavelengthRange = fitsParser.getKey( "WAVEMIN" ) + "," + fitsParser.getKey( "WAVEMAX" );
			String scienceObjective = fitsParser.getKey( "SCI_OBJ" );
			// The science objective and the observation type both come from the same SCI_OBJ key.
			String observationType = fitsParser.getKey( "SCI_OBJ" );
			String object = fitsParser.getKey( "OBJECT" );
			// A non-blank object is uppercased, and one that trims to "ENG" afterwards, such as "
			// eng", becomes "N/A"; a blank object becomes null, and other values keep their
			// surrounding spaces.
			if(object!=null && !"".equals(object.trim())){
				object = object.toUpperCase();
				if ("ENG".equals(object.trim())) {
					object = "N/A";
				}
			}else if(object!=null && "".equals(object.trim())){
				object = null;
			}
			
			// study and campaign
			StudyTO study=null;
			// A missing STUDY_NM key leaves study null.
			String studyName = fitsParser.getKey( "STUDY_NM" );
			if (studyName != null) {
				studyName = studyName.trim();
			}
			String studyNumber = fitsParser.getKey( "STUDY_ID" );
			log.debug("Found study Name[" + studyName + "] & Id[" + studyNumber + "]");
			// Both keys are needed; STUDY_ID is not trimmed, so anything but plain digits makes
			// parseInt throw.
			if(studyName!=null && studyNumber!=null){
				study = new StudyTO();
				study.setName(studyName);
				study.setId(Integer.parseInt(studyNumber));
			}
			
			CampaignTO campaign=null;
			String campaignNumber = fitsParser.getKey( "CMP_ID" );
			log.debug("Found campaign number [" + campaignNumber + "]");
			// strip any <...> markup before parsing the number
			if (campaignNumber != null) {
				// The pattern is greedy, removing everything from the first '<' to the last '>',
				// so "<x> 7" becomes "7" after trimming.
				campaignNumber = campaignNumber.replaceFirst( "<.*>","" ).trim();
				log.debug("Cleaned campaign number [" + campaignNumber + "]");
				
				campaign = new CampaignTO();
				campaign.setNumber(Integer.parseInt(campaignNumber));
			}
			
			// The field is replaced only here, so a failure above leaves the object from any
			// earlier call, or null, in place.
			this.sumerObservationTO = new SumerObservationTO();
			// A campaign found together with a study is attached to the study; a lone campaign is
			// set directly on the observation, and with neither both stay unset.
			if(study!=null && campaign!=null){
				study.setCampaign(campaign);
				this.sumerObservationTO.setStudy(study);
			}else if(study!=null && campaign==null){
				this.sumerObservationTO.setStudy(study);
			}else if(study==null && campaign!=null){
				this.sumerObservationTO.setCampaign(campaign);
			}
			
			this.sumerObservationTO.setObservatoryName( "SOHO" );
			this.sumerObservationTO.setInstrumentName( instrumentName );
			this.sumerObservationTO.setFileFormat( FILE_FORMAT_TYPE );
			this.sumerObservationTO.setFilePath( this.getFilesystemFile().getParent() );
			this.sumerObservationTO.setFileName( this.getFilesystemFile().getName() );
			this.sumerObservationTO.setFileSize( this.getFileSize() );
			this.sumerObservationTO.setCalibrated( false );
			this.sumerObservationTO.setObservationType( observationType );
			this.sumerObservationTO.setObservingMode( detectorName );
			this.sumerObservationTO.setBeginDate( startDate.getTime() );
			this.sumerObservationTO.setEndDate( endDate.getTime() );
			this.sumerObservationTO.setProcessingLevel( processingLevel );
			this.sumerObservationTO.setWavelengthRange( wavelengthRange );
			this.sumerObservationTO.setScienceObjective( scienceObjective );
			this.sumerObservationTO.setScienceObject( object );
			
			//slit table use part of a string to identify the slit field 
			//need to catch specific ones and the general one with errors in the file.
			String slitIdentifier = fitsParser.getKey( "SLIT" );
			
			ScienceSlitTO slitObject=null;
			
			if(slitIdentifier!=null){
				log.debug("Slit [" + slitIdentifier + "]");
				// Takes the text between the first '<' and the first '>', so "<64> ..." gives
				// "64"; with no '<' the slice starts at 0, and with no '>' substring throws.
				int startPosition = slitIdentifier.indexOf( "<" );
				int endPosition = slitIdentifier.indexOf( ">" );
				
				slitIdentifier = slitIdentifier.substring( startPosition+1,endPosition);
				log.debug("SlitIdentifier [" + slitIdentifier + "]");
				// These seven identifiers leave slitObject null, the same result as a missing SLIT
				// key; any other identifier becomes a new ScienceSlitTO.
				if("0".equals(slitIdentifier) || "105".equals(slitIdentifier) || "38".equals(slitIdentifier)
						|| "79".equals(slitIdentifier) || "198".equals(slitIdentifier) || "78".equals(slitIdentifier)
						|| "64".equals(slitIdentifier)){
					slitObject = null;
				}else{
					slitObject= new  ScienceSlitTO();
					slitObject.setSlitId(slitIdentifier);
				}
			}
			
			// Load Column Definitions
			String dataDimensions = fitsSecondHDUParser.getKey( "TDESC1" );
			String units = fitsSecondHDUParser.getKey( "TCUNIT1" );
			// Joined as "XCEN,YCEN", and the size below as "IXWIDTH,IYWIDTH"; a null key value
			// would appear as the text "null".
			String positionOfFov = fitsParser.getKey( "XCEN" ) + "," + fitsParser.getKey( "YCEN" );
			String angleOfFovString = fitsParser.getKey( "ANGLE" );
			// BigDecimal accepts only a plain decimal string without surrounding spaces; anything
			// else, including null, throws and fails the file.
			BigDecimal angleOfFov = new BigDecimal(angleOfFovString);
			String sizeOfFov = fitsParser.getKey( "IXWIDTH" )+","+fitsParser.getKey( "IYWIDTH" );
			// The TFIELDS value from the second HDU, a comma, then the result of the inherited
			// concatenateKeywordsFromFitsFile given the primary header's TWAVE value and the
			// second HDU parser.
			String wavelist =	fitsSecondHDUParser.getKey( "TFIELDS" ) + "," + concatenateKeywordsFromFitsFile( fitsParser.getKey( "TWAVE" ), fitsSecondHDUParser );
			
			String spatialResolution = fitsSecondHDUParser.getKey( "TDELT1" );
			// Spectral and spatial resolution share the single TDELT1 value.
			String spectralResolution = spatialResolution;
	
			// always a single frame
			Integer exposureCount = new Integer(1);
			String exposureTimesString = fitsParser.getKey( "EXPTIME" );
			// EXPTIME follows the same BigDecimal rule as ANGLE.
			BigDecimal exposureTimes = new BigDecimal(exposureTimesString);
	
			String observationMode = fitsParser.getKey( "OBS_SEQ" );
			String observationName = fitsParser.getKey( "OBS_PROG" );
			String origin = fitsParser.getKey( "ORIGIN" );
			if (origin != null) {
				// As with CMP_ID, a greedy pattern removes everything from the first '<' to the
				// last '>' before trimming; a null value stays null.
				origin = origin.replaceFirst( "<.*>","" ).trim();
			}
			String observer = fitsParser.getKey( "SCIENTIS" );
			if (observer != null) {
				observer = observer.replaceFirst( "<.*>","" ).trim();
			}
	
			this.sumerObservationTO.setDataDimensions( dataDimensions );
			this.sumerObservationTO.setUnits( units );
			this.sumerObservationTO.setPositionOfFov( positionOfFov );
			this.sumerObservationTO.setAngleOfFov( angleOfFov );
			this.sumerObservationTO.setSizeOfFov( sizeOfFov );
			this.sumerObservationTO.setWaveList( wavelist );
			this.sumerObservationTO.setSpatialResolution( spatialResolution );
			this.sumerObservationTO.setSpectralResolution( spectralResolution );
			this.sumerObservationTO.setExposureCount( exposureCount );
			this.sumerObservationTO.setExposureTimes( exposureTimes );
			this.sumerObservationTO.setObservationMode( observationMode );
			this.sumerObservationTO.setObservationName( observationName );
			this.sumerObservationTO.setOrigin( origin );
			this.sumerObservationTO.setObserver( observer );
			
			// May be null, both when SLIT is missing and for the listed identifiers.
			this.sumerObservationTO.setScienceSlit(slitObject);
			
		} catch (Exception e) {
			log.error("IngestException in " + SumerFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
			throw new IngestException("IngestException in " + SumerFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
		}
	}
	
}
