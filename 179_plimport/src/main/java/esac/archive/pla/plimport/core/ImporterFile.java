/*
 * Imports one archive file as a Callable task and returns the path of the imported copy, or null
 * on failure. The file is classified from its name, or treated as a generic file in black-box
 * mode; types that are not enabled are skipped. The file is optionally checked with an external
 * FITS verifier, its import log is filled with paths, priority, type and release, and it is copied
 * or moved into the repository, with each step recorded through the query manager service.
 * Compressed maps, except the dates-obs type, are also unzipped and imported as a second item.
 * Whatever the outcome, the name goes into an ok or failed report, the input goes to an imported
 * or failed folder, and failures also email the admin.
 */
package esac.archive.pla.plimport.core;

import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.parser.filename.PlaFileNameParser;
import esac.archive.pla.parser.filename.model.DocumentSourceListItem;
import esac.archive.pla.parser.filename.model.GenericFileItem;
import esac.archive.pla.parser.filename.model.PlaItem;
import esac.archive.pla.parser.filename.model.PostcardSourceItem;
import esac.archive.pla.parser.filename.model.SourceListItem;
import esac.archive.pla.parser.filename.model.TOIFileItem;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings( { "rawtypes", "unchecked" })
public class ImporterFile implements Callable<String>{
	

	private static Log log = LogFactory.getLog(ImporterFile.class); 
	// Used as a regular expression after MessageFormat puts the file's absolute path into {0}; the
	// whole verifier output must read "verification OK : <path>", with any whitespace around the
	// words.
	private static String FITS_VERIFIER_RESULT_PATTERN = "\\s*verification\\s*OK\\s*\\:\\s*{0}\\s*";
	
	private File inputFile;
	// When true, the name is not parsed and the file is imported as GENERIC_FILES.
	private Boolean blackBoxFile = false;

	// Set at the start of call and read by every path, type, release and priority helper, so none
	// of them work before call has set it.
	private PlaItem plaItem;
	// Holds the file placed by the latest doImportItem; after a map uncompression it points to the
	// unzipped file.
	private File importedFilePath;
	// When set, it is prefixed to the repository, report, imported and failed paths, and
	// import-log service calls are skipped.
	private File temporaryDir;


	public ImporterFile(File inputFile, Boolean blackBoxFile){
		this.inputFile = inputFile;
		this.blackBoxFile = blackBoxFile;
	}

	public ImporterFile(File inputFile){
		this(inputFile, false);
	}

