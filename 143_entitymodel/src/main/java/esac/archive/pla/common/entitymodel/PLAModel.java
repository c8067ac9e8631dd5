/*
 * Central singleton model that holds one shared instance of each entity type as a public field and
 * answers two lookups over them. getReleaseLessEntities turns a fixed list of nineteen of those
 * entities into their names. getAttributeDescription maps an Attribute to a readable description
 * kept in a static HashMap. That table is built lazily on the first lookup that finds it null or
 * empty: setMetadataMap creates a new map and then runs seventeen helpers in a fixed order, each
 * taking one entity's singleton and putting one string per attribute. Attributes that no helper
 * puts yield null, and since the table is static, every caller shares it.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds three things to AbstractControlsModel: the entity fields, the releaseless entity list and
 * the static attribute description table. The constructor is private, so getInstance is the only
 * way to reach an instance.
 */
public class PLAModel extends AbstractControlsModel
{
	/**
	 * Fixed serialization identifier for the Serializable contract. Changing it makes previously
	 * serialized forms of this model fail to deserialize with the new class.
	 */
	private static final long serialVersionUID = -7177397226450069009L;

	/**
	 * Each public final field holds the object returned by its entity class's getInstance, taken
	 * once when the single model instance is constructed. Because the fields are final, the model
	 * keeps those references for its whole life. Callers use them as PLAModel.getInstance().FIELD,
	 * for example to get the Attribute keys passed to getAttributeDescription.
	 */
	public final EAncillaryData ANCILLARY_DATA = EAncillaryData.getInstance();
	public final ECosmology COSMOLOGY = ECosmology.getInstance();
	public final ECosmologyType COSMOLOGY_TYPE = ECosmologyType.getInstance();
	public final EInstrument INSTRUMENT = EInstrument.getInstance();
	public final EFrequency FREQUENCY = EFrequency.getInstance();
	public final EFrequencyMap FREQUENCY_MAP = EFrequencyMap.getInstance();
	public final EDetector DETECTOR = EDetector.getInstance();
	public final ERelease RELEASE = ERelease.getInstance();
	public final ECatalogue CATALOGUE = ECatalogue.getInstance();
	public final EMap MAP = EMap.getInstance();
	public final EComponentMap COMPONENT_MAP = EComponentMap.getInstance();
	public final EAncillaryMap ANCILLARY_MAP = EAncillaryMap.getInstance();
	public final EDatesObsMap DATES_OBS_MAP = EDatesObsMap.getInstance();
	public final ESourceList SOURCE_LIST = ESourceList.getInstance();
	public final EDetectorSet DETECTOR_SET = EDetectorSet.getInstance();
	public final EDocumentCosmology DOCUMENT_COSMOLOGY = EDocumentCosmology.getInstance();
	public final EDocumentMap DOCUMENT_MAP = EDocumentMap.getInstance();
	public final EDocumentSourceList DOCUMENT_SOURCE_LIST = EDocumentSourceList.getInstance();
	public final EFile FILE = EFile.getInstance();
	public final ESource SOURCE = ESource.getInstance();
	public final EECCSource ECC_SOURCE = EECCSource.getInstance();
	public final EESZSource ESZ_SOURCE = EESZSource.getInstance();
	public final EERCSCSource ERCSC_SOURCE = EERCSCSource.getInstance();
	public final EERCSCHighFreqSource ERCSC_HIGH_FREQ_SOURCE = EERCSCHighFreqSource.getInstance();
	public final EPreLegacySource PRE_LEGACY_SOURCE = EPreLegacySource.getInstance();
	public final EPreLegacyHighFreqSource PRE_LEGACY_HIGH_FREQ_SOURCE = EPreLegacyHighFreqSource.getInstance();
	public final EPreLegacySZSource PRE_LEGACY_SZ_SOURCE = EPreLegacySZSource.getInstance();
	public final ELegacySource LEGACY_SOURCE = ELegacySource.getInstance();
	public final ELegacyHighFreqSource LEGACY_HIGH_FREQ_SOURCE = ELegacyHighFreqSource.getInstance();
	public final ELegacySZSource LEGACY_SZ_SOURCE = ELegacySZSource.getInstance();
	public final ELegacySZUnionSource LEGACY_SZ_UNION_SOURCE = ELegacySZUnionSource.getInstance();
	public final ELegacySZValidationSource LEGACY_SZ_VALIDATION_SOURCE = ELegacySZValidationSource.getInstance();

	/**
	 * Same pattern as the fields above: one final reference per entity singleton, filled in
	 * declaration order during construction.
	 */
	public final EMapPeriod MAP_PERIOD = EMapPeriod.getInstance();
	public final EPostcardCosmology POSTCARD_COSMOLOGY = EPostcardCosmology.getInstance();
	public final EPostcardMap POSTCARD_MAP = EPostcardMap.getInstance();
	public final EPostcardSource POSTCARD_SOURCE = EPostcardSource.getInstance();
	public final EProvenance PROVENANCE = EProvenance.getInstance();

