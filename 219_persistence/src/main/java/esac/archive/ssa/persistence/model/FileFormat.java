/*
 * Describes a file format by name and description, and links it to a raw Set of import log
 * records. Getters and setters pass references straight through, so callers edit the live set held
 * here.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class FileFormat  implements Serializable {

    private Integer fileFormatOid;
    private String fileFormat;
    private String description;
    /**
     * Starts empty, so getImportLogs returns null only if a caller passes null to the third
     * constructor or to the setter.
     */
    private Set importLogs = new HashSet(0);

    public FileFormat() {
    }

    
    /**
     * Leaves fileFormatOid null and keeps the empty default set.
     */
    public FileFormat(String fileFormat, String description) {
        this.fileFormat = fileFormat;
        this.description = description;
    }
    public FileFormat(String fileFormat, String description, Set importLogs) {
       this.fileFormat = fileFormat;
       this.description = description;
       this.importLogs = importLogs;
    }
   
    public Integer getFileFormatOid() {
        return this.fileFormatOid;
    }
    
    public void setFileFormatOid(Integer fileFormatOid) {
        this.fileFormatOid = fileFormatOid;
    }
    public String getFileFormat() {
        return this.fileFormat;
    }
    
    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    public Set getImportLogs() {
        return this.importLogs;
    }
    
    public void setImportLogs(Set importLogs) {
        this.importLogs = importLogs;
    }




}
