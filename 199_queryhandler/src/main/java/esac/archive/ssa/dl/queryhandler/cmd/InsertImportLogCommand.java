/*
 * Records the import of one file. Unless overwriting is allowed, it first refuses a file whose
 * latest import log already exists for the same file name and new path. It then fills an empty
 * ImportLog from the ImportLogTO, resolving data type, file format and status to persistent
 * objects, and inserts it. Lookups that find nothing throw, so no record is inserted with a
 * missing reference; getResult always returns null.
 */
package esac.archive.ssa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.DataType;
import esac.archive.ssa.persistence.model.FileFormat;
import esac.archive.ssa.persistence.model.ImportLog;
import esac.archive.ssa.persistence.model.Status;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InsertImportLogCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(InsertImportLogCommand.class);
	
	
	// Input Data
	
	private ImportLogTO importLogTO;
	private Boolean overwrite;

	public InsertImportLogCommand(ImportLogTO inputTransferObject, Boolean inputOverwrite)
	{
		log.debug("Into InsertImportLogCommand()");

		importLogTO = inputTransferObject;
		overwrite = inputOverwrite;
	}
	
	
	public final void execute() throws Exception {
		
		log.debug("Into InsertImportLogCommand.execute()");

		// With overwrite false, a file already logged under the same name and new path stops
		// execute with an Exception; with overwrite true the check is skipped and a further log is
		// inserted.
		if (!overwrite) {
			ImportLog fileImportLog = DAOServiceManager.getInstance().getImportLogDAO().findLatestImportLogByFileDetails(importLogTO.getFileName(), importLogTO.getPathNew());
			if (fileImportLog != null) {
				throw new Exception("File has already been imported [" + importLogTO + "]");
			}
		}
	
		ImportLog importLog = DAOServiceManager.getInstance().getImportLogDAO().getEmptyImportLog();
		importLog.setFileName(importLogTO.getFileName());
		importLog.setFileSize(importLogTO.getFileSize());
		importLog.setPathOld(importLogTO.getPathOld());
		importLog.setDateImported(importLogTO.getDateImported());
		// The data type is found by instrument, detector and data type together; the three lookups
		// run in this order and the first one that fails ends execute before the insert.
		importLog.setDataType(getDataType(importLogTO.getInstrument(), importLogTO.getDetector(), importLogTO.getDataType()));
		importLog.setFileFormat(getFileFormat(importLogTO.getFileFormat()));
		importLog.setStatus(getStatus(importLogTO.getStatus()));
		importLog.setPathNew(importLogTO.getPathNew());

		DAOServiceManager.getInstance().getImportLogDAO().insertImportLog(importLog);
		
	}
	
	
	
	
	private DataType getDataType(String instrument, String detector, String inputDataType) throws Exception {
		
		
		
		DataType dataType = DAOServiceManager.getInstance().getDataTypeDAO().queryDataTypeByInstrumentAndDetectorAndDataType(instrument, detector, inputDataType);
		if (dataType==null) {
			throw new Exception("Data Type not found for ([" + instrument + "],[" + detector + "])");
		}
		
		return dataType;
	}
	
	
	private FileFormat getFileFormat(String fileformat) throws Exception {
		
		FileFormat fileFormat = DAOServiceManager.getInstance().getFileFormatDAO().queryFileFormatByName(fileformat);
		
		if (fileFormat==null) {
			throw new Exception("File format not found for [" + fileformat + "]");
		}
		
		return fileFormat;
	}


	/**
	 * Statuses are matched by name; a null lookup result becomes an Exception.
	 */
	private Status getStatus(String inputStatus) throws Exception {
		
		Status status = DAOServiceManager.getInstance().getStatusDAO().queryStatusByName(inputStatus);
		
		if (status==null) {
			throw new Exception("Status not found for [" + inputStatus + "]");
		}
		
		return status;
	}


	public final Object getResult() {
		
		return null;
		
	}

	

}
