/*
 * Holds one observatory record as a result item: its identifier, name, description and time span
 * are read and written through the inherited attribute store, under keys from the observatory
 * entity of the model returned by CFAModel.getInstance().
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EObservatory;

import java.io.Serializable;

public class ObservatoryTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 4349076159360978313L;

    /**
     * Must precede the key fields, whose initializers read it.
     */
    private EObservatory observatory = CFAModel.getInstance().OBSERVATORY;
    
    public final Attribute OBSERVATORY_OID = observatory.OBSERVATORY_OID;
    public final Attribute NAME = observatory.NAME;
    public final Attribute DESCRIPTION = observatory.DESCRIPTION;
    public final Attribute TIME_SPAN = observatory.TIME_SPAN;

    
    /**
     * A null stored value comes back as null, and a non-Long one throws ClassCastException.
     */
    public Long getObservatoryOid()
    {
        return (Long) getAttribute(OBSERVATORY_OID);
    }

    public void setObservatoryOid(Long observatoryOid)
    {
        setAttribute(OBSERVATORY_OID, observatoryOid);
    }

    public String getName()
    {
        return (String) getAttribute(NAME);
    }

    public void setName(String observatoryName)
    {
        setAttribute(NAME, observatoryName);
    }
    
    public String getDescription()
    {
        return (String) getAttribute(DESCRIPTION);
    }

    public void setDescription(String description)
    {
        setAttribute(DESCRIPTION, description);
    }
    
    /**
     * Stored and returned as a single string, like the mission time span, and no format is checked
     * on set.
     */
    public String getTimeSpan()
    {
        return (String) getAttribute(TIME_SPAN);
    }

    public void setTimeSpan(String timeSpan)
    {
        setAttribute(TIME_SPAN, timeSpan);
    }

}
