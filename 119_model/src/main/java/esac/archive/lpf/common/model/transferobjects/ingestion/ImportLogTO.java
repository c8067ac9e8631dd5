/*
 * Records one file import: its OID, file name and size, repository and distribution paths, start
 * and finish dates, data type and status. Each value is stored in the inherited ResultBeanItem
 * attribute store under an Attribute key from the shared LPFModel IMPORT_LOG entity. Typed getters
 * cast the value under their key and setters write the same key, so unset values read as null. The
 * keys are public, and this class defines no equals, hashCode or toString of its own.
 */
package esac.archive.lpf.common.model.transferobjects.ingestion;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EImportLog;
import esac.archive.lpf.common.entitymodel.LPFModel;

import java.io.Serializable;
import java.util.Date;

public class ImportLogTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -6607754183015793781L;
	
	/**
	 * Initialized before the public Attribute fields below, which read from it in declaration
	 * order.
	 */
	private EImportLog importLog = LPFModel.getInstance().IMPORT_LOG;
	
	/**
	 * These keys are public, so other code can read or write values with getAttribute and
	 * setAttribute instead of the typed accessors. A value stored that way must match the getter's
	 * cast type, or that getter throws ClassCastException.
	 */
	public final Attribute IMPORT_LOG_OID = importLog.IMPORT_LOG_OID;
    public final Attribute FILE_NAME = importLog.FILE_NAME;
    public final Attribute FILE_SIZE = importLog.FILE_SIZE;
    public final Attribute REPOSITORY_PATH = importLog.REPOSITORY_PATH;
    public final Attribute DISTRIBUTION_PATH = importLog.DISTRIBUTION_PATH;
    public final Attribute DATE_IMPORT_STARTED = importLog.DATE_IMPORT_STARTED;
    public final Attribute DATE_IMPORT_FINISHED = importLog.DATE_IMPORT_FINISHED;
    public final Attribute DATA_TYPE = importLog.DATA_TYPE;
    public final Attribute STATUS = importLog.STATUS;
	

    public Long getImportLogOid() {
		return (Long) getAttribute(IMPORT_LOG_OID);
	}
	
    public void setImportLogOid(Long importLogOid) {
		this.setAttribute(IMPORT_LOG_OID, importLogOid);
	}
	
    public String getFileName() {
		return (String) getAttribute(FILE_NAME);
	}
	
    public void setFileName(String fileName) {
		this.setAttribute(FILE_NAME, fileName);
	}
	
    public Long getFileSize() {
		return (Long) getAttribute(FILE_SIZE);
	}
	
    public void setFileSize(Long fileSize) {
		this.setAttribute(FILE_SIZE, fileSize);
	}

    public String getRepositoryPath() {
		return (String) getAttribute(REPOSITORY_PATH);
	}
	
    public void setRepositoryPath(String repositoryPath) {
		this.setAttribute(REPOSITORY_PATH, repositoryPath);
	}
	
    public String getDistributionPath() {
		return (String) getAttribute(DISTRIBUTION_PATH);
	}
	
    public void setDistributionPath(String distributionPath) {
		this.setAttribute(DISTRIBUTION_PATH, distributionPath);
	}
    
    public Date getDateImportStarted() {
		return (Date) getAttribute(DATE_IMPORT_STARTED);
	}
	
    public void setDateImportStarted(Date dateImportStarted) {
		this.setAttribute(DATE_IMPORT_STARTED, dateImportStarted);
	}
	
    public Date getDateImportFinished() {
		return (Date) getAttribute(DATE_IMPORT_FINISHED);
	}
	
    public void setDateImportFinished(Date dateImportFinished) {
		this.setAttribute(DATE_IMPORT_FINISHED, dateImportFinished);
	}
	
    public String getDataType() {
		return (String) getAttribute(DATA_TYPE);
	}
	
    public void setDataType(String dataType) {
		this.setAttribute(DATA_TYPE, dataType);
	}
	
    public String getStatus() {
		return (String) getAttribute(STATUS);
	}
	
	public void setStatus(String status) {
		this.setAttribute(STATUS, status);
	}
	
}
