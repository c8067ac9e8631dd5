/*
 * A serializable set of six yes/no switches, one each for maps, TOIs, power spectra, auxiliary
 * files, documents and misc files, read and written through plain getters and setters. No logic
 * here combines or checks them.
 */
package esac.archive.pla.plimport.service.util;

import java.io.Serializable;

public class FileSelectionFilter implements Serializable {

    /**
     * A fixed version id keeps earlier serialized forms readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 23546567890956L;

    /**
     * All six switches start as TRUE, so the no-argument constructor selects every category.
     */
    private Boolean mapSelected = Boolean.TRUE;
    private Boolean toisSelected = Boolean.TRUE;
    private Boolean powerspectraSelected = Boolean.TRUE;
    private Boolean auxiliarySelected = Boolean.TRUE;
    private Boolean documentSelected = Boolean.TRUE;
    private Boolean miscSelected = Boolean.TRUE;

    public FileSelectionFilter() {
    }

    /**
     * Values are stored as given; because the fields are Boolean objects, null is accepted and a
     * caller unboxing a getter result would then fail.
     */
    public FileSelectionFilter(Boolean mapSelected, Boolean toisSelected,
                               Boolean powerspectraSelected,
                               Boolean auxiliarySelected,
                               Boolean documentSelected, Boolean miscSelected) {
        this.mapSelected = mapSelected;
        this.toisSelected = toisSelected;
        this.powerspectraSelected = powerspectraSelected;
        this.auxiliarySelected = auxiliarySelected;
        this.documentSelected = documentSelected;
        this.miscSelected = miscSelected;
    }

    public Boolean getMapSelected() {
        return mapSelected;
    }

    public void setMapSelected(Boolean mapsSelected) {
        this.mapSelected = mapsSelected;
    }

    public Boolean getToisSelected() {
        return toisSelected;
    }

    public void setToisSelected(Boolean toisSelected) {
        this.toisSelected = toisSelected;
    }

    public Boolean getPowerspectraSelected() {
        return powerspectraSelected;
    }

    public void setPowerspectraSelected(Boolean powerspectraSelected) {
        this.powerspectraSelected = powerspectraSelected;
    }

    public Boolean getAuxiliarySelected() {
        return auxiliarySelected;
    }

    public void setAuxiliarySelected(Boolean auxiliarySelected) {
        this.auxiliarySelected = auxiliarySelected;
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
}
