/*
 * Holds the key and description of one reference as a result bean item, stored under the reference
 * entity's attributes from the EPSA model singleton; TargetTO collects these as children.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.EReference;

import java.io.Serializable;

/**
 * Transfer object for a bibliographic reference (REFERENCE).
 */
public class ReferenceTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 568918960165353129L;

    private EReference reference = EPSAModel.getInstance().REFERENCE;

    /**
     * Both fields read reference during initialization, so reference must stay declared above
     * them.
     */
    private final Attribute REFERENCE_KEY = this.reference.KEY;
    private final Attribute REFERENCE_DESCRIPTION = this.reference.DESCRIPTION;

    public String getKey()
    {
        // The cast to String throws ClassCastException if a value of another type was stored under
        // the key attribute.
        return (String) super.getAttribute(this.REFERENCE_KEY);
    }

    public void setKey(String key)
    {
        super.setAttribute(this.REFERENCE_KEY, key);
    }

    public String getDescription()
    {
        return (String) super.getAttribute(this.REFERENCE_DESCRIPTION);
    }

    public void setDescription(String description)
    {
        super.setAttribute(this.REFERENCE_DESCRIPTION, description);
    }
}
