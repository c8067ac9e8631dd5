/*
 * Describes the CONFIGURATION entity as one shared object holding three typed attributes: a LONG
 * key and two STRING columns. Callers reach it only through getInstance, because the constructor
 * is private.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EConfiguration extends AbstractEntity {

	private static final long serialVersionUID = -792874447615411133L;

	private static final EConfiguration INSTANCE = new EConfiguration("CONFIGURATION");

	/**
	 * Instance fields are built after super(entityName) returns, so AbstractEntity's constructor
	 * runs before any attribute of this entity exists.
	 */
	public final Attribute CONFIGURATION_OID = new Attribute("CONFIGURATION_OID", this, LiteralType.LONG, "", true);
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
	public final Attribute FAMILY = new Attribute("FAMILY", this, LiteralType.STRING, "", true);


	private EConfiguration(final String entityName) {
		super(entityName);
	}

	public static EConfiguration getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return CONFIGURATION_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}

}
