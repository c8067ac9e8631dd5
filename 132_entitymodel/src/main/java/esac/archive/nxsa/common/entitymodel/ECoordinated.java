/*
 * Declares the COORDINATED entity as one shared instance whose public fields are typed, named
 * attributes, each bound to this entity through the this argument. Callers get the instance from
 * getInstance and read its attribute fields. COORDINATED_OID is reported as the primary attribute,
 * but PROPOSAL_ID is the ordering attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ECoordinated extends AbstractEntity 
{
   private static final long serialVersionUID = 220309360382091589L;
   
   /**
    * Built once when the class is initialized. Because the constructor is private, this is the
    * only ECoordinated, and getInstance always returns it.
    */
   private static final ECoordinated INSTANCE =  new ECoordinated("COORDINATED");

   // Attributes
   public final Attribute COORDINATED_OID = new Attribute("COORDINATED_OID", this, LiteralType.INTEGER, "", true);
   public final Attribute PROPOSAL_ID = new Attribute("PROPOSAL_ID", this, LiteralType.STRING, "", true); 
   public final Attribute PARENT_OBSERVATION = new Attribute("PARENT_OBSERVATION", this, LiteralType.STRING, "", true);
   public final Attribute TARGET = new Attribute("TARGET", this, LiteralType.STRING, "", true);
   public final Attribute MISSION = new Attribute("MISSION", this, LiteralType.STRING, "", true);
   public final Attribute REVOLUTION = new Attribute("REVOLUTION", this, LiteralType.INTEGER, "", true);
   /**
    * DURATION is the only attribute here with a unit label ("second") and the only one typed LONG;
    * every other attribute passes an empty unit string.
    */
   public final Attribute DURATION = new Attribute("DURATION", this, LiteralType.LONG, "second", true);
   public final Attribute NATURE_OF_COORDINATION = new Attribute("NATURE_OF_COORDINATION", this, LiteralType.STRING, "", true);

   private ECoordinated(String entityName) 
   {
      super(entityName);
   }
   
   public static ECoordinated getInstance()
   {
      return INSTANCE;
   }
   
   public Attribute getPrimaryAttribute()
   {
      return COORDINATED_OID;
   }

   @Override
   public Attribute getOrderByAttribute() 
   {
      return PROPOSAL_ID;
   }
}
