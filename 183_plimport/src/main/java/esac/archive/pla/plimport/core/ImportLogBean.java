/*
 * Carries one imported file's stage, repository and distribution paths and metadata, and builds
 * the ImportLogTO record that follows that file through its import. populatesInitialImportLog
 * creates the record once with status IMPORTING and caches it. The success and failure methods
 * then stamp a finish date and a final status on that same cached instance, creating it first if
 * needed. Files are resolved as path plus file name, and the size falls back to the stage file's
 * length when none is set.
 */
package esac.archive.pla.plimport.core;

import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ImportLogBean {

	private String fileName;

	private String stagePath;

	private String repositoryPath;

	private String distributionPath;

	private String dataType;

	private Integer priority;
	
	private String releaseName;

	/**
	 * Created on the first populates call and reused afterwards, so later setter changes do not
	 * reach an existing record.
	 */
	private ImportLogTO importLogTO; 

	/**
	 * While null, each getFileSize call reads the length from disk.
	 */
	private Long fileSize;
	
	/**
	 * Used only to derive the origin, which is matched against this path rather than the stage
	 * path.
	 */
	private File originalFile;

	public ImportLogBean(String fileName, String originalPath,
			 String repositoryPath, String distributionPath,File originalFile){

		this.fileName = fileName;
		this.stagePath = originalPath;
		this.repositoryPath = repositoryPath;
		this.distributionPath = distributionPath;
		this.originalFile = originalFile;
	}
	
	
	public ImportLogBean(String fileName, String originalPath,File originalFile){
		// Repository and distribution paths are left null, so getRepositoryFile resolves to the
		// bare file name, as new File(null, name) does.
		this(fileName, originalPath,null,null,originalFile);
	}
	
	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}
	

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getStagePath() {
		return stagePath;
	}

	public void setstagePath(String originalPath) {
		this.stagePath = originalPath;
	}

	public String getRepositoryPath() {
		return repositoryPath;
	}

	public void setRepositoryPath(String repositoryPath) {
		this.repositoryPath = repositoryPath;
	}

	public String getDistributionPath() {
		return distributionPath;
	}

	public void setDistributionPath(String distributionPath) {
		this.distributionPath = distributionPath;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public File getFile() {
		return new File(getStagePath(), getFileName());
	}

	public File getRepositoryFile() {
		return new File(getRepositoryPath(), getFileName());
	}

	/**
	 * Repeat calls return the cached record untouched, so the start date is the one set on the
	 * first call.
	 */
	public ImportLogTO populatesInitialImportLog() throws Exception {

		if (importLogTO != null) {
			return importLogTO;
		}

		importLogTO = new ImportLogTO();
		importLogTO.setFileName(getFileName());
		importLogTO.setFileSize(getFileSize());
		importLogTO.setDateImportStarted(new Date()); 
		importLogTO.setRepositoryPath(getRepositoryPath());
		importLogTO.setDistributionPath(getDistributionPath());
		importLogTO.setDataType(getDataType());
		importLogTO.setPriority(getPriority());
		importLogTO.setReleaseName(getReleaseName());
		importLogTO.setOrigin(getOrigin());
		// import status is inserted with a intial value
		// it will be update at the end of the import
		importLogTO.setStatus("IMPORTING");

		return importLogTO;

	}

	public Long getFileSize() {
		if (this.fileSize == null) {
			// File.length returns 0 for a missing file, so a stage file that is absent yields size
			// 0 rather than an error.
			return new Long(getFile().length());
		}
		return this.fileSize;
	}



	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}




	public String getReleaseName() {
		return releaseName;
	}


	public void setReleaseName(String releaseName) {
		this.releaseName = releaseName;
	}


	public ImportLogTO populatesCompleteFailedImportLog()
			throws Exception {

		// Running the initial step first guarantees the record exists. The failed step then
		// replaces IMPORTING with IMPORT_FAILED and sets the finish date.
		populatesInitialImportLog();
		populatesFailedImportLog();

		return importLogTO;
	}

	public ImportLogTO populatesSucessImportLog()
			throws Exception {

		if (importLogTO == null) {
			importLogTO = populatesInitialImportLog();
		}
		// The finish date is reset on every call, so calling this twice moves it to the second
		// call's time.
		importLogTO.setDateImportFinished(new Date());
		importLogTO.setStatus("IMPORTED");

		return importLogTO;
	}

	public ImportLogTO populatesFailedImportLog() throws Exception {

		if (importLogTO == null) {
			importLogTO = populatesInitialImportLog();
		}
		importLogTO.setDateImportFinished(new Date());
		importLogTO.setStatus("IMPORT_FAILED");

		return importLogTO;
	}

	public ImportLogTO getImportLog() {
		return importLogTO;
	}


	public File getOriginalFile() {
		return originalFile;
	}


	public void setOriginalFile(File originalFile) {
		this.originalFile = originalFile;
	}

	/**
	 * <i>getOrigin</i> returns the instrument from
	 * where the product originates. 
	 *  
	 * 
	 * @return instrument product origin.
	 * 
	 */
	public String getOrigin(){
		try{
			// Returns the first entry from performMatch. Any exception, such as a null
			// originalFile or an empty match list, becomes an IllegalStateException whose message
			// shows the stage path from getFile.
			String absolutePath = getOriginalFile().getAbsolutePath();
			List<String> groups = PlaImportUtils.performMatch(PlaImportConstants.PRODUCT_ORIGIN_PATTERN,
					absolutePath);	
			return groups.get(0);
		}catch(Exception e){
			throw new IllegalStateException(
					"[getOrigin] The absolute file path ["+getFile().getAbsolutePath()+
					" does not contain"+
					" the expected origin -LFI|HFI|PSO|SAT-");
		}
	}


	/**
	 * The cached record and any explicitly set fileSize are not copied, so the clone builds its
	 * own log and reads its size from disk.
	 */
	public ImportLogBean createClone() {
		ImportLogBean clone = new ImportLogBean(getFileName(), getStagePath(),
				getRepositoryPath(), getDistributionPath(), getOriginalFile());
		clone.setPriority(getPriority());
		clone.setReleaseName(getReleaseName());
		clone.setDataType(getDataType());
		return clone;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n-- Item-- ");
		buffer.append("\ngetFileName(): ").append(getFileName());
		buffer.append("\ngetFileSize(): ").append(getFileSize());
		buffer.append("\ngetStagePath(): ").append(getStagePath());
		buffer.append("\ngetRepositoryPath(): ")
				.append(getRepositoryPath());
		buffer.append("\ngetDistributionPath(): ")
				.append(getDistributionPath());
		buffer.append("\ngetPriority(): ").append(getPriority());
		buffer.append("\ngetReleaseName: ").append(getReleaseName());
		return buffer.toString();
	}


}