	/**
	 * Several entities in this group (SURVEY, OD, RING, STATE_VECTOR) also have attribute
	 * descriptions put in the static table by the set*MetadataMap helpers further down.
	 */
	public final ESurvey SURVEY = ESurvey.getInstance();
	public final EOD OD = EOD.getInstance();
	public final ERing RING = ERing.getInstance();
	public final EStateVector STATE_VECTOR = EStateVector.getInstance();
	public final EEventType EVENT_TYPE = EEventType.getInstance();
	public final EEventFlag EVENT_FLAG = EEventFlag.getInstance();
	public final EEvent EVENT = EEvent.getInstance();
    public final EPosh POSH = EPosh.getInstance();
    public final EOperationalFile OPERATIONAL_FILE = EOperationalFile.getInstance();
    public final EOperationalFileType OPERATIONAL_FILE_TYPE = EOperationalFileType.getInstance();
	public final ETimeLine TIMELINE = ETimeLine.getInstance();
	public final EHkTimeline HK_TIMELINE = EHkTimeline.getInstance();
	public final ESciTimeline SCI_TIMELINE = ESciTimeline.getInstance();
	public final EPtgTimeline PTG_TIMELINE = EPtgTimeline.getInstance();
	public final EPixelToOds PIXEL_TO_ODS = EPixelToOds.getInstance();
	public final EAuthorizationGroup AUTHORIZATION_GROUP = EAuthorizationGroup.getInstance();
    public final ESoftware SOFTWARE = ESoftware.getInstance();
    public final EImportLog IMPORT_LOG = EImportLog.getInstance();
    public final EIngestQueue INGEST_QUEUE = EIngestQueue.getInstance();
    public final EIngestLog INGEST_LOG = EIngestLog.getInstance();
    // moved from the 144 PLAModel and filled in for the other entities that callers reach
    // through the model
    public final EMapRelease MAP_RELEASE = EMapRelease.getInstance();
    public final ECatalogRelease CATALOG_RELEASE = ECatalogRelease.getInstance();
    public final ECatalog CATALOG = ECatalog.getInstance();
    public final EECCCatalog ECC_CATALOG = EECCCatalog.getInstance();
    public final EESZCatalog ESZ_CATALOG = EESZCatalog.getInstance();
    public final EERCSCCatalog ERCSC_CATALOG = EERCSCCatalog.getInstance();
    public final EERCSCHighFreqCatalog ERCSC_HIGH_FREQ_CATALOG = EERCSCHighFreqCatalog.getInstance();
    public final EDocument DOCUMENT = EDocument.getInstance();
    public final ESourcePostcard SOURCE_POSTCARD = ESourcePostcard.getInstance();
    public final ESourceComment SOURCE_COMMENT = ESourceComment.getInstance();
    public final ESourceIcon SOURCE_ICON = ESourceIcon.getInstance();
    public final EPostcard POSTCARD = EPostcard.getInstance();
    public final EPartialMap PARTIAL_MAP = EPartialMap.getInstance();
    public final EIngestRequest INGEST_REQUEST = EIngestRequest.getInstance();
    public final EReleaseInfo RELEASE_INFO = EReleaseInfo.getInstance();
    public final EScanningBeam SCANNING_BEAM = EScanningBeam.getInstance();
    public final ESimulatedMap SIMULATED_MAP = ESimulatedMap.getInstance();

	/**
	 * Created eagerly while the class initializes. The constructor body is empty, so creating it
	 * only runs the field initializers above, which call each entity's getInstance.
	 */
	private static PLAModel instance = new PLAModel();
	/**
	 * Has no initializer, so it stays null until the first getAttributeDescription call builds it.
	 * It is static, so it is shared by all callers and lives independently of the instance.
	 */
	private static Map<Attribute, String> metadataMap;

	/**
	 * Instance initializers run in declaration order, so every entity field named here has already
	 * been assigned when Arrays.asList runs. If this declaration were moved above those fields,
	 * the list would capture nulls and getReleaseLessEntities would throw a NullPointerException
	 * on getEntityName. Arrays.asList gives a fixed-size list, so adding to or removing from it
	 * throws.
	 */
	private List<AbstractEntity> RELEASELESS_ENTITIES = Arrays.asList(ANCILLARY_DATA,  COSMOLOGY_TYPE, DETECTOR, DETECTOR_SET,
																	  EVENT, EVENT_FLAG, EVENT_TYPE, FREQUENCY, INSTRUMENT,
																	  MAP_PERIOD, OD, OPERATIONAL_FILE, OPERATIONAL_FILE_TYPE,
																	  PIXEL_TO_ODS, POSH, PROVENANCE, RING, STATE_VECTOR, SURVEY);

	/**
	 * Private, so no other class can create a second model. The only instance is the static one
	 * built at class load.
	 */
	private PLAModel()
	{
		//To avoid public visibility
	}

	/**
	 * Returns the same object on every call: the one assigned to the static field during class
	 * initialization.
	 */
	public static PLAModel getInstance()
	{
		return instance;
	}

	/**
	 * Lazily builds the description table on first use, then looks up attr in it. The result is
	 * the text stored for that attribute, or null when no helper put that attribute. Matching uses
	 * the Attribute's equals and hashCode, as any HashMap key does.
	 */
	public static String getAttributeDescription(Attribute attr)
	{
		if((metadataMap==null)||metadataMap.isEmpty()){
			setMetadataMap();
		}
		// HashMap.get returns null both for attributes never described and for a null attr, so
		// callers must handle null rather than expect an exception.
		return metadataMap.get(attr);
	}

	/**
	 * Maps RELEASELESS_ENTITIES to entity names in the list's order. For example, the first
	 * element is ANCILLARY_DATA's name, followed by COSMOLOGY_TYPE's, and so on for all nineteen
	 * entries.
	 */
	public List<String> getReleaseLessEntities() {
		// A new ArrayList is built on each call, so callers can change the returned list without
		// affecting the fixed internal list or other callers.
		List<String> castedList = new ArrayList<String>();
	    for (AbstractEntity entity : RELEASELESS_ENTITIES)
	        castedList.add(entity.getEntityName());
	    return castedList;
	}

	/**
	 * Replaces the whole table, then fills it by calling each helper in turn. Each helper writes
	 * into the static field directly, so the map has to exist before any of them runs.
	 */
	private static void setMetadataMap()
	{
		// Has to come first: every helper calls metadataMap.put, which would throw a
		// NullPointerException if the field were still null.
		metadataMap = new HashMap<Attribute, String>();

		// HashMap.put overwrites an existing key, so when an attribute is put by more than one
		// helper, the helper called later wins. The call order here therefore decides the final
		// text of any shared key.
		setParentSourceMetadataMap();
		setErcscSourceMetadataMap();
		setErcscHighSourceMetadataMap();
		setEccSourceMetadataMap();
		setEszSourceMetadataMap();
		setPrelegacySourceMetadataMap();
		setPreLegacyHighSourceMetadataMap();
		setPreLegacySzSourceMetadataMap();
		setLegacySourceMetadataMap();
		setLegacyHighSourceMetadataMap();
		setLegacySzSourceMetadataMap();
		setLegacySzUnionSourceMetadataMap();
		setLegacySzValidationSourceMetadataMap();
		// The last four helpers cover time-based entities rather than catalogue sources. The state
		// vector helper is the largest and depends on its own put order (see below).
		setSurveyMetadataMap();
		setOdMetadataMap();
		setRingMetadataMap();
		setStateVectorMetadataMap();

	}

	/**
	 * Puts descriptions for the five positional and naming attributes of the ESource singleton. It
	 * runs first in setMetadataMap, so any later helper that puts the same Attribute key replaces
	 * these texts.
	 */
	private static void setParentSourceMetadataMap()
	{
		// Takes the entity through its own getInstance rather than the model's SOURCE field.
		// Because these helpers are static, they have no model instance whose fields they could
		// read.
		ESource source = ESource.getInstance();

		metadataMap.put(source.NAME, "Source name");
		metadataMap.put(source.GLON, "Galactic longitude based on extraction algorithm");
		metadataMap.put(source.GLAT, "Galactic latitude based on extraction algorithm");
		metadataMap.put(source.RA, "Right ascension (J2000)");
		metadataMap.put(source.DEC, "Declination (J2000)");
	}

