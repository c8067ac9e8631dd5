/*
 * Holds one row of the auxiliary PI table. AuxPiExtension.populateEntries creates one instance per
 * row from six string columns and stores it in the extension's entry list. The class offers
 * getters, setters and a reflective toString that prints every declared field.
 */
package esac.archive.isda.ingest.file.fits.extension;

import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Without an equals or hashCode override, entries in the extension's HashSet are distinct by
 * identity, not by value.
 */
public class AuxPiEntry extends AbstractBinaryTableEntry {
	private Log log = LogFactory.getLog(AuxPiEntry.class);
		
	private String piId;
	private String piName;
	private String piAddress;
	private String piFax;
	private String piPhone;
	private String piCountry;
	
	/**
	 * All six parameters are Strings, so the order must match the call in
	 * AuxPiExtension.populateEntries. A swap would compile and put values in the wrong fields.
	 */
	public AuxPiEntry(String piId, String piName, String piAddress, 
			String piFax, String piPhone, String piCountry) {
		super();
		
		log.info("Into AuxPiEntry ...");
		this.piId 		= piId;
		this.piName		= piName;
		this.piAddress	= piAddress;
		this.piFax		= piFax;
		this.piPhone 	= piPhone;
		this.piCountry	= piCountry;
		}// end AuxPiEntry.ctor
	
	
	public String getPiId() {
		return piId;
	}
	
	public void setPiId(String piId) {
		this.piId = piId;
	}

	public String getPiName() {
		return piName;
	}

	public void setPiName(String piName) {
		this.piName = piName;
	}

	public String getPiAddress() {
		return piAddress;
	}

	public void setPiAddress(String piAddress) {
		this.piAddress = piAddress;
	}

	public String getPiFax() {
		return piFax;
	}

	public void setPiFax(String piFax) {
		this.piFax = piFax;
	}

	public String getPiPhone() {
		return piPhone;
	}

	public void setPiPhone(String piPhone) {
		this.piPhone = piPhone;
	}

	public String getPiCountry() {
		return piCountry;
	}

	public void setPiCountry(String piCountry) {
		this.piCountry = piCountry;
	}
	
	/**
	   * Builds a String for the object using reflection (all fields declared
	   * in this class are printed out).
	   */
	  @Override
	  public String toString()
	  {
	    StringBuilder result = new StringBuilder();
	    String newLine = System.getProperty("line.separator");

	    result.append( this.getClass().getName() );
	    result.append( " Object {" );
	    result.append(newLine);

	    //determine fields declared in this class only (no fields of superclass)
	    Field[] fields = this.getClass().getDeclaredFields();

	    //print field names paired with their values
	    boolean first = true;
	    // Fields are joined with ", " after a leading space, e.g. " piId=[A], piName=[B]". The log
	    // field is included as well.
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
	        // A null column value is appended as the text null, not skipped.
	        result.append( field.get(this) );
	        result.append("]");
	      }
	      catch ( IllegalAccessException ex ) {
	        System.out.println(ex);
	      }
	    }
	    result.append( " }" );
	    return result.toString();
	  }// end AuxPiEntry.toString


}// end AuxPiEntry.cls
