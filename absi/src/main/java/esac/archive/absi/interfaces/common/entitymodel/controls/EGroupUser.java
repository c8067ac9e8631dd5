/*
 * Describes the GROUP_USER entity as one shared object whose sole attribute is its integer
 * identifier, used as both primary and ordering attribute.
 */
package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The GROUP_USER entity of the controls model (the entitymodel form of umlmodel.controls.EGroupUser).
 */
public final class EGroupUser extends AbstractEntity 
{
	private static final EGroupUser INSTANCE = new EGroupUser("GROUP_USER");

	/**
	 * This class declares no other attribute, so both getters below return this one.
	 */
	public final Attribute GROUPUSER_OID = new Attribute("GROUPUSER_OID", this, LiteralType.INTEGER);

	private EGroupUser(String entityName) {
		super(entityName);
	}

	public static EGroupUser getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return GROUPUSER_OID;
	}

	public Attribute getOrderByAttribute() {
		return GROUPUSER_OID;
	}
}
