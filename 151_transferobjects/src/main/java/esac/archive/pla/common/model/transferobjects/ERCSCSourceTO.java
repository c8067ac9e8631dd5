/*
 * Holds the per-source values of an ERCSC catalogue row as attributes keyed by Attribute objects
 * from the ERCSC source entity of the shared PLAModel instance. On top of SourceTO it adds typed
 * getter and setter pairs for fluxes, beam and fitted-shape parameters, moments, reliability and
 * quality figures. Every pair uses one cached key: the setter passes its argument to setAttribute,
 * and the getter casts what getAttribute returns. Most values are Float, three are Integer and one
 * is a String. A subclass adds further keys to the same store.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EERCSCSource;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class ERCSCSourceTO extends SourceTO implements Serializable {
	
	private static final long serialVersionUID = -3350330142567424864L;
	
	/**
	 * Declared before the key fields on purpose: they are initialized in textual order and all
	 * dereference this reference, so it must already be set.
	 */
	private EERCSCSource ercscSource = PLAModel.getInstance().ERCSC_SOURCE;
	
	/**
	 * Each final field caches one entity key per instance. A getter and its setter must name the
	 * same field, or a value written by one would be looked up under a different key by the other.
	 */
	private final Attribute FLUX = ercscSource.FLUX;
    private final Attribute FLUX_ERR = ercscSource.FLUX_ERR; 
    private final Attribute CMBSUBTRACT = ercscSource.CMBSUBTRACT; 
    private final Attribute EXTENDED = ercscSource.EXTENDED; 
    private final Attribute DATESOBS = ercscSource.DATESOBS; 
    private final Attribute NUMOBS = ercscSource.NUMOBS; 
    private final Attribute POS_ERR = ercscSource.POS_ERR; 
    private final Attribute BEAM_FWHMMAJ = ercscSource.BEAM_FWHMMAJ; 
    private final Attribute BEAM_FWHMMIN = ercscSource.BEAM_FWHMMIN; 
    private final Attribute BEAM_THETA = ercscSource.BEAM_THETA; 
    private final Attribute ELONGATION = ercscSource.ELONGATION; 
    private final Attribute FLUXDET = ercscSource.FLUXDET; 
    private final Attribute FLUXDET_ERR = ercscSource.FLUXDET_ERR; 
    private final Attribute MX1 = ercscSource.MX1; 
    private final Attribute MY1 = ercscSource.MY1; 
    private final Attribute MX2 = ercscSource.MX2; 
    private final Attribute MXY = ercscSource.MXY; 
    private final Attribute MY2 = ercscSource.MY2; 
    private final Attribute PSFFLUX = ercscSource.PSFFLUX; 
    private final Attribute PSFFLUX_ERR = ercscSource.PSFFLUX_ERR; 
    private final Attribute GAUFLUX = ercscSource.GAUFLUX; 
    private final Attribute GAUFLUX_ERR = ercscSource.GAUFLUX_ERR; 
    private final Attribute GAU_FWHMMAJ = ercscSource.GAU_FWHMMAJ; 
    private final Attribute GAU_FWHMMIN = ercscSource.GAU_FWHMMIN; 
    private final Attribute RELIABILITY = ercscSource.RELIABILITY; 
    private final Attribute RELIABILITY_ERR = ercscSource.RELIABILITY_ERR; 
    private final Attribute MCQA_FLUX_ERR = ercscSource.MCQA_FLUX_ERR; 
    private final Attribute MCQA_FLUX_BIAS = ercscSource.MCQA_FLUX_BIAS; 
    private final Attribute BACKGROUND_RMS = ercscSource.BACKGROUND_RMS; 
    private final Attribute CIRRUS = ercscSource.CIRRUS; 

    public Float getFlux() {
		// The cast succeeds for a Float or for null, so an absent flux comes back as null rather
		// than as zero.
		return (Float) this.getAttribute(FLUX);
	}

	public void setFlux(Float flux) {
		// The Float parameter keeps values written here readable by the Float cast in getFlux.
		this.setAttribute(FLUX, flux);
	}
	
	public Float getFluxErr() {
		return (Float) this.getAttribute(FLUX_ERR);
	}

	public void setFluxErr(Float fluxErr) {
		this.setAttribute(FLUX_ERR, fluxErr);
	}	

	public Integer getCmbsubtract() {
		// CMBSUBTRACT, EXTENDED and NUMOBS are read as Integer rather than Float. A Float stored
		// under one of these keys by any other path would make this cast throw ClassCastException.
		return (Integer) this.getAttribute(CMBSUBTRACT);
	}

	public void setCmbsubtract(Integer cmbsubtract) {
		this.setAttribute(CMBSUBTRACT, cmbsubtract);
	}		

	public Integer getExtended() {
		return (Integer) this.getAttribute(EXTENDED);
	}

	public void setExtended(Integer extended) {
		this.setAttribute(EXTENDED, extended);
	}
	public String getDatesobs() {
		// DATESOBS is the only key in this class read as a String; the text is returned as stored,
		// with no parsing or date conversion here.
		return (String) this.getAttribute(DATESOBS);
	}

	public void setDatesobs(String datesobs) {
		this.setAttribute(DATESOBS, datesobs);
	}	

	public Integer getNumobs() {
		return (Integer) this.getAttribute(NUMOBS);
	}

	public void setNumobs(Integer numobs) {
		this.setAttribute(NUMOBS, numobs);
	}	

	public Float getPosErr() {
		// The position error is its own key, independent of the position values held by SourceTO.
		return (Float) this.getAttribute(POS_ERR);
	}

	public void setPosErr(Float posErr) {
		this.setAttribute(POS_ERR, posErr);
	}	

	public Float getBeamFwhmmaj() {
		// The major and minor beam widths and the angle read by getBeamTheta are three separate
		// keys; this class does not check them against one another.
		return (Float) this.getAttribute(BEAM_FWHMMAJ);
	}

	public void setBeamFwhmmaj(Float beamFwhmmaj) {
		this.setAttribute(BEAM_FWHMMAJ, beamFwhmmaj);
	}		

	public Float getBeamFwhmmin() {
		return (Float) this.getAttribute(BEAM_FWHMMIN);
	}

	public void setBeamFwhmmin(Float beamFwhmmin) {
		this.setAttribute(BEAM_FWHMMIN, beamFwhmmin);
	}		
	
	public Float getBeamTheta() {
		return (Float) this.getAttribute(BEAM_THETA);
	}

	public void setBeamTheta(Float beamTheta) {
		this.setAttribute(BEAM_THETA, beamTheta);
	}	
	
    public Float getElongation() {
		return (Float) this.getAttribute(ELONGATION);
	}

	public void setElongation(Float elongation) {
		this.setAttribute(ELONGATION, elongation);
	}	
	
    public Float getFluxdet() {
		return (Float) this.getAttribute(FLUXDET);
	}

	public void setFluxdet(Float fluxdet) {
		this.setAttribute(FLUXDET, fluxdet);
	}	

    public Float getFluxdetErr() {
		return (Float) this.getAttribute(FLUXDET_ERR);
	}

	public void setFluxdetErr(Float fluxdetErr) {
		this.setAttribute(FLUXDET_ERR, fluxdetErr);
	}	


    public Float getMx1() {
		// MX1, MY1, MX2, MXY and MY2 are each held under their own key, and no relation between
		// them is computed or enforced in this class.
		return (Float) this.getAttribute(MX1);
	}

	public void setMx1(Float mx1) {
		this.setAttribute(MX1, mx1);
	}	
	
    public Float getMy1() {
		return (Float) this.getAttribute(MY1);
	}

	public void setMy1(Float my1) {
		this.setAttribute(MY1, my1);
	}		

    public Float getMx2() {
		return (Float) this.getAttribute(MX2);
	}

	public void setMx2(Float mx2) {
		this.setAttribute(MX2, mx2);
	}		
	
    public Float getMxy() {
		return (Float) this.getAttribute(MXY);
	}

	public void setMxy(Float mxy) {
		this.setAttribute(MXY, mxy);
	}		

    public Float getMy2() {
		return (Float) this.getAttribute(MY2);
	}

	public void setMy2(Float my2) {
		this.setAttribute(MY2, my2);
	}		
	
    public Float getPsfflux() {
		return (Float) this.getAttribute(PSFFLUX);
	}

	public void setPsfflux(Float psfflux) {
		this.setAttribute(PSFFLUX, psfflux);
	}		

    public Float getPsffluxErr() {
		return (Float) this.getAttribute(PSFFLUX_ERR);
	}

	public void setPsffluxErr(Float psffluxErr) {
		this.setAttribute(PSFFLUX_ERR, psffluxErr);
	}		

    public Float getGauflux() {
		return (Float) this.getAttribute(GAUFLUX);
	}

	public void setGauflux(Float gauflux) {
		this.setAttribute(GAUFLUX, gauflux);
	}		

    public Float getGaufluxErr() {
		return (Float) this.getAttribute(GAUFLUX_ERR);
	}

	public void setGaufluxErr(Float gaufluxErr) {
		this.setAttribute(GAUFLUX_ERR, gaufluxErr);
	}		

    public Float getGauFwhmmaj() {
		// The Gaussian-fit widths are kept apart from the beam widths, each under its own key.
		return (Float) this.getAttribute(GAU_FWHMMAJ);
	}

	public void setGauFwhmmaj(Float gauFwhmmaj) {
		this.setAttribute(GAU_FWHMMAJ, gauFwhmmaj);
	}		

    public Float getGauFwhmmin() {
		return (Float) this.getAttribute(GAU_FWHMMIN);
	}

	public void setGauFwhmmin(Float gauFwhmmin) {
		this.setAttribute(GAU_FWHMMIN, gauFwhmmin);
	}		

    public Float getReliability() {
		// The value and its error use separate keys and separate accessors; this class does not
		// check one against the other.
		return (Float) this.getAttribute(RELIABILITY);
	}

	public void setReliability(Float reliability) {
		this.setAttribute(RELIABILITY, reliability);
	}		

    public Float getReliabilityErr() {
		return (Float) this.getAttribute(RELIABILITY_ERR);
	}

	public void setReliabilityErr(Float reliabilityErr) {
		this.setAttribute(RELIABILITY_ERR, reliabilityErr);
	}		

    public Float getMcqaFluxErr() {
		return (Float) this.getAttribute(MCQA_FLUX_ERR);
	}

	public void setMcqaFluxErr(Float mcqaFluxErr) {
		this.setAttribute(MCQA_FLUX_ERR, mcqaFluxErr);
	}		

    public Float getMcqaFluxBias() {
		return (Float) this.getAttribute(MCQA_FLUX_BIAS);
	}

	public void setMcqaFluxBias(Float mcqaFluxBias) {
		this.setAttribute(MCQA_FLUX_BIAS, mcqaFluxBias);
	}		

    public Float getBackgroundRms() {
		return (Float) this.getAttribute(BACKGROUND_RMS);
	}

	public void setBackgroundRms(Float backgroundRms) {
		this.setAttribute(BACKGROUND_RMS, backgroundRms);
	}		

    public Float getCirrus() {
		// Last of the Float accessors; like the others, it returns null when the key holds
		// nothing.
		return (Float) this.getAttribute(CIRRUS);
	}

	public void setCirrus(Float cirrus) {
		// Like every setter here, it returns nothing and does no range check. Whatever Float is
		// passed, null included, goes to setAttribute unchanged.
		this.setAttribute(CIRRUS, cirrus);
	}	
}