	/**
	 * Puts thirty descriptions for the EERCSCSource attributes: flux values and errors, flags,
	 * beam and Gaussian fit shapes, moments, reliability and background measures.
	 */
	private static void setErcscSourceMetadataMap()
	{
		// Every helper starts by fetching its entity's singleton, whose public attribute fields
		// are then used as map keys.
		EERCSCSource source = EERCSCSource.getInstance();

		metadataMap.put(source.FLUX, "Source flux density");
		metadataMap.put(source.FLUX_ERR, "Uncertainty (1 sigma) in source flux density");
		metadataMap.put(source.CMBSUBTRACT, "Flag indicating detection of source in CMB subtracted maps");
		metadataMap.put(source.EXTENDED, "Flag indicated that source is extended");
		metadataMap.put(source.DATESOBS, "UTC dates at which this source was observed");
		metadataMap.put(source.NUMOBS, "Number of days this source observed");
		metadataMap.put(source.POS_ERR, "Standard deviation of positional offsets for sources with this SNR");
		metadataMap.put(source.BEAM_FWHMMAJ, "Elliptical Gaussian beam FWHM along major axis");
		metadataMap.put(source.BEAM_FWHMMIN, "Elliptical Gaussian beam FWHM along minor axis");
		metadataMap.put(source.BEAM_THETA, "Orientation of Elliptical Gaussian major axis (measured East of Galactic North)");
		metadataMap.put(source.ELONGATION, "Ratio of major to minor axis lengths");
		metadataMap.put(source.FLUXDET, "Flux density of source as determined by detection method");
		metadataMap.put(source.FLUXDET_ERR, "Uncertainty (1 sigma) in derived flux density from detection method");
		metadataMap.put(source.MX1, "First moment in X");
		metadataMap.put(source.MY1, "First moment in Y");
		metadataMap.put(source.MX2, "Second moment in X");
		metadataMap.put(source.MXY, "Cross moment in X and Y");
		metadataMap.put(source.MY2, "Second moment in Y");
		metadataMap.put(source.PSFFLUX, "Flux density of source as determined from PSF fitting");
		metadataMap.put(source.PSFFLUX_ERR, "Uncertainty (1 sigma) in derived flux density from PSF fitting");
		metadataMap.put(source.GAUFLUX, "Flux density of source as determined from 2-D Gaussian fitting");
		metadataMap.put(source.GAUFLUX_ERR, "Uncertainty (1 sigma) in derived flux density from 2-D Gaussian fitting");
		metadataMap.put(source.GAU_FWHMMAJ, "Gaussian fit FWHM along major axis");
		metadataMap.put(source.GAU_FWHMMIN, "Gaussian fit FWHM along minor axis");
		metadataMap.put(source.RELIABILITY, "Fraction of output sources with this SNR that are positionally matched and have photometric erros < 30%");
		metadataMap.put(source.RELIABILITY_ERR, "Uncertainty (1 sigma) in reliability based on Poisson statistics");
		metadataMap.put(source.MCQA_FLUX_ERR, "Standard deviation of photometric error for sources with this SNR");
		metadataMap.put(source.MCQA_FLUX_BIAS, "Median photometric error for sources with this SNR");
		metadataMap.put(source.BACKGROUND_RMS, "Background point source RMS obtained from threshold maps");
		metadataMap.put(source.CIRRUS, "Cirrus flag based on 857 GHz source counts");
	}

	/**
	 * Puts seventeen descriptions for the EPreLegacySource attributes. Several texts are identical
	 * to those in the ERCSC helper, but they are keyed by this entity's own attribute fields.
	 */
	private static void setPrelegacySourceMetadataMap()
	{
		EPreLegacySource source = EPreLegacySource.getInstance();

		metadataMap.put(source.FLUX, "Source flux density (best estimation)");
		metadataMap.put(source.FLUX_ERR, "Uncertainty in source flux density");
		metadataMap.put(source.AFLUX, "Aperture Flux");
		metadataMap.put(source.AFLUX_ERR, "Aperture Flux Error");
		metadataMap.put(source.FLUXDET, "Flux density of source as determined by detection method");
		metadataMap.put(source.FLUXDET_ERR, "Uncertainty (1 sigma) in derived flux density from detection method");
		metadataMap.put(source.PSFFLUX, "Flux density of source as determined from PSF fitting");
		metadataMap.put(source.PSFFLUX_ERR, "Uncertainty (1 sigma) in derived flux density from PSF fitting");
		metadataMap.put(source.GAUFLUX, "Flux density of source as determined from 2-D Gaussian fitting");
		metadataMap.put(source.GAUFLUX_ERR, "Uncertainty (1 sigma) in derived flux density from 2-D Gaussian fitting");
		metadataMap.put(source.EXTENDED, "Flag indicated that source is extended");
		metadataMap.put(source.CIRRUS_N, "Number of sources detected at 857 GHz within N degrees");
		metadataMap.put(source.METHOD_N, "This value is the sum of those methods used to detect it");
		metadataMap.put(source.POS_ERR, "Positional error from the extraction method used");
		metadataMap.put(source.RELIABILITY, "Fraction of output sources with this SNR that are positionally matched and have photometric errors");
		metadataMap.put(source.RELIABILITY_ERR, "Uncertainty (1 sigma) in reliability based on Poisson statistics");
		metadataMap.put(source.BACKGROUND_RMS, "Background point source RMS obtained from threshold maps");
	}

