/*
 * Reads the header of one MDI FITS file into an MdiObservationTO and hands that object to the
 * query manager service for storage. ingestFile must run before storeDatabaseInfo, because the
 * transfer object field is only assigned in ingestFile and storeDatabaseInfo sends whatever the
 * field holds. Header keywords supply the times, field of view, pixel sizes, mode and processing
 * level, the observation type comes from the file name prefix, and several values are fixed
 * constants. Two pixel-count checks and one level check reject inconsistent headers, and failures
 * in either method are logged and rethrown as an IngestException that names the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.MdiObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MdiFile extends SohoIngestedFile implements SohoFile {
	
	private Log log = LogFactory.getLog(MdiFile.class);
	
	private static final String FILE_FORMAT_TYPE = "FITS";
	
	/**
	 * Built fresh by each ingestFile call and read by storeDatabaseInfo; it stays null until
	 * ingestFile has run.
	 */
	private MdiObservationTO mdiObservationTO;
	
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try {			
			log.debug("Sending observation to ingest...");
			// Sends the object filled by the last ingestFile call, together with the inherited
			// OVERWRITE_DATA flag.
			ServiceHelper.getQueryManagerService().doIngestObservation(
					this.mdiObservationTO, 
					OVERWRITE_DATA);						
		} catch (Exception ex) {
			log.error("IngestException in MdiFile ["+getFilesystemFile()+"]", ex);
			throw new IngestException("IngestException in MdiFile ["+getFilesystemFile()+"]", ex);
		}
	}
	
	@Override
	public final void ingestFile() throws IngestException {
		try {			
			Parser fitsParser = new JFitsParser(this.getFilesystemFile().getPath(), 0);
			
			// Replaced on every call, so values from a previously ingested file never carry over
			// into this one.
			mdiObservationTO = new MdiObservationTO();
			String exposureTimes = null;
			exposureTimes = fitsParser.getKey("DPC_SMPL");
			// Removing the word second and trimming leaves plain number text for the BigDecimal
			// parses below, e.g. "60 second" becomes "60"; any other leftover text makes the
			// BigDecimal constructor throw.
			exposureTimes = exposureTimes.replaceAll("second", "").trim();
			log.debug("Exposure time ["+exposureTimes+"]");
			
			//Extracting observation start date from the fits
			/*
			 * DATE_OBS= '1996-04-08 10:45:14.00'  / start time of observation (TAI)           
			 */
			
			Calendar startDate = Calendar.getInstance();
			startDate.setTime(fitsParser.getDateKey("DATE_OBS")); //1996-04-08 10:45:14.00
			
			/*
		     * Calculate observation end date using the seconds calculated in exposure time, 
		     * but converting these seconds to miliseconds.
		     */
			BigDecimal exposureTimeSeconds = new BigDecimal(exposureTimes);
		    BigDecimal exposureTimeMiliseconds = exposureTimeSeconds.multiply(new BigDecimal(1000));
		    Calendar endDate  = Calendar.getInstance(); 
		    // endDate starts as a copy of the start instant, so adding the exposure to it leaves
		    // startDate unchanged.
		    endDate.setTime(startDate.getTime());
		    // Seconds times 1000 give the offset in milliseconds: 60 becomes 60000, so a start of
		    // 10:45:14.00 ends at 10:46:14.00; intValue drops any fraction of a millisecond.
		    endDate.add(Calendar.MILLISECOND, exposureTimeMiliseconds.intValue());
			
			/*
			 * INSTRUME= 'MDI     '           / type of telescope (= MDI)             
			 */
			String instrumentName = fitsParser.getKey("INSTRUME");
			
			// The observing mode stored later is this fixed value, not a header keyword.
			String detectorName = "MDI";
						            
			/*
			 * CTYPE1  = 'HPLN-TAN'           / GN LON IN PROJ PLANE SYS                       
             CTYPE2  = 'HPLT-TAN'           / LAT IN PROJ PLANE SYS 
			 */
			String dataDimensions = concatenateKeywordsFromFitsFile("CTYPE", fitsParser) + "" + "," + concatenateKeywordsFromFitsFile("NAXIS", fitsParser);
			
			/*
			 * XCEN  =  -0.09246666        / X CENTER OF IMAGE (ARCSECONDS) WRT SUN C    
             YCEN  =   0.00000000        / Y CENTER OF IMAGE (ARCSECONDS) WRT SUN C            
			 */
			String positionOfFov = fitsParser.getKey("XCEN") + "," + fitsParser.getKey("YCEN");
			/*
			 * P_ANGLE=   225.245        		/ INSTRUMENT ORIENTATION, degrees,mosaicdisplay   
			 */
			String angleOfFov = fitsParser.getKey("P_ANGLE");
			
			/*
			 * XPIXELS = '116     '           / X-axis SIZE OF IMAGE (PIXELS)                        
             * YPIXELS = '8192    '           / Y-axis SIZE OF IMAGE (PIXELS)
             */
			
			String xPixels = fitsParser.getKey("XPIXELS");
			String yPixels = fitsParser.getKey("YPIXELS");
			String naxis1 = fitsParser.getKey("NAXIS1");
			String naxis2 = fitsParser.getKey("NAXIS2");
			
			// XPIXELS must equal NAXIS1 as exact text when both keywords are present; if either is
			// missing the check is skipped.
			if((xPixels != null && naxis1 != null) && (!xPixels.equals(naxis1))) {
				throw new IngestException("Processing Level consistency check failed [" + xPixels + "]<>[" + naxis1 + "] " +
						"for file ["+this.getFilesystemFile().getName()+"]");	
			}
			
			// Same exact-text rule for YPIXELS against NAXIS2.
			if((yPixels != null && naxis2 != null) && (!yPixels.equals(naxis2))) {
				throw new IngestException("Processing Level consistency check failed [" + yPixels + "]<>[" + naxis2 + "] " +
						"for file ["+this.getFilesystemFile().getName()+"]");	
			}
			
			String sizeOfFov = null;
			// XPIXELS and YPIXELS are used only when both exist; otherwise NAXIS1 and NAXIS2 give
			// the size, e.g. 116,8192.
			if(xPixels != null && yPixels != null) {
				sizeOfFov = xPixels + "," + yPixels;
			} else { // otherwise fall back to naxis1 and naxis2 
				sizeOfFov = naxis1 + "," + naxis2;
			} 
			
			// Fixed wavelength for every MDI file; it is not read from the header.
			String wavelengthRange = "6768";
						
			/*
			 * CDELT1 =   1.9752294        / X PIXEL SIZE (ARCSECONDS)                      
             CDELT2 =   1.9752294        / Y PIXEL SIZE (ARCSECONDS)
			 */
			String spatialResolution = concatenateKeywordsFromFitsFile("CDELT", fitsParser);
			
			String exposureCount = "1";
			
			/*
			 * OBS_MODE= 'cmd=U0100110,type=da,lns=1,cad=0      '                               
			 */
			String observationMode = fitsParser.getKey("OBS_MODE");
			
			/*
			 * The observation type is derived from the file name prefix
			 */
			String observationType = null; 
			// startsWith is case sensitive, so fd_lc_6h and fd_Ic_6h are distinct prefixes; a name
			// matching none of the four prefixes aborts the ingest with an IngestException.
			if(this.getFilesystemFile().getName().startsWith("fd_M_96m")) {
				observationType = "Magnetogram 96m";
			} else if(this.getFilesystemFile().getName().startsWith("fd_M_01h")) {
				observationType = "Magnetogram 1m";
			} else if(this.getFilesystemFile().getName().startsWith("fd_lc_6h")) {
				observationType = "Dopplergram";
			} else if(this.getFilesystemFile().getName().startsWith("fd_Ic_6h")) {
				observationType = "Continuum";
			} else {
				throw new IngestException("Observation Type does not match available values for ["+this.getFilesystemFile().getName()+"]");
			}

			String observationName = fitsParser.getKey("OBS_NAME");			
			/*
			 * ORIGIN  = 'SOI/SDAC'         																/ FITS file originator     
			 */
			String origin = fitsParser.getKey("ORIGIN");
			
			/*
			 * DSNAME  ='prog:mdi,level:lev182'   															/ dataset name           
			 */
			
			String level = fitsParser.getKey("LEVEL");
			String dsName = fitsParser.getKey("DSNAME");
					
			 /*
			  * ProcessingLevel is taken from LEVEL, or from DSNAME when LEVEL is missing
			  */
			 
			if((level != null && dsName != null) && (!normalizeLevel(level).equals(normalizeLevel(dsName)))) {
					throw new IngestException("Processing Level consistency check failed [" + level + "]<>[" + dsName + "] " +
							"for file ["+this.getFilesystemFile().getName()+"]");	
			}
			
			String processingLevel = null;
			if(level == null) {
				processingLevel = dsName;
			} else {
				processingLevel = level;
			}
			
		    log.debug("Level ["+level+"], dsName ["+dsName+"], processingLevel ["+processingLevel+"]"); 
			// Stripping the DSNAME prefix and keeping three characters turns prog:mdi,level:lev182
			// into 182. A value shorter than three characters after stripping throws from
			// substring, and a null from both keywords throws on replace; either way the catch
			// below wraps it.
			processingLevel = processingLevel.replace("prog:mdi,level:lev", "");
			processingLevel = processingLevel.substring(0, 3); 			 
			log.debug("After filtering -> processingLevel ["+processingLevel+"]");
			
			/*
			 * COORDSYS= 'SUN     '           / COORDINATE SYSTEM (SUN)                        
			 */
			String coordinateSystem = fitsParser.getKey("COORDSYS");
			
			/*
			 * XUNIT  = 'ARCSEC  '           / HORIZONTAL UNITS (ARCSECONDS)                  
             YUNIT  = 'ARCSEC  '           / VERTICAL UNITS (ARCSECONDS) 
			 */
			String coordinateUnits = fitsParser.getKey("XUNIT") + "," + fitsParser.getKey("YUNIT"); 
			
			mdiObservationTO.setObservingMode(detectorName);
			mdiObservationTO.setBeginDate(startDate.getTime());
			mdiObservationTO.setEndDate(endDate.getTime());
			mdiObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			mdiObservationTO.setFilePath(this.getFilesystemFile().getParent());
			mdiObservationTO.setFileName(this.getFilesystemFile().getName());
			mdiObservationTO.setFileSize(this.getFileSize());
			mdiObservationTO.setInstrumentName(instrumentName);
			mdiObservationTO.setObservationType(observationType);
			mdiObservationTO.setObservatoryName("SOHO");			
			mdiObservationTO.setProcessingLevel(processingLevel);
			mdiObservationTO.setWavelengthRange(wavelengthRange);
			mdiObservationTO.setScienceObject(null); //in this moment, not mapped
			mdiObservationTO.setScienceObjective(null); //in this moment, not mapped
			mdiObservationTO.setCalibrated(true); //allways calibrated
			mdiObservationTO.setDataDimensions(dataDimensions);
			mdiObservationTO.setPositionOfFov(positionOfFov);
			// P_ANGLE must parse as a decimal number, otherwise BigDecimal throws and the ingest
			// fails.
			mdiObservationTO.setAngleOfFov(new BigDecimal(angleOfFov));
			mdiObservationTO.setSizeOfFov(sizeOfFov);
			mdiObservationTO.setSpatialResolution(spatialResolution);
			mdiObservationTO.setExposureCount(Integer.parseInt(exposureCount));
			mdiObservationTO.setExposureTimes(new BigDecimal(exposureTimes));
			mdiObservationTO.setObservationMode(observationMode);
			mdiObservationTO.setObservationName(observationName);
			mdiObservationTO.setOrigin(origin);
			mdiObservationTO.setCoordinateSystem(coordinateSystem);
			mdiObservationTO.setCoordinateUnits(coordinateUnits);
			
			log.debug("ProcessingLevel ["+mdiObservationTO.getProcessingLevel()+"]");
		} catch (Exception ex) {
			// Any exception from the steps above, such as a parse failure or a null keyword, is
			// logged and rethrown as an IngestException carrying the file path.
			log.error("IngestException in MdiFile ["+getFilesystemFile()+"]", ex);
			throw new IngestException("IngestException in MdiFile ["+getFilesystemFile()+"]", ex);
		}
	}
	
	/**
	 * Removes the DSNAME prefix, trims, and keeps at most three characters, so
	 * prog:mdi,level:lev182 and 182 both give 182, while a shorter value such as 5 comes back
	 * unchanged. Its only caller passes non-null values.
	 */
	private static String normalizeLevel(String value) {
		String stripped = value.replace("prog:mdi,level:lev", "").trim();
		return stripped.length() > 3 ? stripped.substring(0, 3) : stripped;
	}
	
}
