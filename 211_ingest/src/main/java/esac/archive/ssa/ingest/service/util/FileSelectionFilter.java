/*
 * Holds a fixed set of separate on/off selection flags, each kept in its own Boolean field and
 * read or written only through its own getter and setter. Every flag starts as TRUE, so a new
 * filter selects everything until a caller turns flags off. The class has no other state and does
 * no checks between flags. It implements Serializable, so whole filter instances can go through
 * Java serialization.
 */
package esac.archive.ssa.ingest.service.util;

import java.io.Serializable;

public class FileSelectionFilter implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes filters serialized before the
	 * change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -762115650948422035L;

	/**
	 * Each flag is a Boolean wrapper rather than a primitive, so it holds null if a setter is
	 * given null; code that unboxes such a flag into a boolean then throws NullPointerException.
	 */
	private Boolean telemetrySelected = Boolean.TRUE;
	private Boolean ancillarySelected = Boolean.TRUE;
	/**
	 * The All flag and the three full-disk flags after it are stored separately and nothing here
	 * ties them together, so setting the All flag to FALSE leaves the other three unchanged.
	 */
	private Boolean fullDiskSolarImageAllSelected = Boolean.TRUE;
	private Boolean fullDiskSolarImageEitSelected = Boolean.TRUE;
	private Boolean fullDiskSolarImageMdiSelected = Boolean.TRUE;
	private Boolean fullDiskSolarImageSwapSelected = Boolean.TRUE;
	private Boolean coronalImageSelected = Boolean.TRUE;
	private Boolean summarySelected = Boolean.TRUE;
	private Boolean synopticSelected = Boolean.TRUE;
	private Boolean calibrationSelected = Boolean.TRUE;
	private Boolean planningSelected = Boolean.TRUE;
	private Boolean bibliographicalSelected = Boolean.TRUE;
	/**
	 * The flags from cds onward also default to TRUE; a filter with every flag set to FALSE is
	 * accepted, since no rule here requires any flag to stay selected.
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
	private Boolean swapSelected = Boolean.TRUE;
	private Boolean uvcsSelected = Boolean.TRUE;
	private Boolean virgoSelected = Boolean.TRUE;

	/**
	 * Getters return the stored reference unchanged and setters overwrite it without validation,
	 * so the filter's state is exactly the last values set.
	 */
	public Boolean getAncillarySelected() {
		return ancillarySelected;
	}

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
	 * These four full-disk accessors are final, so a subclass can override the other getters and
	 * setters but not these.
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

	public final Boolean getFullDiskSolarImageSwapSelected() {
		return fullDiskSolarImageSwapSelected;
	}

	public final void setFullDiskSolarImageSwapSelected(Boolean fullDiskSolarImageSwapSelected) {
		this.fullDiskSolarImageSwapSelected = fullDiskSolarImageSwapSelected;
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

	public Boolean getSwapSelected() {
		return swapSelected;
	}

	public void setSwapSelected(Boolean swapSelected) {
		this.swapSelected = swapSelected;
	}

	public Boolean getSynopticSelected() {
		return synopticSelected;
	}

	public void setSynopticSelected(Boolean synopticSelected) {
		this.synopticSelected = synopticSelected;
	}

	public Boolean getTelemetrySelected() {
		return telemetrySelected;
	}

	/**
	 * As with every setter here, passing null does not restore the TRUE default; the flag stays
	 * null until it is set again.
	 */
	public void setTelemetrySelected(Boolean telemetrySelected) {
		this.telemetrySelected = telemetrySelected;
	}

	public Boolean getUvcsSelected() {
		return uvcsSelected;
	}

	public void setUvcsSelected(Boolean uvcsSelected) {
		this.uvcsSelected = uvcsSelected;
	}

	public Boolean getVirgoSelected() {
		return virgoSelected;
	}

	public void setVirgoSelected(Boolean virgoSelected) {
		this.virgoSelected = virgoSelected;
	}
	
}
