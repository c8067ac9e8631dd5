/*
 * Models a pointing TOI file name whose only extra field is a single frequency, which populate
 * sets by parsing the ident as an integer after the parent populate has run.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

public class TOIPtgFileItem extends TOIFileItem {
	
	
	/**
	 * generated serial version
	 */
	private static final long serialVersionUID = -8211426330486891132L;
	
	private Integer frequency;

	public TOIPtgFileItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	/* (non-Javadoc)
	 * @see esac.archive.pla.parser.filename.model.TOIFileItem#populate(java.util.List)
	 */
	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		// Integer.parseInt takes an optional sign and digits only, so ident 070 gives 70 and a
		// non-numeric ident throws NumberFormatException.
		this.setFrequency(Integer.parseInt(this.getIdent()));
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- TOIPtgFileItem--");
		buffer.append(super.toString());
		buffer.append("\ngetFrequency(): ").append(this.getFrequency());
		return buffer.toString();
	}
}
