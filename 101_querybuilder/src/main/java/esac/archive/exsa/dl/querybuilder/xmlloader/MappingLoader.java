package esac.archive.exsa.dl.querybuilder.xmlloader;

import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.exsa.dl.querybuilder.aux.XmlColumnMapping;
import esac.archive.exsa.dl.querybuilder.aux.XmlTableMapping;
import esac.archive.exsa.dl.querybuilder.dijkstra.Dijkstra;
import esac.archive.exsa.dl.querybuilder.util.ConfigProperties;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class parses the 
 * file that maps OODBMS UML 
 * model to RDB UML model
 * and provides data structures
 * to facilitate retrieval of
 * RDB mappings of this file 
 * 
 * This class is implemented as
 * a singleton.
 * 
 */
public class MappingLoader {

	/**
	 * Logger
	 */
    private static Log log = LogFactory.getLog(MappingLoader.class);
    
	/**
	 * XML DOM document built from xml mapping file
	 */
    private Document dom;
	
	/**
	 * UML class name to XmlTableMapping
	 */
    private HashMap mappingHash = new HashMap();
    
	/**
	 * Graph of table joins used to compute shortest join paths
	 */
    private Dijkstra dijkstra = new Dijkstra();
    
	/**
	 * Instance of this singleton
	 */
    private final static MappingLoader INSTANCE = new MappingLoader();
    
	/**
	 * Returns single instance of this singleton
	 *
	 */
	public static MappingLoader getInstance(){
	  // The instance is built when this class is initialised, so the mapping file is read and
	  // parsed before the first caller gets it.
	  return INSTANCE;
	}
    
	/**
	 * Constructor
	 * 
	 */
	public MappingLoader(){
		// Order matters: parseDocument reads the dom field that parseXmlFile sets.
		this.parseXmlFile();
		this.parseDocument();
		// Runs only after every table and join has been registered.
		dijkstra.printDijkstraDetails();
	}
	
