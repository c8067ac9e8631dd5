package esac.archive.pla.ingest.file;

import esac.archive.pla.common.model.transferobjects.CatalogReleaseTO;
import esac.archive.pla.common.model.transferobjects.CatalogueTO;
import esac.archive.pla.common.model.transferobjects.MapReleaseTO;
import esac.archive.pla.common.model.transferobjects.ReleaseTO;
import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestRequestTO;
import esac.archive.pla.common.model.transferobjects.ingestion.ReleaseInfoTO;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.ingest.helper.ServiceHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Abstract implementation of a PlanckFile
 */
public abstract class AbstractPlanckFile implements PlanckFile {

    /**
     * Static log4j logger shared by all subclasses.
     */
    private static Logger logger = Logger.getLogger(AbstractPlanckFile.class);

    // transfer objects associated to this file
    private IngestQueueTO ingestQueueTO;

    private IngestLogTO ingestLogTO;

    // actual File in the filesystem
    protected File filesystemFile;


    @Override
    public IngestQueueTO getIngestQueueTO() {
        return ingestQueueTO;
    }

    @Override
    public void setIngestQueueTO(IngestQueueTO ingestQueueTO) throws FileNotFoundException {
        this.ingestQueueTO = ingestQueueTO;
        setFilesystemFile();
    }

    @Override
    public ImportLogTO getImportLogTO() {
        // Null-safe: returns null until setIngestQueueTO has run.
        return ingestQueueTO == null ? null : ingestQueueTO.getImportLogAssociated();
    }

    public IngestRequestTO getIngestRequestTO() {
        return getImportLogTO() == null ? null : getImportLogTO().getRequest();
    }

    @Override
    public IngestLogTO getIngestLogTO() {
        return this.ingestLogTO;
    }

    @Override
    public void setIngestLogTO(IngestLogTO ingestLogTO) {
        this.ingestLogTO = ingestLogTO;
    }

    /**
     * Unlike getImportLogTO, these accessors throw NullPointerException if no queue item is set.
     */
    public String getFileName() {
        return getImportLogTO().getFileName();
    }

    public Long getFileSize() {
        return getImportLogTO().getFileSize();
    }

    public String getRepositoryPath() {
        return getImportLogTO().getRepositoryPath();
    }

    public String getDistributionPath() {
        return getImportLogTO().getDistributionPath();
    }

    public String getDataType() {
        return getImportLogTO().getDataType();
    }

    public ReleaseInfoTO getReleaseInfoTO() {
        return getImportLogTO().getReleaseInfo();
    }

    /**
     * Saves the file system object associated to this file.<br>
     * In order to prevent later errors involving files not found, we're checking if this
     * file can be found in the path provided.
     *
     * @throws FileNotFoundException when the file cannot be accessed.
     */
    protected void setFilesystemFile() throws FileNotFoundException {
        // Resolved as repositoryPath/fileName; the existence check fails early instead of during
        // ingestFile.
        this.filesystemFile = new File(getImportLogTO().getRepositoryPath(), getImportLogTO().getFileName());
        if (!this.filesystemFile.exists()) {
            throw new FileNotFoundException("File [" + this.filesystemFile.getAbsolutePath() + "] does not exist");
        }
    }

    /**
     * Gets the physical file associated. Useful to read or get statistics about.
     *
     * @return a <code>File<code> for the physical file associated to this object.
     */
    public final File getFileSystemFile() {
        return this.filesystemFile;
    }

    public IQueryManagerPla getQueryManagerService() throws Exception {
        return ServiceHelper.getQueryManagerService();
    }

    @Override
    public void setIngestionStarted () throws Exception {
        // Status strings here must match those the queue query and other tools expect.
        this.ingestQueueTO.setStatus("INGESTING");
        getQueryManagerService().doUpdateIngestQueue(this.ingestQueueTO);
    }

    @Override
    public void setIngestionFinished () throws Exception {
        // Takes the current time from a GMT calendar.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Date holds an instant, so the GMT calendar does not change the value; the time zone only
        // matters when it is formatted.
        Date currDateToInsert = cal.getTime();

        logger.info("Setting ingested date to [" + currDateToInsert + "]");
        // ingestLogTO is null if we're ingesting a file that doesn't have an ingest log assigned
        if (ingestLogTO == null) {
            // creates a new logTO and assign the importLog associated
            ingestLogTO = new IngestLogTO();
            ingestLogTO.setImportLogAssociated(getImportLogTO());
            // Copies the oid from the import log just attached, so getImportLogTO must be non-null
            // here.
            ingestLogTO.setImportLogOid(ingestLogTO.getImportLogAssociated().getImportLogOid());
            ingestLogTO.setDateIngested(currDateToInsert);
            ingestLogTO.setStatus("INGESTED");
            getQueryManagerService().doInsertIngestLog(ingestLogTO);
        } else {
            ingestLogTO.setDateIngested(currDateToInsert);
            ingestLogTO.setStatus("INGESTED");
            getQueryManagerService().doUpdateIngestLog(ingestLogTO);
        }
        if(ingestQueueTO != null) {
            // The queue row is deleted only after the log is written; if the log write throws, the
            // row remains for a retry.
            getQueryManagerService().doDeleteIngestQueue(ingestQueueTO);
        }
    }

