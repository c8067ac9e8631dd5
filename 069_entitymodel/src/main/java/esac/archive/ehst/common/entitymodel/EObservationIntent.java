/*
 * Models the OBSERVATION_INTENT entity as a single static instance with one string attribute that
 * both getPrimaryAttribute and getOrderByAttribute return, so identity and sort order rest on the
 * same attribute.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EObservationIntent extends AbstractEntity {

	
	private static final long serialVersionUID = -1150816940517020088L;
	/**
	 * Eager static creation makes each getInstance call return this same object.
	 */
	private static final EObservationIntent INSTANCE = new EObservationIntent("OBSERVATION_INTENT");
	
	private EObservationIntent(String entityName) {
		super(entityName);
	}
	
	public static EObservationIntent getInstance() {
		return INSTANCE;
	}

	public final Attribute OBSERVATION_INTENT = new Attribute("OBSERVATION_INTENT", this, LiteralType.STRING, "", true);  
	
	public Attribute getPrimaryAttribute() { return OBSERVATION_INTENT; }  
	
	public Attribute getOrderByAttribute() { return OBSERVATION_INTENT; }
	
}
