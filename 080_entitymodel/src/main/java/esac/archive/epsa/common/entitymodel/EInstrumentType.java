/*
 * Describes the INSTRUMENT_TYPE entity with only an INTEGER object id and a STRING type attribute.
 * The id is the primary attribute and the type string is used for ordering.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EInstrumentType extends AbstractEntity{

	private static final long serialVersionUID = 3909989005148744142L;
    /**
     * Eager single instance; both attribute fields are bound to it while this constructor runs.
     */
    private static final EInstrumentType INSTANCE =
        new EInstrumentType("INSTRUMENT_TYPE");

    /**
     * @uml.property  name="iNSTRUMENT_TYPE_OID"
     */
    public final Attribute INSTRUMENT_TYPE_OID     = new Attribute("INSTRUMENT_TYPE_OID", this, LiteralType.INTEGER, "", true );

    /**
     * @uml.property  name="tYPE"
     */
    public final Attribute TYPE     = new Attribute("TYPE", this, LiteralType.STRING, "", true );

    private EInstrumentType(String alias) {
        super(alias);
    }

    public static EInstrumentType getInstance() {
        return INSTANCE;
    }

    /**
     * Identity is the INTEGER object id.
     */
    public Attribute getPrimaryAttribute()
    {
        return INSTRUMENT_TYPE_OID;
    }

    /**
     * Sorts by the TYPE string rather than the key.
     */
    public Attribute getOrderByAttribute()
    {
        return TYPE;
    }
}
