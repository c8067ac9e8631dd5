/*
 * Describes the PROVENANCE entity as one shared object whose two attributes pair a long identifier
 * with a string name. Callers get it through getInstance, and the identifier serves as both
 * primary attribute and sort attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProvenance extends AbstractEntity {

	private static final long serialVersionUID = 9174099004854894398L;
	/**
	 * Built once when the class is initialised, and every attribute below passes this object as
	 * its owner.
	 */
	private static final EProvenance INSTANCE = new EProvenance("PROVENANCE");

	public final Attribute PROVENANCE_OID = new Attribute("PROVENANCE_OID",
			this, LiteralType.LONG, "", true);
	public final Attribute NAME = new Attribute("NAME", this,
			LiteralType.STRING, "", true);

	protected EProvenance(String entityName) {
		super(entityName);
	}

	public static EProvenance getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return PROVENANCE_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return PROVENANCE_OID;
	}
}
