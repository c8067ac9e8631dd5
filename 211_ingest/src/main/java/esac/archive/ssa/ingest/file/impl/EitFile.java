/*
 * Reads header keywords from an EIT FITS file into one observation transfer object and then hands
 * that object to the query manager service for storage. ingestFile builds and fills
 * eitObservationTO from the parsed header, and storeDatabaseInfo sends that same field. ingestFile
 * must therefore run before storeDatabaseInfo on the same instance. Header values are normalised
 * on the way: campaign numbers, the OBJECT keyword and the end date are derived rather than
 * copied. Single images and three-axis cubes take different paths for the exposure count, end date
 * and wavelengths. Any failure in either step is logged and rethrown as an IngestException naming
 * the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.EitObservationTO;
import esac.archive.ssa.common.model.transferobjects.ScienceObjectTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.file.aux.EitComment;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.DateCommonsParser;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Concrete definition for an EIT SOHO file.
 */
public class EitFile extends SohoIngestedFile implements SohoFile
{
    /**
     * Not available Parameter.
     */
    private static final String N_A = "N/A";

    /**
     * Logger created for each instance and shared by both methods for debug and error output.
     */
    private Log log = LogFactory.getLog(EitFile.class);

    /**
     * Fits file format.
     */
    private static final String FILE_FORMAT_TYPE = "FITS";

    /**
     * Transfer object for the eit observation
     */
    private EitObservationTO eitObservationTO;

    /**
     * Stores database information for EIT observation into the database.
     *
     * @throws esac.archive.ssa.ingest.err.IngestException In case of any problems in reading
     *                                                     data or storing it into the databse, or some problems with the
     *                                                     file.
     */
    @Override
    public final void storeDatabaseInfo()
            throws IngestException
    {
        try
        {
            this.log.debug("Sending observation to ingest...");

            // Sends the transfer object built by ingestFile, together with the inherited
            // OVERWRITE_DATA flag.
            ServiceHelper.getQueryManagerService().doIngestObservation(this.eitObservationTO, OVERWRITE_DATA);
        }
        catch (Exception e)
        {
            log.error("IngestException in EitFile [" + this.getFilesystemFile() + "]", e);
            // Every exception from the service call is wrapped, so callers only see
            // IngestException, with the file path in the message.
            throw new IngestException("IngestException in EitFile [" + this.getFilesystemFile() + "]", e);
        }
    }

