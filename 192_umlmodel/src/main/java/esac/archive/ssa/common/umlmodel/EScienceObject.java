/*
 * Describes the ScienceObject entity with one shared instance named "ScienceObject", returned by
 * getInstance, which owns two string attributes, "ObjectId" and "Name". getPrimaryAttribute
 * returns "ObjectId", not "Name", and getAttributes always returns null.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EScienceObject implements Entity {

   private static final long serialVersionUID = 9036488709964896388L;

   private EScienceObject(String entityName){
      this.setEntityName(entityName);
   }

   /**
    * Lets a subclass be built without passing a name; an instance made this way keeps entityName
    * null until setEntityName is called.
    */
   protected EScienceObject() {};
   
   private final static EScienceObject INSTANCE = new EScienceObject("ScienceObject");
   
   public final Attribute OBJECTID = new Attribute("ObjectId", this, LiteralType.STRING);
   public final Attribute NAME = new Attribute("Name", this, LiteralType.STRING);

   private String entityName;

   public static EScienceObject getInstance(){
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
      return OBJECTID;
   }
}
