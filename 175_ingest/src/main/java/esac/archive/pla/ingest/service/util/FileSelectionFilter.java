package esac.archive.pla.ingest.service.util;

import java.io.Serializable;

/**
 * File Selection Filter class
 */
public class FileSelectionFilter implements Serializable {

    /**
     * Data member for the serialVersionUID.
     */
    private static final long serialVersionUID = -7302302437488173980L;

    /**
     * Data member for the mapSelected.
     */
    private Boolean mapSelected = true;

    /**
     * Data member for the documentSelected.
     */
    private Boolean documentSelected = true;

    /**
     * Data member for the miscSelected.
     */
    private Boolean miscSelected = true;

    /**
     * Data member for the imageSelected.
     */
    private Boolean imageSelected = true;

    /**
     * Data member for the noteSelected.
     */
    private Boolean noteSelected = true;

    /**
     * Data member for the catDocSelected.
     */
    private Boolean catDocSelected = true;

    /**
     * Default constructor
     */
    public FileSelectionFilter() {}

    /**
     * Full args constructor
     * @param mapSelected
     * @param documentSelected
     * @param miscSelected
     * @param imageSelected
     * @param noteSelected
     * @param catDocSelected
     */
    public FileSelectionFilter(final Boolean mapSelected,
            final Boolean documentSelected,
            final Boolean miscSelected,
            final Boolean imageSelected,
            final Boolean noteSelected,
            final Boolean catDocSelected) {
        // Null arguments are stored as given, so the getters can return null even though the
        // fields default to true.
        this.mapSelected      = mapSelected;
        this.documentSelected = documentSelected;
        this.miscSelected     = miscSelected;
        this.imageSelected    = imageSelected;
        this.noteSelected     = noteSelected;
        this.catDocSelected   = catDocSelected;
    }

    /**
     * Getter for mapSelected
     * @return mapSelected
     */
    public Boolean getMapSelected() {
        // Every flag is true unless changed, so a filter built with the default constructor
        // selects all file kinds.
        return mapSelected;
    }

    /**
     * Setter for mapSelected
     * @param mapSelected
     */
    public void setMapSelected(final Boolean mapSelected) {
        // Setters accept null as well as true and false; callers unboxing the result must allow
        // for that.
        this.mapSelected = mapSelected;
    }

    /**
     * Getter for documentSelected
     * @return documentSelected
     */
    public Boolean getDocumentSelected() {
        // Returns the boxed value, which may be null if it was set that way.
        return documentSelected;
    }

    /**
     * Setter for documentSelected
     * @param documentSelected
     */
    public void setDocumentSelected(final Boolean documentSelected) {
        this.documentSelected = documentSelected;
    }

    /**
     * Getter for miscSelected
     * @return miscSelected
     */
    public Boolean getMiscSelected() {
        // Returns the boxed value, which may be null if it was set that way.
        return miscSelected;
    }

    /**
     * Setter for miscSelected
     * @param miscSelected
     */
    public void setMiscSelected(final Boolean miscSelected) {
        this.miscSelected = miscSelected;
    }

    /**
     * Getter for imageSelected
     * @return imageSelected
     */
    public Boolean getImageSelected() {
        // Returns the boxed value, which may be null if it was set that way.
        return imageSelected;
    }

    /**
     * Setter for imageSelected
     * @param imageSelected
     */
    public void setImageSelected(final Boolean imageSelected) {
        this.imageSelected = imageSelected;
    }

    /**
     * Setter for noteSelected
     * @param noteSelected
     */
    public void setNoteSelected(final Boolean noteSelected) {
        // noteSelected can be set here and through the full constructor, and starts as true.
        this.noteSelected = noteSelected;
    }

    /**
     * Setter for catDocSelected
     * @param catDocSelected
     */
    public void setCatDocSelected(final Boolean catDocSelected) {
        // catDocSelected can be set here and through the full constructor, and starts as true.
        this.catDocSelected = catDocSelected;
    }
}
