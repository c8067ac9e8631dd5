/*
 * Extends the source record from SourceTO with per-source measurements, each a Float kept in the
 * inherited attribute store under a key from the model's ECC_SOURCE entry. Most values come in
 * pairs of a value and its _ERR counterpart: APFLUX at 353, 545, 857 and 3000, then temperature,
 * beta and S857, then a core group of temperature, beta and major and minor axis FWHM. Every
 * accessor gets or sets exactly one key, so the contract is that the values stored under these
 * keys are Float or null.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EECCSource;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class ECCSourceTO extends SourceTO implements Serializable {

	private static final long serialVersionUID = 1488512291358851324L;

	/**
	 * Read per instance at construction; the final keys that follow depend on it, and the keys
	 * SourceTO declares are set up before these because superclass field initializers run before
	 * subclass ones.
	 */
	private EECCSource eccSource = PLAModel.getInstance().ECC_SOURCE;
	/**
	 * SNR and BESTNORM are the only keys here with no _ERR partner.
	 */
	private final Attribute SNR = eccSource.SNR;
	private final Attribute APFLUX353 = eccSource.APFLUX353;
	private final Attribute APFLUX353_ERR = eccSource.APFLUX353_ERR;
	private final Attribute APFLUX545 = eccSource.APFLUX545;
	private final Attribute APFLUX545_ERR = eccSource.APFLUX545_ERR;
	private final Attribute APFLUX857 = eccSource.APFLUX857;
	private final Attribute APFLUX857_ERR = eccSource.APFLUX857_ERR;
	private final Attribute APFLUX3000 = eccSource.APFLUX3000;
	private final Attribute APFLUX3000_ERR = eccSource.APFLUX3000_ERR;
	private final Attribute TEMPERATURE = eccSource.TEMPERATURE;
	private final Attribute BETA = eccSource.BETA;
	private final Attribute S857 = eccSource.S857;
	private final Attribute TEMPERATURE_ERR = eccSource.TEMPERATURE_ERR;
	private final Attribute BETA_ERR = eccSource.BETA_ERR;
	private final Attribute S857_ERR = eccSource.S857_ERR;
	private final Attribute BESTNORM = eccSource.BESTNORM;
	private final Attribute TEMPERATURE_CORE = eccSource.TEMPERATURE_CORE;
	private final Attribute BETA_CORE = eccSource.BETA_CORE;
	private final Attribute MAJ_AXIS_FWHM_CORE = eccSource.MAJ_AXIS_FWHM_CORE;
	private final Attribute MIN_AXIS_FWHM_CORE = eccSource.MIN_AXIS_FWHM_CORE;
	private final Attribute TEMPERATURE_CORE_ERR = eccSource.TEMPERATURE_CORE_ERR;
	private final Attribute BETA_CORE_ERR = eccSource.BETA_CORE_ERR;
	private final Attribute MAJ_AXIS_FWHM_CORE_ERR = eccSource.MAJ_AXIS_FWHM_CORE_ERR;
	private final Attribute MIN_AXIS_FWHM_CORE_ERR = eccSource.MIN_AXIS_FWHM_CORE_ERR;

	public Float getSnr() {
		// Returns the Float stored under SNR; a Double or any other type stored there makes the
		// cast throw ClassCastException, and null comes back as null, so unboxing into float needs
		// a check.
		return (Float) getAttribute(SNR);
	}

	public void setSnr(Float snr) {
		setAttribute(SNR, snr);
	}

	/**
	 * The four APFLUX values and their errors all follow this pattern: the getter casts to Float
	 * and the setter passes the given Float to the matching key unchanged.
	 */
	public Float getApflux353() {
		return (Float) getAttribute(APFLUX353);
	}

	public void setApflux353(Float apflux353) {
		setAttribute(APFLUX353, apflux353);
	}

	public Float getApflux353Err() {
		return (Float) getAttribute(APFLUX353_ERR);
	}

	public void setApflux353Err(Float apflux353Err) {
		setAttribute(APFLUX353_ERR, apflux353Err);
	}

	public Float getApflux545() {
		return (Float) getAttribute(APFLUX545);
	}

	public void setApflux545(Float apflux545) {
		setAttribute(APFLUX545, apflux545);
	}

	public Float getApflux545Err() {
		return (Float) getAttribute(APFLUX545_ERR);
	}

	public void setApflux545Err(Float apflux545Err) {
		setAttribute(APFLUX545_ERR, apflux545Err);
	}

	public Float getApflux857() {
		return (Float) getAttribute(APFLUX857);
	}

	public void setApflux857(Float apflux857) {
		setAttribute(APFLUX857, apflux857);
	}

	public Float getApflux857Err() {
		return (Float) getAttribute(APFLUX857_ERR);
	}

	public void setApflux857Err(Float apflux857Err) {
		setAttribute(APFLUX857_ERR, apflux857Err);
	}

	public Float getApflux3000() {
		return (Float) getAttribute(APFLUX3000);
	}

	public void setApflux3000(Float apflux3000) {
		setAttribute(APFLUX3000, apflux3000);
	}

	public Float getApflux3000Err() {
		return (Float) getAttribute(APFLUX3000_ERR);
	}

	public void setApflux3000Err(Float apflux3000Err) {
		setAttribute(APFLUX3000_ERR, apflux3000Err);
	}

	/**
	 * Temperature, beta and S857 form a second group, with their _ERR accessors placed after all
	 * three values instead of after each one.
	 */
	public Float getTemperature() {
		return (Float) getAttribute(TEMPERATURE);
	}

	public void setTemperature(Float temperature) {
		setAttribute(TEMPERATURE, temperature);
	}

	public Float getBeta() {
		return (Float) getAttribute(BETA);
	}

	public void setBeta(Float beta) {
		setAttribute(BETA, beta);
	}

	public Float getS857() {
		return (Float) getAttribute(S857);
	}

	public void setS857(Float s857) {
		setAttribute(S857, s857);
	}	
	
	public Float getTemperatureErr() {
		return (Float) getAttribute(TEMPERATURE_ERR);
	}

	public void setTemperatureErr(Float temperatureErr) {
		setAttribute(TEMPERATURE_ERR, temperatureErr);
	}

	public Float getBetaErr() {
		return (Float) getAttribute(BETA_ERR);
	}

	public void setBetaErr(Float betaErr) {
		setAttribute(BETA_ERR, betaErr);
	}

	public Float getS857Err() {
		return (Float) getAttribute(S857_ERR);
	}

	public void setS857Err(Float s857Err) {
		setAttribute(S857_ERR, s857Err);
	}	
	
	/**
	 * Stands alone between the two groups, with no error accessor.
	 */
	public Float getBestnorm() {
		return (Float) getAttribute(BESTNORM);
	}

	public void setBestnorm(Float bestnorm) {
		setAttribute(BESTNORM, bestnorm);
	}	
	
	/**
	 * The _CORE accessors use their own keys from ECC_SOURCE, TEMPERATURE_CORE rather than
	 * TEMPERATURE and BETA_CORE rather than BETA.
	 */
	public Float getTemperatureCore() {
		return (Float) getAttribute(TEMPERATURE_CORE);
	}

	public void setTemperatureCore(Float temperatureCore) {
		setAttribute(TEMPERATURE_CORE, temperatureCore);
	}

	public Float getBetaCore() {
		return (Float) getAttribute(BETA_CORE);
	}

	public void setBetaCore(Float betaCore) {
		setAttribute(BETA_CORE, betaCore);
	}
	
	/**
	 * Major and minor axis FWHM appear only in the core group; this class has no non-core axis
	 * pair.
	 */
	public Float getMajAxisFwhmCore() {
		return (Float) getAttribute(MAJ_AXIS_FWHM_CORE);
	}

	public void setMajAxisFwhmCore(Float majAxisFwhmCore) {
		setAttribute(MAJ_AXIS_FWHM_CORE, majAxisFwhmCore);
	}

	public Float getMinAxisFwhmCore() {
		return (Float) getAttribute(MIN_AXIS_FWHM_CORE);
	}

	public void setMinAxisFwhmCore(Float minAxisFwhmCore) {
		setAttribute(MIN_AXIS_FWHM_CORE, minAxisFwhmCore);
	}
	
	public Float getTemperatureCoreErr() {
		return (Float) getAttribute(TEMPERATURE_CORE_ERR);
	}

	public void setTemperatureCoreErr(Float temperatureCoreErr) {
		setAttribute(TEMPERATURE_CORE_ERR, temperatureCoreErr);
	}

	public Float getBetaCoreErr() {
		return (Float) getAttribute(BETA_CORE_ERR);
	}

	public void setBetaCoreErr(Float betaCoreErr) {
		setAttribute(BETA_CORE_ERR, betaCoreErr);
	}
	
	public Float getMajAxisFwhmCoreErr() {
		return (Float) getAttribute(MAJ_AXIS_FWHM_CORE_ERR);
	}

	public void setMajAxisFwhmCoreErr(Float majAxisFwhmCoreErr) {
		setAttribute(MAJ_AXIS_FWHM_CORE_ERR, majAxisFwhmCoreErr);
	}
	
	/**
	 * Last accessor; ECCSourceTO defines no toString of its own, so its string form comes from
	 * SourceTO or that class's ancestors.
	 */
	public Float getMinAxisFwhmCoreErr() {
		return (Float) getAttribute(MIN_AXIS_FWHM_CORE_ERR);
	}

	public void setMinAxisFwhmCoreErr(Float minAxisFwhmCoreErr) {
		setAttribute(MIN_AXIS_FWHM_CORE_ERR, minAxisFwhmCoreErr);
	}

}
