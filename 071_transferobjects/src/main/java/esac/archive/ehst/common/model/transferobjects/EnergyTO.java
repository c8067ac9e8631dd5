package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EEnergy;
import esac.archive.ehst.common.entitymodel.EHSTModel;

import java.io.Serializable;

/**
 * Transfer object for spectral coverage values. Each value is stored in the inherited attribute
 * store under a key taken from the shared model.
 */
public class EnergyTO
		extends
			ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -4171148549421484012L;

	/**
	 * Keys come from the single model instance, so every EnergyTO reads and writes the same
	 * attribute slots.
	 */
	private EEnergy energy = EHSTModel.getInstance().ENERGY;
	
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

	/**
	 * Each getter casts to the type its setter accepts. Storing another type under the same key
	 * makes the read throw ClassCastException.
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
	 * Mixes six of the attribute key fields with the usual 31 multiplier: result = 31 * previous +
	 * field hash, starting from 1. The keys are shared model objects, not the stored wave values,
	 * so every instance gets the same hash. FILTER, BAND_NAME, WAVE_CENTRAL and
	 * SPECTRAL_RESOLUTION are left out.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((WAVE_BANDWIDTH == null)
				? 0
				: WAVE_BANDWIDTH.hashCode());
		result = prime * result + ((WAVE_MAX == null)
				? 0
				: WAVE_MAX.hashCode());
		result = prime * result + ((WAVE_MIN == null)
				? 0
				: WAVE_MIN.hashCode());
		result = prime * result + ((WAVE_RESPOWER == null)
				? 0
				: WAVE_RESPOWER.hashCode());
		result = prime * result + ((WAVE_RESPOWER_LAMBDA == null)
				? 0
				: WAVE_RESPOWER_LAMBDA.hashCode());
		result = prime * result + ((WAVE_SCALE == null)
				? 0
				: WAVE_SCALE.hashCode());
		return result;
	}

	/**
	 * Checks the same six key fields as hashCode, keeping the two methods consistent. Because the
	 * keys are shared, two EnergyTO objects with different stored wave values still compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, not just assignability.
		if (getClass() != obj.getClass())
			return false;
		EnergyTO other = (EnergyTO) obj;
		if (WAVE_BANDWIDTH == null) {
			if (other.WAVE_BANDWIDTH != null)
				return false;
		}
		else if (!WAVE_BANDWIDTH.equals(other.WAVE_BANDWIDTH))
			return false;
		if (WAVE_MAX == null) {
			if (other.WAVE_MAX != null)
				return false;
		}
		else if (!WAVE_MAX.equals(other.WAVE_MAX))
			return false;
		if (WAVE_MIN == null) {
			if (other.WAVE_MIN != null)
				return false;
		}
		else if (!WAVE_MIN.equals(other.WAVE_MIN))
			return false;
		if (WAVE_RESPOWER == null) {
			if (other.WAVE_RESPOWER != null)
				return false;
		}
		else if (!WAVE_RESPOWER.equals(other.WAVE_RESPOWER))
			return false;
		if (WAVE_RESPOWER_LAMBDA == null) {
			if (other.WAVE_RESPOWER_LAMBDA != null)
				return false;
		}
		else if (!WAVE_RESPOWER_LAMBDA.equals(other.WAVE_RESPOWER_LAMBDA))
			return false;
		if (WAVE_SCALE == null) {
			if (other.WAVE_SCALE != null)
				return false;
		}
		else if (!WAVE_SCALE.equals(other.WAVE_SCALE))
			return false;
		return true;
	}

	
}
