/*
 * Carries a mission's descriptive text fields and its start and stop dates, and holds instrument
 * hosts, targets and references as children. Scalar values go through the ResultBeanItem attribute
 * store, keyed by MISSION entity Attributes. Children are appended by the setters and picked out
 * again by class in the getters, so one item can hold many of each kind.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EMission;
import esac.archive.epsa.common.entitymodel.EPSAModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Transfer object for a mission (MISSION), with its instrument hosts, targets and references as
 * children.
 */
public class MissionTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 223436739864955747L;

    /**
     * Read by all six Attribute fields below while they initialise, so it has to be declared first
     * or construction fails with NullPointerException.
     */
    private EMission mission = EPSAModel.getInstance().MISSION;

    private final Attribute MISSION_ALIAS = this.mission.ALIAS;
    private final Attribute MISSION_DESCRIPTION = this.mission.DESCRIPTION;
    private final Attribute MISSION_NAME = this.mission.NAME;
    private final Attribute MISSION_OBJECTIVES = this.mission.OBJECTIVES;
    private final Attribute MISSION_START_DATE = this.mission.START_DATE;
    private final Attribute MISSION_STOP_DATE = this.mission.STOP_DATE;

    public String getAlias()
    {
        return (String) super.getAttribute(this.MISSION_ALIAS);
    }

    public void setAlias(String alias)
    {
        super.setAttribute(this.MISSION_ALIAS, alias);
    }

    public String getDescription()
    {
        return (String) super.getAttribute(this.MISSION_DESCRIPTION);
    }

    public void setDescription(String description)
    {
        super.setAttribute(this.MISSION_DESCRIPTION, description);
    }

    public String getName()
    {
        return (String) super.getAttribute(this.MISSION_NAME);
    }

    public void setName(String name)
    {
        super.setAttribute(this.MISSION_NAME, name);
    }

    public String getObjectives()
    {
        return (String) super.getAttribute(this.MISSION_OBJECTIVES);
    }

    public void setObjectives(String objectives)
    {
        super.setAttribute(this.MISSION_OBJECTIVES, objectives);
    }

    public Date getStartDate()
    {
        // The cast accepts java.util.Date and its subclasses; any other type stored under this key
        // throws ClassCastException.
        return (Date) super.getAttribute(this.MISSION_START_DATE);
    }

    public void setStartDate(Date startDate)
    {
        super.setAttribute(this.MISSION_START_DATE, startDate);
    }

    public Date getStopDate()
    {
        return (Date) super.getAttribute(this.MISSION_STOP_DATE);
    }

    public void setStopDate(Date stopDate)
    {
        // Nothing here compares the stop date with the start date; a stop date earlier than the
        // start date is stored as given.
        super.setAttribute(this.MISSION_STOP_DATE, stopDate);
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
        super.addChild(instrumentHost);
    }

    public List<InstrumentHostTO> getInstrumentHosts()
    {
        return super.getChildrenFromClass(InstrumentHostTO.class);
    }

    /**
     * Each call adds another target child.
     */
    public void setTarget(TargetTO target)
    {
        // A mission can hold many targets. getTargets returns only the TargetTO children, not the
        // hosts or references added to the same item.
        super.addChild(target);
    }

    public List<TargetTO> getTargets()
    {
        return super.getChildrenFromClass(TargetTO.class);
    }
}
