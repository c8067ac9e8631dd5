package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a notepad file with additional information
 * (one comment per source) related to a source list.
 */
public class SourceListNoteItem extends PlaItem {

	/**
	 * A fixed value keeps serialized items readable after this class is recompiled.
	 */
	private static final long serialVersionUID = -6172391284458102113L;

	/**
	 * Source list associated
	 */
	private String sourceListAssociated;
    
    /**
     * Constructor 
     * 
     * @param fileName
     */
    public SourceListNoteItem(String fileName, List<String> groups) {
        // The groups are passed on to PlaItem; this class itself never reads them.
        super(fileName, groups);
    }

	/**
	 * This value is set by populate from the file name, up to the first "_notes". So
	 * "a_notes_b_notes.txt" gives "a". A name without "_notes" makes indexOf return -1, and
	 * substring then throws StringIndexOutOfBoundsException.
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
        // The source list name is the file name up to "_notes", so "cat_notes.txt" gives "cat".
        setSourceListAssociated(this.getFileName().substring(0, this.getFileName().indexOf("_notes")));
    }
    
    /**
     * The groups are never read, so only the file name drives this item.
     */
    public String toString() {
        // Only the derived source list name and the file extension are shown here.
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- SourceListNoteItem--");
        buffer.append("\ngetSourceListAssociated(): ").append(this.getSourceListAssociated());
        buffer.append("\ngetFileNameExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
}
