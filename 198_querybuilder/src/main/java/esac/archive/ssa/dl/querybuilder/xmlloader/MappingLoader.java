/*
 * Loads an XML mapping resource and turns it into lookups between UML class names, database table
 * names, persistent class names and column names. The constructor fills `dom` by parsing the
 * resource, then walks each table element. Each table's columns go into a per-table map keyed by
 * UML attribute. The table is stored in `mappingHash` under its UML class name and added as a
 * vertex of a `Dijkstra` graph, and each of its join elements adds a weighted edge from that
 * class. The public getters read `mappingHash`, or ask the graph for the path between two classes.
 */
package esac.archive.ssa.dl.querybuilder.xmlloader;

import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.ssa.dl.querybuilder.aux.XmlColumnMapping;
import esac.archive.ssa.dl.querybuilder.aux.XmlTableMapping;
import esac.archive.ssa.dl.querybuilder.dijkstra.Dijkstra;
import esac.archive.ssa.dl.querybuilder.util.ConfigProperties;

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

public class MappingLoader {

    private static Log log = LogFactory.getLog(MappingLoader.class);

    /**
     * Written only by `parseXmlFile` and read only by `parseDocument`; it stays null when parsing
     * fails, since those errors are only logged.
     */
    private Document dom;

    /**
     * Raw map from UML class name to `XmlTableMapping`; a later table element with the same
     * `umlClass` replaces the earlier entry.
     */
    private HashMap mappingHash = new HashMap();

    /**
     * Graph whose vertices are UML class names and whose edges come from join elements, each
     * carrying the join's numeric weight and column name.
     */
    private Dijkstra dijkstra = new Dijkstra();
    
    /**
     * Created when the class is initialised, so the mapping resource is read at that point;
     * because the constructor is public, every further instance parses the resource again.
     */
    private static final MappingLoader INSTANCE = new MappingLoader();

    public static MappingLoader getInstance() {
		return INSTANCE;
	}

    /**
     * The two steps must run in this order, because `parseDocument` reads the `dom` that
     * `parseXmlFile` sets.
     */
    public MappingLoader() {
        // Load XML file
        parseXmlFile();

        // Parse XML doc
        parseDocument();

        dijkstra.printDijkstraDetails();
    }
    

    private void parseXmlFile() {
        log.debug("Into MappingLoader.parseXmlFile()");

        // Get document builder factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        // Each failure below is logged and swallowed, so the constructor carries on with `dom`
        // left null.
        try {
            // Keep external entities out of the parsed mapping file
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            // Create document builder
            DocumentBuilder db = dbf.newDocumentBuilder();

            // Create input stream
            ClassLoader loader =
                Thread.currentThread().getContextClassLoader();
            // The resource path comes from the `mappingFile.location` property and is resolved
            // through the thread's context class loader rather than a file path.
            InputStream in = loader.getResourceAsStream(ConfigProperties
                .getProperty("mappingFile.location"));

            // Parse document
            dom = db.parse(in);
        } catch (ParserConfigurationException pce) {
            // dump it
            log.error("ParserConfigurationException while parsing xml file",
                pce);
        } catch (SAXException se) {
            // dump it
            log.error("SAXException while parsing xml file", se);
        } catch (IOException ioe) {
            // dump it
            log.error("IOException while parsing xml file", ioe);
        }
    }

