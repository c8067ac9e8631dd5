/*
 * Carries an instrument's description, identifier and name as string attributes, and three kinds
 * of child item: references, instrument hosts and instrument types. Each kind has a setter that
 * appends and a getter that selects that class from the single child list kept by ResultBeanItem.
 * The three kinds therefore share that storage rather than having fields of their own.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EInstrument;
import esac.archive.epsa.common.entitymodel.EPSAModel;

import java.io.Serializable;
import java.util.List;

/**
 * Transfer object for an instrument (INSTRUMENT), with its host, types and references as children.
 */
public class InstrumentTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 937110822040870938L;

    /**
     * Must stay above the Attribute fields, which read it during field initialisation; otherwise
     * they get null and construction throws.
     */
    private EInstrument instrument = EPSAModel.getInstance().INSTRUMENT;

    private final Attribute INSTRUMENT_DESCRIPTION = this.instrument.DESCRIPTION;
    private final Attribute INSTRUMENT_ID = this.instrument.ID;
    private final Attribute INSTRUMENT_NAME = this.instrument.NAME;

    public String getDescription()
    {
        return (String) super.getAttribute(this.INSTRUMENT_DESCRIPTION);
    }

    public void setDescription(String description)
    {
        super.setAttribute(this.INSTRUMENT_DESCRIPTION, description);
    }

    public String getId()
    {
        return (String) super.getAttribute(this.INSTRUMENT_ID);
    }

    public void setId(String id)
    {
        super.setAttribute(this.INSTRUMENT_ID, id);
    }

    public String getName()
    {
        return (String) super.getAttribute(this.INSTRUMENT_NAME);
    }

    public void setName(String name)
    {
        super.setAttribute(this.INSTRUMENT_NAME, name);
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
        return super.getChildrenFromClass(ReferenceTO.class);
    }

    /**
     * Each call adds another instrument host child.
     */
    public void setInstrumentHost(InstrumentHostTO instrumentHost)
    {
        // Only the class of a child decides which getter returns it, so a ReferenceTO or
        // InstrumentTypeTO added through any setter shows up under its own kind.
        super.addChild(instrumentHost);
    }

    public List<InstrumentHostTO> getInstrumentHosts()
    {
        return super.getChildrenFromClass(InstrumentHostTO.class);
    }

    /**
     * Each call adds another instrument type child.
     */
    public void setInstrumentType(InstrumentTypeTO instrumentType)
    {
        super.addChild(instrumentType);
    }

    public List<InstrumentTypeTO> getInstrumentTypes()
    {
        return super.getChildrenFromClass(InstrumentTypeTO.class);
    }
}
