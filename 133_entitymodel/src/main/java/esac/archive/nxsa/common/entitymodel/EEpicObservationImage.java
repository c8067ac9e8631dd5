/*
 * Describes the EPIC observation image table as a singleton entity: one shared instance named
 * EPIC_OBSERVATION_IMAGE is built when the class loads and is handed out by getInstance, while its
 * public Attribute fields name the table's columns. Beside the integer OBSERVATION_OID, each of
 * the suffixes PN, M1 and M2 gets the same four columns: a string postcard location, a string FITS
 * location and two blob icons.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EEpicObservationImage extends EObservationImage {

    private static final long serialVersionUID = -8144414686469417596L;

    /**
     * The instance fields below are set while this constructor call runs, so every Attribute
     * receives this single object as its owner through this.
     */
    private static final EEpicObservationImage INSTANCE = new EEpicObservationImage("EPIC_OBSERVATION_IMAGE");

    public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER, "", true);

    public final Attribute POSTCARD_LOCATION_PN = new Attribute("POSTCARD_LOCATION_PN", this, LiteralType.STRING, "", true);

    public final Attribute ICON_PN = new Attribute("ICON_PN", this, LiteralType.BLOB, "", true);

    public final Attribute ICON_PREVIEW_PN = new Attribute("ICON_PREVIEW_PN", this, LiteralType.BLOB, "", true);

    public final Attribute FITS_LOCATION_PN = new Attribute("FITS_LOCATION_PN", this, LiteralType.STRING, "", true);

    public final Attribute POSTCARD_LOCATION_M1 = new Attribute("POSTCARD_LOCATION_M1", this, LiteralType.STRING, "", true);

    public final Attribute ICON_M1 = new Attribute("ICON_M1", this, LiteralType.BLOB, "", true);

    public final Attribute ICON_PREVIEW_M1 = new Attribute("ICON_PREVIEW_M1", this, LiteralType.BLOB, "", true);

    public final Attribute FITS_LOCATION_M1 = new Attribute("FITS_LOCATION_M1", this, LiteralType.STRING, "", true);

    public final Attribute POSTCARD_LOCATION_M2 = new Attribute("POSTCARD_LOCATION_M2", this, LiteralType.STRING, "", true);

    public final Attribute ICON_M2 = new Attribute("ICON_M2", this, LiteralType.BLOB, "", true);

    public final Attribute ICON_PREVIEW_M2 = new Attribute("ICON_PREVIEW_M2", this, LiteralType.BLOB, "", true);

    public final Attribute FITS_LOCATION_M2 = new Attribute("FITS_LOCATION_M2", this, LiteralType.STRING, "", true);

    /**
     * Private, so no second entity can be created; callers reach the one instance only through
     * getInstance.
     */
    private EEpicObservationImage(String name) {
        super(name);
    }

    public static EEpicObservationImage getInstance() {
        return INSTANCE;
    }

}
