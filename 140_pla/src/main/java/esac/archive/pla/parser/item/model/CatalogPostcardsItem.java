/*
 * Derives the associated catalog name for a postage-stamp file from the file name itself. It takes
 * the prefix before "_postage" and ignores the captured groups.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a catalog postcards file.
 * 
 *
 */
public class CatalogPostcardsItem extends PlaItem {

	private static final long serialVersionUID = 8360308907132327613L;

	/**
	 * Catalog Postcard: Catalog associated	 
	 */
	private String catalogAssociated;
	
    /**
     * Constructor 
     * 
     * @param fileName
     */
    public CatalogPostcardsItem(String fileName, List<String> groups) {
        // No groups are used, so a null list is accepted here. Only the file name given to the
        // superclass matters.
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
        // "abc_postage.tgz" gives "abc". If "_postage" is absent, indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException from inside the constructor.
        setCatalogAssociated(this.getFileName().substring(0, this.getFileName().indexOf("_postage")));
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- CatalogPostcardsItem--");
        buffer.append("\ngetCatalogAssociated(): ").append(this.getCatalogAssociated());
        buffer.append("\ngetFileNameExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }

}
