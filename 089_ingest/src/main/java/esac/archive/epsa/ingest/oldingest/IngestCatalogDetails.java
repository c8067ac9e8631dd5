/*
 * Collects the metadata in a catalog tree of ODL objects into transfer objects and sends them to
 * the query manager service for ingestion. execute loads the root object, then walks every
 * descendant depth first, parent before children, and hands each node to loadTransferObject, which
 * picks a loader by the node's name. The loaders fill shared fields: one mission, instrument,
 * instrument host, dataset, release info and target object each, plus lists of references, dataset
 * targets, producers and suppliers. Later nodes overwrite fields or are checked against values set
 * by earlier ones, so traversal order decides the result. ingestTransferObjects then sends
 * everything in a fixed order.
 */
package esac.archive.epsa.ingest.oldingest;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.common.model.transferobjects.DataProducerTO;
import esac.archive.epsa.common.model.transferobjects.DataSupplierTO;
import esac.archive.epsa.common.model.transferobjects.ExtendedDatasetTO;
import esac.archive.epsa.common.model.transferobjects.InstrumentHostTO;
import esac.archive.epsa.common.model.transferobjects.InstrumentTO;
import esac.archive.epsa.common.model.transferobjects.InstrumentTypeTO;
import esac.archive.epsa.common.model.transferobjects.MissionTO;
import esac.archive.epsa.common.model.transferobjects.ReferenceTO;
import esac.archive.epsa.common.model.transferobjects.ReleaseInfoTO;
import esac.archive.epsa.common.model.transferobjects.TargetTO;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLObject;
import esac.archive.epsa.ingest.core.IngestProcess;
import esac.archive.epsa.ingest.file.aux.PsaIngestFile;
import esac.archive.epsa.ingest.helper.ServiceHelper;
import esac.archive.epsa.ingest.util.Utils;

import java.io.File;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * IngestCatalogDetails
 *
 *
 */
public class IngestCatalogDetails {

	/**
	 * logger
	 */
	private static Log log = LogFactory.getLog (IngestCatalogDetails.class);

	/**
	 * catalogObject
	 */
	private iCatalogObject catalogObject;
	
	/**
	 * Shared state that the loaders fill during traversal and ingestTransferObjects reads
	 * afterwards. The single objects are updated field by field as matching ODL nodes arrive, so
	 * for each field the last node in traversal order wins.
	 */
	private MissionTO missionTO;
	private ExtendedDatasetTO extendedDatasetTO;
	private ReleaseInfoTO releaseInfoTO;
	private InstrumentTO instrumentTO;
	private InstrumentHostTO instrumentHostTO;
	/**
	 * These lists only grow: each DATA_PRODUCER, DATA_SUPPLIER, REFERENCE or DATA_SET_TARGET node
	 * adds one entry, and nothing removes entries, so running execute twice on one instance sends
	 * every entry twice.
	 */
	private List<DataProducerTO> dataProducerList;
	private List<DataSupplierTO> dataSupplierList;
	private List<ReferenceTO> referencesList;
	private List<TargetTO> datasetTargetsList;
	/**
	 * Filled by TARGET and TARGET_INFORMATION nodes. It is sent only if a TARGET node gave it a
	 * non-null name.
	 */
	private TargetTO targetTO;
	
	/**
	 * IngestCatalogDetails
	 *
	 * @param inputCatalogObject
	 */
	public IngestCatalogDetails (iCatalogObject inputCatalogObject) {
		// Every field starts as an empty object or an empty list so the loaders can set values
		// without null checks. The catalog object is only stored here; its ODL tree is read when
		// execute runs.
		this.catalogObject = inputCatalogObject;
		this.missionTO = new MissionTO();
		this.extendedDatasetTO = new ExtendedDatasetTO();
		this.dataProducerList = new ArrayList<DataProducerTO>();
		this.dataSupplierList = new ArrayList<DataSupplierTO>();
		this.releaseInfoTO = new ReleaseInfoTO();
		this.instrumentTO = new InstrumentTO();
		this.instrumentHostTO = new InstrumentHostTO();
		this.referencesList = new ArrayList<ReferenceTO>();
		this.datasetTargetsList = new ArrayList<TargetTO>();
		this.targetTO = new TargetTO();
	}

	/**
	 * execute
	 *
	 *
	 * @throws Exception
	 */
	public final void execute () throws Exception {

		log.debug ("Into IngestCatalogDetails.execute(" +
			catalogObject + ")");
		log.info ("About to ingest Catalog details...");

		// The root is loaded separately because loadCatalogChildrenTree handles only descendants.
		// Together the two calls visit every node once, root first.
		loadTransferObject (catalogObject.getwOdlObject());
		loadCatalogChildrenTree (catalogObject.getwOdlObject());
		
		// Nothing is sent until the whole tree has been read, so a value found late in the tree,
		// such as the dataset ID, is available to every transfer object.
		ingestTransferObjects();
		
		log.info ("Catalog details ingested.");
	}

