/*
 * Describes the POSTCARD_COSMOLOGY entity as one shared AbstractEntity for postcard records: a
 * LONG key, STRING id, file and distribution path, a LONG size, a BOOLEAN calibrated flag and an
 * IMAGE column of type BLOB. POSTCARD_OID is the primary attribute, and ordering is by the
 * POSTCARD_ID string.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPostcardCosmology extends AbstractEntity {

	private static final long serialVersionUID = 1283154751650876875L;

	private static final EPostcardCosmology INSTANCE = new EPostcardCosmology("POSTCARD_COSMOLOGY");

	public final Attribute POSTCARD_OID = new Attribute("POSTCARD_OID",	this, LiteralType.LONG, "", true);
	public final Attribute POSTCARD_ID = new Attribute("POSTCARD_ID", this,	LiteralType.STRING, "", true);
	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING, "", true);
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this,	LiteralType.STRING, "", true);
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG, "", true);
	/**
	 * IMAGE is the only BLOB column in these entities, so its content is binary data rather than a
	 * path or text.
	 */
	public final Attribute IMAGE = new Attribute("IMAGE", this,LiteralType.BLOB, "", true);
	public final Attribute CALIBRATED = new Attribute("CALIBRATED", this,LiteralType.BOOLEAN, "", true);

	protected EPostcardCosmology(final String entityName) {
		super(entityName);
	}

	public static EPostcardCosmology getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return POSTCARD_OID;
	}

	/**
	 * Orders by the STRING POSTCARD_ID rather than the LONG key.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return POSTCARD_ID;
	}

}
