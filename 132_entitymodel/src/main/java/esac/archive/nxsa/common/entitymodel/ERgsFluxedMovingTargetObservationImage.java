/*
 * Defines a singleton entity named RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE that adds no fields
 * or overrides of its own, so everything except the name passed to the constructor comes from
 * EObservationImage.
 */
package esac.archive.nxsa.common.entitymodel;

public class ERgsFluxedMovingTargetObservationImage extends EObservationImage {
	
	private static final long serialVersionUID = -8144414686469417596L;
	
	// = = = = = = = Static fields
	private static final ERgsFluxedMovingTargetObservationImage INSTANCE = new ERgsFluxedMovingTargetObservationImage("RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE");
	
	// = = = = = = = Singleton Pattern
	private ERgsFluxedMovingTargetObservationImage(String entityName) {
		// Only the entity name distinguishes this class from its parent.
		super(entityName);
	}
	
	public static ERgsFluxedMovingTargetObservationImage getInstance(){
		return INSTANCE;
	}
	
	
}