	/**
	 * 
	 * ingestTransferObjects
	 * 
	 */
	public final void ingestTransferObjects () throws Exception {
		
		// Each call sends one transfer object with OVERWRITE_DATA. Sending stops at the first
		// failure, and objects already sent stay sent. Only RemoteException and
		// RemoteServiceException are logged here before being rethrown; any other exception passes
		// up unlogged.
		try {

			// Ingest references
			for (ReferenceTO referenceTO : referencesList) {
				log.debug ("Ingesting Reference [" + referenceTO + "]");
				// References are sent before the mission, instrument, instrument host, target and
				// dataset, whose reference fields hold REFERENCE_KEY_ID values.
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(referenceTO,
					PsaIngestFile.OVERWRITE_DATA);
			}

			// Ingest mission
			log.debug ("Ingesting Mission [" + missionTO + "]");
			ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(missionTO,
				PsaIngestFile.OVERWRITE_DATA);

			// Ingest mission target
			if (targetTO.getName() == null) {
				// Do not ingest the target.
				log.debug ("Target metadata not found...");
			} else {
				log.debug ("Ingesting Target [" + targetTO + "]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(targetTO,
					PsaIngestFile.OVERWRITE_DATA);
			}

			// Ingest instrument host
			log.debug ("Ingesting InstrumentHost [" + instrumentHostTO + "]");
			// The instrument host, instrument, dataset and release info are sent even when no
			// matching ODL node filled them. In that case each is the object made in the
			// constructor, unchanged.
			ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(instrumentHostTO,
				PsaIngestFile.OVERWRITE_DATA);

			// Ingest instrument
			log.debug ("Ingesting Instrument [" + instrumentTO + "]");
			ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(instrumentTO,
				PsaIngestFile.OVERWRITE_DATA);

			// Ingest dataset
			log.debug ("Ingesting Dataset [" + extendedDatasetTO + "]");
			ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(extendedDatasetTO,
				PsaIngestFile.OVERWRITE_DATA);

			// Ingest release info
			log.debug ("Ingesting ReleaseInfo [" + releaseInfoTO + "]");
			ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(releaseInfoTO,
				PsaIngestFile.OVERWRITE_DATA);
			
			// Ingest dataset target
			for (TargetTO datasetTargetTO : datasetTargetsList) {
				log.debug ("Ingesting dataset targets [" + datasetTargetTO + "]");
				// Dataset targets are sent one by one after the dataset. This code sets only their
				// name and type.
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(datasetTargetTO,
					PsaIngestFile.OVERWRITE_DATA);
			}
			
			// Ingest data producers, with the dataset ID found in the whole tree
			for (DataProducerTO dataProducerTO : dataProducerList) {
				// The dataset ID can only go from null to a value and never changes after that,
				// because any different value throws. A producer read before the ID was known
				// still holds null, so resetting it here gives every producer the final ID. That
				// ID is itself null if the tree had no DATA_SET_ID.
				dataProducerTO.setDatasetId(extendedDatasetTO.getId());
				log.debug ("Ingesting DataProducer [" + dataProducerTO + "]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(dataProducerTO,
					PsaIngestFile.OVERWRITE_DATA);				
			}
			
			// Ingest data suppliers, with the dataset ID found in the whole tree
			for (DataSupplierTO dataSupplierTO : dataSupplierList) {
				dataSupplierTO.setDatasetId(extendedDatasetTO.getId());
				log.debug ("Ingesting DataSupplier [" + dataSupplierTO + "]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(dataSupplierTO,
					PsaIngestFile.OVERWRITE_DATA);				
			}
			
		} catch (RemoteException exc) {
			log.error ("RemoteException in IngestCatalogDetails.ingestTransferObjects()", exc);
			// The exception is rethrown unchanged, so the caller sees the original failure after
			// it has been logged.
			throw exc;
		} catch (RemoteServiceException exc) {
			log.error ("RemoteServiceException in IngestCatalogDetails.ingestTransferObjects()", exc);
			throw exc;
		}
		
	}
	
	/**
	 * 
	 * loadCatalogChildrenTree
	 * 
	 * @param odlObject
	 * @throws Exception
	 */
	private void loadCatalogChildrenTree (ODLObject odlObject) throws Exception {

		ODLObject childCatalogObject = null;

		// Each child is loaded and then recursed into right away, giving depth-first pre-order: a
		// node, all its descendants, then its next sibling. Every tree level uses one stack frame.
		for (Enumeration<?> enumeration = odlObject.children();
			enumeration.hasMoreElements();) {

			// Each child is cast to ODLObject, so a child of any other type fails with
			// ClassCastException.
			childCatalogObject = (ODLObject) enumeration.nextElement();

			this.loadTransferObject (childCatalogObject);

			loadCatalogChildrenTree (childCatalogObject);
		}
	}

