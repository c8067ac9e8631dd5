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
 * <p>
 *                 <b>Class Description</b><br />
 *                 Ingest the dataset catalog details:
 *                 <ul>
 *                 <li>Extract the metadata of the catalog objects into transfer objects</li>
 *                 <li>Send the extracted transfer objects to the Query Manager</li>
 *                 </ul>
 * </p>
 */
public class IngestCatalogDetails {

    /**
     * One logger shared by all instances of this class.
     */
    private static Log log = LogFactory.getLog(IngestCatalogDetails.class);

    /**
     * The root catalog object; its ODL tree is the only input this class reads.
     */
    private iCatalogObject catalogObject;
    
    /**
     * These transfer objects are filled in step by step while the tree is walked. A later catalog
     * object of the same kind overwrites fields set by an earlier one.
     */
    private MissionTO missionTO;
    private ExtendedDatasetTO extendedDatasetTO;
    private InstrumentTO instrumentTO;
    private InstrumentHostTO instrumentHostTO;
    
    /**
     * These lists collect one entry per matching catalog object, in the order the objects are
     * visited. They are sent one by one in ingestTransferObjects.
     */
    private List<DataProducerTO> dataProducerList;
    private List<DataSupplierTO> dataSupplierList;
    private List<ReferenceTO> referencesList;
    private List<TargetTO> datasetTargetsList;
    /**
     * Filled only from TARGET, TARGET_INFORMATION and TARGET_REFERENCE_INFORMATION objects. It is
     * sent only if a target name was set.
     */
    private TargetTO targetTO;
    private List<ReleaseInfoTO> releasesInfoList;
    
    /**
     * Starts as true and is cleared once a DATA_SET_RELEASE child is seen. It decides whether a
     * default release entry is made after the walk.
     */
    private boolean releaseCatalogFileNotFound;

    /**
     * Main constructor 
     * @param inputCatalogObject - The catalog variable to be ingested.
     */
    public IngestCatalogDetails(
            iCatalogObject inputCatalogObject){
        this.catalogObject = inputCatalogObject;
        
        this.missionTO = new MissionTO();
        this.extendedDatasetTO = new ExtendedDatasetTO();
        this.dataProducerList = new ArrayList<DataProducerTO>();
        this.dataSupplierList = new ArrayList<DataSupplierTO>();
        this.releasesInfoList = new ArrayList<ReleaseInfoTO>();
        this.instrumentTO = new InstrumentTO();
        this.instrumentHostTO = new InstrumentHostTO();
        this.referencesList = new ArrayList<ReferenceTO>();
        this.datasetTargetsList = new ArrayList<TargetTO>();
        this.targetTO = new TargetTO();
        // The dataset holds this same missionTO instance, so mission fields set later in the walk
        // also show up in the dataset.
        this.extendedDatasetTO.setMission( missionTO );
        
        // Only loadCatalogChildrenTree clears this flag, and nothing sets it back. Calling execute
        // a second time on the same instance therefore does not add the default release again.
        releaseCatalogFileNotFound = true;
        
    }
    
    /**
     * Executes the right parsing actions to create the metadata view of the catalog variable an ingest them into the DB.
     * @throws Exception
     */
    public final void execute() throws Exception{

    	// The order of the steps below matters. The root object is loaded first and then its
    	// descendants. The default release can only be decided after the whole tree has been
    	// walked, because the flag is cleared during that walk. Sending comes last, so every
    	// transfer object is complete by then.
    	log.debug( "Into IngestCatalogDetails.execute(" + catalogObject + ")" );
        log.info( "About to ingest Catalog details..." );

        // Load information for the current PSA ODL Object 
        loadTransferObject( catalogObject.getwOdlObject() );
        
        // Load information for all the children related to the current catalog
        loadCatalogChildrenTree( catalogObject.getwOdlObject() );
        
        // Load ReleaseTO data
        loadReleaseInfoTOForDatasetsWithoutRC( catalogObject.getwOdlObject() );

        // Ingests all extracted information
        ingestTransferObjects();
        
        log.info( "Catalog details ingested." );
        
    }

