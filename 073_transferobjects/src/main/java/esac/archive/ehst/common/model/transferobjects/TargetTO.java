/*
 * Carries a target's name, description and moving flag in the inherited attribute store, keyed by
 * Attribute objects from the TARGET entity of the EHSTModel singleton. Targets are equal, and hash
 * alike, by name alone, compared case-sensitively, so the description and moving flag play no
 * part.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.ETarget;

import java.io.Serializable;

public class TargetTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -7530935077346695296L;

    /**
     * This is read by the key fields below, so it must be initialized before them.
     */
    private ETarget target = EHSTModel.getInstance().TARGET;

    private final Attribute NAME = target.TARGET_NAME;
    private final Attribute DESCRIPTION = target.TARGET_DESCRIPTION;
    /**
     * If null was stored, getMoving returns null, and unboxing that result to boolean throws
     * NullPointerException.
     */
    private final Attribute MOVING = target.MOVING_TARGET;

    /**
     * getName
     * 
     * @return
     */
    public String getName() {
        return (String) super.getAttribute(NAME);
    }

    /**
     * setTargetName
     * 
     * @param name
     */
    public void setTargetName(final String name) {
        super.setAttribute(NAME, name);
    }

    /**
     * getDescription
     * 
     * @return
     */
    public String getDescription() {
        return (String) super.getAttribute(DESCRIPTION);
    }

    /**
     * setDescription
     * 
     * @param description
     */
    public void setDescription(final String description) {
        super.setAttribute(DESCRIPTION, description);
    }

    /**
     * getMoving
     * 
     * @return
     */
    public Boolean getMoving() {
        return (Boolean) super.getAttribute(MOVING);
    }

    /**
     * setMoving
     * 
     * @param moving
     */
    public void setMoving(final Boolean moving) {
        super.setAttribute(MOVING, moving);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Equal names give equal hashes, and a null name gives 31*1 + 0 = 31.
        result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance never equals a TargetTO of the
        // same name.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TargetTO other = (TargetTO) obj;
        if (getName() == null) {
            if (other.getName() != null) {
                return false;
            }
        } else if (!getName().equals(other.getName())) {
            return false;
        }
        return true;
    }
}