	/**
	 * 
	 * loadTransferObject
	 * 
	 * @param odlObject
	 * @throws Exception
	 */
	public final void loadTransferObject (ODLObject odlObject) throws Exception {
		
		// Get Catalog object name
		String objectName = odlObject.getName();

		// Execute the appropriate ingester for the current Catalog object
		
		if (objectName.equals ("VOLUME")) {
			// Names must match exactly, case included. A node whose name is not in this chain is
			// skipped without a log entry, but its children are still visited by the tree walk.
			loadVolumeObjectKeywords (odlObject);
		} else
		if (objectName.equals ("CATALOG")) {
			loadCatalogObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_PRODUCER")) {
			loadDataProducerObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET")) {
			loadDatasetObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_COLL_ASSOC_DATA_SETS")) {
			loadDatasetCollAssocDatasetsObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_COLLECTION")) {
			loadDatasetCollectionObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_COLLECTION_INFO")) {
			loadDatasetCollectionInfoObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_COLLECTION_REF_INFO")) {
			loadDatasetCollectionRefInfoObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_HOST")) {
			loadDatasetHostObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_INFORMATION")) {
			// Both DATA_SET_INFORMATION and MISSION try to build the repository path. Whichever of
			// them is loaded second in traversal completes it.
			loadDatasetInformationObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_MAP_PROJECTION")) {
			loadDatasetMapProjectionObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_MAP_PROJECTION_INFO")) {
			loadDatasetMapProjectionInfoObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_MISSION")) {
			loadDatasetMissionObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_REFERENCE_INFORMATION")) {
			loadDatasetReferenceInformationObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_RELEASE")) {
			loadDatasetReleaseObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SET_TARGET")) {
			loadDatasetTargetObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DATA_SUPPLIER")) {
			loadDataSupplierObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DIRECTORY")) {
			loadDirectoryObjectKeywords (odlObject);
		} else
		if (objectName.equals ("DS_MAP_PROJECTION_REF_INFO")) {
			loadDsMapProjectionRefInfo (odlObject);
		} else
		if (objectName.equals ("FILE")) {
			loadFileObjectKeywords (odlObject);
		} else
		if (objectName.equals ("INSTRUMENT")) {
			loadInstrumentObjectKeywords (odlObject);
		} else
		if (objectName.equals ("INSTRUMENT_HOST")) {
			loadInstrumentHostObjectKeywords (odlObject);
		} else
		if (objectName.equals ("INSTRUMENT_HOST_INFORMATION")) {
			loadInstrumentHostInformationObjectKeywords (odlObject);
		} else
		if (objectName.equals ("INSTRUMENT_HOST_REFERENCE_INFO")) {
			loadInstrumentHostReferenceInfoObjectKeywords (odlObject);
		} else
		if (objectName.equals ("INSTRUMENT_INFORMATION")) {
			loadInstrumentInformationObjectKeywords (odlObject);
		} else
		if (objectName.equals ("INSTRUMENT_REFERENCE_INFO")) {
			loadInstrumentReferenceInfoObjectKeywords (odlObject);
		} else
		if (objectName.equals ("MISSION")) {
			loadMissionObjectKeywords (odlObject);
		} else
		if (objectName.equals ("MISSION_HOST")) {
			loadMissionHostObjectKeywords (odlObject);
		} else
		if (objectName.equals ("MISSION_INFORMATION")) {
			loadMissionInformationObjectKeywords (odlObject);
		} else
		if (objectName.equals ("MISSION_REFERENCE_INFORMATION")) {
			loadMissionReferenceInformationObjectKeywords (odlObject);
		} else
		if (objectName.equals ("MISSION_TARGET")) {
			loadMissionTargetObjectKeywords (odlObject);
		} else
		if (objectName.equals ("PERSONNEL")) {
			loadPersonnelObjectKeywords (odlObject);
		} else
		if (objectName.equals ("PERSONNEL_ELECTRONIC_MAIL")) {
			loadPersonnelElectronicMailObjectKeywords (odlObject);
		} else
		if (objectName.equals ("PERSONNEL_INFORMATION")) {
			loadPersonnelInformationObjectKeywords (odlObject);
		} else
		if (objectName.equals ("REFERENCE")) {
			loadReferenceObjectKeywords (odlObject);
		} else
		if (objectName.equals ("REVISION")) {
			loadRevisionObjectKeywords (odlObject);
		} else
		if (objectName.equals ("SOFTWARE")) {
			loadSoftwareObjectKeywords (odlObject);
		} else
		if (objectName.equals ("SOFTWARE_INFORMATION")) {
			loadSoftwareInformationObjectKeywords (odlObject);
		} else
		if (objectName.equals ("SOFTWARE_ONLINE")) {
			loadSoftwareOnlineObjectKeywords (odlObject);
		} else
		if (objectName.equals ("SOFTWARE_PURPOSE")) {
			loadSoftwarePurposeObjectKeywords (odlObject);
		} else
		if (objectName.equals ("TARGET")) {
			loadTargetObjectKeywords (odlObject);
		} else
		if (objectName.equals ("TARGET_INFORMATION")) {
			loadTargetInformationObjectKeywords (odlObject);
		} else
		if (objectName.equals ("TARGET_REFERENCE_INFORMATION")) {
			loadTargetReferenceInformationObjectKeywords (odlObject);
		}
	
	}
	
