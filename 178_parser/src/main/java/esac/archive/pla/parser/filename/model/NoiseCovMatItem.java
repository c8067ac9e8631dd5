package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Object representing the ITEM 1 meta data parsed from the file name.
 */
public class NoiseCovMatItem extends PlaItem{

	/**
	 * Generated serial version 
	 */
	private static final long serialVersionUID = -6835133000271019673L;

	/**
	 * Frequency this item refers to
	 */
	private Integer frequency;

	/**
	 * Builds a standard PLA Item 1 item, with the normal PLA items.
	 * 
	 * @param fileName The file name 
	 * @param dataType The data type
	 * @param groups		The matched groups
	 */
	public NoiseCovMatItem(String fileName,
			PlaIngestDataType dataType,
			List<String> groups){
		super(fileName, dataType, groups);
	}

	/**
	 * Provides the frequency
	 * 
	 * @return the frequency
	 */
	public Integer getFrequency() {
		return frequency;
	}

	/**
	 * Sets the frequency this item refers to.
	 * 
	 * @param frequency the frequency to set
	 */
	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}


	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		// The ident must be purely numeric, e.g. "070" gives 70; otherwise NumberFormatException
		// stops construction.
		setFrequency(Integer.parseInt(getIdent()));
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- NoiseCovMatItem--");
		buffer.append(super.toString());
		buffer.append("\ngetFrequency(): ").append(getFrequency());
		return buffer.toString();
	}
}
