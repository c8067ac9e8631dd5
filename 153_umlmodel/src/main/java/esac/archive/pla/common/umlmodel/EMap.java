/*
 * Describes a map entity the same way as the document entity: one shared instance named "Map" owns
 * thirteen typed attributes and reports the LONG MAP_OID as its primary attribute. The attributes
 * mix STRING, INTEGER, LONG and DATE types. All of them except MAP_OID, ID and FILE are created
 * with the final flag set to true.
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EMap extends AbstractEntity{
	private static final long serialVersionUID = 6644423254884492193L;

	/**
	 * Built at class initialization through the protected constructor, and getInstance always
	 * returns it. Because the attributes are instance fields, any subclass instance would build
	 * its own separate set.
	 */
	private static final EMap INSTANCE = new EMap("Map");
    
    // Attributes
	public final Attribute MAP_OID = new Attribute("MAP_OID", this, LiteralType.LONG, false);
    public final Attribute ID             = new Attribute("ID", this, LiteralType.STRING, false);
    public final Attribute PIX_TYPE     = new Attribute("PIX_TYPE", this, LiteralType.STRING, true);
    public final Attribute NSIDE        = new Attribute("NSIDE", this, LiteralType.INTEGER, true);
    public final Attribute ORDERING    = new Attribute("ORDERING", this, LiteralType.STRING, true);
    public final Attribute COORD_SYS    = new Attribute("COORD_SYS", this, LiteralType.STRING, true);
    public final Attribute STOKES         = new Attribute("STOKES", this, LiteralType.STRING, true);
    public final Attribute FILE         = new Attribute("FILE", this, LiteralType.STRING , false);
    public final Attribute SIZE       = new Attribute("SIZE", this, LiteralType.LONG, true);
    public final Attribute FREQUENCY       = new Attribute("FREQUENCY", this, LiteralType.INTEGER, true);
    public final Attribute INSTRUMENT_NAME       = new Attribute("INSTRUMENT_NAME", this, LiteralType.STRING, true);
    public final Attribute RELEASE_NUMBER       = new Attribute("RELEASE_NUMBER", this, LiteralType.STRING, true);
    /**
     * This is the only DATE-typed attribute, while RELEASE_NUMBER just above is kept as a STRING.
     */
    public final Attribute RELEASE_DATE       = new Attribute("RELEASE_DATE", this, LiteralType.DATE, true);
	
    // Constructor
    protected EMap(String entityName) {
            super(entityName);
    }
    
    // Accessor
    public static EMap getInstance() {
        return INSTANCE;
    }
    
    @Override
    public Attribute getPrimaryAttribute() {
        // Makes the numeric MAP_OID the primary attribute rather than the STRING ID.
        return MAP_OID;
    }

}
