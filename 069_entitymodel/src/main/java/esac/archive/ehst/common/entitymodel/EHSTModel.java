/*
 * Gathers the entity singletons of the model into one shared EHSTModel object. Its public final
 * fields point at the same instances that each entity's getInstance returns, so
 * EHSTModel.getInstance().ARTIFACT and EArtifact.getInstance() are the same object. Building the
 * model runs the field initialisers in textual order, which initialises each entity class not yet
 * initialised.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;
import esac.archive.ehst.common.entitymodel.controls.EIngestLog;

public final class EHSTModel extends AbstractControlsModel {

	private static final long serialVersionUID = 2876915607447162133L;

	/**
	 * Entities
	 */
	public final EPublication PUBLICATION = EPublication.getInstance();
	public final EProposal PROPOSAL = EProposal.getInstance();
	public final ETarget TARGET = ETarget.getInstance();
	public final EOpticalElement OPTICAL_ELEMENT = EOpticalElement.getInstance();
	public final EDetector DETECTOR = EDetector.getInstance();
	public final EInstrument INSTRUMENT = EInstrument.getInstance();
	public final EObservation OBSERVATION = EObservation.getInstance();
	public final EObservationIcon OBSERVATION_ICON = EObservationIcon.getInstance();
	public final ECompositeObservation COMPOSITE_OBSERVATION = ECompositeObservation.getInstance();
	public final ESimpleObservation SIMPLE_OBSERVATION = ESimpleObservation.getInstance();
	public final EPlane PLANE = EPlane.getInstance();
	public final EProvenance PROVENANCE = EProvenance.getInstance();
	public final EPosition POSITION = EPosition.getInstance();
	public final EEnergy ENERGY = EEnergy.getInstance();
	public final EArtifact ARTIFACT = EArtifact.getInstance();
	/**
	 * EIngestLog comes from the controls subpackage but is held alongside the entities like any
	 * other.
	 */
	public final EIngestLog INGEST_LOG = EIngestLog.getInstance();
	

	/**
	 * Singleton instance of the EHSTModel.
	 */
	private static EHSTModel instance = new EHSTModel();

	/**
	 * Constructor is private (singleton pattern).
	 */
	private EHSTModel() {
	}

	/**
	 * Returns the singleton instance of the EHSTModel.
	 * 
	 * @return
	 */
	public static EHSTModel getInstance() {
		// Returns the object built during static initialisation; no new model is created per call.
		return instance;
	}

}
