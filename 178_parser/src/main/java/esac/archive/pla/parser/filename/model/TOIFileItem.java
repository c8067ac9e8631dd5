package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.Arrays;
import java.util.List;

/**
 * TOI information object.
 */
public class TOIFileItem extends PlaItem {

	private static final long serialVersionUID = -9191594915355428113L;

	protected static final List<Integer> HFI_FREQS = Arrays.asList(
			new Integer[] { 100, 143, 217, 353, 545, 857 });

	/**
	 * String representation of the Operational day of mission (od)
	 */
	private String odNumber;

	/**
	 * TOI type, obtained from the extra ident
	 */
	private String toiType;

	public TOIFileItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType,
			List<String> groups) {
		super(fileName, dataType, groups);
	}

	/**
	 * @return the odNumber
	 */
	public String getOdNumber() {
		return odNumber;
	}

	/**
	 * @param odNumber
	 *            the odNumber to set
	 */
	public void setOdNumber(String odNumber) {
		this.odNumber = odNumber;
	}

	/**
	 * @return the toiType
	 */
	public String getToiType() {
		return toiType;
	}

	/**
	 * @param toiType the toiType to set
	 */
	public void setToiType(String toiType) {
		this.toiType = toiType;
	}

	public void populate(List<String> groups) {
		super.populate(groups);
		// For TOI files the coverage is taken as the operational day string as-is, with no
		// validation.
		setOdNumber(getCoverage());
		// The TOI type is null when the file name has no extra ident.
		setToiType(getExtraident());
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- TOIFileItem--");
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		buffer.append("\ngetOdNumber(): ").append(getOdNumber());
		return buffer.toString();
	}
}
