/*
 * Collects the meta entries read from a metadata element, keeping list order, and can flatten them
 * into an id-to-value map.
 */
package esac.archive.isda.dl.components.utils.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* The Class Metadata.
*/
public class Metadata extends XmlTagObject {
	
	static public String TAG_NAME = "metadata";
	
	List<Meta> metaList = new ArrayList<Meta>();
		
	public List<Meta> getMetaList() {
		return this.metaList;
	}
	
	public void addMeta(Meta meta){
		this.metaList.add(meta);
	}
	
	public Map<String,String> getMetaAsMap() {
		
		Map<String,String> metadataMap = new HashMap<String, String>();
		
		for (Meta meta : this.metaList) {
			// Keys come from each entry's id, so when two entries share an id, the later one in
			// the list overwrites the earlier value.
			metadataMap.put(meta.getId(), meta.getValue());
		}
		
		return metadataMap;	
	}

}
