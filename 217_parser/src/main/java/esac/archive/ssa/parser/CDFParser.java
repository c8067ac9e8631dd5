/*
 * Reads a CDF file through the CDF Java library and exposes its global attributes as string keys.
 * The constructor opens the file, records counts and the CDF name, derives a begin and end Date
 * from the first and last written records of the Epoch variable, then fills keyValueMap with every
 * global attribute's text plus DATE_START and DATE_END. getKey and its numeric variants do not
 * read that map: they query the open CDF on each call, so close must come after the last such
 * call. getDateKey answers only from the two stored Dates.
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

public class CDFParser implements Parser, CDFConstants{
    /** Logger */
    private static Log log = LogFactory.getLog(CDFParser.class);
    /** Global attribute name to value, plus DATE_START and DATE_END */
    Map<String, String> keyValueMap = new HashMap<String, String>();
    
    
    private String filename;
    
    private CDF cdf;
    
    private String version;
    
    private String cdfName;

    private long numberGlobalAttributes;
    
    /**
     * Ends up holding the getNumVars count: the zVariable count stored first in the constructor is
     * replaced later in it.
     */
    private long numberVariables;

    /**
     * Replaced with a fresh list from the CDF on each keys() call.
     */
    private Vector<Attribute> globalAttributes;
    
    private Vector<String> attributeNames;
    
    /**
     * Both stay null when the Epoch variable is not of type CDF_EPOCH.
     */
    private Date beginTime;
    private Date endTime;
    
 

	/**
	 * Failures from the CDF library while reading the file are rethrown as an
	 * IllegalArgumentException, so no half-built parser is returned.
	 */
	public CDFParser(String fn) {
    	
    	this.filename = fn;
    	
    	
    	this.globalAttributes = new Vector<Attribute>();
    	
    	this.attributeNames = new Vector<String>();
    	
    	try {
			// -1 opens the file read-only
			this.cdf = CDF.open(this.filename, -1L);
			this.numberGlobalAttributes = this.cdf.getNumGattrs();
			this.numberVariables =  this.cdf.getNumZvars();
			this.cdf.getVersion();
			this.cdfName = this.cdf.getName() ;
			
			
			this.globalAttributes = this.cdf.getGlobalAttributes();
			
			// Obtain time range
			numberVariables =  this.cdf.getNumVars();
			// The time range comes from the variable named Epoch, using only its first and last
			// written record; with a single record both times come from record 0.
			Variable ep = this.cdf.getVariable("Epoch");

			// Copy variable Epoch nr of records in long for convenience
			long dataType = ep.getDataType();
			long numElements = ep.getNumWrittenRecords();
			
			// Subtracting the 1970-01-01 epoch value turns CDF milliseconds into Unix
			// milliseconds, e.g. a value of Epoch1970 + 86400000 becomes 86400000, i.e. 1970-01-02
			// 00:00 UTC.
			if (dataType == CDF.CDF_EPOCH)
             {
                Double  beginRow, endRow;
                
	            //"epoch" is the number of msec since 01-Jan-0 00:00
	            //1970/01/01 emphemris time eqv epoch
	            double Epoch1970 = Epoch.compute(1970, 1, 1, 0, 0, 0, 0);
	            beginRow = (Double)((ep.getRecordObject(0)).getData());
                endRow = (Double)((ep.getRecordObject(numElements - 1)).getData());            
                beginRow = beginRow - Epoch1970;   
                endRow = endRow - Epoch1970;
                
                // longValue drops any fraction of a millisecond, truncating toward zero.
                long beginMillis = beginRow.longValue();
                long endMillis = endRow.longValue();
                
                beginTime = new Date(beginMillis);
                endTime = new Date(endMillis);
                
             }
             else
             {
            	 beginTime = null;
            	 endTime = null;
             }
			
			// keys() and getKey both read this.cdf, so this step must come after the file is
			// opened.
			Set<String> keyNameSet = keys();
			for (String key:keyNameSet) {
				this.keyValueMap.put(key, getKey(key));
			}
			// Stored as Date.toString text, which is formatted in the JVM's default time zone and
			// is not read back by getDateKey.
			if (beginTime != null) {
				this.keyValueMap.put("DATE_START", beginTime.toString());
			}
			if (endTime != null) {
				this.keyValueMap.put("DATE_END", endTime.toString());
			}
		} catch (CDFException ex) {
			// The CDFException is kept as the cause.
			throw new IllegalArgumentException("Cannot read CDF file " + this.filename, ex);
		}	
    }
    
    public Date getBeginTime(){
    	return this.beginTime;
    }
    
    public Date getEndTime(){
    	return this.endTime;
    }
    
	/**
	 * Only the two stored Dates are returned; any other key gives null, even if its text in
	 * keyValueMap looks like a date.
	 */
	public Date getDateKey(String key) {
		if (key.equals("DATE_START")){
			return this.beginTime;
		}else if (key.equals("DATE_END")){
			return this.endTime;
		}else{
			return null;
		}
	}

	public String getFilename() {
		return filename;
	}
	
	/**
	 * Float.parseFloat throws NumberFormatException when the text is not a number, including the
	 * empty string returned for an attribute with no character entries.
	 */
	public Float getFloatKey(String key) {
		return Float.parseFloat(getKey(key));
	}
	
	/**
	 * Integer.parseInt likewise rejects non-integer text such as "3.5" or "" with
	 * NumberFormatException.
	 */
	public Integer getIntegerKey(String key) {
		return Integer.parseInt(getKey(key));
	}
	
	public String getKey(String key) {
		return getStringKey(key);
	}

	/**
	 * Reads the attribute from the open CDF each time and joins the data of its CDF_CHAR and
	 * CDF_UCHAR entries in entry order, skipping other types; entries "AB", 5, "C" give "ABC". On
	 * a CDFException the trace is printed and the text gathered so far is returned, possibly "".
	 */
	public String getStringKey(String attrib) {

		String result = "";
		
		Entry entry = null;
		try {
			Attribute att = this.cdf.getAttribute(attrib);
			Vector entries = att.getEntries();
			java.util.Iterator itt = entries.iterator();
			while (itt.hasNext()){
				entry = (Entry) itt.next();
				if (entry.getDataType() == CDF.CDF_CHAR
						|| entry.getDataType() == CDF.CDF_UCHAR){
					result+=(String)entry.getData();
				}
				
			}
		} catch (CDFException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds a new HashSet of global attribute names, so the order is not preserved.
	 */
	public HashSet<String> keys(){
		this.cdf.getGlobalAttributes();
		HashSet<String> result = new HashSet<String>();
		this.globalAttributes = this.cdf.getGlobalAttributes();
		for (Attribute ga : this.globalAttributes){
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
	
	/**
	 * Names of all variables, in the order the library lists them.
	 */
	public Vector<String> getVariableNames(){
		
		Vector variables = this.cdf.getVariables();
		Vector<String> result = new Vector<String>();
		java.util.Iterator it = variables.iterator();
		while(it.hasNext()){
			result.add(((Variable)it.next()).getName());
		}
		return result;
	}
	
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
	
	public String getCdfName() {
		return cdfName;
	}

	public long getNumberGlobalAttributes() {
		return numberGlobalAttributes;
	}

	/**
	 * Holds the getNumVars count set in the constructor.
	 */
	public long getNumberVariables() {
		return numberVariables;
	}

	@Override
	public Set<String> getComments() {
		return null;
	}    

	/**
	 * Releases the CDF file; the getters that read the CDF must not be called after it.
	 */
	public void close() {
		try {
			// A failure to close is printed, not rethrown.
			this.cdf.close();
		} catch (CDFException ex) {
			ex.printStackTrace();
		}
	}
    
}
