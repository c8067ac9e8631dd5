package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a postcards (postage stamps) file of a source list.
 */
public class SourceListPostcardsItem extends PlaItem {

	/**
	 * A fixed value keeps serialized items readable after this class is recompiled.
	 */
	private static final long serialVersionUID = 4470125528919734117L;

	/**
	 * Source list associated	 
	 */
	private String sourceListAssociated;
	
    /**
     * Constructor 
     * 
     * @param fileName
     */
    public SourceListPostcardsItem(String fileName, List<String> groups) {
        // The groups are passed on to PlaItem; this class itself never reads them.
        super(fileName, groups);
    }

	/**
	 * This value is set by populate from the file name, up to the first "_postage". A name without
	 * "_postage" makes indexOf return -1, and substring then throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getSourceListAssociated() {
		return sourceListAssociated;
	}

	public void setSourceListAssociated(String sourceListAssociated) {
		this.sourceListAssociated = sourceListAssociated;
	}

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.PlaItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {        
        // The source list name is the file name up to "_postage", so "cat_postage_stamps.tar"
        // gives "cat".
        setSourceListAssociated(this.getFileName().substring(0, this.getFileName().indexOf("_postage")));
    }
    
    /**
     * The groups are ignored, so the parser's captures do not affect this item.
     */
    public String toString() {
        // Only the derived source list name and the file extension are shown here.
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- SourceListPostcardsItem--");
        buffer.append("\ngetSourceListAssociated(): ").append(this.getSourceListAssociated());
        buffer.append("\ngetFileNameExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }

}
