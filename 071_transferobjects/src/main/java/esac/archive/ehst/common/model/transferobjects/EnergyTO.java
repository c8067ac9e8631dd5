/*
 * Holds spectral values for one result row: each getter and setter reads or writes the inherited
 * ResultBeanItem attribute store, keyed by Attribute descriptors from the shared EEnergy entity,
 * and casts the stored object back to Double or String. Unlike the artifact and observation
 * objects, identity here is value based. hashCode and equals cover every stored field, so two
 * separately built objects with the same wavelengths, filter and band name are interchangeable in
 * sets and maps.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EEnergy;
import esac.archive.ehst.common.entitymodel.EHSTModel;

import java.io.Serializable;

public class EnergyTO
		extends
			ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -4171148549421484012L;

	/**
	 * Must stay above the Attribute fields, because initializers run in written order and those
	 * fields dereference it.
	 */
	private EEnergy energy = EHSTModel.getInstance().ENERGY;
	
	/**
	 * These fields hold only keys; the numbers themselves live in the inherited store.
	 */
	private final Attribute WAVE_CENTRAL = this.energy.WAVE_CENTRAL;
	private final Attribute WAVE_MIN = this.energy.WAVE_MIN;
	private final Attribute WAVE_MAX = this.energy.WAVE_MAX;
	private final Attribute WAVE_BANDWIDTH = this.energy.WAVE_BANDWIDTH;
	private final Attribute WAVE_SCALE = this.energy.WAVE_SCALE;
	private final Attribute WAVE_RESPOWER = this.energy.WAVE_RESPOWER;
	private final Attribute WAVE_RESPOWER_LAMBDA = this.energy.WAVE_RESPOWER_LAMBDA;

	private final Attribute SPECTRAL_RESOLUTION = this.energy.SPECTRAL_RESOLUTION;
	private final Attribute FILTER = this.energy.FILTER;

	private final Attribute BAND_NAME = this.energy.BAND_NAME;
	
	public EnergyTO() {
	}

	public final Double getWaveCentral() {
		return (Double) super.getAttribute(WAVE_CENTRAL);
	}

	/**
	 * Every value takes part in hashCode, so calling any setter on an instance already held in a
	 * HashSet or used as a HashMap key leaves it unreachable there.
	 */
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

	public final Double getWaveBandwidth() {
		return (Double) super.getAttribute(WAVE_BANDWIDTH);
	}

	public final void setWaveBandwidth(Double bandwidth) {
		super.setAttribute(WAVE_BANDWIDTH, bandwidth);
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

	public final String getFilter() {
		return (String) super.getAttribute(FILTER);
	}

	public final void setFilter(String filter) {
		super.setAttribute(FILTER, filter);
	}

	public final String getBandName() {
		return (String) super.getAttribute(BAND_NAME);
	}

	public final void setBandName(String bandName) {
		super.setAttribute(BAND_NAME, bandName);
	}
	
	/**
	 * Mixes all ten stored values with the usual 31 multiplier: result = 31 * previous + value
	 * hash, starting from 1.
	 */
	@Override
	public int hashCode() {
		// With only band name set to "a" (hash 97), the first step gives 31 * 1 + 97 = 128, and
		// each of the nine later null steps multiplies by 31. The step order therefore matters:
		// moving the same string from band name to filter gives a different hash. Overflow wraps
		// silently in int arithmetic, which is harmless for a hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getBandName() == null)
				? 0
				: getBandName().hashCode());
		result = prime * result + ((getFilter() == null)
				? 0
				: getFilter().hashCode());
		// Double.hashCode mixes the two halves of the value's bit pattern, so 0.0 hashes to 0
		// while -0.0 does not.
		result = prime * result + ((getSpectralResolution() == null)
				? 0
				: getSpectralResolution().hashCode());
		result = prime * result + ((getWaveBandwidth() == null)
				? 0
				: getWaveBandwidth().hashCode());
		result = prime * result + ((getWaveCentral() == null)
				? 0
				: getWaveCentral().hashCode());
		result = prime * result + ((getWaveMax() == null)
				? 0
				: getWaveMax().hashCode());
		result = prime * result + ((getWaveMin() == null)
				? 0
				: getWaveMin().hashCode());
		result = prime * result + ((getWaveRespower() == null)
				? 0
				: getWaveRespower().hashCode());
		result = prime * result + ((getWaveRespowerLambda() == null)
				? 0
				: getWaveRespowerLambda().hashCode());
		result = prime * result + ((getWaveScale() == null)
				? 0
				: getWaveScale().hashCode());
		return result;
	}

	/**
	 * Checks the same ten stored values as hashCode, keeping the two methods consistent.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match is required, so a subclass instance with identical values never equals
		// an EnergyTO.
		if (getClass() != obj.getClass())
			return false;
		EnergyTO other = (EnergyTO) obj;
		// Each pair of checks treats two nulls as equal and a null against a value as unequal, and
		// falls through to the next field only when they match.
		if (getBandName() == null) {
			if (other.getBandName() != null)
				return false;
		}
		else if (!getBandName().equals(other.getBandName()))
			return false;
		if (getFilter() == null) {
			if (other.getFilter() != null)
				return false;
		}
		else if (!getFilter().equals(other.getFilter()))
			return false;
		// Double.equals compares bit patterns, so two NaN values count as equal while 0.0 and -0.0
		// do not, matching how hashCode treats them.
		if (getSpectralResolution() == null) {
			if (other.getSpectralResolution() != null)
				return false;
		}
		else if (!getSpectralResolution().equals(other.getSpectralResolution()))
			return false;
		if (getWaveBandwidth() == null) {
			if (other.getWaveBandwidth() != null)
				return false;
		}
		else if (!getWaveBandwidth().equals(other.getWaveBandwidth()))
			return false;
		if (getWaveCentral() == null) {
			if (other.getWaveCentral() != null)
				return false;
		}
		else if (!getWaveCentral().equals(other.getWaveCentral()))
			return false;
		if (getWaveMax() == null) {
			if (other.getWaveMax() != null)
				return false;
		}
		else if (!getWaveMax().equals(other.getWaveMax()))
			return false;
		if (getWaveMin() == null) {
			if (other.getWaveMin() != null)
				return false;
		}
		else if (!getWaveMin().equals(other.getWaveMin()))
			return false;
		if (getWaveRespower() == null) {
			if (other.getWaveRespower() != null)
				return false;
		}
		else if (!getWaveRespower().equals(other.getWaveRespower()))
			return false;
		if (getWaveRespowerLambda() == null) {
			if (other.getWaveRespowerLambda() != null)
				return false;
		}
		else if (!getWaveRespowerLambda().equals(other.getWaveRespowerLambda()))
			return false;
		if (getWaveScale() == null) {
			if (other.getWaveScale() != null)
				return false;
		}
		else if (!getWaveScale().equals(other.getWaveScale()))
			return false;
		// Reached only when all ten pairs matched.
		return true;
	}

	
}
