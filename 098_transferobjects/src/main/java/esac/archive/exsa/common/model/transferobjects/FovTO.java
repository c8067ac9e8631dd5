/*
 * Holds a single field-of-view identifier in the inherited string-keyed attribute store, under the
 * name the model singleton's FOV element gives its identifier column.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.exsa.common.umlmodel.EFov;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;

/**
 * FOV Transfer Object class.
 */
public class FovTO extends ResultBeanItem implements Serializable{
 
	//#################################################################################
	//	ATTRIBUTES
	//#################################################################################
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * Must be declared above FOV_ID, since field initializers run in order and FOV_ID reads from
	 * it.
	 */
	private EFov fov = EXSAModel.getInstance().FOV;
	
	private final String FOV_ID = fov.FOV_OID.getAttributeName(); 

	//#################################################################################
	//	ACCESSORS
	//#################################################################################
	public Integer getFovId(){
		return (Integer) super.getAttribute(FOV_ID);
	}
	
	public void setFovId(Integer fovId){
		super.setAttribute(FOV_ID, fovId);
	}

}
