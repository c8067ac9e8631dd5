/*
 * Describes the STATUS entity as one shared object exposing its identifier, name and description
 * columns as typed attributes; the identifier is both primary and ordering attribute.
 */
package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The STATUS entity of the controls model (the entitymodel form of umlmodel.controls.EStatus).
 */
public final class EStatus extends AbstractEntity 
{
	/**
	 * Built once at class initialization; the private constructor means every caller of
	 * getInstance receives this object.
	 */
	private static final EStatus INSTANCE = new EStatus("STATUS");

	public final Attribute STATUS_OID = new Attribute("STATUS_OID", this, LiteralType.INTEGER);

	public final Attribute STATUS_NAME = new Attribute("STATUS_NAME", this, LiteralType.STRING);

	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING);

	private EStatus(String entityName) {
		super(entityName);
	}

	public static EStatus getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return STATUS_OID;
	}

	public Attribute getOrderByAttribute() {
		return STATUS_OID;
	}
}
