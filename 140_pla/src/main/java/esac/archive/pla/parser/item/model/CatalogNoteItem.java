package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a notepad file with
 * additional information related to a catalog of objects.
 * 
 *
 */
public class CatalogNoteItem extends PlaItem {

	private static final long serialVersionUID = -2837118621886628941L;

	/**
	 * Catalog Notepad: Catalog associated
	 */
	private String catalogAssociated;
    
    /**
     * Constructor 
     * 
     * @param fileName
     */
    public CatalogNoteItem(String fileName, List<String> groups) {
        super(fileName, groups);
    }

	public String getCatalogAssociated() {
		return catalogAssociated;
	}

	public void setCatalogAssociated(String catalogAssociated) {
		this.catalogAssociated = catalogAssociated;
	}

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.PlaItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {        
        // The catalog name is the file name up to "_notes", so "cat_notes.txt" gives "cat"; a name
        // without "_notes" makes substring throw.
        setCatalogAssociated(this.getFileName().substring(0, this.getFileName().indexOf("_notes")));
    }
    
    /**
     * The groups are never read, so only the file name drives this item.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- CatalogNoteItem--");
        buffer.append("\ngetCatalogAssociated(): ").append(this.getCatalogAssociated());
        buffer.append("\ngetFileNameExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
}
