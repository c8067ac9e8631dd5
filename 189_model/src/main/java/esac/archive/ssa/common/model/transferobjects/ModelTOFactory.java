/*
 * Hands out new, empty transfer objects for campaigns, groups, notifications, observations of
 * several instrument kinds, studies, users and images through one shared factory object. The
 * factory keeps no state apart from its own instance. Each create method calls the no-argument
 * constructor of its type and returns the result, so every attribute is left unset for the caller
 * to fill through setters.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.model.transferobjects.UserTO;

public class ModelTOFactory {

	/**
	 * The one shared factory, null until getInstance is first called.
	 */
	private static ModelTOFactory _instance;

	/**
	 * Private, so getInstance is the only way to obtain a factory.
	 */
	private ModelTOFactory() {}

	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static ModelTOFactory getInstance() {
		if (_instance == null) {
			_instance = new ModelTOFactory();
		}
		return _instance;
	}

	public CampaignTO createCampaignTO() {
		CampaignTO campaignTO = new CampaignTO();
		return campaignTO;
	}

	public GroupTO createGroupTO() {
		GroupTO groupTO = new GroupTO();
		return groupTO;
	}

	public NotificationTO createNotificationTO() {
		NotificationTO notificationTO = new NotificationTO();
		return notificationTO;
	}

	public ObservationTO createObservationTO() {
		ObservationTO observationTO = new ObservationTO();
		return observationTO;
	}

	public VirgoObservationTO createVirgoObservationTO() {
		VirgoObservationTO observationTO = new VirgoObservationTO();
		return observationTO;
	}

	public CdsObservationTO createCdsObservationTO() {
		CdsObservationTO observationTO = new CdsObservationTO();
		return observationTO;
	}
	
	public LascoObservationTO createLascoObservationTO() {
		LascoObservationTO observationTO = new LascoObservationTO();
		return observationTO;
	}

	public EitObservationTO createEitObservationTO() {
		EitObservationTO observationTO = new EitObservationTO();
		return observationTO;
	}
	
	public MdiObservationTO createMdiObservationTO() {
		MdiObservationTO observationTO = new MdiObservationTO();
		return observationTO;
	}

	public StudyTO createStudyTO() {
		StudyTO studyTO = new StudyTO();
		return studyTO;
	}

	/**
	 * UserTO comes from another package, but it is created the same way as the local types.
	 */
	public UserTO createUserTO() {
		UserTO userTO = new UserTO();
		return userTO;
	}

	public CoronalImageTO createCoronalImageTO() {
		CoronalImageTO coronalImageTO = new CoronalImageTO();
		return coronalImageTO;
	}

	public FullDiskSolarImageTO createFullDiskSolarImageTO() {
		FullDiskSolarImageTO fullDiskSolarImageTO = new FullDiskSolarImageTO();
		return fullDiskSolarImageTO;
	}
}
