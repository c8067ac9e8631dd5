/*
 * Describes one target, with its name, type, description, primary body and orbit and rotation
 * directions stored under attributes of the target entity from the EPSA model singleton.
 * ReferenceTO items attach as children and are read back by class. Getters only cast and setters
 * only forward.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.ETarget;

import java.io.Serializable;
import java.util.List;

/**
 * Transfer object for a target body (TARGET), with its references as children.
 */
public class TargetTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 979255310214930043L;

    /**
     * Must stay declared above the Attribute fields, which read it while the instance is being
     * initialized.
     */
    private ETarget target = EPSAModel.getInstance().TARGET;

    private final Attribute TARGET_DESCRIPTION = this.target.DESCRIPTION;
    private final Attribute TARGET_NAME = this.target.NAME;
    /**
     * Orbit and rotation directions are free Strings, and no allowed set of values is enforced
     * here.
     */
    private final Attribute TARGET_ORBIT_DIRECTION = this.target.ORBIT_DIRECTION;
    private final Attribute TARGET_PRIMARY_BODY_NAME = this.target.PRIMARY_BODY_NAME;
    private final Attribute TARGET_ROTATION_DIRECTION = this.target.ROTATION_DIRECTION;
    private final Attribute TARGET_TYPE = this.target.TYPE;

    public String getDescription()
    {
        return (String) super.getAttribute(this.TARGET_DESCRIPTION);
    }

    public void setDescription(String description)
    {
        super.setAttribute(this.TARGET_DESCRIPTION, description);
    }

    public String getName()
    {
        return (String) super.getAttribute(this.TARGET_NAME);
    }

    public void setName(String name)
    {
        super.setAttribute(this.TARGET_NAME, name);
    }

    public String getOrbitDirection()
    {
        return (String) super.getAttribute(this.TARGET_ORBIT_DIRECTION);
    }

    public void setOrbitDirection(String orbitDirection)
    {
        super.setAttribute(this.TARGET_ORBIT_DIRECTION, orbitDirection);
    }

    public String getPrimaryBodyName()
    {
        return (String) super.getAttribute(this.TARGET_PRIMARY_BODY_NAME);
    }

    public void setPrimaryBodyName(String primaryBodyName)
    {
        super.setAttribute(this.TARGET_PRIMARY_BODY_NAME, primaryBodyName);
    }

    public String getRotationDirection()
    {
        return (String) super.getAttribute(this.TARGET_ROTATION_DIRECTION);
    }

    public void setRotationDirection(String rotationDirection)
    {
        super.setAttribute(this.TARGET_ROTATION_DIRECTION, rotationDirection);
    }

    public String getType()
    {
        // This getter casts to String, like every other getter here, so a non-String stored under
        // the type attribute throws ClassCastException.
        return (String) super.getAttribute(this.TARGET_TYPE);
    }

    public void setType(String type)
    {
        super.setAttribute(this.TARGET_TYPE, type);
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
        // Only children of class ReferenceTO are selected, so other child types added to this item
        // are left out.
        return super.getChildrenFromClass(ReferenceTO.class);
    }
}
