/*
 * Holds a science object's identifier and name as attributes of the inherited result-bean item,
 * keyed by the bare attribute names from the SSAModel science-object descriptor. Unlike
 * ObservationTO's science-object key, NAME here carries no entity-name prefix.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.EScienceObject;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;

public class ScienceObjectTO extends ResultBeanItem implements Serializable {

	private EScienceObject scienceObject = SSAModel.getInstance().SCIENCEOBJECT;

	//Attributes
	private final String OBJECT_ID = scienceObject.OBJECTID.getAttributeName();
	private final String NAME = scienceObject.NAME.getAttributeName();

	public String getObjectId(){
		return (String) super.getAttribute(OBJECT_ID);
	}

	public String getName(){
		return (String) super.getAttribute(NAME);
	}

	public void setObjectId(String scienceObjectId){
		super.setAttribute(OBJECT_ID, scienceObjectId);
	}

	public void setName(String scienceObjectName){
		super.setAttribute(NAME, scienceObjectName);
	}
	
}
