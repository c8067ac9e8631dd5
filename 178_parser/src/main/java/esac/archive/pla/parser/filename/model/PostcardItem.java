package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.util.List;

/**
 * Object representing the PLA postcards meta data parsed from the file name.
 */

public class PostcardItem extends PlaItem{

	/**
	 * Generated serial version 
	 */
	private static final long serialVersionUID = -509622377092823984L;
	
	/**
	 * Indicates if the postcard is calibrated
	 */
	private Boolean isCalibrated;
	
	/**
	 * Item associated 
	 */
	private String itemAssociated;

	
	/**
	 * Builds a PLA postcard item. 
	 *  
	 * @param fileName	The file name
	 * @param dataType	The data type
	 * @param groups	The groups matched from the parser 
	 */
	public PostcardItem(String fileName,
			PlaIngestDataType dataType,
			List<String> groups){
		super(fileName, dataType, groups);
	}

	/**
	 * Provides if the  postcard is calibrated
	 * 
	 * @return
	 */
	public Boolean getIsCalibrated() {
		return isCalibrated;
	}

	/**
	 * Sets if the postcard is calibrated
	 * 
	 * @param isCalibrated
	 */
	public void setIsCalibrated(Boolean isCalibrated) {
		this.isCalibrated = isCalibrated;
	}

	/**
	 * Provides the ITEM2 ident, does not contain the extension
	 * 
	 * @return the itemAssociated
	 */
	public String getItemAssociated() {
		return itemAssociated;
	}

	/**
	 * Sets the ITEM informaton to be associated within this postcard
	 * 
	 * @param itemAssociated the itemAssociated to set
	 */
	public void setItemAssociated(String itemAssociated) {
		this.itemAssociated = itemAssociated;
	}

	/**
	 * Postcard has different matching than standard file names
	 * 
	 */
	@Override
	public void populate(List<String> groups) {
		// The first non-null group marks where the standard layout starts; indexOf finds that same
		// position because all earlier entries are null.
		for(String group:groups){
			if(group!=null){				
				// Needs 12 groups from that position on, or subList throws
				// IndexOutOfBoundsException. A null list throws NullPointerException on the loop.
				super.populate(groups.subList(groups.indexOf(group), groups.indexOf(group)+getNumberOfMatchedGroups()));
				break;
			}			
		}		
		// If every group is null the base parsing never runs, so the associated item is null and
		// calibrated is false.
		setItemAssociated(getFileNameWithoutExtension());
		// Calibrated only records whether a calibration group was present, not its value.
		setIsCalibrated(getCalibrated()!=null);
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("-- PostcardItem--");
		buffer.append("\n+++++Type: ").append(getDataType().getDataType());		
		buffer.append("\ngetItemAssociated(): ").append(getItemAssociated());
		buffer.append("\ngetIsCalibrated(): ").append(getIsCalibrated());
		return buffer.toString();
	}	
}
