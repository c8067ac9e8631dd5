/*
 * Holds one row of the auxiliary observation table as a plain value object.
 * AuxObservationExtension.populateEntries builds one instance per table row from the sixteen
 * column arrays and adds it to the extension's entry list. Each field has a getter and setter, and
 * toString prints every declared field through reflection for logging. Values are stored exactly
 * as passed, with no checks.
 */
package esac.archive.isda.ingest.file.fits.extension;

import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Neither equals nor hashCode is overridden, so the extension's HashSet compares entries by
 * identity. Two rows with identical values therefore remain two separate set members.
 */
public class AuxObservationEntry extends AbstractBinaryTableEntry {
	/**
	 * This is an instance field, so getDeclaredFields in toString returns it too, and its value
	 * shows up in the printed text.
	 */
	private Log log = LogFactory.getLog(AuxObservationEntry.class);
	
	private String obsId;
	private float raObj;
	private float decObj;
	private float srcFlux;
	private float phIndex;
	private float eMin;
	private float eMax;
	private String srcExtent;
	private String primeInst;
	private String dither;
	/**
	 * This is the only integer field, filled from the int[] TIME_APP column; all other numeric
	 * fields come from float[] columns.
	 */
	private int timeApp;
	private String spiDataFlag;
	private String ibisDataFlag;
	private String jmx1DataFlag;
	private String jmx2DataFlag;
	private String omcDataFlag;
	
	
	/**
	 * The parameter order must match the argument order in
	 * AuxObservationExtension.populateEntries. Swapping two float or two String parameters would
	 * still compile but would store values in the wrong fields without any error.
	 */
	public AuxObservationEntry(String obsId, float raObj, float decObj,float srcFlux, float phIndex, 
			float eMin, float eMax, String srcExtent, String primeInst, String dither,
			int timeApp,String spiDataFlag,String ibisDataFlag, String jmx1DataFlag,
			String jmx2DataFlag, String omcDataFlag) {
		super();
		
		// This runs once per row, so a table with 1000 rows writes 1000 info lines.
		log.info("Into AuxObservationEntry ...");
		this.obsId		= obsId;
		this.raObj 		= raObj;
		this.decObj		= decObj;
		this.srcFlux 	= srcFlux;
		this.phIndex 	= phIndex;
		this.eMin 		= eMin;
		this.eMax		= eMax;
		this.srcExtent 	= srcExtent;
		this.primeInst	= primeInst;
		this.dither		= dither;
		this.timeApp	= timeApp;
		this.spiDataFlag	= spiDataFlag;
		this.ibisDataFlag	= ibisDataFlag;
		this.jmx1DataFlag	= jmx1DataFlag;
		this.jmx2DataFlag = jmx2DataFlag;
		this.omcDataFlag = omcDataFlag;	
		}// end AuxObservationEntry.ctor


	public String getObsId() {
		return obsId;
	}


	public void setObsId(String obsId) {
		this.obsId = obsId;
	}


	public float getRaObj() {
		return raObj;
	}


	public void setRaObj(float raObj) {
		this.raObj = raObj;
	}


	public float getDecObj() {
		return decObj;
	}


	public void setDecObj(float decObj) {
		this.decObj = decObj;
	}


	public float getSrcFlux() {
		return srcFlux;
	}


	public void setSrcFlux(float srcFlux) {
		this.srcFlux = srcFlux;
	}


	public float getPhIndex() {
		return phIndex;
	}


	public void setPhIndex(float phIndex) {
		this.phIndex = phIndex;
	}


	public float getEMin() {
		return eMin;
	}


	public void setEMin(float eMin) {
		this.eMin = eMin;
	}


	public float getEMax() {
		return eMax;
	}


	public void setEMax(float eMax) {
		this.eMax = eMax;
	}


	public String getSrcExtent() {
		return srcExtent;
	}


	public void setSrcExtent(String srcExtent) {
		this.srcExtent = srcExtent;
	}


	public String getPrimeInst() {
		return primeInst;
	}


	public void stPrimeInst(String primeInst) {
		this.primeInst = primeInst;
	}


	public String getDither() {
		return dither;
	}


	public void setDither(String dither) {
		this.dither = dither;
	}


	public int getTimeApp() {
		return timeApp;
	}


	public void setTimeApp(int timeApp) {
		this.timeApp = timeApp;
	}


	public String getSpiDataFlag() {
		return spiDataFlag;
	}


	public void setSpiDataFlag(String spiDataFlag) {
		this.spiDataFlag = spiDataFlag;
	}


	public String getIbisDataFlag() {
		return ibisDataFlag;
	}


	public void setIbisDataFlag(String ibisDataFlag) {
		this.ibisDataFlag = ibisDataFlag;
	}


	public String getJmx1DataFlag() {
		return jmx1DataFlag;
	}


	public void setJmx1DataFlag(String jmx1DataFlag) {
		this.jmx1DataFlag = jmx1DataFlag;
	}


	public String getJmx2DataFlag() {
		return jmx2DataFlag;
	}


	public void setJmx2DataFlag(String jmx2DataFlag) {
		this.jmx2DataFlag = jmx2DataFlag;
	}


	public String getOmcDataFlag() {
		return omcDataFlag;
	}


	public void setOmcDataFlag(String omcDataFlag) {
		this.omcDataFlag = omcDataFlag;
	}
	
	/**
	   * Builds a String for the object using reflection (all fields declared
	   * in this class are printed out).
	   */
	  @Override
	  public String toString()
	  {
	    StringBuilder result = new StringBuilder();
	    // On Unix-like systems this is "\n", so the field list starts on a new line after the
	    // opening brace.
	    String newLine = System.getProperty("line.separator");

	    result.append( this.getClass().getName() );
	    result.append( " Object {" );
	    result.append(newLine);

	    //determine fields declared in this class only (no fields of superclass)
	    Field[] fields = this.getClass().getDeclaredFields();

	    //print field names paired with their values
	    boolean first = true;
	    // The first field gets a single space before it and every later field gets ", ", giving
	    // output like " obsId=[A], raObj=[1.5]". The field order is whatever reflection returns,
	    // and the JVM does not guarantee it.
	    for ( Field field : fields  ) {
	    	if ( first ) {
	    		result.append(" ");
	    		first = false;
	    	} else {
	    		result.append(", ");
	    	} // end if
	    	
	      try {
	        result.append( field.getName() );
	        result.append( "=[");
	        // Primitive fields come back boxed, and a null String field is appended as the text
	        // null.
	        result.append( field.get(this) );
	        result.append("]");
	      }
	      catch ( IllegalAccessException ex ) {
	        // The exception goes to standard output and the loop moves on to the next field.
	        System.out.println(ex);
	      }
	    }
	    result.append( " }" );
	    return result.toString();
	  }// end AuxObservationEntry.toString


}// end AuxObservationEntry.cls
