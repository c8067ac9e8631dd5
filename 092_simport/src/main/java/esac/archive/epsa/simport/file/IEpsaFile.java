/*
 * Declares what an importable file offers: setters for the descriptive metadata that
 * EpsaFileManager fills in, an import step that returns a path, and recording of import details
 * and success.
 */
package esac.archive.epsa.simport.file;

import java.io.File;

public interface IEpsaFile {
    
    public void setFilesystemFile(File file);
    
    public String getPath();
    
    public String importFile();
    
    public void storeImportDetails();
    
    public void storeImportSuccess();
    
    public void appendImportDetailsToFile(String inputTimestamp);
    
    void setMissionName(String missionName);

    void setMissionId(String missionId);

    void setDatasetId(String datasetId);

    void setDirtyDatasetId(String dirtyDatasetId);

    void setRelease(Integer release);

    void setRevision(Integer revision);

    void setProductId(String productId);

    void setFileType(String fileType);

}
