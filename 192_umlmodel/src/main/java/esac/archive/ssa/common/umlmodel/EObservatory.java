/*
 * Describes the Observatory entity through one shared instance named "Observatory", returned by
 * getInstance, which owns two string attributes, "Name" and "Description". getPrimaryAttribute
 * returns "Name", and getAttributes always returns null, so callers reach attributes only through
 * the public fields.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EObservatory implements Entity {
   
   private static final long serialVersionUID = -9155631340686744869L;

   /**
    * Being the only constructor and private, it keeps other classes from creating or subclassing
    * instances, so getInstance always hands out the same object.
    */
   private EObservatory(String entityName) {
      this.setEntityName(entityName);
   }   

   private final static EObservatory INSTANCE = new EObservatory("Observatory");
   
   public final Attribute NAME = new Attribute("Name", this, LiteralType.STRING);
   public final Attribute DESCRIPTION = new Attribute("Description", this, LiteralType.STRING);

   private String entityName;

   public static EObservatory getInstance() {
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
      return NAME;
   }
}
