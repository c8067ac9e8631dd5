/*
 * Describes the POSH entity as one shared instance holding a file's identifier, stored name,
 * distribution path, size, file type, version text and release date. Rows are keyed by POSH_OID
 * and sorted by FILE_ID, the same key-and-sort pairing that EOperationalFile uses.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EPosh extends AbstractEntity {

	private static final long serialVersionUID = 7202263526244098535L;
	private static final EPosh INSTANCE = new EPosh("POSH");

	/**
	 * Field initializers run right after super(name), so each Attribute below receives this object
	 * as its owner while construction is still under way.
	 */
	protected EPosh(String name) {
		super(name);
	}

	public static EPosh getInstance() {
		return INSTANCE;
	}

	public final Attribute POSH_OID = new Attribute("POSH_OID", this,
			LiteralType.LONG, "", true);

	public final Attribute FILE_ID = new Attribute("FILE_ID", this,
			LiteralType.STRING, "", true);

	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING,
			"", true);

	public final Attribute DISTRIBUTION_PATH = new Attribute(
			"DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);

	public final Attribute SIZE =
			new Attribute("SIZE", this, LiteralType.LONG, "", true);

	public final Attribute FILE_TYPE =
			new Attribute("FILE_TYPE", this, LiteralType.STRING, "", true);

	/**
	 * POSH_VERSION is a STRING, so version values are held as text, not as numbers.
	 */
	public final Attribute POSH_VERSION =
			new Attribute("POSH_VERSION", this, LiteralType.STRING, "", true);

	public final Attribute RELEASE_DATE =
			new Attribute("RELEASE_DATE", this, LiteralType.DATE, "", true);

	@Override
	public Attribute getPrimaryAttribute() {
		return POSH_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return FILE_ID;
	}

}