	/*
	 * Methods to load object Transfer Objects
	 */
    
	private void loadVolumeObjectKeywords (ODLObject odlObject) throws Exception {
		
		if (odlObject != null) {
			
			// A null ID is skipped by both the check and the set. An empty ID is never stored, yet
			// it still fails the check when a different, non-null ID is already known, because ""
			// is not equal to that ID.
			String datasetId = odlObject.getFirstKeywordValueAsString("DATA_SET_ID");
			
			// Check for foreign keys
			
			if ((extendedDatasetTO.getId() != null) && (datasetId != null)) {
		    	// For example, with a known ID "A", a value "B" here throws; the value "A" passes,
		    	// and the set below rewrites the same value.
		    	if (!extendedDatasetTO.getId().equals(datasetId)) {
		    		throw new Exception ("Dataset ID mismatch, [" +
		    			extendedDatasetTO.getId() + "] != [" + datasetId + "]");
		    	}
			}
	    	
	    	// Set object keywords
	    	
	    	if ((datasetId != null) && (!"".equals(datasetId))) {
	    		extendedDatasetTO.setId(datasetId);
	    	}
	    	
		}

	}

	/**
	 * Applies the same check-and-set as VOLUME to the DATA_SET_ID of the CATALOG node.
	 */
	private void loadCatalogObjectKeywords (ODLObject odlObject) throws Exception {
		
		if (odlObject != null) {
			
			String datasetId = odlObject.getFirstKeywordValueAsString("DATA_SET_ID");
			
			// Check for foreign keys
			
			if ((extendedDatasetTO.getId() != null) && (datasetId != null)) {
		    	if (!extendedDatasetTO.getId().equals(datasetId)) {
		    		throw new Exception ("Dataset ID mismatch, [" +
		    			extendedDatasetTO.getId() + "] != [" + datasetId + "]");
		    	}
			}
	    	
	    	// Set object keywords
	    	
	    	if ((datasetId != null) && (!"".equals(datasetId))) {
	    		extendedDatasetTO.setId(datasetId);
	    	}
			
		}
		
	}

	private void loadDataProducerObjectKeywords (ODLObject odlObject) throws Exception {
				
		if (odlObject != null) {
			
			// One producer is added per DATA_PRODUCER object, and duplicates are not merged. Its
			// dataset ID is whatever was known when it was read, which may be null if no
			// DATA_SET_ID came before it in traversal order; it is set again when it is sent.
			DataProducerTO dataProducerTO = new DataProducerTO();
			
			// Object foreign keys
			dataProducerTO.setDatasetId(extendedDatasetTO.getId());
			
			// Object keywords
			dataProducerTO.setAddressText(odlObject.getFirstKeywordValueAsString("ADDRESS_TEXT"));
			dataProducerTO.setFacilityName(odlObject.getFirstKeywordValueAsString("FACILITY_NAME"));
			dataProducerTO.setFullName(odlObject.getFirstKeywordValueAsString("FULL_NAME"));
			dataProducerTO.setInstitutionName(odlObject.getFirstKeywordValueAsString("INSTITUTION_NAME"));
			dataProducerTO.setDisciplineName(odlObject.getFirstKeywordValueAsString("DISCIPLINE_NAME"));
			dataProducerTO.setElectronicMailId(odlObject.getFirstKeywordValueAsString("ELECTRONIC_MAIL_ID"));
			dataProducerTO.setElectronicMailType(odlObject.getFirstKeywordValueAsString("ELECTRONIC_MAIL_TYPE"));
			dataProducerTO.setNodeName(odlObject.getFirstKeywordValueAsString("NODE_NAME"));
			dataProducerTO.setTelephoneNumber(odlObject.getFirstKeywordValueAsString("TELEPHONE_NUMBER"));

			// Object to the list
			
			dataProducerList.add(dataProducerTO);
			
		}

	}

	private void loadDataSupplierObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			// Follows the same rule as producers: one entry per object, and the dataset ID is
			// taken at read time and again when it is sent.
			DataSupplierTO dataSupplierTO = new DataSupplierTO();
			
			// foreign keys
			dataSupplierTO.setDatasetId(extendedDatasetTO.getId());
			