    /**
     * Sends all the previously loaded data to the Query Manager.
     * @throws Exception
     */
    public final void ingestTransferObjects() throws Exception{
        // Objects are sent in a fixed order: references, mission, target, instrument host,
        // instrument and dataset, and after them the per-dataset lists. A RemoteException or
        // RemoteServiceException is logged and passed on to the caller, as any other exception.
        try{
            
            for( ReferenceTO referenceTO : referencesList ){
                log.debug( "Ingesting Reference [" + referenceTO + "]" );
                ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( referenceTO, PsaIngestFile.OVERWRITE_DATA );
            }
            
            log.debug( "Ingesting Mission [" + missionTO + "]" );
            ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( missionTO, PsaIngestFile.OVERWRITE_DATA );
            
            // The target is only sent if a TARGET object supplied a name. A target that only has
            // information or reference fields is dropped.
            if( targetTO.getName() == null ){
                log.debug( "Target metadata not found..." );
            }
            else{
                log.debug( "Ingesting Target [" + targetTO + "]" );
                ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( targetTO, PsaIngestFile.OVERWRITE_DATA );
            }
            
            log.debug( "Ingesting InstrumentHost [" + instrumentHostTO + "]" );
            ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( instrumentHostTO, PsaIngestFile.OVERWRITE_DATA );
            
            log.debug( "Ingesting Instrument [" + instrumentTO + "]" );
            ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( instrumentTO, PsaIngestFile.OVERWRITE_DATA );
            
            log.debug( "Ingesting Dataset [" + extendedDatasetTO + "]" );
            ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( extendedDatasetTO, PsaIngestFile.OVERWRITE_DATA );

            // Entries are sent in the order they were added during the walk.
            for( TargetTO datasetTargetTO : datasetTargetsList ){
                log.debug( "Ingesting dataset targets [" + datasetTargetTO + "]" );
                ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( datasetTargetTO, PsaIngestFile.OVERWRITE_DATA );
            }
            
            // Producers and suppliers take the dataset ID found in the whole tree, which may come
            // after them in the walk.
            for( DataProducerTO dataProducerTO : dataProducerList ){
                dataProducerTO.setDatasetId( extendedDatasetTO.getId() );
                log.debug( "Ingesting DataProducer [" + dataProducerTO + "]" );
                ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( dataProducerTO, PsaIngestFile.OVERWRITE_DATA );
            }
            
            for( DataSupplierTO dataSupplierTO : dataSupplierList ){
                dataSupplierTO.setDatasetId( extendedDatasetTO.getId() );
                log.debug( "Ingesting DataSupplier [" + dataSupplierTO + "]" );
                ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( dataSupplierTO, PsaIngestFile.OVERWRITE_DATA );
            }

            // There is one entry per DATA_SET_RELEASE object. If none was found, there is one
            // default entry added by loadReleaseInfoTOForDatasetsWithoutRC.
            for( ReleaseInfoTO releaseInfoTO : releasesInfoList ){
                log.info( "Ingesting Release Info [" + releaseInfoTO + "]" );
                ServiceHelper.getQueryManagerService().doIngestPsaTransferObject( releaseInfoTO, PsaIngestFile.OVERWRITE_DATA );
            }

        }
        catch( RemoteException exc ){
            log.error( "RemoteException in IngestCatalogDetails.ingestTransferObjects()", exc );
            throw exc;
        }
        catch( RemoteServiceException exc ){
            log.error( "RemoteServiceException in IngestCatalogDetails.ingestTransferObjects()", exc );
            throw exc;
        }
    }

    /**
     * Loads information from all the children in hierarchy included into the passed odlObject (e.g. VOLUME, FILE, CATALOG...)
     * and records whether a DATA_SET_RELEASE object has been found.
     * @param odlObject The object whose children should be loaded.
     * @throws Exception
     */
    private void loadCatalogChildrenTree( ODLObject odlObject ) throws Exception  {

        log.debug( "Into IngestCatalogDetails.loadCatalogChildrenTree()" );
        
        // This is a depth-first, pre-order walk. Each child is loaded before its own children, and
        // siblings are handled in enumeration order. The VOLUME, CATALOG or DATA_SET object that
        // gives the dataset ID may come after a producer or supplier in this order, so these get
        // the ID when they are sent. The recursion goes as deep as the tree.
        Enumeration<?> enumeration = odlObject.children();
        ODLObject childCatalogObject = null;
        while ( enumeration.hasMoreElements() ){
            childCatalogObject = (ODLObject) enumeration.nextElement();
            
            // The name match is exact and case-sensitive. Only descendants are checked here, not
            // the root object passed to execute.
            if( "DATA_SET_RELEASE".equals( childCatalogObject.getName() ) ){
                releaseCatalogFileNotFound = false;
            }
            
            loadTransferObject( childCatalogObject );
            
            loadCatalogChildrenTree( childCatalogObject );
        }
    }