    private void parseDocument() {
        log.debug("Into MappingLoader.parseDocument()");

        // Extract root element
        log.debug("Extracting root element...");
        Element docEle = dom.getDocumentElement();
        
        // Extract nodes
        log.debug("Extracting nodes from root element...");
        // `getElementsByTagName` returns every descendant named `table` in document order, not
        // only direct children of the root.
        NodeList nl = docEle.getElementsByTagName("table");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                // Get single table element
                log.debug("Extracting single table element...");
                // Joins inside this table become graph edges during `getXmlTableMapping`, so they
                // are added before the table's own vertex is added a few lines below.
                Element tableXml = (Element) nl.item(i);
                // Get xmlTableMapping object from single table element
                XmlTableMapping tableMapping = getXmlTableMapping(tableXml);
                // Add xmlTableMapping to HashMap
                mappingHash.put(tableMapping.getUmlClassName(), tableMapping);

                // Add vertex to dijkstra core
                String vertexName = tableMapping.getUmlClassName();
               
                log.debug("Adding vertex to Dijkstra algorithm: ["+vertexName+"]");
                dijkstra.addVertex(vertexName);               
                
            }
        }
        log.debug("End of MappingLoader.parseDocument()");

    }

    private XmlTableMapping getXmlTableMapping(Element tableElement) {
        log.debug("Into MappingLoader.getXmlTableMapping()");        
        // Any `Throwable` raised while reading the table, for example a non-numeric join weight,
        // is logged and turns into a null result; edges added for earlier joins of the same table
        // stay in the graph.
        try{
        // Extract info from table node
        String umlClass = tableElement.getAttribute("umlClass");
        String tableName = tableElement.getAttribute("tableName");
        String persistentClass = tableElement.getAttribute("persistentClass");

        // Get column elements
        log.debug("Extracting table elements...");
        HashMap columnHash = new HashMap();
        // This search also covers all descendants, so column elements nested at any depth count;
        // if two share a `umlAttribute`, the later one wins in `columnHash`.
        NodeList columnList = tableElement.getElementsByTagName("column");           
        if (columnList != null && columnList.getLength() > 0) {
            for (int i = 0; i < columnList.getLength(); i++) {
                Element columnXml = (Element) columnList.item(i);
                // Get mapping from xml
                XmlColumnMapping columnMapping =
                    getXmlColumnMapping(columnXml);
                // Add mapping to column hashMap
                columnHash.put(columnMapping.getUmlAttributeName(),
                    columnMapping);
                           
            }
        }
                
        //Get join elements
        NodeList joinsList = tableElement.getElementsByTagName("join");
        // Joins do not go into the returned mapping; each one only adds an edge from this table's
        // `umlClass` to the join's `destinationClass`.
        if (joinsList != null && joinsList.getLength() > 0) {
            for (int i = 0; i < joinsList.getLength(); i++) {
                Element joinXml = (Element) joinsList.item(i);  
                getXmlJoinMapping(joinXml,umlClass);                                 
            }
        }

        XmlTableMapping xmlTableMapping =
            new XmlTableMapping(umlClass, tableName, persistentClass,
                columnHash);
        log.debug("Extracted xmlTableMapping[" + xmlTableMapping.toString() +
            "]");
        return xmlTableMapping;
        
        }catch(Throwable t){
        	log.error(t);
        	return null;
        }        
    }

    private XmlColumnMapping getXmlColumnMapping(Element columnElement) {
        log.debug("Into MappingLoader.getXmlColumnMapping()");
        // Extract info from column node
        String umlAttribute = columnElement.getAttribute("umlAttribute");
        String columnName = columnElement.getAttribute("columnName");
        XmlColumnMapping xmlColumnMapping =
            new XmlColumnMapping(umlAttribute, columnName);
        return xmlColumnMapping;
    }
    
    private void getXmlJoinMapping(Element joinElement,String className) {
        log.debug("Into MappingLoader.getXmlJoinMapping()");
        // Extract info from join node
        String columnName = joinElement.getAttribute("columnName");
        String destinationTable = joinElement.getAttribute("destinationClass");
        String weigth = joinElement.getAttribute("weight");      
        // For weight="3" the edge gets weight 3; a missing or non-numeric weight throws
        // `NumberFormatException`, which the caller's `Throwable` handler catches.
        int weigthNumber = Integer.parseInt(weigth);

        //Add Edge to dijkstra
        log.debug("Adding edge to Dijkstra algorithm...");
        // Arguments are passed as source class, destination class, weight, then the join column,
        // so an edge's label is the column named on the join element.
        dijkstra.addEdge(className, destinationTable, weigthNumber, columnName);
       
    }
    
    public final ArrayList getShortestPathBetweenTwoEntities(String startUmlEntity,String endUmlEntity){
        ArrayList path=null;
        // Delegates entirely to the graph built from join elements during construction; nothing
        // here checks that either name is a known class.
        path = dijkstra.getShortestEdgesPathArray(startUmlEntity,endUmlEntity);
        return path;
    }
    
    
    
    public final String getDbTableNameFromUmlClass(String umlClassName) {
        XmlTableMapping xmlTableMapping = null;
        log.debug("Into MappingLoader.getDbTableNameFromUmlClass(" +
            umlClassName + ")");
        // The caller must pass a UML class that exists in the mapping; otherwise `get` returns
        // null and the next line throws `NullPointerException`.
        xmlTableMapping = (XmlTableMapping)mappingHash.get(umlClassName);      
        return xmlTableMapping.getDbTableName();
    }

    public final String getUmlClassNameFromPersistentClass(
        String persistentClassName) throws Exception {
        log.debug("Into MappingLoader.getUmlClassNameFromPersistentClass(" +
            persistentClassName + ")");
        XmlTableMapping xmlTableMapping = null;
        // A linear scan over all mappings. `HashMap` iteration order is unspecified, so if two
        // tables share a persistent class name, which UML class is returned is not defined.
        Set keySet = mappingHash.keySet();
        Iterator iter = keySet.iterator();
        while (iter.hasNext()) {
            String tableName = (String)iter.next();
            xmlTableMapping = (XmlTableMapping)mappingHash.get(tableName);
            if (xmlTableMapping.getPersistentClassName().equals(
                persistentClassName)) {
                return xmlTableMapping.getUmlClassName();
            }
        }
        // Reached only when no table has this persistent class name; callers get a plain checked
        // `Exception`.
        throw new Exception("No mapping found for Persistent Class Name [" +
            persistentClassName + "]");
    }

    public final String getPersistentClassNameFromUmlClass(
        String umlClassName) {
        log.debug("Into MappingLoader.getDbTableNameFromUmlClass(" +
            umlClassName + ")");
        XmlTableMapping xmlTableMapping = null;        
        // Same precondition as `getDbTableNameFromUmlClass`: an unknown class name gives a null
        // mapping and a `NullPointerException`.
        xmlTableMapping = (XmlTableMapping)mappingHash.get(umlClassName);
        return xmlTableMapping.getPersistentClassName();
    }

    public final String getDbColumnNameFromUmlAttribute(String umlClassName,
        String umlAttribute) throws InvalidDataSDException {
        log
            .debug("Into MappingLoader.getDbColumnNameFromUmlAttribute(" +
                umlClassName + "," + umlAttribute + ")");
        XmlTableMapping xmlTableMapping = null;
        xmlTableMapping = (XmlTableMapping)mappingHash.get(umlClassName);
        // Unlike the other getters, this one reports an unknown class or attribute as
        // `InvalidDataSDException` instead of failing on null.
        if (xmlTableMapping == null)
            throw new InvalidDataSDException("UmlClassName ["+umlClassName+"] not found!");
        HashMap columnMappings = xmlTableMapping.getColumnMappings();
        // Looked up in that table's own column map, keyed by the column element's `umlAttribute`.
        // For example, attribute "ra" returns the `columnName` of the column element whose
        // `umlAttribute` is "ra".
        XmlColumnMapping xmlColumnMapping =
            (XmlColumnMapping)columnMappings.get(umlAttribute);
        if (xmlColumnMapping == null)
            throw new InvalidDataSDException("UmlAttribute ["+umlAttribute+"] not found!");
            
        return xmlColumnMapping.getDbColumnName();
    }

}
