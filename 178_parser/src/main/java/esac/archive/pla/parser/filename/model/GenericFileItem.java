package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Item for files whose name carries no parsed fields; only the file name and data type are set.
 */
public class GenericFileItem extends PlaItem{
	
	
	/**
	 * Generated serial version 
	 */
	private static final long serialVersionUID = -393374927510061151L;

	
	/**
	 * Builds a generic file item; no fields are parsed from the name.
	 * 
	 * @param fileName The file name 
	 * @param dataType The data type 
	 * @param groups The group built by the parser
	 */
	public GenericFileItem (String fileName,
			PlaIngestDataType dataType,
			List<String> groups){
		super(fileName, dataType, groups);
	}

	/**
	 * Does nothing
	 */
	@Override
	public void populate(List<String> groups) {
		//Does nothing
	}
	
	/**
	 * Release number is null
	 * 
	 * @return null
	 */
	@Override
	public String getReleaseNumber(){
		// Returns null regardless of the inherited field, since no version is ever parsed for this
		// item.
		return null;
	}
	
	/**
	 * Version number is null
	 * 
	 * @return null
	 */
	@Override
	public Integer getVersionNumber(){
		return null;
	}
	
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- GenericFileItem--");
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());			
		buffer.append("\ngetFileName(): ").append(getFileName());			
		return buffer.toString();
	}
}
