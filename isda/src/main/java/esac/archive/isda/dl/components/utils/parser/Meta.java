package esac.archive.isda.dl.components.utils.parser;

/**
* The Class Meta: one meta tag (id, type and value) of an item's metadata.
*/
public class Meta extends XmlTagObject {

	/**
	 * The tag name the parser matches; the ATTR_ names below are the attributes of this tag.
	 */
	static public String TAG_NAME = "meta";

	static public String ATTR_ID = "id";
	static public String ATTR_TYPE = "type";
	static public String ATTR_VALUE = "value";

	private String id;
	private String type;
	/**
	 * Kept as the text the file holds, whatever type says.
	 */
	private String value;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
