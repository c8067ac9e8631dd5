/*
 * Describes the "PRODUCT_REPOSITORY_FILE" entity as one shared object whose only attribute is its
 * integer key, PRODUCT_REPOSITORY_FILE_OID.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EProductRepositoryFile extends AbstractEntity {

	private static final long serialVersionUID = 401603953542953974L;

	/**
	 * Single instance - singleton
	 */
	private static final EProductRepositoryFile INSTANCE = new EProductRepositoryFile("PRODUCT_REPOSITORY_FILE");

	/**
	 * Constructor
	 */
	protected EProductRepositoryFile(String name) {
		super(name);
	}

	/**
	 * Returns the same object on every call; it is created when the class is first initialized,
	 * for example by the first call here.
	 */
	public static EProductRepositoryFile getInstance() {
		return INSTANCE;
	}

	/**
	 * Attribute key id
	 */
	public final Attribute PRODUCT_REPOSITORY_FILE_OID = new Attribute("PRODUCT_REPOSITORY_FILE_OID", this,
			LiteralType.INTEGER);

	public Attribute getPrimaryAttribute() {
		return PRODUCT_REPOSITORY_FILE_OID;
	}
}
