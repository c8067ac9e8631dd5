package esac.archive.epsa.ingest.oldingest;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.wODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.key.PDSKeyword;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.MetaObject;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  This class represents either a PDS or a ODL Catalog Object
 */
public class iCatalogObject {


	private static Log log = LogFactory.getLog(iCatalogObject.class);
	
	public static final int ORPHAN = -1;
	
	private wODLObject wOdlObject = null;
	
	
	
	/**
	 *  Default Constructor
	 */
	public iCatalogObject() {
		
		this.wOdlObject = new wODLObject(ODLType.CATALOG);
	}


	/**
	 *  Constructor for the iCatalogObject class
	 *  @param name Name of the Object
	 *  @param pointers List of pointers associated to the Object
	 *  @param definition The MetaObject Definition
	 */
	public iCatalogObject(
			String name, 
			Vector pointers, 
			MetaObject definition) {

		// Every instance wraps an object of type CATALOG, whichever constructor is used.
		this.wOdlObject = new wODLObject(ODLType.CATALOG);
		
		this.wOdlObject.initialize(name,pointers,definition);
	}
	
	
	/**
	 *  Returns the wODLObject that holds information about the real catalog objects
	 *  @return wODLObject
	 */
	public final wODLObject getwOdlObject() {
		return wOdlObject;
	}

	/**
	 *  Changes the wODLObject
	 *  @param inputWdlObject wODLObject to associate to this object
	 */
	public final void setwOdlObject(wODLObject inputWdlObject) {
		// This replaces the wrapped object, so later calls to getTableName and toString read from
		// the new one.
		this.wOdlObject = inputWdlObject;
	}
	
	/**
	 *  This method returns the table name of the metaobject definition
	 *  @return The table name
	 */
	public final String getTableName() {
		return this.wOdlObject.getName();
	}
	
	
	/**
	 *  This method builds the wODLObject structure for the Catalog Object
	 *  @param name Name of the Object
	 *  @param definition MetaObjectType definition
	 *  @return a full wODLObject
	 */
	public static wODLObject getODL(
			String name,
			MetaObject definition ) {
		
		// The object is built with an empty pointer list. Only the wrapped wODLObject is returned,
		// and the iCatalogObject itself is discarded.
		iCatalogObject obj = new iCatalogObject(name,
				new Vector(),
				definition);
		
		return obj.getwOdlObject();
	}
	
	
	
	/** 
	 *  Overriden method for returning the whole catalog object
	 *  information in a String
	 *  @return String containing the whole catalog object
	 */
	@Override
	public final String toString() {
		
		StringBuffer outputStringBuffer =
			new StringBuffer();

		// add the this catalog object data
		outputStringBuffer.append("\niCatalogObject-> ");
		outputStringBuffer.append(this.wOdlObject.toString());
		outputStringBuffer.append("\niCatalogObject-> ");
		outputStringBuffer.append(this.printInternalData());
		
		// add the information of the current whole children for
		// the current catalog object
		outputStringBuffer.append(
				returnChildrenDetails(
						this.wOdlObject,1));
				
		return outputStringBuffer.toString();
	}
	
	
	/**
	 *  Traverses children elements and returns details of the each one
	 *  as a formatted String
	 *  @param inputWodlObject Starting wODLObject
	 *  @param depth Represents the level depth from the starting point.
	 *    This is very useful in order to trace up the hierarchy. 
	 *  @return the child elements details as a Formatted String
	 */
	public final String returnChildrenDetails(
			wODLObject inputWodlObject,
			int depth) {
		
		StringBuffer outputStringBuffer =
			new StringBuffer();
		
		Enumeration enumeration = inputWodlObject.children();
		
		while (enumeration.hasMoreElements()) {
			Object enumerationObject = enumeration.nextElement();
			
			outputStringBuffer.append("\n\n");
			
			// Add indentation
			for (int i=0;i<depth;i++) {
				outputStringBuffer.append("   ");
			}
			
			// append child header
			outputStringBuffer.append("--> Child:\n");

			// Add indentation
			for (int i=0;i<depth;i++) {
				outputStringBuffer.append("   ");
			}
			
			// append toString of the object
			outputStringBuffer.append(enumerationObject.toString());
			outputStringBuffer.append("\n");
					
			
			// Children may be either wrapper objects or raw wODLObjects. Both are descended into
			// one level deeper, and any other type is only logged and not expanded.
			if (enumerationObject instanceof iCatalogObject) {
				iCatalogObject object = (iCatalogObject) enumerationObject;
				
				outputStringBuffer.append(
						this.returnChildrenDetails(
								object.getwOdlObject(),
						depth + 1));
			} else if (enumerationObject instanceof wODLObject) {
				wODLObject object = (wODLObject) enumerationObject;
				
				outputStringBuffer.append(
						this.returnChildrenDetails(
								object,
						depth + 1));
			} else {
				log.warn("Unable to find instance of [" +
						enumerationObject.getClass() +
				"]");
			}

			// Add indentation
			for (int i=0;i<depth;i++) {
				outputStringBuffer.append("   ");
			}
			
			// append child footer
			outputStringBuffer.append("--> End of Child");
		}
		
		return outputStringBuffer.toString();
	}
	
	
	
	/**
	 *  Returns the label data in a formatted String
	 *  @return String containing the label data
	 */
	public final String printInternalData() {
		
		StringBuffer outputStringBuffer =
			new StringBuffer();
		
		PDSKeyword pdsKeyword = null;
		
		Vector keywords = 
			this.wOdlObject.metaObject.keywords;
		
        // The output lists every keyword of the meta object in order, with no separator between
        // entries. For example, two keywords give "DATA:[A=1]DATA:[B=2]".
        for (int j=0; j< keywords.size(); j++) {

        	// retrieve the keyword in hand
            pdsKeyword = (PDSKeyword)keywords.elementAt(j);

            // add the keyword/value to output
            outputStringBuffer.append("DATA:");
            outputStringBuffer.append("[");
            outputStringBuffer.append(
            		pdsKeyword.getName() + "=" +
            		pdsKeyword.getValue());
            outputStringBuffer.append("]");
        }
        
        return outputStringBuffer.toString();
	}
}
