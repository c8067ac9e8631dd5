/*
 * Ingests one frequency map file. prepareIngestionTOs validates the file name as a frequency map,
 * reads pixelisation, ordering, coordinate system and Stokes keys from the header at index 1, and
 * fills the shared frequencyMapTO field with those values, the file location and size,
 * name-derived attributes, an optional detector set, release and provenance. ingestFile must run
 * that preparation before sending the filled object to the query manager service, because the
 * field is set nowhere else. Any failure in either step marks the ingestion failed, is logged and
 * is rethrown.
 */
package esac.archive.pla.ingest.file.map;

import esac.archive.pla.common.model.transferobjects.DetectorSetTO;
import esac.archive.pla.common.model.transferobjects.FrequencyMapTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;
import esac.archive.pla.parser.filename.PlaFileNameParser;
import esac.archive.pla.parser.filename.model.FrequencyMapItem;
import esac.archive.pla.parser.filename.model.PlaItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FrequencyMapFile extends AbstractPlanckFile {

    private Log logger = LogFactory.getLog(FrequencyMapFile.class);
    private FrequencyMapTO frequencyMapTO;


    private final void prepareIngestionTOs() throws Exception {

        PlaItem plaItem = PlaFileNameParser.doParseFileName(this.getFileName());
        // Names that do not parse to a FrequencyMapItem are rejected before the FITS header is
        // opened.
        if (!(plaItem instanceof FrequencyMapItem)) {
            throw new Exception("File [" + getFileName() + "] not recognised as type FrequencyMap");
        }

        FrequencyMapItem mapItem = (FrequencyMapItem) plaItem;

        this.frequencyMapTO = new FrequencyMapTO();

        // Headers parsing
        Parser fileHDUParser = new FITSParser(getFileSystemFile().getPath(), 1);


        String pixType = fileHDUParser.getKey("PIXTYPE");
        String ordering = fileHDUParser.getKey("ORDERING");
        String coordSys = fileHDUParser.getKey("COORDSYS");
        String stokes = fileHDUParser.getKey("STOKES");

        // A map without a STOKES header key is recorded as an intensity map, "I".
        if (stokes == null) {
        	stokes = "I";
        }

        // Header values are trimmed and upper-cased, e.g. " ring " becomes "RING"; a missing
        // COORDSYS or ORDERING stays null, while a missing PIXTYPE defaults to "HEALPIX".
        frequencyMapTO.setCoordSys(coordSys == null ? null : coordSys.trim().toUpperCase());
        frequencyMapTO.setOrdering(ordering == null ? null : ordering.trim().toUpperCase());
        frequencyMapTO.setPixType(pixType == null ? "HEALPIX" : pixType.trim().toUpperCase());
        frequencyMapTO.setStokes(stokes.trim().toUpperCase());

        // Physical file attributes
        String file = this.getRepositoryPath();
        String id = this.getFileName();
        Long size = this.getFileSize();
        String distributionPath = this.getDistributionPath();

        // DB attributes
        this.frequencyMapTO.setFile(file);
        this.frequencyMapTO.setMapId(id);
        this.frequencyMapTO.setSize(size);
        this.frequencyMapTO.setDistributionPath(distributionPath);


        logger.debug("MapItem: " + mapItem.toString());
        // File attributes
        this.frequencyMapTO.setFrequencyValue(mapItem.getFrequency());
        this.frequencyMapTO.setInstrumentName(mapItem.getOrigin());
        // The nside taken from the file name is converted to Integer; a non-numeric value throws
        // NumberFormatException, which ingestFile handles like any other failure.
        this.frequencyMapTO.setNSide(mapItem.getNside() == null ? null : Integer.valueOf(mapItem.getNside()));
        this.frequencyMapTO.setRingHalf(mapItem.isRingHalf());
        this.frequencyMapTO.setZodiCorr(mapItem.isZodiCorr());
        // Coverage whose upper-cased form starts with the survey period prefix is stored
        // upper-cased; null or any other coverage is recorded as the nominal period.
        this.frequencyMapTO.setMapPeriod(mapItem.getCoverage() != null
                && mapItem.getCoverage().toUpperCase().startsWith(PlaIngestConstants.SURVEY_MAP_PERIOD) ? mapItem.getCoverage().toUpperCase()
                        : PlaIngestConstants.NOMINAL_MAP_PERIOD);

        // A detector set is attached only when the file name carries a detector, and it gets the
        // same frequency as the map.
        if (mapItem.getDetector() != null || mapItem.getDetector() != null) {
            DetectorSetTO detectorSetTO = new DetectorSetTO();
            detectorSetTO.setName(mapItem.getDetector());
            detectorSetTO.setFrequencyValue(mapItem.getFrequency());
            frequencyMapTO.setDetectorSetTO(detectorSetTO);
        }

        this.frequencyMapTO.setRelease(populatesReleaseTO());
        this.frequencyMapTO.setProvenance(getProvenance());

    }

    @Override
    public final void ingestFile() throws Exception {

        try {
            prepareIngestionTOs();
            logger.debug("Sending map file to ingest...");
            // The overwrite constant decides whether existing rows for this map are replaced.
            ServiceHelper.getQueryManagerService().doIngestFrequencyMap(this.frequencyMapTO, PlaIngestConstants.OVERWRITE_DATA);
        } catch (Exception e) {
            // The file is marked failed before the exception is rethrown, so callers get both the
            // flag and the original exception.
            setIngestionFailed();
            logger.error("IngestException in MapFile ["
                    + getFileSystemFile() + "]", e);
            throw e;
        }

    }

}
