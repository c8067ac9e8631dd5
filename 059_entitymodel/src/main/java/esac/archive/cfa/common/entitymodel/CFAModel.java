/*
 * Gathers the ten entity descriptors of the model into one shared object. The single CFAModel is
 * built when its class initialises, and building it calls getInstance on each entity class, so
 * each entity's own singleton exists before it is held here as a public final field.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;

public class CFAModel extends AbstractControlsModel{
	
	private static final long serialVersionUID = 5046664834824041808L;
	
	//DESCRIPTORS
	public final EMission MISSION = EMission.getInstance();
	public final EObservatory OBSERVATORY = EObservatory.getInstance();
	public final EExperiment EXPERIMENT = EExperiment.getInstance();
	public final EInstrument INSTRUMENT = EInstrument.getInstance();
	public final EInstrumentType INSTRUMENT_TYPE = EInstrumentType.getInstance();
	public final EMeasurementType MEASUREMENT_TYPE = EMeasurementType.getInstance();
	public final EDataset DATASET = EDataset.getInstance();
	public final EFile FILE = EFile.getInstance();
	public final EParameter PARAMETER = EParameter.getInstance();
	public final EReferencedDataset REF_DATASET = EReferencedDataset.getInstance();
	
	/**
	 * Created eagerly during class initialisation, so getInstance never returns null and needs no
	 * locking.
	 */
	private static CFAModel _instance = new CFAModel();
	
	private CFAModel() {
		super();
	}

	public static CFAModel getInstance(){
		return _instance;
	}
	
}
