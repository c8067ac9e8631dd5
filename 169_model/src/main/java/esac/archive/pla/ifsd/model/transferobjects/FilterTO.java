/*
 * Chooses which kinds of pending files a query covers, maps and documents, as two flags passed to
 * the pending-ingest count and list calls.
 */
package esac.archive.pla.ifsd.model.transferobjects;

import java.io.Serializable;

public class FilterTO implements Serializable {

	private static final long serialVersionUID = 4429528993917838326L;
	
	/**
	 * Both flags start true, so a filter built with the no-argument constructor selects maps and
	 * documents alike.
	 */
	private boolean mapsSelected = true;
	private boolean documentsSelected = true;
	
	public FilterTO () {}
	
	public FilterTO (boolean mapsSelected, boolean documentsSelected) {
		super();
		setMapsSelected(mapsSelected);
		setDocumentsSelected(documentsSelected);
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
}
