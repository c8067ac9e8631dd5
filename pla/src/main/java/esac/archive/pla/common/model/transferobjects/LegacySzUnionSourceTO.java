/*
 * Extends SourceTO with the columns of the LEGACY_SZ_UNION_SOURCE entity: position error, signal
 * to noise, pipeline and detection identifiers, flags, an external identifier and redshift. Each
 * getter casts the value stored under its attribute to the type in its signature, and each setter
 * stores under that attribute. Values put under those attributes elsewhere must therefore have
 * those types, or the getters throw ClassCastException.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.ELegacySZUnionSource;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

/**
 * Source of the legacy SZ union catalogue.
 */
public class LegacySzUnionSourceTO extends SourceTO implements Serializable {

	private static final long serialVersionUID = 177593781789872638L;

	/**
	 * Declared first because the ten attribute fields below read from it during initialisation;
	 * placed after them, it would still be null when they run.
	 */
	private ELegacySZUnionSource entity = PLAModel.getInstance().LEGACY_SZ_UNION_SOURCE;

	private final Attribute POS_ERR = entity.POS_ERR;
	private final Attribute SNR = entity.SNR;
	private final Attribute PIPELINE = entity.PIPELINE;
	private final Attribute PIPE_DET = entity.PIPE_DET;
	private final Attribute PCCS = entity.PCCS;
	private final Attribute VALIDATION = entity.VALIDATION;
	private final Attribute ID_EXT = entity.ID_EXT;
	private final Attribute REDSHIFT = entity.REDSHIFT;
	private final Attribute COSMO = entity.COSMO;
	private final Attribute HAS_COMMENT = entity.HAS_COMMENT;

	public Float getPosErr() {
		return (Float) getAttribute(POS_ERR);
	}

	public void setPosErr(Float value) {
		setAttribute(POS_ERR, value);
	}

	public Float getSnr() {
		return (Float) getAttribute(SNR);
	}

	public void setSnr(Float value) {
		setAttribute(SNR, value);
	}

	/**
	 * PIPELINE, PIPE_DET and VALIDATION are read as Long, not Integer.
	 */
	public Long getPipeline() {
		return (Long) getAttribute(PIPELINE);
	}

	public void setPipeline(Long value) {
		setAttribute(PIPELINE, value);
	}

	public Long getPipeDet() {
		return (Long) getAttribute(PIPE_DET);
	}

	public void setPipeDet(Long value) {
		setAttribute(PIPE_DET, value);
	}

	/**
	 * PCCS, COSMO and HAS_COMMENT are returned as Boolean objects, so a caller that unboxes one
	 * needs a non-null value.
	 */
	public Boolean getPccs() {
		return (Boolean) getAttribute(PCCS);
	}

	public void setPccs(Boolean value) {
		setAttribute(PCCS, value);
	}

	public Long getValidation() {
		return (Long) getAttribute(VALIDATION);
	}

	public void setValidation(Long value) {
		setAttribute(VALIDATION, value);
	}

	public String getIdExt() {
		return (String) getAttribute(ID_EXT);
	}

	public void setIdExt(String value) {
		setAttribute(ID_EXT, value);
	}

	public Float getRedshift() {
		return (Float) getAttribute(REDSHIFT);
	}

	public void setRedshift(Float value) {
		setAttribute(REDSHIFT, value);
	}

	public Boolean getCosmo() {
		return (Boolean) getAttribute(COSMO);
	}

	public void setCosmo(Boolean value) {
		setAttribute(COSMO, value);
	}

	public Boolean getHasComment() {
		return (Boolean) getAttribute(HAS_COMMENT);
	}

	public void setHasComment(Boolean value) {
		setAttribute(HAS_COMMENT, value);
	}

	/**
	 * The text form comes from PlaModelUtils.doSerializeEntity, the same helper the other transfer
	 * objects here use.
	 */
	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
