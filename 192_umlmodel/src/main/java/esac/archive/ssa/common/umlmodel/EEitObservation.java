/*
 * Defines the EitObservation entity as a singleton subclass of EObservation with twelve
 * attributes. They cover field-of-view position, angle and size, wave list, spatial resolution,
 * exposure count and times, observation mode and name, origin and coordinate system. Six of them
 * carry a unit string: "arcsec", "degree", "Angstrom" or "second". One instance is built at class
 * initialization and returned by getInstance as an EObservation.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EEitObservation extends EObservation
{
	   private static final long serialVersionUID = 3669683671555912877L;

	    //--------------------------------------------------------------------------- 
	   //                 Construction 
	      
	   private static final EEitObservation INSTANCE = new EEitObservation( "EitObservation" ); 
	   
	   /**
	    * The EObservation constructor runs first, then the Attribute initializers, then this body.
	    * So every Attribute receives `this` before "EitObservation" is stored.
	    */
	   private EEitObservation( final String entityName ) {
	      this.setEntityName( entityName );
	   }
	   
	   /**
	    * Java resolves field access by static type, so reading fields such as WAVE_LIST from the
	    * returned EObservation needs a cast to EEitObservation.
	    */
	   public static EObservation getInstance() {
	      return INSTANCE;
	   }
	   
	   
	   //--------------------------------------------------------------------------- 
	   //                  Entity Interface 
	     
	   public final Attribute DATA_DIMENSIONS			= new Attribute( "DataDimensions", this, LiteralType.STRING );
	   public final Attribute POSITION_OF_FOV			= new Attribute( "PositionOfFov", this, LiteralType.STRING, "arcsec" );
	   /**
	    * ANGLE_OF_FOV is FLOAT here and in ECdsObservation. ELascoObservation and EMdiObservation
	    * declare it STRING.
	    */
	   public final Attribute ANGLE_OF_FOV			 	= new Attribute( "AngleOfFov", this, LiteralType.FLOAT, "degree" );
	   public final Attribute SIZE_OF_FOV				= new Attribute( "SizeOfFov", this, LiteralType.STRING, "arcsec" );
	   public final Attribute WAVE_LIST				    = new Attribute( "WaveList", this, LiteralType.STRING, "Angstrom" );
	   public final Attribute SPATIAL_RESOLUTION		= new Attribute( "SpatialResolution", this, LiteralType.STRING, "arcsec" );
	   public final Attribute EXPOSURE_COUNT			= new Attribute( "ExposureCount", this, LiteralType.INTEGER );
	   public final Attribute EXPOSURE_TIMES			= new Attribute( "ExposureTimes", this, LiteralType.FLOAT, "second" );
	   public final Attribute OBSERVATION_MODE			= new Attribute( "ObservationMode", this, LiteralType.STRING );
	   public final Attribute OBSERVATION_NAME			= new Attribute( "ObservationName", this, LiteralType.STRING );
	   public final Attribute ORIGIN					= new Attribute( "Origin", this, LiteralType.STRING );
	   public final Attribute COORDINATE_SYSTEM			= new Attribute( "CoordinateSystem", this, LiteralType.STRING );
	   
	   public List getAttributes() {
	         return null;
	   }

	   
	   //-----------------------------------
	   
	   private String entityName;
	   
	   
	   public String getEntityName() {
	      return this.entityName;
	   }
	   
	   /**
	    * Called once from the constructor. A later call renames the shared singleton for everyone.
	    */
	   public void setEntityName( final String name ) {
	      this.entityName = name;;
	   }

}
