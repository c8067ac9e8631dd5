/*
 * Describes the document entity as one shared instance named "Document", whose typed attribute
 * descriptors each refer back to it, with the LONG object id as primary attribute.
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EDocument implements Entity { 
      
    private static final long serialVersionUID = 3309268108876723182L;

    /**
     * Created once when the class loads; getInstance hands out this same object, so every caller
     * shares its attributes.
     */
    private static final EDocument INSTANCE = new EDocument("Document");
   
    private String entityName;
    
    //ATTRIBUTES
    public final Attribute DOCUMENT_OID = new Attribute("DOCUMENT_OID", this, LiteralType.LONG);
    public final Attribute ID = new Attribute("ID", this, LiteralType.STRING);
    
    public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING);
    public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG);
    
    
    /**
     * Protected, so subclasses may give another entity name.
     */
    protected EDocument(String entityName){
    	setEntityName(entityName);    
    }

	public static EDocument getInstance() {
		return INSTANCE;
	}
	
	public List getAttributes() {
		return null;
	}
	
	@Override
	public String getEntityName() {
		return entityName;
	}
	
	public void setEntityName(String entityName) {
		this.entityName = entityName;		
	}

	@Override
	public Attribute getPrimaryAttribute()
	{
		return DOCUMENT_OID;
	}
	
	
}
