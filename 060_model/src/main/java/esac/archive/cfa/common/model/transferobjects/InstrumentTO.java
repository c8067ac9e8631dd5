/*
 * Holds one instrument record as a result item: its identifier, name and description are read and
 * written through the inherited attribute store, under keys taken from the instrument entity of
 * the model returned by CFAModel.getInstance().
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EInstrument;

import java.io.Serializable;

public class InstrumentTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = -6530298597252289705L;

    /**
     * Looked up on each construction and read by the key initializers that follow, which is why it
     * is declared first.
     */
    private EInstrument instrument = CFAModel.getInstance().INSTRUMENT;
    
    public final Attribute INSTRUMENT_OID = instrument.INSTRUMENT_OID;
    public final Attribute NAME = instrument.NAME;
    public final Attribute DESCRIPTION = instrument.DESCRIPTION;


    
    /**
     * A null stored value passes the cast and comes back as null.
     */
    public Long getInstrumentOid()
    {
        return (Long) getAttribute(INSTRUMENT_OID);
    }

    public void setInstrumentOid(Long instrumentOid)
    {
        setAttribute(INSTRUMENT_OID, instrumentOid);
    }

    public String getName()
    {
        return (String) getAttribute(NAME);
    }

    public void setName(String instrumentName)
    {
        setAttribute(NAME, instrumentName);
    }
    
    public String getDescription()
    {
        return (String) getAttribute(DESCRIPTION);
    }

    public void setDescription(String description)
    {
        setAttribute(DESCRIPTION, description);
    }

}
