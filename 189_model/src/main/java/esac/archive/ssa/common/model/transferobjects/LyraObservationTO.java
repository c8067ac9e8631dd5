/*
 * Typed transfer object for a Lyra observation. Its observation mode and origin are stored through
 * the inherited attribute map, keyed by Attribute handles from the SSAModel singleton.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.ssa.common.entitymodel.ELyraObservation;
import esac.archive.ssa.common.entitymodel.SSAModel;

public class LyraObservationTO extends ObservationTO {
    
    private static final long serialVersionUID = -5284826824867566061L;
    
    /**
     * Must stay above the Attribute fields, because field initializers run in textual order and
     * those fields read lyraObs.
     */
    private ELyraObservation lyraObs = SSAModel.getInstance().LYRA_OBSERVATION;
    
    /*ATTRIBUTES*/
    private final Attribute OBSERVATION_MODE = lyraObs.OBSERVATION_MODE;
    private final Attribute ORIGIN = lyraObs.ORIGIN;
    
    
    /**
     * The cast throws ClassCastException if a non-String value was stored under this attribute.
     */
    public String getObservationMode() {return (String) super.getAttribute(OBSERVATION_MODE);}
    public void setObservationMode(String observationMode) {super.setAttribute(OBSERVATION_MODE, observationMode);}
    public String getOrigin() {return (String) super.getAttribute(ORIGIN);}
    public void setOrigin(String origin) {super.setAttribute(ORIGIN, origin);}

    
}
