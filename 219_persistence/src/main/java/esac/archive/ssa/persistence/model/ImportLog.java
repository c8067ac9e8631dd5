/*
 * Records one imported file: its name, size, old and new paths and import date, plus links to a
 * Status, a FileFormat and a DataType. Two raw Sets are named for ingest logs and ingest queues.
 * IngestLog and IngestQueue each hold an ImportLog reference, but nothing here adds to these sets,
 * so callers must keep both sides of each link in step.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ImportLog  implements Serializable {

    private Integer importLogOid;
    private Status status;
    private FileFormat fileFormat;
    private DataType dataType;
    private String fileName;
    private Integer fileSize;
    /**
     * pathOld and pathNew are two independent strings; no code here moves a file or checks that
     * either path exists.
     */
    private String pathOld;
    private String pathNew;
    /**
     * Shares the caller's Date instance rather than copying it, so later changes to that Date show
     * up here.
     */
    private Date dateImported;
    /**
     * Both sets start empty. The ten-argument constructor and the setters replace them with the
     * caller's references, so passing null makes the matching getter return null.
     */
    private Set ingestLogs = new HashSet(0);
    private Set ingestQueues = new HashSet(0);

    public ImportLog() {
    }

    
    /**
     * Sets the eight scalar and link fields and keeps both empty default sets; importLogOid stays
     * null.
     */
    public ImportLog(Status status, FileFormat fileFormat, DataType dataType, String fileName, Integer fileSize, String pathOld, String pathNew, Date dateImported) {
        this.status = status;
        this.fileFormat = fileFormat;
        this.dataType = dataType;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.pathOld = pathOld;
        this.pathNew = pathNew;
        this.dateImported = dateImported;
    }
    public ImportLog(Status status, FileFormat fileFormat, DataType dataType, String fileName, Integer fileSize, String pathOld, String pathNew, Date dateImported, Set ingestLogs, Set ingestQueues) {
       this.status = status;
       this.fileFormat = fileFormat;
       this.dataType = dataType;
       this.fileName = fileName;
       this.fileSize = fileSize;
       this.pathOld = pathOld;
       this.pathNew = pathNew;
       this.dateImported = dateImported;
       this.ingestLogs = ingestLogs;
       this.ingestQueues = ingestQueues;
    }
   
    public Integer getImportLogOid() {
        return this.importLogOid;
    }
    
    public void setImportLogOid(Integer importLogOid) {
        this.importLogOid = importLogOid;
    }
    public Status getStatus() {
        return this.status;
    }
    
    public void setStatus(Status status) {
        this.status = status;
    }
    public FileFormat getFileFormat() {
        return this.fileFormat;
    }
    
    public void setFileFormat(FileFormat fileFormat) {
        this.fileFormat = fileFormat;
    }
    public DataType getDataType() {
        return this.dataType;
    }
    
    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }
    public String getFileName() {
        return this.fileName;
    }
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public Integer getFileSize() {
        return this.fileSize;
    }
    
    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }
    public String getPathOld() {
        return this.pathOld;
    }
    
    public void setPathOld(String pathOld) {
        this.pathOld = pathOld;
    }
    public String getPathNew() {
        return this.pathNew;
    }
    
    public void setPathNew(String pathNew) {
        this.pathNew = pathNew;
    }
    public Date getDateImported() {
        return this.dateImported;
    }
    
    public void setDateImported(Date dateImported) {
        this.dateImported = dateImported;
    }
    /**
     * Returns the live set, so adding to it changes this record directly.
     */
    public Set getIngestLogs() {
        return this.ingestLogs;
    }
    
    public void setIngestLogs(Set ingestLogs) {
        this.ingestLogs = ingestLogs;
    }
    public Set getIngestQueues() {
        return this.ingestQueues;
    }
    
    public void setIngestQueues(Set ingestQueues) {
        this.ingestQueues = ingestQueues;
    }




}
