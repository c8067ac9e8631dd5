/*
 * Reads an XML alias file with a validating SAX parser and builds a two-level table that maps each
 * resource_class name attribute to a Hashtable of its property name/value attributes. The whole
 * parse runs inside the constructor, so the table is complete once the object exists.
 */
package esac.archive.absi.modules.cl.aio.parser;

import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

public class AliasParser extends HandlerBase {
	static String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

	// Name of the <resource_class> currently being parsed
	private String currentResourceClass;

	protected Hashtable aliasTable;
	private Hashtable currentHashtable;

	private StringBuffer buffer = null;

	/**
	 * Error and warning reports only print a stack trace, so a faulty file can still leave a
	 * partial table. External general entities are switched off so that entity references are not
	 * loaded from outside.
	 */
	public AliasParser(String uri) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);

		SAXParser saxParser = factory.newSAXParser();
		Parser parser = saxParser.getParser();
		parser.setDocumentHandler(this);
		parser.setErrorHandler(this);

		aliasTable = new Hashtable();
		parser.parse(uri);
	}

	public void startDocument() {
	}

	public void characters(char[] chars, int start, int len) {
		buffer.append(chars, start, len);
	}

	public void startElement(String name, AttributeList atts) {
		if (name.equals("resource_class")) {
			currentResourceClass = atts.getValue("name");
			currentHashtable = new Hashtable();
		} else if (name.equals("property")) {
			String propertyName = atts.getValue("name");
			String value = atts.getValue("value");
			// A property must sit inside a resource_class, because currentHashtable is null before
			// the first one. Hashtable rejects null keys and values, so a missing name or value
			// throws, and a repeated name keeps the later value.
			currentHashtable.put(propertyName, value);
		}
		buffer = new StringBuffer();
	}

	public void endElement(String name) {
		if (name.equals("resource_class")) {
			aliasTable.put(currentResourceClass, currentHashtable);
		}
	}

	public Hashtable getAliasTable() {
		return aliasTable;
	}

	public void error(SAXParseException ex) {
		ex.printStackTrace();
	}

	public void fatalError(SAXParseException ex) {
		ex.printStackTrace();
	}

	public void warning(SAXParseException ex) {
		ex.printStackTrace();
	}
}