	// Returns the imported file path, or 'null' if the import failed
	public String call() throws Exception {	

		log.info("------>Importing file " +
				inputFile.getAbsolutePath() +
				(blackBoxFile? " as Black Box data" : ""));

		// Created before the try block so the catch can still record a failed import log for this
		// name.
		ImportLogBean item = new ImportLogBean(getInputFile().getName(),
				getInputFile().getParent());		
		String error_import = null;

		try {
			// Build the PlaItem; it is required to know the PlaIngestDataType
			if ( blackBoxFile ){
				setPlaItem(new GenericFileItem(getInputFile().getName(),
						PlaIngestDataType.GENERIC_FILES, null));
			}else{
				PlaItem parsedItem = PlaFileNameParser.doParseFileName(getInputFile().getName());
				// Only black-box files may be GENERIC_FILES; a normal file whose parsed type is
				// GENERIC_FILES is rejected as having an invalid name.
				if ( PlaIngestDataType.GENERIC_FILES.equals(parsedItem.getDataType()) ){
					throw new IllegalArgumentException("Invalid sintax for " + getInputFile().getName());
				}
				setPlaItem(parsedItem);
			}

			// Before any verification...is such data_type supposed to be imported?
			if( !PlaImportUtils.importDataType(getDataType()) ){
				log.info("Data type " + getDataType() + " is not currently being imported!");
				// Returning from inside the try skips the report update, the move to the imported
				// or failed folder and the email, so the file stays where it is and a non-null
				// path is returned.
				return getInputFile().getAbsolutePath();
			}

			verifyFits();

			// Can fail before any copy: unresolvable paths, a missing release number, a missing
			// input or an existing repository file all end in the catch below.
			item = populateImportLog(item);
			doImportItem(item);

			if ( PlaImportUtils.isCompressedMap(item) && 
					! item.getDataType().equals(PlaIngestDataType.MAP_DATES_OBS_MAP.getDataType()) ){			
				// The second import replaces importedFilePath, so a compressed map's call returns
				// the path of the unzipped file.
				ImportLogBean uncompressedMap = doMapUncompression(item);
				doImportItem(uncompressedMap);
			}			

		} catch (Exception e) {
			try{		
				// The item may hold only name and directory here if the failure came before
				// populateImportLog, so this update is allowed to fail quietly.
				doUpdateImportLog(item.populatesFailedImportLog());
			}catch(Exception e1){
				// No exception expected here...
				log.debug("Exception updating the failed ImportLogTO:", e1);
			}
			log.error("Exception importing file!!", e);

			// Falls back to the exception class name so a failure without a message still leaves
			// error_import non-null.
			error_import = e.getMessage() == null ?
					e.getClass().getName() : e.getMessage();
		}

		// Runs on success and failure alike; an exception here is rethrown as
		// IllegalStateException and escapes call before the file is moved.
		updateImportReportFile(item, error_import);
		// The input file is moved in any case: to the imported or the failed folder
		if (getInputFile().exists()){

			// Reached when the input is still in place: copy mode, or a failure before the file
			// was moved into the repository.
			PlaImportUtils.moveFile(getInputFile(),
					new File(
							error_import == null?
									getImportedFilesPath() :
										getFailedFilesPath(),
											getInputFile().getName())
					);

			log.debug("File moved?? " +
					new File(
							error_import == null? 
									getImportedFilesPath() :
										getFailedFilesPath(),
											getInputFile().getName()
							).exists());
			
		}else if(
				!getInputFile().exists()
				&& 	getRepositoryFile(item).exists()
				&& error_import != null
			){
			// The File is in the repository,nevertheless
			// the file has not been properly imported
			PlaImportUtils.moveFile(
					getRepositoryFile(item),
					new File(getFailedFilesPath(),
							getInputFile().getName())
					);
		}

		// Send an email to the admin if there was an exception
		if ( error_import != null && error_import.trim().length() > 0 ){
			// The subject pattern gets the file name, and the body is the error text.
			PlaImportUtils.sendEmailToAdmin(
					MessageFormat.format(
							PlaImportConstants.ERROR_IMPORT_SUBJECT_MSG_PATTERN,
							getInputFile().getName()),
							error_import);
			
			log.info("<>------File " + inputFile.getAbsolutePath() + " NOT IMPORTED!! (" + error_import + ")");

			return null;
		}else{
			log.info("<------Imported file " + inputFile.getAbsolutePath()+
					"["+ getDataType() +"]");

			// Only reached after a successful doImportItem, which set this path.
			return getImportedFilePath().getAbsolutePath();
		}
	}

	// Skipped when verification is disabled, when the file is not FITS, or for the dates-obs map
	// type. A missing verifier script only logs a warning, and the import goes on unverified.
	private void verifyFits(){		
		if(!PlaImportConstants.VERIFY_FITS
				|| !PlaImportUtils.isFitsFile(getInputFile())
				|| getDataType().equals(PlaIngestDataType.MAP_DATES_OBS_MAP.getDataType())){
			return;
		}

		log.info("About to verify fits format of "+getInputFile().getAbsolutePath());

		// Check that the fits verifier script exists
		if(!new File(PlaImportConstants.FITS_VERIFIER_PATH).exists()){
			log.warn("[verifyFits] The script "+ PlaImportConstants.FITS_VERIFIER_PATH +
					" does not exist, skiping the verification");
			return;
		}		

		IllegalStateException exception = null;

		try{	

			// Runs the verifier quietly (see getFitsVerifyCmdList) and matches its entire output
			// against the OK pattern for this exact path.
			String resultVerification = PlaImportUtils.doExecuteNativeCommand(getFitsVerifyCmdList(false));				

			if (!resultVerification.matches(
					MessageFormat.format(
					      FITS_VERIFIER_RESULT_PATTERN,
					      getInputFile().getAbsolutePath())
					)
			  )
			{		
				
				exception = new IllegalStateException("[verifyFits] The file " 
						+ getInputFile().getAbsolutePath() + "  does not"
						+ " conform the FITS format accoding to the Heasarc tool FitsVerify: "						
				 );						
			} 	

		}catch(Exception e){
			exception = new IllegalStateException(
					"[verifyFits] Unexpected exception invoking the fitsverify script",e);
		}

		// Thrown outside the try so a format mismatch is not rewrapped as an unexpected invocation
		// error; either exception makes call mark the import as failed.
		if ( exception != null ) throw exception;

		log.info("Fits format of "+getInputFile().getAbsolutePath()+" validated!");		
	}

