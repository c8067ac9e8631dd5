/*
 * Gathers one shared instance of each entity descriptor into a single model object that callers
 * reach through getInstance(). Building the static instance calls getInstance() on each entity
 * class, which triggers that class's own static singleton, so all seven descriptors exist once
 * this class is initialized.
 */
package esac.archive.ehsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;

public class EHSAModel extends AbstractControlsModel
{

	private static final long serialVersionUID = 2226915607447162133L;

	public final EObservation OBSERVATION = EObservation.getInstance();
	public final EInstrument INSTRUMENT = EInstrument.getInstance();
	public final EObservingMode OBSERVING_MODE = EObservingMode.getInstance();
	public final EObservationProduct OBSERVATION_PRODUCT = EObservationProduct.getInstance();
	public final EProduct PRODUCT = EProduct.getInstance();
	public final EProductMetadata PRODUCT_METADATA = EProductMetadata.getInstance();
	public final EOnDemandResult ON_DEMAND_RESULT = EOnDemandResult.getInstance();
	
	/**
	 * Built eagerly during class initialization, and the private constructor keeps it the only
	 * instance.
	 */
	private static EHSAModel instance = new EHSAModel();

	private EHSAModel()
	{
		super();
	}

	public static EHSAModel getInstance()
	{
		return instance;
	}

}
