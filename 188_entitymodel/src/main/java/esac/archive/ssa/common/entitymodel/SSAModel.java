/*
 * Gathers the entity singletons of the data model into one object, so callers reach each entity
 * through a named field of SSAModel.getInstance(). The model is built once when the class
 * initialises. Its field initialisers run in textual order, and each getInstance call first
 * triggers that entity class's own initialisation. The fields hold the same objects the entity
 * classes hand out, so attributes read through the model are the singletons' own attributes.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;

public final class SSAModel extends AbstractControlsModel  {
	
    private static final long serialVersionUID = 7013365769933376749L;

    public final ECampaign CAMPAIGN = ECampaign.getInstance();
    public final EInstrument INSTRUMENT = EInstrument.getInstance();
    /**
     * Holds the base observation singleton, which is a different object from the
     * instrument-specific observation entities below, although all of them are EObservation
     * instances.
     */
    public final EObservation OBSERVATION = EObservation.getInstance();
    public final EObservatory OBSERVATORY = EObservatory.getInstance();
    public final EObservingMode OBSERVING_MODE = EObservingMode.getInstance();
    public final EScienceObject SCIENCE_OBJECT = EScienceObject.getInstance();
    public final EScienceSlit SCIENCESLIT = EScienceSlit.getInstance();
    public final EStudy STUDY = EStudy.getInstance();
   
    // Instrument specific entities
    public final ECdsObservation CDS_OBSERVATION = (ECdsObservation) ECdsObservation.getInstance();
    /**
     * The shown observation subclasses declare getInstance as returning EObservation, so these
     * fields cast back to the concrete type. For example, the cast holds for EVirgoObservation
     * because its INSTANCE is built with new EVirgoObservation.
     */
    public final EVirgoObservation VIRGO_OBSERVATION = (EVirgoObservation) EVirgoObservation.getInstance();
    public final EEitObservation EIT_OBSERVATION = (EEitObservation) EEitObservation.getInstance();
    public final ELascoObservation LASCO_OBSERVATION = (ELascoObservation) ELascoObservation.getInstance();
    public final EMdiObservation MDI_OBSERVATION = (EMdiObservation) EMdiObservation.getInstance();
    

	public final ECoronalImage CORONALIMAGE = ECoronalImage.getInstance();
	public final EFullDiskSolarImage FULLDISKSOLARIMAGE = EFullDiskSolarImage.getInstance();
    public final EGolfObservation GOLF_OBSERVATION = (EGolfObservation) EGolfObservation.getInstance();
    public final ESumerObservation SUMER_OBSERVATION = (ESumerObservation) ESumerObservation.getInstance();
    public final ESwanObservation SWAN_OBSERVATION = (ESwanObservation) ESwanObservation.getInstance();
    public final EUvcsObservation UVCS_OBSERVATION = (EUvcsObservation) EUvcsObservation.getInstance();
  
    public final ECostepObservation COSTEP_OBSERVATION = (ECostepObservation) ECostepObservation.getInstance();
    public final EErneObservation ERNE_OBSERVATION = (EErneObservation) EErneObservation.getInstance();
    public final ECeliasObservation CELIAS_OBSERVATION = (ECeliasObservation) ECeliasObservation.getInstance();
    public final ESwapObservation SWAP_OBSERVATION = (ESwapObservation) ESwapObservation.getInstance();
    public final ELyraObservation LYRA_OBSERVATION = (ELyraObservation) ELyraObservation.getInstance();

    /**
     * Created once during class initialisation, after which the field initialisers above have
     * filled every entity field; nothing shown reassigns it.
     */
    private static SSAModel instance = new SSAModel();
    
    private SSAModel() {

    }
    
    /**
     * Returns the same model object on every call.
     */
    public static SSAModel getInstance() {
    	
        return instance;
    }
    
}
