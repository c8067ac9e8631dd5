/*
 * Models a science TOI file name: populate runs the parent populate, marks the item as toiType
 * SCI, splits the extra ident into a science type and subtype, and reads a single frequency from
 * the ident.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

public class TOISciFileItem extends TOIFileItem {
	
	
	/**
	 * generated serial version
	 */
	private static final long serialVersionUID = -8211426330486891132L;
	
	private Integer frequency;
	private String sciType;
	private String sciSubType;
	

	public TOISciFileItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType, List<String> groups) {
		super(fileName, dataType, groups);
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}
	
	public String getSciType() {
		return sciType;
	}

	public void setSciType(String sciType) {
		this.sciType = sciType;
	}

	public String getSciSubType() {
		return sciSubType;
	}

	public void setSciSubType(String sciSubType) {
		this.sciSubType = sciSubType;
	}

	/* (non-Javadoc)
	 * @see esac.archive.pla.parser.filename.model.TOIFileItem#populate(java.util.List)
	 */
	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		this.setToiType("SCI");
		// Splits at the first hyphen only: extraident a-b-c gives sciType a and sciSubType b-c, a
		// trailing hyphen gives an empty subtype, and no hyphen leaves the subtype null; a null
		// extraident throws NullPointerException here.
		int hyphenIndex = this.getExtraident().indexOf("-");
		this.setSciType(hyphenIndex < 0 ? this.getExtraident(): this.getExtraident().substring(0, hyphenIndex));
		this.setSciSubType(hyphenIndex < 0 ? null: this.getExtraident().substring(hyphenIndex + 1));
		// A non-numeric ident throws NumberFormatException.
		this.setFrequency(Integer.parseInt(this.getIdent()));
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- TOISciFileItem--");
		buffer.append(super.toString());
		buffer.append("\ngetFrequency(): ").append(this.getFrequency());
		buffer.append("\ngetSciType(): ").append(this.getSciType());
		buffer.append("\ngetSciSubType(): ").append(this.getSciSubType());
		return buffer.toString();
	}
}
