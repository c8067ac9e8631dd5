/*
 * Describes the SLEW_SOURCE_CAT table as one shared entity object whose public Attribute fields
 * name its columns, each tagged with a LiteralType and a unit label that is empty where no unit is
 * given. Two function fields, built as EntityFunction and bound to the same entity, expose named
 * functions, one yielding DOUBLE and one BOOLEAN. Callers obtain the object only through
 * getInstance() and then read its fields to refer to columns. The integer OID column is both the
 * key and the ordering attribute. Attributes are instance fields, so each exists once and holds a
 * reference back to the single entity object.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Declared final and its only constructor is private, so code in other classes can reach this
 * entity only through the object held in INSTANCE.
 */
public final class ESlewSourceCat extends AbstractEntity {

    /**
     * Fixes the serialization identity of the class; changing it makes forms of this entity
     * serialized before the change unreadable by the new class.
     */
    private static final long serialVersionUID = -7481946292741360790L;
    
    /**
     * Built eagerly during class initialization, so the entity name and every attribute and
     * function field exist before any caller can reach getInstance(); this string is the name
     * handed to AbstractEntity.
     */
    private static final ESlewSourceCat INSTANCE = new ESlewSourceCat("SLEW_SOURCE_CAT");

    /**
     * Instance initializers run after super(entityName) returns, so the entity name is set when
     * this is passed here, but fields declared further down are still null at this point. This
     * INTEGER column is returned by both getPrimaryAttribute() and getOrderByAttribute().
     */
    public final Attribute SLEW_SOURCE_CAT_OID = new Attribute("SLEW_SOURCE_CAT_OID",this,LiteralType.INTEGER,"",true);
    
    /**
     * The observation is carried twice, as this INTEGER OID and as the STRING identifier two lines
     * down, so a filter on the observation must use the attribute whose LiteralType matches the
     * value it binds.
     */
    public final Attribute SLEW_OBSERVATION_OID = new Attribute("SLEW_OBSERVATION_OID",this,LiteralType.INTEGER,"",true);

    public final Attribute SLEW_OBSERVATION_ID = new Attribute("SLEW_OBSERVATION_ID",this,LiteralType.STRING,"",true);
    
