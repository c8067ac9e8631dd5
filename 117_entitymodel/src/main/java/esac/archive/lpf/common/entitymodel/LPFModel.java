package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;
import esac.archive.lpf.common.entitymodel.must.EMustCommissioningCategories;
import esac.archive.lpf.common.entitymodel.must.EMustParameterDateRange;
import esac.archive.lpf.common.entitymodel.must.EMustParameterValue;
import esac.archive.lpf.common.entitymodel.must.EMustParameters;

/**
 * LPF Model singleton class to declare an instance of each model's entity.
 * 
 */
public class LPFModel extends AbstractControlsModel {

	/** SerialVersionUID */
	private static final long serialVersionUID = 1567708969358387518L;

	/** Analysis object entity */
	public final EAnalysisObject ANALYSIS_OBJECT = EAnalysisObject.getInstance();

	/** Analysis object postcard entity */
	public final EAnalysisObjectPostcard ANALYSIS_OBJECT_POSTCARD = EAnalysisObjectPostcard.getInstance();

	/** Analysis object doy entity */
	public final EAnalysisObjectDoy ANALYSIS_OBJECT_DOY = EAnalysisObjectDoy.getInstance();

	/** Analysis package entity */
	public final EAnalysisPackage ANALYSIS_PACKAGE = EAnalysisPackage.getInstance();

	/** Analysis package doy entity */
	public final EAnalysisPackageDoy ANALYSIS_PACKAGE_DOY = EAnalysisPackageDoy.getInstance();

	/** Author entity */
	public final EAuthor AUTHOR = EAuthor.getInstance();

	/** Configuration entity */
	public final EConfiguration CONFIGURATION = EConfiguration.getInstance();

	/** DDS entity */
	public final EDds DDS = EDds.getInstance();

	/** Document entity */
	public final EDocument DOCUMENT = EDocument.getInstance();

	/** Document reference entity */
	public final EDocumentReference DOCUMENT_REFERENCE = EDocumentReference.getInstance();
	
	/** Document keyword entity */
	public final EDocumentKeyword DOCUMENT_KEYWORD = EDocumentKeyword.getInstance();

	/** Doy plan event entity */
	public final EDoyPlanEvent DOY_PLAN_EVENT = EDoyPlanEvent.getInstance();

	/** Experiment entity */
	public final EExperiment EXPERIMENT = EExperiment.getInstance();

	/** Investigation entity */
	public final EInvestigation INVESTIGATION = EInvestigation.getInstance();

	/** Service document entity */
	public final EServiceDocument SERVICE_DOCUMENT = EServiceDocument.getInstance();

	/** Import log entity */
	public final EImportLog IMPORT_LOG = EImportLog.getInstance();

	/** Ingest queue entity */
	public final EIngestQueue INGEST_QUEUE = EIngestQueue.getInstance();

	/** Ingest log entity */
	public final EIngestLog INGEST_LOG = EIngestLog.getInstance();

	/** Lpf data retrieval log entity */
	public final ELpfDataRetrievalLog LPF_DATA_RETRIEVAL_LOG = ELpfDataRetrievalLog.getInstance();
	
	/** Must DATE RANGE */
	public final EMustDateRange MUST_DATE_RANGE= EMustDateRange.getInstance();
	
	/** Must Commissioning categories */
	public final EMustCommissioningCategories MUST_COM_CATEGORIES= EMustCommissioningCategories.getInstance();
	
	/** Must PARAMETERS */
	public final EMustParameters MUST_PARAMETERS= EMustParameters.getInstance();
	
	/** Must PARAMETERS VALUE */
	public final EMustParameterValue MUST_PARAMETER_VALUE= EMustParameterValue.getInstance();
	
	/** Must PARAMETERS Date Range*/
	public final EMustParameterDateRange MUST_PARAMS_DATE_RANGE= EMustParameterDateRange.getInstance();

	/** Singleton instance */
	private static LPFModel instance = new LPFModel();

	/**
	 * LPF Singleton constructor
	 */
	private LPFModel() { // NOSONAR
	}

	/**
	 * Gets the instance.
	 * 
	 * @return the instance
	 */
	public static LPFModel getInstance() {
		// The instance is built when the class loads; each public entity field holds the shared
		// singleton of its entity, so this model and direct getInstance calls return the same
		// objects.
		return instance;
	}
}
