package esac.archive.pla.common.model.utils;

/**
 * Constants shared by the PLA components; not instantiable.
 */
public class PlaGlobalConstants {

    /**
     * Throws even when called from a subclass constructor, so no instance can ever be created.
     */
    protected PlaGlobalConstants() {
        throw new UnsupportedOperationException();
    }

    /**
     * Timeline (TOI) types; the name of each constant is the value of the timeline TYPE column.
     */
    public enum Toi_Type {
        SCI, PTG, HK, TAI, OFF
    }
}
