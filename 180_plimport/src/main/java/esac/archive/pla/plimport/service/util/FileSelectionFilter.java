package esac.archive.pla.plimport.service.util;

import java.io.Serializable;

/**
 * Serializable so it can be passed as an argument over RMI to ImportService.
 */
public class FileSelectionFilter implements Serializable {

	/**
	 * Change this only together with every client, or deserialization across RMI will fail.
	 */
	private static final long serialVersionUID = 23546567890956L;

	// 1st level
    private Boolean mapsSelected = Boolean.TRUE;
    private Boolean toisSelected = Boolean.TRUE;
    private Boolean powerspectraSelected = Boolean.TRUE;
    private Boolean auxiliarySelected = Boolean.TRUE;

    // 2nd level
    private Boolean frequencySelected = Boolean.TRUE;
    private Boolean detectorSelected = Boolean.TRUE;
    private Boolean componentSelected = Boolean.TRUE;
    private Boolean scienceSelected  = Boolean.TRUE;
    private Boolean hkSelected  = Boolean.TRUE;

	
	/**
	 * Leaves every flag at TRUE.
	 */
	public FileSelectionFilter(){
		
	}

	/**
	 * Stores the arguments as they are, nulls included, so a null flag stays null instead of
	 * falling back to TRUE.
	 */
	public FileSelectionFilter(
			Boolean mapsSelected,
		    Boolean toisSelected,
		    Boolean powerspectraSelected,
		    Boolean auxiliarySelected,
		    Boolean frequencySelected,
		    Boolean detectorSelected,
		    Boolean componentSelected,
		    Boolean scienceSelected,
		    Boolean hkSelected
			){
		this.mapsSelected = mapsSelected;
		this.toisSelected = toisSelected;
		this.powerspectraSelected = powerspectraSelected;
		this.auxiliarySelected = auxiliarySelected;
		this.frequencySelected = frequencySelected;
		this.detectorSelected = detectorSelected;
		this.componentSelected = componentSelected;
		this.scienceSelected = scienceSelected;
		this.hkSelected = hkSelected;
		
	}
	/**
	 * @return the mapsSelected
	 */
	public Boolean getMapsSelected() {
		return mapsSelected;
	}

	/**
	 * @param mapsSelected the mapsSelected to set
	 */
	public void setMapsSelected(Boolean mapsSelected) {
		this.mapsSelected = mapsSelected;
	}

	/**
	 * @return the toisSelected
	 */
	public Boolean getToisSelected() {
		return toisSelected;
	}

	/**
	 * @param toisSelected the toisSelected to set
	 */
	public void setToisSelected(Boolean toisSelected) {
		this.toisSelected = toisSelected;
	}

	/**
	 * @return the powerspectraSelected
	 */
	public Boolean getPowerspectraSelected() {
		return powerspectraSelected;
	}

	/**
	 * @param powerspectraSelected the powerspectraSelected to set
	 */
	public void setPowerspectraSelected(Boolean powerspectraSelected) {
		this.powerspectraSelected = powerspectraSelected;
	}

	/**
	 * @return the auxiliarySelected
	 */
	public Boolean getAuxiliarySelected() {
		return auxiliarySelected;
	}

	/**
	 * @param auxiliarySelected the auxiliarySelected to set
	 */
	public void setAuxiliarySelected(Boolean auxiliarySelected) {
		this.auxiliarySelected = auxiliarySelected;
	}

	/**
	 * @return the frequencySelected
	 */
	public Boolean getFrequencySelected() {
		return frequencySelected;
	}

	/**
	 * @param frequencySelected the frequencySelected to set
	 */
	public void setFrequencySelected(Boolean frequencySelected) {
		this.frequencySelected = frequencySelected;
	}

	/**
	 * @return the detectorSelected
	 */
	public Boolean getDetectorSelected() {
		return detectorSelected;
	}

	/**
	 * @param detectorSelected the detectorSelected to set
	 */
	public void setDetectorSelected(Boolean detectorSelected) {
		this.detectorSelected = detectorSelected;
	}

	/**
	 * @return the componentSelected
	 */
	public Boolean getComponentSelected() {
		return componentSelected;
	}

	/**
	 * @param componentSelected the componentSelected to set
	 */
	public void setComponentSelected(Boolean componentSelected) {
		this.componentSelected = componentSelected;
	}

	/**
	 * @return the scienceSelected
	 */
	public Boolean getScienceSelected() {
		return scienceSelected;
	}

	/**
	 * @param scienceSelected the scienceSelected to set
	 */
	public void setScienceSelected(Boolean scienceSelected) {
		this.scienceSelected = scienceSelected;
	}

	/**
	 * @return the hkSelected
	 */
	public Boolean getHkSelected() {
		return hkSelected;
	}

	/**
	 * @param hkSelected the hkSelected to set
	 */
	public void setHkSelected(Boolean hkSelected) {
		this.hkSelected = hkSelected;
	}


    
}
