/*
 * Builds an in-memory XML tree from a result bean and writes it to a file. The constructor
 * attaches one root element to the document, and each call to visit appends one element per
 * top-level item under that root, so repeated visits accumulate in the same document. buildElement
 * turns every non-null attribute into an item element carrying name, value, unit and type,
 * escaping the value text, and then recurses into child items. saveDocument writes whatever has
 * been built so far, so it belongs after visit.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.ecs.xml.XML;
import org.apache.ecs.xml.XMLDocument;

/**
 * The XMLSaveResultsVisitor supports the Visitor pattern
 * and implements {@link IResultBeanVisitor} with the aim of saving the {@link ResultBean}
 * into a xml file. 
 * 
 */
public class XMLSaveResultsVisitor implements IResultBeanVisitor {

	protected static final String RESULT_BEAN_TAG = "ResultBean";
	protected static final String RESULT_BEAN_ITEM_TAG = "ResultBeanItem";
	protected static final String ITEM_TAG = "item";
	protected static final String NAME_ATTRIBUTE_TAG = "name";
	protected static final String VALUE_ATTRIBUTE_TAG = "value";
	protected static final String UNIT_ATTRIBUTE_TAG = "unit";
	protected static final String DATA_TYPE_ATTRIBUTE_TAG = "type";

	protected XMLDocument xmlDocument = new XMLDocument();
	/**
	 * The single root element; it is added to xmlDocument in the constructor, and every item
	 * element is appended under it.
	 */
	protected XML mainItem = new XML(RESULT_BEAN_TAG);	

	public XMLSaveResultsVisitor()
	{
		super();

		this.xmlDocument.addElement(mainItem);
	}


	public XMLDocument getDocument()
	{
		return this.xmlDocument;
	}

	public void saveDocument(String file) throws FileNotFoundException
	{
		// A FileNotFoundException for the target path reaches the caller, but an error while
		// closing the stream is ignored.
		FileOutputStream fos = new FileOutputStream(file);
		try
		{
			getDocument().output(fos);	
		}
		finally
		{
			try
			{
				fos.close();
			}
			catch (IOException e)
			{
				// nothing more can be done once the output has been written
			}
		}
	}

	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor#visit(esac.archive.absi.interfaces.common.resultbean.IResultBean)
	 */
	public void visit(IResultBean resultBean) {

		// An empty bean adds nothing, so a later save writes only the empty root element.
		if (resultBean.size() <= 0)
		{
			return;
		}
		Iterator it = resultBean.getResultBeanItems().iterator();

		while (it.hasNext())
		{
			// The cast assumes every stored item is a ResultBeanItem; any other IResultBeanItem
			// would throw ClassCastException here.
			ResultBeanItem item = (ResultBeanItem) it.next();



			XML xmlItem = new XML(RESULT_BEAN_ITEM_TAG);

			buildElement(item, xmlItem);

			this.mainItem.addElement(xmlItem);
		}
	}

	/**
	 * builds the xml items
	 * @param resultBeanItem
	 */
	protected void buildElement(ResultBeanItem resultBeanItem, XML xmlItem)
	{

		Map itemAttributes = resultBeanItem.getAttributes();

		// The return exits the whole method, so an item with no attribute map also has its
		// children left out.
		if (itemAttributes == null)
		{
			return;
		}

		Iterator keys = itemAttributes.keySet().iterator();
		while (keys.hasNext())
		{
			Attribute key = (Attribute) keys.next();
			Object value = itemAttributes.get(key);

			// Entries with a null key or value produce no element at all.
			if (key == null || value == null)
			{
				continue;
			}

			String text = value.toString();
			// The ampersand is replaced first so that the one inside &quot; is not escaped again;
			// for example a"&b becomes a&quot;&amp;b.
			if (text.indexOf("&") != -1 || text.indexOf("\"") != -1)
			{
				value = text.replace("&", "&amp;").replace("\"", "&quot;");
			}

			// Each "<" is replaced one at a time, e.g. "a<b<c" becomes "a&lt;b&lt;c"; the cast
			// assumes any value containing "<" is a String.
			while (value.toString().indexOf("<") != -1)
			{
				value = ((String) value).substring(0, ((String) value).indexOf("<")) + "&lt;" + ((String) value).substring(((String) value).indexOf("<") + 1, ((String) value).length());
			}

			XML item = new XML(ITEM_TAG);
			item.addAttribute(NAME_ATTRIBUTE_TAG, key.getCompleteName());
			item.addAttribute(VALUE_ATTRIBUTE_TAG, value);
			item.addAttribute(UNIT_ATTRIBUTE_TAG, key.getUnits());
			item.addAttribute(DATA_TYPE_ATTRIBUTE_TAG, key.getLiteralType().getType());					

			xmlItem.addElement(item);				
		}

		if (resultBeanItem.hasChildren())
		{
			Iterator childrenIt = resultBeanItem.getChildren().iterator();
			while (childrenIt.hasNext())
			{
				// Each child becomes a nested ResultBeanItem element inside its parent's element,
				// so the XML nesting follows the item tree depth.
				XML xmlChild = new XML(RESULT_BEAN_ITEM_TAG);
				this.buildElement((ResultBeanItem) childrenIt.next(), xmlChild);

				xmlItem.addElement(xmlChild);
			}
		}
	}
}
