/*
 * Exposes the DATA_PRODUCT_TYPE entity as one eagerly built instance whose single string attribute
 * is returned as both the primary and the order-by attribute.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EDataProductType extends AbstractEntity {

	private static final long serialVersionUID = -4946105239654345446L;

	
	
	/**
	 * Created during class initialization, before any getInstance call can hand it out.
	 */
	private static final EDataProductType INSTANCE = new EDataProductType("DATA_PRODUCT_TYPE");
	
	private EDataProductType(String entityName) {
		super(entityName);
	}
	
	public static EDataProductType getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Owned by this instance and set only after the superclass constructor has finished.
	 */
	public final Attribute DATA_PRODUCT_TYPE = new Attribute("DATA_PRODUCT_TYPE", this, LiteralType.STRING, "", true);  
	
	public Attribute getPrimaryAttribute() { return DATA_PRODUCT_TYPE; }  
	
	public Attribute getOrderByAttribute() { return DATA_PRODUCT_TYPE; }

}