	// With verbose false and input /data/in/a.fits the list is the script path, "-e", "-q",
	// "/data/in/a.fits"; verbose true leaves out "-q".
	private List<String> getFitsVerifyCmdList(Boolean verbose){
		List<String> cmdList = new ArrayList<String>();
		
		cmdList.add(PlaImportConstants.FITS_VERIFIER_PATH);
		cmdList.add("-e");
		if(!verbose) cmdList.add("-q");
		cmdList.add(getInputFile().getAbsolutePath());
		
		return cmdList;
	}

	// Builds a second import item for the unzipped copy of an already imported compressed map.
	// Every occurrence of MAPS_BASE_DIR in the repository path is replaced by
	// UNZIPPED_MAPS_BASE_DIR, and the priority is forced to medium.
	private ImportLogBean doMapUncompression(ImportLogBean item) throws Exception {			

		ImportLogBean unzippedMapItem = item.createClone();

		unzippedMapItem.setPriority(PlaImportConstants.MEDIUM_PRIORITY);
		unzippedMapItem.setRepositoryPath(
				item.getRepositoryPath().replace(
						PlaImportConstants.MAPS_BASE_DIR,
						PlaImportConstants.UNZIPPED_MAPS_BASE_DIR));		

		//Stage path goes to the same place that the repository path
		unzippedMapItem.setstagePath(unzippedMapItem.getRepositoryPath());

		// The target name comes from getUnzippedNameFile applied to the compressed file's name,
		// inside the new stage directory.
		File unzippedFilePath = new File(
				unzippedMapItem.getStagePath(),
				PlaImportUtils.getUnzippedNameFile(
						unzippedMapItem.getFileName()));

		// Unzips from the file placed by the first import, which exists here whether the input
		// file was copied or moved.
		PlaImportUtils.unZipFile(getImportedFilePath(), unzippedFilePath);	

		// Size and name are set after unzipping so they describe the uncompressed file rather than
		// the clone's compressed values.
		unzippedMapItem.setFileSize(new Long(unzippedFilePath.length()));
		unzippedMapItem.setFileName(unzippedFilePath.getName());
		unzippedMapItem.setDataType(PlaImportConstants.UNZIPPED_MAP_DATA_TYPE);
		// Links the unzipped item back to the compressed one it came from.
		unzippedMapItem.setOriginalItem(item);
		
		return unzippedMapItem;
	}

	// Order matters: the initial log is stored before the copy, and the success log only after
	// importFile returns. If the copy throws, no success log is written and call records the
	// failure instead.
	private void doImportItem(ImportLogBean item) throws Exception{

		doIngestImportLog(item.populatesInitialImportLog());

		setImportedFilePath(importFile(item));

		doUpdateImportLog(item.populatesSucessImportLog());
	}

	// Fills the item from plaItem through the path, priority, type and release helpers, then
	// validates it. Each helper recomputes the base directory, so a bad template or missing
	// release number fails here.
	public ImportLogBean populateImportLog(ImportLogBean item)
	throws Exception {		

		item.setRepositoryPath(getRepositoryPath());
		item.setDistributionPath(getDistributionPath());
		item.setPriority(getPriority());
		item.setDataType(getDataType());
		item.setReleaseName(getReleaseName());		
		
		validateItem();
		
		return item; 
	}

	// Fails if the input has vanished or if a file of the same name is already in the repository
	// while overwriting is disabled.
	private void validateItem()throws Exception{
		if ( !getInputFile().exists() ){
			throw new IllegalStateException(
					"The file to import, " +
							getInputFile().getAbsolutePath() +
							" does not exist.");
		}		

		// Data cannot be overwritten unless overwriting is enabled
		if ( 
				new File(getRepositoryPath(),
						getInputFile().getName()).exists() &&
						!PlaImportConstants.OVERWRITE_DATA
		){
			throw new Exception(
					"The file ["+
							(new File(getRepositoryPath(), getInputFile().getName())).getAbsolutePath() +
							"] already exists. Aborting process.");
		}
	}

