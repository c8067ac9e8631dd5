/*
 * Describes the QUERY_LOG entity as one shared object with an identifier, a timestamp and a site
 * column. Ordering uses the identifier, not TIMESTMP.
 */
package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The QUERY_LOG entity of the controls model (the entitymodel form of umlmodel.controls.EQueryLog).
 */
public final class EQueryLog extends AbstractEntity 
{
	private static final EQueryLog INSTANCE = new EQueryLog("QUERY_LOG");

	public final Attribute QUERYLOG_OID = new Attribute("QUERYLOG_OID", this, LiteralType.INTEGER);

	/**
	 * Spelled TIMESTMP both as the field and as the column name, and typed DATE.
	 */
	public final Attribute TIMESTMP = new Attribute("TIMESTMP", this, LiteralType.DATE);

	public final Attribute INTERNET_SITE = new Attribute("INTERNET_SITE", this, LiteralType.STRING);

	private EQueryLog(String entityName) {
		super(entityName);
	}

	public static EQueryLog getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return QUERYLOG_OID;
	}

	/**
	 * Returns the same attribute as getPrimaryAttribute, so sorting follows identifier values.
	 */
	public Attribute getOrderByAttribute() {
		return QUERYLOG_OID;
	}
}
