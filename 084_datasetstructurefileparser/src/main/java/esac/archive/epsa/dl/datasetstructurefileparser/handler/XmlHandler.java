package esac.archive.epsa.dl.datasetstructurefileparser.handler;

import esac.archive.epsa.dl.datasetstructurefileparser.TagsProcessor;
import esac.archive.epsa.dl.datasetstructurefileparser.util.FilesystemFileInfo;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XmlHandler extends the DefaultHandler class.
 * An instance of XmlHandler will be present if there is an xml dataset structure file.
 * It controls the xml parsing and delegates to the TagsProcessor class the handling 
 * of the different tags found in the xml dataset structure file
 * 
 */
public class XmlHandler extends DefaultHandler
{	
    // Commons logging
    private Log log = LogFactory.getLog(XmlHandler.class);

    // Tags processor for unmarshalling the xml file
    private TagsProcessor tagsProcessor;

    // Input dataset folder
    private String inputDatasetFolder;

    // Dataset name obtained from the xml file
    private String dirtyDatasetName;

    // Text delimited by tag in the xml file to process
    private String textCharacters;
	
    /**
     * The class constructor saves the location of the dataset folder
     * @param datasetFolder the location of the dataset folder
     */
    public XmlHandler(String datasetFolder)
    {
	// The same folder is handed to the tags processor, which does all tag-specific work; this
	// handler only tracks text and forwards events.
	inputDatasetFolder = datasetFolder;
	// Create the tags processor
	tagsProcessor = new TagsProcessor(inputDatasetFolder);
    }
	
    /**
     * Logs the start of the document
     * 
     */
    public final void startDocument() throws SAXException
    {
	log.debug("XmlHandler.startDocument()");
    }

    /**
     * Logs the end of the document and stores the dataset name found by the tags processor
     * 
     */
    public final void endDocument() throws SAXException
    {
	log.debug("XmlHandler.endDocument()");

	// The name is only available after the whole document has been parsed, so getDirtyDatasetName
	// returns null until endDocument has run.
	dirtyDatasetName = tagsProcessor.getDirtyDatasetName();
    }

    /**
     * Logs the processing instruction
     * 
     */
    public final void processingInstruction(String target, String data) throws SAXException
    {
	log.debug("XmlHandler.processingInstruction(target[" + target + "], data[" + data + "])");
    }
	
    /**
     * Logs the start of the prefix mapping
     * 
     */
    public final void startPrefixMapping(String prefix, String uri) {
	log.debug("XmlHandler.startPrefixMapping(prefix[" + prefix + "], uri[" + uri + "])");
    } 
	
    /**
     * Logs the end of the prefix mapping
     * 
     */
    public final void endPrefixMapping(String prefix) {
	log.debug("XmlHandler.endPrefixMapping(prefix[" + prefix + "])");
    } 
	
    /**
     * Logs the start of the tag and delegates to the TagProcessor to process the tag 
     * 
     */
    public final void startElement(String namespaceURI,String localName,String rawName, Attributes atts) throws SAXException
    {
	log.debug("XmlHandler.startElement(" + localName + ")");

	// Text is reset at every start tag, so text that sits before a nested child element is
	// discarded and only text after the last child is passed on.
	textCharacters = "";

	tagsProcessor.startTag(localName, atts);
    }

    /**
     * Logs the end of the tag and delegates to the TagProcessor to process the content of the tag 
     * 
     */
    public final void endElement(String namespaceURI,String localName,String rawName) throws SAXException
    {
        log.debug("XmlHandler.endElement(" + localName + ")");

	// Check if there is any content to process
	if (!textCharacters.trim().equals(""))
	{
		tagsProcessor.processTagText(textCharacters.trim());
	}

	// Reset here too, so text after a closing tag is not attributed to the enclosing element.
	textCharacters = "";

	// Process the end of the tag
	tagsProcessor.endTag(localName);
    }

    /**
     * Processes the content of the tag
    */
    public final void characters(char[] ch,int start,int end) throws SAXException
    {
	// The third SAX argument is a length, not an end index, which matches the String(char[],
	// offset, count) constructor.
	String s = new String(ch, start, end);
	// Chunks are joined untrimmed so text split by the parser across calls keeps the spaces at the
	// split; the whole text is trimmed once at the end tag.
	textCharacters += s;
    }

    /**
     * Returns the dirty dataset name
     * @return the dirty dataset name
	 * 
     */
    public final String getDirtyDatasetName()
    {
	return dirtyDatasetName;
    }

    /**
     * Returns the collection of files found in the xml dataset structure file
     * @return the collection of files found in the xml dataset structure file
	 * 
     */
    public final Collection<FilesystemFileInfo> getFilesFound()
    {
	// Delegates directly, so the result reflects whatever the tags processor has collected so far,
	// even mid-parse.
	return tagsProcessor.getFilesFound();
    }	
}
