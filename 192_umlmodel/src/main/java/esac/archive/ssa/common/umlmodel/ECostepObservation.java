/*
 * Defines the CostepObservation entity as a singleton subclass of EObservation. It adds only two
 * STRING attributes, Units and DataDimensions. getInstance returns the instance built during class
 * initialization. The private constructor names it "CostepObservation", and the name lives in this
 * class's own private field.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class ECostepObservation extends EObservation
{
	 private static final long serialVersionUID = -8351402785555936608L;
	 

	//--------------------------------------------------------------------------- 
    //                 Construction 
       
	 private static final ECostepObservation INSTANCE = new ECostepObservation( "CostepObservation" ); 
	    
	 private ECostepObservation( final String entityName ) {
	      this.setEntityName( entityName );
	 }
	   
	 /**
	  * Typed as EObservation, so UNITS and DATA_DIMENSIONS declared here need a cast to
	  * ECostepObservation to be read from the result.
	  */
	 public static EObservation getInstance() {
	      return INSTANCE;
	 }
    
    //--------------------------------------------------------------------------- 
    //                  Entity Interface 
    public final Attribute UNITS 			   = new Attribute( "Units", this, LiteralType.STRING );
    public final Attribute DATA_DIMENSIONS     = new Attribute( "DataDimensions", this, LiteralType.STRING );
   
    
    public List getAttributes() {
            return null;
    }
    
    
    private String entityName;
       
    
    public String getEntityName() {
      return this.entityName;
    }
    
    /**
     * Any call after construction renames the single shared instance.
     */
    public void setEntityName( final String name ) {
    	this.entityName = name;
    }
}
