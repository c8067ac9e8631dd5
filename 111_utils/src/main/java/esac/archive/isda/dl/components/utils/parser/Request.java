/*
 * Holds the attributes copied from a request document's root element together with its item tree.
 * The root item is the top of that tree. The item list is a separate flat collection that grows by
 * one entry per addItem call, in call order, so it can be read without walking the tree.
 */
package esac.archive.isda.dl.components.utils.parser;

import java.util.ArrayList;
import java.util.List;

/**
* The Class Request.
*/
public class Request extends XmlTagObject {
	
	static public String ATTR_ID = "id";
	static public String ATTR_ROOT_PATH = "path_origin_root";
	static public String ATTR_REV = "rev";
	static public String ATTR_ING_MODE = "ing_mode";
	
	static public String ELEM_ITEM = "item";
	
	private String id;
	private String pathOriginRoot;
	private String rev;
	private String ingMode;
	
	private Item rootItem;
	/**
	 * Starts empty rather than null, so getItemList can be iterated before any item is added.
	 */
	private List<Item> itemList = new ArrayList<Item>();

	
	

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPathOriginRoot() {
		return pathOriginRoot;
	}
	public void setPathOriginRoot(String pathOriginRoot) {
		this.pathOriginRoot = pathOriginRoot;
	}

	public String getRev() {
		return rev;
	}
	public void setRev(String rev) {
		this.rev = rev;
	}
	public String getIngMode() {
		return ingMode;
	}
	public void setIngMode(String ingMode) {
		this.ingMode = ingMode;
	}
	public Item getRootItem() {
		return rootItem;
	}
	public void setRootItem(Item item) {
		this.rootItem = item;
	}
	public void addItem(Item item) {
		this.itemList.add(item);
	}
	public List<Item> getItemList() {
		return itemList;
	}
	
	
	

}
