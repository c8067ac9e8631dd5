/*
 * Describes the PRODUCT_POINTER entity as one eagerly created shared instance whose only attribute
 * is the INTEGER PRODUCT_POINTER_OID.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProductPointer extends AbstractEntity {

	private static final long serialVersionUID = 4156540747306152107L;
	
	private static final EProductPointer INSTANCE = new EProductPointer("PRODUCT_POINTER");
	
	public final Attribute PRODUCT_POINTER_OID = new Attribute("PRODUCT_POINTER_OID", this, LiteralType.INTEGER, "", true);
	
	/**
	 * The constructor is protected, so a subclass may reuse this structure under another entity
	 * name.
	 */
	protected EProductPointer(String entityName) {
		super(entityName);
	}

	public static EProductPointer getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PRODUCT_POINTER_OID;
	}

	/**
	 * This is the same attribute as the primary one, because no other attribute is declared to
	 * order by.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return PRODUCT_POINTER_OID;
	}

}
