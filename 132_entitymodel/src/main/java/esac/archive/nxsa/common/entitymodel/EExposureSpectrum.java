/*
 * Declares the EXPOSURE_SPECTRUM entity as one shared instance with three attributes: an INTEGER
 * EXPOSURE_SPECTRUM_OID, which is both the primary and the ordering attribute, a BLOB ICON and a
 * STRING POSTCARD_LOCATION.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EExposureSpectrum extends AbstractEntity 
{
   private static final long serialVersionUID = -8253275409588857984L;
   
   /**
    * Created when the class is initialized. With the private constructor, getInstance always hands
    * out this same object, and its attributes are bound to it.
    */
   private static final EExposureSpectrum INSTANCE =  new EExposureSpectrum("EXPOSURE_SPECTRUM");
   
   // Attributes
   public final Attribute EXPOSURE_SPECTRUM_OID = new Attribute("EXPOSURE_SPECTRUM_OID", this, LiteralType.INTEGER, "", true);
   public final Attribute ICON = new Attribute("ICON", this, LiteralType.BLOB, "", true);
   public final Attribute POSTCARD_LOCATION = new Attribute("POSTCARD_LOCATION", this, LiteralType.STRING, "", true);

   private EExposureSpectrum(String entityName)
   {
      super(entityName);
   }
   
   public static EExposureSpectrum getInstance()
   {
      return INSTANCE;
   }

   public Attribute getPrimaryAttribute()
   {
      return EXPOSURE_SPECTRUM_OID;
   }

   public Attribute getOrderByAttribute()
   {
      return EXPOSURE_SPECTRUM_OID;
   }
}
