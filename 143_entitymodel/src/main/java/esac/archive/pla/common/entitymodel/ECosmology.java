/*
 * Describes the COSMOLOGY entity as one shared instance with a numeric id, a file id, a file name,
 * a distribution path and a numeric size. Rows are keyed by COSMOLOGY_OID but sorted by the string
 * FILE_ID, so listings follow file ids rather than numeric ids.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ECosmology extends AbstractEntity {

	private static final long serialVersionUID = -9029513075550719194L;
	private static final ECosmology INSTANCE = new ECosmology("COSMOLOGY");

	public final Attribute COSMOLOGY_OID;
	public final Attribute FILE_ID;
	public final Attribute FILE;
	public final Attribute DISTRIBUTION_PATH;
	public final Attribute SIZE;

	protected ECosmology(String entityName) {
		super(entityName);
		// These fields are assigned only after super returns, so anything the base constructor
		// reached through getPrimaryAttribute would see null.
		COSMOLOGY_OID = new Attribute("COSMOLOGY_OID", this, LiteralType.LONG, "", true);
		FILE_ID = new Attribute("FILE_ID", this, LiteralType.STRING, "", true);
		FILE = new Attribute("FILE", this, LiteralType.STRING, "", true);
		DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
		SIZE = new Attribute("SIZE", this, LiteralType.LONG, "", true);
	}

	public static ECosmology getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return COSMOLOGY_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return FILE_ID;
	}
	
}
