/*
 * Models the Campaign entity as one shared object. Its public final Attribute fields each pair a
 * name with a LiteralType and point back at this entity through `this`. Callers obtain the object
 * from getInstance, read attributes off it, and ask getPrimaryAttribute for the identifying
 * attribute. The entity name is stored in a private field that the private constructor sets once.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class ECampaign implements Entity 
{

   /**
    * Version id used by Java serialization to match stored forms of this class.
    */
   private static final long  serialVersionUID = -8926305594536271347L;


//--------------------------------------------------------------------------- 
   //                 Construction 
      
   private static final ECampaign INSTANCE = new ECampaign( "Campaign" ); 
   
   /**
    * The constructor is private, so the static INSTANCE is the only object. Java runs the
    * Attribute field initializers below before this body, so each Attribute receives `this` while
    * entityName is still null.
    */
   private ECampaign( String entityName ) {
      this.setEntityName( entityName );
   }
   
   public static ECampaign getInstance() {
      return INSTANCE;
   }
   
   
   //--------------------------------------------------------------------------- 
   //                  Entity Interface 
     
   public final Attribute ATTACHMENTS		= new Attribute( "Attachments", this, LiteralType.STRING );
   /**
    * BeginDate and EndDate are the two DATE attributes. NUMBER is the one INTEGER, and the rest
    * are STRING.
    */
   public final Attribute BEGINDATE	= new Attribute( "BeginDate", this, LiteralType.DATE );
   public final Attribute COMMENT			= new Attribute( "Comment", this, LiteralType.STRING );
   public final Attribute ENDDATE			= new Attribute( "EndDate", this, LiteralType.DATE);
   public final Attribute COORDINATOR		= new Attribute( "Coordinator", this, LiteralType.STRING );
   public final Attribute NAME				= new Attribute( "Name", this, LiteralType.STRING );
   public final Attribute NUMBER			= new Attribute( "Number", this, LiteralType.INTEGER );  
   public final Attribute OBJECTIVE		= new Attribute( "Objective", this, LiteralType.STRING );
   public final Attribute PARTICIPANTS	= new Attribute( "Participants", this, LiteralType.STRING );
   
   
   public List getAttributes() {
         return null;
   }

   
   //-----------------------------------
   
   private String entityName;
   
   
   public String getEntityName() {
      return this.entityName;
   }
   
   public void setEntityName( String name ) {
      this.entityName = name;;
   }

   /**
    * Returns the INTEGER NUMBER attribute, not the STRING NAME. The field is final, so every call
    * hands back the same Attribute object.
    */
   public Attribute getPrimaryAttribute() {

      return this.NUMBER;
   }
   

   
   
}
