/*
 * Models the Instrument entity as a singleton Entity with two STRING attributes, Name and
 * Description. getInstance returns the one object created at class initialization, and
 * getPrimaryAttribute selects NAME. Instruments are therefore keyed by a STRING, where ECampaign
 * uses an INTEGER.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EInstrument implements Entity 
{


   private static final long serialVersionUID = 6869363900171540278L;
   //---------------------------------------------------------------------------   
   //                 Construction 
      
   private static final EInstrument INSTANCE = new EInstrument( "Instrument" ); 
   
   /**
    * The Attribute initializers run before this body, so both attributes receive `this` while
    * entityName is still null.
    */
   private EInstrument( String entityName ) {
      this.setEntityName( entityName );
   }
   
   public static EInstrument getInstance() {
      return INSTANCE;
   }
   
   
//--------------------------------------------------------------------------- 
   //                  Entity Interface 
     
   public final Attribute NAME			   = new Attribute( "Name", this, LiteralType.STRING );
   public final Attribute DESCRIPTION  = new Attribute( "Description", this, LiteralType.STRING );
   
   public List getAttributes() {
         return null;
   }

   
   //-----------------------------------
   
   private String entityName;
   
   
   public String getEntityName() {
      return this.entityName;
   }
   
   /**
    * Called once from the constructor. A later call renames the shared singleton.
    */
   public void setEntityName( String name ) {
      this.entityName = name;
   }


   /**
    * Returns NAME. The field is final, so every call gives the same Attribute object.
    */
   public Attribute getPrimaryAttribute() {
      return this.NAME;
   }

   
   
   
   
   
}