			// keywords
			dataSupplierTO.setAddressText(odlObject.getFirstKeywordValueAsString("ADDRESS_TEXT"));
			dataSupplierTO.setElectronicMailId(odlObject.getFirstKeywordValueAsString("ELECTRONIC_MAIL_ID"));
			dataSupplierTO.setElectronicMailType(odlObject.getFirstKeywordValueAsString("ELECTRONIC_MAIL_TYPE"));
			dataSupplierTO.setFacilityName(odlObject.getFirstKeywordValueAsString("FACILITY_NAME"));
			dataSupplierTO.setFullName(odlObject.getFirstKeywordValueAsString("FULL_NAME"));
			dataSupplierTO.setInstitutionName(odlObject.getFirstKeywordValueAsString("INSTITUTION_NAME"));
			dataSupplierTO.setTelephoneNumber(odlObject.getFirstKeywordValueAsString("TELEPHONE_NUMBER"));
			dataSupplierTO.setDisciplineName(odlObject.getFirstKeywordValueAsString("DISCIPLINE_NAME"));
			dataSupplierTO.setNodeName(odlObject.getFirstKeywordValueAsString("NODE_NAME"));

			// Object to the list
			
			dataSupplierList.add(dataSupplierTO);
			
		}

	}

	private void loadDatasetObjectKeywords (ODLObject odlObject) throws Exception {
		
		if (odlObject != null) {
			
			// DATA_SET is stricter than VOLUME and CATALOG. Once an ID is known, a missing
			// DATA_SET_ID here also counts as a mismatch and throws. If no ID is known yet, the
			// value is stored even when it is null or empty.
			String datasetId = odlObject.getFirstKeywordValueAsString("DATA_SET_ID");
			
			// Check for foreign keys
			
	    	if ((extendedDatasetTO.getId() != null) &&
	    		(!extendedDatasetTO.getId().equals(datasetId))) {
	    		throw new Exception ("Dataset ID mismatch, [" +
	    			extendedDatasetTO.getId() + "] != [" + datasetId + "]");
	    	}

	    	// Set object keywords
	    	
	    	// Dataset keywords
	    	extendedDatasetTO.setId(datasetId);
	    	// The maximum release taken from this node is replaced by the fixed value 1 if a
	    	// DATA_SET_INFORMATION node is loaded after it.
	    	extendedDatasetTO.setMaximumRelease(odlObject.getRelease());
	    	
	    	// Release info keywords
	    	releaseInfoTO.setRelease(odlObject.getRelease());
	    	releaseInfoTO.setRevision(odlObject.getRevision());
	    	// The ingestion date is the moment this node is read. A second DATA_SET node
	    	// overwrites the release, revision, date and dataset ID in the shared release info.
	    	releaseInfoTO.setIngestionDate(new Date());
	    	releaseInfoTO.setDatasetId(datasetId);
			
		}

	}

	/**
	 * Like the other log-only loaders, this one takes nothing from its node; the tree walk still
	 * visits the node's children.
	 */
	private void loadDatasetCollAssocDatasetsObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadDatasetCollectionObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadDatasetCollectionRefInfoObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadDatasetCollectionInfoObjectKeywords (ODLObject odlObject)
		throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadDatasetHostObjectKeywords (ODLObject odlObject) throws Exception {
		
		if (odlObject != null) {
			
			// The two keyword vectors are read in step: value i of INSTRUMENT_HOST_ID is the host
			// of value i of INSTRUMENT_ID. The host vector therefore needs at least as many values
			// as the instrument vector, or get throws. Each value is cast to String.
			Vector<?> instrumentHosts = odlObject.getKeywordValue("INSTRUMENT_HOST_ID");
			Vector<?> instruments = odlObject.getKeywordValue("INSTRUMENT_ID");
			
			// Each pass replaces the dataset's instrument. For example, with instruments "I1","I2"
			// and hosts "H1","H2", the dataset ends up holding only I2 bound to H2. An empty
			// INSTRUMENT_ID leaves the instrument as it was.
			for (int i = 0; i < instruments.size(); i++) {

				// Create the instrument Transfer Object and set its attributes
				
				String instrumentId = (String) instruments.get(i);
				InstrumentTO datasetInstrumentTO = new InstrumentTO ();
				datasetInstrumentTO.setId (instrumentId);

				// Create the instrument host Transfer Object and set its attributes
				
				String instrumentHostId = (String) instrumentHosts.get(i);
				InstrumentHostTO datasetInstrumentHostTO = new InstrumentHostTO();
				datasetInstrumentHostTO.setId(instrumentHostId);
				
				// Bind the instrument Transfer Object to its instrument host Transfer Object
				
				datasetInstrumentTO.setInstrumentHost(datasetInstrumentHostTO);

				// Bind the instrument Transfer Object to its dataset Transfer Object
				
				extendedDatasetTO.setInstrument (datasetInstrumentTO);
			}

		}
		
	}

	private void loadDatasetInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			// The formats are created on each call. They use the JVM default time zone and lenient
			// parsing, and parse succeeds on any input that begins with a matching pattern,
			// ignoring the rest of the text.
			SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			SimpleDateFormat dateTimeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			
			// Get keywords
			
			extendedDatasetTO.setConfLevelNote(odlObject.getFirstKeywordValueAsString("CONFIDENCE_LEVEL_NOTE"));
			extendedDatasetTO.setDescription(odlObject.getFirstKeywordValueAsString("DATA_SET_DESC"));
			extendedDatasetTO.setName(odlObject.getFirstKeywordValueAsString("DATA_SET_NAME"));

			String datasetReleaseDate = odlObject.getFirstKeywordValueAsString("DATA_SET_RELEASE_DATE");
			// A release date is required: a value that does not start with yyyy-MM-dd throws
			// ParseException, which aborts the whole load.
			extendedDatasetTO.setReleaseDate(yearDateFormat.parse(datasetReleaseDate));
			
			// Format times
			
			String startTime = odlObject.getFirstKeywordValueAsString("START_TIME");
			// Tries the full timestamp format first, then the "T" form ("2005-03-01T12:30:00"),
			// and falls back to a date only. For example, "2005-03-01" fails the first two patterns
			// and parses as midnight. If all fail, the ParseException propagates.
			try {
				extendedDatasetTO.setStartTime(fullDateFormat.parse(startTime));
			} catch (ParseException pe) {
				log.debug ("Parse exception in StartTime [" + startTime + "] for format [" +
					fullDateFormat + "], trying [" + dateTimeDateFormat + "]...");
				try {
					extendedDatasetTO.setStartTime(dateTimeDateFormat.parse(startTime));
				} catch (ParseException pex) {
					extendedDatasetTO.setStartTime(yearDateFormat.parse(startTime));
				}
			}
			
			// STOP_TIME goes through the same three-format fallback as START_TIME, and it also
			// throws if none of the formats matches.
			String endTime = odlObject.getFirstKeywordValueAsString("STOP_TIME");
			try {
				extendedDatasetTO.setStopTime(fullDateFormat.parse(endTime));
			} catch (ParseException pe) {
				log.debug ("Parse exception in StopTime [" + endTime + "] for format [" +
					fullDateFormat + "], trying [" + dateTimeDateFormat + "]...");
				try {
					extendedDatasetTO.setStopTime(dateTimeDateFormat.parse(endTime));
				} catch (ParseException pex) {
					extendedDatasetTO.setStopTime(yearDateFormat.parse(endTime));
				}
			}

			// Fixed default values
			
			extendedDatasetTO.setProprietaryEnd(yearDateFormat.parse("2999-12-31"));
			// The proprietary end date just set, together with access, maximum release and
			// repository size below, are constants and do not come from the catalog. The end date
			// is midnight of that day in the default time zone.
			extendedDatasetTO.setAccess("1");
			extendedDatasetTO.setMaximumRelease(1);
			extendedDatasetTO.setRepositorySize(new Long(0));
			
			// Compute dataset repository path (FIXME: is mission data here?)
			
			updateDatasetRepositoryPath();
			
		}
		
	}

	private void loadDatasetMapProjectionObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadDatasetMapProjectionInfoObjectKeywords (ODLObject odlObject)
		throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadDatasetMissionObjectKeywords (ODLObject odlObject) throws Exception {
		
		if (odlObject != null) {
			
			// Get mission name keyword
			String datasetMissionName = odlObject.getFirstKeywordValueAsString("MISSION_NAME");
			
			// Bind the mission Transfer Object to the dataset
			
			MissionTO datasetMissionTO = new MissionTO();
			// The dataset gets its own mission object that holds only the name. It is separate
			// from missionTO, so MISSION keywords never reach it, and a second DATA_SET_MISSION
			// node replaces it.
			datasetMissionTO.setName(datasetMissionName);
			extendedDatasetTO.setMission(datasetMissionTO);
			
		}

	}

	private void loadDatasetReferenceInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			ReferenceTO referenceTO = new ReferenceTO();
			// Only the key is kept here, as a link. The full entry with its description comes from
			// REFERENCE nodes through referencesList. Each later node of this kind replaces the
			// dataset's reference, so only the last key stays.
			referenceTO.setKey(odlObject.getFirstKeywordValueAsString("REFERENCE_KEY_ID"));

			
			extendedDatasetTO.setReference(referenceTO);
			
		}

	}

	private void loadDatasetReleaseObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadRevisionObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}
	
	private void loadDatasetTargetObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			TargetTO datasetTargetTO = new TargetTO();
			// Every DATA_SET_TARGET node adds its own entry, even when the name repeats. These
			// entries go into datasetTargetsList, not into targetTO, which TARGET nodes fill.
			datasetTargetTO.setName(odlObject.getFirstKeywordValueAsString("TARGET_NAME"));
			datasetTargetTO.setType(odlObject.getFirstKeywordValueAsString("TARGET_TYPE"));

			// Add the target to the dataset targets list, which is ingested after the dataset.
			datasetTargetsList.add(datasetTargetTO);
			
		}

	}

	private void loadTargetObjectKeywords (ODLObject odlObject) throws Exception {
		
		// TARGET sets only the name, and that name decides whether targetTO is sent at all.
		// TARGET_INFORMATION fills the other fields of the same object, and the two nodes can be
		// read in either order.
		if (odlObject != null) {
			
			// Get keywords
			
			this.targetTO.setName(odlObject.getFirstKeywordValueAsString("TARGET_NAME"));

		}

	}

	private void loadTargetInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			// Get keywords
			
			targetTO.setOrbitDirection(odlObject.getFirstKeywordValueAsString("ORBIT_DIRECTION"));
			targetTO.setPrimaryBodyName(odlObject.getFirstKeywordValueAsString("PRIMARY_BODY_NAME"));
			targetTO.setRotationDirection(odlObject.getFirstKeywordValueAsString("ROTATION_DIRECTION"));
			targetTO.setDescription(odlObject.getFirstKeywordValueAsString("TARGET_DESC"));
			// A second TARGET_INFORMATION node replaces all five of these fields.
			targetTO.setType(odlObject.getFirstKeywordValueAsString("TARGET_TYPE"));
			
		}

	}

	private void loadTargetReferenceInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			// The reference Transfer Object
			ReferenceTO referenceTO = new ReferenceTO();
			
			// Set keywords
			
			referenceTO.setKey(odlObject.getFirstKeywordValueAsString("REFERENCE_KEY_ID"));
			
			// Only the key is kept, and each later node of this kind replaces the target's
			// reference.
			targetTO.setReference(referenceTO);
			
		}

	}

	private void loadPersonnelObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadPersonnelElectronicMailObjectKeywords (ODLObject odlObject)
		throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadPersonnelInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadDsMapProjectionRefInfo (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadDirectoryObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadFileObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadReferenceObjectKeywords (ODLObject odlObject) throws Exception {
		
		if (odlObject != null) {
			
			// The reference Transfer Object
			ReferenceTO referenceTO = new ReferenceTO();
			
			// Set keywords
			
			referenceTO.setKey(odlObject.getFirstKeywordValueAsString("REFERENCE_KEY_ID"));
			// Key and description go into a new list entry. A repeated key produces a repeated
			// entry, and ingestTransferObjects sends each one.
			referenceTO.setDescription(odlObject.getFirstKeywordValueAsString("REFERENCE_DESC"));

			// Add reference TO to the list
			
			referencesList.add(referenceTO);
			
		}

	}

	private void loadSoftwareObjectKeywords (ODLObject odlObject) throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadSoftwareInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadSoftwareOnlineObjectKeywords (ODLObject odlObject)
		throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadSoftwarePurposeObjectKeywords (ODLObject odlObject)
		throws Exception {
		// No info to load
		if (odlObject != null) {
			log.debug ("No info should be extracted from [" + odlObject.getName() + "].");
		}
	}

	private void loadMissionObjectKeywords (ODLObject odlObject) throws Exception {
		
		// Sets the mission name and then retries the repository path, because the path needs both
		// this name and the dataset ID.
		if (odlObject != null) {
			
			// Get keywords
			String missionName = odlObject.getFirstKeywordValueAsString("MISSION_NAME");

			// Mission keywords
			missionTO.setName(missionName);
			
	    	// Compute dataset repository path
	    	updateDatasetRepositoryPath();
			
		}

	}

	private void loadMissionReferenceInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			// The reference Transfer Object
			ReferenceTO referenceTO = new ReferenceTO();
			
			// Set keywords
			
			referenceTO.setKey(odlObject.getFirstKeywordValueAsString("REFERENCE_KEY_ID"));
			
			// The mission keeps only the reference key read last.
			missionTO.setReference(referenceTO);
			
		}

	}

	private void loadMissionInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			
			// Get keywords
			
			String missionStartDate = odlObject.getFirstKeywordValueAsString("MISSION_START_DATE");
			String missionEndDate = odlObject.getFirstKeywordValueAsString("MISSION_STOP_DATE");

			// The start date is required in yyyy-MM-dd form. A missing or malformed value throws and
			// aborts loading.
			missionTO.setStartDate(yearDateFormat.parse(missionStartDate));
			try {
				missionTO.setStopDate(yearDateFormat.parse(missionEndDate));
			} catch (Exception e) {
				// An ongoing mission gives no stop date, or "UNK" or "N/A": the stop date stays null.
			}

			// Mission keywords

			missionTO.setAlias(odlObject.getFirstKeywordValueAsString("MISSION_ALIAS_NAME"));
			missionTO.setDescription (odlObject.getFirstKeywordValueAsString("MISSION_DESC"));
			missionTO.setObjectives(odlObject.getFirstKeywordValueAsString("MISSION_OBJECTIVES_SUMMARY"));

		}

	}

	private void loadInstrumentObjectKeywords (ODLObject odlObject) throws Exception {
		
		if (odlObject != null) {
			
			// Get keywords
			
			String instrumentId = odlObject.getFirstKeywordValueAsString("INSTRUMENT_ID");
			// The instrument points to a new host object that holds only the host ID. This object
			// is separate from instrumentHostTO, which INSTRUMENT_HOST nodes fill and which is
			// sent on its own.
			String instrumentHostId =odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_ID");

			// Instrument keywords
			instrumentTO.setId(instrumentId);
			
			// Reference the instrument host from the instrument
			InstrumentHostTO instrumentInstrumentHostTO = new InstrumentHostTO();
			instrumentInstrumentHostTO.setId(instrumentHostId);
			instrumentTO.setInstrumentHost(instrumentInstrumentHostTO);
			
		}

	}

	private void loadInstrumentInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			// Get keywords
			
			String instrumentDescription = odlObject.getFirstKeywordValueAsString("INSTRUMENT_DESC");
			String instrumentName = odlObject.getFirstKeywordValueAsString("INSTRUMENT_NAME");
			
			// Set object keywords
			
			// Instrument keywords
			instrumentTO.setDescription(instrumentDescription);
			instrumentTO.setName(instrumentName);
			
			// The instrument type Transfer Object
			InstrumentTypeTO instrumentTypeTO = new InstrumentTypeTO(); 
			// The type is stored in its own object attached to the instrument. A second
			// INSTRUMENT_INFORMATION node replaces the name, description and type.
			instrumentTypeTO.setType(odlObject.getFirstKeywordValueAsString("INSTRUMENT_TYPE"));
			instrumentTO.setInstrumentType(instrumentTypeTO);
			
		}

	}

	private void loadInstrumentReferenceInfoObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			// The reference Transfer Object
			ReferenceTO instrumentReferenceTO = new ReferenceTO();
			
			// Set keywords
			
			instrumentReferenceTO.setKey(odlObject.getFirstKeywordValueAsString("REFERENCE_KEY_ID"));

			instrumentTO.setReference(instrumentReferenceTO);

		}

	}

	private void loadMissionHostObjectKeywords (ODLObject odlObject) throws Exception {
		
		if (odlObject != null) {
			
			// The instrumentHost Transfer Object
			InstrumentHostTO missionInstrumentHostTO = new InstrumentHostTO();
			
			// Set object keywords
			missionInstrumentHostTO.setId(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_ID"));

			// The mission host holds only an ID and is replaced by each later MISSION_HOST node,
			// so with several hosts only the last one stays on the mission.
			missionTO.setInstrumentHost(missionInstrumentHostTO);
			
		}

	}

	private void loadInstrumentHostReferenceInfoObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			// The reference Transfer Object
			ReferenceTO instrumentHostReference = new ReferenceTO();
			
			// Set object keywords
			instrumentHostReference.setKey(odlObject.getFirstKeywordValueAsString("REFERENCE_KEY_ID"));
			
			instrumentHostTO.setReference(instrumentHostReference);
			
		}

	}

	private void loadInstrumentHostInformationObjectKeywords (ODLObject odlObject)
		throws Exception {
		
		if (odlObject != null) {
			
			// Set object keywords
			instrumentHostTO.setName(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_NAME"));
			instrumentHostTO.setDescription (odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_DESC"));
			instrumentHostTO.setType(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_TYPE"));
			
		}

	}

	private void loadInstrumentHostObjectKeywords (ODLObject odlObject) throws Exception {
		
		if (odlObject != null) {
			
			// Set object keywords
			instrumentHostTO.setId(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_ID"));
			
		}

	}
	
	private void loadMissionTargetObjectKeywords (ODLObject odlObject) throws Exception {
		
		// Works like MISSION_HOST: the mission gets a target that holds only a name, the last node
		// wins, and the target is separate from targetTO, which is sent on its own.
		if (odlObject != null) {
			
			// The target Transfer Object
			TargetTO missionTargetTO = new TargetTO();
			
			// Get keywords
			
			missionTargetTO.setName(odlObject.getFirstKeywordValueAsString("TARGET_NAME"));
			
			// Bind the target Transfer Object to the mission
			
			missionTO.setTarget(missionTargetTO);
			
		}
		
	}

	private void updateDatasetRepositoryPath() {
		
		// Nothing is set until both the mission name and the dataset ID are known. If the ID
		// arrives only after the last call here, for example from a DATA_SET node read after both
		// MISSION and DATA_SET_INFORMATION, the dataset keeps no path.
		if ((missionTO.getName() != null) && (extendedDatasetTO.getId() != null)) {
			
			String cleanedDatasetId = Utils.cleanDatasetCharacters (extendedDatasetTO.getId());
			
	    	// The path joins the store root, the mission path and the cleaned dataset ID with the
	    	// platform separator; on a system using '/', that gives store/missionPath/cleanedId.
	    	// Each call rebuilds the path from the current values, so the last call wins.
	    	String repositoryPath = IngestProcess.PRODUCT_STORE_PATH + File.separatorChar +
	    		Utils.retrieveMissionPath(missionTO.getName()) + File.separatorChar +
	    		cleanedDatasetId;
	    			
	    	extendedDatasetTO.setRepositoryPath(repositoryPath);
		}
	}

}
