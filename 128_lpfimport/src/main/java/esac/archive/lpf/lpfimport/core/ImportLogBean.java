/*
 * Holds one file's import state: its staging folder and name, its repository and distribution
 * paths, its data type, and a lazily created ImportLogTO. populatesInitialImportLog builds that
 * record once, copying the name, size, start time, paths and type, so values set afterwards do not
 * reach it unless a later call re-sets them. The success, failure and size methods create the
 * record on demand and then update it, moving its status from IMPORTING to IMPORTED or
 * IMPORT_FAILED.
 */
package esac.archive.lpf.lpfimport.core;

import esac.archive.lpf.common.model.transferobjects.ingestion.ImportLogTO;

import java.io.File;
import java.util.Date;

public class ImportLogBean {

	private String fileName;
	private File stagePath; 
	private String repositoryPath;
	private String distributionPath;
	private String dataType;
	
	/**
	 * Null until the first populates* call; every later call reuses the same object.
	 */
	private ImportLogTO importLogTO;
	private Long fileSize;
	
	private File originalFile;
	 
	public ImportLogBean(String fileName, File stagePath,  String repositoryPath,
			String distributionPath, File originalFile){		
		
		this.fileName= fileName;
		this.stagePath= stagePath;
		this.repositoryPath= repositoryPath;
		this.distributionPath= distributionPath;
		
		this.originalFile= originalFile;
		
	
	}
	
	public ImportLogBean(String fileName, File stagePath, File originalFile){
		this(fileName, stagePath, null, null, originalFile);
	}
	
	
	public String getFileName() {
		return fileName;
	}
	
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	
	
	
	public File getStagePath() {
		return stagePath;
	}
	
	public void setStagePath(File stagePath) {
		this.stagePath = stagePath;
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

	/**
	 * Resolves stagePath/fileName, which is the input file when stagePath is its parent folder.
	 */
	public File getFile() {
		return new File(getStagePath(), getFileName());
	}
	
	
	public File getRepositoryFile() {
		return new File(getRepositoryPath(), getFileName());
	}
	
	
	
	/**
	 * Returns the existing record unchanged if there is one, so a second call does not reset the
	 * start date or status.
	 */
	public ImportLogTO populatesInitialImportLog() throws Exception {
		if (importLogTO != null)
			return importLogTO;
		
		importLogTO=new ImportLogTO();
		importLogTO.setFileName(getFileName());
		importLogTO.setFileSize(getFileSize());
		importLogTO.setDateImportStarted(new Date());
		importLogTO.setRepositoryPath(getRepositoryPath());
		importLogTO.setDistributionPath(getDistributionPath());
		importLogTO.setDataType(getDataType());
		importLogTO.setStatus("IMPORTING");
		
		return importLogTO;
	}
	
	
	
	public Long getFileSize (){
		// Without an explicit size this reads the staged file's length on each call, which
		// File.length gives as 0 for a missing file.
		if(this.fileSize==null) return new Long(this.getFile().length());
		return fileSize;
	}
	
	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}
	
	/**
	 * Both steps run on the same object, so the result has the IMPORT_FAILED status and a finish
	 * date.
	 */
	public ImportLogTO populatesCompleteFailedImportLog() throws Exception {
		populatesInitialImportLog();
		populatesFailedImportLog();
		
		return importLogTO;
	}
	
	
	public ImportLogTO populatesSucessImportLog() throws Exception {
		if (importLogTO==null) importLogTO=populatesInitialImportLog();
		
		importLogTO.setDateImportFinished(new Date());
		importLogTO.setStatus("IMPORTED");
		return importLogTO;
	}
	
	
	/**
	 * On a fresh bean the start and finish dates are taken moments apart by two separate new
	 * Date() calls.
	 */
	public ImportLogTO populatesFailedImportLog() throws Exception {
		if (importLogTO==null) importLogTO=populatesInitialImportLog();
		
		importLogTO.setDateImportFinished(new Date());
		importLogTO.setStatus("IMPORT_FAILED");
		
		return importLogTO;
	}

	
	/**
	 * Re-reads the size, which is useful when it was captured before the file was complete.
	 */
	public ImportLogTO populatesSizeImportLog() throws Exception {
		if (importLogTO==null) importLogTO=populatesInitialImportLog();
		importLogTO.setFileSize(getFileSize());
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
	 * Copies the paths and data type but not fileSize or the ImportLogTO, so the clone starts a
	 * record of its own.
	 */
	public ImportLogBean createClone() {
		ImportLogBean clone = new ImportLogBean(this.getFileName(), 
								this.getStagePath(), 
								this.getRepositoryPath(),
								this.getDistributionPath(),
								this.getOriginalFile());

		clone.setDataType(this.getDataType());
		return clone;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n-- Item-- ");
		buffer.append("\ngetFileName(): ").append(getFileName());
		buffer.append("\ngetFileSize(): ").append(getFileSize());
		buffer.append("\ngetStagePath(): ").append(getStagePath());
		buffer.append("\ngetRepositoryPath(): ").append(getRepositoryPath());
		buffer.append("\ngetDistributionPath(): ").append(getDistributionPath());
		return buffer.toString();
	}

	
	
	
}
