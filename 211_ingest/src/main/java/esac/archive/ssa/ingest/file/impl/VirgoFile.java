/*
 * Turns one VIRGO FITS file into a VirgoObservationTO and hands it to the query manager service
 * for storage. ingestFile reads header keys from the first HDU, and for PMO detectors also from
 * the second. From these it derives the time span, detector, observation type and exposure count,
 * and fills the transfer object held in a field. storeDatabaseInfo then sends that same object, so
 * it must be called after ingestFile. Both methods log any failure and rethrow it wrapped in an
 * IngestException that names the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.VirgoObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VirgoFile extends SohoIngestedFile implements SohoFile {

    private Log log = LogFactory.getLog(VirgoFile.class);

    private static final String FILE_FORMAT_TYPE = "FITS";

    /**
     * Filled by ingestFile and read by storeDatabaseInfo. It is assigned before any header is
     * parsed, so a failure part-way through ingestFile leaves a partly filled object here.
     */
    private VirgoObservationTO virgoObservationTO;

    @Override
    public final void storeDatabaseInfo() throws IngestException {

        try {
            log.debug("Sending observation to ingest...");
            // OVERWRITE_DATA comes from the superclass and is passed through unchanged; any
            // exception from the helper lookup or from the remote call is wrapped below.
            ServiceHelper.getQueryManagerService().doIngestObservation(virgoObservationTO,
                    OVERWRITE_DATA);
            log.debug("Observation ingested.");
        } catch (final Exception e) {
            log.error("IngestException in VirgoFile [" + this.getFilesystemFile() + "]", e);
            throw new IngestException("IngestException in VirgoFile [" + this.getFilesystemFile()
                    + "]", e);
        }
    }

    @Override
    public final void ingestFile() throws IngestException {

        try {
            Parser auxParser;
            final Parser fileFirstHDUParser = new JFitsParser(this.getFilesystemFile().getPath(),
                    0);

            virgoObservationTO = new VirgoObservationTO();

            final Calendar startDate = Calendar.getInstance();

            Date dateObs;
            try {
                // If the first parser throws for any reason, the same key is read again with
                // FITSParser on the same HDU; a failure there falls to the outer catch.
                dateObs = fileFirstHDUParser.getDateKey("DATE_OBS");
            } catch (final Exception e) {
                log.warn("Using second parser to extract DATE_OBS...");
                auxParser = new FITSParser(this.getFilesystemFile().getPath(), 0);
                dateObs = auxParser.getDateKey("DATE_OBS");
            }
            startDate.setTime(dateObs);

            final Calendar endDate = Calendar.getInstance();
            // The end date starts as a copy of the start instant, so adding seconds below never
            // moves startDate.
            endDate.setTime(startDate.getTime());

            final String nBlocks = fileFirstHDUParser.getKey("N_BLOCKS");
            final String delTime = fileFirstHDUParser.getKey("DEL_TIME");

            // The duration in seconds is N_BLOCKS times DEL_TIME: 1440 blocks of 60 s give 86400
            // s, ending one day after DATE_OBS. intValue drops any fraction, so 3 blocks of 0.5 s
            // give 1.5 and add 1 second. Non-numeric values throw NumberFormatException, which the
            // outer catch handles.
            final BigDecimal endTime = new BigDecimal(nBlocks).multiply(new BigDecimal(delTime));
            endDate.add(Calendar.SECOND, endTime.intValue());

            log.debug("End time [" + endDate.getTime() + "] for VirgoObservation: ");
            log.debug("StartTime[" + startDate.getTime() + "] + N_BLOCKS[" + nBlocks
                    + "] * DEL_TIME[" + delTime + "]");

            // ///// SOHO INFORMATION
            final String instrumentName = "VIRGO";

            String detectorName = fileFirstHDUParser.getKey("DETECTOR");

            // The comparison ignores case. Both PMO6 and PMO6-V become PMOD, and a missing
            // DETECTOR becomes N/A, which is later classed as housekeeping.
            if (detectorName == null) {
                detectorName = "N/A";
            } else if (detectorName.equalsIgnoreCase("PMO6")) {
                detectorName = "PMOD";
            } else if (detectorName.equalsIgnoreCase("PMO6-V")) {
                detectorName = "PMOD";
            }

            String processingLevel = fileFirstHDUParser.getKey("LEVEL");

            // Only a level of exactly 1, ignoring surrounding spaces, is rewritten; other values,
            // and null, are stored as read.
            if (processingLevel != null && processingLevel.trim().equals("1")) {
                processingLevel = "1.00";
            }

            String observationType = null;
            String wavelengthRange = null;

            // Each accepted detector sets the observation type, and all but N/A also set a
            // wavelength range, so housekeeping files keep a null range. Any other name throws
            // here, and the outer catch wraps this IngestException in another one.
            if (detectorName.equalsIgnoreCase("N/A")) {
                observationType = "Housekeeping";
            } else if (detectorName.equalsIgnoreCase("LOI")) {
                observationType = "Low degree oscillations";
                wavelengthRange = "Not applicable";
            } else if (detectorName.equalsIgnoreCase("DIARAD")) {
                observationType = "Irradiance";
                wavelengthRange = "Not applicable";
            } else if (detectorName.equalsIgnoreCase("PMOD")) {
                observationType = "Irradiance";
                wavelengthRange = "Not applicable";
            } else if (detectorName.equalsIgnoreCase("SPM")) {
                observationType = "Spectral irradiance";
                wavelengthRange = "3995-4045, 4975-5025, 8600-8650 A";
            } else {
                throw new IngestException("Detector [" + detectorName
                        + "] is not one of [LOI,DIARAD,PMOD,SPM]");
            }

            virgoObservationTO.setObservingMode(detectorName);
            virgoObservationTO.setBeginDate(startDate.getTime());
            virgoObservationTO.setEndDate(endDate.getTime());
            virgoObservationTO.setFileFormat(FILE_FORMAT_TYPE);
            // Directory and bare file name are stored apart: getParent gives the folder, getName
            // the last path element.
            virgoObservationTO.setFilePath(this.getFilesystemFile().getParent());
            virgoObservationTO.setFileName(this.getFilesystemFile().getName());
            virgoObservationTO.setFileSize(this.getFileSize());
            virgoObservationTO.setInstrumentName(instrumentName);
            virgoObservationTO.setObservationType(observationType);
            virgoObservationTO.setObservatoryName("SOHO");
            virgoObservationTO.setProcessingLevel(processingLevel);
            virgoObservationTO.setWavelengthRange(wavelengthRange);

            // Stored as the east-west value, a comma, then the north-south value: 10 and -5 give
            // "10,-5".
            final String positionOfFov = fileFirstHDUParser.getKey("POINT_EW") + "," + fileFirstHDUParser.getKey("POINT_NS");

            Integer exposureCount;
            // contains is case-sensitive, so only a detector name holding PMO in upper case, as
            // the PMO6 mappings produce, reads the second HDU; the others take the count from
            // N_BLOCKS.
            if (detectorName.contains("PMO")) {
                // PMO files keep their exposure rows in the second HDU
                final Parser fileSecondHDUParser = new JFitsParser(this.getFilesystemFile()
                        .getPath(), 1);
                final String naxis2 = fileSecondHDUParser.getKey("NAXIS2");
                if (naxis2 != null) {
                    // NAXIS2 is the row count of that HDU; a missing key gives 0 exposures, while
                    // a non-integer value throws.
                    exposureCount = Integer.parseInt(naxis2);
                } else {
                    exposureCount = 0;
                }
            } else {
                if (nBlocks != null) {
                    exposureCount = Integer.parseInt(nBlocks);
                } else {
                    exposureCount = 0;
                }
            }

            // DEL_TIME is read as a decimal here, as in the end-time calculation, so a value such
            // as "0.5" is accepted.
            final String temporalResolution = fileFirstHDUParser.getKey("DEL_TIME"); // seconds

            // Exposure times and temporal resolution both come from DEL_TIME, so the two fields
            // always hold the same value.
            final String exposureTimes = fileFirstHDUParser.getKey("DEL_TIME");
            final String origin = fileFirstHDUParser.getKey("ORIGIN");

            virgoObservationTO.setExposureCount(exposureCount);
            virgoObservationTO.setExposureTimes(new BigDecimal(exposureTimes));
            virgoObservationTO.setOrigin(origin);

            virgoObservationTO.setPositionOfFov(positionOfFov);
            virgoObservationTO.setTemporalResolution(new BigDecimal(temporalResolution));
        } catch (final Exception e) {
            log.error("IngestException in VirgoFile [" + this.getFilesystemFile() + "]", e);
            throw new IngestException("IngestException in VirgoFile [" + this.getFilesystemFile()
                    + "]", e);
        }
    }

}
