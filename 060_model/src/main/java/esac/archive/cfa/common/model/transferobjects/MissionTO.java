/*
 * Holds one mission record as a result item: its identifier, name, time span, agency and
 * description. Each is read and written through the inherited attribute store under a key from the
 * mission entity of the model returned by CFAModel.getInstance().
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EMission;

import java.io.Serializable;

public class MissionTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = -6364709638444934146L;

    /**
     * Must precede the key fields, whose initializers read it.
     */
    private EMission mission = CFAModel.getInstance().MISSION;
    
    public final Attribute MISSION_OID = mission.MISSION_OID;
    public final Attribute NAME = mission.NAME;
    public final Attribute TIME_SPAN = mission.TIME_SPAN;
    public final Attribute AGENCY = mission.AGENCY;
    public final Attribute DESCRIPTION = mission.DESCRIPTION;

    
    /**
     * A null stored value comes back as null, and a non-Long one throws ClassCastException.
     */
    public Long getMissionOid()
    {
        return (Long) getAttribute(MISSION_OID);
    }

    public void setMissionOid(Long missionOid)
    {
        setAttribute(MISSION_OID, missionOid);
    }

    public String getName()
    {
        return (String) getAttribute(NAME);
    }

    public void setName(String missionName)
    {
        setAttribute(NAME, missionName);
    }
    
    /**
     * The time span is kept as one string, and nothing here splits it into start and end values,
     * unlike the separate dates of DatasetTO.
     */
    public String getTimeSpan()
    {
        return (String) getAttribute(TIME_SPAN);
    }

    public void setTimeSpan(String timeSpan)
    {
        setAttribute(TIME_SPAN, timeSpan);
    }
    
    public String getAgency()
    {
        return (String) getAttribute(AGENCY);
    }

    public void setAgency(String agency)
    {
        setAttribute(AGENCY, agency);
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
