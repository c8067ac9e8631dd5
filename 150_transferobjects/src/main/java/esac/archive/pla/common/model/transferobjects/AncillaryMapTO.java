/*
 * Transfer object for an ancillary map: it extends the common map transfer object and adds one
 * type value, read and written under the attribute descriptor taken from the model's ancillary map
 * entity.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EAncillaryMap;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class AncillaryMapTO extends MapTO implements Serializable{

	private static final long serialVersionUID = -1270103072857942636L;

	private EAncillaryMap map;
	private final Attribute TYPE;

	public AncillaryMapTO()
	{
		map = PLAModel.getInstance().ANCILLARY_MAP;
		
		TYPE = map.TYPE;
		
	}
	
	public String getType() {
		return (String)getAttribute(this.TYPE);
	}
	
	public void setType(String type) {
		this.setAttribute(this.TYPE, type);
	}
	
	
	
}
