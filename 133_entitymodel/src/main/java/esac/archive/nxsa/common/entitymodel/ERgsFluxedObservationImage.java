/*
 * Singleton entity named RGS_FLUXED_OBSERVATION_IMAGE that declares no attributes of its own; its
 * columns and behaviour come from EObservationImage.
 */
package esac.archive.nxsa.common.entitymodel;

public class ERgsFluxedObservationImage extends EObservationImage {

    private static final long serialVersionUID = -8144414686469417596L;

    private static final ERgsFluxedObservationImage INSTANCE = new ERgsFluxedObservationImage("RGS_FLUXED_OBSERVATION_IMAGE");

    private ERgsFluxedObservationImage(String name) {
        super(name);
    }

    public static ERgsFluxedObservationImage getInstance() {
        return INSTANCE;
    }

}
