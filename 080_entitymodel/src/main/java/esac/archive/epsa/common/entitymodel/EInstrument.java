/*
 * Describes the INSTRUMENT entity: one shared instance with STRING description, id and name
 * attributes and an INTEGER object id, each bound to that instance. It is keyed by the object id
 * and ordered by the ID string.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EInstrument extends AbstractEntity {

	private static final long serialVersionUID = 2291812505329767057L;
    /**
     * Eager instance. The attribute fields are initialised within this constructor call, owned by
     * this object.
     */
    private static final EInstrument INSTANCE = new EInstrument("INSTRUMENT");
    
    /**
     * @uml.property  name="dESCRIPTION"
     */
    public final Attribute DESCRIPTION     = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="iD"
     */
    public final Attribute ID     = new Attribute("ID", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="iNSTRUMENT_OID"
     */
    public final Attribute INSTRUMENT_OID     = new Attribute("INSTRUMENT_OID", this, LiteralType.INTEGER, "", true );
    /**
     * @uml.property  name="nAME"
     */
    public final Attribute NAME     = new Attribute("NAME", this, LiteralType.STRING, "", true );
   
    private EInstrument(String alias) {
        super(alias);
    }
    
    
    public static EInstrument getInstance() {
        return INSTANCE;
    }
     
    /**
     * Uses the INTEGER object id, not the STRING ID, as the key.
     */
    public Attribute getPrimaryAttribute()
    {
        return INSTRUMENT_OID;
    }
    
    /**
     * Orders by the STRING ID attribute instead of the numeric key.
     */
    public Attribute getOrderByAttribute()
    {
        return ID;
    }
}
