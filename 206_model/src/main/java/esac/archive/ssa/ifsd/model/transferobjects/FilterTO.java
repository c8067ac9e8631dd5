/*
 * Carries boolean selection flags, one per data category, full-disk image source or instrument. It
 * is the filter argument that IQueryManagerSsa takes when counting or listing files pending
 * ingestion. Each flag starts as true, so a new instance selects everything and a caller switches
 * off only what it wants to exclude. No method relates one flag to another, so each setter changes
 * only its own field. Instances are Serializable with a fixed serialVersionUID, and all flags are
 * primitive booleans written by default serialization.
 */
package esac.archive.ssa.ifsd.model.transferobjects;

import java.io.Serializable;

/**
 * The class has only the implicit no-argument constructor, so the field initializers below are the
 * only place where defaults are set.
 */
public class FilterTO implements Serializable {
    /**
     * Serial Version Id
     */

    private static final long serialVersionUID = -6061286193890239648L;

    /*
     * Class fields
     */

    /*
     *      All services are enabled by default
     */
    private boolean telemetrySelected = true;
    /**
     * Because of the true initializer, a caller that never touches this flag gets it selected.
     * Changing a default here changes what such callers get.
     */
    private boolean ancillarySelected = true;
    /**
     * The four full-disk image flags are separate from the instrument flags with similar names
     * further down. For example, fullDiskSolarImageMdiSelected and mdiSelected are distinct
     * fields, and setting one leaves the other untouched.
     */
    private boolean fullDiskSolarImageMdiSelected = true;
    private boolean fullDiskSolarImageEitSelected = true;
    private boolean fullDiskSolarImageSwapSelected = true;
    /**
     * The All flag is stored apart from the three per-source full-disk flags. Setting it to false
     * does not clear them, and clearing all three does not change it.
     */
    private boolean fullDiskSolarImageAllSelected = true;
    private boolean coronalImageSelected = true;

    private boolean summarySelected = true;
    private boolean synopticSelected = true;
    private boolean calibrationSelected = true;
    private boolean planningSelected = true;
    private boolean bibliographicalSelected = true;
    private boolean cdsSelected = true;
    private boolean celiasSelected = true;
    private boolean costepSelected = true;
    private boolean eitSelected = true;
    private boolean erneSelected = true;
    private boolean golfSelected = true;
    private boolean lascoSelected = true;
    private boolean lyraSelected = true;
    private boolean mdiSelected = true;
    private boolean sumerSelected = true;
    private boolean swanSelected = true;
    private boolean swapSelected = true;
    private boolean uvcsSelected = true;
    private boolean virgoSelected = true;

    /**
     * Returns the primitive field, so the result is never null even though the matching setter
     * takes a Boolean.
     */
    public final boolean getAncillarySelected() {
        return ancillarySelected;
    }

    /**
     * Takes a Boolean but assigns it to a primitive field, so the argument is auto-unboxed. A null
     * argument throws NullPointerException before the field is written. The same holds for every
     * setter here that takes a Boolean.
     */
    public final void setAncillarySelected(Boolean inputAncillarySelected) {
        this.ancillarySelected = inputAncillarySelected;
    }

    public final boolean getBibliographicalSelected() {
        return bibliographicalSelected;
    }

    public final void setBibliographicalSelected(
            Boolean inputBibliographicalSelected) {
        this.bibliographicalSelected = inputBibliographicalSelected;
    }

    public final boolean getCalibrationSelected() {
        return calibrationSelected;
    }

    public final void setCalibrationSelected(Boolean inputCalibrationSelected) {
        this.calibrationSelected = inputCalibrationSelected;
    }

    public final boolean getCdsSelected() {
        return cdsSelected;
    }

    public final void setCdsSelected(Boolean inputCdsSelected) {
        this.cdsSelected = inputCdsSelected;
    }

    public final boolean getCeliasSelected() {
        return celiasSelected;
    }

    public final void setCeliasSelected(Boolean inputCeliasSelected) {
        this.celiasSelected = inputCeliasSelected;
    }

    public final boolean getCostepSelected() {
        return costepSelected;
    }

    public final void setCostepSelected(Boolean inputCostepSelected) {
        this.costepSelected = inputCostepSelected;
    }

    public final boolean getEitSelected() {
        return eitSelected;
    }

    public final void setEitSelected(Boolean inputEitSelected) {
        this.eitSelected = inputEitSelected;
    }

    public final boolean getErneSelected() {
        return erneSelected;
    }

    public final void setErneSelected(Boolean inputErneSelected) {
        this.erneSelected = inputErneSelected;
    }

    public final boolean getGolfSelected() {
        return golfSelected;
    }

