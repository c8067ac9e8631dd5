/*
 * Holds a slit's identifier, width and length as string attributes of the inherited result-bean
 * item. Each value is keyed by its attribute name from the SSAModel slit descriptor.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.ESlit;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;

public class SlitTO extends ResultBeanItem implements Serializable {

	//Classes
	private ESlit slit = SSAModel.getInstance().SLIT;

	//Attributes
	private final String SLIT_ID = slit.SLITID.getAttributeName();
	/**
	 * Width and length are kept as strings, so any numeric parsing or unit handling is left to the
	 * caller.
	 */
	private final String WIDTH = slit.WIDTH.getAttributeName();
	private final String LENGTH = slit.LENGTH.getAttributeName();

	public String getSlitId(){  
		return (String) super.getAttribute(SLIT_ID);
	}

	public String getWidth(){  
		return (String) super.getAttribute(WIDTH);
	}

	public String getLength(){  
		return (String) super.getAttribute(LENGTH);
	}

	public void setSlitId(String slitId){  
		super.setAttribute(SLIT_ID, slitId );
	}

	public void setWidth(String width){  
		super.setAttribute(WIDTH, width );
	}

	public void setLength(String length){  
		super.setAttribute(LENGTH, length );
	}
}
