/*
 * Holds one record made of an Integer id and eight Double wave and resolution values, all in the
 * superclass attribute store under Attribute keys from the shared EHSTModel ENERGY entity. Each
 * accessor casts or stores through that store and keeps no state of its own. Unlike the id-only
 * equality of the artifact and observation transfer objects, equality here is by value across all
 * nine properties. Two records with different ids are therefore unequal, and so are two with the
 * same id whose wave minimum differs.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EEnergy;
import esac.archive.ehst.common.entitymodel.EHSTModel;

import java.io.Serializable;

public class EnergyTO extends ResultBeanItem implements Serializable {

	// Serial Version ID
	private static final long serialVersionUID = -4171148549421484012L;
	
    /**
     * Must stay above the Attribute fields, because their initializers read from it and field
     * initializers run in declaration order.
     */
    private EEnergy energy = (EEnergy) EHSTModel.getInstance().ENERGY;

    /**
     * Every key is final and comes from the same ENERGY entity instance read once per object.
     */
    private final Attribute ENERGY_OID = energy.ENERGY_OID;
    private final Attribute WAVE_CENTRAL = energy.WAVE_CENTRAL;
    private final Attribute WAVE_MIN = energy.WAVE_MIN;
    private final Attribute WAVE_MAX = energy.WAVE_MAX;
    private final Attribute WAVE_BANDWITH = energy.WAVE_BANDWITH;
    private final Attribute WAVE_SCALE = energy.WAVE_SCALE;
    private final Attribute WAVE_RESPOWER = energy.WAVE_RESPOWER;
    private final Attribute WAVE_RESPOWER_LAMBDA = energy.WAVE_RESPOWER_LAMBDA;
    private final Attribute SPECTRAL_RESOLUTION = energy.SPECTRAL_RESOLUTION;


	public final Integer getEnergyOid() {
		return (Integer) super.getAttribute(ENERGY_OID);
	}
	public final void setEnergyOid(Integer energyOid) {
		super.setAttribute(ENERGY_OID, energyOid);
	}
	/**
	 * Each Double getter casts the stored object, so a Float or Integer put under the same key
	 * through the superclass throws ClassCastException here. A null result unboxed into double
	 * throws NullPointerException.
	 */
	public final Double getWaveCentral() {
		return (Double) super.getAttribute(WAVE_CENTRAL);
	}
	public final void setWaveCentral(Double waveCentral) {
		super.setAttribute(WAVE_CENTRAL, waveCentral);
	}
	public final Double getWaveMin() {
		return (Double) super.getAttribute(WAVE_MIN);
	}
	public final void setWaveMin(Double waveMin) {
		super.setAttribute(WAVE_MIN, waveMin);
	}
	public final Double getWaveMax() {
		return (Double) super.getAttribute(WAVE_MAX);
	}
	public final void setWaveMax(Double waveMax) {
		super.setAttribute(WAVE_MAX, waveMax);
	}
	public final Double getWaveBandwith() {
		return (Double) super.getAttribute(WAVE_BANDWITH);
	}
	public final void setWaveBandwith(Double waveBandwith) {
		super.setAttribute(WAVE_BANDWITH, waveBandwith);
	}
	public final Double getWaveScale() {
		return (Double) super.getAttribute(WAVE_SCALE);
	}
	public final void setWaveScale(Double waveScale) {
		super.setAttribute(WAVE_SCALE, waveScale);
	}
	public final Double getWaveRespower() {
		return (Double) super.getAttribute(WAVE_RESPOWER);
	}
	public final void setWaveRespower(Double waveRespower) {
		super.setAttribute(WAVE_RESPOWER, waveRespower);
	}
	public final Double getWaveRespowerLambda() {
		return (Double) super.getAttribute(WAVE_RESPOWER_LAMBDA);
	}
	public final void setWaveRespowerLambda(Double waveRespowerLambda) {
		super.setAttribute(WAVE_RESPOWER_LAMBDA, waveRespowerLambda);
	}
	public final Double getSpectralResolution() {
		return (Double) super.getAttribute(SPECTRAL_RESOLUTION);
	}
	public final void setSpectralResolution(Double spectralResolution) {
		super.setAttribute(SPECTRAL_RESOLUTION, spectralResolution);
	}

	/**
	 * Hashes all nine stored fields, the same nine that equals compares.
	 */
	@Override
	public int hashCode() {
		// Starts at 1 and folds in each field as result = 31*result + h, with h = 0 for null. With
		// all nine fields null the result is 31 to the ninth power, wrapped silently by int
		// overflow. The field order changes the value but not consistency, as long as equals
		// checks the same set.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getEnergyOid() == null) ? 0 : getEnergyOid().hashCode());
		result = prime * result + ((getSpectralResolution() == null) ? 0 : getSpectralResolution().hashCode());
		result = prime * result + ((getWaveBandwith() == null) ? 0 : getWaveBandwith().hashCode());
		result = prime * result + ((getWaveCentral() == null) ? 0 : getWaveCentral().hashCode());
		result = prime * result + ((getWaveMax() == null) ? 0 : getWaveMax().hashCode());
		result = prime * result + ((getWaveMin() == null) ? 0 : getWaveMin().hashCode());
		result = prime * result + ((getWaveRespower() == null) ? 0 : getWaveRespower().hashCode());
		result = prime * result + ((getWaveRespowerLambda() == null) ? 0 : getWaveRespowerLambda().hashCode());
		result = prime * result + ((getWaveScale() == null) ? 0 : getWaveScale().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Returns as soon as one property differs; the later properties are not read.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so a subclass instance never equals an EnergyTO.
		if (getClass() != obj.getClass()) {
			return false;
		}
		EnergyTO other = (EnergyTO) obj;
		// Each block follows the same null-safe rule: both null is a match, one null is a
		// mismatch, otherwise the values are compared with equals. For Double, equals treats two
		// NaN values as equal and 0.0 and -0.0 as different, unlike ==.
		if (getEnergyOid() == null) {
			if (other.getEnergyOid() != null) {
				return false;
			}
		} else if (!getEnergyOid().equals(other.getEnergyOid())) {
			return false;
		}
		if (getSpectralResolution() == null) {
			if (other.getSpectralResolution() != null) {
				return false;
			}
		} else if (!getSpectralResolution().equals(other.getSpectralResolution())) {
			return false;
		}
		if (getWaveBandwith() == null) {
			if (other.getWaveBandwith() != null) {
				return false;
			}
		} else if (!getWaveBandwith().equals(other.getWaveBandwith())) {
			return false;
		}
		if (getWaveCentral() == null) {
			if (other.getWaveCentral() != null) {
				return false;
			}
		} else if (!getWaveCentral().equals(other.getWaveCentral())) {
			return false;
		}
		if (getWaveMax() == null) {
			if (other.getWaveMax() != null) {
				return false;
			}
		} else if (!getWaveMax().equals(other.getWaveMax())) {
			return false;
		}
		if (getWaveMin() == null) {
			if (other.getWaveMin() != null) {
				return false;
			}
		} else if (!getWaveMin().equals(other.getWaveMin())) {
			return false;
		}
		if (getWaveRespower() == null) {
			if (other.getWaveRespower() != null) {
				return false;
			}
		} else if (!getWaveRespower().equals(other.getWaveRespower())) {
			return false;
		}
		if (getWaveRespowerLambda() == null) {
			if (other.getWaveRespowerLambda() != null) {
				return false;
			}
		} else if (!getWaveRespowerLambda().equals(other.getWaveRespowerLambda())) {
			return false;
		}
		if (getWaveScale() == null) {
			if (other.getWaveScale() != null) {
				return false;
			}
		} else if (!getWaveScale().equals(other.getWaveScale())) {
			return false;
		}
		return true;
	}



}