    /**
     * Gets the type of the object described into odlObject and load it in its specific ingestion list.
     * @param odlObject - The object to be loaded in the objects lists.
     * @throws Exception
     */
    public final void loadTransferObject( ODLObject odlObject ) throws Exception{
        
        log.debug( "Into IngestCatalogDetails.loadTransferObject()" );
        // The object name must not be null, because equals is called on it. Names are matched
        // exactly, and names not in the list below are ignored without any message. Children of an
        // ignored object are still walked by loadCatalogChildrenTree.
        String objectName = odlObject.getName();
        log.debug( "Object name [" + objectName + "]" );
        
        if(objectName.equals("VOLUME"))
            loadVolumeObjectKeywords( odlObject );
        else if(objectName.equals("CATALOG"))
            loadCatalogObjectKeywords( odlObject );
        else if(objectName.equals("DATA_PRODUCER"))
            loadDataProducerObjectKeywords(odlObject);
        else if(objectName.equals("DATA_SET"))
            loadDatasetObjectKeywords(odlObject);
        else if(objectName.equals("DATA_SET_COLL_ASSOC_DATA_SETS"))
            loadDatasetCollAssocDatasetsObjectKeywords(odlObject);
        else if(objectName.equals("DATA_SET_COLLECTION"))
            loadDatasetCollectionObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_COLLECTION_INFO"))
            loadDatasetCollectionInfoObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_COLLECTION_REF_INFO"))
            loadDatasetCollectionRefInfoObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_HOST"))
            loadDatasetHostObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_INFORMATION"))
            loadDatasetInformationObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_MAP_PROJECTION"))
            loadDatasetMapProjectionObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_MAP_PROJECTION_INFO"))
            loadDatasetMapProjectionInfoObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_MISSION"))
            loadDatasetMissionObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_REFERENCE_INFORMATION"))
            loadDatasetReferenceInformationObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_RELEASE"))
            loadDatasetReleaseObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SET_TARGET"))
            loadDatasetTargetObjectKeywords( odlObject );
        else if(objectName.equals("DATA_SUPPLIER"))
            loadDataSupplierObjectKeywords( odlObject );
        else if(objectName.equals("DIRECTORY"))
            loadDirectoryObjectKeywords( odlObject );
        else if(objectName.equals("DS_MAP_PROJECTION_REF_INFO"))
            loadDsMapProjectionRefInfo( odlObject );
        else if(objectName.equals("FILE"))
            loadFileObjectKeywords( odlObject );
        else if(objectName.equals("INSTRUMENT"))
            loadInstrumentObjectKeywords( odlObject );
        else if(objectName.equals("INSTRUMENT_HOST"))
            loadInstrumentHostObjectKeywords( odlObject );
        else if(objectName.equals("INSTRUMENT_HOST_INFORMATION"))
            loadInstrumentHostInformationObjectKeywords( odlObject );
        else if(objectName.equals("INSTRUMENT_HOST_REFERENCE_INFO"))
            loadInstrumentHostReferenceInfoObjectKeywords( odlObject );
        else if(objectName.equals("INSTRUMENT_INFORMATION"))
            loadInstrumentInformationObjectKeywords( odlObject );
        else if(objectName.equals("INSTRUMENT_REFERENCE_INFO"))
            loadInstrumentReferenceInfoObjectKeywords( odlObject );
        else if(objectName.equals("MISSION"))
            loadMissionObjectKeywords( odlObject );
        else if(objectName.equals("MISSION_HOST"))
            loadMissionHostObjectKeywords( odlObject );
        else if(objectName.equals("MISSION_INFORMATION"))   
            loadMissionInformationObjectKeywords( odlObject );
        else if(objectName.equals("MISSION_REFERENCE_INFORMATION"))
            loadMissionReferenceInformationObjectKeywords( odlObject );
        else if(objectName.equals("MISSION_TARGET"))
            loadMissionTargetObjectKeywords( odlObject );
        else if(objectName.equals("PERSONNEL"))
            loadPersonnelObjectKeywords( odlObject );
        else if(objectName.equals("PERSONNEL_ELECTRONIC_MAIL"))
            loadPersonnelElectronicMailObjectKeywords( odlObject );
        else if(objectName.equals("PERSONNEL_INFORMATION"))
            loadPersonnelInformationObjectKeywords( odlObject );
        else if(objectName.equals("REFERENCE"))
            loadReferenceObjectKeywords( odlObject );
        else if(objectName.equals("REVISION"))
            loadRevisionObjectKeywords( odlObject );
        else if(objectName.equals("SOFTWARE"))
            loadSoftwareObjectKeywords( odlObject );
        else if(objectName.equals("SOFTWARE_INFORMATION"))
            loadSoftwareInformationObjectKeywords( odlObject );
        else if(objectName.equals("SOFTWARE_ONLINE"))
            loadSoftwareOnlineObjectKeywords( odlObject );
        else if(objectName.equals("SOFTWARE_PURPOSE"))
            loadSoftwarePurposeObjectKeywords( odlObject );
        else if(objectName.equals("TARGET"))
            loadTargetObjectKeywords( odlObject );
        else if(objectName.equals("TARGET_INFORMATION"))    
            loadTargetInformationObjectKeywords( odlObject );
        else if(objectName.equals("TARGET_REFERENCE_INFORMATION"))  
            loadTargetReferenceInformationObjectKeywords( odlObject );
        
        
        
        log.debug( "End of IngestCatalogDetails.loadTransferObjects()" );
        
    }
    
    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is VOLUME.
     * Only the dataset ID is taken, checking that it matches any previously loaded one.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadVolumeObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            
            // The VOLUME and CATALOG loaders use the same rule. An ID that differs from one
            // already loaded aborts the ingest. A null ID is accepted and skips the check. An
            // empty ID passes the check but does not replace the stored ID.
            String datasetId = odlObject.getFirstKeywordValueAsString( "DATA_SET_ID" );
            if( extendedDatasetTO.getId() != null && datasetId != null && ! extendedDatasetTO.getId().equals(datasetId) ){
                throw new Exception( "Dataset ID mismatch, [" + extendedDatasetTO.getId() + "] != [" + datasetId + "]" );
            }
            
            // An empty ID is never stored, so an ID that is already set is kept.
            if( datasetId != null && ! "".equals( datasetId ) ){
                extendedDatasetTO.setId( datasetId );
            }
            
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is CATALOG.
     * Only the dataset ID is taken, checking that it matches any previously loaded one.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadCatalogObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            
            String datasetId = odlObject.getFirstKeywordValueAsString( "DATA_SET_ID" );
            if( extendedDatasetTO.getId() != null && datasetId != null && ! extendedDatasetTO.getId().equals(datasetId) ){
                throw new Exception( "Dataset ID mismatch, [" + extendedDatasetTO.getId() + "] != [" + datasetId + "]" );
            }
            
