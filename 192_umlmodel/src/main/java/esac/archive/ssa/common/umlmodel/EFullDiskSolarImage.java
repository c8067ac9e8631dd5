/*
 * Models full-disk solar images as a singleton Entity with sixteen Attribute fields. They hold
 * observation metadata: data type, date, object, observation type, field of view, wavelength
 * range, resolution, exposure count and a calibration flag. They also hold stored-file details:
 * format, path, size and name. getInstance returns the one object built at class initialization,
 * and getPrimaryAttribute selects the INTEGER ID attribute. ECoronalImage declares identical names
 * and types. Each class still builds its own Attribute objects, tied to its own entity through
 * `this`.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
 * Entity describing a full-disk solar image.
 */


public class EFullDiskSolarImage implements Entity {


   /**
    * Version id used by Java serialization to match stored forms of this class.
    */
   private static final long serialVersionUID = -5544055701220952427L;
//---------------------------------------------------------------------------   
   //                 Construction 
      
   private static final EFullDiskSolarImage INSTANCE = new EFullDiskSolarImage( "FullDiskSolarImage" ); 
   
   /**
    * The Attribute initializers run before this body, so each receives `this` while entityName is
    * still null. "FullDiskSolarImage" is stored only afterwards.
    */
   private EFullDiskSolarImage( String entityName ) {
      this.setEntityName( entityName );
   }
   
   /**
    * The return type is this class, so attribute fields are read directly from the result without
    * a cast.
    */
   public static EFullDiskSolarImage getInstance() {
      return INSTANCE;
   }
   
//---------------------------------------------------------------------------   
	
   //--------------------------------------------------------------------------- 
   //                  Entity Interface 
     
   public final Attribute DATA_TYPE			= new Attribute( "DataType", this, LiteralType.STRING );
   public final Attribute OBSERVATION_DATE 	= new Attribute( "ObservationDate", this, LiteralType.DATE );
   public final Attribute OBJECT  			= new Attribute( "Object", this, LiteralType.STRING );
   public final Attribute OBSERVATION_TYPE		= new Attribute( "ObservationType", this, LiteralType.STRING );
   /**
    * No attribute here carries a unit string, including the field-of-view and resolution ones.
    */
   public final Attribute POSITION_OF_FOV		= new Attribute( "PositionOfFov", this, LiteralType.STRING );           
   public final Attribute SIZE_OF_FOV 			= new Attribute( "SizeOfFov", this, LiteralType.STRING );	
   public final Attribute WAVELENGTH_RANGE 	= new Attribute( "WavelengthRange", this, LiteralType.STRING );        
   public final Attribute SPATIAL_RESOLUTION 	= new Attribute( "SpatialResolution", this, LiteralType.STRING );
   public final Attribute EXPOSURE_COUNT 		= new Attribute( "ExposureCount", this, LiteralType.INTEGER );
   /**
    * CALIBRATED is the only BOOLEAN attribute. OBSERVATION_DATE is the only DATE.
    */
   public final Attribute CALIBRATED			= new Attribute( "Calibrated", this, LiteralType.BOOLEAN );
   public final Attribute ID					= new Attribute( "Id", this, LiteralType.INTEGER );  
   public final Attribute FILEFORMAT		= new Attribute( "FileFormat", this, LiteralType.STRING );        
   public final Attribute FILEPATH			= new Attribute( "FilePath", this, LiteralType.STRING );    
   public final Attribute FILESIZE			= new Attribute( "FileSize", this, LiteralType.INTEGER );    
   public final Attribute FILENAME			= new Attribute( "FileName", this, LiteralType.STRING );  
   public final Attribute RESOLUTION          = new Attribute( "Resolution", this, LiteralType.INTEGER );    

   
   public List getAttributes() {
         return null;
   }

   
   //-----------------------------------
   
   private String entityName;
   
   
   public String getEntityName() {
      return this.entityName;
   }
   
   /**
    * Called once from the constructor. A later call renames the shared singleton everywhere.
    */
   public void setEntityName( String name ) {
      this.entityName = name;;
   }

   /**
    * Returns the INTEGER ID. The field is final, so every call yields the same Attribute object.
    */
   public Attribute getPrimaryAttribute() {
      return this.ID;
   }
   
}
