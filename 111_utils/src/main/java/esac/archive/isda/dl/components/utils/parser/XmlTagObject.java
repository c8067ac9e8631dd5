package esac.archive.isda.dl.components.utils.parser;

import java.io.Serializable;

/**
* The Class XmlTagObject.
* 
*/

public class XmlTagObject implements Serializable {

	/**
	 * Instantiates a new XML tag object.
	 */
	public XmlTagObject() {
		// Base class for all parsed tag objects, giving them Serializable.
		super();
	}

}
