/*
 * Holds one Boolean selection flag per file category, and every flag starts as TRUE, so a filter
 * built with the no-argument constructor selects every category. Callers either clear single flags
 * through the setters or pass all twenty-three values to the full constructor.
 * IngestManagementServiceImpl then reads each flag through its getter and copies it into the
 * FilterTO that is sent to the query manager. Implementing Serializable lets an instance travel as
 * an argument of the RMI method queryFilesPendingIngestion. Flags are stored exactly as given, so
 * null is accepted and kept.
 */
package esac.archive.ssa.ingest.service.util;

import java.io.Serializable;

public class FileSelectionFilter implements Serializable {

    /**
     * Like every other flag, this one defaults to TRUE, so a category the caller never touches
     * stays selected.
     */
    private Boolean telemetrySelected = Boolean.TRUE;
    
    private Boolean ancillarySelected = Boolean.TRUE;
    
    /**
     * The three full-disk flags are independent of each other: nothing here links them, so
     * clearing the All flag leaves the Eit and Mdi flags as they were, and each one goes to its
     * own FilterTO setter.
     */
    private Boolean fullDiskSolarImageAllSelected = Boolean.TRUE;
    private Boolean fullDiskSolarImageEitSelected = Boolean.TRUE;
    private Boolean fullDiskSolarImageMdiSelected = Boolean.TRUE;
    
    /**
     * Kept apart from the full-disk flags and copied to its own FilterTO setter.
     */
    private Boolean coronalImageSelected = Boolean.TRUE;
    
    /**
     * These five flags share the TRUE default and are each copied to a matching FilterTO setter
     * without being combined.
     */
    private Boolean summarySelected = Boolean.TRUE;
    private Boolean synopticSelected = Boolean.TRUE;
    private Boolean calibrationSelected = Boolean.TRUE;
    private Boolean planningSelected = Boolean.TRUE;
    private Boolean bibliographicalSelected = Boolean.TRUE;
    
    /**
     * These twelve flags follow the same rule: they default to TRUE and are copied one to one by
     * populateTransferObject.
     */
    private Boolean cdsSelected = Boolean.TRUE;
    private Boolean celiasSelected = Boolean.TRUE;
    private Boolean costepSelected = Boolean.TRUE;
    private Boolean eitSelected = Boolean.TRUE;
    private Boolean erneSelected = Boolean.TRUE;
    private Boolean golfSelected = Boolean.TRUE;
    private Boolean lascoSelected = Boolean.TRUE;
    private Boolean mdiSelected = Boolean.TRUE;
    private Boolean sumerSelected = Boolean.TRUE;
    private Boolean swanSelected = Boolean.TRUE;
    private Boolean uvcsSelected = Boolean.TRUE;
    private Boolean virgoSelected = Boolean.TRUE;
    
    /**
     * Keeps every field initialiser, producing a filter with all twenty-three flags set to TRUE.
     */
    public FileSelectionFilter(){
        
    }

    /**
     * Parameters follow the alphabetical order of the names, not the order in which the fields are
     * declared. Because every parameter is a Boolean, swapping two arguments, for example
     * cdsSelected and celiasSelected, still compiles and silently selects the wrong categories.
     * Every field is overwritten, so passing null replaces the TRUE default with null.
     */
    public FileSelectionFilter( Boolean ancillarySelected,
                                Boolean bibliographicalSelected,
                                Boolean calibrationSelected,
                                Boolean cdsSelected,
                                Boolean celiasSelected,
                                Boolean coronalImageSelected,
                                Boolean costepSelected,
                                Boolean eitSelected,
                                Boolean erneSelected,
                                Boolean fullDiskSolarImageAllSelected,
                                Boolean fullDiskSolarImageEitSelected,
                                Boolean fullDiskSolarImageMdiSelected,
                                Boolean golfSelected,
                                Boolean lascoSelected,
                                Boolean mdiSelected,
                                Boolean planningSelected,
                                Boolean sumerSelected,
                                Boolean summarySelected,
                                Boolean swanSelected,
                                Boolean synopticSelected,
                                Boolean telemetrySelected,
                                Boolean uvcsSelected,
                                Boolean virgoSelected
                                ){
        this.ancillarySelected = ancillarySelected;
        this.bibliographicalSelected = bibliographicalSelected;
        this.calibrationSelected = calibrationSelected;
        this.cdsSelected = cdsSelected;
        this.celiasSelected = celiasSelected;
        this.coronalImageSelected = coronalImageSelected;
        this.costepSelected = costepSelected;
        this.eitSelected = eitSelected;
        this.erneSelected = erneSelected;
        this.fullDiskSolarImageAllSelected = fullDiskSolarImageAllSelected;
        this.fullDiskSolarImageEitSelected = fullDiskSolarImageEitSelected;
        this.fullDiskSolarImageMdiSelected = fullDiskSolarImageMdiSelected;
        this.golfSelected = golfSelected;
        this.lascoSelected = lascoSelected;
        this.mdiSelected = mdiSelected;
        this.planningSelected = planningSelected;
        this.sumerSelected = sumerSelected;
        this.summarySelected = summarySelected;
        this.swanSelected = swanSelected;
        this.synopticSelected = synopticSelected;
        this.telemetrySelected = telemetrySelected;
        this.uvcsSelected = uvcsSelected;
        this.virgoSelected = virgoSelected;
    }

   
    /**
     * Each getter returns the stored object as it is, which may be null after a setter or
     * constructor call; populateTransferObject forwards that value without checking it.
     */
    public Boolean getAncillarySelected() {
        return ancillarySelected;
    }

