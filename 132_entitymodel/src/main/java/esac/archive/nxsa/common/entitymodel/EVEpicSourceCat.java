/*
 * Describes the V_EPIC_SOURCE_CAT table as one shared entity whose public Attribute fields name
 * its columns, each with a LiteralType and a unit label that is empty where no unit is given. The
 * single object is created in INSTANCE during class initialization and handed out by
 * getInstance(); the private constructor keeps other classes from creating more.
 * EPIC_SOURCE_CAT_OID, an INTEGER column, is both the key and the ordering attribute. Besides
 * identity, filter, submode and position columns, it declares five groups of location columns.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Not declared final, but because its one constructor is private no class outside it can extend
 * it.
 */
public class EVEpicSourceCat extends AbstractEntity {

    private static final long serialVersionUID = -8822854911349815039L;
    
    private static final EVEpicSourceCat INSTANCE = new EVEpicSourceCat("V_EPIC_SOURCE_CAT");

    /**
     * Key column; the observation follows as both an INTEGER OID and a STRING identifier, so a
     * filter must use the attribute whose type matches the value it binds.
     */
    public final Attribute EPIC_SOURCE_CAT_OID = new Attribute("EPIC_SOURCE_CAT_OID",this,LiteralType.INTEGER,"",true);
    public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID",this,LiteralType.INTEGER,"",true);
    public final Attribute OBSERVATION_ID = new Attribute("OBSERVATION_ID",this,LiteralType.STRING,"",true);
    public final Attribute SRC_NUM = new Attribute("SRC_NUM",this,LiteralType.INTEGER,"",true);
    public final Attribute DETID = new Attribute("DETID",this,LiteralType.INTEGER,"",true);
    public final Attribute IAUNAME = new Attribute("IAUNAME",this,LiteralType.STRING,"",true);
    /**
     * Filter and submode columns come as one STRING per prefix PN, M1 and M2, in the same order in
     * both groups.
     */
    public final Attribute PN_FILTER = new Attribute("PN_FILTER",this,LiteralType.STRING,"",true);
    public final Attribute M1_FILTER = new Attribute("M1_FILTER",this,LiteralType.STRING,"",true);
    public final Attribute M2_FILTER = new Attribute("M2_FILTER",this,LiteralType.STRING,"",true);
    public final Attribute PN_SUBMODE = new Attribute("PN_SUBMODE",this,LiteralType.STRING,"",true);
    public final Attribute M1_SUBMODE = new Attribute("M1_SUBMODE",this,LiteralType.STRING,"",true);
    public final Attribute M2_SUBMODE = new Attribute("M2_SUBMODE",this,LiteralType.STRING,"",true);
    /**
     * RA and DEC are both declared in degrees, so neither needs a factor of 15 when converting to
     * decimal degrees.
     */
    public final Attribute RA = new Attribute("RA",this,LiteralType.DOUBLE,"degree",true);
    public final Attribute DEC = new Attribute("DEC",this,LiteralType.DOUBLE,"degree",true);
    /**
     * LII and BII are DOUBLE with an empty unit label, unlike RA and DEC which carry degree.
     */
    public final Attribute LII = new Attribute("LII",this,LiteralType.DOUBLE,"",true);
    public final Attribute BII = new Attribute("BII",this,LiteralType.DOUBLE,"",true);
    
    /**
     * Five location groups follow, for finding chart, image, light curve, spectrum and thumbnail,
     * each with POSTCARD, ICON and ICON_PREVIEW columns, all STRING.
     */
    public final Attribute FINDING_CHART_POSTCARD_LOCATION = new Attribute("FINDING_CHART_POSTCARD_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute FINDING_CHART_ICON_LOCATION = new Attribute("FINDING_CHART_ICON_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute FINDING_CHART_ICON_PREVIEW_LOCATION = new Attribute("FINDING_CHART_ICON_PREVIEW_LOCATION",this,LiteralType.STRING,"",true);
    
    public final Attribute IMAGE_POSTCARD_LOCATION = new Attribute("IMAGE_POSTCARD_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute IMAGE_ICON_LOCATION = new Attribute("IMAGE_ICON_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute IMAGE_ICON_PREVIEW_LOCATION = new Attribute("IMAGE_ICON_PREVIEW_LOCATION",this,LiteralType.STRING,"",true);
    
    public final Attribute LIGHT_CURVE_POSTCARD_LOCATION = new Attribute("LIGHT_CURVE_POSTCARD_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute LIGHT_CURVE_ICON_LOCATION = new Attribute("LIGHT_CURVE_ICON_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute LIGHT_CURVE_ICON_PREVIEW_LOCATION = new Attribute("LIGHT_CURVE_ICON_PREVIEW_LOCATION",this,LiteralType.STRING,"",true);
    
    public final Attribute SPECTRUM_POSTCARD_LOCATION = new Attribute("SPECTRUM_POSTCARD_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute SPECTRUM_ICON_LOCATION = new Attribute("SPECTRUM_ICON_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute SPECTRUM_ICON_PREVIEW_LOCATION = new Attribute("SPECTRUM_ICON_PREVIEW_LOCATION",this,LiteralType.STRING,"",true);
    
    public final Attribute THUMBNAIL_POSTCARD_LOCATION = new Attribute("THUMBNAIL_POSTCARD_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute THUMBNAIL_ICON_LOCATION = new Attribute("THUMBNAIL_ICON_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute THUMBNAIL_ICON_PREVIEW_LOCATION = new Attribute("THUMBNAIL_ICON_PREVIEW_LOCATION",this,LiteralType.STRING,"",true);
    
    private EVEpicSourceCat(String entityName){
        super(entityName);
    }
    
    /**
     * Returns the same object on every call, so its attribute fields are shared by all callers.
     */
    public static EVEpicSourceCat getInstance(){
        return INSTANCE;
    }
       
    @Override
    public Attribute getPrimaryAttribute() {
        return EPIC_SOURCE_CAT_OID;
    }

    @Override
    public Attribute getOrderByAttribute() {
        return EPIC_SOURCE_CAT_OID;
    }

}
