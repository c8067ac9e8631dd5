package esac.archive.pla.parser.filename.model;

import esac.archive.pla.parser.filename.PlaFileNameParser;
import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.util.List;

/**
 * Object extracted from the file name of a postcard source.
 * Example postcard: 
 * {@code "maps/postcards/HFI_SourceSZ_143_R2.00-143.0-int"}
 *
 */
public class PostcardSourceItem extends PostcardItem {


	private static final long serialVersionUID = -509622377092823984L;

	/**
	 * Source list associated to the postcard (file name without
	 * the <code>.fits</code> extension).
	 */
	private String sourceListAssociated;

	/**
	 * 
	 * The parent catalogue which contains this item.
	 * Obtained from the underlying source list
	 * (see {@link #sourceListAssociated}).
	 *  
	 */
	private String parentCatalogue;
	
	public PostcardSourceItem(String fileName, PlaIngestionConstants.PlaIngestDataType dataType,
			List<String> groups) {
		super(fileName, dataType, groups);
	}
	
	/**
	 * @return the {@link #sourceListAssociated}
	 */
	public String getSourceListAssociated() {
		return sourceListAssociated;
	}


	/**
	 * @param sourceListAssociated the {@link #sourceListAssociated} to set
	 */
	public void setSourceListAssociated(String sourceListAssociated) {
		this.sourceListAssociated = sourceListAssociated;
	}


	/**
	 * @return the {@link #parentCatalogue}
	 */
	public String getParentCatalogue() {
		return parentCatalogue;
	}

	/**
	 * @param parentCatalogue the {@link #parentCatalogue} to set
	 */
	public void setParentCatalogue(String parentCatalogue) {
		this.parentCatalogue = parentCatalogue;
	}

	/* (non-Javadoc)
	 * @see esac.archive.pla.parser.filename.model.PostcardItem#populate(java.util.List)
	 */
	@Override
	public void populate(List<String> groups) {
		// The parser must return at least three groups: the source list name, the described item,
		// and a calibration marker.
		if ((groups == null) || (groups.size() < 3)) {
			throw new IllegalArgumentException(
					"Invalid name for [" + getFileName() + "], " +
					"expected  " + 3 + " groups from parser " + 
					"and found " +
					((groups == null) ? 0 : groups.size()));
		}

		// Obtain the source list associated to this Item
		setSourceListAssociated(groups.get(0));

		// Obtain the item description
		setItemAssociated(groups.get(1));

		// Obtain if the item is calibrated
        setIsCalibrated(groups.get(2) == null);
        
        // Set the parent catalogue
        this.setParentCatalogue(obtainParentCatalogue());

	}


	/**
	 * Obtain the parent catalogue.
	 * 
	 * @see #getParentCatalogue()
	 */
	private String obtainParentCatalogue() {
		// Parses the source list file name again on every call.
		return obtainSourceList().getParentCatalogue();
	}
	
	/**
	 * Parse the associated source list file name into a source list item.
	 */
	private SourceListItem obtainSourceList() {
		
		// The stored name has no extension, so ".fits" is appended before parsing, e.g.
		// "HFI_SourceSZ_143_R2.00" becomes "HFI_SourceSZ_143_R2.00.fits".
		String sourceListWithoutExtension = getSourceListAssociated();
		
		PlaItem plaItem = null;
		Exception e = null;
		
		try {
			plaItem =
					PlaFileNameParser
						.doParseFileName(sourceListWithoutExtension
								+ ".fits");

		} catch (Exception e1) {
			e = new IllegalStateException(
					"[getParentCatalogue] Error parsing the source list " +
			sourceListWithoutExtension);
		}
		
		// Any parse failure, a null result, a non source-list data type, or a result that is not a
		// SourceListItem all end in the same IllegalStateException.
		if ((e != null) || (plaItem == null) ||
				!plaItem.getDataType().equals(PlaIngestionConstants.PlaIngestDataType.SOURCE_LIST)
				|| (!(plaItem instanceof SourceListItem))) {
			
			throw new IllegalStateException(
					"[getParentCatalogue] Error parsing the source list " +
			sourceListWithoutExtension);
		}
		
		return (SourceListItem)plaItem;
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see esac.archive.pla.parser.filename.model.PlaItem#getReleaseNumber()
	 */
	@Override
	public String getReleaseNumber() {
		// The release comes from the associated source list, not from this file name, so it fails
		// if the source list name does not parse.
		return obtainSourceList().getReleaseNumber();
	}
	

	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("-- PostcardItem--");

		buffer.append("\n+++++Type: ").append(getDataType().getDataType());
		buffer.append("\ngetParentCatalogue(): ")
				.append(getParentCatalogue());
		buffer.append("\ngetSourceListAssociated(): ")
				.append(getSourceListAssociated());
		buffer.append("\nggetItemAssociated(): ")
				.append(getItemAssociated());
		buffer.append("\ngetIsCalibrated(): ")
				.append(getIsCalibrated());
		return buffer.toString();
	}
	
	
	

}
