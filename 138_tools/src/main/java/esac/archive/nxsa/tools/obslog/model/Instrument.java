/*
 * Lists the six instruments and pairs each with a two-letter acronym in instrAcronymMap; every
 * constant has an entry, so lookups by a constant never return null.
 */
package esac.archive.nxsa.tools.obslog.model;

import java.util.HashMap;
import java.util.Map;

public enum Instrument {

	EMOS1,
	EMOS2,
	EPN,
	RGS1,
	RGS2, 
	OM;

	/**
	 * Maps the instrument to an instrument acronym
	 */
	public static final Map<Instrument, String> instrAcronymMap = new HashMap<Instrument, String>();
	static {
		instrAcronymMap.put(EMOS1, "M1");
		instrAcronymMap.put(EMOS2, "M2");
		instrAcronymMap.put(EPN, "PN");
		instrAcronymMap.put(RGS1, "R1");
		instrAcronymMap.put(RGS2, "R2");
		instrAcronymMap.put(OM, "OM");
	}
}
