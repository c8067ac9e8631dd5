/*
 * Turns a request XML file into a Request holding the root attributes and a tree of items with
 * their metadata. parse checks the path, builds a DOM with external entities off, and copies the
 * root's attributes. It then hands the root's first element child to scanItem, which recurses
 * through nested items. The request field is shared: each parse call replaces it, and scanItem
 * appends every item it builds to that request's flat list, so scanItem relies on parse having set
 * it first.
 */
package esac.archive.isda.dl.components.utils.parser;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * RequestFileParser.
 * 
 */
public class RequestFileParser {

    private final Logger logger = Logger.getLogger(getClass().getName());

    private Request request;
    
    /**
     * Parses the file.
     */
    public Request parse(String xmlFilePath) throws ParserConfigurationException, SAXException, IOException, WrongFormatException {
        
        // A null path and a missing file are both reported as IOException before any XML parser is
        // configured.
        if (xmlFilePath == null) {
            throw new IOException("xmlFilePath cannot be null");
        }
        File file = new File(xmlFilePath);
        if (!file.exists()) {
            throw new IOException("File '" + xmlFilePath + "' does not exist");
        }
        
        Element elem;
        // Stays -1 if the root has no element child; nl.item(-1) then yields null, and scanItem
        // throws a NullPointerException when it reads attributes from it.
        int rootItemIndex = -1;
        
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        logger.log(Level.DEBUG,"xmlFilePath" + xmlFilePath);
        
        
        Document doc = db.parse(xmlFilePath);
        elem = doc.getDocumentElement();
        request = createRequestObject(elem);
        NodeList nl = elem.getChildNodes();
        for (int n = 0; n < nl.getLength(); n++) {
    		// Text nodes, such as indentation whitespace, and comments are skipped. Only the first
    		// element child is used, so any later sibling elements of the root are not read.
    		if(nl.item(n).getNodeType() == Node.ELEMENT_NODE){
    			rootItemIndex = n;
    			break;
    		}
    	}
        Element obsContextElem = (Element) nl.item(rootItemIndex);
        Item obsContextItem = scanItem(0,obsContextElem);
        request.setRootItem(obsContextItem);
        
        return request;
    }
    
    /**
     * Adds the item to the request's flat list before visiting its children, so that list ends up
     * in pre-order, with each parent ahead of its descendants in document order. Only direct
     * children tagged metadata or item are handled; other tags are ignored.
     */
    private Item scanItem(Integer level, Element elem) {
    		
    	Item item = createItemObject(elem);
    	request.addItem(item);
    	
    	NodeList children = elem.getChildNodes();
    	for (int i = 0; i < children.getLength(); i++) {
    		if(children.item(i).getNodeType() == Node.ELEMENT_NODE){
    			Element childElement = (Element)children.item(i);
    	    	if (childElement.getTagName().equals(Metadata.TAG_NAME)) {
    	    		Metadata metadata = createMetadataObject(childElement);	
    	    		item.setMetadata(metadata);
    	    	} else if (childElement.getTagName().equals(Item.TAG_NAME)) {
    	    		item.addItem(scanItem(level+1, childElement));
    	    	}
    		}
    	}
    	
    	return item;
    } 
    
    private Metadata createMetadataObject(Element elem) {
    	
    	Metadata metadata = new Metadata();
    	// getElementsByTagName searches all descendants in document order, so meta elements nested
    	// deeper than direct children are collected too.
    	NodeList nl = elem.getElementsByTagName(Meta.TAG_NAME);
		for (int i = 0; i < nl.getLength(); i++) {			
			Element metaElement = (Element) nl.item(i);
			Meta meta = new Meta();
			// A missing attribute comes back from getAttribute as an empty string, not null; the
			// same holds for the item and request attributes below.
			meta.setId(metaElement.getAttribute(Meta.ATTR_ID));
			meta.setType(metaElement.getAttribute(Meta.ATTR_TYPE));
			meta.setValue(metaElement.getAttribute(Meta.ATTR_VALUE));
			metadata.addMeta(meta);
		}
		return metadata;
    }
    
    private Item createItemObject(Element item) {  
    	
    	Item itemElem = new Item();
    	itemElem.setClassType(item.getAttribute(Item.ATTR_CLASS_TYPE));
    	itemElem.setDescription(item.getAttribute(Item.ATTR_DESCRIPTION));
    	itemElem.setImage(item.getAttribute(Item.ATTR_IMAGE));
    	itemElem.setDistributionFilename(item.getAttribute(Item.ATTR_DISTRIBUTION_FILENAME));
    	itemElem.setDistributionPath(item.getAttribute(Item.ATTR_DISTRIBUTION_PATH));
    	itemElem.setId(item.getAttribute(Item.ATTR_ID));
		
    	return itemElem;
    }
    
    private Request createRequestObject(Element elem) {
    	
    	Request requestElem = new Request();
    	requestElem.setIngMode(elem.getAttribute(Request.ATTR_ING_MODE));
    	requestElem.setId(elem.getAttribute(Request.ATTR_ID));
    	requestElem.setPathOriginRoot(elem.getAttribute(Request.ATTR_ROOT_PATH));
    	requestElem.setRev(elem.getAttribute(Request.ATTR_REV));
    	return requestElem;
    }
    
    private String getWhiteSpaces(Integer level) {
    	
    	String space = "";
    	// Gives three spaces per level for levels 1 to 5, so level 2 yields six spaces; level 0,
    	// negative levels and levels above 5 get an empty string.
    	switch (level) {
		case 1:
			space = "   ";
			break;
		case 2:
			space = "      ";
			break;
		case 3:
			space = "         ";
			break;
		case 4:
			space = "            ";
			break;
		case 5:
			space = "               ";
			break;
		default:
			break;
		}
    	return space;
    }
}
