/*
 * Defines the composite-observation entity as a singleton subtype of the observation entity. It
 * keeps every inherited observation attribute, adds an integer member count, and keys and orders
 * on the inherited observation id.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EHstCompositeObservation extends EHstObservation {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -6405629692916725372L;
	
	/**
	 * This is the only instance, since the constructor is private, so getInstance always returns
	 * this object.
	 */
	private static final EHstCompositeObservation INSTANCE = new EHstCompositeObservation( "HST_COMPOSITE_OBSERVATION");
	
	/**
	 * This instance field is bound to this entity. It is set after the inherited attributes and
	 * sits on top of the inherited set.
	 */
	public final Attribute MEMBERS_NO = new Attribute("MEMBERS_NO",this,LiteralType.INTEGER, "", true);
	
	public static EHstCompositeObservation getInstance(){
		return INSTANCE;
	}
	
	private EHstCompositeObservation(String entityName) {
		super(entityName);
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_ID;
	}
	
	@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_ID;
	}

}
