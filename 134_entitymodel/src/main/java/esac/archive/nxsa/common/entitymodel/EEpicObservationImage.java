/*
 * Exposes one shared entity named EPIC_OBSERVATION_IMAGE, built on EObservationImage and reachable
 * only through getInstance.
 */
package esac.archive.nxsa.common.entitymodel;

public class EEpicObservationImage extends EObservationImage{

	private static final long serialVersionUID = -8144414686469417596L;
	private static final EEpicObservationImage INSTANCE = new EEpicObservationImage("EPIC_OBSERVATION_IMAGE");

	/**
	 * Private, so INSTANCE stays the only object of this type.
	 */
	private EEpicObservationImage(String entityName) {
		super(entityName);
	}

	public static EEpicObservationImage getInstance(){
		return INSTANCE;
	}
	
}
