/*
 * Carries one row of the SZ legacy source entity as a set of Float values keyed by Attribute
 * objects. It extends SourceTO directly rather than LegacySourceTO, so it shares none of the
 * legacy flux fields and declares its own POS_ERR from the SZ entity. Each accessor pair reads or
 * writes one key through the inherited getAttribute/setAttribute. No setter checks its argument or
 * touches another key, so the object holds whatever mix of values its caller sets.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.ELegacySZSource;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class LegacySZSourceTO extends SourceTO implements Serializable {
   private static final long serialVersionUID = 8430620809127770833L;

   /**
    * Resolved from the PLAModel singleton once per instance. The Attribute fields below read their
    * keys from it during construction, which is why it is declared first.
    */
   private ELegacySZSource legacySzSource = PLAModel.getInstance().LEGACY_SZ_SOURCE;
   
   
   /**
    * This key is taken from the SZ entity, not from the legacy source entity that LegacySourceTO
    * uses.
    */
   private final Attribute POS_ERR = legacySzSource.POS_ERR;
   /**
    * CY5R500, TS, SNR, CY500 and T500 form one group. The same names with an F suffix form a
    * second group, and only that second group has ERR_ keys, declared just after it.
    */
   private final Attribute CY5R500 = legacySzSource.CY5R500;
   private final Attribute TS = legacySzSource.TS;
   private final Attribute SNR = legacySzSource.SNR;  
   private final Attribute CY500 = legacySzSource.CY500;
   private final Attribute T500 = legacySzSource.T500;
   private final Attribute CY5R500F = legacySzSource.CY5R500F;
   private final Attribute TSF = legacySzSource.TSF;
   private final Attribute CY500F = legacySzSource.CY500F;
   private final Attribute T500F = legacySzSource.T500F;
   private final Attribute ERR_CY5R500F = legacySzSource.ERR_CY5R500F;
   private final Attribute ERR_TSF = legacySzSource.ERR_TSF;
   private final Attribute ERR_CY500F = legacySzSource.ERR_CY500F;
   private final Attribute ERR_T500F = legacySzSource.ERR_T500F;
   /**
    * Six per-channel pairs follow, each made of a FLUX5R500 key and an SNR key with the same GHZ
    * suffix, running from 100GHZ to 857GHZ.
    */
   private final Attribute FLUX5R500_100GHZ = legacySzSource.FLUX5R500_100GHZ;
   private final Attribute SNR_100GHZ = legacySzSource.SNR_100GHZ;
   private final Attribute FLUX5R500_143GHZ = legacySzSource.FLUX5R500_143GHZ;
   private final Attribute SNR_143GHZ = legacySzSource.SNR_143GHZ;
   private final Attribute FLUX5R500_217GHZ = legacySzSource.FLUX5R500_217GHZ;
   private final Attribute SNR_217GHZ = legacySzSource.SNR_217GHZ;
   private final Attribute FLUX5R500_353GHZ = legacySzSource.FLUX5R500_353GHZ;
   private final Attribute SNR_353GHZ = legacySzSource.SNR_353GHZ;
   private final Attribute FLUX5R500_545GHZ = legacySzSource.FLUX5R500_545GHZ;
   private final Attribute SNR_545GHZ = legacySzSource.SNR_545GHZ;
   private final Attribute FLUX5R500_857GHZ = legacySzSource.FLUX5R500_857GHZ;
   private final Attribute SNR_857GHZ = legacySzSource.SNR_857GHZ;
   /**
    * The last key; it has no error key and no per-channel counterpart.
    */
   private final Attribute CHI2 = legacySzSource.CHI2;
    
   /**
    * Does nothing itself. The SourceTO constructor returns first, then the field initializers fill
    * every Attribute field before this empty body runs.
    */
   public LegacySZSourceTO() {
   }
    
   /**
    * Every getter here casts to Float. Anything other than a Float stored under the key makes the
    * getter throw ClassCastException, while a null stays null through the cast.
    */
   public Float getPosErr() {
      return (Float) this.getAttribute(POS_ERR);
   }

   public void setPosErr(Float posErr) {
      this.setAttribute(POS_ERR, posErr);
   }

   public Float getCy5r500() {
      return (Float) this.getAttribute(CY5R500);
   }

   public void setCy5r500(Float cy5r500) {
      this.setAttribute(CY5R500, cy5r500);
   }

   public Float getTs() {
      return (Float) this.getAttribute(TS);
   }

   public void setTs(Float ts) {
      this.setAttribute(TS, ts);
   }

   /**
    * This unsuffixed SNR is a separate key from the six per-channel SNR keys further down.
    */
   public Float getSnr() {
      return (Float) this.getAttribute(SNR);
   }

   public void setSnr(Float snr) {
      this.setAttribute(SNR, snr);
   }

   public Float getCy500() {
      return (Float) this.getAttribute(CY500);
   }

   public void setCy500(Float cy500) {
      this.setAttribute(CY500, cy500);
   }

   public Float getT500() {
      return (Float) this.getAttribute(T500);
   }

   public void setT500(Float t500) {
      this.setAttribute(T500, t500);
   }

   /**
    * Reads the F-suffixed key, which is separate from the CY5R500 key read by getCy5r500. Setting
    * one of them never changes the other.
    */
   public Float getCy5r500f() {
      return (Float) this.getAttribute(CY5R500F);
   }

   public void setCy5r500f(Float cy5r500f) {
      this.setAttribute(CY5R500F, cy5r500f);
   }

   public Float getTsf() {
      return (Float) this.getAttribute(TSF);
   }

   public void setTsf(Float tsf) {
      this.setAttribute(TSF, tsf);
   }

   public Float getCy500f() {
      return (Float) this.getAttribute(CY500F);
   }

   public void setCy500f(Float cy500f) {
      this.setAttribute(CY500F, cy500f);
   }

   public Float getT500f() {
      return (Float) this.getAttribute(T500F);
   }

   public void setT500f(Float t500f) {
      this.setAttribute(T500F, t500f);
   }

   /**
    * Error keys exist only for the four F-suffixed values; the unsuffixed group has none.
    */
   public Float getErrCy5r500f() {
      return (Float) this.getAttribute(ERR_CY5R500F);
   }

   public void setErrCy5r500f(Float errCy5r500f) {
      this.setAttribute(ERR_CY5R500F, errCy5r500f);
   }

   public Float getErrTsf() {
      return (Float) this.getAttribute(ERR_TSF);
   }

   public void setErrTsf(Float errTsf) {
      this.setAttribute(ERR_TSF, errTsf);
   }

   public Float getErrCy500f() {
      return (Float) this.getAttribute(ERR_CY500F);
   }

   public void setErrCy500f(Float errCy500f) {
      this.setAttribute(ERR_CY500F, errCy500f);
   }

   public Float getErrT500f() {
      return (Float) this.getAttribute(ERR_T500F);
   }

   public void setErrT500f(Float errT500f) {
      this.setAttribute(ERR_T500F, errT500f);
   }

   /**
    * The flux and SNR of one channel are independent keys, so a caller that needs both has to set
    * both.
    */
   public Float getFlux5r500100ghz() {
      return (Float) this.getAttribute(FLUX5R500_100GHZ);
   }

   public void setFlux5r500100ghz(Float flux5r500100ghz) {
      this.setAttribute(FLUX5R500_100GHZ, flux5r500100ghz);
   }

   public Float getSnr100ghz() {
      return (Float) this.getAttribute(SNR_100GHZ);
   }

   public void setSnr100ghz(Float snr100ghz) {
      this.setAttribute(SNR_100GHZ, snr100ghz);
   }

   public Float getFlux5r500143ghz() {
      return (Float) this.getAttribute(FLUX5R500_143GHZ);
   }

   public void setFlux5r500143ghz(Float flux5r500143ghz) {
      this.setAttribute(FLUX5R500_143GHZ, flux5r500143ghz);
   }

   public Float getSnr143ghz() {
      return (Float) this.getAttribute(SNR_143GHZ);
   }

   public void setSnr143ghz(Float snr143ghz) {
      this.setAttribute(SNR_143GHZ, snr143ghz);
   }

   public Float getFlux5r500217ghz() {
      return (Float) this.getAttribute(FLUX5R500_217GHZ);
   }

   public void setFlux5r500217ghz(Float flux5r500217ghz) {
      this.setAttribute(FLUX5R500_217GHZ, flux5r500217ghz);
   }

   public Float getSnr217ghz() {
      return (Float) this.getAttribute(SNR_217GHZ);
   }

   public void setSnr217ghz(Float snr217ghz) {
      this.setAttribute(SNR_217GHZ, snr217ghz);
   }

   public Float getFlux5r500353ghz() {
      return (Float) this.getAttribute(FLUX5R500_353GHZ);
   }

   public void setFlux5r500353ghz(Float flux5r500353ghz) {
      this.setAttribute(FLUX5R500_353GHZ, flux5r500353ghz);
   }

   public Float getSnr353ghz() {
      return (Float) this.getAttribute(SNR_353GHZ);
   }

   public void setSnr353ghz(Float snr353ghz) {
      this.setAttribute(SNR_353GHZ, snr353ghz);
   }

   public Float getFlux5r500545ghz() {
      return (Float) this.getAttribute(FLUX5R500_545GHZ);
   }

   public void setFlux5r500545ghz(Float flux5r500545ghz) {
      this.setAttribute(FLUX5R500_545GHZ, flux5r500545ghz);
   }

   public Float getSnr545ghz() {
      return (Float) this.getAttribute(SNR_545GHZ);
   }

   public void setSnr545ghz(Float snr545ghz) {
      this.setAttribute(SNR_545GHZ, snr545ghz);
   }

   public Float getFlux5r500857ghz() {
      return (Float) this.getAttribute(FLUX5R500_857GHZ);
   }

   public void setFlux5r500857ghz(Float flux5r500857ghz) {
      this.setAttribute(FLUX5R500_857GHZ, flux5r500857ghz);
   }

   /**
    * The highest-suffixed channel. Its getter and setter follow the same pattern as the five
    * channels before it.
    */
   public Float getSnr857ghz() {
      return (Float) this.getAttribute(SNR_857GHZ);
   }

   public void setSnr857ghz(Float snr857ghz) {
      this.setAttribute(SNR_857GHZ, snr857ghz);
   }

   public Float getChi2() {
      return (Float) this.getAttribute(CHI2);
   }

   /**
    * Like every setter here, it passes null straight through to setAttribute without a check.
    */
   public void setChi2(Float chi2) {
      this.setAttribute(CHI2, chi2);
   }

   
	
}
