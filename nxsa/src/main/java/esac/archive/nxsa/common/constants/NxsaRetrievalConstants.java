package esac.archive.nxsa.common.constants;

import java.util.HashMap;

/**
 * Constants of the NXSA retrievals: the instrument names and the product types a retrieval
 * request may name.
 */
public class NxsaRetrievalConstants {

	/**
	 * Instrument as named in file names and retrieval requests (key) to the instrument name
	 * stored in the database (value).
	 */
	public static final HashMap<String, String> INSTRUMENTS_KM = new HashMap<String, String>() {
		private static final long serialVersionUID = 1L;
		{
			// Keys and values must each be unique, or INSTRUMENTS_KM_INVERSE silently loses
			// entries.
			put("M1", "EMOS1");
			put("M2", "EMOS2");
			put("PN", "EPN");
			// OM has the same name on both sides.
			put("OM", "OM");
			put("R1", "RGS1");
			put("R2", "RGS2");
		}
	};

	/**
	 * Inverse of INSTRUMENTS_KM: database instrument name to file-name instrument code.
	 */
	public static final HashMap<String, String> INSTRUMENTS_KM_INVERSE = new HashMap<String, String>() {
		private static final long serialVersionUID = 1L;
		{
			// Static fields are initialised in textual order, so INSTRUMENTS_KM must stay declared
			// above this map or it is still null here.
			for (java.util.Map.Entry<String, String> entry : INSTRUMENTS_KM.entrySet()) {
				put(entry.getValue(), entry.getKey());
			}
		}
	};

	/**
	 * Postcards of a source of the EPIC serendipitous source catalogue.
	 */
	public enum EpicSourceCatProductType {
		IMAGE, THUMBNAIL, FINDING_CHART, LIGHT_CURVE, SPECTRUM, SED_0, SED_1, SED_2
	}

	/**
	 * Postcards of an EPIC source of an observation.
	 */
	public enum EpicSourceProductType {
		IMAGE, FINDING_CHART, LIGHT_CURVE, SPECTRUM
	}

	/**
	 * Postcards of a source of the EPIC stacked catalogue: finding chart, light curve, X-ray image
	 * and X-ray colour image.
	 */
	public enum EpicXmmStackCatProductType {
		/**
		 * Only these four names are valid values for this catalogue.
		 */
		FC, LC, XIMA, XRGB
	}

	/**
	 * Finding charts of a slew catalogue source, one per energy band.
	 */
	public enum SlewSourceCatProductType {
		FC_BAND_6, FC_BAND_7, FC_BAND_8
	}

	protected NxsaRetrievalConstants() {
		throw new UnsupportedOperationException();
	}
}
