/*
 * Gives one pre-legacy SZ source record typed accessors over the attribute map it inherits from
 * SourceTO. Its Attribute fields are keys taken from the model singleton's PRE_LEGACY_SZ_SOURCE
 * entity as each object is built. Each getter and setter pair reads or writes the map entry under
 * one key. Every accessor here is Float-typed: an empty entry reads as null, and a non-Float value
 * stored under one of these keys by other code throws ClassCastException when its getter runs.
 * toString delegates to PlaModelUtils.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EPreLegacySZSource;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

public class PreLegacySzSourceTO extends SourceTO implements Serializable {

	private static final long serialVersionUID = 8430620809127770833L;

    // get PreLegacySzSource properties map
    private EPreLegacySZSource preLegacySzSource = PLAModel.getInstance().PRE_LEGACY_SZ_SOURCE;
    // properties definitions
    private final Attribute POS_ERR = preLegacySzSource.POS_ERR;
    /**
     * Like POS_ERR above, these initialisers read preLegacySzSource, so that field has to stay
     * declared before all of them; Java sets instance fields in declaration order.
     */
    private final Attribute CY5R500 = preLegacySzSource.CY5R500;
    private final Attribute TS = preLegacySzSource.TS;
    private final Attribute SNR = preLegacySzSource.SNR;
    private final Attribute CY500 = preLegacySzSource.CY500;
    private final Attribute T500 = preLegacySzSource.T500;
    /**
     * The F-suffixed keys are entries distinct from their unsuffixed namesakes above, so CY5R500
     * and CY5R500F, for example, are set and read independently.
     */
    private final Attribute CY5R500F = preLegacySzSource.CY5R500F;
    private final Attribute TSF = preLegacySzSource.TSF;
    private final Attribute CY500F = preLegacySzSource.CY500F;
    private final Attribute T500F = preLegacySzSource.T500F;
    /**
     * Error entries exist only for the four F-suffixed values, not for CY5R500, TS, CY500 or T500.
     * Nothing here keeps a value and its error in step.
     */
    private final Attribute ERR_CY5R500F = preLegacySzSource.ERR_CY5R500F;
    private final Attribute ERR_TSF = preLegacySzSource.ERR_TSF;
    private final Attribute ERR_CY500F = preLegacySzSource.ERR_CY500F;
    private final Attribute ERR_T500F = preLegacySzSource.ERR_T500F;
    /**
     * There are six channels, each with a FLUX5R500 key and an SNR key, named 100, 143, 217, 353,
     * 545 and 857 GHZ; the accessors below follow the same order.
     */
    private final Attribute FLUX5R500_100GHZ = preLegacySzSource.FLUX5R500_100GHZ;
    private final Attribute SNR_100GHZ = preLegacySzSource.SNR_100GHZ;
    private final Attribute FLUX5R500_143GHZ = preLegacySzSource.FLUX5R500_143GHZ;
    private final Attribute SNR_143GHZ = preLegacySzSource.SNR_143GHZ;
    private final Attribute FLUX5R500_217GHZ = preLegacySzSource.FLUX5R500_217GHZ;
    private final Attribute SNR_217GHZ = preLegacySzSource.SNR_217GHZ;
    private final Attribute FLUX5R500_353GHZ = preLegacySzSource.FLUX5R500_353GHZ;
    private final Attribute SNR_353GHZ = preLegacySzSource.SNR_353GHZ;
    private final Attribute FLUX5R500_545GHZ = preLegacySzSource.FLUX5R500_545GHZ;
    private final Attribute SNR_545GHZ = preLegacySzSource.SNR_545GHZ;
    private final Attribute FLUX5R500_857GHZ = preLegacySzSource.FLUX5R500_857GHZ;
    private final Attribute SNR_857GHZ = preLegacySzSource.SNR_857GHZ;
    private final Attribute CHI2 = preLegacySzSource.CHI2;
    
    
	/**
	 * This uses the same key name as PreLegacySourceTO but takes it from this entity, so the two
	 * classes resolve POS_ERR through different model objects.
	 */
	public Float getPosErr() {
		return (Float)getAttribute(POS_ERR);
	}

	public void setPosErr(Float posErr) {
		setAttribute(POS_ERR, posErr);
	}

	/**
	 * The cast of a null entry succeeds, so this getter never throws for an empty value, only for
	 * a value of another type.
	 */
	public Float getCy5r500() {
		return (Float)getAttribute(CY5R500);
	}

	/**
	 * Stores the argument as given, null included; no range or consistency check is made against
	 * CY5R500F or any other entry.
	 */
	public void setCy5r500(Float cy5r500) {
		setAttribute(CY5R500, cy5r500);
	}

	public Float getTs() {
		return (Float)getAttribute(TS);
	}

	public void setTs(Float ts) {
		setAttribute(TS, ts);
	}

	public Float getSnr() {
		return (Float)getAttribute(SNR);
	}

	public void setSnr(Float snr) {
		setAttribute(SNR, snr);
	}

	public Float getCy500() {
		return (Float)getAttribute(CY500);
	}

	public void setCy500(Float cy500) {
		setAttribute(CY500, cy500);
	}

	public Float getT500() {
		return (Float)getAttribute(T500);
	}

	public void setT500(Float t500) {
		setAttribute(T500, t500);
	}

	public Float getCy5r500f() {
		return (Float)getAttribute(CY5R500F);
	}

	public void setCy5r500f(Float cy5r500f) {
		setAttribute(CY5R500F, cy5r500f);
	}

	public Float getTsf() {
		return (Float)getAttribute(TSF);
	}

	public void setTsf(Float tsf) {
		setAttribute(TSF, tsf);
	}

	public Float getCy500f() {
		return (Float)getAttribute(CY500F);
	}

	public void setCy500f(Float cy500f) {
		setAttribute(CY500F, cy500f);
	}

	public Float getT500f() {
		return (Float)getAttribute(T500F);
	}

	public void setT500f(Float t500f) {
		setAttribute(T500F, t500f);
	}

	/**
	 * Reads only the error entry, which is not derived from CY5R500F, so it stays null unless
	 * something stores it.
	 */
	public Float getErrCy5r500f() {
		return (Float)getAttribute(ERR_CY5R500F);
	}

	public void setErrCy5r500f(Float errCy5r500f) {
		setAttribute(ERR_CY5R500F, errCy5r500f);
	}

	public Float getErrTsf() {
		return (Float)getAttribute(ERR_TSF);
	}

	public void setErrTsf(Float errTsf) {
		setAttribute(ERR_TSF, errTsf);
	}

	public Float getErrCy500f() {
		return (Float)getAttribute(ERR_CY500F);
	}

	public void setErrCy500f(Float errCy500f) {
		setAttribute(ERR_CY500F, errCy500f);
	}

	public Float getErrT500f() {
		return (Float)getAttribute(ERR_T500F);
	}

	public void setErrT500f(Float errT500f) {
		setAttribute(ERR_T500F, errT500f);
	}

	/**
	 * Accessor names drop the underscore, so the key FLUX5R500_100GHZ is reached through
	 * getFlux5r500100ghz and setFlux5r500100ghz.
	 */
	public Float getFlux5r500100ghz() {
		return (Float)getAttribute(FLUX5R500_100GHZ);
	}

	public void setFlux5r500100ghz(Float flux5r500100ghz) {
		setAttribute(FLUX5R500_100GHZ, flux5r500100ghz);
	}

	/**
	 * A channel's SNR is its own entry and is not computed from that channel's flux.
	 */
	public Float getSnr100ghz() {
		return (Float)getAttribute(SNR_100GHZ);
	}

	public void setSnr100ghz(Float snr100ghz) {
		setAttribute(SNR_100GHZ, snr100ghz);
	}

	public Float getFlux5r500143ghz() {
		return (Float)getAttribute(FLUX5R500_143GHZ);
	}

	public void setFlux5r500143ghz(Float flux5r500143ghz) {
		setAttribute(FLUX5R500_143GHZ, flux5r500143ghz);
	}

	public Float getSnr143ghz() {
		return (Float)getAttribute(SNR_143GHZ);
	}

	public void setSnr143ghz(Float snr143ghz) {
		setAttribute(SNR_143GHZ, snr143ghz);
	}

	public Float getFlux5r500217ghz() {
		return (Float)getAttribute(FLUX5R500_217GHZ);
	}

	public void setFlux5r500217ghz(Float flux5r500217ghz) {
		setAttribute(FLUX5R500_217GHZ, flux5r500217ghz);
	}

	public Float getSnr217ghz() {
		return (Float)getAttribute(SNR_217GHZ);
	}

	public void setSnr217ghz(Float snr217ghz) {
		setAttribute(SNR_217GHZ, snr217ghz);
	}

	public Float getFlux5r500353ghz() {
		return (Float)getAttribute(FLUX5R500_353GHZ);
	}

	public void setFlux5r500353ghz(Float flux5r500353ghz) {
		setAttribute(FLUX5R500_353GHZ, flux5r500353ghz);
	}

	public Float getSnr353ghz() {
		return (Float)getAttribute(SNR_353GHZ);
	}

	public void setSnr353ghz(Float snr353ghz) {
		setAttribute(SNR_353GHZ, snr353ghz);
	}

	public Float getFlux5r500545ghz() {
		return (Float)getAttribute(FLUX5R500_545GHZ);
	}

	public void setFlux5r500545ghz(Float flux5r500545ghz) {
		setAttribute(FLUX5R500_545GHZ, flux5r500545ghz);
	}

	public Float getSnr545ghz() {
		return (Float)getAttribute(SNR_545GHZ);
	}

	public void setSnr545ghz(Float snr545ghz) {
		setAttribute(SNR_545GHZ, snr545ghz);
	}

	public Float getFlux5r500857ghz() {
		return (Float)getAttribute(FLUX5R500_857GHZ);
	}

	public void setFlux5r500857ghz(Float flux5r500857ghz) {
		setAttribute(FLUX5R500_857GHZ, flux5r500857ghz);
	}

	public Float getSnr857ghz() {
		return (Float)getAttribute(SNR_857GHZ);
	}

	public void setSnr857ghz(Float snr857ghz) {
		setAttribute(SNR_857GHZ, snr857ghz);
	}

	public Float getChi2() {
		return (Float)getAttribute(CHI2);
	}

	public void setChi2(Float chi2) {
		setAttribute(CHI2, chi2);
	}

	/**
	 * The text output comes entirely from PlaModelUtils; this class adds nothing of its own to it.
	 */
	public String toString() {
        return PlaModelUtils.doSerializeEntity(this);
    }
}
