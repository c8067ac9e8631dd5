package esac.archive.ssa.simport.service.util;

import java.io.Serializable;

/**
 * Holds one Boolean flag per data category or instrument for choosing which files to import. Every
 * flag defaults to TRUE, so a default instance selects everything.
 */
@Deprecated
public class FileSelectionFilter implements Serializable {

	private static final long serialVersionUID = -389193782176282146L;

	/**
	 * Defines which telemetry data files should be imported
	 */
	private Boolean telemetrySelected = Boolean.TRUE;

	/**
	 * Defines which ancillary data files should be imported
	 */
	private Boolean ancillarySelected = Boolean.TRUE;
	/**
	 * Flags are boxed Booleans, so setters and the full constructor accept null. Callers unboxing
	 * a getter result must allow for that.
	 */
	private Boolean fullDiskSolarImageAllSelected = Boolean.TRUE;
	
	private Boolean fullDiskSolarImageEitSelected = Boolean.TRUE;
	private Boolean fullDiskSolarImageMdiSelected = Boolean.TRUE;

	private Boolean coronalImageSelected = Boolean.TRUE;
	private Boolean summarySelected = Boolean.TRUE;
	private Boolean synopticSelected = Boolean.TRUE;
	private Boolean calibrationSelected = Boolean.TRUE;
	private Boolean planningSelected = Boolean.TRUE;
	private Boolean bibliographicalSelected = Boolean.TRUE;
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
	 * Default Constructor.
	 * 
	 */
	public FileSelectionFilter() {
		// Keeps every flag at its TRUE default.
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param ancillarySelected
	 * @param bibliographicalSelected
	 * @param calibrationSelected
	 * @param cdsSelected
	 * @param celiasSelected
	 * @param coronalImageSelected
	 * @param costepSelected
	 * @param eitSelected
	 * @param erneSelected
	 * @param fullDiskSolarImageAllSelected
	 * @param fullDiskSolarImageEitSelected
	 * @param fullDiskSolarImageMdiSelected
	 * @param golfSelected
	 * @param lascoSelected
	 * @param mdiSelected
	 * @param planningSelected
	 * @param sumerSelected
	 * @param summarySelected
	 * @param swanSelected
	 * @param synopticSelected
	 * @param telemetrySelected
	 * @param uvcsSelected
	 * @param virgoSelected
	 */
	public FileSelectionFilter(Boolean ancillarySelected,
			Boolean bibliographicalSelected, Boolean calibrationSelected,
			Boolean cdsSelected, Boolean celiasSelected,
			Boolean coronalImageSelected, Boolean costepSelected,
			Boolean eitSelected, Boolean erneSelected,
			Boolean fullDiskSolarImageAllSelected,
			Boolean fullDiskSolarImageEitSelected,
			Boolean fullDiskSolarImageMdiSelected, Boolean golfSelected,
			Boolean lascoSelected, Boolean mdiSelected,
			Boolean planningSelected, Boolean sumerSelected,
			Boolean summarySelected, Boolean swanSelected,
			Boolean synopticSelected, Boolean telemetrySelected,
			Boolean uvcsSelected, Boolean virgoSelected) {
		// Parameters are in alphabetical order, not field order; all 23 are Booleans, so a swapped
		// argument still compiles.
		super();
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
	 * @return the ancillarySelected
	 */
	public Boolean getAncillarySelected() {
		return ancillarySelected;
	}

	/**
	 * @param ancillarySelected
	 *            the ancillarySelected to set
	 */
	public void setAncillarySelected(Boolean ancillarySelected) {
		this.ancillarySelected = ancillarySelected;
	}

	/**
	 * @return the bibliographicalSelected
	 */
	public Boolean getBibliographicalSelected() {
		return bibliographicalSelected;
	}

	/**
	 * @param bibliographicalSelected
	 *            the bibliographicalSelected to set
	 */
	public void setBibliographicalSelected(Boolean bibliographicalSelected) {
		this.bibliographicalSelected = bibliographicalSelected;
	}

	/**
	 * @return the calibrationSelected
	 */
	public Boolean getCalibrationSelected() {
		return calibrationSelected;
	}

	/**
	 * @param calibrationSelected
	 *            the calibrationSelected to set
	 */
	public void setCalibrationSelected(Boolean calibrationSelected) {
		this.calibrationSelected = calibrationSelected;
	}

	/**
	 * @return the cdsSelected
	 */
	public Boolean getCdsSelected() {
		return cdsSelected;
	}

	/**
	 * @param cdsSelected
	 *            the cdsSelected to set
	 */
	public void setCdsSelected(Boolean cdsSelected) {
		this.cdsSelected = cdsSelected;
	}

	/**
	 * @return the celiasSelected
	 */
	public Boolean getCeliasSelected() {
		return celiasSelected;
	}

	/**
	 * @param celiasSelected
	 *            the celiasSelected to set
	 */
	public void setCeliasSelected(Boolean celiasSelected) {
		this.celiasSelected = celiasSelected;
	}

	/**
	 * @return the costepSelected
	 */
	public Boolean getCostepSelected() {
		return costepSelected;
	}

	/**
	 * @param costepSelected
	 *            the costepSelected to set
	 */
	public void setCostepSelected(Boolean costepSelected) {
		this.costepSelected = costepSelected;
	}

	/**
	 * @return the eitSelected
	 */
	public Boolean getEitSelected() {
		return eitSelected;
	}

	/**
	 * @param eitSelected
	 *            the eitSelected to set
	 */
	public void setEitSelected(Boolean eitSelected) {
		this.eitSelected = eitSelected;
	}

	/**
	 * @return the erneSelected
	 */
	public Boolean getErneSelected() {
		return erneSelected;
	}

	/**
	 * @param erneSelected
	 *            the erneSelected to set
	 */
	public void setErneSelected(Boolean erneSelected) {
		this.erneSelected = erneSelected;
	}

	/**
	 * @return the golfSelected
	 */
	public Boolean getGolfSelected() {
		return golfSelected;
	}

	/**
	 * @param golfSelected
	 *            the golfSelected to set
	 */
	public void setGolfSelected(Boolean golfSelected) {
		this.golfSelected = golfSelected;
	}

	/**
	 * @return the lascoSelected
	 */
	public Boolean getLascoSelected() {
		return lascoSelected;
	}

	/**
	 * @param lascoSelected
	 *            the lascoSelected to set
	 */
	public void setLascoSelected(Boolean lascoSelected) {
		this.lascoSelected = lascoSelected;
	}

	/**
	 * @return the mdiSelected
	 */
	public Boolean getMdiSelected() {
		return mdiSelected;
	}

	/**
	 * @param mdiSelected
	 *            the mdiSelected to set
	 */
	public void setMdiSelected(Boolean mdiSelected) {
		this.mdiSelected = mdiSelected;
	}

	/**
	 * @return the planningSelected
	 */
	public Boolean getPlanningSelected() {
		return planningSelected;
	}

	/**
	 * @param planningSelected
	 *            the planningSelected to set
	 */
	public void setPlanningSelected(Boolean planningSelected) {
		this.planningSelected = planningSelected;
	}

	/**
	 * @return the fullDiskSolarImageAllSelected
	 */
	public final Boolean getFullDiskSolarImageAllSelected() {
		return fullDiskSolarImageAllSelected;
	}

	/**
	 * @param fullDiskSolarImageAllSelected
	 *            the fullDiskSolarImageAllSelected to set
	 */
	public final void setFullDiskSolarImageAllSelected(
			Boolean fullDiskSolarImageAllSelected) {
		this.fullDiskSolarImageAllSelected = fullDiskSolarImageAllSelected;
	}

	/**
	 * @return the fullDiskSolarImageEitSelected
	 */
	public final Boolean getFullDiskSolarImageEitSelected() {
		return fullDiskSolarImageEitSelected;
	}

	/**
	 * @param fullDiskSolarImageEitSelected
	 *            the fullDiskSolarImageEitSelected to set
	 */
	public final void setFullDiskSolarImageEitSelected(
			Boolean fullDiskSolarImageEitSelected) {
		this.fullDiskSolarImageEitSelected = fullDiskSolarImageEitSelected;
	}

	/**
	 * @return the fullDiskSolarImageMdiSelected
	 */
	public final Boolean getFullDiskSolarImageMdiSelected() {
		return fullDiskSolarImageMdiSelected;
	}

	/**
	 * @param fullDiskSolarImageMdiSelected
	 *            the fullDiskSolarImageMdiSelected to set
	 */
	public final void setFullDiskSolarImageMdiSelected(
			Boolean fullDiskSolarImageMdiSelected) {
		this.fullDiskSolarImageMdiSelected = fullDiskSolarImageMdiSelected;
	}

	/**
	 * @return the coronalImageSelected
	 */
	public Boolean getCoronalImageSelected() {
		return coronalImageSelected;
	}

	/**
	 * @param coronalImageSelected
	 *            the coronalImageSelected to set
	 */
	public void setCoronalImageSelected(Boolean coronalImageSelected) {
		this.coronalImageSelected = coronalImageSelected;
	}

	/**
	 * @return the sumerSelected
	 */
	public Boolean getSumerSelected() {
		return sumerSelected;
	}

	/**
	 * @param sumerSelected
	 *            the sumerSelected to set
	 */
	public void setSumerSelected(Boolean sumerSelected) {
		this.sumerSelected = sumerSelected;
	}

	/**
	 * @return the summarySelected
	 */
	public Boolean getSummarySelected() {
		return summarySelected;
	}

	/**
	 * @param summarySelected
	 *            the summarySelected to set
	 */
	public void setSummarySelected(Boolean summarySelected) {
		this.summarySelected = summarySelected;
	}

	/**
	 * @return the swanSelected
	 */
	public Boolean getSwanSelected() {
		return swanSelected;
	}

	/**
	 * @param swanSelected
	 *            the swanSelected to set
	 */
	public void setSwanSelected(Boolean swanSelected) {
		this.swanSelected = swanSelected;
	}

	/**
	 * @return the synopticSelected
	 */
	public Boolean getSynopticSelected() {
		return synopticSelected;
	}

	/**
	 * @param synopticSelected
	 *            the synopticSelected to set
	 */
	public void setSynopticSelected(Boolean synopticSelected) {
		this.synopticSelected = synopticSelected;
	}

	/**
	 * @return the telemetrySelected
	 */
	public Boolean getTelemetrySelected() {
		return telemetrySelected;
	}

	/**
	 * @param telemetrySelected
	 *            the telemetrySelected to set
	 */
	public void setTelemetrySelected(Boolean telemetrySelected) {
		this.telemetrySelected = telemetrySelected;
	}

	/**
	 * @return the uvcsSelected
	 */
	public Boolean getUvcsSelected() {
		return uvcsSelected;
	}

	/**
	 * @param uvcsSelected
	 *            the uvcsSelected to set
	 */
	public void setUvcsSelected(Boolean uvcsSelected) {
		this.uvcsSelected = uvcsSelected;
	}

	/**
	 * @return the virgoSelected
	 */
	public Boolean getVirgoSelected() {
		return virgoSelected;
	}

	/**
	 * @param virgoSelected
	 *            the virgoSelected to set
	 */
	public void setVirgoSelected(Boolean virgoSelected) {
		this.virgoSelected = virgoSelected;
	}

}
