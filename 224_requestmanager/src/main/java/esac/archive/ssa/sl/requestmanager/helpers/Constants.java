/*
 * Shared constants for the request manager: a four-digit number format, retrieval and collection
 * attribute keys, and the fallback thread-pool size.
 */
package esac.archive.ssa.sl.requestmanager.helpers;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Constants {
    /**
     * Pads to at least four digits, so 42 becomes 0042, while 12345 stays 12345.
     */
    public final static NumberFormat INT_FORMAT = new DecimalFormat(
                                                                 "0000");

    public final static String RETRIEVAL_TYPE_ATT = "retrievalType";

    public final static String PRODUCT_RETRIEVAL_TYPE = "product";

    /**
     * collections
     */
    public static final String CAMPAIGN_DATA_TYPE = "campaign_number";

    public static final String STUDY_DATA_TYPE = "study_oid";

    public static final String OBSERVATION_DATA_TYPE = "observation_oid";

    public final static int DEF_NUMBER_THREADS = 10;

}
