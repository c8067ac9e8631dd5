package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

/**
 * Information Object for simulated maps.
 */
public class SimulatedMapItem extends PlaItem {

	private static final long serialVersionUID = -6835133000271019673L;

	/**
	 * Enum with the list of possible supported simulated map types.
	 */
	public static enum SimMapType {
		FREQUENCY_MAP, CMB, NOISE, FOREGROUND, SKY,
	};
	
	/**
	 * Simulated map type (e.g. frequency, CMB, noise...)
	 * Valid values:
	 * {@link SimMapType#FREQUENCY_MAP} 
	 * {@link SimMapType#CMB}
	 * {@link SimMapType#FOREGROUND}
	 * {@link SimMapType#NOISE}
	 * {@link SimMapType#SKY}
	 */
	private SimMapType simMapType;

	/**
	 * The frequency associated to this simulated map
	 */
	private String frequency;

	/**
	 * Monte Carlo realization number of the simulated map.
	 * This attribute is optional. 
	 */
	private String mcRealization;

	/**
	 * Full mission, half or survey for the simulated map.
	 * Optional, obtained from the coverage.
	 */
	private String period;

	/**
	 * Foreground component, set for {@link SimMapType#FOREGROUND} maps.
	 */
	private String component;

	/**
	 * Type of a CMB related map, only allowed for {@link SimMapType#CMB}.
	 */
	private String cmbType;
	
	
	private String fiducialType;

	private String simMapVersion;
	
