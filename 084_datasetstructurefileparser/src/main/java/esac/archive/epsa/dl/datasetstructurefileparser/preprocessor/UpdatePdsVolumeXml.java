/*
 * Rewrites a dataset-structure XML file into a new file in one pass through execute(), which
 * parses the input into the shared dom field, edits that tree in place and serializes it to the
 * output file. Data file elements carrying an offset are folded into composite file elements
 * holding data blocks, pointer elements become pointer link elements (adding a referred file entry
 * when the pointed file is not otherwise declared), and finally a version attribute is stamped on
 * nearly every element. The editing methods all read and change the same dom, so they only work
 * after parsing has set it.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.preprocessor;

import esac.archive.epsa.dl.datasetstructurefileparser.tag.CompositeFileTag;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.DirectoryTag;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.FileTag;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.GlobalTag;
import esac.archive.epsa.dl.datasetstructurefileparser.tag.PointerLinkTag;
import esac.archive.epsa.dl.datasetstructurefileparser.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Holds the input and output files, the parsed document and the composite file names created
 * during a run, so an instance is meant for one execute() call on one file pair.
 */
public class UpdatePdsVolumeXml {
	
	private Log log = LogFactory.getLog(UpdatePdsVolumeXml.class);

	private File inFile;
	private File outFile;
	public static final String VERSION_ATTR = "version";
	public static final String OFFSET_ATTR = "offset";
	public static final String PATH_ATTR = "path";
	public static final String NAME_ATTR = "name";
	public static final String TYPE_ATTR = "type";
	/**
	 * Tag names come from the tag enums' toString() so this class matches the names the rest of
	 * the parser uses.
	 */
	public static final String PDS_REFERRED_FILE = FileTag.PDS_REFERRED_FILE
			.toString();
	public static final String PDS_COMPOSITE_FILE = CompositeFileTag.PDS_COMPOSITE_FILE
			.toString();
	public static final String PDS_DATA_FILE = FileTag.PDS_DATA_FILE
			.toString();
	public static final String PDS_DATA_BLOCK = CompositeFileTag.PDS_DATA_BLOCK
			.toString();
	public static final String PDS_FORMAT_POINTER = "pdsFormatPointer";
	public static final String PDS_DESCRIPTION_POINTER = "pdsDescriptionPointer";
	public static final String PDS_MAP_PROJECTION_POINTER = "pdsMapProjectionPointer";
	public static final String PDS_FORMAT_POINTER_LINK = PointerLinkTag.PDS_FORMAT
			.toString();
	public static final String PDS_DESCRIPTION_POINTER_LINK = PointerLinkTag.PDS_DESCRIPTION
			.toString();
	public static final String PDS_MAP_PROJECTION_POINTER_LINK = PointerLinkTag.PDS_MAP_PROJECTION
			.toString();

	/**
	 * The name list starts empty; compositeFileExists() only searches for names added to it during
	 * this run.
	 */
	public UpdatePdsVolumeXml(File inFile, File outFile) {
		this.inFile = inFile;
		this.outFile = outFile;
		this.compositeFileNameList = new ArrayList<String>();
	}

	/**
	 * Set by execute() and shared by every editing method; null until parsing has succeeded.
	 */
	private org.w3c.dom.Document dom;
	private List<String> compositeFileNameList;

	/**
	 * Parse, edit and write must run in this order since each step uses the dom from the previous
	 * one; any failure is wrapped in one Exception whose cause is the original error.
	 */
	public final void execute() throws Exception {
		try {
			log.info("Creating a new DOMParser on [" + inFile + "]...");
			// get the dom
			dom = parseXmlFile(inFile);
			log.info("File parser created.");

			log.info("Updating xml contents...");
			updateDocument();
			log.info("Xml contents updated.");

			log.info("Dumping modified contents to [" + outFile + "]...");
			dumpXmlDomToFile(dom, outFile);
			log.info("Xml contents dumped to [" + outFile + "].");
		} catch (Exception e) {
			throw new Exception( "Exception in UpdatePdsVolumeXml.execute()", e);
		}
	}

