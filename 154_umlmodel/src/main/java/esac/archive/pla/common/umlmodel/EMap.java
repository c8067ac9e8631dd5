/*
 * Describes the map entity as one shared instance named "Map", grouping typed descriptors for its
 * identity, pixel layout, file and release details, each bound to this entity. The LONG MAP_OID
 * descriptor is the primary attribute, and getInstance hands out the prebuilt object.
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EMap implements Entity { 
      
    private static final long serialVersionUID = 6644423254884492193L;

    /**
     * Built during class initialisation, so getInstance returns a fully constructed map with every
     * descriptor set.
     */
    private static final EMap INSTANCE = new EMap("Map");
   
    private String entityName;
    
    //ATTRIBUTES
    public final Attribute MAP_OID = new Attribute("MAP_OID", this, LiteralType.LONG);
    public final Attribute ID = new Attribute("ID", this, LiteralType.STRING);
    
    public final Attribute PIX_TYPE = new Attribute("PIX_TYPE", this, LiteralType.STRING);
    public final Attribute NSIDE = new Attribute("NSIDE", this, LiteralType.INTEGER);
	public final Attribute ORDERING = new Attribute("ORDERING", this, LiteralType.STRING);
	public final Attribute COORD_SYS = new Attribute("COORD_SYS", this, LiteralType.STRING);
	public final Attribute STOKES = new Attribute("STOKES", this, LiteralType.STRING);
	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING);
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG);
	public final Attribute FREQUENCY = new Attribute("FREQUENCY", this, LiteralType.INTEGER);
	public final Attribute INSTRUMENT_NAME = new Attribute("INSTRUMENT_NAME", this, LiteralType.STRING);
	public final Attribute RELEASE_NUMBER = new Attribute("RELEASE_NUMBER", this, LiteralType.STRING);
	public final Attribute RELEASE_DATE = new Attribute("RELEASE_DATE", this, LiteralType.DATE);

    
    /**
     * Field initialisers run before this body, so every descriptor already refers to this object
     * when the entity name is set.
     */
    protected EMap(String entityName){
    	setEntityName(entityName);    
    }

	public static EMap getInstance() {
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
		return MAP_OID;
	}
	
	
}
