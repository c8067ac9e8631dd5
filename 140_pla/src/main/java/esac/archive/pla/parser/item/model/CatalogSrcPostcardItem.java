/*
 * Records which source a single-source postcard file belongs to, taken from the first group
 * captured from its file name. The PlaItem constructor calls populate to fill this value.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a Source postcard file.
 * 
 *
 */
public class CatalogSrcPostcardItem extends PlaItem {

    private static final long serialVersionUID = 1711583455432533824L;

    /**
     * Catalog Source Postcard: Source associated     
     */
    private String sourceAssociated;
    
    /**
     * Constructor 
     * 
     * @param fileName
     */
    public CatalogSrcPostcardItem(String fileName, List<String> groups) {
        // populate runs from inside the superclass constructor. The sourceAssociated field must
        // therefore have no initializer, or it would overwrite the parsed value.
        super(fileName, groups);
    }

    public String getSourceAssociated() {
        return sourceAssociated;
    }

    public void setSourceAssociated(String sourceAssociated) {
        this.sourceAssociated = sourceAssociated;
    }

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.PlaItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {
        
        // Exactly one group is read. A longer list is accepted and the rest ignored, while null or
        // empty is refused.
        if (groups == null || groups.size() < 1) {
            throw new IllegalArgumentException("Invalid name for Catalog Source Postcards, " +
                    "expected 1 captured groups from parser");
        }
        
        // Stored as captured, with no trimming or parsing.
        setSourceAssociated(groups.get(0));
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- CatalogSrcPostcardItem--");
        buffer.append("\ngetSourceAssociated(): ").append(this.getSourceAssociated());
        buffer.append("\ngetFileNameExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
    
}
