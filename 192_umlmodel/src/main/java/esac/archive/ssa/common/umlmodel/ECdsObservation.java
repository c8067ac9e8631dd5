/*
 * Defines the CdsObservation entity as a singleton subclass of EObservation. It adds sixteen
 * Attribute fields covering field-of-view geometry, exposure, resolution, coordinates and
 * wavelength lists. Several of them carry a unit string such as "arcsec", "second", "degree" or
 * "Angstrom". The single instance is built during class initialization and handed out by
 * getInstance, typed as EObservation. The class keeps its own private entityName and overrides the
 * name getter and setter to read and write that field.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class ECdsObservation extends EObservation 
{
	  private static final long serialVersionUID = 845674093420597459L;

//--------------------------------------------------------------------------- 
   //                 Construction 
      
   private static final ECdsObservation INSTANCE = new ECdsObservation( "CdsObservation" ); 
   
   /**
    * Java runs the EObservation constructor first, then this class's Attribute initializers, then
    * this body. So every Attribute is given `this` before the name "CdsObservation" is stored.
    */
   private ECdsObservation( final String entityName ) {
      this.setEntityName( entityName );
   }
   
   /**
    * The declared return type is EObservation, and Java resolves field access by static type.
    * Reading this class's own fields, such as WAVE_LIST or SPECTRAL_RESOLUTION, from the result
    * therefore needs a cast to ECdsObservation.
    */
   public static EObservation getInstance() {
      return INSTANCE;
   }
   
   
   //--------------------------------------------------------------------------- 
   //                  Entity Interface 
     
   public final Attribute ANGLE_OF_FOV			= new Attribute( "AngleOfFov", this, LiteralType.FLOAT, "degree" );
   /**
    * COMPRESSION is INTEGER here, while ELascoObservation declares a Compression attribute as
    * STRING.
    */
   public final Attribute COMPRESSION			= new Attribute( "Compression", this, LiteralType.INTEGER );
   public final Attribute COORDINATE_SYSTEM		= new Attribute( "CoordinateSystem", this, LiteralType.STRING );
   public final Attribute COORDINATE_UNITS		= new Attribute( "CoordinateUnits", this, LiteralType.STRING );
   public final Attribute DATA_DIMENSIONS		= new Attribute( "DataDimensions", this, LiteralType.STRING );
   public final Attribute EXPOSURE_COUNT		= new Attribute( "ExposureCount", this, LiteralType.INTEGER );
   public final Attribute EXPOSURE_TIMES		= new Attribute( "ExposureTimes", this, LiteralType.FLOAT, "second" );
   public final Attribute OBSERVATION_MODE		= new Attribute( "ObservationMode", this, LiteralType.STRING );
   public final Attribute OBSERVATION_NAME		= new Attribute( "ObservationName", this, LiteralType.STRING );
   public final Attribute ORIGIN                 = new Attribute( "Origin", this, LiteralType.STRING );
   /**
    * POSITION_OF_FOV, SIZE_OF_FOV and SPATIAL_RESOLUTION hold STRING values even though they carry
    * "arcsec". ANGLE_OF_FOV, EXPOSURE_TIMES and TEMPORAL_RESOLUTION are the FLOAT ones.
    */
   public final Attribute POSITION_OF_FOV		= new Attribute( "PositionOfFov", this, LiteralType.STRING, "arcsec" );
   public final Attribute SIZE_OF_FOV			= new Attribute( "SizeOfFov", this, LiteralType.STRING, "arcsec" );
   public final Attribute SPATIAL_RESOLUTION	= new Attribute( "SpatialResolution", this, LiteralType.STRING, "arcsec" );
   public final Attribute SPECTRAL_RESOLUTION	= new Attribute( "SpectralResolution", this, LiteralType.STRING, "Angstrom" );
   public final Attribute TEMPORAL_RESOLUTION	= new Attribute( "TemporalResolution", this, LiteralType.FLOAT, "second" );
   public final Attribute WAVE_LIST				= new Attribute( "WaveList", this, LiteralType.STRING, "Angstrom" );
   
   
   public List getAttributes() {
         return null;
   }

   
   //-----------------------------------
   
   private String entityName;
   
   
   public String getEntityName() {
      return this.entityName;
   }
   
   /**
    * The private constructor calls this once with "CdsObservation". Any later call renames the
    * single shared instance for every holder of it.
    */
   public void setEntityName( final String name ) {
      this.entityName = name;;
   }
   
   
}