	/**
	 * Parse XML mapping file
	 *
	 */
	private void parseXmlFile(){
		log.debug("Into MappingLoader.parseXmlFile()");
		//get the factory
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			//do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);
 
			//Using factory get an instance of document builder
			DocumentBuilder db = dbf.newDocumentBuilder();
			//parse using builder to get DOM representation of the XML file
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // The resource path comes from the mappingFile.location property, resolved through the
            // context class loader.
            InputStream in = loader.getResourceAsStream(ConfigProperties.getProperty("mappingFile.location"));
			dom = db.parse(in);
 
 
		}catch(ParserConfigurationException pce) {
			log.error("ParserConfigurationException while parsing xml file", pce);
		}catch(SAXException se) {
			log.error("SAXException while parsing xml file", se);
		}catch(IOException ioe) {
			log.error("IOException while parsing xml file", ioe);
		}
	}
 
	/**
	 * Parse the XML mapping document
	 *
	 */
	private void parseDocument(){
		log.debug("Into MappingLoader.parseDocument()");
		//get the root elememt
		log.debug("Extracting root element...");
		Element docEle = dom.getDocumentElement();
		
		log.debug("Extracting nodes from root element...");
		// Matches table elements at any depth below the root, in document order.
		NodeList nl = docEle.getElementsByTagName("table");
		if(nl != null && nl.getLength() > 0) {
			for(int i = 0 ; i < nl.getLength();i++) {
				log.debug("Extracting single table element...");
				 
				//get the table element
				Element tableXml = (Element)nl.item(i);
				 
				//build the table mapping
				XmlTableMapping tableMapping = getXmlTableMapping(tableXml);
				
				// A later table with the same umlClass replaces the earlier entry.
				mappingHash.put(tableMapping.getUmlClassName(), tableMapping);
				
				String vertexName = tableMapping.getUmlClassName();
				log.debug("Adding vertex to Dijkstra algorithm: [" + vertexName + "]");
					// The joins of this table are already added as edges inside getXmlTableMapping
					// before its own vertex is added here.
					dijkstra.addVertex( vertexName );
				
			}
		}
		log.debug("End of MappingLoader.parseDocument()");
	}
 
	/**
	 * Read a table element with its column and join elements
	 * 
	 * @return XmlTableMapping instance, or null on error
	 */
	private XmlTableMapping getXmlTableMapping(Element tableElement) {
		log.debug("Into MappingLoader.getXmlTableMapping()");
		try {
			//read the table attributes
			String umlClass = tableElement.getAttribute("umlClass");
			String tableName = tableElement.getAttribute("tableName");
			String persistentClass = tableElement.getAttribute("persistentClass");
 
			log.debug("Extracting table elements...");
			
			HashMap columnHash = new HashMap();
			
			
			//Parse the column mappings
			NodeList columnList = tableElement.getElementsByTagName("column");
			if(columnList != null && columnList.getLength() > 0) {
				for(int i = 0 ; i < columnList.getLength();i++) {
			 
					//get the column element
					Element columnXml = (Element)columnList.item(i);
			 
					//build the column mapping
					XmlColumnMapping columnMapping = getXmlColumnMapping(columnXml);
					// A repeated umlAttribute keeps the last column mapping read.
					columnHash.put(columnMapping.getUmlAttributeName(), columnMapping);
			 
				}
			}
			
			//Get join tables
			NodeList joinsList = tableElement.getElementsByTagName("join");
			if(joinsList != null && joinsList.getLength() > 0) {
				for(int i = 0 ; i < joinsList.getLength();i++) {
			 
					//get the join element
					Element joinXml = (Element)joinsList.item(i);
			 
					//register the join as a graph edge
					getXmlJoinMapping(joinXml, umlClass);
					
			 
				}
			}
			
			//Create a new XmlTableMapping with the value read from the xml nodes
			XmlTableMapping xmlTableMapping = new XmlTableMapping(umlClass, tableName, persistentClass, columnHash);
			log.debug("Extracted xmlTableMapping[" + xmlTableMapping.toString() + "]");
			return xmlTableMapping;
		
		} catch(Throwable t){
			log.error(t);
			return null;
		}
	}
	
	/**
	 * Take a column element and read the values in from it
	 * 
	 */
	
	private XmlColumnMapping getXmlColumnMapping(Element columnElement) {
		
		log.debug("Into MappingLoader.getXmlColumnMapping()");
		
		//read the column attributes
		String umlAttribute = columnElement.getAttribute("umlAttribute");
		String columnName = columnElement.getAttribute("columnName");
		
		//Create a new XmlColumnMapping with the value read from the xml nodes
		XmlColumnMapping xmlColumnMapping = new XmlColumnMapping(umlAttribute, columnName);
		return xmlColumnMapping;
	}
	
	/**
	 * Take a join element and add it as a weighted edge
	 * from the given class to the destination class
	 * 
	 */
	private void getXmlJoinMapping(Element joinElement, String className) {
		
		log.debug("Into MappingLoader.getXmlJoinMapping(" + joinElement + "," + className + ")");
		
		//read the join attributes
		String columnName = joinElement.getAttribute("columnName");
		String destinationTable = joinElement.getAttribute("destinationClass");
		String weigth = joinElement.getAttribute("weight");
		

        // The weight must be a decimal integer, for example "3" gives 3; other text throws
        // NumberFormatException, which reaches the catch in getXmlTableMapping.
        int weigthNumber = (Integer.parseInt(weigth) ) ;
        log.debug("Adding edge to Dijkstra algorithm...");
		// The edge goes from the table being read to destinationClass and carries the join column
		// name.
		dijkstra.addEdge( className, destinationTable, weigthNumber, columnName );
	}
	
	/**
	 * This method returns an ArrayList containing the
	 * MappingEdge instances representing the path through
	 * the graph between the 2 entity (table) provided.
	 * 
	 */
	public final ArrayList getShortestPathBetweenTwoEntities( String startUmlEntity, String endUmlEntity ){
		
		ArrayList path = null;
		
		// Returns whatever the graph computes for the two UML class names; no lookup in the
		// mapping table is done here.
		path = dijkstra.getShortestEdgesPathArray( startUmlEntity, endUmlEntity );
		
		return path;
	}
	
	/**
	 * This method retrieves a DB Table name 
	 * for an specific UML Class name received as argument
	 * 
	 */
	public final String getDbTableNameFromUmlClass(String umlClassName){
		
		log.debug("Into MappingLoader.getDbTableNameFromUmlClass(" + umlClassName + ")");
		
		// An unknown class name gives null from the map, and the call below then fails.
		XmlTableMapping xmlTableMapping = (XmlTableMapping)mappingHash.get(umlClassName);
		log.debug("Mapping found: [" + umlClassName + "] ==> [" + xmlTableMapping +"]");
		
		return xmlTableMapping.getDbTableName(); 
	}
	
	/**
	 * This method retrieves an UML Class name 
	 * for an specific Persistent Class name received as argument
	 * 
	 */
	public final String getUmlClassNameFromPersistentClass(String persistentClassName) throws Exception{
		
		log.debug("Into MappingLoader.getUmlClassNameFromPersistentClass(" + persistentClassName + ")");
		
		//Iterate through Table mappings
		Set keySet = mappingHash.keySet();
		Iterator iter = keySet.iterator();
		// Linear scan over all tables; if several share a persistent class, which one is returned
		// depends on HashMap iteration order.
		while(iter.hasNext()){
			String tableName = (String)iter.next();
			XmlTableMapping xmlTableMapping = (XmlTableMapping)mappingHash.get(tableName);
			if( xmlTableMapping.getPersistentClassName().equals(persistentClassName)){
				log.debug("Mapping found: [" + persistentClassName + "] ==> [" + xmlTableMapping +"]");
				return xmlTableMapping.getUmlClassName(); 
			}
		}
		// Reached only when no table has this persistent class name.
		throw new Exception("No mapping found for Persistent Class Name [" + persistentClassName + "]");
	}
	
	/**
	 * This method retrieves a Persistent Class name 
	 * for an specific UML Class name received as argument
	 * 
	 */
	public final String getPersistentClassNameFromUmlClass(String umlClassName){
		
		log.debug("Into MappingLoader.getDbTableNameFromUmlClass(" + umlClassName + ")");
		
		// An unknown class name gives null from the map, and the call below then fails.
		XmlTableMapping xmlTableMapping = (XmlTableMapping)mappingHash.get(umlClassName);
		log.debug("Mapping found: [" + umlClassName + "] ==> [" + xmlTableMapping +"]");
		
		return xmlTableMapping.getPersistentClassName(); 
	}
	
	/**
	 * This method retrieves DB Column name
	 * for an specific UML Class name and attribute 
	 * received as arguments
	 * 
	 */
	public final String getDbColumnNameFromUmlAttribute(String umlClassName, String umlAttribute ) throws InvalidDataSDException{
		
		log.debug("Into MappingLoader.getDbColumnNameFromUmlAttribute(" + umlClassName + "," + umlAttribute + ")");

		XmlTableMapping xmlTableMapping = (XmlTableMapping)mappingHash.get(umlClassName);
		
		// Unlike the other lookups, unknown class or attribute names are reported as
		// InvalidDataSDException.
		if( xmlTableMapping == null ){
			throw new InvalidDataSDException("UmlClassName [" + umlClassName + "] not found!");
		}
		log.debug("Retrieved xmlTableMapping[" + xmlTableMapping + "]...");
		
		HashMap columnMappings = xmlTableMapping.getColumnMappings();
		XmlColumnMapping xmlColumnMapping = (XmlColumnMapping)columnMappings.get(umlAttribute);
		if( xmlColumnMapping == null ){
			throw new InvalidDataSDException("UmlAttribute [" + umlAttribute + "] not found!");
		}
		
		return xmlColumnMapping.getDbColumnName();
	}	
	
}
