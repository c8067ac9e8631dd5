/*
 * Gathers the archive's entity descriptors into one shared object. A single instance is built
 * eagerly when the class loads. Its constructor fills one public final field per entity by calling
 * that entity's own getInstance. Callers reach any entity through NXSAModel.getInstance() followed
 * by the field, such as the observation or proposal entity. Because the fields are final and set
 * only in the private constructor, the set of entities is fixed once the class is initialised, and
 * each descriptor's getInstance runs as part of that initialisation.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;

/**
 * Management of all data model entities. Each particular data type is
 * handled as an isolated entity.
 */
public final class NXSAModel extends AbstractControlsModel {
	/**
	 * Fixed serialization id; changing it makes copies serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 2876915607447162133L;
    
    /*
     * epic observation image
     */
    public final EEpicObservationImage EPIC_OBSERVATION_IMAGE; 
    
    /*
     * coordinated
     */
    public final ECoordinated COORDINATED;
    
    /*
     * epic source
     */
    public final EEpicSource EPIC_SOURCE;
    
    /*
     * exposure
     */
    public final EExposure EXPOSURE;
    
    /*
     * exposure image
     */
    public final EExposureImage EXPOSURE_IMAGE;
    
    /*
     * exposure spectrum
     */
    public final EExposureSpectrum EXPOSURE_SPECTRUM;
    
    /*
     * instrument mode
     */
    public final EInstrumentMode INSTRUMENT_MODE;
    
    /*
     * observation
     */
    public final EObservation OBSERVATION; 
    
    /*
     * om observation image
     */
    public final EOmObservationImage OM_OBSERVATION_IMAGE;
    
    /*
     * om source
     */
    public final EOmSource OM_SOURCE;
    
    /*
     * om source catalogue
     */
    public final EOmSourceCat OM_SOURCE_CAT;
    
    /*
     * proposal
     */
    public final EProposal PROPOSAL; 
    
    /*
     * proposal observation info
     */
    public final EProposalObservationInfo PROPOSAL_OBSERVATION_INFO; 
    
    /*
     * publication
     */
    public final EPublication PUBLICATION; 
    
    /*
     * revolution
     */
    public final ERevolution REVOLUTION;
    
    /*
     * rgs fluxed observation image
     */
    public final ERgsFluxedObservationImage RGS_FLUXED_OBSERVATION_IMAGE;
    
    /*
     * rgs source
     */
    public final ERgsSource RGS_SOURCE; 
    
    /*
     * slew exposure
     */
    public final ESlewExposure SLEW_EXPOSURE; 
    
    /*
     * slew observation
     */
    public final ESlewObservation SLEW_OBSERVATION;
    
    /*
     * slew source catalogue
     */
    public final ESlewSourceCat SLEW_SOURCE_CAT; 
    
    /*
     * slew source
     */
    public final ESlewSource SLEW_SOURCE; 
    
    /*
     * target type
     */
    public final ETargetType TARGET_TYPE; 
    
    /*
     * epic source catalogue
     */
    public final EEpicSourceCat EPIC_SOURCE_CAT; 
    
    /*
     * epic xmm stack catalogue
     */
    public final EEpicXmmStackCat EPIC_XMM_STACK_CAT;
    
    /*
     * epic moving target observation image
     */
    public final EEpicMovingTargetObservationImage EPIC_MOVING_TARGET_OBSERVATION_IMAGE;
    
    /*
     * rgs fluxed moving target observation image
     */
    public final ERgsFluxedMovingTargetObservationImage RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE;
    
    /*
     * epic exposure
     */
    public final EExposure EPIC_EXPOSURE;
    
    /*
     * om exposure
     */
    public final EExposure OM_EXPOSURE;
    
    /*
     * rgs exposure
     */
    public final EExposure RGS_EXPOSURE;
    
    /*
     * ingest queue
     */
    public final EIngestQueue INGEST_QUEUE;
    
    /**
     * Import log entity; like every field above it, it is final, so it must be assigned exactly
     * once in the constructor or the class will not compile.
     */
    public final EImportLog IMPORT_LOG;
    
    /**
     * Not declared final, but written only by the static initializer below, so it holds the one
     * model built at class load.
     */
    private static NXSAModel instance;

    static {
    	// Class initialisation completes before getInstance can run, so callers get this object
    	// rather than null; an exception thrown by any entity's getInstance during this
    	// construction surfaces as ExceptionInInitializerError.
    	instance = new NXSAModel();
    }
    
    /**
     * Private, so the static initializer is the only place a model is created.
     */
    private NXSAModel() {
    	// Assignments follow the field order; adding an entity means a new final field plus one
    	// matching line here.
    	EPIC_OBSERVATION_IMAGE = EEpicObservationImage.getInstance();
    	COORDINATED = ECoordinated.getInstance();
    	EPIC_SOURCE = EEpicSource.getInstance();
    	EXPOSURE = EExposure.getInstance();
    	EXPOSURE_IMAGE = EExposureImage.getInstance();
    	EXPOSURE_SPECTRUM = EExposureSpectrum.getInstance();
    	INSTRUMENT_MODE = EInstrumentMode.getInstance();
    	OBSERVATION = EObservation.getInstance();
    	OM_OBSERVATION_IMAGE = EOmObservationImage.getInstance();
    	OM_SOURCE = EOmSource.getInstance();
    	OM_SOURCE_CAT = EOmSourceCat.getInstance();
    	PROPOSAL = EProposal.getInstance();
    	PROPOSAL_OBSERVATION_INFO = EProposalObservationInfo.getInstance();
    	PUBLICATION = EPublication.getInstance();
    	REVOLUTION = ERevolution.getInstance();
    	RGS_FLUXED_OBSERVATION_IMAGE = ERgsFluxedObservationImage.getInstance();
    	RGS_SOURCE = ERgsSource.getInstance();
    	SLEW_EXPOSURE = ESlewExposure.getInstance();
    	SLEW_OBSERVATION = ESlewObservation.getInstance();
    	SLEW_SOURCE_CAT = ESlewSourceCat.getInstance();
    	SLEW_SOURCE = ESlewSource.getInstance();
    	TARGET_TYPE = ETargetType.getInstance();
    	EPIC_SOURCE_CAT = EEpicSourceCat.getInstance();
    	EPIC_XMM_STACK_CAT = EEpicXmmStackCat.getInstance();
    	EPIC_MOVING_TARGET_OBSERVATION_IMAGE = EEpicMovingTargetObservationImage.getInstance();
    	RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE = ERgsFluxedMovingTargetObservationImage.getInstance();
    	EPIC_EXPOSURE = EExposure.getInstance();
    	OM_EXPOSURE = EExposure.getInstance();
    	RGS_EXPOSURE = EExposure.getInstance();
    	INGEST_QUEUE = EIngestQueue.getInstance();
    	IMPORT_LOG = EImportLog.getInstance();
    }

    /**
     * Returns the eagerly built shared model without locking, since the static initializer has
     * already set it.
     */
    public static NXSAModel getInstance() {
		return instance;
	}
}