	public File getInputFile() {
		return inputFile;
	}

	public void setPlaItem(PlaItem plaItem) {
		this.plaItem = plaItem;
	}

	// Skipped in temporary-directory mode, so such runs leave the service's import log untouched.
	private final void doIngestImportLog(ImportLogTO importLogTO) throws Exception{
		if ( getTemporaryDir() == null ){
			ServiceHelper.getQueryManagerService().doIngestImportLog(
					importLogTO,
					PlaImportConstants.OVERWRITE_DATA);
		}
	}

	private final void doUpdateImportLog(ImportLogTO importLogTO) throws Exception{
		if ( getTemporaryDir() == null ){
			ServiceHelper.getQueryManagerService().doUpdateImportLog(importLogTO);
		}
	}

	// Repository path plus the original file's name; throws if the item has no repository path
	// yet.
	private File getRepositoryFile(ImportLogBean item)throws Exception {
		File originalFile = item.getFile();
		String repositoryPath = item.getRepositoryPath();

		if(repositoryPath == null){
			throw new Exception("Repository path is not defined for [" + originalFile + "]");
		}

		return new File(repositoryPath, originalFile.getName());
	}

	// Places the item's file in the repository and returns where it ended up. A file already at
	// its repository location is returned as is, with no copy or checksum. In NO_IMPORT mode
	// nothing is copied and the repository file must already exist.
	private File importFile(ImportLogBean item) throws Exception {

		File originalFile = item.getFile();
		File repositoryFile = getRepositoryFile(item);
		String repositoryPath = item.getRepositoryPath();

		if (originalFile.getAbsolutePath().equals(repositoryFile.getAbsolutePath())) {
			return originalFile;
		}

		// Special operation mode, just do not copy to the repository
		if (PlaImportConstants.NO_IMPORT) {
			log.info("[importFile] NoImport=true... file is not copied to the repository. " +
					"Ingestion tables are properly updated.");
			// Maybe the file exists in a previous repository...return the file
			File existingFile = new File(repositoryPath, originalFile.getName());			

			if(!existingFile.exists()){
				throw new Exception("No_Import=true. Expected file does not exist: " + existingFile.getAbsolutePath());
			}
			return existingFile;
		}

		// Checked again here because the unzipped map item bypasses validateItem.
		if (repositoryFile.exists() && !PlaImportConstants.OVERWRITE_DATA){
			throw new Exception("File [" + repositoryFile +"] already exists!");
		}else if(repositoryFile.exists() && PlaImportConstants.OVERWRITE_DATA){
			log.warn("File [" + repositoryFile +"] already exists, overwriting.");
		}

		String md5SrcFile = null;
		String md5DstFile = null;

		// Checksum of the source file
		if (PlaImportConstants.DO_CHECK_SUM) {
			// Computed before the copy or move, because in move mode the source no longer exists
			// afterwards.
			md5SrcFile = PlaImportUtils.createChecksum(originalFile);
		}

		// Copy file
		if (PlaImportConstants.MOVE_DATA) {
			log.info("Moving file...");			
			PlaImportUtils.moveFile(originalFile, repositoryFile);

		} else {
			PlaImportUtils.copyFile(originalFile, repositoryFile);
		}

		// Validate checksum
		if (PlaImportConstants.DO_CHECK_SUM) {
			md5DstFile = PlaImportUtils.createChecksum(repositoryFile);

			// A checksum mismatch makes the import fail even though the file has already been
			// copied or moved.
			if (!md5SrcFile.equals(md5DstFile)) {
				throw new IllegalStateException("[importFile] " +
						"The md5 from src and dst are different!");
			}
		}

		return repositoryFile;
	}