    /**
     * From here every field follows one pattern: a name string equal to the field name, this
     * entity, a LiteralType and a unit label; an empty label, as on SRC_NUM and SRC_NAME, means no
     * unit is attached.
     */
    public final Attribute SRC_NUM = new Attribute("SRC_NUM",this,LiteralType.INTEGER,"",true);
    public final Attribute SRC_NAME = new Attribute("SRC_NAME",this,LiteralType.STRING,"",true);
    /**
     * The five position columns are DOUBLE labelled decimal degree; RADEC_ERR shares that label,
     * so its value is read in the same unit as the coordinates.
     */
    public final Attribute RA_OBJ = new Attribute("RA_OBJ",this,LiteralType.DOUBLE,"decimal degree",true);
    public final Attribute DEC_OBJ = new Attribute("DEC_OBJ",this,LiteralType.DOUBLE,"decimal degree",true);
    public final Attribute RADEC_ERR = new Attribute("RADEC_ERR",this,LiteralType.DOUBLE,"decimal degree",true);
    public final Attribute LII = new Attribute("LII",this,LiteralType.DOUBLE,"decimal degree",true);
    public final Attribute BII = new Attribute("BII",this,LiteralType.DOUBLE,"decimal degree",true);
    /**
     * DATE_OBS and DATE_END are STRING, unlike MJD_START and MJD_STOP further down which are
     * DOUBLE, so handling keyed off LiteralType treats these two as text rather than numbers.
     */
    public final Attribute DATE_OBS = new Attribute("DATE_OBS",this,LiteralType.STRING,"",true);
    public final Attribute DATE_END = new Attribute("DATE_END",this,LiteralType.STRING,"",true);
    /**
     * DURATION is the only LONG column of this entity.
     */
    public final Attribute DURATION = new Attribute("DURATION",this,LiteralType.LONG,"second",true);
    /**
     * VAL_FLAG and the VER_ columns are STRING rather than BOOLEAN, so their flag values travel as
     * text and a filter on them has to supply string values.
     */
    public final Attribute VAL_FLAG = new Attribute("VAL_FLAG",this,LiteralType.STRING,"",true);
    public final Attribute VER_FALSE = new Attribute("VER_FALSE",this,LiteralType.STRING,"",true);
    public final Attribute VER_NREDG = new Attribute("VER_NREDG",this,LiteralType.STRING,"",true);
    public final Attribute VER_INEXT = new Attribute("VER_INEXT",this,LiteralType.STRING,"",true);
    public final Attribute VER_HALO = new Attribute("VER_HALO",this,LiteralType.STRING,"",true);
    public final Attribute VER_PSUSP = new Attribute("VER_PSUSP",this,LiteralType.STRING,"",true);
    public final Attribute VER_HIBGND = new Attribute("VER_HIBGND",this,LiteralType.STRING,"",true);
    /**
     * From here many quantities come in three copies suffixed _B8, _B7 and _B6 in that order, most
     * followed by an _ERR column with the same type and unit label as its value.
     */
    public final Attribute SCTS_B8 = new Attribute("SCTS_B8",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute SCTS_B8_ERR = new Attribute("SCTS_B8_ERR",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute SCTS_B7 = new Attribute("SCTS_B7",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute SCTS_B7_ERR = new Attribute("SCTS_B7_ERR",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute SCTS_B6 = new Attribute("SCTS_B6",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute SCTS_B6_ERR = new Attribute("SCTS_B6_ERR",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute FLUX_B8 = new Attribute("FLUX_B8",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute FLUX_B8_ERR = new Attribute("FLUX_B8_ERR",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute FLUX_B7 = new Attribute("FLUX_B7",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute FLUX_B7_ERR = new Attribute("FLUX_B7_ERR",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute FLUX_B6 = new Attribute("FLUX_B6",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute FLUX_B6_ERR = new Attribute("FLUX_B6_ERR",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute RATE_B8 = new Attribute("RATE_B8",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute RATE_B8_ERR = new Attribute("RATE_B8_ERR",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute RATE_B7 = new Attribute("RATE_B7",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute RATE_B7_ERR = new Attribute("RATE_B7_ERR",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute RATE_B6 = new Attribute("RATE_B6",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute RATE_B6_ERR = new Attribute("RATE_B6_ERR",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute X_IMA_B8 = new Attribute("X_IMA_B8",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute Y_IMA_B8 = new Attribute("Y_IMA_B8",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute X_IMA_B7 = new Attribute("X_IMA_B7",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute Y_IMA_B7 = new Attribute("Y_IMA_B7",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute X_IMA_B6 = new Attribute("X_IMA_B6",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute Y_IMA_B6 = new Attribute("Y_IMA_B6",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute EXT_ML_B8 = new Attribute("EXT_ML_B8",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute EXT_ML_B7 = new Attribute("EXT_ML_B7",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute EXT_ML_B6 = new Attribute("EXT_ML_B6",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute RA_B8 = new Attribute("RA_B8",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute DEC_B8 = new Attribute("DEC_B8",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute RADEC_B8_ERR = new Attribute("RADEC_B8_ERR",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute LII_B8 = new Attribute("LII_B8",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute BII_B8 = new Attribute("BII_B8",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute RA_B7 = new Attribute("RA_B7",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute DEC_B7 = new Attribute("DEC_B7",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute RADEC_B7_ERR = new Attribute("RADEC_B7_ERR",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute LII_B7 = new Attribute("LII_B7",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute BII_B7 = new Attribute("BII_B7",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute RA_B6 = new Attribute("RA_B6",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute DEC_B6 = new Attribute("DEC_B6",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute RADEC_B6_ERR = new Attribute("RADEC_B6_ERR",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute LII_B6 = new Attribute("LII_B6",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    public final Attribute BII_B6 = new Attribute("BII_B6",this,LiteralType.DOUBLE,"erg cm-2 s-1",true);
    /**
     * The three DET_ML_ columns carry no unit label, while the EXT_ columns after them are
     * labelled in pixels and have an _ERR partner for each suffix.
     */
    public final Attribute DET_ML_B8 = new Attribute("DET_ML_B8",this,LiteralType.DOUBLE,"",true);
    public final Attribute DET_ML_B7 = new Attribute("DET_ML_B7",this,LiteralType.DOUBLE,"",true);
    public final Attribute DET_ML_B6 = new Attribute("DET_ML_B6",this,LiteralType.DOUBLE,"",true);
    public final Attribute EXT_B8 = new Attribute("EXT_B8",this,LiteralType.DOUBLE,"pixels",true);
    public final Attribute EXT_B8_ERR = new Attribute("EXT_B8_ERR",this,LiteralType.DOUBLE,"pixels",true);
    public final Attribute EXT_B7 = new Attribute("EXT_B7",this,LiteralType.DOUBLE,"pixels",true);
    public final Attribute EXT_B7_ERR = new Attribute("EXT_B7_ERR",this,LiteralType.DOUBLE,"pixels",true);
    public final Attribute EXT_B6 = new Attribute("EXT_B6",this,LiteralType.DOUBLE,"pixels",true);
    public final Attribute EXT_B6_ERR = new Attribute("EXT_B6_ERR",this,LiteralType.DOUBLE,"pixels",true);
    /**
     * The three per-suffix background columns share the counts/pixel label with IMAGE_BG_RATE,
     * which follows them and has no suffix.
     */
    public final Attribute BG_MAP_B8 = new Attribute("BG_MAP_B8",this,LiteralType.DOUBLE,"counts/pixel",true);
    public final Attribute BG_MAP_B7 = new Attribute("BG_MAP_B7",this,LiteralType.DOUBLE,"counts/pixel",true);
    public final Attribute BG_MAP_B6 = new Attribute("BG_MAP_B6",this,LiteralType.DOUBLE,"counts/pixel",true);
    public final Attribute IMAGE_BG_RATE = new Attribute("IMAGE_BG_RATE",this,LiteralType.DOUBLE,"counts/pixel",true);
    /**
     * HR1 and HR1_ERR have no per-suffix copies and no unit label.
     */
    public final Attribute HR1 = new Attribute("HR1",this,LiteralType.DOUBLE,"",true);
    public final Attribute HR1_ERR = new Attribute("HR1_ERR",this,LiteralType.DOUBLE,"",true);
    public final Attribute EXP_MAP_B8 = new Attribute("EXP_MAP_B8",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute EXP_MAP_B7 = new Attribute("EXP_MAP_B7",this,LiteralType.DOUBLE,"counts/s",true);
    public final Attribute EXP_MAP_B6 = new Attribute("EXP_MAP_B6",this,LiteralType.DOUBLE,"counts/s",true);
    /**
     * The SRCNAME_ and XIMNAME_ columns hold one STRING per suffix, separate from SRC_NAME near
     * the top.
     */
    public final Attribute SRCNAME_B8 = new Attribute("SRCNAME_B8",this,LiteralType.STRING,"",true);
    public final Attribute SRCNAME_B7 = new Attribute("SRCNAME_B7",this,LiteralType.STRING,"",true);
    public final Attribute SRCNAME_B6 = new Attribute("SRCNAME_B6",this,LiteralType.STRING,"",true);
    public final Attribute XIMNAME_B8 = new Attribute("XIMNAME_B8",this,LiteralType.STRING,"",true);
    public final Attribute XIMNAME_B7 = new Attribute("XIMNAME_B7",this,LiteralType.STRING,"",true);
    public final Attribute XIMNAME_B6 = new Attribute("XIMNAME_B6",this,LiteralType.STRING,"",true);
    /**
     * Every column from here through ID_DIST is STRING; ID_DIST is text while RASS_DIST is DOUBLE,
     * so only the latter supports numeric comparison.
     */
    public final Attribute FLAG_COMMENT = new Attribute("FLAG_COMMENT",this,LiteralType.STRING,"",true);
    public final Attribute IDENT = new Attribute("IDENT",this,LiteralType.STRING,"",true);
    public final Attribute ALTIDENT = new Attribute("ALTIDENT",this,LiteralType.STRING,"",true);
    public final Attribute RASSNAME = new Attribute("RASSNAME",this,LiteralType.STRING,"",true);
    public final Attribute ID_CATEGORY = new Attribute("ID_CATEGORY",this,LiteralType.STRING,"",true);
    public final Attribute ID_RESOURCE = new Attribute("ID_RESOURCE",this,LiteralType.STRING,"",true);
    public final Attribute ID_DIST = new Attribute("ID_DIST",this,LiteralType.STRING,"",true);
    public final Attribute RASS_DIST = new Attribute("RASS_DIST",this,LiteralType.DOUBLE,"",true);
    public final Attribute MODE_ID = new Attribute("MODE_ID",this,LiteralType.STRING,"",true);
    /**
     * MJD_START and MJD_STOP are the numeric time columns of this entity, DOUBLE with no unit
     * label, in contrast to the STRING DATE_OBS and DATE_END.
     */
    public final Attribute MJD_START = new Attribute("MJD_START",this,LiteralType.DOUBLE,"",true);
    public final Attribute MJD_STOP = new Attribute("MJD_STOP",this,LiteralType.DOUBLE,"",true);
    /**
     * VER_OPTLOAD sits apart from the other VER_ columns but has the same STRING type; FILT_CNTS
     * and UNFILT_CNTS are also STRING, so numeric use of them has to parse the text.
     */
    public final Attribute VER_OPTLOAD = new Attribute("VER_OPTLOAD",this,LiteralType.STRING,"",true);
    public final Attribute FILT_CNTS = new Attribute("FILT_CNTS",this,LiteralType.STRING,"",true);
    public final Attribute UNFILT_CNTS = new Attribute("UNFILT_CNTS",this,LiteralType.STRING,"",true);
    /**
     * US_XMMSL1 is STRING while US_EXTRAS is DOUBLE, so the two columns sharing the US_ prefix
     * take values of different types.
     */
    public final Attribute US_XMMSL1 = new Attribute("US_XMMSL1",this,LiteralType.STRING,"",true);
    public final Attribute US_EXTRAS = new Attribute("US_EXTRAS",this,LiteralType.DOUBLE,"",true);
    
    /**
     * Nine location columns follow, a POSTCARD, ICON and ICON_PREVIEW variant for each of B8, B7
     * and B6, all STRING with no unit label.
     */
    public final Attribute FC_B8_POSTCARD_LOCATION = new Attribute("FC_B8_POSTCARD_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute FC_B8_ICON_LOCATION = new Attribute("FC_B8_ICON_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute FC_B8_ICON_PREVIEW_LOCATION = new Attribute("FC_B8_ICON_PREVIEW_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute FC_B7_POSTCARD_LOCATION = new Attribute("FC_B7_POSTCARD_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute FC_B7_ICON_LOCATION = new Attribute("FC_B7_ICON_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute FC_B7_ICON_PREVIEW_LOCATION = new Attribute("FC_B7_ICON_PREVIEW_LOCATION",this,LiteralType.STRING,"",true);   
    public final Attribute FC_B6_POSTCARD_LOCATION = new Attribute("FC_B6_POSTCARD_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute FC_B6_ICON_LOCATION = new Attribute("FC_B6_ICON_LOCATION",this,LiteralType.STRING,"",true);
    public final Attribute FC_B6_ICON_PREVIEW_LOCATION = new Attribute("FC_B6_ICON_PREVIEW_LOCATION",this,LiteralType.STRING,"",true);   
    
    /**
     * PRODUCT_LOCATION is the one location column not tied to a suffix.
     */
    public final Attribute PRODUCT_LOCATION = new Attribute("PRODUCT_LOCATION",this,LiteralType.STRING,"",true);
    
    /**
     * The functions are typed as the IFunction interface though built as EntityFunction, so
     * callers see only that interface; this one yields DOUBLE and is given 2 as its trailing
     * integer.
     */
    public final IFunction SLEW_SOURCE_CAT_DISTANCE_EQUATORIAL = new EntityFunction("SLEW_SOURCE_CAT_DISTANCE_EQUATORIAL",this, LiteralType.DOUBLE,2);
    /**
     * Yields BOOLEAN, so it can stand as a condition by itself rather than a value to compare; its
     * trailing integer is 3, against 2 for the distance function above.
     */
    public final IFunction IS_IN_SLEW_SOURCE_CAT_FOV = new EntityFunction("IS_IN_SLEW_SOURCE_CAT_FOV",this, LiteralType.BOOLEAN,3);
                    
    /**
     * Private, so INSTANCE is the only object; super(entityName) runs before all attribute and
     * function initializers, which pass this to their constructors.
     */
    private ESlewSourceCat(String entityName){
        super(entityName);
    }
    
    /**
     * Returns the same object on every call, so attribute fields read through it are the same
     * objects for all callers and compare equal by reference.
     */
    public static ESlewSourceCat getInstance(){
        return INSTANCE;
    }
       
    @Override
    public Attribute getPrimaryAttribute() {
        return SLEW_SOURCE_CAT_OID;
    }

    /**
     * Same attribute as the primary one, so ordering by this entity's order attribute sorts on the
     * INTEGER OID column.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return SLEW_SOURCE_CAT_OID;
    }

}
