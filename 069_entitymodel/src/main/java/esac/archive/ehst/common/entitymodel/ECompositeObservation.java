package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * Extends EObservation, so it inherits every observation attribute as its own separate Attribute
 * objects, tied to this instance.
 */
public final class ECompositeObservation extends EObservation {

	private static final long serialVersionUID = -6405629692916725372L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final ECompositeObservation INSTANCE = new ECompositeObservation(
			"COMPOSITE_OBSERVATION");


	/**
	 * Constructor is private (singleton pattern).
	 * 
	 * @param name
	 */
	private ECompositeObservation(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static ECompositeObservation getInstance() {
		return ECompositeObservation.INSTANCE;
	}

	/**
	 * Uses the string OBSERVATION_ID as its key, unlike the parent, which keys on OBSERVATION_OID.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_ID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_ID;
	}



}
