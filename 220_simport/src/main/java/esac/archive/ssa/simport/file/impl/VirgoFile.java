/*
 * Registers one VIRGO FITS file for import by filling the inherited import log record, working out
 * where the file will go, and inserting that record with status PENDING_IMPORT. The file's name,
 * size, current path and import time are recorded first. The detector is then chosen: "NA" for
 * housekeeping files ending in ".H01", otherwise the header DETECTOR key. The destination folder
 * is built from the detector and the year of the DATE_OBS key. Any failure on the way is rethrown
 * as an ArchiveNestedException naming the file, and in that case no log row is inserted.
 */
package esac.archive.ssa.simport.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.Parser;
import esac.archive.ssa.simport.file.SohoFile;
import esac.archive.ssa.simport.file.SohoScienceFile;
import esac.archive.ssa.simport.util.ConfigProperties;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VirgoFile extends SohoScienceFile implements SohoFile {

    /** Virgo store path. */
    private static final String PRODUCT_STORE_VIRGO_PATH =
        ConfigProperties.getProperty("soho.productStore.science.virgo.path");

    /** Logging file. */
    private Log log = LogFactory.getLog(VirgoFile.class);

    /** File format type. */
    private static final String FILE_FORMAT_TYPE = "FITS";

    /** Instrument. */
    private static final String INSTRUMENT = "VIRGO";

    /* (non-Javadoc)
     * @see esac.archive.ssa.simport.file.SohoFile#storeImportDetails()
     */
    @Override
    public final void storeImportDetails() throws ArchiveNestedException {
        try {
            this.importLogTO.setFileName(getFilesystemFile().getName());
            this.importLogTO.setFileSize(
                    new Long(getFilesystemFile().length()).intValue());
            this.importLogTO.setPathOld(getPath());
            this.importLogTO.setDateImported(new Date());

            // The parser is built before the housekeeping check, so even ".H01" files are opened
            // with it, because DATE_OBS is read from every file further down.
            Parser fileParser = new FITSParser(
                    this.getFilesystemFile().getPath(), 0);
            String detectorName = null;

            this.log.debug("Analysing file path [" + getPath() + "]");

            // The suffix test is case-sensitive, so a file ending in ".h01" is treated as a
            // science file and must carry a DETECTOR key.
            if (this.getFilesystemFile().getName().endsWith(".H01")) {
                this.log.debug(
                    "Virgo file is a HouseKeeping File (HK) - Detector is 'NA'");

                detectorName = "NA";
            } else {
                detectorName = fileParser.getKey("DETECTOR");
            }

            this.importLogTO.setInstrument(INSTRUMENT);
            this.importLogTO.setDetector(detectorName);
            this.importLogTO.setDataType("SCIENCE");

            Calendar calendarStartDate = Calendar.getInstance();

            // Only the year of this date is used, as the last folder of the destination path.
            calendarStartDate.setTime(fileParser.getDateKey("DATE_OBS"));

            this.importLogTO.setFileFormat(FILE_FORMAT_TYPE);
            this.importLogTO.setStatus("PENDING_IMPORT");

            // <store path>/<science folder>/virgo/<detector>/<year>
            StringBuffer fullDestinationPath = new StringBuffer();

            // Example: a store path of "/data", a SCIENCE_FOLDER of "science", detector "SPM" and
            // a DATE_OBS in 1998 give "/data/science/virgo/spm/1998" on a system whose separator
            // is '/'.
            fullDestinationPath.append(
                    PRODUCT_STORE_VIRGO_PATH);
            fullDestinationPath.append(
                    Character.valueOf(File.separatorChar));
            fullDestinationPath.append(
                    SCIENCE_FOLDER);
            fullDestinationPath.append(
                    Character.valueOf(File.separatorChar));
            fullDestinationPath.append(
                    INSTRUMENT.toLowerCase());
            fullDestinationPath.append(
                    Character.valueOf(File.separatorChar));
            // A null detector name fails here with a NullPointerException, which the catch below
            // rethrows as an ArchiveNestedException.
            fullDestinationPath.append(
                    detectorName.toLowerCase());
            fullDestinationPath.append(
                    Character.valueOf(File.separatorChar));
            fullDestinationPath.append(
                    Integer.valueOf(calendarStartDate.get(Calendar.YEAR)));

            // The path is stored on the object first, because the log record reads it back through
            // the getter on the next line.
            setFullDestinationPath(fullDestinationPath.toString());

            this.importLogTO.setPathNew(getFullDestinationPath());

            // This insert runs last so that the row is written only after every field above has
            // been set.
            insertImportLog();
        } catch (Exception e) {
            throw new ArchiveNestedException(
                "ImportException in VirgoFile ["
                + getFilesystemFile() + "]", e);
        }
    }
}
