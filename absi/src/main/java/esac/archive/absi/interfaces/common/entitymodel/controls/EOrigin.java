/*
 * Describes the ORIGIN entity as one shared object exposing its identifier, name and description
 * columns as typed attributes, with the identifier used for both the primary key and ordering.
 */
package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The ORIGIN entity of the controls model (the entitymodel form of umlmodel.controls.EOrigin).
 */
public final class EOrigin extends AbstractEntity 
{
	/**
	 * The single instance is built when the class initializes; its constructor passes the table
	 * name to the superclass before the attribute fields below are created.
	 */
	private static final EOrigin INSTANCE = new EOrigin("ORIGIN");

	public final Attribute ORIGIN_OID = new Attribute("ORIGIN_OID", this, LiteralType.INTEGER);

	public final Attribute ORIGIN_NAME = new Attribute("ORIGIN_NAME", this, LiteralType.STRING);

	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING);

	private EOrigin(String entityName) {
		super(entityName);
	}

	public static EOrigin getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return ORIGIN_OID;
	}

	public Attribute getOrderByAttribute() {
		return ORIGIN_OID;
	}
}
