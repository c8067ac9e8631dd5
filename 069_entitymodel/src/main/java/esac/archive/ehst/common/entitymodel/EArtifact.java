/*
 * Describes the ARTIFACT entity as one shared object. The class builds a single EArtifact named
 * ARTIFACT when it is loaded. Each public final field is an Attribute bound to that instance
 * through this, and getInstance hands out the object, so every caller reads the same Attribute
 * objects. ARTIFACT_ID is both the primary and the ordering attribute. The constructor is
 * protected, so a subclass may exist, and each instance built that way gets its own fresh set of
 * Attribute fields bound to itself.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EArtifact extends AbstractEntity {

	private static final long serialVersionUID = 5721533615188072399L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EArtifact INSTANCE = new EArtifact(
			"ARTIFACT");

	//ARTIFACT

	public final Attribute ARTIFACT_ID			= new Attribute("ARTIFACT_ID",			this, LiteralType.STRING,    "", true);
	/**
	 * GENERATION_DATE and OBSERVABLE_AXIS_UCD use the longer constructor form, which adds a
	 * descriptor string and a trailing null. Every other field here uses the five-argument form
	 * with an empty unit string and true.
	 */
	public final Attribute GENERATION_DATE		= new Attribute("GENERATION_DATE",		this, LiteralType.DATE,    "", true, "time.creation", null);
	public final Attribute ARCHIVE_CLASS		= new Attribute("ARCHIVE_CLASS",		this, LiteralType.STRING,    "", true);
	public final Attribute INGEST_DATE			= new Attribute("INGEST_DATE",			this, LiteralType.DATE,    "", true);
	public final Attribute FILE_NAME			= new Attribute("FILE_NAME",			this, LiteralType.STRING,    "", true);
	public final Attribute FILE_PATH			= new Attribute("FILE_PATH",			this, LiteralType.STRING,    "", true);
	public final Attribute FILE_EXTENSION		= new Attribute("FILE_EXTENSION",		this, LiteralType.STRING,    "", true);
	public final Attribute FILE_FORMAT			= new Attribute("FILE_FORMAT",			this, LiteralType.STRING,    "", true);
	public final Attribute COMPRESSION			= new Attribute("COMPRESSION",			this, LiteralType.STRING,    "", true);
	/**
	 * The two size fields and the two CRC32 fields are declared LONG rather than INTEGER, so they
	 * hold 64-bit values.
	 */
	public final Attribute SIZE_UNCOMPR			= new Attribute("SIZE_UNCOMPR",		this, LiteralType.LONG,    "", true);
	public final Attribute SIZE_COMPR			= new Attribute("SIZE_COMPR",	       		this, LiteralType.LONG,    "", true);
	public final Attribute CRC32_UNCOMPRESSED	= new Attribute("CRC32_UNCOMPRESSED", 	this, LiteralType.LONG,    "", true);
	public final Attribute CRC32_COMPRESSED		= new Attribute("CRC32_COMPRESSED", 	this, LiteralType.LONG,    "", true);	
	
	public final Attribute MAIN_SCIENCE_ARTIFACT= new Attribute("MAIN_SCIENCE_ARTIFACT", 		this, LiteralType.BOOLEAN,    "", true);
	public final Attribute OBSERVABLE_AXIS_UCD	= new Attribute("OBSERVABLE_AXIS_UCD",			this, LiteralType.STRING,    "", true, "meta.ucd", null);

	public final Attribute MAIN_SCIENCE_ARTIFACT_EXTENSION
												= new Attribute("MAIN_SCIENCE_ARTIFACT_EXTENSION", this, LiteralType.INTEGER,    "", true);
	public final Attribute PIXEL_SCALE			= new Attribute("PIXEL_SCALE", 				this, LiteralType.DOUBLE,    "", true);
	public final Attribute NAXES				= new Attribute("NAXES", 	this, LiteralType.LONG,    "", true);
	public final Attribute NAXIS1				= new Attribute("NAXIS1", 	this, LiteralType.LONG,    "", true);
	public final Attribute NAXIS2				= new Attribute("NAXIS2", 	this, LiteralType.LONG,    "", true);
	public final Attribute NAXIS3				= new Attribute("NAXIS3", 	this, LiteralType.LONG,    "", true);

	/**
	 * Constructor is protected (singleton pattern).
	 * 
	 * @param name
	 */
	protected EArtifact(String name) {
		// The Attribute field initialisers run only after super(name) returns, so any code in the
		// AbstractEntity constructor runs before any of these fields exist.
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static EArtifact getInstance() {
		return EArtifact.INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return ARTIFACT_ID;
	}

	public Attribute getOrderByAttribute() {
		return ARTIFACT_ID;
	}
}
