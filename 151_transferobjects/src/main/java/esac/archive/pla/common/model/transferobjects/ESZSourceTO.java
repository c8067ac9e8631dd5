/*
 * Holds the per-source values of an ESZ catalogue row as attributes keyed by Attribute objects
 * from the ESZ source entity of the shared PLAModel instance. Each getter reads the inherited
 * attribute store by key and casts the result, and each setter writes under the same key. The
 * value types are mixed: the identifier is a String, the four _X coordinates are Double, and the
 * rest are Float.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EESZSource;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class ESZSourceTO extends SourceTO implements Serializable {
	
	private static final long serialVersionUID = -7859827974127651556L;
	
	/**
	 * Must precede the key fields: they are initialized in textual order and each one reads from
	 * this reference.
	 */
	private EESZSource eszSource = PLAModel.getInstance().ESZ_SOURCE;
	
	private final Attribute SNR = eszSource.SNR;
	/**
	 * This key is read as a String. It is separate from any identifier that SourceTO may carry,
	 * and it is not used for equality here.
	 */
	private final Attribute ID = eszSource.ID;
	private final Attribute REDSHIFT = eszSource.REDSHIFT;
	private final Attribute GLON_X = eszSource.GLON_X;
	private final Attribute GLAT_X = eszSource.GLAT_X;
	private final Attribute RA_X = eszSource.RA_X;
	private final Attribute DEC_X = eszSource.DEC_X;
	private final Attribute THETA_X = eszSource.THETA_X;
	private final Attribute Y_PSX = eszSource.Y_PSX;
	private final Attribute Y_PSX_ERR = eszSource.Y_PSX_ERR;
	private final Attribute THETA = eszSource.THETA;
	private final Attribute THETA_ERR = eszSource.THETA_ERR;
	private final Attribute Y = eszSource.Y;
	private final Attribute Y_ERR = eszSource.Y_ERR;
	
	public Float getSnr() {
		// Returns null when no SNR is stored, and throws ClassCastException if the stored value is
		// not a Float.
		return (Float) this.getAttribute(SNR);
	}
	
	public void setSnr(Float snr) {
		this.setAttribute(SNR, snr);
	}
	
	public String getId() {
		return (String) this.getAttribute(ID);
	}
	
	public void setId(String id) {
		this.setAttribute(ID, id);
	}
	
	public Float getRedshift() {
		return (Float) this.getAttribute(REDSHIFT);
	}
	
	public void setRedshift(Float redshift) {
		this.setAttribute(REDSHIFT, redshift);
	}
	
	/**
	 * The _X coordinates are cast to Double, not Float. Storing a Float under one of these keys by
	 * another path would make this cast fail.
	 */
	public Double getGlonX() {
		return (Double) this.getAttribute(GLON_X);
	}
	
	public void setGlonX(Double glonX) {
		this.setAttribute(GLON_X, glonX);
	}
	
	public Double getGlatX() {
		return (Double) this.getAttribute(GLAT_X);
	}
	
	public void setGlatX(Double glatX) {
		this.setAttribute(GLAT_X, glatX);
	}
	
	public Double getRaX() {
		return (Double) this.getAttribute(RA_X);
	}
	
	public void setRaX(Double raX) {
		this.setAttribute(RA_X, raX);
	}
	
	public Double getDecX() {
		return (Double) this.getAttribute(DEC_X);
	}
	
	public void setDecX(Double decX) {
		this.setAttribute(DEC_X, decX);
	}
	
	public Float getThetaX() {
		return (Float) this.getAttribute(THETA_X);
	}
	
	public void setThetaX(Float thetaX) {
		this.setAttribute(THETA_X, thetaX);
	}
	
	/**
	 * Y_PSX and Y are distinct keys, each with its own error key, so writing one pair never
	 * touches the other.
	 */
	public Float getYPsx() {
		return (Float) this.getAttribute(Y_PSX);
	}
	
	public void setYPsx(Float yPsx) {
		this.setAttribute(Y_PSX, yPsx);
	}
	
	public Float getYPsxErr() {
		return (Float) this.getAttribute(Y_PSX_ERR);
	}
	
	public void setYPsxErr(Float yPsxErr) {
		this.setAttribute(Y_PSX_ERR, yPsxErr);
	}
	
	public Float getTheta() {
		return (Float) this.getAttribute(THETA);
	}
	
	public void setTheta(Float theta) {
		this.setAttribute(THETA, theta);
	}
	
	public Float getThetaErr() {
		return (Float) this.getAttribute(THETA_ERR);
	}
	
	public void setThetaErr(Float thetaErr) {
		this.setAttribute(THETA_ERR, thetaErr);
	}
	
	public Float getY() {
		return (Float) this.getAttribute(Y);
	}
	
	public void setY(Float y) {
		this.setAttribute(Y, y);
	}
	
	public Float getYErr() {
		return (Float) this.getAttribute(Y_ERR);
	}
	
	public void setYErr(Float yErr) {
		// As with the other setters, the value is passed on unchecked; null is accepted by the
		// signature.
		this.setAttribute(Y_ERR, yErr);
	}
}
