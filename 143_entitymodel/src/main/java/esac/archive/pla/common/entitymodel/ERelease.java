/*
 * Describes the RELEASE entity as one shared object holding a long identifier, a string name and a
 * date. getInstance hands out that object; the identifier is its primary attribute, while sorting
 * follows the date.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ERelease extends AbstractEntity {

	private static final long serialVersionUID = 6172700590997054459L;
	private static final ERelease INSTANCE = new ERelease("RELEASE");

	public final Attribute RELEASE_OID = new Attribute("RELEASE_OID", this,
			LiteralType.LONG, "", true);
	public final Attribute NAME = new Attribute("NAME", this,
			LiteralType.STRING, "", true);
	public final Attribute DATE = new Attribute("DATE", this, LiteralType.DATE,
			"", true);

	protected ERelease(String entityName) {
		super(entityName);
	}

	public static ERelease getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return RELEASE_OID;
	}

	/**
	 * The sort attribute differs from the primary one here, so releases come back in DATE order
	 * rather than by identifier.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return DATE;
	}
}
