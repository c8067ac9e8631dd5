/*
 * Describes the MAP entity as one shared AbstractEntity whose columns cover a map's identifiers,
 * file, distribution and unzipped paths, size, NSIDE, ordering, coordinate system and type.
 * MAP_OID is the primary attribute. Ordering is by the MAP_ID string rather than by the key.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMap extends AbstractEntity {
	private static final long serialVersionUID = 6644423254884492193L;

	private static final EMap INSTANCE = new EMap("MAP");

	public final Attribute MAP_OID = new Attribute("MAP_OID", this, LiteralType.LONG, "", true);
	/**
	 * MAP_ID, FILE and UNZIPPED_MAP_PATH pass false as the last constructor argument, where every
	 * other column in this entity passes true.
	 */
	public final Attribute MAP_ID = new Attribute("MAP_ID", this, LiteralType.STRING, "", false);
	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING, "", false);
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	public final Attribute UNZIPPED_MAP_PATH = new Attribute("UNZIPPED_MAP_PATH", this, LiteralType.STRING, "", false);
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG, "", true);
	public final Attribute NSIDE = new Attribute("NSIDE", this, LiteralType.INTEGER, "", true);
	public final Attribute ORDERING = new Attribute("ORDERING", this, LiteralType.STRING, "", true);
	public final Attribute COORDSYS = new Attribute("COORDSYS", this, LiteralType.STRING, "", true);
	public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING, "", true);

	protected EMap(final String entityName) {
		super(entityName);
	}

	public static EMap getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return MAP_OID;
	}

	/**
	 * Orders by MAP_ID, a STRING column, so results follow text order of the identifier, not
	 * MAP_OID.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return MAP_ID;
	}

}
