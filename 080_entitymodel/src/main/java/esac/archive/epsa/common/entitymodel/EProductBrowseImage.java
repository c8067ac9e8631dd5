/*
 * Describes the PRODUCT_BROWSE_IMAGE entity as a single eagerly created instance with one
 * attribute, the INTEGER PRODUCT_BROWSE_IMAGE_OID.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProductBrowseImage extends AbstractEntity {

	private static final long serialVersionUID = 7079367782679639934L;

	private static final EProductBrowseImage INSTANCE = new EProductBrowseImage("PRODUCT_BROWSE_IMAGE");
	
	public final Attribute PRODUCT_BROWSE_IMAGE_OID = new Attribute("PRODUCT_BROWSE_IMAGE_OID", this, LiteralType.INTEGER, "", true);

	/**
	 * The constructor is protected, so a subclass may reuse this structure under another entity
	 * name.
	 */
	protected EProductBrowseImage(String entityName) {
		super(entityName);
	}

	public static EProductBrowseImage getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PRODUCT_BROWSE_IMAGE_OID;
	}

	/**
	 * With no other attribute declared, the OID serves as both the primary attribute and the
	 * ordering attribute.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return PRODUCT_BROWSE_IMAGE_OID;
	}

}
