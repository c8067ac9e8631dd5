/*
 * Describes the Study entity with one shared instance named "Study", returned by getInstance,
 * which owns identifier, name and begin and end date attributes. getPrimaryAttribute returns "Id"
 * rather than "StudyOid", although both are INTEGER attributes, and getAttributes always returns
 * null.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
 * UML entity for a Study
 * 
 */
public class EStudy implements Entity{
   
   private static final long serialVersionUID = -5332177361050772268L;
   
   /**
    * The only constructor is private, so neither subclasses nor outside instances can be made, and
    * getInstance always yields the same object.
    */
   private EStudy(String entityName) {
      this.setEntityName(entityName);
   }   

   private final static EStudy INSTANCE = new EStudy("Study");
   
   public final Attribute ID = new Attribute("Id", this, LiteralType.INTEGER);
   public final Attribute NAME = new Attribute("Name", this, LiteralType.STRING);
   public final Attribute BEGINDATE = new Attribute("BeginDate", this, LiteralType.DATE);
   public final Attribute ENDDATE = new Attribute("EndDate", this, LiteralType.DATE);
   public final Attribute STUDY_OID = new Attribute("StudyOid", this, LiteralType.INTEGER);

   private String entityName;

   public static EStudy getInstance() {
      return INSTANCE;
   }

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
