/*
 * Models one item element of a parsed request file as a mutable holder. The static names give the
 * tag and its attribute keys, so a parser can match XML names before calling the matching setter.
 * Items nest through the child list, forming a tree of Item objects, and each item may carry one
 * Metadata object, null until set.
 */
package esac.archive.isda.dl.components.utils.parser;

import java.util.ArrayList;
import java.util.List;

/**
* The Class Item: one item tag of a request file, with its metadata and its child items.
*/
public class Item extends XmlTagObject {

	static public String TAG_NAME = "item";

	static public String ATTR_ID = "id";
	static public String ATTR_CLASS_TYPE = "class_type";
	static public String ATTR_DESCRIPTION = "description";
	static public String ATTR_IMAGE = "image";
	static public String ATTR_DISTRIBUTION_FILENAME = "distribution_filename";
	static public String ATTR_DISTRIBUTION_PATH = "distribution_path";

	private String id;
	private String classType;
	private String description;
	private String image;
	private String distributionFilename;
	private String distributionPath;
	private Metadata metadata;
	/**
	 * Created eagerly, so addItem and getItemList never meet null; an item without children
	 * returns an empty list.
	 */
	private List<Item> itemList = new ArrayList<Item>();

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getClassType() {
		return classType;
	}
	public void setClassType(String classType) {
		this.classType = classType;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getDistributionFilename() {
		return distributionFilename;
	}
	public void setDistributionFilename(String distributionFilename) {
		this.distributionFilename = distributionFilename;
	}
	public String getDistributionPath() {
		return distributionPath;
	}
	public void setDistributionPath(String distributionPath) {
		this.distributionPath = distributionPath;
	}
	public Metadata getMetadata() {
		return metadata;
	}
	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}
	public void addItem(Item item) {
		// Appends in call order with no duplicate check; adding the same Item twice lists it
		// twice.
		this.itemList.add(item);
	}
	public List<Item> getItemList() {
		// Returns the backing list itself, so changes made through it change this item's children.
		return itemList;
	}
}