	/**
	 * Puts nineteen descriptions for the ELegacySource attributes. It runs after the pre-legacy
	 * and high-frequency helpers (see the call order in setMetadataMap), which only matters if
	 * some key is shared between them.
	 */
	private static void setLegacySourceMetadataMap()
	{
		ELegacySource source = ELegacySource.getInstance();

		// Aperture photometry values come first; the detection, PSF and Gaussian fit groups
		// follow, each as a value and its 1-sigma error.
		metadataMap.put(source.APERFLUX, "Flux density of source as determined from the aperture photometry");
		metadataMap.put(source.APERFLUX_ERR, "Uncertainty (1 sigma) in derived flux density from the aperture photometry");

		metadataMap.put(source.DETFLUX, "Flux density of source as determined by detection method");
		metadataMap.put(source.DETFLUX_ERR, "Uncertainty (1 sigma) in derived flux density from detection method");
		metadataMap.put(source.PSFFLUX, "Flux density of source as determined from PSF fitting");
		metadataMap.put(source.PSFFLUX_ERR, "Uncertainty (1 sigma) in derived flux density from PSF fitting");
		metadataMap.put(source.GAUFLUX, "Flux density of source as determined from 2-D Gaussian fitting");
		metadataMap.put(source.GAUFLUX_ERR, "Uncertainty (1 sigma) in derived flux density from 2-D Gaussian fitting");
		metadataMap.put(source.EXTENDED, "Flag indicated that source is extended");
		metadataMap.put(source.CIRRUS_N, "Number of sources detected at 857 GHz within N degrees");
		metadataMap.put(source.GAU_SEMI1, "Gaussian fit along axis 1");
		metadataMap.put(source.GAU_SEMI1_ERR, "Uncertainty (1 sigma) in derived Gaussian fit along axis 1");
		metadataMap.put(source.GAU_SEMI2, "Gaussian fit along axis 2");
		metadataMap.put(source.GAU_SEMI2_ERR, "Uncertainty (1 sigma) in derived Gaussian fit along axis 2");
		metadataMap.put(source.GAU_THETA, "Gaussian fit orientation angle counting anti-clockwise from the x -axis");
		metadataMap.put(source.GAU_THETA_ERR, "Uncertainty (1 sigma) in derived gaussian fit orientation angle");
		metadataMap.put(source.GAU_FWHM_EFF, "Gaussian fit effective FWHM");
		metadataMap.put(source.EXT_VAL, "Flag indicated external validation");
		metadataMap.put(source.ERCSC, "Name of the ERCSC counterpart if any");
	}

	/**
	 * Puts six descriptions, a value and an error for each of three band fill frequencies, on the
	 * EERCSCHighFreqSource singleton.
	 */
	private static void setErcscHighSourceMetadataMap()
	{
		EERCSCHighFreqSource source = EERCSCHighFreqSource.getInstance();

		metadataMap.put(source.BANDFILL217, "217 GHz aperture photometry based flux density at 857 GHz source position");
		metadataMap.put(source.BANDFILL217_ERR, "Uncertainty (1 sigma) in BANDFILL217");
		metadataMap.put(source.BANDFILL353, "353 GHz aperture photometry based flux density at 857 GHz source position");
		metadataMap.put(source.BANDFILL353_ERR, "Uncertainty (1 sigma) in BANDFILL353");
		metadataMap.put(source.BANDFILL545, "545 GHz aperture photometry based flux density at 857 GHz source position");
		metadataMap.put(source.BANDFILL545_ERR, "Uncertainty (1 sigma) in BANDFILL545");
	}

	/**
	 * Puts six descriptions, a flux and an error for each of three frequencies, on the
	 * EPreLegacyHighFreqSource singleton. The three error attributes get the same text, so the
	 * table's values are not unique per attribute.
	 */
	private static void setPreLegacyHighSourceMetadataMap()
	{
		EPreLegacyHighFreqSource source = EPreLegacyHighFreqSource.getInstance();

		metadataMap.put(source.FLUX_217, "Source flux density at 217 GHz (best estimation) of the object detected at 857");
		metadataMap.put(source.FLUX_ERR_217, "Uncertainty in source flux density");
		metadataMap.put(source.FLUX_353, "Source flux density at 353 GHz (best estimation) of the object detected at 857");
		metadataMap.put(source.FLUX_ERR_353, "Uncertainty in source flux density");
		metadataMap.put(source.FLUX_545, "Source flux density at 545 GHz (best estimation) of the object detected at 857");
		metadataMap.put(source.FLUX_ERR_545, "Uncertainty in source flux density");
	}

	/**
	 * Same layout as the pre-legacy high-frequency helper, but keyed by the aperture flux
	 * attributes of ELegacyHighFreqSource. The value texts match those of that helper word for
	 * word.
	 */
	private static void setLegacyHighSourceMetadataMap()
	{
		ELegacyHighFreqSource source = ELegacyHighFreqSource.getInstance();

		metadataMap.put(source.APERFLUX_217, "Source flux density at 217 GHz (best estimation) of the object detected at 857");
		metadataMap.put(source.APERFLUX_ERR_217, "Uncertainty in source flux density");
		metadataMap.put(source.APERFLUX_353, "Source flux density at 353 GHz (best estimation) of the object detected at 857");
		metadataMap.put(source.APERFLUX_ERR_353, "Uncertainty in source flux density");
		metadataMap.put(source.APERFLUX_545, "Source flux density at 545 GHz (best estimation) of the object detected at 857");
		metadataMap.put(source.APERFLUX_ERR_545, "Uncertainty in source flux density");
	}

	/**
	 * Puts twenty-one descriptions for EECCSource: SNR, aperture fluxes and errors at four
	 * frequencies, and greybody fit results for the whole source and for its cold core.
	 */
	private static void setEccSourceMetadataMap()
	{
		EECCSource source = EECCSource.getInstance();

		// The trailing comments on these lines repeat the attribute field name. The map key itself
		// is the Attribute object, not that string.
		metadataMap.put(source.SNR, "Signal to Noise ratio of detection");//SNR
		metadataMap.put(source.APFLUX353, "Aperture flux density at 353 GHz"); //APFLUX353
		metadataMap.put(source.APFLUX353_ERR, "Uncertainty (1 sigma) in aperture flux density at 353 GHz"); //APFLUX353_ERR
		metadataMap.put(source.APFLUX545, "Aperture flux density at 545 GHz"); //APFLUX545
		metadataMap.put(source.APFLUX545_ERR, "Uncertainty (1 sigma) in aperture flux density at 545 GHz"); //APFLUX545_ERR
		metadataMap.put(source.APFLUX857, "Aperture flux density at 857 GHz"); //APFLUX857
		metadataMap.put(source.APFLUX857_ERR, "Uncertainty (1 sigma) in aperture flux density at 857 GHz");
		metadataMap.put(source.APFLUX3000, "Aperture flux density at IRIS 100 micron (3000 GHz) map"); //APFLUX3000
		metadataMap.put(source.APFLUX3000_ERR, "Uncertainty (1 sigma) in aperture flux density at IRAS 100 micron (3000 GHz) map"); //APFLUX3000_ERR
		metadataMap.put(source.TEMPERATURE, "Temperature from greybody fit"); //TEMPERATURE
		metadataMap.put(source.BETA, "Emissivity index from greybody fit"); //BETA
		metadataMap.put(source.S857, "Flux density at 857 GHz from greybody fit"); //S857
		metadataMap.put(source.BESTNORM, "Summed squared residuals for best greybody fit"); //BESTNORM
		metadataMap.put(source.TEMPERATURE_CORE, "Core T from greybody fit on cold residual"); //TEMPERATURE_CORE
		metadataMap.put(source.BETA_CORE, "Core emissivity index from greybody fit on cold residual"); //BETA_CORE
		metadataMap.put(source.MAJ_AXIS_FWHM_CORE, "Ellipse major axis of cold residual extent");  //MAJ_AXIS_FWHM_CORE
		metadataMap.put(source.MIN_AXIS_FWHM_CORE,  "Ellipse minor axis of cold residual extent"); //MIN_AXIS_FWHM_CORE
		metadataMap.put(source.TEMPERATURE_CORE_ERR, "Uncertainty (1 sigma) in core T from greybody fit on cold residual");      //TEMPERATURE_CORE_ERR
		metadataMap.put(source.BETA_CORE_ERR, "Uncertainty (1 sigma) in core emissivity index from greybody fit on cold residual"); //BETA_CORE_ERR
		metadataMap.put(source.MAJ_AXIS_FWHM_CORE_ERR, "Uncertainty (1 sigma) in ellipse major axis of cold residual extent"); //MAJ_AXIS_FWHM_CORE_ERR
		metadataMap.put(source.MIN_AXIS_FWHM_CORE_ERR, "Uncertainty (1 sigma) in ellipse minor axis of cold residual extent");   //MIN_AXIS_FWHM_CORE_ERR
	}

