/*
 * Gathers the shared instance of each observation, instrument and other entity descriptor into
 * public final fields of one lazily created model object. Callers get the model through
 * getInstance and then read the descriptors straight from its fields.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Model;

import java.util.List;

public class SSAModel implements Model {

	private static final long serialVersionUID = 7013365769933376749L;
	
	/**
	 * Field initializers run inside the constructor, so building the model calls each descriptor's
	 * getInstance once, in declaration order.
	 */
	public final ECampaign CAMPAIGN = ECampaign.getInstance();
	public final EInstrument INSTRUMENT = EInstrument.getInstance();
	public final EObservation OBSERVATION = EObservation.getInstance();
	public final EObservatory OBSERVATORY = EObservatory.getInstance();
	public final EObservingMode OBSERVINGMODE = EObservingMode.getInstance();
	public final EScienceObject SCIENCEOBJECT = EScienceObject.getInstance();
	public final EScienceSlit SCIENCESLIT = EScienceSlit.getInstance();
	public final ESlit SLIT = ESlit.getInstance();
	public final EStudy STUDY = EStudy.getInstance();
	
	// CDS
	public final ECdsObservation CDSOBSERVATION = (ECdsObservation)ECdsObservation.getInstance();

	// VIRGO
	public final EVirgoObservation VIRGOOBSERVATION = (EVirgoObservation)EVirgoObservation.getInstance();
	
	// EIT
	public final EEitObservation EITOBSERVATION = (EEitObservation)EEitObservation.getInstance();

	// LASCO
	public final ELascoObservation LASCOOBSERVATION = (ELascoObservation)ELascoObservation.getInstance();

	// MDI
	public final EMdiObservation MDIOBSERVATION = (EMdiObservation)EMdiObservation.getInstance();
	public final ECoronalImage CORONALIMAGE = ECoronalImage.getInstance();

	public final EFullDiskSolarImage FULLDISKSOLARIMAGE = EFullDiskSolarImage.getInstance();
	
	// SOHO 
	public final EGolfObservation GOLFOBSERVATION = (EGolfObservation)EGolfObservation.getInstance();
	/**
	 * The cast narrows what getInstance returns to the field's declared type. If another type came
	 * back, building the model would throw ClassCastException.
	 */
	public final ESumerObservation SUMEROBSERVATION = (ESumerObservation)ESumerObservation.getInstance();
	public final ESwanObservation SWANOBSERVATION = (ESwanObservation)ESwanObservation.getInstance();
	public final EUvcsObservation UVCSOBSERVATION = (EUvcsObservation)EUvcsObservation.getInstance();
	public final ECostepObservation COSTEPOBSERVATION = (ECostepObservation)ECostepObservation.getInstance();
	public final EErneObservation ERNEOBSERVATION = (EErneObservation)EErneObservation.getInstance();
	public final ECeliasObservation CELIASOBSERVATION = (ECeliasObservation)ECeliasObservation.getInstance();

	/**
	 * Stays null until the first getInstance call.
	 */
	private static SSAModel instance = null;
	/**
	 * Private, so the model can only be obtained through getInstance.
	 */
	private SSAModel(){}
	
	public static SSAModel getInstance() {
		// The first call builds the model and all its descriptor fields. Later calls return that
		// same object.
		if (instance == null) {
			instance = new SSAModel();
		}
		return instance;
	}

	public List getEntities() {
		return null;
	}
}
