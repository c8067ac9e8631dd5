/*
 * Carries one row of the legacy source entity: flux values with their errors, plus Integer- and
 * Long-valued fields. Each value is stored under an Attribute key from the PLAModel singleton.
 * Accessors read and write those keys through the getAttribute/setAttribute that SourceTO
 * provides. LegacyHighFreqSourceTO extends this class and adds further keys to the same object.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.ELegacySource;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class LegacySourceTO extends SourceTO implements Serializable {
   private static final long serialVersionUID = -3350330142567424864L;

   /**
    * Declared ahead of the Attribute fields because their initializers read it, and instance
    * fields are set in textual order.
    */
   private ELegacySource legacySource = PLAModel.getInstance().LEGACY_SOURCE;
   
   /**
    * Five value/error pairs follow: FLUX, AFLUX, FLUXDET, PSFFLUX and GAUFLUX, each with an _ERR
    * key.
    */
   private final Attribute FLUX = legacySource.FLUX;
   private final Attribute FLUX_ERR = legacySource.FLUX_ERR;
   private final Attribute AFLUX = legacySource.AFLUX;
   private final Attribute AFLUX_ERR = legacySource.AFLUX_ERR;
   private final Attribute FLUXDET = legacySource.FLUXDET;
   private final Attribute FLUXDET_ERR = legacySource.FLUXDET_ERR;
   private final Attribute PSFFLUX = legacySource.PSFFLUX;
   private final Attribute PSFFLUX_ERR = legacySource.PSFFLUX_ERR;
   private final Attribute GAUFLUX = legacySource.GAUFLUX;
   private final Attribute GAUFLUX_ERR = legacySource.GAUFLUX_ERR;
   /**
    * Unlike the surrounding Float keys, EXTENDED is read as Integer, and CIRRUS_N and METHOD_N are
    * read as Long. Each getter's cast must match the type actually stored.
    */
   private final Attribute EXTENDED = legacySource.EXTENDED;
   private final Attribute CIRRUS_N = legacySource.CIRRUS_N;
   private final Attribute METHOD_N = legacySource.METHOD_N;
   private final Attribute POS_ERR = legacySource.POS_ERR;
   private final Attribute RELIABILITY = legacySource.RELIABILITY;
   private final Attribute RELIABILITY_ERR = legacySource.RELIABILITY_ERR;
   private final Attribute BACKGROUND_RMS = legacySource.BACKGROUND_RMS;

   public LegacySourceTO() {
   }
   
   /**
    * Getter casts are not checked at compile time. A value of the wrong type under a key surfaces
    * as ClassCastException in the getter, not when the value was set.
    */
   public Float getFlux() {
      return (Float) this.getAttribute(FLUX);
   }

   public void setFlux(Float flux) {
      this.setAttribute(FLUX, flux);
   }

   public Float getFluxErr() {
      return (Float) this.getAttribute(FLUX_ERR);
   }

   public void setFluxErr(Float fluxErr) {
      this.setAttribute(FLUX_ERR, fluxErr);
   }

   public Float getAflux() {
      return (Float) this.getAttribute(AFLUX);
   }

   public void setAflux(Float aflux) {
      this.setAttribute(AFLUX, aflux);
   }

   public Float getAfluxErr() {
      return (Float) this.getAttribute(AFLUX_ERR);
   }

   public void setAfluxErr(Float afluxErr) {
      this.setAttribute(AFLUX_ERR, afluxErr);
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

   /**
    * Casts to Integer, not Long. A Long stored under EXTENDED fails this cast even when its value
    * fits in an int.
    */
   public Integer getExtended() {
      return (Integer) this.getAttribute(EXTENDED);
   }

   public void setExtended(Integer extended) {
      this.setAttribute(EXTENDED, extended);
   }

   /**
    * Casts to Long. An Integer stored here, for example by calling setAttribute directly with the
    * literal 3, throws instead of widening.
    */
   public Long getCirrusN() {
      return (Long) this.getAttribute(CIRRUS_N);
   }

   public void setCirrusN(Long cirrusN) {
      this.setAttribute(CIRRUS_N, cirrusN);
   }

   public Long getMethodN() {
      return (Long) this.getAttribute(METHOD_N);
   }

   public void setMethodN(Long methodN) {
      this.setAttribute(METHOD_N, methodN);
   }
       
   /**
    * LegacyHighFreqSourceTO also reaches this pair, because it inherits it rather than declaring
    * its own position error.
    */
   public Float getPosErr() {
      return (Float) this.getAttribute(POS_ERR);
   }

   public void setPosErr(Float posErr) {
      this.setAttribute(POS_ERR, posErr);
   }

   /**
    * Reliability and its error are separate keys, and nothing here ties the two together.
    */
   public Float getReliability() {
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

   public Float getBackgroundRms() {
      return (Float) this.getAttribute(BACKGROUND_RMS);
   }

   public void setBackgroundRms(Float backgroundRms) {
      this.setAttribute(BACKGROUND_RMS, backgroundRms);
   }

	
}
