/*
 * Transfer object for a component map: it extends the common map transfer object with one
 * component value, stored in the inherited attribute store under the descriptor taken from the
 * model's component map entity.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EComponentMap;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class ComponentMapTO extends MapTO implements Serializable{

	private static final long serialVersionUID = 4486731723970963988L;

	private EComponentMap map;
	private final Attribute COMPONENT;

	public ComponentMapTO()
	{
		map = PLAModel.getInstance().COMPONENT_MAP;
		
		COMPONENT = map.COMPONENT;
		
	}
	
	public String getComponent() {
		return (String)getAttribute(this.COMPONENT);
	}
	
	public void setComponent(String component) {
		this.setAttribute(this.COMPONENT, component);
	}
	
	
	
}
