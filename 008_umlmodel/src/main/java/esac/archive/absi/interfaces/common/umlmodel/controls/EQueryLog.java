/*
 * Describes the QueryLog entity through a single shared instance with integer OID, date timestamp
 * and string site attributes, the OID being reported as primary.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EQueryLog extends AbstractEntity 
{
	private static final EQueryLog INSTANCE = new EQueryLog("QueryLog");
	
	public final Attribute QUERYLOG_OID = new Attribute("QUERYLOG_OID", this, LiteralType.INTEGER);

	/**
	 * Typed as a date, unlike the string columns, so each attribute carries its own literal type
	 * alongside its name.
	 */
	public final Attribute TIMESTMP = new Attribute("TIMESTMP", this, LiteralType.DATE);
	
	public final Attribute INTERNET_SITE = new Attribute("INTERNET_SITE", this, LiteralType.STRING);
	
	private String entityName;
	
	
	private EQueryLog(String entityName) {
		super(entityName);;

	}

	public static EQueryLog getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return QUERYLOG_OID;
	}
}