    @Override
    public final void ingestFile() throws IngestException
    {
        try
        {
            // All header keywords below are read through this one parser instance.
            Parser fitsParser = new JFitsParser(this.getFilesystemFile().getPath(), 0);

            String campaignNumber = fitsParser.getKey("CMP_NO");

            this.log.debug("Found campaign number [" + campaignNumber + "]");

            CampaignTO campaignTO = null;

            // A missing CMP_NO or "TBD" leaves the campaign null. Otherwise the value is reduced
            // to a single integer. For example, "1, 42" becomes "42" after removing "1," and
            // trimming.
            if ((campaignNumber != null) && !"TBD".equals(campaignNumber))
            {
                campaignNumber = campaignNumber.trim();

                this.log.debug("Campaign number after trim ["
                        + campaignNumber + "]");

                // A lone "1," is turned into "1" first. Otherwise the removal step below would
                // strip it to an empty string, and parseInt would then fail.
                if (campaignNumber.equals("1,"))
                {
                    campaignNumber = "1";

                    this.log.debug("Cleaned campaign number of last "
                            + "comma [" + campaignNumber + "]");
                }

                // Removes every "1," entry that is campaign 1 itself, not the end of a longer
                // number. For example, "11,5" stays "11,5".
                if (campaignNumber.contains("1,"))
                {
                    campaignNumber = campaignNumber.replaceAll("(?<![0-9])1,", "").trim();

                    this.log.debug("Cleaned campaign number ["
                            + campaignNumber + "]");
                }

                // After the removal, only the first remaining entry is kept, so "5,7" becomes "5".
                // A bare "," splits into zero elements, which leads to the exception branch.
                if (campaignNumber.contains(","))
                {
                    String[] allCampaigns = campaignNumber.split(",");

                    if ((allCampaigns != null) && (allCampaigns.length >= 1))
                    {
                        campaignNumber = allCampaigns[0];

                        this.log.debug("Cleaned campaign number ["
                                + campaignNumber + "]");
                    }
                    else
                    {
                        throw new IngestException("Problems with campaign "
                                + "number [" + campaignNumber + "]");
                    }
                }

                campaignTO = new CampaignTO();
                // A value that is still not a plain integer, such as "abc", throws
                // NumberFormatException, which the outer catch wraps.
                campaignTO.setNumber(Integer.parseInt(campaignNumber));
            }

            // The field is assigned before the rest is parsed, so a later failure leaves a partly
            // filled object in place.
            this.eitObservationTO = new EitObservationTO();
            this.eitObservationTO.setCampaign(campaignTO);

            Calendar startDate;
            startDate = Calendar.getInstance();
            // DATE_OBS gives the begin date. In the single-image branch it is also the base for
            // the end date.
            startDate.setTime(fitsParser.getDateKey("DATE_OBS"));

            String instrumentName = fitsParser.getKey("INSTRUME");
            String observationType = fitsParser.getKey("SCI_OBJ");
            String observationName = fitsParser.getKey("OBS_PROG");
            String processingLevel = fitsParser.getKey("DATASRC");
            Boolean calibrated = false;
            // SCI_OBJ is read a second time, so the observation type and the science objective
            // always hold the same value.
            String scienceObjective = fitsParser.getKey("SCI_OBJ");
            String detectorName = "EIT";
            String object = fitsParser.getKey("OBJECT");

            // OBJECT is compared ignoring case. "full FOV" becomes "FS", "partial FOV" becomes
            // "PAR", and each other listed value becomes "N/A". Any unlisted value passes through
            // unchanged.
            if ("full FOV".equalsIgnoreCase(object))
            {
                object = "FS";
            }
            else if ("partial FOV".equalsIgnoreCase(object))
            {
                object = "PAR";
            }
            else if ("DARK".equalsIgnoreCase(object))
            {
                object = EitFile.N_A;
            }
            else if ("CONTINUOUS READOUT".equalsIgnoreCase(object))
            {
                object = EitFile.N_A;
            }
            else if ("CALIBRATION LAMP".equalsIgnoreCase(object))
            {
                object = EitFile.N_A;
            }
            else if ("BURN AREA".equalsIgnoreCase(object))
            {
                object = EitFile.N_A;
            }
            else if ("BURN AREA (OPPOSITE)".equalsIgnoreCase(object))
            {
                object = EitFile.N_A;
            }
            else if ("CHARGE TRANSFER".equalsIgnoreCase(object))
            {
                object = EitFile.N_A;
            }
            else if ("UNDERSCAN 171 DEFISE".equalsIgnoreCase(object))
            {
                object = EitFile.N_A;
            }
            else if ("LINEARITY TEST 171 / PTC".equalsIgnoreCase(object))
            {
                object = EitFile.N_A;
            }

            ScienceObjectTO scienceObjectTO = null;

            // A missing or blank object leaves no science object. Otherwise the value is
            // upper-cased, so "sun" becomes "SUN", and "N/A" stays "N/A".
            if ((object != null) && !"".equals(object.trim()))
            {
                scienceObjectTO = new ScienceObjectTO();
                scienceObjectTO.setObjectId(object.toUpperCase());
            }

            this.eitObservationTO.setObservingMode(detectorName);
            this.eitObservationTO.setBeginDate(startDate.getTime());
            this.eitObservationTO.setFileFormat(EitFile.FILE_FORMAT_TYPE);
            this.eitObservationTO.setFilePath(this.getFilesystemFile().getParent());
            this.eitObservationTO.setFileName(this.getFilesystemFile().getName());
            this.eitObservationTO.setFileSize(this.getFileSize());
            this.eitObservationTO.setInstrumentName(instrumentName);
            this.eitObservationTO.setObservationType(observationType);
            this.eitObservationTO.setObservatoryName("SOHO");
            this.eitObservationTO.setProcessingLevel(processingLevel);
            // Only the identifier string is stored on the observation, not the ScienceObjectTO
            // itself.
            this.eitObservationTO.setScienceObject(scienceObjectTO == null ? null : scienceObjectTO.getObjectId());
            this.eitObservationTO.setScienceObjective(scienceObjective);
            this.eitObservationTO.setCalibrated(calibrated);
            this.eitObservationTO.setCoordinateSystem("Solar Disc");

            String observationMode = fitsParser.getKey("EXPMODE");
            // Built as the NAXIS value, a comma, then the concatenated CTYPE keywords. A missing
            // NAXIS appears as the text "null", following Java string concatenation.
            String dataDimensions = fitsParser.getKey("NAXIS") + ","
                    + this.concatenateKeywordsFromFitsFile("CTYPE", fitsParser);
            // Field-of-view position is "CRVAL1,CRVAL2". A missing keyword shows as "null" inside
            // the string rather than failing.
            String positionOfFov = fitsParser.getKey("CRVAL1") + "," + fitsParser.getKey("CRVAL2");

            String angleOfFov = fitsParser.getKey("SC_ROLL");
            String sizeOfFov = this.concatenateKeywordsFromFitsFile("NAXIS", fitsParser);
            String spatialResolution = this.concatenateKeywordsFromFitsFile("CDELT", fitsParser);
            String origin = fitsParser.getKey("ORIGIN");

            // SC_ROLL is optional. When present it must be numeric, because a value like "abc"
            // makes BigDecimal throw.
            if (angleOfFov == null)
            {
                this.eitObservationTO.setAngleOfFov(null);
            }
            else
            {
                this.eitObservationTO.setAngleOfFov(new BigDecimal(angleOfFov));
            }

            this.eitObservationTO.setDataDimensions(dataDimensions);
            this.eitObservationTO.setObservationMode(observationMode);
            this.eitObservationTO.setObservationName(observationName);
            this.eitObservationTO.setOrigin(origin);
            this.eitObservationTO.setPositionOfFov(positionOfFov);
            this.eitObservationTO.setSizeOfFov(sizeOfFov);
            this.eitObservationTO.setSpatialResolution(spatialResolution);

            String exposureCount;
            String exposureTimes;
            String wavelengthRange;

            Calendar endDate = Calendar.getInstance();
            String wavelist;

            // A NAXIS of "3" marks an image cube. Its exposure count, end time and wavelengths
            // come from the header comments through EitComment instead of single keywords.
            if ("3".equals(fitsParser.getKey("NAXIS")))
            {
                exposureCount = fitsParser.getKey("NAXIS3");
                exposureTimes = EitFile.N_A;

                EitComment eitComment = new EitComment(fitsParser.getComments());

                // Stored as "higher,lower", with the higher wavelength first.
                wavelengthRange = eitComment.getCommentHigherWavelength()
                        + "," + eitComment.getCommentLowerWavelength();

                BigDecimal exposureTimeSeconds = eitComment.getCommentLatestExposureTime();
                // Seconds become milliseconds. For example, 2.5 s gives 2500. intValue drops any
                // fraction, so 2.5004 s also adds 2500 ms.
                BigDecimal exposureTimeMiliseconds = exposureTimeSeconds.multiply(new BigDecimal(1000));

                String dateString = eitComment.getCommentLatestDate();
                String timeString = eitComment.getCommentLatestTime();

                // The end date is the latest date and time found in the comments, joined with "T",
                // plus the latest exposure time.
                endDate.setTime(DateCommonsParser.parseDate(dateString + "T" + timeString));
                endDate.add(Calendar.MILLISECOND, exposureTimeMiliseconds.intValue());
                wavelist = wavelengthRange;
                // Cubes carry no single exposure time, so the field is cleared.
                this.eitObservationTO.setExposureTimes(null);
            }
            else
            {
                wavelengthRange = fitsParser.getKey("WAVELNTH");
                exposureCount = "1";
                exposureTimes = fitsParser.getKey("EXPTIME");

                // For a single image, end = DATE_OBS + EXPTIME. For example, EXPTIME "12.6" adds
                // 12600 ms. A missing or non-numeric EXPTIME fails at the BigDecimal constructor.
                endDate.setTime(startDate.getTime());

                this.log.debug("Exposure time [" + exposureTimes + "]");

                BigDecimal exposureTimeSeconds = new BigDecimal(exposureTimes);
                BigDecimal exposureTimeMiliseconds = exposureTimeSeconds.multiply(new BigDecimal(1000));

                endDate.add(Calendar.MILLISECOND, exposureTimeMiliseconds.intValue());

                // A single image has no wave list, so "N/A" is stored while the wavelength range
                // holds WAVELNTH.
                wavelist = N_A;
                this.eitObservationTO.setExposureTimes(new BigDecimal(exposureTimes));
            }

            this.eitObservationTO.setEndDate(endDate.getTime());
            this.eitObservationTO.setWavelengthRange(wavelengthRange);
            // Count is "1" for single images or NAXIS3 for cubes. A missing NAXIS3 makes parseInt
            // throw NumberFormatException.
            this.eitObservationTO.setExposureCount(Integer.parseInt(exposureCount));
            this.eitObservationTO.setWaveList(wavelist);
        }
        catch (Exception e)
        {
            // Any parsing or conversion error above ends here and is logged, then rethrown with
            // the file path.
            this.log.error("IngestException in EitFile ["
                    + this.getFilesystemFile() + "]", e);
            throw new IngestException("IngestException in EitFile ["
                    + this.getFilesystemFile() + "]", e);
        }
    }
}