	/**
	 * A null file is rejected before any parser is built; parse failures are logged and rethrown
	 * unchanged, except unexpected throwables, which become a plain Exception that keeps only the
	 * message.
	 */
	private Document parseXmlFile(File xmlFile) throws Exception {
		if (xmlFile == null) {
			throw new Exception("UpdatePdsVolumeXml.parseXmlFile -> Null input value");
		}
		log.debug("Into UpdatePdsVolumeXml.parseXmlFile(" + xmlFile + ")");
		// get the factory
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		try {
			// do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);

			// Using factory get an instance of document builder
			log.debug("Get an instance of document builder...");
			DocumentBuilder db = dbf.newDocumentBuilder();
			log.debug("Get context class loader...");
			ClassLoader classLoader = Thread.currentThread()
					.getContextClassLoader();
			log.debug("Get file as Input stream...");
			try (InputStream inputStream = new FileInputStream(xmlFile)) {
				// parse using builder to get DOM representation of the XML file
				log.debug("Parse inputStream to get a DOM representation of the XML file...");
				// The try-with-resources closes the stream whether parsing returns a document or
				// throws.
				return db.parse(inputStream);
			}

		} catch (ParserConfigurationException pce) {
			log.error("ParserConfigurationException while parsing xml file", pce);
			throw pce;
		} catch (SAXException se) {
			log.error("SAXException while parsing xml file", se);
			throw se;
		} catch (IOException ioe) {
			log.error("IOException while parsing xml file", ioe);
			throw ioe;
		} catch (Throwable t) {
			log.error("Throwable while parsing xml file", t);
			throw new Exception(t.getMessage());
		}
	}

	private void updateDocument() {

		log.debug("Into UpdatePdsVolumeXml.updateDocument()");
		// replace operations
		replaceOffsetDataFiles();
		replacePointerElements(PDS_FORMAT_POINTER, PDS_FORMAT_POINTER_LINK);
		replacePointerElements(PDS_DESCRIPTION_POINTER,
				PDS_DESCRIPTION_POINTER_LINK);
		replacePointerElements(PDS_MAP_PROJECTION_POINTER,
				PDS_MAP_PROJECTION_POINTER_LINK);
		// we add a new attribute to all the nodes
		insertVersionAttributes();

		log.debug("End of MappingLoader.updateDocument()");
	}

	/**
	 * Adds version="1" to every descendant of the root except directory and global tags; the root
	 * element itself is not in the list and gets no version.
	 */
	private void insertVersionAttributes() {
		log.debug("Into UpdatePdsVolumeXml.insertVersionAttributes()");
		// get the root elememt
		Element docEle = dom.getDocumentElement();

		// get a nodelist of elements
		NodeList nl = docEle.getElementsByTagName("*");

		if (nl != null && nl.getLength() > 0) {
			for (int i = nl.getLength() - 1; i >= 0; i--) {
				Element singleElement = (Element) nl.item(i);
				String tagName = singleElement.getTagName();
				// directory and global tags get no version
				if (!DirectoryTag.isDirectoryTag(tagName)
						&& !GlobalTag.isGlobalTag(tagName)) {
					// setAttribute overwrites any existing version value rather than adding a
					// second one.
					singleElement.setAttribute(VERSION_ATTR, "1");
				}
			}
		}
	}