	/**
	 * Puts fourteen descriptions for EESZSource: SNR, an external ID, redshift, X-ray cluster
	 * position and size, and Compton-Y values with their errors.
	 */
	private static void setEszSourceMetadataMap()
	{
		EESZSource source = EESZSource.getInstance();

		metadataMap.put(source.SNR, "Signal To Noise Ratio Returned by the matched multi-filter (MMF3)");//SNR
		metadataMap.put(source.ID, "External Identifier of the Cluster, e.g. Coma, Abell, etc"); //ID
		metadataMap.put(source.REDSHIFT, "Redshift of cluster from Piffaretti et al. (2010) unless otherwise stated in the notes"); //REDSHIFT
		// The _X attributes describe the associated X-ray cluster, so they are separate keys from
		// the ESource GLON, GLAT, RA and DEC put by the parent source helper.
		metadataMap.put(source.GLON_X, "Galactic longitude of the associated X-ray cluster"); //GLON_X
		metadataMap.put(source.GLAT_X, "Galactic latitude of the associated X-ray cluster"); //GLAT_X
		metadataMap.put(source.RA_X, "Right Ascension of the associated X-ray cluster (J2000)");  //RA_X
		metadataMap.put(source.DEC_X, "Declination of the associated X-ray cluster (J2000)"); //DEC_X
		metadataMap.put(source.THETA_X, "Angular size at 5R500 from X-ray data"); //THETA_X
		metadataMap.put(source.Y_PSX, "Integrated Compton-Y at X-ray position and within 5R500 (THETA_X)");      //Y_PSX
		metadataMap.put(source.Y_PSX_ERR, "Uncertainty in Y_PSX"); //Y_PSX_ERR
		metadataMap.put(source.THETA, "Estimated angular size from matched multifilter (MMF3)"); //THETA
		metadataMap.put(source.THETA_ERR, "Uncertainty in THETA"); //THETA_ERR
		metadataMap.put(source.Y, "Integrated Compton-Y at Planck position and within 5R500 (THETA)"); //Y
		metadataMap.put(source.Y_ERR, "Uncertainty in Y");   //Y_ERR
	}


	/**
	 * Puts twenty-seven descriptions for EPreLegacySZSource. Pairs such as CY5R500 and CY5R500F
	 * get identical text, so looking up either one returns the same string.
	 */
	private static void setPreLegacySzSourceMetadataMap()
	{
		EPreLegacySZSource source = EPreLegacySZSource.getInstance();

		metadataMap.put(source.POS_ERR, "Error in position"); //POS_ERR
		metadataMap.put(source.CY5R500, "SZ flux in a sphere of radius 5 times R500"); //CY5R500
		metadataMap.put(source.TS, "Scale radius"); //TS
		metadataMap.put(source.SNR, "Signal-to-noise ratio"); //SNR
		metadataMap.put(source.CY500, "SZ flux in a sphere of radius R500"); //CY500
		metadataMap.put(source.T500, "Theta 500"); //T500
		metadataMap.put(source.CY5R500F, "SZ flux in a sphere of radius 5 times R500"); //CY5R500F
		metadataMap.put(source.TSF, "Scale radius"); //TSF
		metadataMap.put(source.CY500F, "SZ flux in a sphere of radius R500"); //CY500F
		metadataMap.put(source.T500F, "Theta 500"); //T500F
		metadataMap.put(source.ERR_CY5R500F, "Uncertainty on SZ flux in a sphere of radius 5 t"); //ERR_CY5R500F
		metadataMap.put(source.ERR_TSF, "Uncertainty on scale radius"); //ERR_TSF
		metadataMap.put(source.ERR_CY500F, "Uncertainty on SZ flux in a sphere of radius R50"); //ERR_CY500F
		metadataMap.put(source.ERR_T500F, "Uncertainty on theta 500"); //ERR_T500F
		// Six frequency pairs follow, each an integrated flux and its SNR, keyed by attributes
		// that carry the frequency in their names.
		metadataMap.put(source.FLUX5R500_100GHZ, "Integrated flux at 100 GHz"); //FLUX5R500_100GHZ
		metadataMap.put(source.SNR_100GHZ, "SNR at 100 GHz"); //SNR_100GHZ
		metadataMap.put(source.FLUX5R500_143GHZ, "Integrated flux at 143 GHz"); //FLUX5R500_143GHZ
		metadataMap.put(source.SNR_143GHZ, "SNR at 143 GHz"); //SNR_143GHZ
		metadataMap.put(source.FLUX5R500_217GHZ, "Integrated flux at 217 GHz"); //FLUX5R500_217GHZ
		metadataMap.put(source.SNR_217GHZ, "SNR at 217 GHz");  //SNR_217GHZ
		metadataMap.put(source.FLUX5R500_353GHZ, "Integrated flux at 353 GHz"); //FLUX5R500_353GHZ
		metadataMap.put(source.SNR_353GHZ, "SNR at 353 GHz"); //SNR_353GHZ
		metadataMap.put(source.FLUX5R500_545GHZ, "Integrated flux at 545 GHz"); //FLUX5R500_545GHZ
		metadataMap.put(source.SNR_545GHZ, "SNR at 545 GHz"); //SNR_545GHZ
		metadataMap.put(source.FLUX5R500_857GHZ, "Integrated flux at 857 GHz"); //FLUX5R500_857GHZ
		metadataMap.put(source.SNR_857GHZ, "SNR at 857 GHz"); //SNR_857GHZ
		metadataMap.put(source.CHI2, "Chi-squared"); //CHI2
	}

