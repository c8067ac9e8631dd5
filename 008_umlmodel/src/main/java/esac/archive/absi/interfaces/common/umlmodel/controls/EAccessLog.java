/*
 * Describes the AccessLog entity as a single shared object whose public attributes give each
 * column its name, owning entity and literal type, with the integer OID attribute reported as
 * primary.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public final class EAccessLog extends AbstractEntity 
{
	/**
	 * Created during class initialization, so getInstance returns it without any check.
	 */
	private static final EAccessLog INSTANCE = new EAccessLog("AccessLog");
	
	public final Attribute ACCESSLOG_OID = new Attribute("ACCESSLOG_OID", this, LiteralType.INTEGER);
	
	public final Attribute TIMESTMP = new Attribute("TIMESTMP", this, LiteralType.DATE);

	public final Attribute INTERNET_SITE = new Attribute("INTERNET_SITE", this, LiteralType.STRING);
	
	public final Attribute ENVIRONMENT = new Attribute("ENVIRONMENT", this, LiteralType.STRING);
	
	private String entityName;
	
	
	private EAccessLog(String entityName) {
		super(entityName);

	}

	public static EAccessLog getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return ACCESSLOG_OID;
	}
}