    public final void setGolfSelected(Boolean inputGolfSelected) {
        this.golfSelected = inputGolfSelected;
    }

    public final boolean getLascoSelected() {
        return lascoSelected;
    }

    public final void setLascoSelected(Boolean inputLascoSelected) {
        this.lascoSelected = inputLascoSelected;
    }

    public final boolean getLyraSelected() {
        return lyraSelected;
    }

    public final void setLyraSelected(Boolean inputLyraSelected) {
        this.lyraSelected = inputLyraSelected;
    }

    public final boolean getMdiSelected() {
        return mdiSelected;
    }

    public final void setMdiSelected(Boolean inputMdiSelected) {
        this.mdiSelected = inputMdiSelected;
    }

    public final boolean getPlanningSelected() {
        return planningSelected;
    }

    public final void setPlanningSelected(Boolean inputPlanningSelected) {
        this.planningSelected = inputPlanningSelected;

    }
    
    /**
     * The full-disk flags use the is prefix and their setters take a primitive boolean, unlike the
     * get-prefixed flags around them, so null cannot be passed to these setters.
     */
    public final boolean isFullDiskSolarImageMdiSelected() {
        return fullDiskSolarImageMdiSelected;
    }

    public final void setFullDiskSolarImageMdiSelected(
            boolean fullDiskSolarImageMdiSelected) {
        this.fullDiskSolarImageMdiSelected = fullDiskSolarImageMdiSelected;
    }

    public final boolean isFullDiskSolarImageEitSelected() {
        return fullDiskSolarImageEitSelected;
    }

    public final void setFullDiskSolarImageEitSelected(
            boolean fullDiskSolarImageEitSelected) {
        this.fullDiskSolarImageEitSelected = fullDiskSolarImageEitSelected;
    }

    public final boolean isFullDiskSolarImageSwapSelected() {
        return fullDiskSolarImageSwapSelected;
    }

    public final void setFullDiskSolarImageSwapSelected(
            boolean fullDiskSolarImageSwapSelected) {
        this.fullDiskSolarImageSwapSelected = fullDiskSolarImageSwapSelected;
    }

    public final boolean isFullDiskSolarImageAllSelected() {
        return fullDiskSolarImageAllSelected;
    }

    public final void setFullDiskSolarImageAllSelected(
            boolean fullDiskSolarImageAllSelected) {
        this.fullDiskSolarImageAllSelected = fullDiskSolarImageAllSelected;
    }

    public final boolean getCoronalImageSelected() {        
        return coronalImageSelected;
    }

    public final void setCoronalImageSelected(Boolean inputCoronalImageSelected) {
        this.coronalImageSelected = inputCoronalImageSelected;

    }

    public final boolean getSumerSelected() {
        return sumerSelected;
    }

    public final void setSumerSelected(Boolean inputSumerSelected) {
        this.sumerSelected = inputSumerSelected;
    }

    public final boolean getSummarySelected() {
        return summarySelected;
    }

    public final void setSummarySelected(Boolean inputSummarySelected) {
        this.summarySelected = inputSummarySelected;
    }

    public final boolean getSwanSelected() {
        return swanSelected;
    }

    public final void setSwanSelected(Boolean inputSwanSelected) {
        this.swanSelected = inputSwanSelected;
    }

    public final boolean getSwapSelected() {
        return swapSelected;
    }

    public final void setSwapSelected(Boolean inputSwapSelected) {
        this.swapSelected = inputSwapSelected;
    }

    public final boolean getSynopticSelected() {
        return synopticSelected;
    }

    public final void setSynopticSelected(Boolean inputSynopticSelected) {
        this.synopticSelected = inputSynopticSelected;
    }

    public final boolean getTelemetrySelected() {
        return telemetrySelected;
    }

    /**
     * Example: new FilterTO() followed by setTelemetrySelected(false) leaves only telemetry off.
     * getTelemetrySelected() then returns false, while getAncillarySelected() and every other
     * getter still return true.
     */
    public final void setTelemetrySelected(Boolean inputTelemetrySelected) {
        this.telemetrySelected = inputTelemetrySelected;
    }


    public final boolean getUvcsSelected() {
        return uvcsSelected;
    }

    public final void setUvcsSelected(Boolean inputUvcsSelected) {
        this.uvcsSelected = inputUvcsSelected;
    }

    public final boolean getVirgoSelected() {
        return virgoSelected;
    }

    /**
     * Nothing in the class lists the flags, so adding a flag needs a field with its default, a
     * getter and a setter following this same pattern.
     */
    public final void setVirgoSelected(Boolean inputVirgoSelected) {
        this.virgoSelected = inputVirgoSelected;
    }


}
