/*
 * Describes the GROUP entity as one shared object exposing its identifier, name and description
 * columns as typed attributes. Its identifier column is returned as both the primary and the
 * ordering attribute.
 */
package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The GROUP entity of the controls model (the entitymodel form of umlmodel.controls.EGroup).
 */
public final class EGroup extends AbstractEntity 
{
	/**
	 * The constructor is private, so this is the only EGroup; attributes are instance fields and
	 * are read as getInstance().NAME and so on.
	 */
	private static final EGroup INSTANCE = new EGroup("GROUP");

	public final Attribute GROUP_OID = new Attribute("GROUP_OID", this, LiteralType.INTEGER);

	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING);

	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING);

	private EGroup(String entityName) {
		super(entityName);
	}

	public static EGroup getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return GROUP_OID;
	}

	public Attribute getOrderByAttribute() {
		return GROUP_OID;
	}
}
