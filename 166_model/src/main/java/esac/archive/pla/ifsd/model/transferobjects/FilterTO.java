/*
 * Carries six boolean category flags across a serialization boundary and serves as the filter
 * argument for the pending-ingest count and query operations. Every flag starts as true, so the
 * no-argument constructor selects all categories. The six-argument constructor routes each value
 * through its setter. toString prints the flags in alphabetical order rather than constructor
 * order.
 */
package esac.archive.pla.ifsd.model.transferobjects;

import java.io.Serializable;

public class FilterTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds; changing it
     * makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 4429528993917838326L;

    /**
     * All six flags default to true, so an unset flag means the category is selected.
     */
    private boolean mapsSelected = true;
    private boolean catalogsSelected = true;
    private boolean documentsSelected = true;
    private boolean sourcePostcardsSelected = true;
    private boolean sourceCommentsSelected = true;
    private boolean miscSelected = true;

    /**
     * Leaves every flag at its true default.
     */
    public FilterTO() {};
    
    /**
     * All parameters are positional booleans in the order maps, catalogs, documents, postcards,
     * comments, misc, so swapping two arguments still compiles and silently changes the filter.
     */
    public FilterTO(final boolean mapsSelected,
    		final boolean catalogsSelected,
    		final boolean documentsSelected,
    		final boolean sourcePostcardsSelected, 
    		final boolean sourceCommentsSelected,
    		final boolean miscSelected) {
    	setMapsSelected(mapsSelected);
    	setCatalogsSelected(catalogsSelected);
    	setDocumentsSelected(documentsSelected);
    	setSourcePostcardsSelected(sourcePostcardsSelected);
    	setSourceCommentsSelected(sourceCommentsSelected);
    	setMiscSelected(miscSelected);    	
    }
    
    public void setMapsSelected(boolean mapsSelected) {
        this.mapsSelected = mapsSelected;
    }

    public boolean isMapsSelected() {
        return mapsSelected;
    }

    public void setDocumentsSelected(boolean documentsSelected) {
        this.documentsSelected = documentsSelected;
    }

    public boolean isDocumentsSelected() {
        return documentsSelected;
    }

    public void setCatalogsSelected(boolean catalogsSelected) {
        this.catalogsSelected = catalogsSelected;
    }

    public boolean isCatalogsSelected() {
        return catalogsSelected;
    }

    public void setMiscSelected(boolean miscSelected) {
        this.miscSelected = miscSelected;
    }

    public boolean isMiscSelected() {
        return miscSelected;
    }

    public void setSourcePostcardsSelected(boolean sourcePostcardsSelected) {
        this.sourcePostcardsSelected = sourcePostcardsSelected;
    }

    public boolean isSourcePostcardsSelected() {
        return sourcePostcardsSelected;
    }

	public boolean isSourceCommentsSelected() {
		return sourceCommentsSelected;
	}

	public void setSourceCommentsSelected(boolean sourceCommentsSelected) {
		this.sourceCommentsSelected = sourceCommentsSelected;
	}

    @Override
    public String toString() {
		// Fields are appended alphabetically, for example catalogsSelected first and
		// sourcePostcardsSelected last, which differs from the constructor's parameter order.
		return new StringBuilder("FilterTO [")
			.append("catalogsSelected=").append(catalogsSelected)
			.append(", documentsSelected=").append(documentsSelected)
			.append(", mapsSelected=").append(mapsSelected)
			.append(", miscSelected=").append(miscSelected)
			.append(", sourceCommentsSelected=").append(sourceCommentsSelected)
			.append(", sourcePostcardsSelected=").append(sourcePostcardsSelected)
			.append("]")
			.toString();
	}
}
