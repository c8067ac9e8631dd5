/*
 * Records which file categories (maps, documents, misc, images) a caller wants, as a serializable
 * bean handed to the ingest service queries.
 */
package esac.archive.pla.ingest.service.util;

import java.io.Serializable;

public class FileSelectionFilter implements Serializable{
	/**
	 * A fixed value keeps serialized filters readable across builds as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = -7302302437488173980L;
	
	/**
	 * All four flags default to TRUE, so a filter made with the no-arg constructor selects every
	 * category.
	 */
	private Boolean mapSelected = Boolean.TRUE;
	private Boolean documentSelected = Boolean.TRUE;
	private Boolean miscSelected = Boolean.TRUE;
	private Boolean imageSelected = Boolean.TRUE;
	
	public FileSelectionFilter() {}
	
	/**
	 * The arguments are stored as given; because the fields are Boolean objects, null is accepted
	 * and later returned by the getters.
	 */
	public FileSelectionFilter(Boolean mapSelected, Boolean documentSelected, Boolean miscSelected, Boolean imageSelected) {
		this.mapSelected = mapSelected;
		this.documentSelected = documentSelected;
		this.miscSelected = miscSelected;
		this.imageSelected = imageSelected;
	}
	
	public Boolean getMapSelected() {
		return mapSelected;
	}
	public void setMapSelected(Boolean mapSelected) {
		this.mapSelected = mapSelected;
	}
	public Boolean getDocumentSelected() {
		return documentSelected;
	}
	public void setDocumentSelected(Boolean documentSelected) {
		this.documentSelected = documentSelected;
	}
	public Boolean getMiscSelected() {
		return miscSelected;
	}
	public void setMiscSelected(Boolean miscSelected) {
		this.miscSelected = miscSelected;
	}
	public Boolean getImageSelected() {
		return imageSelected;
	}
	public void setImageSelected(Boolean imageSelected) {
		this.imageSelected = imageSelected;
	}
}
