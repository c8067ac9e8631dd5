/*
 * Declares the EXPOSURE_IMAGE entity as one shared instance whose attributes pair STRING locations
 * with BLOB icon data. There are two parallel sets, a plain one and one suffixed _BKG, each with a
 * postcard location, an icon, an icon preview and a FITS location. EXPOSURE_IMAGE_OID is both the
 * primary and the ordering attribute. EXPOSURE_OID has the same name and INTEGER type as the
 * attribute in EExposure.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EExposureImage extends AbstractEntity 
{
   private static final long serialVersionUID = -8276148549227725768L;
   
   private static final EExposureImage INSTANCE =  new EExposureImage("EXPOSURE_IMAGE");

   // Attributes
   public final Attribute EXPOSURE_IMAGE_OID = new Attribute("EXPOSURE_IMAGE_OID", this, LiteralType.INTEGER, "", true);
   public final Attribute EXPOSURE_OID = new Attribute("EXPOSURE_OID", this, LiteralType.INTEGER, "", true);
   public final Attribute POSTCARD_LOCATION = new Attribute("POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
   /**
    * ICON and ICON_PREVIEW are typed BLOB, unlike the STRING icon attributes of EEpicSource.
    */
   public final Attribute ICON = new Attribute("ICON", this, LiteralType.BLOB, "", true);
   public final Attribute ICON_PREVIEW = new Attribute("ICON_PREVIEW", this, LiteralType.BLOB, "", true);
   public final Attribute FITS_LOCATION = new Attribute("FITS_LOCATION", this, LiteralType.STRING, "", true);
   /**
    * The _BKG set repeats the four attributes above with the same types, in the same order.
    */
   public final Attribute POSTCARD_LOCATION_BKG = new Attribute("POSTCARD_LOCATION_BKG", this, LiteralType.STRING, "", true);
   public final Attribute ICON_BKG = new Attribute("ICON_BKG", this, LiteralType.BLOB, "", true);
   public final Attribute ICON_PREVIEW_BKG = new Attribute("ICON_PREVIEW_BKG", this, LiteralType.BLOB, "", true);
   public final Attribute FITS_LOCATION_BKG = new Attribute("FITS_LOCATION_BKG", this, LiteralType.STRING, "", true);
   
   private EExposureImage(String entityName) 
   {
      super(entityName);
   }

   public static EExposureImage getInstance()
   {
      return INSTANCE;
   }
   
   public Attribute getPrimaryAttribute()
   {
      return EXPOSURE_IMAGE_OID;
   }

   @Override
   public Attribute getOrderByAttribute() 
   {
      return EXPOSURE_IMAGE_OID;
   }
}
