/*
 * Describes the POSTCARD entity as one shared instance with file metadata, an IMAGE attribute of
 * type BLOB and a BOOLEAN CALIBRATED flag. Rows are keyed by POSTCARD_OID and sorted by
 * POSTCARD_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EPostcard extends AbstractEntity {

	private static final long serialVersionUID = -6463781177760606038L;
	private static final EPostcard INSTANCE = new EPostcard(
			"POSTCARD");

	protected EPostcard(String name) {
		super(name);
	}

	public static EPostcard getInstance() {
		return INSTANCE;
	}

	public final Attribute POSTCARD_OID = new Attribute("POSTCARD_OID",
			this, LiteralType.LONG, "", true);

	public final Attribute POSTCARD_ID = new Attribute("POSTCARD_ID", this,
			LiteralType.STRING, "", true);

	public final Attribute FILE = new Attribute("FILE", this,
			LiteralType.STRING, "", true);

	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH",
			this, LiteralType.STRING, "", true);
	
	/**
	 * SIZE is a LONG, so sizes are not limited to the int range.
	 */
	public final Attribute SIZE = new Attribute("SIZE", this,
			LiteralType.LONG, "", true);

	/**
	 * IMAGE is the only BLOB attribute among these entity classes, so binary content is handled
	 * only through this entity.
	 */
	public final Attribute IMAGE =
			new Attribute("IMAGE", this, LiteralType.BLOB, "", true);

	/**
	 * CALIBRATED is the only BOOLEAN attribute in these entity classes.
	 */
	public final Attribute CALIBRATED = new Attribute("CALIBRATED", this,
			LiteralType.BOOLEAN, "", true);

	@Override
	public Attribute getPrimaryAttribute() {
		return POSTCARD_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return POSTCARD_ID;
	}

}