	/**
	 * Puts seven descriptions for ELegacySZSource. TS_MIN, TS_MAX, Y_MIN and Y_MAX all map to one
	 * shared text, so a lookup cannot tell them apart by description alone.
	 */
	private static void setLegacySzSourceMetadataMap()
	{
		ELegacySZSource source = ELegacySZSource.getInstance();

		metadataMap.put(source.POS_ERR, "Error in position"); //POS_ERR

		metadataMap.put(source.SNR, "Signal-to-noise ratio"); //SNR
		metadataMap.put(source.SNR_COMPAT, "Signal-to-noise ratio in compatibility mode"); //SNR_COMPAT

		metadataMap.put(source.TS_MIN, "Limit of grid in third HDU"); //TS_MIN
		metadataMap.put(source.TS_MAX, "Limit of grid in third HDU"); //TS_MAX
		metadataMap.put(source.Y_MIN, "Limit of grid in third HDU"); //Y_MIN
		metadataMap.put(source.Y_MAX, "Limit of grid in third HDU"); //Y_MAX
	}

	/**
	 * Puts ten descriptions for ELegacySZUnionSource, covering position error, SNR, pipeline
	 * fields, matches, validation, identifiers, redshift and the cosmology and comment indicators.
	 */
	private static void setLegacySzUnionSourceMetadataMap()
	{
		ELegacySZUnionSource source = ELegacySZUnionSource.getInstance();

		metadataMap.put(source.POS_ERR, "Error in position"); //POS_ERR

		metadataMap.put(source.SNR, "Signal-to-noise ratio"); //SNR
		metadataMap.put(source.PIPELINE, "Pipeline from which information is taken"); //PIPELINE

		metadataMap.put(source.PIPE_DET, "Information on pipelines making detection"); //PIPE_DET
		metadataMap.put(source.PCCS, "Indicates whether detection matches with any in PCCS single-frequency catalogues"); //PCCS
		metadataMap.put(source.VALIDATION, "External validation status"); //VALIDATION

		metadataMap.put(source.ID_EXT, "External identifier(s) of cluster"); //ID_EXT
		metadataMap.put(source.REDSHIFT, "Redshift of cluster"); //REDSHIFT

		metadataMap.put(source.COSMO, "Indicates whether the cluster is in the cosmology sample"); //COSMO

		metadataMap.put(source.HAS_COMMENT, "Indicates whether comment is available"); //HAS_COMMENT
	}

	/**
	 * Puts fifteen descriptions for ELegacySZValidationSource. The YZ_500 and M_YZ_500 groups each
	 * have a value plus upper (ERRP) and lower (ERRM) error attributes, as their texts state.
	 */
	private static void setLegacySzValidationSourceMetadataMap()
	{
		ELegacySZValidationSource source = ELegacySZValidationSource.getInstance();

		metadataMap.put(source.REDSHIFT, "Source redshift"); //REDSHIFT
		metadataMap.put(source.REDSHIFT_SOURCE, "Source for redshift (see ES)"); //REDSHIFT_SOURCE
		metadataMap.put(source.ALT_NAME, "Alternative name"); //ALT_NAME
		metadataMap.put(source.RA_MCXC, "Right Ascension of the MCXC identifier"); //RA_MCXC
		metadataMap.put(source.DEC_MCXC, "Declination of the MCXC identifier"); //DEC_MCXC

		metadataMap.put(source.YZ_500, "Compton parameter in R500 from SZ proxy"); //YZ_500
		metadataMap.put(source.ERRP_YZ_500, "Error sup. on the YZ_500"); //ERRP_YZ_500
		metadataMap.put(source.ERRM_YZ_500, "Error inf. on the YZ_500"); //ERRM_YZ_500

		metadataMap.put(source.M_YZ_500, "Derived mass estimate from SZ proxy"); //M_YZ_500
		metadataMap.put(source.ERRP_M_YZ_500, "Error sup. on M_YZ_500"); //ERRP_M_YZ_500
		metadataMap.put(source.ERRM_M_YZ_500, "Error inf. on M_YZ_500"); //ERRM_M_YZ_500

		metadataMap.put(source.S_X, "Unabsorbed X-ray flux (see ES)"); //S_X
		metadataMap.put(source.ERR_S_X, "Error on S_X"); //ERR_S_X
		metadataMap.put(source.Y_PSX_500, "SZ signal (see ES)"); //Y_PSX_500
		metadataMap.put(source.SN_PSX, "SN for PSZ clusters identified with MCXC clusters"); //SN_PSX

	}

	/**
	 * Puts four time descriptions on the ESurvey singleton. START_TIME and END_TIME get the same
	 * text, as do the corresponding attributes of OD and RING below.
	 */
	private static void setSurveyMetadataMap()
	{
		ESurvey survey = ESurvey.getInstance();

		metadataMap.put(survey.START_TIME, "Number of seconds since Planck launch");
		metadataMap.put(survey.END_TIME, "Number of seconds since Planck launch");
		metadataMap.put(survey.START_TIME_UTC, "Start time");
		metadataMap.put(survey.END_TIME_UTC, "End time");
	}

	/**
	 * Same four time attributes as the survey helper, keyed by the EOD singleton's own fields.
	 */
	private static void setOdMetadataMap()
	{
		EOD od = EOD.getInstance();

		metadataMap.put(od.START_TIME, "Number of seconds since Planck launch");
		metadataMap.put(od.END_TIME, "Number of seconds since Planck launch");
		metadataMap.put(od.START_TIME_UTC, "Start time");
		metadataMap.put(od.END_TIME_UTC, "End time");
	}

	/**
	 * Same time descriptions as the survey and OD helpers, plus PREF, keyed by the ERing
	 * singleton's fields.
	 */
	private static void setRingMetadataMap()
	{
		ERing ring = ERing.getInstance();

		metadataMap.put(ring.PREF, "Stable Pointing Reference");
		metadataMap.put(ring.START_TIME, "Number of seconds since Planck launch");
		metadataMap.put(ring.END_TIME, "Number of seconds since Planck launch");
		metadataMap.put(ring.START_TIME_UTC, "Start time");
		metadataMap.put(ring.END_TIME_UTC, "End time");
	}


