/*
 * Describes the file entity with a LONG key, a logical identifier with an integer version number,
 * the dataset version, type, size, metadata fields and three time values. One shared instance is
 * returned by getInstance, keyed by FILE_OID and ordered by LOGICAL_FILE_ID.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EFile extends AbstractEntity{

	private static final long serialVersionUID = 6124797018613474506L;
	private static final EFile INSTANCE= new EFile("FILE");
	
	public final Attribute FILE_OID = new Attribute("FILE_OID", this, LiteralType.LONG, true);
	public final Attribute LOGICAL_FILE_ID = 
			new Attribute("LOGICAL_FILE_ID", this, LiteralType.STRING, true);
	public final Attribute VERSION_NUMBER = 
			new Attribute("VERSION_NUMBER", this, LiteralType.INTEGER, true);
	public final Attribute DATASET_VERSION = 
			new Attribute("DATASET_VERSION", this, LiteralType.STRING, true);
	public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING,true);
	
	/**
	 * These three attributes pass an extra "ISO time" or "ISO time range" string to Attribute
	 * while keeping the literal type STRING. Their values are therefore text, not DATE values as
	 * in the dataset entity.
	 */
	public final Attribute FILE_TIME_SPAN = 
			new Attribute("FILE_TIME_SPAN", this, LiteralType.STRING, "ISO time range", true);
	public final Attribute GENERATION_DATE = 
			new Attribute("GENERATION_DATE", this, LiteralType.STRING, "ISO time", true);
	public final Attribute INGESTION_DATE = 
			new Attribute("INGESTION_DATE", this, LiteralType.STRING, "ISO time", true);
	public final Attribute FILE_SIZE = new Attribute("FILE_SIZE", this, LiteralType.LONG,true);
	
	public final Attribute METADATA_TYPE = new Attribute("METADATA_TYPE", this, LiteralType.STRING, true);
	public final Attribute METADATA_VERSION = new Attribute("METADATA_VERSION", this, LiteralType.STRING, true);

	protected EFile(String entityName) {
		super(entityName);
	}
	
	
	public static EFile getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return FILE_OID;
	}
	
	/**
	 * Orders by the logical identifier only, so several versions sharing one identifier are not
	 * ordered by VERSION_NUMBER here.
	 */
	public Attribute getOrderByAttribute() {
		return LOGICAL_FILE_ID;
	}

}
