/*
 * Holds one observation-image record as a ResultBeanItem. Its values live in the superclass,
 * addressed by Attribute keys taken from the image entity of the ISDAModel singleton when the
 * object is built. Each typed getter reads the value under its key and casts it, and each setter
 * stores under the same key. toString lists the six keys.
 */
package esac.archive.isda.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.isda.common.entitymodel.EObservationsImages;
import esac.archive.isda.common.entitymodel.ISDAModel;

import java.io.Serializable;

public class ObservationsImagesTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -5755919777182463821L;

    /**
     * Must stay declared above the Attribute fields. Instance initializers run in source order, so
     * moving this below them would make their initializers read a null entity and throw
     * NullPointerException during construction.
     */
    private EObservationsImages observationsImages = ISDAModel.getInstance().OBSERVATIONS_IMAGES;

    private final Attribute OBSERVATION_IMAGES_OID = observationsImages.OBSERVATION_IMAGES_OID;
    private final Attribute OBSERVATION_OID  = observationsImages.OBSERVATION_OID;
    private final Attribute ENERGY_BAND  = observationsImages.ENERGY_BAND;
    private final Attribute POSTCARD_FILE  = observationsImages.POSTCARD_FILE;
    private final Attribute FITS_FILE  = observationsImages.FITS_FILE;
    private final Attribute ICON  = observationsImages.ICON;

    /**
     * The cast throws ClassCastException if the value under this key is not a Long, for example an
     * Integer 42. Values stored through setObservationImageOid always pass it.
     */
    public Long getObservationImageOid() {
        return (Long) super.getAttribute(OBSERVATION_IMAGES_OID );
    }
    public void setObservationImageOid(Long observationImageoid) {
        super.setAttribute(OBSERVATION_IMAGES_OID, observationImageoid);
    }
    public Long getObservationOid() {
        return (Long) super.getAttribute(OBSERVATION_OID);
    }
    public void setObservationOid(Long observationOid) {
        super.setAttribute(OBSERVATION_OID, observationOid);
    }
    public String getEnergyBand() {
        return (String) super.getAttribute(ENERGY_BAND);
    }
    public void setEnergyBand(String energyBand) {
        super.setAttribute(ENERGY_BAND, energyBand);
    }
    public String getPostcardFile() {
        return (String) super.getAttribute(POSTCARD_FILE);
    }
    public void setPostcardFile(String postcardFile) {
        super.setAttribute(POSTCARD_FILE, postcardFile);
    }
    public String getFitsFile() {
        return (String) super.getAttribute(FITS_FILE);
    }
    public void setFitsFile(String fitsFile) {
        super.setAttribute(FITS_FILE, fitsFile);
    }
    public String getIcon() {
        return (String) super.getAttribute(ICON);
    }
    public void setIcon(String icon) {
        super.setAttribute(ICON, icon);
    }

    /**
     * Builds a bracketed, comma-separated line: each label is followed by the string form of the
     * matching Attribute field, in the order the fields are declared.
     */
    public String toString() {

        StringBuffer builder = new StringBuffer();
        builder.append("ObservationImagesTO [getObservationImagesOid()=");
        builder.append(OBSERVATION_IMAGES_OID);
        builder.append(", getObservationOid()=");
        builder.append(OBSERVATION_OID);
        builder.append(", getEnergyband()=");
        builder.append(ENERGY_BAND);
        builder.append(", getPostcardFile()=");
        builder.append(POSTCARD_FILE);
        builder.append(", getFitsFile()=");
        builder.append(FITS_FILE);
        builder.append(", getIcon()=");
        builder.append(ICON);
        builder.append("]");

        return builder.toString();

    }
}