	/**
	 * Replaces every pointer element with a pointer link element and adds a
	 * referred file element when the pointed file is not yet declared.
	 * 
	 * @param pointerTagName
	 *            pdsFormatPointer|pdsDescriptionPointer|pdsMapProjectionPointer
	 * @param pointerLinkTagName
	 *            name of the pointer link tag to create
	 */
	private void replacePointerElements(String pointerTagName,
			String pointerLinkTagName) {
		log.debug("Into UpdatePdsVolumeXml.replaceFormatPointerElements("
				+ pointerTagName + "," + pointerLinkTagName + ")");
		// get the root elememt
		Element docEle = dom.getDocumentElement();

		// get a nodelist of elements
		NodeList nl = docEle.getElementsByTagName(pointerTagName);
		if (nl != null && nl.getLength() > 0) {
			// getElementsByTagName returns a live list, so walking from the end keeps the indexes
			// of unvisited pointers stable while the current one is removed from the tree.
			for (int i = nl.getLength() - 1; i >= 0; i--) {
				Element singleElement = (Element) nl.item(i);
				String pointerType = singleElement.getAttribute(TYPE_ATTR);
				// The pointed file name is the pointer's first direct text child; it is null when
				// the element has no text.
				String pointerName = extractChildTextNode(singleElement);
				Node parentNode = singleElement.getParentNode();
				parentNode.removeChild(singleElement);
				NamedNodeMap attributes = parentNode.getAttributes();
				// The pointer's parent must carry a path attribute; without it getNamedItem
				// returns null and the call throws, aborting the whole run.
				String parentGroupPath = attributes.getNamedItem(PATH_ATTR)
						.getNodeValue();
				// Work out the path element for the new pdsPointerLink
				String folderPath = Utils.solveDirectoryPath(parentNode
						.getParentNode().getNodeName());
				// A non-empty folder loses every separator and gets one appended, so on a system
				// using '/' a result of "/DATA/" becomes "DATA/".
				if (!"".equals(folderPath)) {
					folderPath = folderPath.replace(
							Character.toString(File.separatorChar), "");
					folderPath = folderPath + File.separatorChar;
				}
				Element pointerLinkElement = dom.createElement(pointerLinkTagName);
				pointerLinkElement.setAttribute(TYPE_ATTR, pointerType);
				// With folder "DATA/", group path "SUB/" and name "X.FMT" the link name is
				// "DATA/SUB/X.FMT"; an empty folder leaves just path plus name.
				String pointerNamePlusPath = folderPath + parentGroupPath + pointerName;
				pointerLinkElement.setAttribute(NAME_ATTR, pointerNamePlusPath);
				// The link is appended after the parent's existing children, not put where the
				// pointer stood.
				parentNode.appendChild(pointerLinkElement);

				// Both searches scan the whole tree by text and path attribute, so a referred file
				// is added only when no other element already declares this name under this path.
				if (!pointerFileExists(pointerName, parentGroupPath)
						&& !referredFileExists(pointerName, parentGroupPath)) {
					log.info("Creating <pdsReferredFile>...");
					Element pdsReferredFile = dom
							.createElement(PDS_REFERRED_FILE);
					pdsReferredFile.setAttribute(PATH_ATTR, parentGroupPath);
					Text pdsReferredFileTextNode = dom
							.createTextNode(pointerName);
					pdsReferredFile.appendChild(pdsReferredFileTextNode);
					// The referred file goes to the grandparent, beside the group that held the
					// pointer, and keeps the group's path attribute.
					parentNode.getParentNode().appendChild(pdsReferredFile);

				}

			}
		} else {
			log.debug("[0] [" + pointerTagName + "] nodes found");
		}
	}

