/*
 * Defines the CeliasObservation entity as a singleton subclass of EObservation with five
 * attributes: data dimensions, coordinate system, units, a FLOAT temporal resolution in seconds,
 * and an INTEGER exposure count. One instance is created at class initialization, named
 * "CeliasObservation" through setEntityName, and returned by getInstance.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class ECeliasObservation extends EObservation 
{
	private static final long serialVersionUID = -5564379723132697519L;

   // --------------------------------------------------------------------------
   // Construction

   private static final ECeliasObservation INSTANCE = new ECeliasObservation(
         "CeliasObservation");

   private ECeliasObservation(final String entityName) {
      this.setEntityName(entityName);
   }

   /**
    * Typed as EObservation, so fields like UNITS or EXPOSURE_COUNT declared here are reached only
    * after casting the result to ECeliasObservation.
    */
   public static EObservation getInstance() {
      return INSTANCE;
   }

   // ---------------------------------------------------------------------------
   // Entity Interface

   public final Attribute DATA_DIMENSIONS = new Attribute("DataDimensions",
         this, LiteralType.STRING);
   public final Attribute COORDINATE_SYSTEM = new Attribute("CoordinateSystem",
         this, LiteralType.STRING);
   public final Attribute UNITS = new Attribute("Units", this,
         LiteralType.STRING);
   /**
    * This is the only attribute in this entity that carries a unit string.
    */
   public final Attribute TEMPORAL_RESOLUTION = new Attribute(
         "TemporalResolution", this, LiteralType.FLOAT, "second");
   public final Attribute EXPOSURE_COUNT = new Attribute("ExposureCount", this,
         LiteralType.INTEGER);

   public List getAttributes() {
      return null;
   }

   // -----------------------------------

   private String entityName;

   public String getEntityName() {
      return this.entityName;
   }

   /**
    * Any call after construction renames the single shared instance for every caller.
    */
   public void setEntityName(final String entityName) {
      this.entityName = entityName;
   }

}