	// Keeps each file name in at most one report by removing it from both the ok and failed
	// reports for this origin and date, then appending a line to the one matching the result.
	private synchronized void updateImportReportFile(ImportLogBean item,
			String error_import) {
		try {	       

			boolean error = error_import != null
					&& error_import.trim().length() > 0;
			// An ok line is just the name; a failed line is "name; Error: message", each starting
			// with a newline.
			String importFileLine = !error ? 
					MessageFormat.format("\n{0}", item.getFileName()) :
						MessageFormat.format("\n{0}; Error: {1}", item.getFileName(), error_import);

					// Remove from both reports and add to report (error/ok), depending on the result

					PlaImportUtils.removeLineFromFile(
							getErrorImportReportFileName(item),
							item.getFileName());

					PlaImportUtils.removeLineFromFile(
							getOkImportReportFileName(item),
							item.getFileName());

					PlaImportUtils.writeIntoFile(
							error ? getErrorImportReportFileName(item) : getOkImportReportFileName(item),
									importFileLine );
		} catch (Exception e) {
			throw new IllegalStateException("[updateImportReportFile] Exception ",e);
		}

	}

	// Generic files and pixel-to-ODS products have no release and return null; any other type must
	// have a release number in its name, or the import fails. TOI types get their release label
	// built with the TOI flag set.
	protected String getReleaseName(){
		if ( getDataType().equals(PlaIngestDataType.GENERIC_FILES.getDataType()) ||
				getDataType().equals(PlaIngestDataType.PIXEL_TO_ODS.getDataType()) 
		){
			return null;
		}

		if ( getPlaItem() != null && getPlaItem().obtainReleaseNumber() != null){
			return PlaImportUtils.getCompleteReleaseNumberLabel(
					getPlaItem().obtainReleaseNumber(),
					PlaImportUtils.isToiType(getDataType()));
		}else{
			throw new IllegalStateException("[getReleaseName] Unexpected error;" +
					"the file name " + getInputFile().getAbsolutePath() +" " +
					"appears to no contain the release number");
		}
	}

	// Null when no item has been parsed yet or the parsed item has no type.
	public String getDataType() {
		return getPlaItem() != null &&
				getPlaItem().getDataType() != null ?
						getPlaItem().getDataType().getDataType() : null;
	}

	// Resolves the property "dataTypePath.<type>" and fills its placeholders. For example, with
	// release label R2 the template maps/@release@ becomes maps/R2, and a null release turns
	// @release@ into an empty string. The other placeholders are allowed only for matching types,
	// and any other type throws.
	protected String getBaseDirectory() {
		String directory = ConfigProperties.getProperty("dataTypePath."
				+ getDataType());

		if (directory == null) {
			throw new IllegalStateException(
					"[getDirectory] Base directory not found in properties file for data type ["
					+ getDataType() + "]");
		}

		// Add the release number if needed
		directory = directory.replace("@release@", getReleaseName() == null ? "" : getReleaseName());		

		// Add the source list set if needed
		if (directory.indexOf("@source_list@") > -1) {
			// Throws unless the type is SOURCE_POSTCARD and the item really is a
			// PostcardSourceItem, so the cast below cannot fail.
			if (!getPlaItem().getDataType().equals(PlaIngestDataType.SOURCE_POSTCARD)
					|| !(getPlaItem() instanceof PostcardSourceItem)) {
				throw new IllegalStateException(
						"[getDirectory] Unexpected error. @source_list@ should correspond to a source "
						+ "postcard, but the data type is " + getDataType());
			}
			directory = directory.replace("@source_list@",
					((PostcardSourceItem) getPlaItem()).getSourceListAssociated());
		}		

		// Add the catalogue name if needed
		if (directory.indexOf("@catalogue_name@") > -1) {

			String catalogue = null;
			// Only source lists, their documents and source postcards carry a parent catalogue.
			switch (getPlaItem().getDataType()) {
			case SOURCE_LIST:
				catalogue = ((SourceListItem) getPlaItem()).getParentCatalogue();
				break;
			case SOURCE_LIST_DOC:
				catalogue = ((DocumentSourceListItem) getPlaItem()).getParentCatalogue();
				break;
			case SOURCE_POSTCARD:
				catalogue = ((PostcardSourceItem) getPlaItem()).getParentCatalogue();
				break;
			default:
				throw new IllegalStateException("[getDirectory] Unexpected error:"
						+ "@catalogue_name@ only must refer to a catalogue-related product, and the"
						+ "type is " + getDataType());
			}
			directory = directory.replace("@catalogue_name@", catalogue);
		}

		// Add the posh version if needed
		if (directory.indexOf("@posh_version@") > -1) {
			String poshVersion = null;
			switch (getPlaItem().getDataType()) {
			case POSH_CAT:
			case POSH_DOC:
			case POSH_DESC:
				// The version number is formatted into the label, so version 2 gives POSH_v2.
				poshVersion =  MessageFormat.format("POSH_v{0}",getPlaItem().obtainVersionNumber());
				directory = directory.replace("@posh_version@", poshVersion);
				break;
			default:
				throw new IllegalStateException("[getDirectory] Unexpected error:"
						+ "@posh_version@ only must refer to a posh-related product, and the"
						+ "type is " + getDataType());
			}
		}

		// Add the od number if needed
		if (directory.indexOf("@od_number@") > -1) {

			String odNumber = null;
			switch (getPlaItem().getDataType()) {
			case TOI_SCI:
			case TOI_PTG:
			case TOI_HK:
				// The operational day number comes from the parsed TOI file name.
				odNumber = ((TOIFileItem) getPlaItem()).getOdNumber();
				directory = directory.replace("@od_number@", odNumber);
				break;
			default:
				throw new IllegalStateException("[getDirectory] Unexpected error:"
						+ "@od_number@ only must refer to a toi-related product, and the"
						+ "type is " + getDataType());
			}

		}

		return directory;
	}

