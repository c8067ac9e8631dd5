/*
 * Serializable holder of five boolean category flags: maps, catalogs, documents, source postcards
 * and misc. It is passed to the pending-ingestion count and query methods of IQueryManagerPla.
 */
package esac.archive.pla.ifsd.model.transferobjects;

import java.io.Serializable;

public class FilterTO implements Serializable {

	private static final long serialVersionUID = 4429528993917838326L;
	/**
	 * Every flag starts true, so an instance made with the no-argument constructor selects all
	 * five categories.
	 */
	private boolean mapsSelected = true;
	private boolean catalogsSelected = true;
	private boolean documentsSelected = true;
	private boolean sourcePostcardsSelected = true;
	
	private boolean miscSelected = true;
	
	public FilterTO() {
	}
	
	/**
	 * Assigns each flag through its setter in parameter order; since all five arguments are
	 * positional booleans, swapping two at a call site compiles but changes the filter.
	 */
	public FilterTO(boolean mapsSelected, boolean catalogsSelected, boolean documentsSelected, boolean sourcePostcardsSelected, boolean miscSelected) 
	{
		this.setMapsSelected(mapsSelected);
		this.setCatalogsSelected(catalogsSelected);
		this.setDocumentsSelected(documentsSelected);
		this.setSourcePostcardsSelected(sourcePostcardsSelected);
		this.setMiscSelected(miscSelected);
		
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
	
}
