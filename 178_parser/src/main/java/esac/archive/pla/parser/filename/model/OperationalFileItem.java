package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Operational file item: ident holds the file type and coverage holds the OD number.
 */
public class OperationalFileItem extends PlaItem{
	
	
	/**
	 * Generated serial version 
	 */
	private static final long serialVersionUID = 5695694773181627377L;

	/**
	 * Odt number 
	 */
	private String odNumber;
	
	/**
	 * LFI|HFI Operational file type (olfh|lofh)
	 */
	private String opFileType;

	/**
	 * Builds a operational file item, with additional Lev2 and Lev3 items. 
	 * 
	 * @param fileName The file name 
	 * @param dataType The data type 
	 * @param groups The group built by the parser
	 */
	public OperationalFileItem(String fileName, PlaIngestDataType dataType, List<String> groups){
		super(fileName, dataType, groups);
	}

	/**
	 * Provides the current odt number
	 * 
	 * @return the odNumber
	 */
	public String getOdNumber() {
		return odNumber;
	}

	/**
	 * Sets the odt number
	 * 
	 * @param odNumber the odNumber to set
	 */
	public void setOdNumber(String odNumber) {
		this.odNumber = odNumber;
	}

	/**
	 * Provides the operational file type
	 * 
	 * @return the opFileType
	 */
	public String getOpFileType() {
		return opFileType;
	}

	/**
	 * Sets the operational file type
	 * 
	 * @param opFileType the opFileType to set
	 */
	public void setOpFileType(String opFileType) {
		this.opFileType = opFileType;
	}

	@Override
	public void populate(List<String> groups) {
		super.populate(groups);		
		
		//ITEM 2
		setOpFileType(getIdent().toUpperCase());//ITEM 2 operational file type e.g. olfh
		
		//ITEM 3
		setOdNumber(getCoverage());//ITEM 3 odnumber e.g. od270
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- OperationalFileItem--");
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());		
		buffer.append("\ngetOdNumber(): ").append(getOdNumber());
		buffer.append("\ngetOpFileType(): ").append(getOpFileType());		
		return buffer.toString();
	}
}
