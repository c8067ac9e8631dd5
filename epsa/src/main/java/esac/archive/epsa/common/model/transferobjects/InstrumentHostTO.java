/*
 * Carries an instrument host's descriptive string attributes and any number of ReferenceTO
 * children. References go into the child list kept by ResultBeanItem through setReference, and
 * getReferences selects them back out of that list by class.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EInstrumentHost;
import esac.archive.epsa.common.entitymodel.EPSAModel;

import java.io.Serializable;
import java.util.List;

/**
 * Transfer object for an instrument host, i.e. a spacecraft or observatory (INSTRUMENT_HOST), with its
 * references as children.
 */
public class InstrumentHostTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 581215513996362537L;

    /**
     * Must be declared before the four Attribute fields, which read it as they initialise; moving
     * it below them would throw NullPointerException on construction.
     */
    private EInstrumentHost instrumentHost = EPSAModel.getInstance().INSTRUMENT_HOST;

    private final Attribute INSTRUMENTHOST_DESCRIPTION = this.instrumentHost.DESCRIPTION;
    private final Attribute INSTRUMENTHOST_ID = this.instrumentHost.ID;
    private final Attribute INSTRUMENTHOST_NAME = this.instrumentHost.NAME;
    private final Attribute INSTRUMENTHOST_TYPE = this.instrumentHost.TYPE;

    public String getDescription()
    {
        return (String) super.getAttribute(this.INSTRUMENTHOST_DESCRIPTION);
    }

    public void setDescription(String description)
    {
        super.setAttribute(this.INSTRUMENTHOST_DESCRIPTION, description);
    }

    public String getId()
    {
        return (String) super.getAttribute(this.INSTRUMENTHOST_ID);
    }

    public void setId(String id)
    {
        super.setAttribute(this.INSTRUMENTHOST_ID, id);
    }

    public String getName()
    {
        return (String) super.getAttribute(this.INSTRUMENTHOST_NAME);
    }

    public void setName(String name)
    {
        super.setAttribute(this.INSTRUMENTHOST_NAME, name);
    }

    public String getType()
    {
        return (String) super.getAttribute(this.INSTRUMENTHOST_TYPE);
    }

    public void setType(String type)
    {
        super.setAttribute(this.INSTRUMENTHOST_TYPE, type);
    }

    /**
     * Each call adds another reference child.
     */
    public void setReference(ReferenceTO reference)
    {
        super.addChild(reference);
    }

    public List<ReferenceTO> getReferences()
    {
        // Selection is by class, so children of other types added to this item do not appear in
        // the result.
        return super.getChildrenFromClass(ReferenceTO.class);
    }
}
