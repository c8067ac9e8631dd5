package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Operational file whose extra ident carries a creation date and a serial number joined by a dash.
 */
public class LevLofOperationalFileItem extends OperationalFileItem{
	
	
	/**
	 * Generated serial version 
	 */
	private static final long serialVersionUID = 5695694773181627377L;

	/**
	 * Creation date 
	 */
	private String creationDate;
	
	/**
	 * Serial number which differentiates different operational File
	 * created on the same day - if and only if for a olf/lof separated
	 * by "-"
	 */
	private String serialNumber;

	/**
	 * Builds a operational file item, with additional Lev2 and Lev3 items. 
	 * 
	 * @param fileName The file name 
	 * @param dataType The data type 
	 * @param groups The group built by the parser
	 */
	public LevLofOperationalFileItem(String fileName, PlaIngestDataType dataType, List<String> groups){
		super(fileName, dataType, groups);
	}

	/**
	 * Provides the creation date extracted from the file name
	 * 
	 * @return the creationDate
	 */
	public String getCreationDate() {
		return creationDate;
	}

	/**
	 * Sets the creation date of the file
	 * 
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * Provides the serial number
	 * 
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * Set the serial number
	 * 
	 * @param serialNumber new value
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);
		/** Item 2 only  */
		String[] items = getExtraident().split("-");
		if(items==null || items.length<2)
			throw new IllegalStateException("Invalid name for "+getFileName()+"; expected ExtraIdent: <yyyymmdd>-<dddd> and found "+getExtraident());
		setCreationDate(items[0]);
		setSerialNumber(items[1]);
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- LevOperationalFileItem--");
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());		
		buffer.append("\ngetCreationDate(): ").append(getCreationDate());
		buffer.append("\ngetOpFileType(): ").append(getOpFileType());		
		buffer.append("\ngetSerialNumber(): ").append(getSerialNumber());		
		return buffer.toString();
	}
}
