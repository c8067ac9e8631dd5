package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaParserUtils;

import java.util.List;

public class ScanningBeamItem extends PlaItem {

	private static final long serialVersionUID = -8646060036342301544L;

	private Integer frequency;

	/**
	 * Detector corresponding to the scanning beam, obtained from
	 * the ident.
	 */
	private String detector;

	/**
	 * LFI beam type, obtained in lower case from {@link #getExtraident()};
	 * "N/A" when there is no extra ident.
	 */
	private String lfiBeamType;
	
	/**
	 * LFI beam representation, obtained from {@link #getExtension()}
	 * for LFI items; "N/A" otherwise.
	 */
	private String lfiRepresentation;
	
	public ScanningBeamItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType,
			List<String> groups) {
		super(fileName, dataType, groups);
	}

	/**
	 * @return the frequency
	 */
	public Integer getFrequency() {
		return frequency;
	}

	/**
	 * @param frequency
	 *            the frequency to set
	 */
	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	/**
	 * @return the detector
	 */
	public String getDetector() {
		return detector;
	}

	/**
	 * @param detector
	 *            the detector to set
	 */
	public void setDetector(String detector) {
		this.detector = detector;
	}

	/**
	 * @return the lfiBeamType
	 */
	public String getLfiBeamType() {
		return lfiBeamType;
	}

	/**
	 * @param lfiBeamType the lfiBeamType to set
	 */
	public void setLfiBeamType(String lfiBeamType) {
		this.lfiBeamType = lfiBeamType;
	}

	/**
	 * @return the lfiRepresentation
	 */
	public String getLfiRepresentation() {
		return lfiRepresentation;
	}

	/**
	 * @param lfiRepresentation the lfiRepresentation to set
	 */
	public void setLfiRepresentation(String lfiRepresentation) {
		this.lfiRepresentation = lfiRepresentation;
	}

	public void populate(List<String> groups) {
		super.populate(groups);

		// Process the ident
		List<String> matchGroups = null;
		try {
			// Any failure while matching the ident against the scanning beam pattern is reported
			// as an invalid file name.
			matchGroups = PlaParserUtils.performMatch(
					PlaFileNamingConstants.SCAN_BEAM_IDENT, getIdent());
		} catch (Exception e) {
			throw new IllegalStateException("Invalid name for "
					+ getFileName()); 
		}

		if ((matchGroups == null) || (matchGroups.size() < 2)) {
			throw new IllegalStateException("Invalid name for "
					+ getFileName());
		}

		// The first group must be numeric or parseInt throws NumberFormatException.
		setFrequency(Integer.parseInt(matchGroups.get(0)));
		// The detector comes from group 1 or, failing that, group 2; it stays null if both are
		// null. Reading group 2 needs a third group, which the size check above does not ensure.
		if (matchGroups.get(1) != null) {
			setDetector(matchGroups.get(1));
		} else {
			if (matchGroups.get(2) != null) {
				setDetector(matchGroups.get(2));
			}
		}

		
		// LFI type
		String lfiBeamType = (getExtraident() == null) ? 
				"N/A" : getExtraident().toLowerCase();
		setLfiBeamType(lfiBeamType);
		
		// LFI representation
		String lfiRepresentation = (getOrigin().equalsIgnoreCase(
				"LFI")) ? 
				getExtension() : "N/A";
		setLfiRepresentation(lfiRepresentation);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("-- ScanningBeamItem--");
		buffer.append(super.toString());

		buffer.append("\ngetFrequency(): ").append(getFrequency());
		buffer.append("\ngetDetector(): ").append(getDetector());
		buffer.append("\ngetLfiBeamType(): ").append(getLfiBeamType());
		buffer.append("\ngetLfiRepresentation(): ").append(getLfiRepresentation());
		return buffer.toString();
	}
}
