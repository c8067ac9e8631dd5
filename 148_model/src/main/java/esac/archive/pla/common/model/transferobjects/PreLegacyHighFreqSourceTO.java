/*
 * Extends the pre-legacy source record with six float attributes: a flux and its error at each of
 * 217, 353 and 545 GHz. They are stored in the inherited attribute store under descriptors taken
 * from the high-frequency source entity of the shared model. toString renders the object through
 * the common entity serializer.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EPreLegacyHighFreqSource;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

/**
 * PLA PreLegacyHighFreqSourceTO class
 * Pre-legacy high frequency source with its signal and expected error
 * at 217, 353 and 545 GHz.
 *
 */
public class PreLegacyHighFreqSourceTO extends PreLegacySourceTO implements Serializable {

    private static final long serialVersionUID = 3978433721746309018L;
    /**
     * Read from the model singleton at construction. It must precede the attribute fields, whose
     * initializers read it.
     */
    private EPreLegacyHighFreqSource preLegacyHighFreqSource = PLAModel.getInstance().PRE_LEGACY_HIGH_FREQ_SOURCE;
    
    /**
     * Each frequency has a value descriptor and a matching error descriptor, and a getter and
     * setter pair below wraps each one.
     */
    private final Attribute FLUX_217 = preLegacyHighFreqSource.FLUX_217;
    private final Attribute FLUX_ERR_217 = preLegacyHighFreqSource.FLUX_ERR_217;
    private final Attribute FLUX_353 = preLegacyHighFreqSource.FLUX_353;
    private final Attribute FLUX_ERR_353 = preLegacyHighFreqSource.FLUX_ERR_353;
    private final Attribute FLUX_545 = preLegacyHighFreqSource.FLUX_545;
    private final Attribute FLUX_ERR_545 = preLegacyHighFreqSource.FLUX_ERR_545;
    
    /**
     * The stored value is cast to Float, so a value of another type under this descriptor fails
     * here with a ClassCastException.
     */
    public Float getFlux217() {
        return (Float)getAttribute(FLUX_217);
    }
    
    public void setFlux217(Float flux217) {
        setAttribute(FLUX_217, flux217);
    }

    public Float getFluxErr217() {
        return (Float)getAttribute(FLUX_ERR_217);
    }
    
    public void setFluxErr217(Float fluxErr217) {
        setAttribute(FLUX_ERR_217, fluxErr217);
    }
    
    public Float getFlux353() {
        return (Float)getAttribute(FLUX_353);
    }
    
    public void setFlux353(Float flux353) {
        setAttribute(FLUX_353, flux353);
    }

    public Float getFluxErr353() {
        return (Float)getAttribute(FLUX_ERR_353);
    }
    
    public void setFluxErr353(Float fluxErr353) {
        setAttribute(FLUX_ERR_353, fluxErr353);
    }
    
    public Float getFlux545() {
        return (Float)getAttribute(FLUX_545);
    }
    
    public void setFlux545(Float flux545) {
        setAttribute(FLUX_545, flux545);
    }

    public Float getFluxErr545() {
        return (Float)getAttribute(FLUX_ERR_545);
    }
    
    public void setFluxErr545(Float fluxErr545) {
        setAttribute(FLUX_ERR_545, fluxErr545);
    }
    
    /**
     * Replaces any inherited rendering with the plain attribute serialization of this object.
     */
    @Override
    public String toString() {
        return PlaModelUtils.doSerializeEntity(this);
    }

}
