/*
 * Stores the catalog type, channel and date read from a catalog file name's captured groups. It
 * fills them in populate, which the PlaItem constructor invokes. When the first group is null or
 * blank, the type falls back to a fixed default; the other two groups are stored unchanged.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a Catalog file.
 * 
 *
 */
public class CatalogItem extends PlaItem {

	private static final long serialVersionUID = -6242825726980446608L;

	/**
	 * Catalog: Name of the catalog
	 */
	private String catalogType;
	
	/**
	 * Catalog: map channel.	 
	 */
	private String channel;
		
	/**
	 * Catalog: version date
	 */
	private String date;
	
    /**
     * Constructor 
     * 
     * @param fileName
     */
    public CatalogItem(String fileName, List<String> groups) {
        // The superclass constructor calls populate here. An IllegalArgumentException from a short
        // groups list therefore prevents the object from being created.
        super(fileName, groups);
    }

	public String getCatalogType() {
		return catalogType;
	}

	public void setCatalogType(String catalogType) {
		this.catalogType = catalogType;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.PlaItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {
        
        // Three groups are required since indexes 0 to 2 are read. A null entry passes this check,
        // because only the list size is tested.
        if (groups == null || groups.size() < 3) {
            throw new IllegalArgumentException("Invalid name for Catalog, " +
                    "expected 3 captured groups from parser");
        }
        // If no groups[0]=="" -> ERCSC
        setCatalogType(groups.get(0)==null || groups.get(0).trim().length()==0 ? "ERCSC": groups.get(0));
        
        // The channel and date are kept as raw strings. Null groups stay null here, unlike the
        // catalog type.
        setChannel(groups.get(1));
        setDate(groups.get(2));
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- CatalogItem--");
        buffer.append("\ngetCatalogType(): ").append(this.getCatalogType());
        buffer.append("\ngetChannel(): ").append(this.getChannel());
        buffer.append("\ngetDate(): ").append(this.getDate());
        buffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
}
