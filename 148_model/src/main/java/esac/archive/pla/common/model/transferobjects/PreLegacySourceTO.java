/*
 * Gives one pre-legacy source record typed accessors over the attribute map it inherits from
 * SourceTO. The Attribute fields are keys taken from the model singleton's PRE_LEGACY_SOURCE
 * entity as each object is built. Every getter and setter pair reads or writes the map entry under
 * one of those keys. Getters cast the stored value to Float or Integer, so an empty entry reads
 * back as null, while a value of another type stored under the same key fails with
 * ClassCastException only when read. toString hands the whole object to PlaModelUtils.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EPreLegacySource;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

public class PreLegacySourceTO extends SourceTO implements Serializable {

	private static final long serialVersionUID = -3350330142567424864L;

	// get PreLegacySource properties map
    private EPreLegacySource preLegacySource = PLAModel.getInstance().PRE_LEGACY_SOURCE;
    // properties definitions
    private final Attribute FLUX = preLegacySource.FLUX;
    private final Attribute FLUX_ERR = preLegacySource.FLUX_ERR;
    private final Attribute AFLUX = preLegacySource.AFLUX;
    private final Attribute AFLUX_ERR = preLegacySource.AFLUX_ERR;
    private final Attribute FLUXDET = preLegacySource.FLUXDET;
    private final Attribute FLUXDET_ERR = preLegacySource.FLUXDET_ERR;
    private final Attribute PSFFLUX= preLegacySource.PSFFLUX;
    private final Attribute PSFFLUX_ERR = preLegacySource.PSFFLUX_ERR;
    private final Attribute GAUFLUX= preLegacySource.GAUFLUX;
    private final Attribute GAUFLUX_ERR = preLegacySource.GAUFLUX_ERR;
    private final Attribute EXTENDED = preLegacySource.EXTENDED;
    private final Attribute CIRRUS_N = preLegacySource.CIRRUS_N;
    private final Attribute METHOD_N = preLegacySource.METHOD_N;
    private final Attribute POS_ERR= preLegacySource.POS_ERR;
    private final Attribute RELIABILITY= preLegacySource.RELIABILITY;
    private final Attribute RELIABILITY_ERR = preLegacySource.RELIABILITY_ERR;
    private final Attribute BACKGROUND_RMS = preLegacySource.BACKGROUND_RMS;
    

    public Float getFlux() {
        return (Float)getAttribute(FLUX);
    }
    /**
     * No range or null check is made here; the boxed value, null included, goes straight to the
     * inherited setAttribute.
     */
    public void setFlux(Float flux) {
        setAttribute(FLUX, flux);
    }

    /**
     * A value and its _ERR partner are separate map entries with no link in this class, so setting
     * one leaves the other as it was.
     */
    public Float getFluxErr() {
        return (Float)getAttribute(FLUX_ERR);
    }
    public void setFluxErr(Float fluxErr) {
        setAttribute(FLUX_ERR, fluxErr);
    }
    
    public Float getAflux() {
        return (Float)getAttribute(AFLUX);
    }
    public void setAflux(Float aflux) {
        setAttribute(AFLUX, aflux);
    }

    public Float getAfluxErr() {
        return (Float)getAttribute(AFLUX_ERR);
    }
    public void setAfluxErr(Float afluxErr) {
        setAttribute(AFLUX_ERR, afluxErr);
    }
    
    public Float getFluxdet() {
        return (Float)getAttribute(FLUXDET);
    }
    public void setFluxdet(Float fluxdet) {
        setAttribute(FLUXDET, fluxdet);
    }

    public Float getFluxdetErr() {
        return (Float)getAttribute(FLUXDET_ERR);
    }
    public void setFluxdetErr(Float fluxdetErr) {
        setAttribute(FLUXDET_ERR, fluxdetErr);
    }
    
    public Float getPsfflux() {
        return (Float)getAttribute(PSFFLUX);
    }
    public void setPsfflux(Float psfflux) {
        setAttribute(PSFFLUX, psfflux);
    }

    public Float getPsffluxErr() {
        return (Float)getAttribute(PSFFLUX_ERR);
    }
    public void setPsffluxErr(Float psffluxErr) {
        setAttribute(PSFFLUX_ERR, psffluxErr);
    }
    
    public Float getGauflux() {
        return (Float)getAttribute(GAUFLUX);
    }
    public void setGauflux(Float gauflux) {
        setAttribute(GAUFLUX, gauflux);
    }

    public Float getGaufluxErr() {
        return (Float)getAttribute(GAUFLUX_ERR);
    }
    public void setGaufluxErr(Float gaufluxErr) {
        setAttribute(GAUFLUX_ERR, gaufluxErr);
    }
    
    /**
     * EXTENDED, CIRRUS_N and METHOD_N are the only Integer-typed entries in this class; a Float
     * stored under one of them by other code would make its getter throw.
     */
    public Integer getExtended() {
        return (Integer)getAttribute(EXTENDED);
    }
    public void setExtended(Integer extended) {
        setAttribute(EXTENDED, extended);
    }
    
    public Integer getCirrusN() {
		return (Integer)getAttribute(CIRRUS_N);
	}

	public void setCirrusN(Integer cirrusN) {
		setAttribute(CIRRUS_N, cirrusN);
	}

	public Integer getMethodN() {
		return (Integer)getAttribute(METHOD_N);
	}

	public void setMethodN(Integer methodN) {
		setAttribute(METHOD_N, methodN);
	}

	public Float getPosErr() {
		return (Float)getAttribute(POS_ERR);
	}

	public void setPosErr(Float posErr) {
		setAttribute(POS_ERR, posErr);
	}

	public Float getReliability() {
		return (Float)getAttribute(RELIABILITY);
	}

	public void setReliability(Float reliability) {
		setAttribute(RELIABILITY, reliability);
	}

	public Float getReliabilityErr() {
		return (Float)getAttribute(RELIABILITY_ERR);
	}

	public void setReliabilityErr(Float reliabilityErr) {
		setAttribute(RELIABILITY_ERR, reliabilityErr);
	}

	public Float getBackgroundRms() {
		return (Float)getAttribute(BACKGROUND_RMS);
	}

	public void setBackgroundRms(Float backgroundRms) {
		setAttribute(BACKGROUND_RMS, backgroundRms);
	}

	/**
	 * Uses the same delegation as the other transfer objects in this package, so a format change
	 * in PlaModelUtils changes all of their text output.
	 */
	public String toString() {
        return PlaModelUtils.doSerializeEntity(this);
    }
}
