/*
 * Describes the SOURCE entity as one shared instance with a key, a name, galactic and equatorial
 * coordinates in degrees, and a comment, keyed by SOURCE_OID and sorted by NAME. It also exposes
 * two DOUBLE-valued entity functions for the distance between sources, one per coordinate system.
 * The constructor is protected so ELegacySource can extend it. Every attribute and function field
 * is created with this as its owner, so a subclass instance holds its own copies.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class ESource extends AbstractEntity {

	private static final long serialVersionUID = -4061795757056812683L;
	private static final ESource INSTANCE = new ESource("SOURCE");

	protected ESource(String name) {
		super(name);
	}

	/**
	 * Returns the SOURCE instance only; ELegacySource declares its own static getInstance() for
	 * its LEGACY_SOURCE object.
	 */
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

	// ///////////////////////////////////////////
	// Attributes

	public final Attribute SOURCE_OID = new Attribute("SOURCE_OID", this,
			LiteralType.LONG, "", true);
	/**
	 * NAME is the sort attribute returned by getOrderByAttribute() above, while identity stays
	 * with SOURCE_OID.
	 */
	public final Attribute NAME =
			new Attribute("NAME", this, LiteralType.STRING, "", true);
	public final Attribute GLON =
			new Attribute("GLON", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute GLAT =
			new Attribute("GLAT", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute RA =
			new Attribute("RA", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute DEC =
			new Attribute("DEC", this, LiteralType.DOUBLE, "degrees", true);
	public final Attribute COMMENT = new Attribute("COMMENT", this,
			LiteralType.STRING, "", true);

	// ///////////////////////////////////////////
	// Two-argument functions for the distance
	// between two sources

	/**
	 * Distance between two sources in equatorial coordinates.
	 */
	public final IFunction DISTANCE_EQUATORIAL =
			new EntityFunction("DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE,
					2);

	/**
	 * Distance between two sources in galactic coordinates.
	 */
	public final IFunction DISTANCE_GALACTICS =
			new EntityFunction("DISTANCE_GALACTICS", this, LiteralType.DOUBLE,
					2);

}
