/*
 * Describes the MISSION entity. One shared instance owns STRING alias, description, name and
 * objectives attributes, DATE start and stop attributes and an INTEGER object id. Identity comes
 * from the object id, and ordering uses the mission name.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMission extends AbstractEntity{

	private static final long serialVersionUID = 7542741309514475859L;
    /**
     * Built once at class initialisation; each Attribute field receives this instance as owner
     * while the constructor runs.
     */
    private static final EMission INSTANCE = new EMission("MISSION");
    
    
    /**
     * @uml.property  name="aLIAS"
     */
    public final Attribute ALIAS     = new Attribute("ALIAS", this, LiteralType.STRING, "", true );
    
    /**
     * @uml.property  name="dESCRIPTION"
     */
    public final Attribute DESCRIPTION     = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true );
    
    /**
     * @uml.property  name="mISSION_OID"
     */
    public final Attribute MISSION_OID     = new Attribute("MISSION_OID", this, LiteralType.INTEGER, "", true );
    
    /**
     * @uml.property  name="nAME"
     */
    public final Attribute NAME     = new Attribute("NAME", this, LiteralType.STRING, "", true );
    
    /**
     * @uml.property  name="oBJECTIVES"
     */
    public final Attribute OBJECTIVES     = new Attribute("OBJECTIVES", this, LiteralType.STRING, "", true );
    
    /**
     * @uml.property  name="sTART_DATE"
     */
    public final Attribute START_DATE     = new Attribute("START_DATE", this, LiteralType.DATE, "", true );
    
    /**
     * @uml.property  name="sTOP_DATE"
     */
    public final Attribute STOP_DATE     = new Attribute("STOP_DATE", this, LiteralType.DATE, "", true );
    
    private EMission(String alias) {
        super(alias);
    }
    
    
    /**
     * Returns the single instance created above.
     */
    public static EMission getInstance() {
        return INSTANCE;
    }
    
    /**
     * Keyed by the INTEGER mission object id.
     */
    public Attribute getPrimaryAttribute()
    {
        return MISSION_OID;
    }
    
    /**
     * Sorts by the NAME string instead of the numeric key.
     */
    public Attribute getOrderByAttribute()
    {
        return NAME;
    }
}
