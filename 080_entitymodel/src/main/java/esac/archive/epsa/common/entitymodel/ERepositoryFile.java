/*
 * Describes the REPOSITORY_FILE entity as one eagerly built shared instance. Its attributes hold
 * the file's name, type, path, INTEGER size, folder, and INTEGER release and revision.
 * REPOSITORY_FILE_OID is the primary attribute and FILE_NAME the ordering attribute. The private
 * constructor means the instance from getInstance() is the only one.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ERepositoryFile extends AbstractEntity {
	
	private static final long serialVersionUID = 3820566095451860967L;

	private static final ERepositoryFile INSTANCE = new ERepositoryFile("REPOSITORY_FILE");

	/**
	 * These fields belong to this entity alone. A same-named attribute on another entity, such as
	 * ESmart1Product.FILE_NAME, is a separate Attribute object with a different owner.
	 */
	public final Attribute REPOSITORY_FILE_OID = new Attribute("REPOSITORY_FILE_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute FILE_NAME = new Attribute("FILE_NAME", this, LiteralType.STRING, "", true);
	public final Attribute FILE_TYPE = new Attribute("FILE_TYPE", this, LiteralType.STRING, "", true);
	public final Attribute FILE_PATH = new Attribute("FILE_PATH", this, LiteralType.STRING, "", true);
	public final Attribute FILE_SIZE = new Attribute("FILE_SIZE", this, LiteralType.INTEGER, "", true);
	public final Attribute PDS_FOLDER = new Attribute("PDS_FOLDER", this, LiteralType.STRING, "", true);
	public final Attribute RELEASE = new Attribute("RELEASE", this, LiteralType.INTEGER, "", true);
	public final Attribute REVISION = new Attribute("REVISION", this, LiteralType.INTEGER, "", true);
	
	private ERepositoryFile(String entityName) {
		super(entityName);
	}

	public static ERepositoryFile getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return REPOSITORY_FILE_OID;
	}

	/**
	 * Ordering uses FILE_NAME rather than FILE_PATH or the OID returned above.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return FILE_NAME;
	}
	
}
