/*
 * Holds unit labels as public string constants for other code to read; it has no methods or state.
 */
package esac.archive.absi.interfaces.common.umlmodel;

/**
 * Contains names of relevant units.
 * 
 * @see Attribute 
 * 
 * 
 */
public class ConstantsUnits  {

	
	
	public static final String SECOND="second";
	
	public static final String ARCSEC="arcsec";
	
	public static final String DEGREE="degree";
	
	public static final String ANGSTROM="Angstrom";
	
	public static final String BYTE="byte";
	
	/**
	 * Unlike the spelled-out labels around it, this value is the bare apostrophe symbol.
	 */
	public static final String ARCMINUTES_SYMBOL="'";
	
	public static final String HOURS="hours";
	
	public static final String COUNT_RATE_UNITS="ct/s";
	
	public static final String GRATING="lines/mm";
}
