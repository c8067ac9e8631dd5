/*
 * Links a map postcard file to its map through the first group captured from the file name. The
 * PlaItem constructor calls populate to fill this value.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a map postcards file.
 * 
 *
 */
public class MapPostcardItem extends PlaItem {

    private static final long serialVersionUID = -4866895825565541420L;

    /**
     * Map Postcard: Associated map ID     
     */
    private String associatedMapID;
    
    /**
     * Constructor 
     * 
     * @param fileName
     */
    public MapPostcardItem(String fileName, List<String> groups) {
        // The superclass constructor invokes populate. Errors from it escape here and no object is
        // returned.
        super(fileName, groups);
    }

    public String getAssociatedMapID() {
        return associatedMapID;
    }

    public void setAssociatedMapID(String associatedMapID) {
        this.associatedMapID = associatedMapID;
    }

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.PlaItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {
        
        // At least one group is required, and only the first is used.
        if (groups == null || groups.size() < 1) {
            throw new IllegalArgumentException("Invalid name for Map Postcards, " +
                    "expected 1 captured groups from parser");
        }
        
        // The ID is stored as the raw captured text, with no parsing or checking of its form.
        setAssociatedMapID(groups.get(0));
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- MapPostcardItem--");
        buffer.append("\ngetAssociatedMapID(): ").append(this.getAssociatedMapID());
        buffer.append("\ngetFileNameExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
    
}
