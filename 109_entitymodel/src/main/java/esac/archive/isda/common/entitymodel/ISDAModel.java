/*
 * Gathers the six entity singletons into one model singleton, so callers reach every entity
 * through ISDAModel.getInstance() and a field.
 */
package esac.archive.isda.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;

public class ISDAModel extends AbstractControlsModel {

	private static final long serialVersionUID = 2876915607447162133L;

	public final EScienceWindows SCIENCEWINDOW = EScienceWindows.getInstance();
	public final EScienceWindowsImages SCIENCEWINDOW_IMAGES = EScienceWindowsImages.getInstance();
	public final EObservations OBSERVATIONS = EObservations.getInstance();
	public final EObservationsImages OBSERVATIONS_IMAGES = EObservationsImages.getInstance();
	public final EProposals PROPOSALS = EProposals.getInstance();
	public final EPis PIS = EPis.getInstance();

	/**
	 * Building this object runs the field initializers above, and each one loads its entity class
	 * through getInstance, so every field holds that class's static singleton.
	 */
	private static ISDAModel instance = new ISDAModel();

	/** Singleton with only the private constructor */
	private ISDAModel() {
	}

	public static ISDAModel getInstance() {
		return ISDAModel.instance;
	}

}
