/*
 * Describes the Observation entity through one shared instance named "Observation", created when
 * the class is initialized and returned by getInstance. Every instance gets its own public
 * Attribute fields. Each field is built with that instance as owner, a name, a LiteralType and,
 * for file size and wavelength range, a unit string. getPrimaryAttribute returns the "Id"
 * attribute. The subclasses for each instrument go through the protected no-argument constructor,
 * so their instances carry all these attributes as well.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
 * UML entity for Observation
 * 
 */
public class EObservation implements Entity {

   private static final long serialVersionUID = 9174106213407129417L;

   /**
    * Instance field initializers run before this body, so every Attribute below is built while
    * entityName is still null; the name is set only afterwards, through the overridable setter.
    */
   private EObservation(String entityName) {
      this.setEntityName(entityName);
   }

   /**
    * Sets no name: on subclass instances this class's entityName stays null, and the subclasses'
    * own overridden accessors supply the name instead.
    */
   protected EObservation() {};
   
   private final static EObservation INSTANCE = new EObservation("Observation");
   
   public final Attribute BEGINDATE = new Attribute("BeginDate", this, LiteralType.DATE);
   public final Attribute CALIBRATED = new Attribute("Calibrated", this, LiteralType.BOOLEAN);
   public final Attribute ENDDATE = new Attribute("EndDate", this, LiteralType.DATE);
   public final Attribute FILEFORMAT = new Attribute("FileFormat", this, LiteralType.STRING);
   public final Attribute FILEPATH = new Attribute("FilePath", this, LiteralType.STRING);
   public final Attribute FILESIZE = new Attribute("FileSize", this, LiteralType.INTEGER, "byte");
   public final Attribute FILENAME = new Attribute("FileName", this, LiteralType.STRING);
   public final Attribute ID = new Attribute("Id", this, LiteralType.INTEGER);
   public final Attribute OBSERVATIONTYPE = new Attribute("ObservationType", this, LiteralType.STRING);
   public final Attribute PROCESSINGLEVEL = new Attribute("ProcessingLevel", this, LiteralType.STRING);
   public final Attribute SCIENCEOBJECTIVE = new Attribute("ScienceObjective", this, LiteralType.STRING);
   public final Attribute WAVELENGTHRANGE = new Attribute("WavelengthRange", this, LiteralType.STRING, "Angstrom");

   private String entityName;

   public static EObservation getInstance() {
      return INSTANCE;
   }
   
   /**
    * Always returns null rather than the attribute fields, so callers must reach attributes as
    * fields and check this result for null.
    */
   public List getAttributes() {
      return null;
   }

   public String getEntityName() {
      return entityName;
   }

   public void setEntityName(String entityName) {
      this.entityName = entityName;
   }

   public Attribute getPrimaryAttribute() {
      return ID;
   }
}
