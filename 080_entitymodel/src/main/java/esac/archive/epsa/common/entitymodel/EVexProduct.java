/*
 * Describes the VEX_PRODUCT entity with the same singleton pattern. A static instance created at
 * class initialization carries sixteen public Attribute fields, each naming one attribute with its
 * literal type (INTEGER, STRING, DOUBLE or LONG) and bound to this entity. Callers reach it
 * through getInstance. Both overrides return VEX_PRODUCT_OID, so the primary attribute also sets
 * the sort order.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EVexProduct extends AbstractEntity {

   private static final long serialVersionUID = -1661669213589534679L;

   /**
    * Created before any caller can reach the class. The Attribute initializers below run inside
    * this constructor and receive the partly built entity through this.
    */
   private static final EVexProduct INSTANCE = new EVexProduct("VEX_PRODUCT");

   public final Attribute VEX_PRODUCT_OID = new Attribute("VEX_PRODUCT_OID", this, LiteralType.INTEGER, "", true);
   public final Attribute DETECTOR_ID = new Attribute("DETECTOR_ID", this, LiteralType.STRING, "", true);
   public final Attribute FRAME_PARAMETER = new Attribute("FRAME_PARAMETER", this, LiteralType.STRING, "", true);
   public final Attribute INST_CMPRS_NAME = new Attribute("INST_CMPRS_NAME", this, LiteralType.STRING, "", true);
   public final Attribute KERNEL_TYPE_ID = new Attribute("KERNEL_TYPE_ID", this, LiteralType.STRING, "", true);
   public final Attribute MAXIMUM_RESOLUTION = new Attribute("MAXIMUM_RESOLUTION", this, LiteralType.DOUBLE, "", true);
   public final Attribute OBSERVATION_TYPE = new Attribute("OBSERVATION_TYPE", this, LiteralType.STRING, "", true);
   public final Attribute RECORD_TYPE = new Attribute("RECORD_TYPE", this, LiteralType.STRING, "", true);
   public final Attribute SPACECRAFT_ALTITUDE = new Attribute("SPACECRAFT_ALTITUDE", this, LiteralType.DOUBLE, "", true);
   public final Attribute SPACECRAFT_POINTING_MODE = new Attribute("SPACECRAFT_POINTING_MODE", this, LiteralType.STRING, "", true);
   public final Attribute STANDARD_DATA_PRODUCT_ID = new Attribute("STANDARD_DATA_PRODUCT_ID", this, LiteralType.STRING, "", true);
   public final Attribute SUB_SPACECRAFT_LATITUDE = new Attribute("SUB_SPACECRAFT_LATITUDE", this, LiteralType.DOUBLE, "", true);
   public final Attribute SUB_SPACECRAFT_LONGITUDE = new Attribute("SUB_SPACECRAFT_LONGITUDE", this, LiteralType.DOUBLE, "", true);
   public final Attribute VEX_CHANNEL_ID = new Attribute("VEX_CHANNEL_ID", this, LiteralType.STRING, "", true);
   public final Attribute VEX_SCAN_MODE_ID = new Attribute("VEX_SCAN_MODE_ID", this, LiteralType.STRING, "", true);
   /**
    * Typed LONG, unlike the other fields whose names end in ID; those are STRING, apart from the
    * INTEGER VEX_PRODUCT_OID.
    */
   public final Attribute VEX_SCIENCE_CASE_ID = new Attribute("VEX_SCIENCE_CASE_ID", this, LiteralType.LONG, "", true);

   /**
    * Private, so other classes cannot construct further entities; getInstance returns the shared
    * one.
    */
   private EVexProduct(String entityName) {
      super(entityName);
   }

   public static EVexProduct getInstance() {
      return INSTANCE;
   }

   @Override
   public Attribute getPrimaryAttribute() {
      return VEX_PRODUCT_OID;
   }

   @Override
   public Attribute getOrderByAttribute() {
      // Sorting follows the object identifier rather than a descriptive field, unlike ETarget,
      // which orders by NAME.
      return VEX_PRODUCT_OID;
   }

}
