/*
 * Describes release info as metadata: one shared RELEASE_INFO entity holding nine typed
 * attributes, among them release and revision numbers and several dates, each tied back to this
 * entity. Outside code reaches it through getInstance. It gives RELEASE_INFO_OID as its primary
 * attribute and PSA_DICTIONARY_ID as its ordering attribute.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * This class define a simple metadata entity describing a release info entity.
 * 
 */
public class EReleaseInfo extends AbstractEntity {

	private static final long serialVersionUID = -5036179235178417389L;

	private final static EReleaseInfo INSTANCE = new EReleaseInfo(
			"RELEASE_INFO");

	/**
	 * Private, so code outside this class cannot call it, and INSTANCE is the copy that
	 * getInstance hands out.
	 */
	private EReleaseInfo(final String entityName) {
		super(entityName);
	}

	public static EReleaseInfo getInstance() {
		return INSTANCE;
	}

	public final Attribute INGESTION_DATE = new Attribute("INGESTION_DATE",
			this, LiteralType.DATE, "", true);

	public final Attribute PSA_DICTIONARY_ID = new Attribute(
			"PSA_DICTIONARY_ID", this, LiteralType.STRING, "", true);

	public final Attribute RELEASE_INFO_OID = new Attribute("RELEASE_INFO_OID",
			this, LiteralType.INTEGER, "", true);

	public final Attribute PVV_VERSION = new Attribute("PVV_VERSION", this,
			LiteralType.STRING, "", true);

	public final Attribute RELEASE = new Attribute("RELEASE", this,
			LiteralType.INTEGER, "", true);

	public final Attribute PROPRIETARY_END = new Attribute("PROPRIETARY_END",
			this, LiteralType.DATE, "", true);

	public final Attribute PROPRIETARY_END_MODIFIED = new Attribute(
			"PROPRIETARY_END_MODIFIED",
			this, LiteralType.DATE, "", true);

	public final Attribute FTP_RELEASE_DATE = new Attribute("FTP_RELEASE_DATE",
			this, LiteralType.DATE, "", true);
	
	public final Attribute REVISION = new Attribute("REVISION",
			this, LiteralType.INTEGER, "", true);

	public Attribute getPrimaryAttribute() {
		return RELEASE_INFO_OID;
	}

	/**
	 * Orders by the string dictionary identifier rather than by the integer key returned as the
	 * primary attribute.
	 */
	public Attribute getOrderByAttribute() {
		return PSA_DICTIONARY_ID;
	}
}
