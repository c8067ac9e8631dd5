/*
 * Describes the ObservingMode entity with one shared instance named "ObservingMode", returned by
 * getInstance, holding "Name" and "Description" string attributes owned by that instance.
 * getPrimaryAttribute returns "Name", so a mode is keyed by that attribute, and getAttributes
 * always returns null.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
 * UML entity for ObservingMode
 * 
 */
public class EObservingMode implements Entity {
   
   private static final long serialVersionUID = 5650812751085916384L;

   private EObservingMode(String entityName) {
      this.setEntityName(entityName);
   }   

   private final static EObservingMode INSTANCE = new EObservingMode("ObservingMode");
   
   /**
    * Instance fields, so they are created before the constructor body sets entityName and belong
    * to the single shared instance.
    */
   public final Attribute NAME = new Attribute("Name", this, LiteralType.STRING);
   public final Attribute DESCRIPTION = new Attribute("Description", this, LiteralType.STRING);
   
   private String entityName;

   public static EObservingMode getInstance() {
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
   
   /**
    * Returns the same Attribute object on each call, namely the one built for this instance.
    */
   public Attribute getPrimaryAttribute() {
      return NAME;
   }
}
