/*
 * Describes the INSTRUMENT_HOST entity with STRING description, id, name and type attributes and
 * an INTEGER object id. A single instance, built at class initialisation, owns these attributes.
 * Identity comes from the object id, while ordering follows the ID string.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EInstrumentHost extends AbstractEntity{

	private static final long serialVersionUID = -8599838799387299292L;
    /**
     * Built once; each Attribute field below receives this instance as owner during this
     * constructor call.
     */
    private static final EInstrumentHost INSTANCE = new EInstrumentHost("INSTRUMENT_HOST");
    
    
    /**
     * @uml.property  name="dESCRIPTION"
     */
    public final Attribute DESCRIPTION     = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="iD"
     */
    public final Attribute ID     = new Attribute("ID", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="iNSTRUMENT_HOST_OID"
     */
    public final Attribute INSTRUMENT_HOST_OID     = new Attribute("INSTRUMENT_HOST_OID", this, LiteralType.INTEGER, "", true );
    /**
     * @uml.property  name="nAME"
     */
    public final Attribute NAME     = new Attribute("NAME", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="tYPE"
     */
    public final Attribute TYPE     = new Attribute("TYPE", this, LiteralType.STRING, "", true );
    
    private EInstrumentHost(String alias) {
        super(alias);
    }
    
    
    /**
     * Returns the single instance; no other object of this class exists, since the constructor is
     * private.
     */
    public static EInstrumentHost getInstance() {
        return INSTANCE;
    }
    
    /**
     * Keyed by the INTEGER host object id.
     */
    public Attribute getPrimaryAttribute()
    {
        return INSTRUMENT_HOST_OID;
    }
    
    /**
     * Ordering is by the STRING ID, so the order may differ from that of the numeric key.
     */
    public Attribute getOrderByAttribute()
    {
        return ID;
    }
}
