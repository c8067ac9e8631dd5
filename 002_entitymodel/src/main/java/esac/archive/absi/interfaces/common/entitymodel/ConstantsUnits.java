/*
 * Public string constants naming measurement units, with no state or behaviour of their own.
 */
package esac.archive.absi.interfaces.common.entitymodel;

public class ConstantsUnits {

    public static final String SECOND = "second";

    public static final String ARCSEC = "arcsec";

    public static final String DEGREE = "degree";

    public static final String ANGSTROM = "Angstrom";

    public static final String BYTE = "byte";

    /**
     * Unlike the spelled-out names around it, this value is a lone apostrophe symbol.
     */
    public static final String ARCMINUTES_SYMBOL = "'";

    public static final String HOURS = "hours";
    
    public static final String COUNT_RATE_UNITS = "ct/s";
    
    public static final String GRATING = "lines/mm";

}
