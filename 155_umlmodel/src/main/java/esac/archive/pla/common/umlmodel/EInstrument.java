/*
 * Describes the instrument entity as one shared instance built when the class is initialized. It
 * holds a long-typed object id, which serves as its primary attribute, plus name and description
 * strings. The private constructor leaves getInstance as the only way in.
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
@serial exclude
*/
@SuppressWarnings("unchecked")
public class EInstrument implements Entity{
    private static final long serialVersionUID = 2675475344134397980L;
    private static final EInstrument INSTANCE = new EInstrument("Instrument");
    

    public final Attribute INSTRUMENT_OID  = new Attribute("InstrumentOid", this, LiteralType.LONG);
    
    public final Attribute NAME  = new Attribute("Name", this, LiteralType.STRING);
    
    public final Attribute DESCRIPTION = new Attribute("Description", this, LiteralType.STRING);

    
    private EInstrument(String entityName){
        setEntityName(entityName);
    }
    
    public List getAttributes() {
        return null;
    }

    private String entityName;

    public String getEntityName() {
        return entityName;
    }

    /**
     * This setter is public on the shared instance, so changing the name here changes it for every
     * caller of getInstance.
     */
    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Attribute getPrimaryAttribute() {
        return INSTRUMENT_OID;
    }
    
    public static EInstrument getInstance(){
        return INSTANCE;
    }

}