	public SimulatedMapItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType,
			List<String> groups) {
		super(fileName, dataType, groups);
	}

	/**
	 * @return the simMapType
	 */
	public SimMapType getSimMapType() {
		return simMapType;
	}

	/**
	 * @param simMapType
	 *            the simMapType to set
	 */
	public void setSimMapType(SimMapType simMapType) {
		this.simMapType = simMapType;
	}

	/**
	 * @return the frequency
	 */
	public String getFrequency() {
		return frequency;
	}

	/**
	 * @param frequency
	 *            the frequency to set
	 */
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	/**
	 * @return the mcRealization
	 */
	public String getMcRealization() {
		return mcRealization;
	}

	/**
	 * @param mcRealization
	 *            the mcRealization to set
	 */
	public void setMcRealization(String mcRealization) {
		this.mcRealization = mcRealization;
	}

	/**
	 * @return the period
	 */
	public String getPeriod() {
		return period;
	}

	/**
	 * @param period
	 *            the period to set
	 */
	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * @return the component
	 */
	public String getComponent() {
		return component;
	}

	/**
	 * @param component
	 *            the component to set
	 */
	public void setComponent(String component) {
		this.component = component;
	}

	/**
	 * @return the cmbType
	 */
	public String getCmbType() {
		return cmbType;
	}

	/**
	 * @param cmbType
	 *            the cmbType to set
	 */
	public void setCmbType(String cmbType) {
		this.cmbType = cmbType;
	}

	/**
	 * @return the simMapVersion
	 */
	public String getSimMapVersion() {
		return simMapVersion;
	}

	/**
	 * @param simMapVersion
	 *            the simMapVersion to set
	 */
	public void setSimMapVersion(String simMapVersion) {
		this.simMapVersion = simMapVersion;
	}

	/**
	 * @return the fiducialType
	 */
	public String getFiducialType() {
		return fiducialType;
	}

	/**
	 * @param fiducialType the fiducialType to set
	 */
	public void setFiducialType(String fiducialType) {
		this.fiducialType = fiducialType;
	}

	public void populate(List<String> groups) {
		super.populate(groups);

		// process ident
		processIdent();
		
		// process the extra ident
		processExtraIdent();
		
		// Process the coverage
		processCoverage();
	}

	/**
	 * Process the ident:
	 * <ul>
	 * <li>frequency</li>
	 * <li>foreground type</li>
	 * <li>Noise type</li>
	 * <li>CMB type</li>
	 * <li>Sky type</li>
	 * </ul>
	 */
	private void processIdent() {
		// Exactly three digits, e.g. "143", is a frequency map; anything not matched by the
		// keywords below is treated as a foreground component.
		if (getIdent().matches("\\d{3}")) {
			setFrequency(getIdent());
			setSimMapType(SimMapType.FREQUENCY_MAP);
		} else {
			// component
			if (getIdent().equalsIgnoreCase(
					"noise")) {
				setSimMapType(SimMapType.NOISE);
			} else if (getIdent().equalsIgnoreCase(
					"cmb")) {
				setSimMapType(SimMapType.CMB);
			} else if (getIdent().equalsIgnoreCase(
					"sky")) { // SKY
				setSimMapType(SimMapType.SKY);
			} else {
				setSimMapType(SimMapType.FOREGROUND);
				setComponent(getIdent());
			}
		}
	}
	
	/**
	 * Process the extra ident.
	 */
	private void processExtraIdent() {
		
		// The extra ident is optional, so the CMB, fiducial, version, frequency and realization
		// fields stay null without it.
		if (getExtraident() == null) {
			return;
		}
		
		List<String> matchGroups = null;
		try {
			matchGroups = PlaParserUtils.performMatch(
					PlaFileNamingConstants.SIM_MAP_EXTRA_IDENT, getExtraident());
		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}

		// At least four groups are checked, but index 4 is read below as well.
		if ((matchGroups == null) || (matchGroups.size() < 4)) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}
		
		if (matchGroups.get(0) != null) {
			// version
			setSimMapVersion(matchGroups.get(0));
		}
		
		// A CMB type is accepted only when the ident gave a CMB map.
		if (matchGroups.get(1) != null) {
			if (!SimMapType.CMB.equals(getSimMapType())) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			setCmbType(matchGroups.get(1));
		}
		
		// A fiducial type is accepted only for SKY maps.
		if (matchGroups.get(2) != null) {
			if (!SimMapType.SKY.equals(getSimMapType())) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			setFiducialType(matchGroups.get(2));
		}

		// Frequency maps already take their frequency from the ident, so a second frequency in the
		// extra ident is rejected. Other map types get their frequency here.
		if (matchGroups.get(3) != null) {
			if (SimMapType.FREQUENCY_MAP.equals(getSimMapType())) {
				throw new IllegalStateException("Invalid name for " + getFileName());
			}
			setFrequency(matchGroups.get(3));
		}
		
		if (matchGroups.get(4) != null) {
			setMcRealization(matchGroups.get(4));
		}
	}
	
	/**
	 * Process the coverage
	 */
	private void processCoverage() {
		
		// Coverage is optional; the period stays null when it is missing.
		if (getCoverage() == null) {
			return;
		}
		
		List<String> matchGroupsRingHalf = null;
		try {
			matchGroupsRingHalf = PlaParserUtils.performMatch(
					PlaFileNamingConstants.FREQ_MAP_COVERAGE, getCoverage());
		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}

		// Two groups are required, but only the first one is used as the period.
		if ((matchGroupsRingHalf == null) || (matchGroupsRingHalf.size() < 2)) {
			throw new IllegalStateException("Invalid name for " + getFileName());
		}
		
		setPeriod(matchGroupsRingHalf.get(0));		
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("\n-- SimulatedMapItem--");
		buffer.append("\ngetSimMapType(): ").append(getSimMapType());
		buffer.append("\ngetFrequency(): ").append(getFrequency());
		buffer.append("\ngetMcRealization(): ").append(getMcRealization());
		buffer.append("\ngetCmbType(): ").append(getCmbType());
		buffer.append("\ngetComponent(): ").append(getComponent());
		buffer.append("\ngetPeriod(): ").append(getPeriod());
		buffer.append("\ngetSimMapVersion(): ").append(getSimMapVersion());
		return buffer.toString();
	}
}
