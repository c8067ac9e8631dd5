/*
 * Declares the EPIC_SOURCE entity as one shared instance whose public fields are typed attributes
 * and two entity functions, which callers reference by field. Each Attribute and EntityFunction
 * receives this, which binds it to the instance. The field initializers run in declaration order
 * after super(entityName). EPIC_SOURCE_OID serves as both the primary and the ordering attribute.
 * Unlike the other entities here, the constructor is protected, so subclasses can call it and
 * create instances other than INSTANCE.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EEpicSource extends AbstractEntity 
{
   private static final long serialVersionUID = -6788172766924847093L;
   
   /**
    * Created when the class is initialized, and getInstance returns it every time. Because the
    * constructor is protected, a subclass instance would be a separate object with its own
    * attribute fields.
    */
   private static final EEpicSource INSTANCE =  new EEpicSource("EPIC_SOURCE");

   // Attributes
   public final Attribute EPIC_SOURCE_OID = new Attribute("EPIC_SOURCE_OID", this, LiteralType.INTEGER, "", true);
   /**
    * SRC_NUM is an INTEGER. The coordinate attributes are DOUBLE with a degree unit label, and
    * RADEC_ERR is labelled arcsec.
    */
   public final Attribute SRC_NUM = new Attribute("SRC_NUM", this, LiteralType.INTEGER, "", true);
   public final Attribute RA_OBJ = new Attribute("RA_OBJ", this, LiteralType.DOUBLE, "degree", true);
   public final Attribute DEC_OBJ = new Attribute("DEC_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);
   public final Attribute LII_OBJ = new Attribute("LII_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);
   public final Attribute BII_OBJ = new Attribute("BII_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);
   public final Attribute EP_DET_ML = new Attribute("EP_DET_ML", this, LiteralType.DOUBLE, "", true);
   public final Attribute RADEC_ERR = new Attribute("RADEC_ERR", this, LiteralType.DOUBLE, "arcsec", true);

   /**
    * EP_TOT is labelled counts/s. Its _ERR companion, the four EP_HR values and their _ERR
    * companions are DOUBLE with an empty unit string.
    */
   public final Attribute EP_TOT = new Attribute("EP_TOT", this, LiteralType.DOUBLE, "counts/s", true);
   public final Attribute EP_TOT_ERR = new Attribute("EP_TOT_ERR", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_HR1 = new Attribute("EP_HR1", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_HR1_ERR = new Attribute("EP_HR1_ERR", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_HR2 = new Attribute("EP_HR2", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_HR2_ERR = new Attribute("EP_HR2_ERR", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_HR3 = new Attribute("EP_HR3", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_HR3_ERR = new Attribute("EP_HR3_ERR", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_HR4 = new Attribute("EP_HR4", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_HR4_ERR = new Attribute("EP_HR4_ERR", this, LiteralType.DOUBLE, "", true);

   /**
    * Flux attributes carry the unit label "erg cm-2 s-1". Among the measurement attributes,
    * EP_FLAG is the only STRING. PN, M1 and M2 each repeat the same triple: a counts/s rate, a
    * counts total and a flux.
    */
   public final Attribute EP_TOT_FLUX = new Attribute("EP_TOT_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
   public final Attribute EP_TOT_FLUX_ERR = new Attribute("EP_TOT_FLUX_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
   public final Attribute EP_FLAG = new Attribute("EP_FLAG", this, LiteralType.STRING, "", true);
   public final Attribute PN_TOT = new Attribute("PN_TOT", this, LiteralType.DOUBLE, "counts/s", true);
   public final Attribute PN_CTS = new Attribute("PN_CTS", this, LiteralType.DOUBLE, "counts", true);
   public final Attribute PN_TOT_FLUX = new Attribute("PN_TOT_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
   public final Attribute M1_TOT = new Attribute("M1_TOT", this, LiteralType.DOUBLE, "counts/s", true);
   public final Attribute M1_CTS = new Attribute("M1_CTS", this, LiteralType.DOUBLE, "counts", true);
   public final Attribute M1_TOT_FLUX = new Attribute("M1_TOT_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
   public final Attribute M2_TOT = new Attribute("M2_TOT", this, LiteralType.DOUBLE, "counts/s", true);
   public final Attribute M2_CTS = new Attribute("M2_CTS", this, LiteralType.DOUBLE, "counts", true);
   public final Attribute M2_TOT_FLUX = new Attribute("M2_TOT_FLUX", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
   
   /**
    * Five OM_ID slots follow. Each is an INTEGER paired with a DOUBLE _DIST attribute that has no
    * unit label.
    */
   public final Attribute OM_ID1 = new Attribute("OM_ID1", this, LiteralType.INTEGER, "", true);
   public final Attribute OM_ID1_DIST = new Attribute("OM_ID1_DIST", this, LiteralType.DOUBLE, "", true);
   public final Attribute OM_ID2 = new Attribute("OM_ID2", this, LiteralType.INTEGER, "", true);
   public final Attribute OM_ID2_DIST = new Attribute("OM_ID2_DIST", this, LiteralType.DOUBLE, "", true);
   public final Attribute OM_ID3 = new Attribute("OM_ID3", this, LiteralType.INTEGER, "", true);
   public final Attribute OM_ID3_DIST = new Attribute("OM_ID3_DIST", this, LiteralType.DOUBLE, "", true);
   public final Attribute OM_ID4 = new Attribute("OM_ID4", this, LiteralType.INTEGER, "", true);
   public final Attribute OM_ID4_DIST = new Attribute("OM_ID4_DIST", this, LiteralType.DOUBLE, "", true);
   public final Attribute OM_ID5 = new Attribute("OM_ID5", this, LiteralType.INTEGER, "", true);
   public final Attribute OM_ID5_DIST = new Attribute("OM_ID5_DIST", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_EXTENT = new Attribute("EP_EXTENT", this, LiteralType.DOUBLE, "", true);
   public final Attribute EP_EXT_ERR = new Attribute("EP_EXT_ERR", this, LiteralType.DOUBLE, "", true);
   
   /**
    * All product attributes are STRING. They come in groups of postcard location, icon and icon
    * preview for the finding chart, light curve, spectrum and image, plus SPECTRUM_FITS_LOCATION.
    * The icons are STRING here, whereas EExposureImage and EExposureSpectrum type their ICON
    * attributes as BLOB.
    */
   public final Attribute FINDING_CHART_POSTCARD_LOCATION = new Attribute("FINDING_CHART_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
   public final Attribute FINDING_CHART_ICON = new Attribute("FINDING_CHART_ICON", this, LiteralType.STRING, "", true);
   public final Attribute FINDING_CHART_ICON_PREVIEW = new Attribute("FINDING_CHART_ICON_PREVIEW", this, LiteralType.STRING, "", true);
   public final Attribute LIGHT_CURVE_POSTCARD_LOCATION = new Attribute("LIGHT_CURVE_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
   public final Attribute LIGHT_CURVE_ICON = new Attribute("LIGHT_CURVE_ICON", this, LiteralType.STRING, "", true);
   public final Attribute LIGHT_CURVE_ICON_PREVIEW = new Attribute("LIGHT_CURVE_ICON_PREVIEW", this, LiteralType.STRING, "", true);
   public final Attribute SPECTRUM_POSTCARD_LOCATION = new Attribute("SPECTRUM_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
   public final Attribute SPECTRUM_ICON = new Attribute("SPECTRUM_ICON", this, LiteralType.STRING, "", true);
   public final Attribute SPECTRUM_ICON_PREVIEW = new Attribute("SPECTRUM_ICON_PREVIEW", this, LiteralType.STRING, "", true);
   public final Attribute SPECTRUM_FITS_LOCATION = new Attribute("SPECTRUM_FITS_LOCATION", this, LiteralType.STRING, "", true);
   public final Attribute IMAGE_POSTCARD_LOCATION = new Attribute("IMAGE_POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
   public final Attribute IMAGE_ICON = new Attribute("IMAGE_ICON", this, LiteralType.STRING, "", true);
   public final Attribute IMAGE_ICON_PREVIEW = new Attribute("IMAGE_ICON_PREVIEW", this, LiteralType.STRING, "", true);

   // Functions
   public final IFunction EPIC_SOURCE_DISTANCE_EQUATORIAL = new EntityFunction("EPIC_SOURCE_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);
   /**
    * Both functions are EntityFunction instances exposed through IFunction and bound to this, like
    * the attributes. EPIC_SOURCE_DISTANCE_EQUATORIAL has a DOUBLE result type and
    * IS_IN_EPIC_SOURCE_FOV has BOOLEAN. Each passes its own integer (2 and 3) to EntityFunction
    * unchanged.
    */
   public final IFunction IS_IN_EPIC_SOURCE_FOV = new EntityFunction("IS_IN_EPIC_SOURCE_FOV", this, LiteralType.BOOLEAN, 3);

   protected EEpicSource(String entityName)
   {
      super(entityName);
   }
   
   public static EEpicSource getInstance()
   {
      return INSTANCE;
   }
   
   /**
    * Declared final, so a subclass cannot change the primary attribute, while getOrderByAttribute
    * can still be overridden.
    */
   public final Attribute getPrimaryAttribute()
   {
      return EPIC_SOURCE_OID;
   }

   public Attribute getOrderByAttribute() 
   {
      return EPIC_SOURCE_OID;
   }
}