            if( datasetId != null && ! "".equals( datasetId ) ){
                extendedDatasetTO.setId( datasetId );
            }
            
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_PRODUCER.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDataProducerObjectKeywords(ODLObject odlObject) throws Exception{
        
        if( odlObject != null ){
            
            DataProducerTO dataProducerTO = new DataProducerTO(); 
            // This copies the dataset ID known at this moment of the walk. ingestTransferObjects
            // sets it again to the ID found in the whole tree.
            dataProducerTO.setDatasetId(extendedDatasetTO.getId() );
            dataProducerTO.setAddressText(odlObject.getFirstKeywordValueAsString( "ADDRESS_TEXT" ) );
            dataProducerTO.setFacilityName(odlObject.getFirstKeywordValueAsString( "FACILITY_NAME" ) );
            dataProducerTO.setFullName(odlObject.getFirstKeywordValueAsString( "FULL_NAME" ) );
            dataProducerTO.setInstitutionName(odlObject.getFirstKeywordValueAsString( "INSTITUTION_NAME" ) );
            dataProducerTO.setDisciplineName(odlObject.getFirstKeywordValueAsString( "DISCIPLINE_NAME" ) );
            dataProducerTO.setElectronicMailId(odlObject.getFirstKeywordValueAsString( "ELECTRONIC_MAIL_ID" ) );
            dataProducerTO.setElectronicMailType(odlObject.getFirstKeywordValueAsString( "ELECTRONIC_MAIL_TYPE" ) );
            dataProducerTO.setNodeName(odlObject.getFirstKeywordValueAsString( "NODE_NAME" ) );
            dataProducerTO.setTelephoneNumber(odlObject.getFirstKeywordValueAsString( "TELEPHONE_NUMBER" ) );

            dataProducerList.add( dataProducerTO );
            
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SUPPLIER.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDataSupplierObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            
            DataSupplierTO dataSupplierTO = new DataSupplierTO();
            // Same rule as for producers: the dataset ID is copied when the object is visited, and
            // set again when it is sent.
            dataSupplierTO.setDatasetId( extendedDatasetTO.getId() );
            dataSupplierTO.setAddressText(odlObject.getFirstKeywordValueAsString( "ADDRESS_TEXT" ) );
            dataSupplierTO.setElectronicMailId(odlObject.getFirstKeywordValueAsString( "ELECTRONIC_MAIL_ID" ) );
            dataSupplierTO.setElectronicMailType(odlObject.getFirstKeywordValueAsString( "ELECTRONIC_MAIL_TYPE" ) );
            dataSupplierTO.setFacilityName(odlObject.getFirstKeywordValueAsString( "FACILITY_NAME" ) );
            dataSupplierTO.setFullName(odlObject.getFirstKeywordValueAsString( "FULL_NAME" ) );
            dataSupplierTO.setInstitutionName(odlObject.getFirstKeywordValueAsString( "INSTITUTION_NAME" ) );
            dataSupplierTO.setTelephoneNumber(odlObject.getFirstKeywordValueAsString( "TELEPHONE_NUMBER" ) );
            dataSupplierTO.setDisciplineName(odlObject.getFirstKeywordValueAsString( "DISCIPLINE_NAME" ) );
            dataSupplierTO.setNodeName(odlObject.getFirstKeywordValueAsString( "NODE_NAME" ) );
            
            dataSupplierList.add( dataSupplierTO );
            
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATASET.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            
            // This check is stricter than the VOLUME and CATALOG checks. Once an ID is set, a null
            // or different DATA_SET_ID here throws. The ID is then stored even if it is null or
            // empty.
            String datasetId = odlObject.getFirstKeywordValueAsString("DATA_SET_ID");
            if( extendedDatasetTO.getId() != null && ! extendedDatasetTO.getId().equals(datasetId)){
                throw new Exception( "Dataset ID mismatch, [" + extendedDatasetTO.getId() + "] != [" + datasetId + "]" );
            }
            extendedDatasetTO.setId( datasetId );
            
            // The release from this object is used only if no maximum release has been set yet.
            // DATA_SET_RELEASE objects still overwrite it later, and DATA_SET_INFORMATION defaults
            // it to 1 only if it is still unset.
            if( extendedDatasetTO.getMaximumRelease() == null ){
                extendedDatasetTO.setMaximumRelease( odlObject.getRelease() );
            }
            
        }

    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_COLL_ASSOC_DATA_SETS.
     * These files have no extractable information, thus, nothing is done into this implementation.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */    
    private void loadDatasetCollAssocDatasetsObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_COLLECTION.
     * These files have no extractable information, thus, nothing is done into this implementation.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetCollectionObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_COLLECTION_REF_INFO.
     * These files have no extractable information, thus, nothing is done into this implementation.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetCollectionRefInfoObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_COLLECTION_INFO.
     * These files have no extractable information, thus, nothing is done into this implementation.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetCollectionInfoObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_HOST.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetHostObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            
            // Instrument and host IDs are paired by position. Entry i of INSTRUMENT_HOST_ID goes
            // with entry i of INSTRUMENT_ID. The host vector must have at least as many entries as
            // the instrument vector, and both must hold Strings.
            Vector<?> instrumentHosts = odlObject.getKeywordValue( "INSTRUMENT_HOST_ID" );
            Vector<?> instruments = odlObject.getKeywordValue( "INSTRUMENT_ID" );
            String instrumentHostId, instrumentId;
            
            for(int i=0; i < instruments.size(); i++){
                
                instrumentId = (String)instruments.get(i);
                
                InstrumentTO datasetInstrumentTO = new InstrumentTO();
                datasetInstrumentTO.setId( instrumentId );
                
                instrumentHostId = (String)instrumentHosts.get(i);
                
                InstrumentHostTO datasetInstrumentHostTO = new InstrumentHostTO();
                datasetInstrumentHostTO.setId( instrumentHostId );
                datasetInstrumentTO.setInstrumentHost( datasetInstrumentHostTO );
                
                // Each pass replaces the dataset instrument, so only the last pair remains. For
                // example, with instruments [A, B] and hosts [H1, H2], the dataset ends up with
                // instrument B on host H2.
                extendedDatasetTO.setInstrument( datasetInstrumentTO );
            }
            

        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_INFORMATION.
     * If necessary, stores the loaded data into the dataset_to attribute.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetInformationObjectKeywords(ODLObject odlObject) throws Exception {
        
    	log.debug( "Into IngestCatalogDetails.loadDatasetInformationObjectKeywords()" );
        
        if( odlObject != null ){
            
            // SimpleDateFormat.parse(String) only needs a prefix of the text to match, and it
            // reads the text in the JVM default time zone. Because of this, the order of the
            // formats tried below decides how much of a value is kept.
            SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            SimpleDateFormat dateTimeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat shortDateTimeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            
            extendedDatasetTO.setConfLevelNote(odlObject.getFirstKeywordValueAsString("CONFIDENCE_LEVEL_NOTE"));
            extendedDatasetTO.setDescription(odlObject.getFirstKeywordValueAsString("DATA_SET_DESC"));
            extendedDatasetTO.setName(odlObject.getFirstKeywordValueAsString("DATA_SET_NAME"));
            
            String datasetReleaseDate = odlObject.getFirstKeywordValueAsString("DATA_SET_RELEASE_DATE");
            // NOTE: Specified date formats are tested in order given below.
            try{
                // The date-only format is tried first, so a release date with a time part keeps
                // only the day. For example, "2005-03-01T12:00" parses here as 2005-03-01 00:00,
                // and the other formats are never tried.
                extendedDatasetTO.setReleaseDate( yearDateFormat.parse(datasetReleaseDate) );
            } catch (ParseException pe) {
                log.debug("Parse exception in Release date [" + datasetReleaseDate + "] for format [" + yearDateFormat + "], trying [" + fullDateFormat + "]...");
                try {
                    extendedDatasetTO.setReleaseDate( fullDateFormat.parse(datasetReleaseDate) );
                    log.debug("Parse exception in Release Date [" + datasetReleaseDate + "] for format [" + fullDateFormat + "], trying [" + dateTimeDateFormat + "]...");
                } catch (ParseException pex) {
                    try {
                        extendedDatasetTO.setReleaseDate( dateTimeDateFormat.parse(datasetReleaseDate) );
                        log.debug("Parse exception in Release Date [" + datasetReleaseDate + "] for format [" + dateTimeDateFormat + "], trying [" + shortDateTimeDateFormat + "]...");
                    } catch (ParseException pexx) {
                        try {
                            extendedDatasetTO.setReleaseDate( shortDateTimeDateFormat.parse(datasetReleaseDate) );
                            log.debug("Parse exception in Release Date [" + datasetReleaseDate + "] for format [" + shortDateTimeDateFormat + "]...");
                        } catch (ParseException pexxx) {
                            log.debug("All date formats have been tried in order to parse the Release Date, with no success.");
                        }
                    }
                }
            }
            
            // For start and stop times, the full format with a space and milliseconds is tried
            // first, then the "T" form, such as "2005-03-01T12:30:00", and the date-only format
            // last, so that its prefix match cannot take a value that has a time. If all formats
            // fail, the field is left unchanged.
            String startTime = odlObject.getFirstKeywordValueAsString("START_TIME");
            log.debug("START_TIME value = " + startTime + ".");
            // NOTE: Specified date formats are tested in order given below.
            try{
                extendedDatasetTO.setStartTime( fullDateFormat.parse(startTime) );
            } catch (ParseException pe) {
                log.debug("Parse exception in StartTime [" + startTime + "] for format [" + fullDateFormat + "], trying [" + dateTimeDateFormat + "]...");
                try {
                    extendedDatasetTO.setStartTime( dateTimeDateFormat.parse(startTime) );
                    log.debug("Parse exception in StartTime [" + startTime + "] for format [" + dateTimeDateFormat + "], trying [" + yearDateFormat + "]...");
                } catch (ParseException pex) {
                    try {
                        extendedDatasetTO.setStartTime( yearDateFormat.parse(startTime) );
                        log.debug("Parse exception in StartTime [" + startTime + "] for format [" + dateTimeDateFormat + "]...");
                    } catch (ParseException pexx) {
                        log.debug("All date formats have been tried in order to parse the StartTime, with no success.");
                    }
                }
            }
            
            // The stop time uses the same format order as the start time.
            String endTime = odlObject.getFirstKeywordValueAsString("STOP_TIME");
            log.debug("END_TIME value = " + endTime + ".");
            // NOTE: Specified date formats are tested in order given below.
            try{
                extendedDatasetTO.setStopTime( fullDateFormat.parse( endTime ) );
            }catch (ParseException e){
                log.debug("Parse exception in StopTime [" + endTime + "] for format [" + fullDateFormat + "], trying [" + dateTimeDateFormat + "]...");
                try {
                    extendedDatasetTO.setStopTime( dateTimeDateFormat.parse(endTime) );
                    log.debug("Parse exception in StopTime [" + endTime + "] for format [" + dateTimeDateFormat + "], trying [" + yearDateFormat + "]...");
                } catch (ParseException ex) {
                    try {
                        extendedDatasetTO.setStopTime( yearDateFormat.parse(endTime) );
                        log.debug("Parse exception in StopTime [" + endTime + "] for format [" + dateTimeDateFormat + "]...");
                    } catch (ParseException exx) {
                        log.debug("All date formats have been tried in order to parse the StopTime, with no success.");
                    }
                }
            }
            
            // Every dataset loaded through this path gets the same fixed proprietary end date and
            // access value. The date is a literal, so this parse cannot fail.
            extendedDatasetTO.setProprietaryEnd( yearDateFormat.parse("2999-12-31") );
            extendedDatasetTO.setAccess( "1" );
            
            // The default of 1 applies only if neither DATA_SET nor an earlier DATA_SET_RELEASE
            // set a maximum release. A DATA_SET_RELEASE object visited later still overwrites it.
            if( extendedDatasetTO.getMaximumRelease() == null ){
                extendedDatasetTO.setMaximumRelease( 1 );
            }
            // The size is reset to 0 every time a DATA_SET_INFORMATION object is loaded.
            extendedDatasetTO.setRepositorySize( new Long(0) );
            
            // The repository path is recomputed here and in loadMissionObjectKeywords. Whichever
            // of the two runs last, once both the mission name and the dataset ID are known, fills
            // in the path.
            updateDatasetRepositoryPath();
            
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_MAP_PROJECTION.
     * These files have no extractable information, thus, nothing is done into this implementation.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetMapProjectionObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_MAP_PROJECTION_INFO.
     * These files have no extractable information, thus, nothing is done into this implementation.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetMapProjectionInfoObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_MISSION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetMissionObjectKeywords(ODLObject odlObject) throws Exception {
        
    	log.debug("Into IngestCatalogDetails.loadDatasetMissionObjectKeywords()");
        
        if( odlObject != null ){
            
            String datasetMissionName = odlObject.getFirstKeywordValueAsString("MISSION_NAME");
            // MISSION objects set the same name field, so the mission name from the object visited
            // last is kept.
            missionTO.setName(datasetMissionName);
            
        }

    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_REFERENCE_INFORMATION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDatasetReferenceInformationObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            ReferenceTO referenceTO = new ReferenceTO();
            referenceTO.setKey(odlObject.getFirstKeywordValueAsString( "REFERENCE_KEY_ID" ) );
            // Each dataset reference object replaces the previous one. This reference is not added
            // to referencesList.
            extendedDatasetTO.setReference(referenceTO);
        }
        
    }

    /**
     * Adds a releaseInfoTO to the release list, while updating the dataset maximum release number for each DataSetRelease found.
     * Missing or invalid release and revision IDs default to release 1 and revision 0.
     * 
     * @param odlObject The object whose release information is to be extracted.
     * @throws Exception 
     */
    private void loadDatasetReleaseObjectKeywords( ODLObject odlObject ) throws Exception{

    	log.debug("Into IngestCatalogDetails.loadDatasetReleaseObjectKeywords()");
    	
        if( odlObject != null ){
            
        	// This method also runs on the root object when no release catalog was found. In that
        	// case the keywords are usually absent and the defaults below apply.
        	ReleaseInfoTO releaseInfoTO = new ReleaseInfoTO();
        	
            String datasetId = odlObject.getFirstKeywordValueAsString( "DATA_SET_ID" );
            if( datasetId == null ) datasetId = extendedDatasetTO.getId();
            String releaseID = odlObject.getFirstKeywordValueAsString( "RELEASE_ID" );
            String revisionID = odlObject.getFirstKeywordValueAsString( "REVISION_ID" );
            
            // Integer.parseInt throws NumberFormatException on null, empty or non-numeric text. In
            // that case the release defaults to 1.
            try{
                releaseInfoTO.setRelease( Integer.parseInt( releaseID ) );
            } catch (Exception e) {
                releaseInfoTO.setRelease( 1 );
                // The string is reset as well, so that the parseInt for the maximum release
                // further down cannot throw. For example, a RELEASE_ID of "x" gives release 1 and
                // a maximum release of 1.
                releaseID = "1";
            }
            
            try{
                releaseInfoTO.setRevision( Integer.parseInt( revisionID ) );
            } catch (Exception e) {
                // An unparsable or missing revision defaults to 0.
                releaseInfoTO.setRevision( 0 );
            }
            
            log.debug("datasetID=" + datasetId + "; releaseID=" + releaseInfoTO.getRelease() + "; revisionID=" + releaseInfoTO.getRevision() + ".");
            
            // The ingestion date is the time of loading, not the time of sending.
            releaseInfoTO.setIngestionDate( new Date() );
            releaseInfoTO.setDatasetId( datasetId );
            releasesInfoList.add( releaseInfoTO );
  
            // The last DATA_SET_RELEASE object visited sets the maximum release, whether or not it
            // is the highest. For example, releases visited in the order 3 then 2 leave a maximum
            // release of 2.
            extendedDatasetTO.setMaximumRelease( Integer.parseInt( releaseID ) );

        }
        
        log.debug("End of IngestCatalogDetails.loadDatasetReleaseObjectKeywords()");
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is REVISION.
     * These files have no extractable information, thus, nothing is done into this implementation.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadRevisionObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DATA_SET_TARGET.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */ 
    private void loadDatasetTargetObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            TargetTO datasetTargetTO = new TargetTO();
            datasetTargetTO.setName(odlObject.getFirstKeywordValueAsString("TARGET_NAME"));
            datasetTargetTO.setType(odlObject.getFirstKeywordValueAsString("TARGET_TYPE"));
            
            // Add the target to the dataset targets list, which is ingested after the dataset.
            datasetTargetsList.add(datasetTargetTO);
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is TARGET.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadTargetObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            // Setting a name here is what makes ingestTransferObjects send targetTO.
            targetTO.setName(odlObject.getFirstKeywordValueAsString("TARGET_NAME"));
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is TARGET_INFORMATION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadTargetInformationObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            // This fills the same targetTO as TARGET. If only this object is present, the target
            // is not sent, because its name stays null.
            targetTO.setOrbitDirection(odlObject.getFirstKeywordValueAsString("ORBIT_DIRECTION"));
            targetTO.setPrimaryBodyName(odlObject.getFirstKeywordValueAsString("PRIMARY_BODY_NAME"));
            targetTO.setRotationDirection(odlObject.getFirstKeywordValueAsString("ROTATION_DIRECTION"));
            targetTO.setDescription(odlObject.getFirstKeywordValueAsString("TARGET_DESC"));
            targetTO.setType(odlObject.getFirstKeywordValueAsString("TARGET_TYPE"));
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is TARGET_REFERENCE_INFORMATION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadTargetReferenceInformationObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            ReferenceTO referenceTO = new ReferenceTO();
            referenceTO.setKey(odlObject.getFirstKeywordValueAsString( "REFERENCE_KEY_ID" ) );
            targetTO.setReference(referenceTO);
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is PERSONNEL.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadPersonnelObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is PERSONNEL_ELECTRONIC_MAIL.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadPersonnelElectronicMailObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is PERSONNEL_INFORMATION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadPersonnelInformationObjectKeywords(ODLObject odlObject) throws Exception {
        if( odlObject != null ){

            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DS_MAP_PROJECTION_REF_INFO.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDsMapProjectionRefInfo(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is DIRECTORY.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadDirectoryObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is FILE.
     * No data is extracted in this procedure.  
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadFileObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is REFERENCE.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadReferenceObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject!= null ){
            ReferenceTO referenceTO = new ReferenceTO();
            // Each REFERENCE object adds a separate entry. Duplicate keys are not merged here.
            referenceTO.setKey(odlObject.getFirstKeywordValueAsString( "REFERENCE_KEY_ID" ) );
            referenceTO.setDescription(odlObject.getFirstKeywordValueAsString( "REFERENCE_DESC" ) );
            referencesList.add(referenceTO);
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is SOFTWARE.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadSoftwareObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is SOFTWARE_INFORMATION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */    
    private void loadSoftwareInformationObjectKeywords(ODLObject odlObject) throws Exception {
    
        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is SOFTWARE_ONLINE.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadSoftwareOnlineObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is SOFTWARE_PURPOSE.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadSoftwarePurposeObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            log.debug( "No info should be extracted from [" + odlObject.getName() + "]." );
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is MISSION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadMissionObjectKeywords(ODLObject odlObject) throws Exception {

    	log.debug("Into IngestCatalogDetails.loadMissionObjectKeywords()");
    	
    	if( odlObject != null ){
                     
            // Both MISSION and DATA_SET_MISSION set the mission name. The one visited later
            // overwrites the other.
            log.debug("MISSION_NAME CONTAINS : " + odlObject.getFirstKeywordValueAsString( "MISSION_NAME" ) + ".");
            
            String missionName = odlObject.getFirstKeywordValueAsString( "MISSION_NAME" );
            missionTO.setName(missionName);
            
            // This runs again in case the dataset ID is already known. If it is not known yet, the
            // path is filled in later from DATA_SET_INFORMATION.
            updateDatasetRepositoryPath();
            
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is MISSION_REFERENCE_INFORMATION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadMissionReferenceInformationObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject!= null ){
            ReferenceTO referenceTO = new ReferenceTO();
            referenceTO.setKey(odlObject.getFirstKeywordValueAsString( "REFERENCE_KEY_ID" ) );
            missionTO.setReference(referenceTO);
        }

    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is MISSION_INFORMATION.
     * If necessary, stores the loaded data into the mission_to attribute.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadMissionInformationObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            
            // Only the date-only format is accepted here. A start date with no "yyyy-MM-dd" prefix
            // aborts the whole ingest. A value with a time part keeps only the day, because only
            // the prefix is parsed.
            SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String missionStartDate = odlObject.getFirstKeywordValueAsString("MISSION_START_DATE");
            String missionEndDate = odlObject.getFirstKeywordValueAsString("MISSION_STOP_DATE");
            missionTO.setStartDate( yearDateFormat.parse( missionStartDate ) );
            try{
                missionTO.setStopDate( yearDateFormat.parse( missionEndDate ) );
            } catch (Exception e) {
                // An ongoing mission gives no stop date, or "UNK" or "N/A": the stop date stays null.
            }
            
            log.debug("missionStartDate AND missionEndDate CONTAINS : " + missionStartDate + ";;;;"+missionEndDate + ".");
            log.debug("MISSION_ALIAS_NAME CONTAINS : " + odlObject.getFirstKeywordValueAsString( "MISSION_ALIAS_NAME" ) + ".");
            log.debug("MISSION_DESC CONTAINS : " + odlObject.getFirstKeywordValueAsString( "MISSION_DESC" ) + ".");
            log.debug("MISSION_OBJECTIVES_SUMMARY CONTAINS : " + odlObject.getFirstKeywordValueAsString( "MISSION_OBJECTIVES_SUMMARY" ) + ".");
            
            missionTO.setAlias(odlObject.getFirstKeywordValueAsString("MISSION_ALIAS_NAME"));
            missionTO.setDescription(odlObject.getFirstKeywordValueAsString("MISSION_DESC"));
            missionTO.setObjectives(odlObject.getFirstKeywordValueAsString("MISSION_OBJECTIVES_SUMMARY"));
            
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is INSTRUMENT.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadInstrumentObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){

            // This sets the instrument that is sent on its own. It is separate from the dataset
            // instrument set in loadDatasetHostObjectKeywords. The host is a new object that
            // carries only the ID.
            instrumentTO.setId(odlObject.getFirstKeywordValueAsString("INSTRUMENT_ID"));
            InstrumentHostTO instrumentInstrumentHostTO = new InstrumentHostTO();
            instrumentInstrumentHostTO.setId(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_ID"));
            instrumentTO.setInstrumentHost(instrumentInstrumentHostTO);
            
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is INSTRUMENT_INFORMATION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadInstrumentInformationObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            instrumentTO.setDescription(odlObject.getFirstKeywordValueAsString("INSTRUMENT_DESC"));
            instrumentTO.setName(odlObject.getFirstKeywordValueAsString("INSTRUMENT_NAME"));
            
            // A new instrument type object is created for every INSTRUMENT_INFORMATION object,
            // replacing the previous one.
            InstrumentTypeTO instrumentTypeTO = new InstrumentTypeTO();
            instrumentTypeTO.setType(odlObject.getFirstKeywordValueAsString("INSTRUMENT_TYPE"));
            instrumentTO.setInstrumentType(instrumentTypeTO);
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is INSTRUMENT_REFERENCE_INFO.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadInstrumentReferenceInfoObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            ReferenceTO instrumentReferenceTO = new ReferenceTO();
            instrumentReferenceTO.setKey(odlObject.getFirstKeywordValueAsString("REFERENCE_KEY_ID"));
            instrumentTO.setReference(instrumentReferenceTO);
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is MISSION_HOST.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadMissionHostObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            // This host goes onto the mission and is separate from the instrumentHostTO that is
            // sent on its own.
            InstrumentHostTO missionInstrumentHostTO = new InstrumentHostTO();
            missionInstrumentHostTO.setId(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_ID"));
            missionTO.setInstrumentHost(missionInstrumentHostTO);
        }

    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is INSTRUMENT_HOST_REFERENCE_INFO.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadInstrumentHostReferenceInfoObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            ReferenceTO instrumentHostReference = new ReferenceTO();
            instrumentHostReference.setKey(odlObject.getFirstKeywordValueAsString("REFERENCE_KEY_ID"));
            instrumentHostTO.setReference(instrumentHostReference);
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is INSTRUMENT_HOST_INFORMATION.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadInstrumentHostInformationObjectKeywords(ODLObject odlObject) throws Exception {

        if( odlObject != null ){
            instrumentHostTO.setName(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_NAME"));
            instrumentHostTO.setDescription(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_DESC"));
            instrumentHostTO.setType(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_TYPE"));
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is INSTRUMENT_HOST.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadInstrumentHostObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            // This sets only the ID of the host that is sent on its own. Its name, description and
            // type come from INSTRUMENT_HOST_INFORMATION.
            instrumentHostTO.setId(odlObject.getFirstKeywordValueAsString("INSTRUMENT_HOST_ID"));
        }
        
    }

    /**
     * Extracts the information contained into the supplied ODLObject catalog files whose object name is MISSION_TARGET.
     * @param odlObject The object whose information is to be extracted.
     * @throws Exception
     */
    private void loadMissionTargetObjectKeywords(ODLObject odlObject) throws Exception {
        
        if( odlObject != null ){
            TargetTO missionTargetTO = new TargetTO();
            missionTargetTO.setName(odlObject.getFirstKeywordValueAsString("TARGET_NAME"));
            missionTO.setTarget(missionTargetTO);
        }
        
    }

    /**
     * Updates the dataset repository path, only if the mission name and dataset ID have already been extracted.
     */
	private void updateDatasetRepositoryPath() {
		// Nothing is done until both values are present, so the path may stay unset if the catalog
		// has no mission name or dataset ID.
		if( missionTO.getName() != null && extendedDatasetTO.getId() != null ){
			String cleanedDatasetId = Utils.cleanDatasetCharacters( extendedDatasetTO.getId() );
			// Example: with mission path M and cleaned ID D, the path becomes PRODUCT_STORE_PATH,
			// then M, then D, joined by the platform file separator.
			String repositoryPath = IngestProcess.PRODUCT_STORE_PATH + File.separatorChar + Utils.retrieveMissionPath( missionTO.getName() ) + File.separatorChar + cleanedDatasetId;
			extendedDatasetTO.setRepositoryPath( repositoryPath );
		}
	}
	
	/**
	 * For the datasets that don't follow the Release Concept, there will be no release catalog file with an 
	 * explicit version found. In such cases, it is assumed that they correspond to a 1st release of the dataset.
	 * @param obj
	 * @throws Exception
	 */
    public final void loadReleaseInfoTOForDatasetsWithoutRC( ODLObject obj ) throws Exception{
    	
    	// The root object itself is passed as the release source. Missing RELEASE_ID and
    	// REVISION_ID give release 1 and revision 0, and DATA_SET_ID is read from the root object,
    	// or is the dataset ID found in the tree when the root object has none.
    	// The maximum release is also set to 1, overwriting any value from DATA_SET.
    	if( releaseCatalogFileNotFound ){
    		log.debug( "RELEASE.CAT file not found for this dataset (it does not follow the Release Concept). However, default ");
    		log.debug( "Release=1 Revision=0 values are about to be included in the psa.release_info table ");
    		
    		loadDatasetReleaseObjectKeywords( obj );
    	}
    	
    }
	

}
