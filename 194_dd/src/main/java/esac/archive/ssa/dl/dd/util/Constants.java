/*
 * Shared constants: instrument identifiers, a default postcard image path for each instrument plus
 * a generic one, and default numeric limits.
 */
package esac.archive.ssa.dl.dd.util;

public class Constants {

    /**
     * Throws so the class cannot be instantiated, even by a subclass, whose constructor must call
     * this one.
     */
    protected Constants() {
        
        throw new UnsupportedOperationException();
    }

    /**
     * Boxed through the Integer constructor, so each constant is its own object.
     */
    public static final Integer DEFAULT_JPG_FILE_SIZE = new Integer(1024);

    public static final String FILE_PATH_OBSERVATION_DATE_PROPERTY = "observation_date";

    public static final String LASCO_INSTRUMENT = "lasco";
    public static final String EIT_INSTRUMENT = "eit";
    public static final String MDI_INSTRUMENT = "mdi";

    public static final String DEFAULT_LASCO_POSTCARD_PATH = "/ssa/sps/defaultImages/lasco-logo.jpg";
    public static final String DEFAULT_MDI_POSTCARD_PATH = "/ssa/sps/defaultImages/mdi-logo.jpg";
    public static final String DEFAULT_EIT_POSTCARD_PATH = "/ssa/sps/defaultImages/eit-logo.jpg";
    public static final String DEFAULT_POSTCARD_PATH = "/ssa/sps/defaultImages/default-logo.jpg";

    public static final Integer DEFAULT_RESOLUTION = new Integer(1024);
    public static final Integer DEFAULT_MAX_NUM_IMAGES = new Integer(100);
}
