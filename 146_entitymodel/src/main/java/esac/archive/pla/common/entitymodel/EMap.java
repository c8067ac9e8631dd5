/*
 * Describes the MAP entity as one shared instance holding file location, size and three map layout
 * attributes. Rows are keyed by MAP_OID but sorted by the text MAP_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EMap extends AbstractEntity {

	private static final long serialVersionUID = 6644423254884492193L;
	private static final EMap INSTANCE = new EMap("MAP");

	@Override
	public Attribute getPrimaryAttribute() {
		return MAP_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return MAP_ID;
	}

	public final Attribute MAP_OID = new Attribute("MAP_OID", this,
			LiteralType.LONG, "", true);

	/**
	 * MAP_ID and FILE are the only attributes here built with false as the last constructor flag;
	 * every other one passes true.
	 */
	public final Attribute MAP_ID = new Attribute("MAP_ID", this,
			LiteralType.STRING, "", false);

	public final Attribute FILE =
			new Attribute("FILE", this, LiteralType.STRING, "", false);

	public final Attribute DISTRIBUTION_PATH = new Attribute(
			"DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);

	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG,
			"", true);

	public final Attribute NSIDE = new Attribute("NSIDE", this, LiteralType.INTEGER,
			"", true);

	public final Attribute ORDERING = new Attribute("ORDERING", this, LiteralType.STRING,
			"", true);
	
	public final Attribute COORDSYS = new Attribute("COORDSYS", this, LiteralType.STRING,
			"", true);

	
	/**
	 * Although declared after the attribute fields, this constructor still runs their initializers
	 * right after super(name) returns, so each Attribute receives this object as its owner.
	 */
	protected EMap(String name) {
		super(name);
	}

	public static EMap getInstance() {
		return INSTANCE;
	}
}
