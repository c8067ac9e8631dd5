/*
 * Describes the frequency-map entity as a set of attributes, each built with a reference to this
 * entity and a literal type, plus a name and a primary attribute. The class is both a singleton
 * and a base class. Subclasses pass their own name to the protected constructor and inherit all
 * attributes. Each class keeps its own static INSTANCE and returns it from its own getInstance.
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

@SuppressWarnings("unchecked")
public class EFrequencyMap implements Entity{
    private static final long serialVersionUID = 6644423254884492193L;
    private static final EFrequencyMap INSTANCE = new EFrequencyMap("FrequencyMap");
    
    /**
     * This long-typed object id is what getPrimaryAttribute returns, both here and in the
     * subclasses shown, since none of them overrides that method.
     */
    public final Attribute FREQUENCY_MAP_OID  = new Attribute("FrequencyMapOid", this, LiteralType.LONG);
    
    public final Attribute ID  = new Attribute("Id", this, LiteralType.STRING);
    
    public final Attribute PIX_TYPE  = new Attribute("PixType", this, LiteralType.STRING);
    
    public final Attribute NSIDE  = new Attribute("NSide", this, LiteralType.STRING);
    
    public final Attribute ORDERING  = new Attribute("Ordering", this, LiteralType.STRING);
    
    public final Attribute COORD_SYS  = new Attribute("CoordSys", this, LiteralType.STRING);
        
    public final Attribute FREQUENCY = new Attribute("Frequency", this, LiteralType.STRING);
    
    public final Attribute RELEASE = new Attribute("Release", this, LiteralType.STRING);
    
    public final Attribute STOKE = new Attribute("Stoke", this, LiteralType.STRING);
    
    public final Attribute MAP_TYPE = new Attribute("MapType", this, LiteralType.STRING);

    public final Attribute FILE_PATH = new Attribute("FilePath", this, LiteralType.STRING);
    
    protected EFrequencyMap(String entityName){
        setEntityName(entityName);
    }

    public List getAttributes() {
        return null;
    }

    private String entityName;

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Attribute getPrimaryAttribute() {
        return FREQUENCY_MAP_OID;
    }
    
    /**
     * Because this method is static, subclasses hide it rather than override it, so the class
     * named in the call decides which instance comes back.
     */
    public static EFrequencyMap getInstance(){
        return INSTANCE;
    }

}
