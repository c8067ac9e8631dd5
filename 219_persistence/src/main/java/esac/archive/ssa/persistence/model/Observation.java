/*
 * Holds one observation record: links to an observing mode, study, campaign and science object,
 * free-text descriptors, a begin and end date, file location and size details, a calibration flag,
 * and fourteen sets of related records. Every field is reached only through its own getter and
 * setter pair. The three constructors differ only in how many fields they fill, and none of them
 * assigns the identifier. Each set starts as an empty HashSet, so a new instance returns non-null
 * sets until a constructor argument or setter replaces them. Being Serializable, the object
 * serializes by default only if every value stored in it, set elements included, is serializable
 * too.
 */
package esac.archive.ssa.persistence.model;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Observation implements java.io.Serializable {

    /**
     * Identifier that no constructor assigns, so it is null on every new instance until
     * setObservationOid gives it a value.
     */
    private Integer observationOid;
    private ObservingMode observingMode;
    private Study study;
    private Campaign campaign;
    private ScienceObject scienceObject;
    /**
     * Wavelength range, objective, processing level, type, path, format and name are plain Strings
     * with no format or emptiness check anywhere in this class.
     */
    private String wavelengthRange;
    private String scienceObjective;
    /**
     * Held as mutable Date references, so a caller that later changes a Date it passed in also
     * shifts this observation's span.
     */
    private Date beginDate;
    private Date endDate;
    private String processingLevel;
    private String observationType;
    private String filePath;
    private String fileFormat;
    /**
     * Integer wrapper, so null means unset and the largest size it can hold is 2147483647; larger
     * values do not fit this field.
     */
    private Integer fileSize;
    private String fileName;
    /**
     * Boolean wrapper with three states, true, false or null when never set, so unboxing it to a
     * boolean while null throws NullPointerException.
     */
    private Boolean calibrated;
    /**
     * Each of the fourteen sets starts as an empty HashSet with initial capacity 0, which keeps
     * the set getters non-null after the no-argument and six-argument constructors. The sets are
     * raw, so nothing here limits the element types added.
     */
    private Set eitObservations = new HashSet(0);
    private Set mdiObservations = new HashSet(0);
    private Set celiasObservations = new HashSet(0);
    private Set fullDiskSolarImages = new HashSet(0);
    private Set erneObservations = new HashSet(0);
    private Set coronalImages = new HashSet(0);
    private Set uvcsObservations = new HashSet(0);
    private Set costepObservations = new HashSet(0);
    private Set lascoObservations = new HashSet(0);
    private Set cdsObservations = new HashSet(0);
    private Set virgoObservations = new HashSet(0);
    private Set sumerObservations = new HashSet(0);
    private Set golfObservations = new HashSet(0);
    private Set swanObservations = new HashSet(0);

    /**
     * Leaves every reference, text, date and number field null and all fourteen sets empty, so
     * values must then be supplied through the setters.
     */
    public Observation() {
    }

	
    /**
     * Fills only the date span, type and file details; observingMode, study, campaign,
     * scienceObject, the remaining text fields, fileFormat and calibrated stay null, and the sets
     * keep their empty defaults.
     */
    public Observation(Date beginDate, Date endDate, String observationType, String filePath, Integer fileSize, String fileName) {
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.observationType = observationType;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.fileName = fileName;
    }
    /**
     * Assigns every field except observationOid and stores each passed set reference directly
     * rather than copying it. Later changes to a passed set therefore appear here, and a null
     * argument replaces the empty default with null.
     */
    public Observation(ObservingMode observingMode, Study study, Campaign campaign, ScienceObject scienceObject, String wavelengthRange, String scienceObjective, Date beginDate, Date endDate, String processingLevel, String observationType, String filePath, String fileFormat, Integer fileSize, String fileName, Boolean calibrated, Set eitObservations, Set mdiObservations, Set celiasObservations, Set fullDiskSolarImages, Set erneObservations, Set coronalImages, Set uvcsObservations, Set costepObservations, Set lascoObservations, Set cdsObservations, Set virgoObservations, Set sumerObservations, Set golfObservations, Set swanObservations) {
       this.observingMode = observingMode;
       this.study = study;
       this.campaign = campaign;
       this.scienceObject = scienceObject;
       this.wavelengthRange = wavelengthRange;
       this.scienceObjective = scienceObjective;
       this.beginDate = beginDate;
       this.endDate = endDate;
       this.processingLevel = processingLevel;
       this.observationType = observationType;
       this.filePath = filePath;
       this.fileFormat = fileFormat;
       this.fileSize = fileSize;
       this.fileName = fileName;
       this.calibrated = calibrated;
       this.eitObservations = eitObservations;
       this.mdiObservations = mdiObservations;
       this.celiasObservations = celiasObservations;
       this.fullDiskSolarImages = fullDiskSolarImages;
       this.erneObservations = erneObservations;
       this.coronalImages = coronalImages;
       this.uvcsObservations = uvcsObservations;
       this.costepObservations = costepObservations;
       this.lascoObservations = lascoObservations;
       this.cdsObservations = cdsObservations;
       this.virgoObservations = virgoObservations;
       this.sumerObservations = sumerObservations;
       this.golfObservations = golfObservations;
       this.swanObservations = swanObservations;
    }
   
    public Integer getObservationOid() {
        return this.observationOid;
    }
    
    public void setObservationOid(Integer observationOid) {
        this.observationOid = observationOid;
    }
    public ObservingMode getObservingMode() {
        return this.observingMode;
    }
    
    /**
     * Assigns only this side of the link; the given mode's observations set is not touched, so
     * callers wanting both views to agree must add this observation there too.
     */
    public void setObservingMode(ObservingMode observingMode) {
        this.observingMode = observingMode;
    }
    public Study getStudy() {
        return this.study;
    }
    
    /**
     * Like setObservingMode, this changes only this field and leaves the study's observations set
     * as it was.
     */
    public void setStudy(Study study) {
        this.study = study;
    }
    public Campaign getCampaign() {
        return this.campaign;
    }
    
    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }
    public ScienceObject getScienceObject() {
        return this.scienceObject;
    }
    
    /**
     * Only this reference changes; the science object's own observations set is not updated by
     * this call.
     */
    public void setScienceObject(ScienceObject scienceObject) {
        this.scienceObject = scienceObject;
    }
    public String getWavelengthRange() {
        return this.wavelengthRange;
    }
    
    public void setWavelengthRange(String wavelengthRange) {
        this.wavelengthRange = wavelengthRange;
    }
    public String getScienceObjective() {
        return this.scienceObjective;
    }
    
    public void setScienceObjective(String scienceObjective) {
        this.scienceObjective = scienceObjective;
    }
    public Date getBeginDate() {
        return this.beginDate;
    }
    
    /**
     * Stores the date without comparing it to endDate, so an end earlier than the begin is
     * accepted.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }
    public Date getEndDate() {
        return this.endDate;
    }
    
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    public String getProcessingLevel() {
        return this.processingLevel;
    }
    
    public void setProcessingLevel(String processingLevel) {
        this.processingLevel = processingLevel;
    }
    public String getObservationType() {
        return this.observationType;
    }
    
    public void setObservationType(String observationType) {
        this.observationType = observationType;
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
    
    /**
     * Accepts null, zero or negative sizes unchanged, since no range check is made here.
     */
    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }
    public String getFileName() {
        return this.fileName;
    }
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public Boolean getCalibrated() {
        return this.calibrated;
    }
    
    public void setCalibrated(Boolean calibrated) {
        this.calibrated = calibrated;
    }
    /**
     * Returns the live set, not a copy, so adding or removing elements through the result changes
     * this observation directly; the same holds for every set getter below.
     */
    public Set getEitObservations() {
        return this.eitObservations;
    }
    
    /**
     * Replaces the whole set reference rather than merging into the old one, and a null argument
     * leaves a null set for later getter callers to handle; every set setter below works the same
     * way.
     */
    public void setEitObservations(Set eitObservations) {
        this.eitObservations = eitObservations;
    }
    public Set getMdiObservations() {
        return this.mdiObservations;
    }
    
    public void setMdiObservations(Set mdiObservations) {
        this.mdiObservations = mdiObservations;
    }
    public Set getCeliasObservations() {
        return this.celiasObservations;
    }
    
    public void setCeliasObservations(Set celiasObservations) {
        this.celiasObservations = celiasObservations;
    }
    public Set getFullDiskSolarImages() {
        return this.fullDiskSolarImages;
    }
    
    public void setFullDiskSolarImages(Set fullDiskSolarImages) {
        this.fullDiskSolarImages = fullDiskSolarImages;
    }
    public Set getErneObservations() {
        return this.erneObservations;
    }
    
    public void setErneObservations(Set erneObservations) {
        this.erneObservations = erneObservations;
    }
    public Set getCoronalImages() {
        return this.coronalImages;
    }
    
    public void setCoronalImages(Set coronalImages) {
        this.coronalImages = coronalImages;
    }
    public Set getUvcsObservations() {
        return this.uvcsObservations;
    }
    
    public void setUvcsObservations(Set uvcsObservations) {
        this.uvcsObservations = uvcsObservations;
    }
    public Set getCostepObservations() {
        return this.costepObservations;
    }
    
    public void setCostepObservations(Set costepObservations) {
        this.costepObservations = costepObservations;
    }
    public Set getLascoObservations() {
        return this.lascoObservations;
    }
    
    public void setLascoObservations(Set lascoObservations) {
        this.lascoObservations = lascoObservations;
    }
    public Set getCdsObservations() {
        return this.cdsObservations;
    }
    
    public void setCdsObservations(Set cdsObservations) {
        this.cdsObservations = cdsObservations;
    }
    public Set getVirgoObservations() {
        return this.virgoObservations;
    }
    
    public void setVirgoObservations(Set virgoObservations) {
        this.virgoObservations = virgoObservations;
    }
    public Set getSumerObservations() {
        return this.sumerObservations;
    }
    
    public void setSumerObservations(Set sumerObservations) {
        this.sumerObservations = sumerObservations;
    }
    public Set getGolfObservations() {
        return this.golfObservations;
    }
    
    public void setGolfObservations(Set golfObservations) {
        this.golfObservations = golfObservations;
    }
    public Set getSwanObservations() {
        return this.swanObservations;
    }
    
    public void setSwanObservations(Set swanObservations) {
        this.swanObservations = swanObservations;
    }




}