	// The temporary directory is joined as plain text, not as a File child, so any separator has
	// to come from REPOSITORY_ROOT itself.
	private String getRepositoryPath() {
		return (getTemporaryDir() == null? "" : getTemporaryDir()) + 
				PlaImportConstants.REPOSITORY_ROOT + getBaseDirectory();
	}

	// Never takes the temporary-directory prefix, unlike the repository path.
	private String getDistributionPath() {
		return PlaImportConstants.DISTRIBUTION_ROOT + getBaseDirectory();
	}

	private String getReportsPath() {
		return (getTemporaryDir() == null? "" : getTemporaryDir()) +
				PlaImportConstants.REPORTS_DIR;
	}

	private String getImportedFilesPath() {
		return (getTemporaryDir() == null? "" : getTemporaryDir()) +
				PlaImportConstants.IMPORTED_DIR;
	}

	private String getFailedFilesPath() {
		return (getTemporaryDir() == null? "" : getTemporaryDir()) +
				PlaImportConstants.FAILED_DIR;
	}

	private File getOkImportReportFileName(ImportLogBean item) {
		// Report names combine the item's origin and its import start date; for example, origin X
		// gives "X.ImportReport.Ok.<date>".
		String reportFileName = MessageFormat.format("{0}.ImportReport.Ok.{1}", item.getOrigin(),
				PlaImportConstants.IMPORT_REPORT_DATE_FORMAT.format(item.getImportLog().getDateImportStarted()));
		return new File(getReportsPath(), reportFileName);
	}

	private File getErrorImportReportFileName(ImportLogBean item) {
		String reportFileName = MessageFormat.format("{0}.ImportReport.Failed.{1}", item.getOrigin(),
				PlaImportConstants.IMPORT_REPORT_DATE_FORMAT.format(item.getImportLog().getDateImportStarted()));
		return new File(getReportsPath(),reportFileName);
	}

	// Null until a doImportItem call has succeeded.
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

	// Documentation types and RIMO get medium priority without a descriptor and low priority with
	// one. Postcards, POSH descriptions and pointing TOIs get medium, and every other type gets
	// high.
	protected Integer getPriority(){
		switch(getPlaItem().getDataType()){

		case  SOURCE_LIST_DOC:		
		case  MAP_DOC:
		case  COSMO_DOC:			
		case  RIMO:
			return (getPlaItem().getDescriptor() == null)?
					PlaImportConstants.MEDIUM_PRIORITY : PlaImportConstants.LOW_PRIORITY;

		case  SOURCE_POSTCARD:
		case POSH_DESC:
		case TOI_PTG:
		case  MAP_POSTCARD:
		case  COSMO_POSTCARD: 
			return PlaImportConstants.MEDIUM_PRIORITY;
		default:
			return PlaImportConstants.HIGH_PRIORITY;	
		}
	}

	public PlaItem getPlaItem() {
		return plaItem;
	}
}
