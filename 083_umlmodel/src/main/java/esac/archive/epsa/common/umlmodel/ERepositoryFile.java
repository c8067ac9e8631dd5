/*
 * Describes the "REPOSITORY_FILE" entity as one shared object whose attributes give a file's name,
 * type, path, size and PDS folder, plus release and revision numbers, with REPOSITORY_FILE_OID as
 * the integer key.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class ERepositoryFile extends AbstractEntity {

	private static final long serialVersionUID = 3820566095451860967L;

	/**
	 * Constructor
	 */
	private ERepositoryFile(String name) {
		// Private, so INSTANCE below is the only ERepositoryFile ever built and the class cannot
		// be extended.
		super(name);
	}

	/**
	 * Single instance - singleton
	 */
	private static final ERepositoryFile INSTANCE = new ERepositoryFile("REPOSITORY_FILE");
	
	/**
	 * Getter for the single instance
	 */
	public static ERepositoryFile getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return REPOSITORY_FILE_OID;
	}

	/**
	 * List of attributes
	 */
	public final Attribute REPOSITORY_FILE_OID = new Attribute("REPOSITORY_FILE_OID", this, LiteralType.INTEGER);
	
	public final Attribute FILE_NAME = new Attribute("FILE_NAME", this, LiteralType.STRING);
	
	public final Attribute FILE_TYPE = new Attribute("FILE_TYPE", this, LiteralType.STRING);

	public final Attribute FILE_PATH = new Attribute("FILE_PATH", this, LiteralType.STRING);
	
	public final Attribute FILE_SIZE = new Attribute("FILE_SIZE", this, LiteralType.INTEGER);

	public final Attribute PDS_FOLDER = new Attribute("PDS_FOLDER", this, LiteralType.STRING);
	
	/**
	 * RELEASE and REVISION share their names with the product and release-info entities, but each
	 * is a separate Attribute object built with this entity.
	 */
	public final Attribute RELEASE = new Attribute("RELEASE", this, LiteralType.INTEGER);
	
	public final Attribute REVISION = new Attribute("REVISION", this, LiteralType.INTEGER);

}
