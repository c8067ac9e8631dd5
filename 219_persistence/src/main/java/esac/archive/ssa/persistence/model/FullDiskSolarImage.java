/*
 * Records one full-disk solar image file: its observing mode, optional parent Observation,
 * observation date and type, field-of-view and wavelength text, exposure count, calibration flag,
 * and the file's location, size and format. An instance is filled by the seven-argument
 * constructor, by the seventeen-argument one, or field by field through setters. No method checks
 * or derives any value. Neither constructor sets the oid.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.Date;

public class FullDiskSolarImage  implements Serializable {

    private Integer fullDiskSolarImageOid;
    private ObservingMode observingMode;
    private Observation observation;
    private String dataType;
    /**
     * java.util.Date is mutable, and the constructors, getter and setter all share the caller's
     * instance, so changing a returned Date also changes this record.
     */
    private Date observationDate;
    private String object;
    private String observationType;
    private String positionOfFov;
    private String sizeOfFov;
    private String wavelengthRange;
    private String spatialResolution;
    /**
     * Nullable Integer; code that unboxes it to int throws NullPointerException when it is unset.
     */
    private Integer exposureCount;
    /**
     * Holds three states: TRUE, FALSE, or null when unset. Writing if (getCalibrated()) throws
     * NullPointerException on null, while Boolean.TRUE.equals(getCalibrated()) treats null as
     * false.
     */
    private Boolean calibrated;
    private String filePath;
    /**
     * A plain String name of the format, not a link to the FileFormat type that ImportLog refers
     * to.
     */
    private String fileFormat;
    /**
     * An Integer cannot hold a size above Integer.MAX_VALUE (2147483647). Narrowing a long such as
     * 3000000000 to int wraps it to -1294967296.
     */
    private Integer fileSize;
    private String fileName;
    /**
     * An Integer, unlike spatialResolution, which is free text; the two are stored independently
     * and never compared.
     */
    private Integer resolution;

    public FullDiskSolarImage() {
    }

    
    /**
     * Sets only seven fields. observation, dataType, object, positionOfFov, sizeOfFov,
     * wavelengthRange, spatialResolution, exposureCount, calibrated and fileFormat stay null, as
     * does the oid.
     */
    public FullDiskSolarImage(ObservingMode observingMode, Date observationDate, String observationType, String filePath, Integer fileSize, String fileName, Integer resolution) {
        this.observingMode = observingMode;
        this.observationDate = observationDate;
        this.observationType = observationType;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.fileName = fileName;
        this.resolution = resolution;
    }
    /**
     * Copies each of the seventeen arguments unchanged, nulls included; only fullDiskSolarImageOid
     * is left for its setter.
     */
    public FullDiskSolarImage(ObservingMode observingMode, Observation observation, String dataType, Date observationDate, String object, String observationType, String positionOfFov, String sizeOfFov, String wavelengthRange, String spatialResolution, Integer exposureCount, Boolean calibrated, String filePath, String fileFormat, Integer fileSize, String fileName, Integer resolution) {
       this.observingMode = observingMode;
       this.observation = observation;
       this.dataType = dataType;
       this.observationDate = observationDate;
       this.object = object;
       this.observationType = observationType;
       this.positionOfFov = positionOfFov;
       this.sizeOfFov = sizeOfFov;
       this.wavelengthRange = wavelengthRange;
       this.spatialResolution = spatialResolution;
       this.exposureCount = exposureCount;
       this.calibrated = calibrated;
       this.filePath = filePath;
       this.fileFormat = fileFormat;
       this.fileSize = fileSize;
       this.fileName = fileName;
       this.resolution = resolution;
    }
   
    public Integer getFullDiskSolarImageOid() {
        return this.fullDiskSolarImageOid;
    }
    
    public void setFullDiskSolarImageOid(Integer fullDiskSolarImageOid) {
        this.fullDiskSolarImageOid = fullDiskSolarImageOid;
    }
    public ObservingMode getObservingMode() {
        return this.observingMode;
    }
    
    public void setObservingMode(ObservingMode observingMode) {
        this.observingMode = observingMode;
    }
    public Observation getObservation() {
        return this.observation;
    }
    
    public void setObservation(Observation observation) {
        this.observation = observation;
    }
    public String getDataType() {
        return this.dataType;
    }
    
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
    public Date getObservationDate() {
        return this.observationDate;
    }
    
    public void setObservationDate(Date observationDate) {
        this.observationDate = observationDate;
    }
    public String getObject() {
        return this.object;
    }
    
    public void setObject(String object) {
        this.object = object;
    }
    public String getObservationType() {
        return this.observationType;
    }
    
    public void setObservationType(String observationType) {
        this.observationType = observationType;
    }
    public String getPositionOfFov() {
        return this.positionOfFov;
    }
    
    public void setPositionOfFov(String positionOfFov) {
        this.positionOfFov = positionOfFov;
    }
    public String getSizeOfFov() {
        return this.sizeOfFov;
    }
    
    public void setSizeOfFov(String sizeOfFov) {
        this.sizeOfFov = sizeOfFov;
    }
    public String getWavelengthRange() {
        return this.wavelengthRange;
    }
    
    public void setWavelengthRange(String wavelengthRange) {
        this.wavelengthRange = wavelengthRange;
    }
    public String getSpatialResolution() {
        return this.spatialResolution;
    }
    
    public void setSpatialResolution(String spatialResolution) {
        this.spatialResolution = spatialResolution;
    }
    public Integer getExposureCount() {
        return this.exposureCount;
    }
    
    public void setExposureCount(Integer exposureCount) {
        this.exposureCount = exposureCount;
    }
    public Boolean getCalibrated() {
        return this.calibrated;
    }
    
    public void setCalibrated(Boolean calibrated) {
        this.calibrated = calibrated;
    }
    public String getFilePath() {
        return this.filePath;
    }
    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public String getFileFormat() {
        return this.fileFormat;
    }
    
    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }
    public Integer getFileSize() {
        return this.fileSize;
    }
    
    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }
    public String getFileName() {
        return this.fileName;
    }
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public Integer getResolution() {
        return this.resolution;
    }
    
    public void setResolution(Integer resolution) {
        this.resolution = resolution;
    }




}
