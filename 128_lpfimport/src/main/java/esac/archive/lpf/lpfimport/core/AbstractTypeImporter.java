/*
 * Imports one incoming file as a Callable. call reads the data type, subtype and day-of-year from
 * the file name (or, for TM, from the parent folder), fills the repository and distribution paths
 * of an ImportLogBean and passes it to the subclass's doImport. doImport can use importFile to
 * place the file and doIngestImportLog/doUpdateImportLog to record it. Whatever the outcome, call
 * rewrites the file's entry in the Ok or Failed report, moves the leftover file to the imported or
 * failed folder and deletes the staging folder once it is empty. A failure is mailed to the admin
 * and makes call return null; success returns the path a subclass stored with setImportedFilePath.
 */
package esac.archive.lpf.lpfimport.core;

import esac.archive.lpf.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.lpf.lpfimport.helper.ServiceHelper;
import esac.archive.lpf.lpfimport.util.LpfImportConstants;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;

import java.io.File;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractTypeImporter implements ITypeImporter, Callable<String> {
	
	private static Log log = LogFactory.getLog(AbstractTypeImporter.class);
	
	private static String FITS_VERIFIER_RESULT_PATTERN = "\\s*verification\\s*OK\\s*\\:\\s*{0}\\s*";

	/**
	 * Year plus day-of-year, e.g. "2012045" is day 45 of 2012. SimpleDateFormat is lenient by
	 * default and parse(String) reads only a leading match, so "2012045.fits" or "2012999" still
	 * parse without a ParseException.
	 */
	private SimpleDateFormat SDF_DOY = new SimpleDateFormat("yyyyDDD"); 

	private File inputFile;
	

	/**
	 * Parent folder of the input file; it is used as the bean's stage path and is deleted once it
	 * holds no files.
	 */
	private File workingFile;
		
	private File importedFilePath;

	
	//Directory for running tests. If 'null' real dirs are used. 
	private File temporaryDir;
	
	private String datatype;
	private String subtype;
	private String doy;
	

	public AbstractTypeImporter(File inputFile){		
		
		this.inputFile= inputFile;
		this.workingFile= inputFile.getParentFile();
		
		log.info("File to import: " + inputFile.getName());
		log.info("Absolute path for working dir: "+ this.workingFile.getAbsolutePath());
		
	}
	
	@Override
	public String call() throws Exception {
		
		log.info("------>Importing file " + inputFile.getAbsolutePath());
		
		// Stage path is the working folder, so item.getFile() resolves back to the input file; the
		// repository path stays null until populateImportLog runs.
		ImportLogBean item= new ImportLogBean(getFileName(), getWorkingFile(), getInputFile());
		String error_import=null;
		
		
		try {
			
			// A name with no underscore makes extractSubTypeFromFilename fail on tokens[1], and
			// that exception is handled below as a failed import.
			this.datatype = extractDataTypeFromFilename(inputFile.getName());
			this.subtype = extractSubTypeFromFilename(inputFile.getName());
			
			//If datatype is PD no subtype exists.
			if(this.datatype.equals("PD"))this.subtype=null;
			
			this.doy = extractDoyFromFilename(inputFile.getName());
			
			// For TM the second name token is always the subtype, and the doy is the parent folder
			// name up to its first underscore (folder "2012045_a" gives "2012045"); a non-date
			// folder makes parse throw, failing the import.
			if(this.datatype.equals("TM")){
				this.subtype = inputFile.getName().split("_")[1];
				this.doy = inputFile.getParentFile().getName().split("_")[0];
				SDF_DOY.parse(this.doy);
			}
			
			log.info("Datatype of file: " + this.datatype);
			log.info("Subtype of file: " + this.subtype);
			log.info("Doy of file: " + this.doy);
			
			
			// This early return skips the report, the move and the email, so a file of a skipped
			// type stays in its folder.
			if(!LpfImportUtils.importDataType(this.datatype)){
				log.info("Data type "+this.datatype+" is not currently being imported!");
				return this.getInputFile().getAbsolutePath();
			}
			
			item= populateImportLog(item, this.datatype, this.subtype, this.doy);
		
			this.doImport(item);
			
		} 
		catch (Exception e) {
			try {
				
				// If no ImportLogTO exists yet, one is created here with start and finish times
				// set at once; service errors are only logged, so the original exception still
				// decides the outcome.
				doUpdateImportLog(item.populatesFailedImportLog());
			} catch (Exception e1) {
				log.debug("Exception updating the failed ImportLogTO:", e1);
			}

			log.error("Exception importing file!!", e);
			// Falls back to the class name so that error_import is non-null for every caught
			// exception, even one without a message.
			error_import =  (e.getMessage()==null? e.getClass().getName(): e.getMessage());
		}

			// Runs for success and failure alike; from here on, error_import == null means
			// success.
			updateImportReportFile(item, error_import);
			// The input still exists when it was copied rather than moved, or when the import
			// failed before importFile moved it.
			if (this.inputFile.exists()) {
				LpfImportUtils.moveFile(inputFile, 
						new File((error_import == null? getImportedFilesPath():getFailedFilesPath()),this.getFileName()) );
				
				log.info("File moved?? "+new File((error_import == null? getImportedFilesPath():getFailedFilesPath()),this.getFileName()).exists());
			}
			//THIS PART OF THE CASE ARE MORE RELATED TO ERROR SITUATIONS. 
			else if(!this.inputFile.exists() && getRepositoryFile(item).exists() && error_import!=null){
				
				log.info("Enter in the case.... "+ getRepositoryFile(item).getAbsolutePath());
				LpfImportUtils.moveFile(getRepositoryFile(item), 
						new File(getFailedFilesPath(), this.getFileName()));
				
			}
			
			//delete the processing folder if empty
			deleteImportingContainerIfEmpty();
			
			// A blank message counts as success, as it also does in updateImportReportFile.
			if (error_import != null && error_import.trim().length()>0) {
				LpfImportUtils.sendEmailToAdmin(MessageFormat.format(LpfImportConstants.ERROR_IMPORT_SUBJECT_MSG_PATTERN,
				        this.getFileName()), error_import);
				log.info("<>------File "+ this.inputFile.getAbsolutePath() + " NOT IMPORTED!! (" + error_import+ ")");
				return null;
			}
				
			log.info("<------Imported file "+this.inputFile.getAbsolutePath() );
		// Holds whatever the subclass passed to setImportedFilePath during doImport.
		return this.getImportedFilePath().getAbsolutePath();
	}
	
	
	
	
	/**
	* It extracts the datatype from the file name.
	* 
	* @param name The name of the file to import.
	*
	* @return String with the datatype.
	* @throws Exception if something goes wrong when extracting the datatype.
	**/
	public String extractDataTypeFromFilename(String name) throws Exception{
			
		// The first token is the data type; a name without underscores yields the whole name,
		// extension included.
		String[] tokens = name.split("_");	
		return tokens [0];		
		
	}

	/**
	 * If the second element of the underscore delimited file name is a Doy
	 * it is not a subtype.
	 * In other case, it is the subtype. 
	 * @param name
	 * @return String value with the subtype. If Doy: return null;
	 * @throws Exception
	 */
	public String extractSubTypeFromFilename(String name) throws Exception{
		
		// The extension is not stripped here, but because parse reads only a leading match,
		// "2012045.fits" still counts as a doy and gives null.
		String[] tokens = name.split("_");	
		Date doy;
		
		try{
			// parse reports failure by throwing, so a token that is not a date leaves through the
			// catch as the subtype.
			doy = SDF_DOY.parse(tokens[1]);
			if (doy == null) return null;
		}catch(ParseException pe){
			//If exception --> the element[1] is the subtype
			return tokens[1];
		}
		
		return null;
		
	}
	
	
	/**
	* It extracts the doy from the file name.
	* 
	* @param name The name of the file to import.
	*
	* @return String with the doy.
	* @throws Exception if something goes wrong when extracting the doy.
	**/
	public String extractDoyFromFilename(String name) throws Exception{
		
		Date doy;
		
		// Everything from the first dot on is cut off, so "XX_ABC_2012045.fits" becomes
		// "XX_ABC_2012045".
		if(name.indexOf('.')!= -1)
			name =name.substring(0, name.indexOf('.'));
		
		String[] tokens = name.split("_");	
		
		try{
			// Token 1 is tried first, then token 2: for "XX_ABC_2012045", "ABC" fails and
			// "2012045" is returned.
			doy = SDF_DOY.parse(tokens[1]);
			if (doy != null) return tokens[1];
		}catch(ParseException pe){
			//If exception --> the element[1] could be the subtype. So try on [2]
		}
		
		//Else try for [2]
		try{
			if(tokens.length>2){
				doy = SDF_DOY.parse(tokens[2]);
				if (doy != null) return tokens[2];
			}
		}catch(ParseException pee){
		}
		
		// With no doy, populateImportLog leaves out the leading doy segment of the path.
		log.info("Doy not present at file name: [" + name +"]");
		return null;
		
		
	}
	
	/**
	 * Builds the relative folder: TM gives "TM/<doy>/<subtype>", DDS gives "DDS", and other types
	 * give "[doy/]type[/subtype]", with ServiceDoc stored as "planning". For example, doy 2012045,
	 * type XX and subtype ABC give "2012045/XX/ABC".
	 */
	public ImportLogBean populateImportLog(
			ImportLogBean item, String dataType, String subtype, String doy) throws Exception{
		
		String pathToFile="";
		
		String datatypeForRepo = dataType;
		if(dataType.equals("ServiceDoc")){
			datatypeForRepo = "planning";
		}
		
		if(dataType.equals("TM")){
			pathToFile = datatypeForRepo+"/" + doy+"/"+ subtype;
		}
		else if(dataType.equals("DDS")){
			pathToFile= datatypeForRepo;
		}else{
			if(doy!=null)pathToFile = doy + "/";
			if(subtype!=null)
				pathToFile = pathToFile + datatypeForRepo + "/" +  subtype; 
			else
				pathToFile = pathToFile + datatypeForRepo;
		}
		
		
		// The roots and the relative folder are joined by plain string concatenation, so no
		// separator is inserted between them.
		item.setRepositoryPath(getRepositoryPath() + pathToFile);
		item.setDistributionPath(getDistributionPath() + pathToFile);
		item.setDataType(dataType);
		
		// Runs after the paths are set, so a validation exception still leaves an item whose
		// repository path call can use.
		validateItem();
		
		return item;
	}
	
	
	private void validateItem() throws Exception {
		if (!getWorkingFile().exists()) throw new IllegalStateException("The file to import, " + getWorkingFile().getAbsolutePath() + " does not exist.");
		
		   // The existence check joins the file name to the repository root returned by
		   // getRepositoryPath(), not to the item's repository path.
		   if (new File(getRepositoryPath(),getFileName()).exists() && LpfImportConstants.OVERWRITE_DATA==false){
		    throw new Exception("The file [" + new File(getRepositoryPath(),getFileName()).getAbsolutePath() + "] already exists. Aborting process.");
		}
	}
	
	public File getInputFile() {
		return inputFile;
	}
	
	
	
	private String getFileName() {
		return getInputFile().getName();
	}

	public File getWorkingFile() {
		return workingFile;
	}
	
	/**
	 * @return the datatype
	 */
	public String getDatatype() {
		return datatype;
	}




	/**
	 * @return the subtype
	 */
	public String getSubtype() {
		return subtype;
	}




	/**
	 * @return the doy
	 */
	public String getDoy() {
		return doy;
	}




	/**
	 * Writes to the query manager service only when no temporary directory is set.
	 */
	protected final void doIngestImportLog(ImportLogTO importLogTO) throws Exception {
		//Skipped when running with a temporary (test) directory
		if(getTemporaryDir()==null) ServiceHelper.getQueryManagerService().doIngestImportLog(importLogTO,true);
	}
	
	protected final void doUpdateImportLog(ImportLogTO importLogTO) throws Exception {
		//Skipped when running with a temporary (test) directory
		if(getTemporaryDir()==null)
			ServiceHelper.getQueryManagerService().doUpdateImportLog(importLogTO);
	}
	
	/**
	 * Throws if populateImportLog has not yet set the repository path.
	 */
	private File getRepositoryFile(ImportLogBean item) throws Exception{
		
		File originalFile = item.getFile();
		String repositoryPath= item.getRepositoryPath();
		
		if (repositoryPath == null) throw new Exception("Repository path is not defined for [" + originalFile +"]");
			
		return new File(repositoryPath, originalFile.getName());
	}
	
	protected File importFile(ImportLogBean item) throws Exception {
		
		
		File originalFile = item.getFile();
		File repositoryFile = getRepositoryFile(item);
		String repositoryPath = item.getRepositoryPath();
		
		log.info("Original file" + originalFile .getAbsolutePath());
		log.info("Repository file " + repositoryFile .getAbsolutePath());
		log.info("Stage path " +  item.getStagePath());
		
		// The file already sits at its repository location, so nothing is copied or moved.
		if (originalFile .getAbsolutePath().equals(repositoryFile .getAbsolutePath()))
			return originalFile ;
		
		// In this mode the file must already be in the repository; only the ingestion records are
		// updated.
		if (LpfImportConstants.NO_IMPORT) {
			log.info("[importFile] NoImport=true... file is not copied to the repository. Ingestion tables are properly updated.");
			File existingFile = new File(repositoryPath,originalFile.getName());
			if (!existingFile.exists()){
				throw new Exception("No_Import=true. Expected file does not exist: " + existingFile.getAbsolutePath());
			}
			return existingFile;
		}
		
		if (repositoryFile .exists() && LpfImportConstants.OVERWRITE_DATA==false) {
			log.warn("File ["+ repositoryFile + "] already exists and overwrite flag is deactivated!");
			throw new Exception ("File ["+ repositoryFile + "] already exists!");
			
		}
		else if (repositoryFile .exists() && LpfImportConstants.OVERWRITE_DATA==true) {
			log.warn("File ["+ repositoryFile + "] already exists, overwriting.");
		}
			
		// Moving removes the input, which is the case the repository-to-failed branch in call
		// relies on.
		if (LpfImportConstants.MOVE_DATA) {
			log.info("Moving file...");
			LpfImportUtils.moveFile(originalFile, repositoryFile);
		}
		else
			LpfImportUtils.copyFile(originalFile, repositoryFile);
		

		// After a move the staging folder may now be empty.
		deleteImportingContainerIfEmpty();
		
		log.info("Return repository.." + repositoryFile);
		
		return repositoryFile;
	}
	
	
	
	/**
	 * The class-level lock serialises report rewrites across all importer instances, which may run
	 * concurrently as Callables sharing the same report files.
	 */
	private synchronized void updateImportReportFile(ImportLogBean item, String error_import) {
		synchronized (AbstractTypeImporter.class) {
		
		try {
			boolean error = ((error_import == null) || error_import.trim().length() == 0? false : true);
			String importFileLine = (!error? MessageFormat.format("\n{0}", item.getFileName()) :
								  MessageFormat.format("\n{0}; Error: {1}", item.getFileName() , error_import));
			
			// The file's line is removed from both reports first, so a re-imported file ends up
			// listed once, under its latest outcome.
			LpfImportUtils.removeLineFromFile(getErrorImportReportFileName(item), item.getFileName());
			LpfImportUtils.removeLineFromFile(getOkImportReportFileName(item), item.getFileName());
			
			LpfImportUtils.writeIntoFile(error?getErrorImportReportFileName(item):getOkImportReportFileName(item), importFileLine);
		}
		catch (Exception e) {
			throw new IllegalStateException("[updateImportReportFile] Exception ", e);
		}
		}
	}

	/**
	 * The temporary directory's path string is prefixed without a separator; the same applies to
	 * the reports, imported and failed paths.
	 */
	private String getRepositoryPath() {
		return	(getTemporaryDir()==null?"":getTemporaryDir()) 
				+ LpfImportConstants.REPOSITORY_ROOT;
	}
	
	private String getDistributionPath() {
		return LpfImportConstants.DISTRIBUTION_ROOT;
	}

	private String getReportsPath() {
		return (getTemporaryDir()==null?"":getTemporaryDir()) 
				+ LpfImportConstants.REPORTS_DIR;
	}

	private String getImportedFilesPath() {
		return (getTemporaryDir()==null?"":getTemporaryDir()) 
				+ LpfImportConstants.IMPORTED_DIR;
	}

	protected String getFailedFilesPath() {
		return (getTemporaryDir()==null?"":getTemporaryDir()) 
				+ LpfImportConstants.FAILED_DIR;
	}

	private File getOkImportReportFileName(ImportLogBean item) {
		// Named from the import start date, so this needs the bean's ImportLogTO to exist already.
		String reportFileName = MessageFormat.format("{0}.ImportReport.Ok.{1}", LpfImportConstants.IMPORT_REPORT_DATE_FORMAT.format(item.getImportLog().getDateImportStarted()));
		return new File(getReportsPath(), reportFileName);
	}

	private File getErrorImportReportFileName(ImportLogBean item) {
		String reportFileName = MessageFormat.format("{0}.ImportReport.Failed.{1}", LpfImportConstants.IMPORT_REPORT_DATE_FORMAT.format(item.getImportLog().getDateImportStarted()));
		return new File(getReportsPath(), reportFileName);
	}
	
	protected void deleteImportingContainerIfEmpty() throws Exception {
		// listFiles returns null when the folder is missing or not a directory, so only an
		// existing, empty folder is deleted.
		if (this.workingFile.listFiles() != null && this.workingFile.listFiles().length ==0) {
			log.info("Deleting the folder " + this.workingFile.getName() + " because it does not contain more files.");
			LpfImportUtils.deleteFile(this.workingFile);
		}
	}

	public File getImportedFilePath() {
		return importedFilePath;
	}

	public void setImportedFilePath(File importedFilePath) {
		this.importedFilePath = importedFilePath;
	}



	public File getTemporaryDir() {
		return temporaryDir;
	}



	public void setTemporaryDir(File temporaryDir) {
		this.temporaryDir = temporaryDir;
	}
	

}
