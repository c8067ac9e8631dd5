/*
 * Describes the DATA_RETRIEVAL_LOG entity as one shared object whose public fields name its ten
 * columns, each paired with a value type. Unlike the other entities here, records are ordered by
 * START_TIME rather than by the identifier, while DATARETRIEVALLOG_OID remains the primary
 * attribute.
 */
package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The DATA_RETRIEVAL_LOG entity of the controls model (the entitymodel form of umlmodel.controls.EDataRetrievalLog).
 */
public final class EDataRetrievalLog extends AbstractEntity 
{
	/**
	 * Created during class initialization, before any call to getInstance, so every caller gets
	 * this same object; the private constructor blocks other instances.
	 */
	private static final EDataRetrievalLog INSTANCE = new EDataRetrievalLog("DATA_RETRIEVAL_LOG");

	public final Attribute DATARETRIEVALLOG_OID = new Attribute("DATARETRIEVALLOG_OID", this, LiteralType.INTEGER);

	public final Attribute MEDIA = new Attribute("MEDIA", this, LiteralType.STRING);

	public final Attribute START_TIME = new Attribute("START_TIME", this, LiteralType.DATE);

	public final Attribute END_TIME = new Attribute("END_TIME", this, LiteralType.DATE);

	public final Attribute REQID = new Attribute("REQID", this, LiteralType.INTEGER);

	public final Attribute INTERNET_SITE = new Attribute("INTERNET_SITE", this, LiteralType.STRING);

	public final Attribute MODE = new Attribute("MODE", this, LiteralType.STRING);

	/**
	 * SIZE is the only column typed DOUBLE; the two time columns are DATE.
	 */
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.DOUBLE);

	public final Attribute DNS_NAME = new Attribute("DNS_NAME", this, LiteralType.STRING);

	public final Attribute PROP_STATUS = new Attribute("PROP_STATUS", this, LiteralType.STRING);

	private EDataRetrievalLog(String entityName) {
		super(entityName);
	}

	public static EDataRetrievalLog getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return DATARETRIEVALLOG_OID;
	}

	public Attribute getOrderByAttribute() {
		return START_TIME;
	}
}
