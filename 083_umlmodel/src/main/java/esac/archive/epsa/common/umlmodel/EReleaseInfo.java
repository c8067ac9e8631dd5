/*
 * Describes the "RELEASE_INFO" entity as one shared object listing its attributes: the integer key
 * RELEASE_INFO_OID, release and revision numbers, version and dictionary strings, and dates for
 * ingestion, FTP release and the proprietary period.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EReleaseInfo extends AbstractEntity {

	private static final long serialVersionUID = -5036179235178417389L;

	/**
	 * Constructor
	 */
	private EReleaseInfo(String name) {
		super(name);
	}

	/**
	 * Single instance - singleton
	 */
	private static final EReleaseInfo INSTANCE = new EReleaseInfo("RELEASE_INFO");
	
	/**
	 * Getter for the single instance
	 */
	public static EReleaseInfo getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns RELEASE_INFO_OID; RELEASE and REVISION are ordinary attributes of this entity and
	 * not part of its key.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return RELEASE_INFO_OID;
	}

	/**
	 * List of attributes
	 */
	public final Attribute INGESTION_DATE = new Attribute("INGESTION_DATE", this, LiteralType.DATE);
	
	public final Attribute PSA_DICTIONARY_ID = new Attribute("PSA_DICTIONARY_ID", this, LiteralType.STRING);

	public final Attribute RELEASE_INFO_OID = new Attribute("RELEASE_INFO_OID", this, LiteralType.INTEGER);

	
	//different from RepositoryFile
	public final Attribute PVV_VERSION = new Attribute("PVV_VERSION", this, LiteralType.STRING);

	/**
	 * Shares its name with EProduct.RELEASE and ERepositoryFile.RELEASE, but it is a separate
	 * Attribute object built with this entity, so the references are not interchangeable.
	 */
	public final Attribute RELEASE = new Attribute("RELEASE", this, LiteralType.INTEGER);
	
	public final Attribute FTP_RELEASE_DATE = new Attribute("FTP_RELEASE_DATE", this, LiteralType.DATE);
	
	public final Attribute REVISION = new Attribute("REVISION", this, LiteralType.INTEGER);
	
	public final Attribute PROPRIETARY_END = new Attribute("PROPRIETARY_END", this, LiteralType.DATE);
	
	/**
	 * A DATE attribute of its own beside PROPRIETARY_END, so both dates can be held as separate
	 * values.
	 */
	public final Attribute PROPRIETARY_END_MODIFIED = new Attribute("PROPRIETARY_END_MODIFIED", this, LiteralType.DATE);
	

}
