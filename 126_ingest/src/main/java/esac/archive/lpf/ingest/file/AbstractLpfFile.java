package esac.archive.lpf.ingest.file;

import esac.archive.lpf.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.lpf.ifsd.model.IQueryManagerLpf;
import esac.archive.lpf.ingest.helper.ServiceHelper;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.ingest.util.LpfIngestUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Contains common methods for any LPF data file
 */
public abstract class AbstractLpfFile implements LpfFile {

    /** Log4J category */
    private static Logger logger = Logger.getLogger(AbstractLpfFile.class);

    /** Any DataFile is associated with one IngestQueueTO item */
    protected IngestQueueTO ingestQueueTO;

    /** Set after successfull ingestion */
    private IngestLogTO ingestLogTO;

    /** A temporary folder for uncompressed files, etc */
    private File temporaryDir;

    /** File object to this data file within the filesystem */
    protected File filesystemFile;

	/** @return {@link #ingestQueueTO} */ 
    @Override
	public IngestQueueTO getIngestQueueTO() {
		return ingestQueueTO;
	}
	
	/**
	 * The queue item must be stored before resolving the file, because setFilesystemFile reads the
	 * import log through it; a missing file throws here and leaves the item set.
	 */
	@Override
	public void setIngestQueueTO(IngestQueueTO ingestQueueTO) throws Exception {
		this.ingestQueueTO = ingestQueueTO;
		this.setFilesystemFile();
	}
	
	@Override
	public ImportLogTO getImportLogTO() {
		// Returns null when no queue item is set, so the getters below and setFilesystemFile throw
		// NullPointerException until setIngestQueueTO has been called.
		return ingestQueueTO == null? null : ingestQueueTO.getImportLogAssociated();
	}	
	
	@Override
	public IngestLogTO getIngestLogTO() { return ingestLogTO; }
	
	@Override
	public void setIngestLogTO(IngestLogTO ingestLogTO) { this.ingestLogTO = ingestLogTO; }
	
	public String getFileName() {
		return this.getImportLogTO().getFileName();
	}
	
	public Long getFileSize() {
		return this.getImportLogTO().getFileSize();
	}
	
	public String getRepositoryPath() {
		return this.getImportLogTO().getRepositoryPath();
	}
	
	public String getDistributionPath() {
		return this.getImportLogTO().getDistributionPath();
	}
	
	public String getDataType() {
		return this.getImportLogTO().getDataType();
	}
		
	/**
     * Allocates {@code filesystemFile} from imported file name and repository path
     * 
     * @throws IllegalStateException if file does not exist
     */
	protected void setFilesystemFile() {
		// The path is the repository path joined with the imported file name, taken from the
		// import log of the queue item.
		this.filesystemFile = new File(
                this.getImportLogTO().getRepositoryPath(),
                this.getImportLogTO().getFileName());

		if (!filesystemFile.exists()) {
			throw new IllegalStateException(
                    new StringBuilder("File [")
                            .append(filesystemFile.getAbsolutePath())
                            .append("] does not exist").toString());
		}
	}
	
	/** @return {@link #filesystemFile} */
	public File getFileSystemFile() {
		return filesystemFile;
	}
	
	/**
     *
     * @return an instance of the QueryManagerLpf
     * @throws Exception
     */
	public IQueryManagerLpf getQueryManagerService() throws Exception {
		return ServiceHelper.getQueryManagerService();
	}
		
	@Override
	public void setIngestionStarted() throws Exception {
		// The status is changed in memory first and then persisted; the queue row is updated, not
		// deleted, until ingestion finishes.
		this.ingestQueueTO.setStatus("INGESTING");
		this.getQueryManagerService().doUpdateIngestQueue(ingestQueueTO);
	}
	
	/** 
     * Saves information into {@link IngestLogTO} and
     * deletes {@code ingestQueueTO} from ingest_queue table
     * <br/>
     * On re-ingestion, updates {@code ImportLogTO} status to 'IMPORTED'
     */
	@Override
	public void setIngestionFinished(Boolean reIngestAction) throws Exception {
		
		// Reference date-time for both ingestion log and status update
		Date now = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTime();
		logger.info(new StringBuilder("Setting ingested date to [").append(now).append("]").toString());
		
		// When no ingest log was supplied, a new one is inserted; otherwise the existing one is
		// updated, so callers that reuse a log avoid a duplicate row.
		if (this.ingestLogTO == null) {
			// Create new IngestLogTO for this import co-related
			ingestLogTO = new IngestLogTO();
			ingestLogTO.setImportLogAssociated(getImportLogTO());
			// The oid is copied from the import log just linked, so a missing import log fails
			// here before anything is written.
			ingestLogTO.setImportLogOid(ingestLogTO.getImportLogAssociated().getImportLogOid());
			ingestLogTO.setDateIngested(now);
			ingestLogTO.setStatus("INGESTED");
			
			this.getQueryManagerService().doIngestIngestLog(ingestLogTO);
		} else {
			// fill in data updating passed ingestLogTO
			ingestLogTO.setDateIngested(now);
			ingestLogTO.setStatus("INGESTED");
			
			this.getQueryManagerService().doUpdateIngestLog(ingestLogTO);
		}
		
		// The queue row is deleted only after the ingest log has been written, so a failure above
		// leaves the item queued.
		if (this.ingestQueueTO != null) { 
			this.getQueryManagerService().doDeleteIngestQueue(ingestQueueTO);
		}
        
		// reIngestAction is unboxed, so a null argument throws NullPointerException; the import
		// log is rewritten only when its status differs from IMPORTED.
		if ( reIngestAction && !getImportLogTO().getStatus().equals("IMPORTED")) {
			 ImportLogTO logTO = this.getImportLogTO() ;
			 logTO.setStatus("IMPORTED");
			 this.getQueryManagerService().doUpdateImportLog(logTO);
			
		}

	}
	
