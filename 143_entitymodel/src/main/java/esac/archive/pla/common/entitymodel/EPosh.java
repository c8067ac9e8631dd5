/*
 * Describes the POSH entity as one shared AbstractEntity for file records: a LONG key, STRING file
 * id, file name, distribution path, type and version, a LONG size and a DATE creation date.
 * POSH_OID is the primary attribute, and ordering is by the FILE_ID string.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPosh extends AbstractEntity {

	private static final long serialVersionUID = 7202263526244098535L;

	private static final EPosh INSTANCE = new EPosh("POSH");

	public final Attribute POSH_OID = new Attribute("POSH_OID", this, LiteralType.LONG, "", true );
	public final Attribute FILE_ID = new Attribute("FILE_ID", this, LiteralType.STRING, "", true);
	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING, "", true);
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG,	"", true);
	public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING, "", true);
	/**
	 * POSH_VERSION is stored as STRING, not as a number.
	 */
	public final Attribute POSH_VERSION = new Attribute("POSH_VERSION", this, LiteralType.STRING, "", true);
	public final Attribute CREATION_DATE = new Attribute("CREATION_DATE", this,	LiteralType.DATE, "", true);

	protected EPosh(final String entityName) {
		super(entityName);
	}

	public static EPosh getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return POSH_OID;
	}

	/**
	 * Orders by FILE_ID rather than POSH_OID, so the order is the text order of the file
	 * identifier.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return FILE_ID;
	}

}
