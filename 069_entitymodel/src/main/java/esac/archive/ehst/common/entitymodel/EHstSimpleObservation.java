/*
 * Defines the simple-observation entity as a singleton subtype of the observation entity named
 * HST_SIMPLE_OBSERVATION. It adds no attributes and keys and orders on the inherited observation
 * id, so only its entity name sets it apart.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

public final class EHstSimpleObservation extends EHstObservation {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -6405629692916725372L;
	
	/**
	 * This is the only instance, because the constructor is private.
	 */
	private static final EHstSimpleObservation INSTANCE = new EHstSimpleObservation( "HST_SIMPLE_OBSERVATION");
	
	public static EHstSimpleObservation getInstance(){
		return INSTANCE;
	}
	
	private EHstSimpleObservation(String entityName) {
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
