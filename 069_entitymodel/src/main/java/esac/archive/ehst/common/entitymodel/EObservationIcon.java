/*
 * Defines the OBSERVATION_ICON entity as a shared instance built at class load, pairing a STRING
 * OBSERVATION_ID with a BLOB ICON. getInstance returns that instance, and OBSERVATION_ID serves as
 * both the primary and the ordering attribute.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservationIcon extends AbstractEntity {

	private static final long serialVersionUID = 6567663055479695033L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EObservationIcon INSTANCE = new EObservationIcon(
			"OBSERVATION_ICON");

	//OBSERVATION_ICON

	public final Attribute OBSERVATION_ID = new Attribute("OBSERVATION_ID",         this, LiteralType.STRING,  "", true, 	"meta.id", null);
	/**
	 * ICON is typed BLOB. The key OBSERVATION_ID above uses the same meta.id descriptor as
	 * EObservation's OBSERVATION_ID.
	 */
	public final Attribute ICON           = new Attribute("ICON",                   this, LiteralType.BLOB,    "", true);

	/**
	 * Constructor is protected (singleton pattern).
	 * 
	 * @param name
	 */
	protected EObservationIcon(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static EObservationIcon getInstance() {
		return EObservationIcon.INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return OBSERVATION_ID;
	}

	public Attribute getOrderByAttribute() {
		return OBSERVATION_ID;
	}
}
