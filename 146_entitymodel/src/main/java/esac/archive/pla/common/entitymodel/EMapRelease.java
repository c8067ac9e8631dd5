/*
 * Describes the MAP_RELEASE entity as one shared instance with a numeric key, a release NUMBER
 * stored as text, and a DATE.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EMapRelease extends AbstractEntity {

	private static final long serialVersionUID = 6172700590997054459L;
	private static final EMapRelease INSTANCE = new EMapRelease(
			"MAP_RELEASE");

	protected EMapRelease(String name) {
		super(name);
	}

	public static EMapRelease getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return MAP_RELEASE_OID;
	}

	public final Attribute MAP_RELEASE_OID = new Attribute("MAP_RELEASE_OID",
			this, LiteralType.LONG, "", true);

	public final Attribute NUMBER = new Attribute("NUMBER",
			this, LiteralType.STRING, "", true);
	
	public final Attribute DATE = new Attribute("DATE",
			this, LiteralType.DATE, "", true);
	
	/**
	 * Releases sort by DATE rather than by key or by NUMBER, so the order follows the dates
	 * however the numbers are written.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return DATE;
	}

}
