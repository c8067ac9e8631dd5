/*
 * Describes the ACCESS_LOG entity as a single shared object that exposes its four columns as
 * attributes with their value types. Callers reach the columns through getInstance(), and the
 * identifier column serves as both the primary and the ordering attribute.
 */
package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The ACCESS_LOG entity of the controls model (the entitymodel form of umlmodel.controls.EAccessLog).
 */
public final class EAccessLog extends AbstractEntity 
{
	private static final EAccessLog INSTANCE = new EAccessLog("ACCESS_LOG");

	/**
	 * Instance field initializers run after super(entityName) returns, so the owner passed here is
	 * already past its superclass constructor.
	 */
	public final Attribute ACCESSLOG_OID = new Attribute("ACCESSLOG_OID", this, LiteralType.INTEGER);

	public final Attribute TIMESTMP = new Attribute("TIMESTMP", this, LiteralType.DATE);

	public final Attribute INTERNET_SITE = new Attribute("INTERNET_SITE", this, LiteralType.STRING);

	public final Attribute ENVIRONMENT = new Attribute("ENVIRONMENT", this, LiteralType.STRING);

	private EAccessLog(String entityName) {
		super(entityName);
	}

	public static EAccessLog getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return ACCESSLOG_OID;
	}

	public Attribute getOrderByAttribute() {
		return ACCESSLOG_OID;
	}
}
