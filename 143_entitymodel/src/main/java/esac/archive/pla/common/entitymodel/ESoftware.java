/*
 * Describes the SOFTWARE entity as one shared object whose attributes cover a long identifier, a
 * file id, a file name, a distribution path and a size. getInstance returns that object; its
 * identifier is the primary attribute, and the file id, not the identifier, sets the sort order.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESoftware extends AbstractEntity {

	private static final long serialVersionUID = -264399790671569860L;
	private static final ESoftware INSTANCE = new ESoftware("SOFTWARE");

	public final Attribute SOFTWARE_OID = new Attribute("SOFTWARE_OID", this,
			LiteralType.LONG, "", true);
	public final Attribute FILE_ID = new Attribute("FILE_ID", this,
			LiteralType.STRING, "", true);
	public final Attribute FILE = new Attribute("FILE", this,
			LiteralType.STRING, "", true);
	/**
	 * Like FILE and FILE_ID this is a string, while SIZE is the only long attribute besides the
	 * key.
	 */
	public final Attribute DISTRIBUTION_PATH = new Attribute(
			"DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG,
			"", true);

	protected ESoftware(String entityName) {
		super(entityName);
	}

	public static ESoftware getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return SOFTWARE_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return FILE_ID;
	}
}
