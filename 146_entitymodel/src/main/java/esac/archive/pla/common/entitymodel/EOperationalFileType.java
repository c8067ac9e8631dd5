/*
 * Describes the OPERATIONAL_FILE_TYPE entity as one shared instance with a numeric key, a name and
 * a description, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EOperationalFileType extends AbstractEntity {

	private static final long serialVersionUID = -6363849322457034130L;
	private static final EOperationalFileType INSTANCE = new EOperationalFileType(
			"OPERATIONAL_FILE_TYPE");

	/**
	 * Protected, so a subclass can pass another entity name; outside code gets the shared object
	 * through getInstance().
	 */
	protected EOperationalFileType(String name) {
		super(name);
	}

	public static EOperationalFileType getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return OPERATIONAL_FILE_TYPE_OID;
	}

	public final Attribute OPERATIONAL_FILE_TYPE_OID = new Attribute(
			"OPERATIONAL_FILE_TYPE_OID", this, LiteralType.LONG, "", true);

	public final Attribute NAME = new Attribute("NAME",
			this, LiteralType.STRING, "", true);
	
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION",
			this, LiteralType.STRING, "", true);

	/**
	 * Ordering uses the text NAME, while identity stays with OPERATIONAL_FILE_TYPE_OID.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}

}