	/**
	 * Replaces every data file that has an offset with a data block inside a
	 * composite file of the same name and parent path, creating the composite
	 * file when it does not exist yet.
	 */
	private void replaceOffsetDataFiles() {
		log.debug("Into UpdatePdsVolumeXml.replaceOffsetDataFiles()");
		// get the root elememt
		log.debug("Extracting root element...");
		Element docEle = dom.getDocumentElement();

		// get a nodelist of elements
		log.debug("Extracting pdsDataFile elements...");
		NodeList nl = docEle.getElementsByTagName(PDS_DATA_FILE);

		if (nl != null && nl.getLength() > 0) {
			// Walks backwards over the live list because matched data file elements are removed
			// from the tree inside the loop.
			for (int i = nl.getLength() - 1; i >= 0; i--) {
				Element singleElement = (Element) nl.item(i);

				// Elements without an offset, or with an empty one, are left untouched.
				if (containsOffsetElement(singleElement)) {
					String pdsDataFileName = extractChildTextNode(singleElement);
					String parentGroupPath = singleElement.getParentNode()
							.getAttributes().getNamedItem(PATH_ATTR)
							.getNodeValue();

					// Does the composite file already exist?
					Element pdsCompositeFile = compositeFileExists(pdsDataFileName,
							parentGroupPath);
					if (pdsCompositeFile == null) {
						// just create the compositeFile
						pdsCompositeFile = dom.createElement(PDS_COMPOSITE_FILE);
						pdsCompositeFile.setAttribute("name",
								pdsDataFileName);
						// Add this name to the list of composite files
						compositeFileNameList.add(pdsDataFileName);

						// create the <pdsHeaderDataBlock>
						Element pdsHeaderDataBlock = dom.createElement(PDS_DATA_BLOCK);
						pdsHeaderDataBlock.setAttribute(OFFSET_ATTR, "0");
						pdsHeaderDataBlock.setAttribute(TYPE_ATTR, "HEADER");

						// create the <pdsDataBlock>
						Element pdsDataBlock = createDataBlockFromDataFile(singleElement);

						// The new composite receives only the data block built from this data
						// file.
						pdsCompositeFile.appendChild(pdsDataBlock);

						// replace actual node with the composite file
						Node parentNode = singleElement.getParentNode();
						// The composite is appended at the end of the parent before the data file
						// is removed, so it does not take the data file's position.
						parentNode.appendChild(pdsCompositeFile);
						parentNode.removeChild(singleElement);

					} else {
						// create the <pdsDataBlock>
						Element pdsDataBlock = createDataBlockFromDataFile(singleElement);
						pdsCompositeFile.appendChild(pdsDataBlock);

						// remove actual node
						Node parentNode = singleElement.getParentNode();
						parentNode.removeChild(singleElement);
					}

				} else {
					log.debug("Offset not found.");
				}
			}
		} else {
			log.debug("[0] nodes found");
		}
	}