	/**
	 * An Exception while trying to ingest this file has happened
	 * <br/>
	 * Update IngestQueueTO status and Sets errorMessage field
	 */
	@Override
	public void setIngestionFailed(String errorMsg) throws Exception {
		logger.warn("This ingestion has failed.");

		// The error text is stored on the queue row, which is kept so the item can be re-ingested
		// later.
		this.ingestQueueTO.setStatus("INGEST_FAILED");
		this.ingestQueueTO.setError(errorMsg);
		this.getQueryManagerService().doUpdateIngestQueue(ingestQueueTO);
	}

    /**
     * Synchronized on this instance, so it orders writes only for calls on the same file object,
     * not across instances sharing a report file.
     */
    @Override
    public synchronized void updateIngestReportFile(String error_import, Boolean reIngestAction){

    	try {
    		
            // A null or blank error counts as success; each entry starts with a newline and holds
            // the file name, plus the error text on failure.
            String ingestFileLine
                    = (error_import==null || error_import.trim().length()==0) ?
                        MessageFormat.format("\n{0}", this.getFileName()) :
                        MessageFormat.format("\n{0}; Error: {1}", this.getFileName(), error_import);

            // removing from the error report
            if ( reIngestAction )
            	LpfIngestUtils.removeLineFromFile(
                        getErrorIngestReportFileName(), this.getFileName());
            // adding to the report files
            LpfIngestUtils.writeIntoFile(
                    (error_import==null || error_import.trim().length()==0) ?
                        getOkIngestReportFileName() :
                        getErrorIngestReportFileName(),
                    ingestFileLine);
    		
    	} catch (Exception e){
    		// Every failure, including a null reIngestAction, is rethrown unchecked so callers
    		// need no throws clause.
    		throw new IllegalStateException("[updateIngestReportFile] Exception ", e);
    	}
    }
    
    /**
     * The pattern has a second placeholder {1} but only one argument is passed, so the name ends
     * in the literal text "{1}"; the Ok and Failed names share the same import start date prefix.
     */
    private File getOkIngestReportFileName(){
    	ImportLogTO importLog = getImportLogTO();
    	
    	return new File(LpfIngestConstants.REPORTS_DIR,
                MessageFormat.format(
                        "{0}.IngestReport.Ok.{1}",
                        LpfIngestConstants.INGEST_REPORT_DATE_FORMAT.format(importLog.getDateImportStarted())
                        ));
    }

    private File getErrorIngestReportFileName(){
    	ImportLogTO importLog = getImportLogTO();
    	
    	return new File(LpfIngestConstants.REPORTS_DIR,
                MessageFormat.format(
                        "{0}.IngestReport.Failed.{1}",
                        LpfIngestConstants.INGEST_REPORT_DATE_FORMAT.format(importLog.getDateImportStarted())));
    }
    
    /** @return {@link #temporaryDir} folder name for uncompressed files, etc */
	public File getTemporaryDir() {
		return temporaryDir;
	}

	/** @param temporaryDir {@link #temporaryDir} folder name for uncompressed files, etc */
	public void setTemporaryDir(File temporaryDir) {
		this.temporaryDir = temporaryDir;
	}
	
    /**
     * Calculate the manifest file path from the xml file path
     *
     * Once the value of the xmlFilePath is obtained
     * replace the file extension to '.manifest'.
     */
    public final String getManifestFilePath() throws Exception {
        // Once the value of the xmlFilePath is obtained
        // replace the file extension to '.manifest'.
        String repoFilePath = this.getRepositoryPath();
        String xmlFileName = this.getFileName();
        // Throws StringIndexOutOfBoundsException when the file name has no dot; the extension
        // includes the dot.
        String extension = xmlFileName.substring(xmlFileName.lastIndexOf("."));

        // replace changes every occurrence of the extension text, not only the trailing one; for
        // example "a.xml" becomes "a.manifest".
        String manifestNamefile = xmlFileName.replace(extension, ".manifest");
        // A null repository path becomes the text "null" through String.valueOf.
        String manifest = new StringBuilder(String.valueOf(repoFilePath)).append("/").append(manifestNamefile).toString();
        return manifest;
    }
    

}
