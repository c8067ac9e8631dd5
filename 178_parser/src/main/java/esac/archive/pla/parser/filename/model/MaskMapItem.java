package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Object representing the ITEM 2 meta data parsed from the file name.
 */
public class MaskMapItem extends PlaItem{

	/**
	 * Generated serial version 
	 */
	private static final long serialVersionUID = 6597230561828830337L;

	/**
	 * Mask map type
	 */
	private String maskType;

	/**
	 * Builds a standard PLA Item 2 item, with the normal PLA items.
	 * 
	 * @param fileName The file name 
	 * @param dataType The data type
	 * @param groups		The matched groups
	 */
	public MaskMapItem(String fileName,
			PlaIngestDataType dataType,
			List<String> groups){
		super(fileName, dataType, groups);
	}

	/**
	 * Provides the mask type
	 * 
	 * @return the maskType
	 */
	public String getMaskType() {
		return maskType;
	}

	/**
	 * Sets the mask type
	 * 
	 * @param mask_type the maskType to set
	 */
	public void setMaskType(String mask_type) {
		this.maskType = mask_type;
	}


	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		// Mask type is the ident lower-cased; a null ident throws NullPointerException.
		setMaskType(getIdent().toLowerCase());

	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- MaskMapItem--");
		buffer.append(super.toString());
		buffer.append("\ngetMaskType(): ").append(getMaskType());
		return buffer.toString();
	}
}