	/**
	 * Puts descriptions for the EStateVector attributes. For each measured quantity, the AVERAGE
	 * attribute gets a literal text, and its RMS and PEAK2PEAK attributes copy that text by
	 * reading it back from the map.
	 */
	private static void setStateVectorMetadataMap()
	{
		EStateVector stateVector = EStateVector.getInstance();

		metadataMap.put(stateVector.DWELL_DURATION, "Duration of stable pointing");
		metadataMap.put(stateVector.EXECUTEDLONGITUDE, "Executed Longitude at start of stable pointing from 0 to 360 degrees");
		metadataMap.put(stateVector.EXECUTEDLATITUDE, "Executed Latitude at start of stable pointing from -90 to 90 degrees");

		metadataMap.put(stateVector.POINTINGERRORLONG, "Longitudinal error at start of stable pointing");
		metadataMap.put(stateVector.POINTINGERRORLAT, "Latitudinal error at start of stable pointing");
		metadataMap.put(stateVector.AVGDRIFTRATE, "Average drift rate over a stable pointing");

		metadataMap.put(stateVector.DISTANCEFROMSUN, "Distance from Sun at start of stable pointing");
		metadataMap.put(stateVector.POSFROMEARTHX, "Coord of Planck in Earth-Moon barycentric co-rotating frame");
		// Copies X's text by reading the map, so the X put on the line above must run first. If
		// the order were swapped, Y and Z would be stored with a null value, and
		// getAttributeDescription would return null for them.
		metadataMap.put(stateVector.POSFROMEARTHY, metadataMap.get(stateVector.POSFROMEARTHX));
		metadataMap.put(stateVector.POSFROMEARTHZ, metadataMap.get(stateVector.POSFROMEARTHX));

		metadataMap.put(stateVector.ANTISUNANGLE, "Maximum anti-Sun angle over stable pointing from 0 to 180 degrees");
		metadataMap.put(stateVector.ANTIEARTHANGLE, "Maximum anti-Earth angle  over stable pointing from 0 to 180 degrees");
		metadataMap.put(stateVector.ANTIMOONANGLE, "Maximum anti-Moon angle  over stable pointing from 0 to 180 degrees");


		metadataMap.put(stateVector.NUTATIONANGLE, "Maximum nutation angle over stable pointing from 0 to 1000 arcmin");
		metadataMap.put(stateVector.SPINRATE, "Maximum spin rate over stable pointing");
		metadataMap.put(stateVector.AXISTILT1, "Maximum Principal Axis Tilt 1 from -100 to 100 arcmin");
		metadataMap.put(stateVector.AXISTILT2, "Maximum Principal Axis Tilt 2 from -100 to 100 arcmin");

		// Starts the triplet pattern: the AVERAGE put has to come before the two reads that
		// follow. For example, HFI90_RMS and HFI90_PEAK2PEAK both end up holding exactly the
		// string put for HFI90_AVERAGE.
		metadataMap.put(stateVector.HFI90_AVERAGE, "0.1K Bolometer Plate Temperature: HD271280");
		metadataMap.put(stateVector.HFI90_RMS, metadataMap.get(stateVector.HFI90_AVERAGE));
		metadataMap.put(stateVector.HFI90_PEAK2PEAK, metadataMap.get(stateVector.HFI90_AVERAGE));

		metadataMap.put(stateVector.HFIA2_AVERAGE, "0.1K Bolometer Plate Temperature: HD279280");
		metadataMap.put(stateVector.HFIA2_RMS, metadataMap.get(stateVector.HFIA2_AVERAGE));
		metadataMap.put(stateVector.HFIA2_PEAK2PEAK, metadataMap.get(stateVector.HFIA2_AVERAGE));

		metadataMap.put(stateVector.HFI94_AVERAGE, "1.6K Thermometer: HD275280");
		metadataMap.put(stateVector.HFI94_RMS, metadataMap.get(stateVector.HFI94_AVERAGE));
		metadataMap.put(stateVector.HFI94_PEAK2PEAK, metadataMap.get(stateVector.HFI94_AVERAGE));

		metadataMap.put(stateVector.BOX_4K_AVERAGE, "4K Box: HD494280");
		metadataMap.put(stateVector.BOX_4K_RMS, metadataMap.get(stateVector.BOX_4K_AVERAGE));
		metadataMap.put(stateVector.BOX_4K_PEAK2PEAK, metadataMap.get(stateVector.BOX_4K_AVERAGE));

		metadataMap.put(stateVector.TS5L_AVERAGE, "Flight Model 1 Focal Plane - Cold Plate Far Left: LM205332");
		metadataMap.put(stateVector.TS5L_RMS, metadataMap.get(stateVector.TS5L_AVERAGE));
		metadataMap.put(stateVector.TS5L_PEAK2PEAK, metadataMap.get(stateVector.TS5L_AVERAGE));

		metadataMap.put(stateVector.TS2R_AVERAGE, "Flight Model 1 Focal Plane - Cone Right Part Left: LM302332");
		metadataMap.put(stateVector.TS2R_RMS, metadataMap.get(stateVector.TS2R_AVERAGE));
		metadataMap.put(stateVector.TS2R_PEAK2PEAK, metadataMap.get(stateVector.TS2R_AVERAGE));

		metadataMap.put(stateVector.TS6L_AVERAGE, "Flight Model 2 Focal Plane - Cone Left Part Left: LM206332");
		metadataMap.put(stateVector.TS6L_RMS, metadataMap.get(stateVector.TS6L_AVERAGE));
		metadataMap.put(stateVector.TS6L_PEAK2PEAK, metadataMap.get(stateVector.TS6L_AVERAGE));

		metadataMap.put(stateVector.TS1R_AVERAGE, "Flight Model 2 Focal Plane - Right Bottom: LM301332");
		metadataMap.put(stateVector.TS1R_RMS, metadataMap.get(stateVector.TS1R_AVERAGE));
		metadataMap.put(stateVector.TS1R_PEAK2PEAK, metadataMap.get(stateVector.TS1R_AVERAGE));

		metadataMap.put(stateVector.HFI_JFET_AVERAGE, "HFI JFET Box: HD497280");
		metadataMap.put(stateVector.HFI_JFET_RMS, metadataMap.get(stateVector.HFI_JFET_AVERAGE));
		metadataMap.put(stateVector.HFI_JFET_PEAK2PEAK, metadataMap.get(stateVector.HFI_JFET_AVERAGE));

		metadataMap.put(stateVector.PR_AVERAGE, "Primary Reflector: DM119187");
		metadataMap.put(stateVector.PR_RMS, metadataMap.get(stateVector.PR_AVERAGE));
		metadataMap.put(stateVector.PR_PEAK2PEAK, metadataMap.get(stateVector.PR_AVERAGE));

		metadataMap.put(stateVector.SR_AVERAGE, "Secondary Reflector: DM122187");
		metadataMap.put(stateVector.SR_RMS, metadataMap.get(stateVector.SR_AVERAGE));
		metadataMap.put(stateVector.SR_PEAK2PEAK, metadataMap.get(stateVector.SR_AVERAGE));

		metadataMap.put(stateVector.LVHX1_AVERAGE, "HFI Sorption Cooler Subsystem Liquid Vapour Hear eXchanger: SM018540");
		metadataMap.put(stateVector.LVHX1_RMS, metadataMap.get(stateVector.LVHX1_AVERAGE));
		metadataMap.put(stateVector.LVHX1_PEAK2PEAK, metadataMap.get(stateVector.LVHX1_AVERAGE));

		metadataMap.put(stateVector.LVHX2_AVERAGE, "LFI Sorption Cooler Subsystem Liquid Vapour Hear eXchanger: SM019540");
		metadataMap.put(stateVector.LVHX2_RMS, metadataMap.get(stateVector.LVHX2_AVERAGE));
		metadataMap.put(stateVector.LVHX2_PEAK2PEAK, metadataMap.get(stateVector.LVHX2_AVERAGE));

		// H1_4K and H2_4K share the same description text apart from the trailing code, as do the
		// L1/L2 and PID4N/PID4R pairs below. Each pair is still two separate keys.
		metadataMap.put(stateVector.H1_4K_AVERAGE, "4K Shield Horn Entry Plate: HD281280");
		metadataMap.put(stateVector.H1_4K_RMS, metadataMap.get(stateVector.H1_4K_AVERAGE));
		metadataMap.put(stateVector.H1_4K_PEAK2PEAK, metadataMap.get(stateVector.H1_4K_AVERAGE));

		metadataMap.put(stateVector.H2_4K_AVERAGE, "4K Shield Horn Entry Plate: HD287280");
		metadataMap.put(stateVector.H2_4K_RMS, metadataMap.get(stateVector.H2_4K_AVERAGE));
		metadataMap.put(stateVector.H2_4K_PEAK2PEAK, metadataMap.get(stateVector.H2_4K_AVERAGE));

		metadataMap.put(stateVector.L1_4K_AVERAGE, "30&44GHz reference load temperature: HD282280");
		metadataMap.put(stateVector.L1_4K_RMS, metadataMap.get(stateVector.L1_4K_AVERAGE));
		metadataMap.put(stateVector.L1_4K_PEAK2PEAK, metadataMap.get(stateVector.L1_4K_AVERAGE));

		metadataMap.put(stateVector.L2_4K_AVERAGE, "30&44GHz reference load temperature: HD288280");
		metadataMap.put(stateVector.L2_4K_RMS, metadataMap.get(stateVector.L2_4K_AVERAGE));
		metadataMap.put(stateVector.L2_4K_PEAK2PEAK, metadataMap.get(stateVector.L2_4K_AVERAGE));

		metadataMap.put(stateVector.PID4N_4K_AVERAGE, "70GHz reference load temperature: HD276280");
		metadataMap.put(stateVector.PID4N_4K_RMS, metadataMap.get(stateVector.PID4N_4K_AVERAGE));
		metadataMap.put(stateVector.PID4N_4K_PEAK2PEAK, metadataMap.get(stateVector.PID4N_4K_AVERAGE));

		metadataMap.put(stateVector.PID4R_4K_AVERAGE, "70GHz reference load temperature: HD286280");
		metadataMap.put(stateVector.PID4R_4K_RMS, metadataMap.get(stateVector.PID4R_4K_AVERAGE));
		metadataMap.put(stateVector.PID4R_4K_PEAK2PEAK, metadataMap.get(stateVector.PID4R_4K_AVERAGE));

		metadataMap.put(stateVector.CERNOX_4K_AVERAGE, "4K Cold End Temperature: HD028260");
		metadataMap.put(stateVector.CERNOX_4K_RMS, metadataMap.get(stateVector.CERNOX_4K_AVERAGE));
		metadataMap.put(stateVector.CERNOX_4K_PEAK2PEAK, metadataMap.get(stateVector.CERNOX_4K_AVERAGE));

		metadataMap.put(stateVector.TSA_AVERAGE, "Temperature Stabilisation Assembly: SM020540");
		metadataMap.put(stateVector.TSA_RMS, metadataMap.get(stateVector.TSA_AVERAGE));
		metadataMap.put(stateVector.TSA_PEAK2PEAK, metadataMap.get(stateVector.TSA_AVERAGE));

		metadataMap.put(stateVector.VG3_PC3C_AVERAGE, "50K V-Groove Final pre-cooling stage: SM022540");
		metadataMap.put(stateVector.VG3_PC3C_RMS, metadataMap.get(stateVector.VG3_PC3C_AVERAGE));
		metadataMap.put(stateVector.VG3_PC3C_PEAK2PEAK, metadataMap.get(stateVector.VG3_PC3C_AVERAGE));

		// The radiation monitor and counter triplets use the same copy pattern. Their texts have
		// no trailing code.
		metadataMap.put(stateVector.D1D2_AVERAGE, "Standard Radiation Environment Monitor Proton Detector");
		metadataMap.put(stateVector.D1D2_RMS, metadataMap.get(stateVector.D1D2_AVERAGE));
		metadataMap.put(stateVector.D1D2_PEAK2PEAK, metadataMap.get(stateVector.D1D2_AVERAGE));

		metadataMap.put(stateVector.D3_AVERAGE, "Standard Radiation Environment Monitor Electron Detector");
		metadataMap.put(stateVector.D3_RMS, metadataMap.get(stateVector.D3_AVERAGE));
		metadataMap.put(stateVector.D3_PEAK2PEAK, metadataMap.get(stateVector.D3_AVERAGE));

		metadataMap.put(stateVector.TC1_AVERAGE, "Proton Counter TC1");
		metadataMap.put(stateVector.TC1_RMS, metadataMap.get(stateVector.TC1_AVERAGE));
		metadataMap.put(stateVector.TC1_PEAK2PEAK, metadataMap.get(stateVector.TC1_AVERAGE));

		// Last triplet put. After this, setStateVectorMetadataMap returns, and setMetadataMap ends
		// with the table complete.
		metadataMap.put(stateVector.TC3_AVERAGE, "Electron Counter TC3");
		metadataMap.put(stateVector.TC3_RMS, metadataMap.get(stateVector.TC3_AVERAGE));
		metadataMap.put(stateVector.TC3_PEAK2PEAK, metadataMap.get(stateVector.TC3_AVERAGE));
	}
}
