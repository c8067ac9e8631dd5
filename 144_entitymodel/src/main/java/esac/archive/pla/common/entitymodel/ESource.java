/*
 * Describes the SOURCE entity as one shared object with a numeric key, a name, two coordinate
 * pairs in degrees and two entity functions. The attributes are instance fields and each receives
 * this entity as its owner. So getPrimaryAttribute and getOrderByAttribute hand out the same
 * objects that callers reach through getInstance.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESource extends AbstractEntity {
	
	private static final long serialVersionUID = -4061795757056812683L;
	
	private static final ESource INSTANCE = new ESource("SOURCE");
	
	public final Attribute SOURCE_OID = new Attribute("SOURCE_OID", this, LiteralType.LONG, true);
	/**
	 * NAME and the four coordinates below use the overload with an extra string argument after the
	 * type; the coordinates set it to degrees.
	 */
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
	public final Attribute GLON = new Attribute("GLON", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute GLAT = new Attribute("GLAT", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute RA = new Attribute("RA", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute DEC = new Attribute("DEC", this, LiteralType.DOUBLE, "degrees", true);
	/**
	 * Both functions declare a DOUBLE result type. Their parameter types are two DOUBLE values,
	 * passed as the LiteralType array.
	 */
	public final IFunction DISTANCE_EQUATORIAL = new EntityFunction("DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, new LiteralType[] {LiteralType.DOUBLE, LiteralType.DOUBLE});
	public final IFunction DISTANCE_GALACTICS = new EntityFunction("DISTANCE_GALACTICS", this, LiteralType.DOUBLE, new LiteralType[] {LiteralType.DOUBLE, LiteralType.DOUBLE});
		
	protected ESource(String entityName) {
		super(entityName);
	}
	
    public static ESource getInstance() {		
        return INSTANCE;
    }
	
	@Override
	public Attribute getPrimaryAttribute() {
		return SOURCE_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}

}
