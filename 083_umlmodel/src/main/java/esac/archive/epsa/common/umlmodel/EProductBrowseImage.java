/*
 * Describes the "PRODUCT_BROWSE_IMAGE" entity as one shared object whose only attribute is its
 * integer key, PRODUCT_BROWSE_IMAGE_OID, which getPrimaryAttribute returns.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EProductBrowseImage extends AbstractEntity {

	private static final long serialVersionUID = 7079367782679639934L;

	/**
	 * Single instance - singleton
	 */
	private static final EProductBrowseImage INSTANCE = new EProductBrowseImage("PRODUCT_BROWSE_IMAGE");

	/**
	 * Constructor
	 */
	protected EProductBrowseImage(String name) {
		super(name);
	}

	public static EProductBrowseImage getInstance() {
		return INSTANCE;
	}

	/**
	 * Attribute key id
	 */
	public final Attribute PRODUCT_BROWSE_IMAGE_OID = new Attribute("PRODUCT_BROWSE_IMAGE_OID", this,
			LiteralType.INTEGER);

	/**
	 * Returns the same Attribute object on every call, since the field is final and is set once
	 * when INSTANCE is built.
	 */
	public Attribute getPrimaryAttribute() {
		return PRODUCT_BROWSE_IMAGE_OID;
	}
}
