/*
 * Defines the footprint entity as a single shared instance, built once when the class loads. It
 * holds one integer key attribute and one boolean-typed function, and uses the key as both its
 * primary and its ordering attribute.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EFootprint extends AbstractEntity {

	private static final long serialVersionUID = -6405629692916725372L;
	/**
	 * Created eagerly in the static initializer, so every getInstance call returns this same
	 * object; the private constructor stops other code from making more.
	 */
	private static final EFootprint INSTANCE = new EFootprint("FOOTPRINT");
	
	public final Attribute FOOTPRINT_OID;
	public final IFunction IS_IN_FOOTPRINT_FOV;
	
	private EFootprint(String entityName) {
		super(entityName);
		
		FOOTPRINT_OID = new Attribute("FOOTPRINT_OID", this, LiteralType.INTEGER, "", true);
		
		// Passes this entity as the owner, as the key attribute does, so the function is bound to
		// the same shared instance.
		IS_IN_FOOTPRINT_FOV = new EntityFunction("IS_IN_FOOTPRINT_FOV", this, LiteralType.BOOLEAN, 3);
		
	}
	
	public static EFootprint getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return FOOTPRINT_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Ordering reuses the primary key, so sorted results follow footprint identifier order.
		return FOOTPRINT_OID;
	}

}
