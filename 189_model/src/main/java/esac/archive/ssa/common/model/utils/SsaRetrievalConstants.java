/*
 * Holds string constants used as parameter names and values for retrieval requests.
 * RETRIEVAL_TYPE_KEY takes one of three type values; the remaining keys name observation,
 * resolution and selection parameters.
 */
package esac.archive.ssa.common.model.utils;

public class SsaRetrievalConstants {
	
	public static final String RETRIEVAL_TYPE_KEY = "RetrievalType";
	public static final String PRODUCT_RETRIEVAL_TYPE = "PRODUCT";
	public static final String POSTCARD_RETRIEVAL_TYPE = "POSTCARD";
	public static final String LATEST_POSTCARD_RETRIEVAL_TYPE = "LATEST_POSTCARD";
	
	public static final String OBSERVATION_OID_KEY = "OBSERVATION_OID";
	public static final String RESOLUTION_KEY = "RESOLUTION";
	
	public static final String CAMPAIGN_NUMBER_KEY = "CAMPAIGN_NUMBER";
	public static final String STUDY_OID_KEY = "STUDY_OID";
	public static final String INSTRUMENT_KEY = "INSTRUMENT";
	public static final String FILTER_KEY = "FILTER";
	public static final String BEGIN_DATE_KEY = "BEGIN_DATE";
	public static final String END_DATE_KEY = "END_DATE";
	public static final String NUMBER_OF_IMAGES_KEY = "NUMBER_OF_IMAGES";
	
	/**
	 * This constructor is protected to enforce the static of this class
	 */
	protected SsaRetrievalConstants(){
		// Throwing here makes any instantiation fail, including through a subclass calling
		// super(), so the constants can only be used statically.
		throw new UnsupportedOperationException();
	}
}
