/*
 * Provides the OPTICAL_ELEMENT_TYPE entity descriptor; a private constructor and a static instance
 * make getInstance the access point, and the one string attribute is returned as both the primary
 * and the ordering attribute.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EOpticalElementType extends AbstractEntity  {

	
	private static final long serialVersionUID = -3667551031127342840L;
	
	private static final EOpticalElementType INSTANCE = new EOpticalElementType("OPTICAL_ELEMENT_TYPE");
	
	private EOpticalElementType(String entityName) {
		super(entityName);
	}
	
	public static EOpticalElementType getInstance() {
		return INSTANCE;
	}

	/**
	 * Built by the instance initializer after super(entityName) runs, with this entity as its
	 * owner.
	 */
	public final Attribute OPTICAL_ELEMENT_TYPE = new Attribute("OPTICAL_ELEMENT_TYPE", this, LiteralType.STRING, "", true);  
	
	public Attribute getPrimaryAttribute() { return OPTICAL_ELEMENT_TYPE; }  
	
	public Attribute getOrderByAttribute() { return OPTICAL_ELEMENT_TYPE; }
	
}
