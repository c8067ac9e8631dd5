/*
 * Opens a CDF file read-only in the constructor and keeps it open in the cdf field until close()
 * is called, so each string lookup reads straight from the file. The constructor also derives
 * begin and end Dates from the first and last records of a variable named "Epoch", and caches the
 * text of each global attribute in keyValueMap. Any exception during construction is logged rather
 * than thrown.
 */
package esac.archive.ssa.parser;

import gsfc.nssdc.cdf.Attribute;
import gsfc.nssdc.cdf.CDF;
import gsfc.nssdc.cdf.CDFConstants;
import gsfc.nssdc.cdf.CDFException;
import gsfc.nssdc.cdf.Entry;
import gsfc.nssdc.cdf.Variable;
import gsfc.nssdc.cdf.util.Epoch;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CDFParser implements Parser, CDFConstants {

	private static Log log = LogFactory.getLog(CDFParser.class);

	/**
	 * Filled once in the constructor with each global attribute name mapped to its joined text;
	 * getKey and the other getters read the file through getStringKey instead of this map.
	 */
	Map<String, String> keyValueMap = new HashMap<String, String>();

	private String filename;

	private CDF cdf;

	private Vector<Attribute> globalAttributes;

	private Date beginTime;

	private Date endTime;

	public CDFParser(String inputFilename) {

		filename = inputFilename;
		globalAttributes = new Vector<Attribute>();

		log.debug("Into CDFParser(" + inputFilename + ")");

		try {
			cdf = CDF.open(inputFilename, CDFConstants.READONLYon);
			cdf.getVersion();

			globalAttributes = cdf.getGlobalAttributes();
			Variable epochVariable = null;
			try {
				// A missing Epoch variable is logged and not fatal; it sends control to the branch
				// that leaves both dates null.
				epochVariable = cdf.getVariable("Epoch");
			} catch (CDFException ce) {
				log.warn("No Epoch variable in CDFParser(" + inputFilename + ").", ce);
			}

			long dataType = (epochVariable == null) ? 0 : epochVariable.getDataType();
			long numElements = (epochVariable == null) ? 0 : epochVariable.getNumWrittenRecords();

			// TODO this will work with dataType == CDF_EPOCH.
			// Extend implementation for other data types.
			if (dataType == CDF_EPOCH && numElements > 0) {
				// CDF_EPOCH values count milliseconds from year 0, so subtracting the value for
				// 1970-01-01 gives Unix milliseconds; e.g. a record equal to Epoch1970 + 1500.7
				// becomes new Date(1500), 1.5 s after midnight UTC 1970, because longValue drops
				// the fraction.
				double Epoch1970 = Epoch.compute(1970, 1, 1, 0, 0, 0, 0);
				// The first written record gives the begin time and the last gives the end time,
				// so the range assumes records are stored in time order.
				Double start = (Double) epochVariable.getRecordObject(0).getData();
				// Takes the last written record.
				Double end = (Double) epochVariable.getRecordObject(numElements - 1).getData();
				start = start - Epoch1970;
				end = end - Epoch1970;

				long startInt = start.longValue();
				long endInt = end.longValue();
				this.beginTime = new Date(startInt);
				this.endTime = new Date(endInt);
			} else {
				this.beginTime = null;
				this.endTime = null;
			}

			// Moves keys into keyValueMap
			// Other methods work with keyValueMap -> maintains compatibility
			// with
			// implementation of other parsers.
			Set<String> keyNameSet = keys();
			// Each global attribute name is read once through getKey, so each stored value is the
			// joined char entries of that attribute, or "" when it has none.
			for (String key : keyNameSet) {
				keyValueMap.put(key, getKey(key));
			}
			keyValueMap.put("DATE_START", this.beginTime.toString());
			keyValueMap.put("DATE_END", this.endTime.toString());

		} catch (Exception e) {
			log.error("Exception in CDFParser(" + inputFilename + ").", e);
		} catch (Throwable e) {
			log.error("Throwable in CDFParser(" + inputFilename + ").", e);
		}
	}

	public final Date getBeginTime() {
		return this.beginTime;
	}

	public final Date getEndTime() {
		return this.endTime;
	}

	/**
	 * Only the two synthetic keys are known here; any other key, including a global attribute that
	 * holds date text, returns null.
	 */
	public final Date getDateKey(String key) {
		if (key.equals("DATE_START"))
			return this.beginTime;

		if (key.equals("DATE_END"))
			return this.endTime;

		return null;
	}

	public final String getFilename() {
		return this.filename;
	}

	/**
	 * getKey returns "" for a missing or non-text attribute, and Float.parseFloat("") throws
	 * NumberFormatException; getIntegerKey behaves the same way with Integer.parseInt.
	 */
	public final Float getFloatKey(String key) {
		return Float.parseFloat(getKey(key));
	}

	public final Integer getIntegerKey(String key) {
		return Integer.parseInt(getKey(key));
	}

	public final String getKey(String key) {
		return getStringKey(key);
	}

	/**
	 * Joins the data of each char entry of the named attribute in entry order, e.g. entries "ABC"
	 * and "DEF" give "ABCDEF"; numeric entries are skipped, and a CDFException is printed and
	 * leaves "".
	 */
	public final String getStringKey(String attrib) {
		String result = "";
		Entry entry = null;
		try {
			Attribute att = cdf.getAttribute(attrib);
			Vector entries = att.getEntries();

			Iterator itt = entries.iterator();
			while (itt.hasNext()) {
				entry = (Entry) itt.next();
				long CDFType = entry.getDataType();
				if (CDFType == CDF_CHAR || CDFType == CDF_UCHAR) {
					result += (String) entry.getData();
				}
			}
		} catch (CDFException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	// Returns the names of the global attributes of the CDF file.
	public final HashSet<String>  keys() {
		// Re-reads the attribute list from the file, refreshing globalAttributes, and collects the
		// names into a new set, so callers may change the result without touching the parser.
		globalAttributes = cdf.getGlobalAttributes();
		HashSet<String> result = new HashSet<String>();
		globalAttributes = cdf.getGlobalAttributes();
		for (Attribute ga : globalAttributes) {
			result.add(ga.getName());
		}
		return result;
	}

	public Vector<String> getVariableAttributesNames(){
		Vector<String> result = new Vector<String>();
		Vector attributes = new Vector();
		attributes = this.cdf.getVariableAttributes();
		java.util.Iterator it = attributes.iterator();
		while(it.hasNext()){
			Attribute at = (Attribute)it.next();
			result.add(at.getName());
			
		}
		return result;
	}
	
	public Vector<String> getVariableNames(){
		
		Vector variables = this.cdf.getVariables();
		Vector<String> result = new Vector<String>();
		java.util.Iterator it = variables.iterator();
		while(it.hasNext()){
			result.add(((Variable)it.next()).getName());
		}
		return result;
	}
	
	/**
	 * Prints the variable name and each of its attribute names to standard output; an unknown
	 * variable raises a CDFException, which is printed.
	 */
	public String getStringVariableAtribute(String variableName, String attribName){

		String result = "";
		
		try{
			System.out.println("Variable: " + variableName);
			Vector attVector = this.cdf.getVariable(variableName).getAttributes();
			java.util.Iterator it = attVector.iterator();
			while (it.hasNext()){
				Attribute attribute = (Attribute) it.next();
				System.out.println("Attribute: " + attribute.getName());
			}
		}catch (CDFException ex){
			ex.printStackTrace();
		}
		
		return result;
		
	}
	
	public final Set<String> getComments() {
		return null;
	}

	/**
	 * Releases the CDF handle; failures of either call are logged, so close never throws.
	 */
	public final void close() {
		try {
			cdf.close();
			cdf.finalize();
		} catch (CDFException c) {
			log.error("Exception in CDFParser(" + this.filename + ").", c);
		} catch (Throwable e) {
			log.error("Throwable in CDFParser(" + this.filename + ").", e);
		}
	}
}
