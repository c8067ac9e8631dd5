/*
 * Describes the DataRetrievalLog entity through one shared instance holding an Attribute per
 * column, each tied to this entity and typed as integer, string, date or double;
 * getPrimaryAttribute names the OID attribute.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EDataRetrievalLog extends AbstractEntity 
{
	/**
	 * Built when the class is initialized; the attribute fields below are set by field
	 * initializers that run right after the superclass constructor returns, so each Attribute
	 * receives this entity after AbstractEntity's constructor has run.
	 */
	private static final EDataRetrievalLog INSTANCE = new EDataRetrievalLog("DataRetrievalLog");
	
	public final Attribute DATARETRIEVALLOG_OID = new Attribute("DATARETRIEVALLOG_OID", this, LiteralType.INTEGER);

	public final Attribute MEDIA = new Attribute("MEDIA", this, LiteralType.STRING);
	
	public final Attribute START_TIME = new Attribute("START_TIME", this, LiteralType.DATE);
	
	public final Attribute END_TIME = new Attribute("END_TIME", this, LiteralType.DATE);

	public final Attribute REQID = new Attribute("REQID", this, LiteralType.INTEGER);
	
	public final Attribute INTERNET_SITE = new Attribute("INTERNET_SITE", this, LiteralType.STRING);
	
	public final Attribute MODE = new Attribute("MODE", this, LiteralType.STRING);
	
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.DOUBLE);

	public final Attribute DNS_NAME = new Attribute("DNS_NAME", this, LiteralType.STRING);

	public final Attribute PROP_STATUS = new Attribute("PROP_STATUS", this, LiteralType.STRING);
	
	private String entityName;
	
	
	private EDataRetrievalLog(String entityName) {
		super(entityName);

	}

	public static EDataRetrievalLog getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return DATARETRIEVALLOG_OID;
	}
}
