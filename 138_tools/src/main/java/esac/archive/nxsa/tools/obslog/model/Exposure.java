/*
 * Holds one exposure's observation id, instrument name, duration, mode and filter, plus two shared
 * lookup tables that turn mode and filter names into short acronyms. Nothing in the class applies
 * the tables to its own fields; callers look up getMode() or getFilter() themselves, and get null
 * for any name that is not listed.
 */
package esac.archive.nxsa.tools.obslog.model;

import java.util.HashMap;
import java.util.Map;

public class Exposure {

	/**
	 * Keys are matched exactly and case-sensitively; where both a shorter and a longer spelling
	 * appear, such as PrimeFullWindowLowGa and PrimeFullWindowLowGain, both give the same acronym,
	 * here FLG.
	 */
	public static final Map<String, String> expModeAcronymMap = new HashMap<String, String>();
	static {
		expModeAcronymMap.put("Fast", "FA");
		expModeAcronymMap.put("FastBurst", "BU");
		expModeAcronymMap.put("FastCompressed", "FC");
		expModeAcronymMap.put("FastTiming", "TI");
		expModeAcronymMap.put("FastUncompressed", "FU");
		expModeAcronymMap.put("Image", "IM");
		expModeAcronymMap.put("Image+Fast", "IF");
		expModeAcronymMap.put("PrimeFullWindow", "FF");
		expModeAcronymMap.put("PrimeFullWindowLowGa", "FLG");
		expModeAcronymMap.put("PrimeFullWindowLowGain", "FLG");
		expModeAcronymMap.put("PrimeFullWindowMaske", "FMK");
		expModeAcronymMap.put("PrimeFullWindowMasked", "FMK");
		expModeAcronymMap.put("PrimeFullWindowExten", "EFF");
		expModeAcronymMap.put("PrimeLargeWindow", "LW");
		expModeAcronymMap.put("PrimePartialRFS", "SW RFS");
		expModeAcronymMap.put("PrimePartialW2", "SW2");
		expModeAcronymMap.put("PrimePartialW3", "SW3");
		expModeAcronymMap.put("PrimePartialW4", "SW4");
		expModeAcronymMap.put("PrimePartialW5", "SW5");
		expModeAcronymMap.put("PrimePartialW6", "SW6");
		expModeAcronymMap.put("PrimeSmallWindow", "SW");
		expModeAcronymMap.put("Spectroscopy", "SPE");
		expModeAcronymMap.put("SpectroscopySmallWin", "SSW");
		expModeAcronymMap.put("SpectroscopySmallWindow", "SSW");
		expModeAcronymMap.put("HighEventRate", "HER");
		expModeAcronymMap.put("HighEventRateWithSES", "SES");
		expModeAcronymMap.put("HighEventRateWithSER", "SER");
		expModeAcronymMap.put("HighTimeResolution", "HTR");
		// UNDEFINED maps to itself in both tables, so an undefined mode or filter passes through
		// the lookup unchanged.
		expModeAcronymMap.put("UNDEFINED", "UNDEFINED");
	}
	
	public static final Map<String, String> expFilterAcronymMap = new HashMap<String, String>();
	static {
		expFilterAcronymMap.put("MEDIUM", "ME");
		expFilterAcronymMap.put("OPEN", "OP");
		expFilterAcronymMap.put("THICK", "TK");
		// THIN1 and THIN2 share TN, so a filter acronym cannot be turned back into a single filter
		// name.
		expFilterAcronymMap.put("THIN1", "TN");
		expFilterAcronymMap.put("THIN2", "TN");
		expFilterAcronymMap.put("UVM2", "M2");
		expFilterAcronymMap.put("UVW1", "W1");
		expFilterAcronymMap.put("UVW2", "W2");
		expFilterAcronymMap.put("WHITE", "W");
		expFilterAcronymMap.put("B", "B");
		expFilterAcronymMap.put("U", "U");
		expFilterAcronymMap.put("V", "V");
		expFilterAcronymMap.put("GRISM1", "GRISM1");
		expFilterAcronymMap.put("GRISM2", "GRISM2");
		expFilterAcronymMap.put("UNDEFINED", "UNDEFINED");
	}
	
	
	/**
	 * Fields are package-private with no initial values, so each stays null until its setter runs;
	 * expDuration is a boxed Long and must be null-checked before unboxing.
	 */
	String obsId;
	
	String instName;
	
	Long expDuration;

	String mode;
	
	String filter;
	
	public String getObsId() {
		return obsId;
	}

	public void setObsId(String obsId) {
		this.obsId = obsId;
	}

	public String getInstName() {
		return instName;
	}

	public void setInstName(String instName) {
		this.instName = instName;
	}

	public Long getExpDuration() {
		return expDuration;
	}

	public void setExpDuration(Long expDuration) {
		this.expDuration = expDuration;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}


}
