/*
 * Models the EXPOSURE_IMAGE table as a singleton entity whose public Attribute fields name its
 * columns: an integer image key, an integer exposure key, string postcard and FITS locations, and
 * two blob icons. EXPOSURE_IMAGE_OID serves both as the primary attribute and as the ordering
 * attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EExposureImage extends AbstractEntity {

    private static final long serialVersionUID = -8276148549227725768L;

    private static final EExposureImage INSTANCE = new EExposureImage("EXPOSURE_IMAGE");

    public final Attribute EXPOSURE_IMAGE_OID = new Attribute("EXPOSURE_IMAGE_OID", this, LiteralType.INTEGER, "", true);

    public final Attribute EXPOSURE_OID = new Attribute("EXPOSURE_OID", this, LiteralType.INTEGER, "", true);

    public final Attribute POSTCARD_LOCATION = new Attribute("POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

    public final Attribute ICON = new Attribute("ICON", this, LiteralType.BLOB, "", true);

    public final Attribute ICON_PREVIEW = new Attribute("ICON_PREVIEW", this, LiteralType.BLOB, "", true);

    public final Attribute FITS_LOCATION = new Attribute("FITS_LOCATION", this, LiteralType.STRING, "", true);

    /**
     * Private; the only instance is built once in the static field above and is reached through
     * getInstance.
     */
    private EExposureImage(String name) {
        super(name);
    }

    public static EExposureImage getInstance() {
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return EXPOSURE_IMAGE_OID;
    }

    /**
     * Returning the primary key here means ordering by this entity follows the image key.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return EXPOSURE_IMAGE_OID;
    }

}
