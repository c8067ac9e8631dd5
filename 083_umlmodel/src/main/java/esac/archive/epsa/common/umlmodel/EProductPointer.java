/*
 * Describes the "PRODUCT_POINTER" entity as one shared object whose single attribute, the integer
 * PRODUCT_POINTER_OID, is also its primary attribute.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EProductPointer extends AbstractEntity {

	private static final long serialVersionUID = 4156540747306152107L;

	/**
	 * Single instance - singleton
	 */
	private static final EProductPointer INSTANCE = new EProductPointer("PRODUCT_POINTER");

	/**
	 * Constructor
	 */
	protected EProductPointer(String name) {
		super(name);
	}

	public static EProductPointer getInstance() {
		return INSTANCE;
	}

	/**
	 * Attribute key id
	 */
	public final Attribute PRODUCT_POINTER_OID = new Attribute("PRODUCT_POINTER_OID", this,
			LiteralType.INTEGER);

	/**
	 * Instance fields are set before the constructor returns, so INSTANCE already holds this key
	 * before any caller can obtain the object.
	 */
	public Attribute getPrimaryAttribute() {
		return PRODUCT_POINTER_OID;
	}
}