    @Override
    public void setIngestionFailed() throws Exception {
        logger.warn("This ingestion has failed.");
        // Throws NullPointerException if called before setIngestQueueTO.
        ingestQueueTO.setStatus("INGEST_FAILED");
        getQueryManagerService().doUpdateIngestQueue(ingestQueueTO);
    }

    /////////////////////////////////////////////////////////////////////////
    //                            PROTECTED METHODS                        //
    /////////////////////////////////////////////////////////////////////////

    /**
     * Populates a new <code>CatalogReleaseTO</code> object with attributes taken from ReleaseInfo.
     *
     * @return              a <code>CatalogReleaseTO</code> object, or <code>null</code> if there is no ReleaseInfo.
     * @throws ParseException   Declared for subclasses and callers.
     */
    protected CatalogReleaseTO populatesCatalogReleaseTO() throws ParseException {
        if (getReleaseInfoTO() == null) {
            logger.warn("[populatesCatalogReleaseTO] ReleaseInfo is null,");
            return null;
        }

        ReleaseInfoTO relInfo = getReleaseInfoTO();
        CatalogReleaseTO catReleaseTO = new CatalogReleaseTO();
        catReleaseTO.setDate(relInfo.getReleaseDate());
        catReleaseTO.setNotesDate(relInfo.getNotesDate());
        catReleaseTO.setSupDataDate(relInfo.getSupDataDate());
        catReleaseTO.setVersionName(relInfo.getVersionName());
        catReleaseTO.setGroupLevel(relInfo.getAuthGroupLevel());
        return catReleaseTO;
    }

    /**
     * Populates a new <code>MapReleaseTO</code> object with attributes taken from ReleaseInfo.
     *
     * @return              a <code>MapReleaseTO</code> object, or <code>null</code> if there is no ReleaseInfo.
     */
    protected MapReleaseTO populatesMapReleaseTO() {
        if (getReleaseInfoTO() == null) {
            logger.warn("[populatesMapReleaseTO] ReleaseInfo is null.");
            return null;
        }

        ReleaseInfoTO relInfo = getReleaseInfoTO();
        MapReleaseTO mapReleaseTO = new MapReleaseTO();
        mapReleaseTO.setDate(relInfo.getReleaseDate());
        mapReleaseTO.setNumber(relInfo.getVersionName());
        mapReleaseTO.setGroupLevel(relInfo.getAuthGroupLevel());

        return mapReleaseTO;
    }

    /**
     * Populates a new <code>ReleaseTO</code> object with attributes taken from ReleaseInfo.
     *
     * @return              a <code>ReleaseTO</code> object, or <code>null</code> if there is no ReleaseInfo.
     */
    protected ReleaseTO populatesReleaseTO() {
        if (getReleaseInfoTO() == null) {
            logger.warn("[populatesReleaseTO] ReleaseInfo is null.");
            return null;
        }

        ReleaseInfoTO relInfo = getReleaseInfoTO();
        ReleaseTO releaseTO = new ReleaseTO();
        releaseTO.setName(relInfo.getVersionName());
        releaseTO.setDate(relInfo.getReleaseDate());
        releaseTO.setGroupLevel(relInfo.getAuthGroupLevel());
        return releaseTO;
    }

    /**
     * Populates a new <code>CatalogueTO</code> object (notes and supplementary data dates, release)
     * with attributes taken from ReleaseInfo.
     *
     * @return              a <code>CatalogueTO</code> object, or <code>null</code> if there is no ReleaseInfo.
     */
    protected CatalogueTO populatesCatalogueTO() {
        if (getReleaseInfoTO() == null) {
            logger.warn("[populatesCatalogueTO] ReleaseInfo is null.");
            return null;
        }

        ReleaseInfoTO relInfo = getReleaseInfoTO();
        CatalogueTO catalogueTO = new CatalogueTO();
        catalogueTO.setNotesDate(relInfo.getNotesDate());
        catalogueTO.setSupDataDate(relInfo.getSupDataDate());
        catalogueTO.setRelease(populatesReleaseTO());
        return catalogueTO;
    }

    /**
     * @return the provenance the import logged for this file
     */
    protected String getProvenance() {
        return getImportLogTO().getProvenance();
    }
}
