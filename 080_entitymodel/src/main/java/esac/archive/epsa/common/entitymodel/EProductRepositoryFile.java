/*
 * Describes the PRODUCT_REPOSITORY_FILE entity as one eagerly created shared instance whose single
 * attribute is the INTEGER PRODUCT_REPOSITORY_FILE_OID.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProductRepositoryFile extends AbstractEntity {

	private static final long serialVersionUID = 401603953542953974L;
	
	private static final EProductRepositoryFile INSTANCE = new EProductRepositoryFile("PRODUCT_REPOSITORY_FILE");
	
	public final Attribute PRODUCT_REPOSITORY_FILE_OID = new Attribute("PRODUCT_REPOSITORY_FILE_OID", this, LiteralType.INTEGER, "", true);

	/**
	 * The constructor is protected, so subclasses may build further instances under other entity
	 * names.
	 */
	protected EProductRepositoryFile(String entityName) {
		super(entityName);
	}

	public static EProductRepositoryFile getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PRODUCT_REPOSITORY_FILE_OID;
	}

	/**
	 * This returns the same attribute as the primary one, since the OID is the only attribute this
	 * entity declares.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return PRODUCT_REPOSITORY_FILE_OID;
	}

}
