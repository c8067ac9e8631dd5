/*
 * Describes the SOURCE_LIST entity as one shared object with a long key, name and file-location
 * attributes, a size, a catalog version, observation start and end, and a SOURCES_ENTITY string.
 * getInstance returns that object; the key is the primary attribute and NAME sets the sort order.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESourceList extends AbstractEntity {

	private static final long serialVersionUID = 8323081751176291543L;
	private static final ESourceList INSTANCE = new ESourceList("SOURCE_LIST");

	public final Attribute SOURCE_LIST_OID = new Attribute("SOURCE_LIST_OID",
			this, LiteralType.LONG, "", true);
	public final Attribute NAME = new Attribute("NAME", this,
			LiteralType.STRING, "", true);
	public final Attribute FILE = new Attribute("FILE", this,
			LiteralType.STRING, "", true);
	public final Attribute DISTRIBUTION_PATH = new Attribute(
			"DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG,
			"", true);
	public final Attribute CATALOG_VERSION = new Attribute("CATALOG_VERSION",
			this, LiteralType.STRING, "", true);
	/**
	 * Both observation bounds are declared with LiteralType.STRING rather than LiteralType.DATE.
	 */
	public final Attribute DATE_OBS = new Attribute("DATE_OBS", this,
			LiteralType.STRING, "", true);
	public final Attribute DATE_END = new Attribute("DATE_END", this,
			LiteralType.STRING, "", true);
	public final Attribute SOURCES_ENTITY = new Attribute("SOURCES_ENTITY",
			this, LiteralType.STRING, "", true);

	/**
	 * Instance attributes are assigned only after super(entityName) returns, so the superclass
	 * constructor runs before any of them exist.
	 */
	protected ESourceList(String entityName) {
		super(entityName);
	}

	public static ESourceList getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return SOURCE_LIST_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}
}
