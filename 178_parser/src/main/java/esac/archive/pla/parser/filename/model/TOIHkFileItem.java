/*
 * Adds a housekeeping type to a TOI item. populate lets the TOI parent fill its fields first and
 * then copies the ident into hkType; toString appends that value after the parent's text.
 */
package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

public class TOIHkFileItem extends TOIFileItem {

	private static final long serialVersionUID = -8864572546758098500L;

	/**
	 * Housekeeping type, obtained from the ident.
	 */
	private String hkType;
	
	public TOIHkFileItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType,
			List<String> groups) {
		super(fileName, dataType, groups);
	}

	/**
	 * @return the {@link #hkType}
	 */
	public String getHkType() {
		return hkType;
	}

	/**
	 * @param hkType the {@link #hkType} to set
	 */
	public void setHkType(String hkType) {
		this.hkType = hkType;
	}
	
	public void populate(List<String> groups) {
		// The parent populate also sets the OD number from the coverage and the TOI type from the
		// extra ident.
		super.populate(groups);
		setHkType(getIdent());
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- TOIHkFileItem--");
		buffer.append(super.toString());
		buffer.append("\ngetHkType(): ").append(getHkType());
		return buffer.toString();
	}

}
