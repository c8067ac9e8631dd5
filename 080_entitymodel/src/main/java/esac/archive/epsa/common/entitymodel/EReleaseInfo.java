/*
 * Describes the RELEASE_INFO entity as one eagerly built shared instance. Its attributes cover
 * ingestion and release dates, dictionary and PVV identifiers, and INTEGER release and revision
 * numbers. RELEASE_INFO_OID is reported as the primary attribute and PSA_DICTIONARY_ID as the
 * ordering attribute. The private constructor leaves getInstance() as the only way to obtain the
 * entity.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EReleaseInfo extends AbstractEntity {
	
	private static final long serialVersionUID = -5036179235178417389L;

	private static final EReleaseInfo INSTANCE = new EReleaseInfo("RELEASE_INFO");
	
	/**
	 * Both date attributes, this one and FTP_RELEASE_DATE, use LiteralType.DATE, while RELEASE and
	 * REVISION are INTEGER.
	 */
	public final Attribute INGESTION_DATE = new Attribute("INGESTION_DATE", this, LiteralType.DATE, "", true);
	public final Attribute PSA_DICTIONARY_ID = new Attribute("PSA_DICTIONARY_ID", this, LiteralType.STRING, "", true);
	public final Attribute RELEASE_INFO_OID = new Attribute("RELEASE_INFO_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute PVV_VERSION = new Attribute("PVV_VERSION", this, LiteralType.STRING, "", true);
	public final Attribute RELEASE = new Attribute("RELEASE", this, LiteralType.INTEGER, "", true);
	public final Attribute FTP_RELEASE_DATE = new Attribute("FTP_RELEASE_DATE", this, LiteralType.DATE, "", true);
	public final Attribute REVISION = new Attribute("REVISION", this, LiteralType.INTEGER, "", true);
	
	private EReleaseInfo(String entityName) {
		super(entityName);
	}

	public static EReleaseInfo getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return RELEASE_INFO_OID;
	}

	/**
	 * Ordering uses the STRING PSA_DICTIONARY_ID rather than the INTEGER RELEASE or REVISION
	 * attributes.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return PSA_DICTIONARY_ID;
	}
	
}
