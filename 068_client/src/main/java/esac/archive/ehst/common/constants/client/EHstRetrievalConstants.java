package esac.archive.ehst.common.constants.client;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class EHstRetrievalConstants {

	// This class is not intended to be instantiated
	protected EHstRetrievalConstants() {
		// Throwing here stops instantiation by a subclass too, since the constructor is protected
		// rather than private.
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * This denotes the type of data retrieval requested. 
	 * The key and  the retrieval can be either of {@code PRODUCT_RETRIEVAL_TYPE} or
	 * {@code POSTCARD_RETRIEVAL_TYPE}.
	 * 
	 * Can not be empty.
	 */ 
	public static final String RETRIEVALTYPE_KEY = "RetrievalType";
	
	/**
	 * This denotes the type of data retrieval requested. 
	 * The key and  the retrieval can be either of as follows:
	 * {@code PRODUCT_RETRIEVAL_TYPE} or {@code POSTCARD_RETRIEVAL_TYPE}.
	 * 
	 * Can not be empty.
	 */
	public static final String RETRIEVAL_TYPE_KEY = "RETRIEVAL_TYPE";
	/**
	 * These literals are the accepted values for RETRIEVAL_TYPE_KEY and RETRIEVALTYPE_KEY;
	 * matching elsewhere is by exact, case-sensitive string.
	 */
	public static final String PRODUCT_RETRIEVAL_TYPE = "PRODUCT";
	public static final String POSTCARD_RETRIEVAL_TYPE = "POSTCARD";
	
	/**
	 * This denotes the HST composite observation id for which the postcard is requested.
	 * 
	 * Can not be empty.
	 */
	public static final String HST_OBSERVATION_ID_KEY = "HST_OBSERVATION_ID";
	
	/**
	 * This denotes the calibration level for which the postcard is requested.
	 * 
	 * Can not be empty.
	 */
	public static final String CALIBRATION_LEVEL_KEY = "CALIBRATION_LEVEL";
	
	/**
	 * This denotes the artifact id for which the postcard is requested.
	 * 
	 * Can not be empty.
	 */
	public static final String ARTIFACT_ID_KEY = "ARTIFACT_ID";
	
	/**
	 * This denotes the resolution for which the postcard is requested.
	 * 
	 * Can not be empty.
	 */
	public static final String RESOLUTION_KEY = "RESOLUTION";
	
	/**
	 * The default/recommended resolution of the requested postcard.
	 */
	public static final Integer DEFAULT_POSTCARD_RESOLUTION = new Integer(1024);
	
	/**
	 * The low resolution of the requested postcard.
	 */
	public static final Integer LOW_POSTCARD_RESOLUTION = new Integer(256);
	
	
	// ENUMS:
	// Only the enums that are related to data retrieval are here.
	// General enums are in the general constants class.
	
	/**
	 * This enumeration contains the possible values of the 'status' field of the
	 * {@code EHST_DATA_RETRIEVAL_STATUS_ID_SEQ} table. The 'status' shows the state of the
	 * asynchronous data delivery process.
	 *
	 */
	public static enum DataRetrievalStatusEnum {
		
		/**
		 * The display strings are mixed case, so "WORKING" and "Working" are different values.
		 */
		WORKING("Working"),
		FINISHED("Finished"),
		FAILED("Failed");

		private final String displayValue;

		private static final Map<String, DataRetrievalStatusEnum> dataRetrievalStatusMap;
		
		// The static block below fills the map dataRetrievalStatusMap.
		static {
			dataRetrievalStatusMap = new HashMap<String, DataRetrievalStatusEnum>();
			for (DataRetrievalStatusEnum dataRetrievalStatus : EnumSet.allOf(DataRetrievalStatusEnum.class)) {
				dataRetrievalStatusMap.put(dataRetrievalStatus.displayValue, dataRetrievalStatus);
			}
		}

		/**
		 * Runs once per constant, before the static block of the enum executes.
		 */
		DataRetrievalStatusEnum(String displayValue) {
			this.displayValue = displayValue;
		}

		/**
		 * Returns the mixed-case text, not the constant name given by name().
		 */
		public String getDisplayValue() {
			return displayValue;
		}

		public static DataRetrievalStatusEnum get(final String displayValue) {
			return dataRetrievalStatusMap.get(displayValue);
		}

		/**
		 * toString yields the display value, so string concatenation and logging show "Working"
		 * rather than "WORKING".
		 */
		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	/**
	 * This enumeration contains the possible values of the 'origin' field of the 
	 * {@code EHST_DATA_RETRIEVAL_ID_SEQ} table.
	 * This field can help exclude certain users (e.g. Nagios, AIO, etc) from the usage statistics.
	 * It's sent in literal by the client, so the names of these values must not be changed
	 * lightly.
	 */
	public static enum DataRetrievalOriginEnum {
		
		/**
		 * These display values arrive as literal text from clients; renaming one makes get return
		 * null for that client's value.
		 */
		UI("UI"),
		NAGIOS("NAGIOS"),
		AIO("AIO"),
		TEST("TEST");

		private static final Map<String, DataRetrievalOriginEnum> dataRetrievalOriginMap;
		
		private final String displayValue;

		// The static block below fills the map dataRetrievalOriginMap.
		static {
			// Enum constants are fully built before this static block runs, so every displayValue
			// is already set. Two constants sharing a display value would leave only the later one
			// in the map.
			dataRetrievalOriginMap = new HashMap<String, DataRetrievalOriginEnum>();
			for (DataRetrievalOriginEnum dataRetrievalOrigin : EnumSet.allOf(DataRetrievalOriginEnum.class)) {
				dataRetrievalOriginMap.put(dataRetrievalOrigin.displayValue, dataRetrievalOrigin);
			}
		}

		/**
		 * The display value doubles as the lookup key in dataRetrievalOriginMap.
		 */
		DataRetrievalOriginEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Exact, case-sensitive lookup; returns null for unknown or null input instead of
		 * throwing, unlike valueOf.
		 */
		public static DataRetrievalOriginEnum get(final String displayValue) {
			return dataRetrievalOriginMap.get(displayValue);
		}

		/**
		 * toString equals the client literal, so it round-trips through get.
		 */
		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}

}
