/*
 * Holds one science slit's identifier, width, length and row order as a result item. The values
 * are kept in the inherited attribute store, keyed by attributes of the SSA model's science slit
 * entity, and each typed getter casts what its matching setter stored.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.entitymodel.EScienceSlit;
import esac.archive.ssa.common.entitymodel.SSAModel;

import java.io.Serializable;

public class ScienceSlitTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 5655327702295934932L;

	private EScienceSlit scienceSlit = SSAModel.getInstance().SCIENCESLIT;

    /**
     * These initialisers read scienceSlit, so they depend on that field being declared above them,
     * because Java runs field initialisers in textual order.
     */
    private final Attribute SLIT_ID = scienceSlit.SLITID;
    private final Attribute WIDTH = scienceSlit.WIDTH;
    private final Attribute LENGTH = scienceSlit.LENGTH;
    private final Attribute ROW_ORDER = scienceSlit.ROWORDER;

    public ScienceSlitTO() {
    }

    public String getSlitId() {
        return (String) super.getAttribute(SLIT_ID);
    }

    /**
     * Width is read as Float and length as Integer, so other code that writes under these keys
     * must use those exact boxed types or the cast fails.
     */
    public Float getWidth() {
        return (Float) super.getAttribute(WIDTH);
    }

    public Integer getLength() {
        return (Integer) super.getAttribute(LENGTH);
    }

    public Integer getRowOrder() {
		return (Integer) super.getAttribute(ROW_ORDER);
	}

	public void setRowOrder(Integer rowOrder) {
		super.setAttribute(ROW_ORDER, rowOrder);
	}


    public void setSlitId(String slitId) {
        super.setAttribute(SLIT_ID, slitId);
    }

    public void setWidth(Float width) {
        super.setAttribute(WIDTH, width);
    }

    public void setLength(Integer length) {
        super.setAttribute(LENGTH, length);
    }

}