	private boolean isTextNode(Node inputNode) {
		// Is this the text node?
		if (inputNode.getNodeType() == Node.TEXT_NODE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the value of the first direct child whose type is TEXT_NODE, or null if none; CDATA
	 * sections are not counted, and leading whitespace before child elements would be returned as
	 * the text.
	 */
	private String extractChildTextNode(Node inputNode) {
		NodeList nodeList = inputNode.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node childNode = nodeList.item(i);
			if (isTextNode(childNode)) {
				return childNode.getNodeValue();
			}
		}
		return null;
	}

	/**
	 * Copies only the offset and type attributes; an absent type becomes an empty type attribute,
	 * and the file name is carried by the enclosing composite instead.
	 */
	private Element createDataBlockFromDataFile(Element dataFile) {

		Element pdsDataBlock = dom.createElement(PDS_DATA_BLOCK);
		pdsDataBlock.setAttribute(OFFSET_ATTR, dataFile.getAttribute(OFFSET_ATTR));
		pdsDataBlock.setAttribute(TYPE_ATTR, dataFile.getAttribute(TYPE_ATTR));

		return pdsDataBlock;
	}

	/**
	 * Returns the matching composite element or null; a null name, or a name this run has not
	 * recorded, returns null without scanning the tree.
	 */
	private Element compositeFileExists(String name, String parentPath) {
		log.debug("Into UpdatePdsVolumeXml.compositeFileExists(" + name + ", "
				+ parentPath + ")");
		if (name == null) {
			return null;
		}
		if (compositeFileNameList.contains(name)) {
			log.debug("This name is in the list, continue processing...");
			Element docEle = dom.getDocumentElement();

			// get a nodelist of elements
			NodeList nl = docEle.getElementsByTagName(PDS_COMPOSITE_FILE);
			if (nl != null && nl.getLength() > 0) {
				for (int i = 0; i < nl.getLength(); i++) {

					Element singleElement = (Element) nl.item(i);
					if (name.equals(singleElement.getAttribute("name"))) {
						// now we have to check the path
						String parentGroupPath = singleElement
								.getParentNode().getAttributes()
								.getNamedItem(PATH_ATTR).getNodeValue();
						// The parent of each candidate composite must carry a path attribute, or
						// the lookup throws.
						if (parentPath.equals(parentGroupPath)) {
							return singleElement;
						}

					}
				}
			}
			return null;
		} else {
			log.debug("This name is NOT in the list, composite file does not exist.");
			return null;
		}

	}

	/**
	 * Reports whether any element whose tag does not contain "Pointer" has this name as its first
	 * text and exactly this path attribute; a null name never matches.
	 */
	private boolean pointerFileExists(String name, String path) {
		log.debug("Into UpdatePdsVolumeXml.pointerFileExists(" + name + ","
				+ path + ")");
		if (name == null) {
			return false;
		}
		// get the root elememt
		Element docEle = dom.getDocumentElement();

		// get a nodelist of elements
		NodeList nl = docEle.getElementsByTagName("*");
		if (nl != null && nl.getLength() > 0) {
			for (int i = 0; i < nl.getLength(); i++) {
				Element singleElement = (Element) nl.item(i);
				// compare the element text with the file name, skipping pointers
				if (name.equals(extractChildTextNode(singleElement))) {
					if (singleElement.getNodeName().indexOf("Pointer") == -1) {
						String singleElementPath = null;
						// now we have to check the path
						NamedNodeMap attributes = singleElement.getAttributes();
						if (attributes != null) {
							Node pathNode = attributes.getNamedItem(PATH_ATTR);
							if (pathNode != null) {
								singleElementPath = pathNode.getNodeValue();
							}
						}
						// Elements without a path attribute never match, since their path stays
						// null.
						if (singleElementPath != null
								&& singleElementPath.equals(path)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same text-and-path scan as pointerFileExists(), but it skips tags containing
	 * "pdsReferredFile" instead of pointer tags, and a null name or path returns false.
	 */
	private boolean referredFileExists(String fileName, String path) {
		log.debug("Into UpdatePdsVolumeXml.referredFileExists(" + fileName
				+ "," + path + ")");
		if (fileName == null || path == null) {
			return false;
		}

		// get the root elememt
		Element docEle = dom.getDocumentElement();

		// get a nodelist of elements
		NodeList nl = docEle.getElementsByTagName("*");
		if (nl != null && nl.getLength() > 0) {
			for (int i = 0; i < nl.getLength(); i++) {
				Element singleElement = (Element) nl.item(i);
				// compare the element text with the file name, skipping referred files
				if (fileName.equals(extractChildTextNode(singleElement))) {
					if (singleElement.getNodeName().indexOf("pdsReferredFile") == -1) {
						// getAttribute yields an empty string for a missing path, so only an empty
						// requested path could match such elements.
						if (singleElement.getAttribute(PATH_ATTR).equals(path)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * getAttribute returns an empty string when the attribute is absent, so absent and empty both
	 * count as no offset, while "0" counts as an offset.
	 */
	private boolean containsOffsetElement(Element inputElement) {
		String offset = inputElement.getAttribute(OFFSET_ATTR);
		if (offset == null || "".equals(offset)) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Serializes the whole document to the file with a default transformer, which copies the tree
	 * unchanged; configuration and transform errors are logged and rethrown as is.
	 */
	private void dumpXmlDomToFile(Document document, File file) throws Exception {
		try {
			Source source = new DOMSource(document);
			Result result = new StreamResult(file);

			Transformer xformer;
			xformer = TransformerFactory.newInstance().newTransformer();
			xformer.transform(source, result);

		} catch (TransformerConfigurationException e) {
			log.error("ParserConfigurationException while dumping xml to file", e);
			throw e;
		} catch (TransformerFactoryConfigurationError e) {
			log.error("ParserConfigurationException while dumping xml to file", e);
			throw e;
		} catch (TransformerException e) {
			log.error("ParserConfigurationException while dumping xml to file", e);
			throw e;
		}
	}

}