    /**
     * Setters do no validation, and a null here reaches the FilterTO unchanged.
     */
    public void setAncillarySelected(Boolean ancillarySelected) {
        this.ancillarySelected = ancillarySelected;
    }

    public Boolean getBibliographicalSelected() {
        return bibliographicalSelected;
    }

    public void setBibliographicalSelected(Boolean bibliographicalSelected) {
        this.bibliographicalSelected = bibliographicalSelected;
    }

    public Boolean getCalibrationSelected() {
        return calibrationSelected;
    }

    public void setCalibrationSelected(Boolean calibrationSelected) {
        this.calibrationSelected = calibrationSelected;
    }
    
    public Boolean getCdsSelected() {
        return cdsSelected;
    }

    public void setCdsSelected(Boolean cdsSelected) {
        this.cdsSelected = cdsSelected;
    }

    public Boolean getCeliasSelected() {
        return celiasSelected;
    }

    public void setCeliasSelected(Boolean celiasSelected) {
        this.celiasSelected = celiasSelected;
    }

    public Boolean getCostepSelected() {
        return costepSelected;
    }

    public void setCostepSelected(Boolean costepSelected) {
        this.costepSelected = costepSelected;
    }

    public Boolean getEitSelected() {
        return eitSelected;
    }

    public void setEitSelected(Boolean eitSelected) {
        this.eitSelected = eitSelected;
    }

    public Boolean getErneSelected() {
        return erneSelected;
    }

    public void setErneSelected(Boolean erneSelected) {
        this.erneSelected = erneSelected;
    }

    public Boolean getGolfSelected() {
        return golfSelected;
    }

    public void setGolfSelected(Boolean golfSelected) {
        this.golfSelected = golfSelected;
    }

    public Boolean getLascoSelected() {
        return lascoSelected;
    }

    public void setLascoSelected(Boolean lascoSelected) {
        this.lascoSelected = lascoSelected;
    }

    public Boolean getMdiSelected() {
        return mdiSelected;
    }

    public void setMdiSelected(Boolean mdiSelected) {
        this.mdiSelected = mdiSelected;
    }

    public Boolean getPlanningSelected() {
        return planningSelected;
    }

    public void setPlanningSelected(Boolean planningSelected) {
        this.planningSelected = planningSelected;
    }

    /**
     * The three full-disk accessor pairs are final, unlike the rest, so a subclass can override
     * every other getter and setter but not these six.
     */
    public final Boolean getFullDiskSolarImageAllSelected() {
        return fullDiskSolarImageAllSelected;
    }

    public final void setFullDiskSolarImageAllSelected(Boolean fullDiskSolarImageAllSelected) {
        this.fullDiskSolarImageAllSelected = fullDiskSolarImageAllSelected;
    }

    public final Boolean getFullDiskSolarImageEitSelected() {
        return fullDiskSolarImageEitSelected;
    }

    public final void setFullDiskSolarImageEitSelected(Boolean fullDiskSolarImageEitSelected) {
        this.fullDiskSolarImageEitSelected = fullDiskSolarImageEitSelected;
    }

    public final Boolean getFullDiskSolarImageMdiSelected() {
        return fullDiskSolarImageMdiSelected;
    }

    public final void setFullDiskSolarImageMdiSelected(Boolean fullDiskSolarImageMdiSelected) {
        this.fullDiskSolarImageMdiSelected = fullDiskSolarImageMdiSelected;
    }

    public Boolean getCoronalImageSelected() {
        return coronalImageSelected;
    }

    public void setCoronalImageSelected(Boolean coronalImageSelected) {
        this.coronalImageSelected = coronalImageSelected;
    }

    public Boolean getSumerSelected() {
        return sumerSelected;
    }

    public void setSumerSelected(Boolean sumerSelected) {
        this.sumerSelected = sumerSelected;
    }

    public Boolean getSummarySelected() {
        return summarySelected;
    }

    public void setSummarySelected(Boolean summarySelected) {
        this.summarySelected = summarySelected;
    }

    public Boolean getSwanSelected() {
        return swanSelected;
    }

    public void setSwanSelected(Boolean swanSelected) {
        this.swanSelected = swanSelected;
    }

    public Boolean getSynopticSelected() {
        return synopticSelected;
    }

    public void setSynopticSelected(Boolean synopticSelected) {
        this.synopticSelected = synopticSelected;
    }

    /**
     * Telemetry is the first field declared but the third-from-last constructor parameter, so
     * match arguments by name, not by where the field sits.
     */
    public Boolean getTelemetrySelected() {
        return telemetrySelected;
    }

    public void setTelemetrySelected(Boolean telemetrySelected) {
        this.telemetrySelected = telemetrySelected;
    }

    public Boolean getUvcsSelected() {
        return uvcsSelected;
    }

    public void setUvcsSelected(Boolean uvcsSelected) {
        this.uvcsSelected = uvcsSelected;
    }

    /**
     * Virgo is the last of the twenty-three flags that populateTransferObject copies.
     */
    public Boolean getVirgoSelected() {
        return virgoSelected;
    }

    public void setVirgoSelected(Boolean virgoSelected) {
        this.virgoSelected = virgoSelected;
    }
}
