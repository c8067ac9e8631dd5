/*
 * Carries one row of the high-frequency legacy source entity and adds three flux/error pairs to
 * everything LegacySourceTO already holds. Every getter and setter goes through the inherited
 * getAttribute/setAttribute. Each call is keyed by an Attribute taken from the PLAModel singleton,
 * so this class adds no storage of its own.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.ELegacyHighFreqSource;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class LegacyHighFreqSourceTO extends LegacySourceTO implements Serializable {
   private static final long serialVersionUID = 3978433721746309018L;

   /**
    * Must stay declared above the Attribute fields below. Instance fields are initialized in
    * textual order, and each of those fields reads this one.
    */
   private ELegacyHighFreqSource legacyHighFreqSource = PLAModel.getInstance().LEGACY_HIGH_FREQ_SOURCE;   
   
   private final Attribute FLUX_217 = legacyHighFreqSource.FLUX_217;
   private final Attribute FLUX_ERR_217 = legacyHighFreqSource.FLUX_ERR_217;
   private final Attribute FLUX_353 = legacyHighFreqSource.FLUX_353;
   private final Attribute FLUX_ERR_353 = legacyHighFreqSource.FLUX_ERR_353;
   private final Attribute FLUX_545 = legacyHighFreqSource.FLUX_545;
   private final Attribute FLUX_ERR_545 = legacyHighFreqSource.FLUX_ERR_545;
   
   public LegacyHighFreqSourceTO() {
   }
     
   /**
    * The cast expects a Float under this key. A value of another type stored through the generic
    * setAttribute makes this getter throw ClassCastException.
    */
   public Float getFlux217() {
      return (Float) this.getAttribute(FLUX_217);
   }

   public void setFlux217(Float Flux217) {
      this.setAttribute(FLUX_217, Flux217);
   }

   public Float getFluxErr217() {
      return (Float) this.getAttribute(FLUX_ERR_217);
   }

   /**
    * Each error setter writes only its own key, and nothing ties it to the matching flux value.
    */
   public void setFluxErr217(Float Flux217Err) {
      this.setAttribute(FLUX_ERR_217, Flux217Err);
   }

   public Float getFlux353() {
      return (Float) this.getAttribute(FLUX_353);
   }

   public void setFlux353(Float Flux353) {
      this.setAttribute(FLUX_353, Flux353);
   }

   public Float getFluxErr353() {
      return (Float) this.getAttribute(FLUX_ERR_353);
   }

   public void setFluxErr353(Float Flux353Err) {
      this.setAttribute(FLUX_ERR_353, Flux353Err);
   }

   public Float getFlux545() {
      return (Float) this.getAttribute(FLUX_545);
   }

   public void setFlux545(Float Flux545) {
      this.setAttribute(FLUX_545, Flux545);
   }

   public Float getFluxErr545() {
      return (Float) this.getAttribute(FLUX_ERR_545);
   }

   public void setFluxErr545(Float Flux545Err) {
      this.setAttribute(FLUX_ERR_545, Flux545Err);
   }

	
}
