package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.pla.common.model.transferobjects.AncillaryDataTO;
import esac.archive.pla.common.model.transferobjects.CosmologyTO;
import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.OperationalFileTO;
import esac.archive.pla.common.model.transferobjects.PixelToOdsTO;
import esac.archive.pla.common.model.transferobjects.PostcardTO;
import esac.archive.pla.common.model.transferobjects.ScanningBeamTO;
import esac.archive.pla.common.model.transferobjects.SimulatedMapTO;
import esac.archive.pla.common.model.transferobjects.SoftwareTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.common.model.transferobjects.TimelineTO;
import esac.archive.pla.common.model.transferobjects.controls.PlaUserTO;
import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.pla.common.model.utils.LongRangeList;
import esac.archive.pla.common.model.utils.PoshDataSetBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.pla.common.model.transferobjects.CatalogReleaseTO;
import esac.archive.pla.common.model.transferobjects.EventFlagTO;
import esac.archive.pla.common.model.transferobjects.EventTypeTO;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.transferobjects.MapReleaseTO;
import esac.archive.pla.common.model.transferobjects.ODTO;
import esac.archive.pla.common.model.transferobjects.PoshTO;
import esac.archive.pla.common.model.transferobjects.ReleaseTO;
import esac.archive.pla.common.model.transferobjects.RingTO;
import esac.archive.pla.common.model.transferobjects.StateVectorTO;
import esac.archive.pla.common.model.transferobjects.SurveyTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestRequestTO;
import esac.archive.pla.common.model.utils.IntegerRangeList;
import esac.archive.pla.ifsd.model.util.PlaIfsdConstants;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * The Interface IQueryManagerPla.
 */
public interface IQueryManagerPla extends IQueryManagerIfsd {

	/**
	 * Every method in this interface declares RemoteException, so each call may cross a remote
	 * boundary and callers must handle transport failure separately from the declared domain
	 * exceptions.
	 */
	public List<IngestQueueTO> doQueryPendingIngestionFiles(List<String> dataSets) throws RemoteException;

	/**
	 * Do ingest map.
	 *
	 * @param map the map
	 * @param isMaster the is master
	 * @throws RemoteException the remote exception
	 */
	public void doIngestMap (MapTO map, boolean isMaster) throws RemoteException ;
	
	/**
	 * Do ingest postcard.
	 *
	 * @param postcardTO the postcard to
	 * @param isMaster the is master
	 * @throws RemoteException the remote exception
	 */
	public void doIngestPostcard (PostcardTO postcardTO, boolean isMaster) throws RemoteException;
	
	/**
	 * Do ingest source list.
	 *
	 * @param owner the owner of the sources
     * @param isMaster the is master
	 * @param sourceTOList the source to list
	 * @throws RemoteException the remote exception
	 */
	public void doIngestSourceList (Object owner, boolean isMaster, List<SourceTO> sourceTOList) throws RemoteException;

    /**
     * Do ingest source comments.
     *
     * @param commentsMap the comments map
     * @param isMaster the is master
     * @throws RemoteException the remote exception
     */
    public void doIngestSourceComments(Map<SourceTO, String> commentsMap, boolean isMaster) throws RemoteException;


    /**
	 * Do ingest document.
	 *
	 * @param documentTO the document to
	 * @param isMaster the is master
	 * @throws RemoteException the remote exception
	 */
	public void doIngestDocument (DocumentTO documentTO, boolean isMaster) throws RemoteException;
	
	/**
	 * The operational file is ingested together with an inclusive-or-exclusive range given by two
	 * boxed Long bounds, either of which may be passed as null by the type system; callers should
	 * agree with the implementation on which is allowed.
	 */
	public void doIngestOperationalFile(OperationalFileTO dataSetTO, Long odStartId,Long odEndId, boolean isMaster) throws RemoteException;
	
	public void doIngestFile(FileTO fileTO, boolean isMaster) throws RemoteException;
	
	/**
	 * Do ingest ancillary data.
	 *
	 * @param ancillaryDataTO the ancillary data
	 * @param isMaster the is master
	 * @throws RemoteException the remote exception
	 */
	public void doIngestAncillaryData (AncillaryDataTO ancillaryDataTO, boolean isMaster) throws RemoteException;
	
	/**
	 * Do ingest cosmology.
	 *
	 * @param cosmologyTO the cosmology to
	 * @param isMaster the is master
	 * @throws RemoteException the remote exception
	 */
	public void doIngestCosmology (CosmologyTO cosmologyTO, boolean isMaster) throws RemoteException;
	
	/**
	 * Do ingest simulated map.
	 *
	 * @param simulatedMapTO the simulated map to
	 * @param isMaster the is master
	 * @throws RemoteException the remote exception
	 */
	public void doIngestSimulatedMap (SimulatedMapTO  simulatedMapTO, boolean isMaster) throws RemoteException;
	
	/**
	 * Do ingest scanning beam.
	 *
	 * @param scanningBeamTO the scanning beam to
	 * @param isMaster the is master
	 * @throws RemoteException the remote exception
	 */
	public void doIngestScanningBeam (ScanningBeamTO scanningBeamTO, boolean isMaster) throws RemoteException;

	/**
	 * Do ingest software.
	 *
	 * @param softwareTO the software to
	 * @param isMaster the is master
	 * @throws RemoteException the remote exception
	 */
	public void doIngestSoftware (SoftwareTO softwareTO, boolean isMaster) throws RemoteException;

	/**
	 * Do ingest timeline.
	 *
	 * @param timelineTO the timeline to
	 * @param isMaster the is master
	 * @throws RemoteException the remote exception
	 */
	public void doIngestTimeline (TimelineTO timelineTO, boolean isMaster) throws RemoteException;
	
	/**
	 * Unlike most ingest methods, this one takes no isMaster flag.
	 */
	public void doIngestPoshData (PoshDataSetBean poshDataSetBean) throws RemoteException;
	
	public void doUpdatePoshEvents(List<EventTO> eventsUpdateList) throws  RemoteException;

	/**
	 * Update methods take no isMaster flag, unlike the matching ingest methods.
	 */
	public void doUpdateMap(MapTO mapTO) throws RemoteException;

	public void doUpdatePostcard(PostcardTO postcardTO) throws  RemoteException;

	/**
	 * Ingests a whole list in one remote call rather than one call per entry.
	 */
	public void doIngestPixelToOds(List<PixelToOdsTO> list, boolean isMaster) throws RemoteException;

	/**
	 * The result is keyed by Integer and holds one LongRangeList per key; the keys come from the
	 * same Integer type as the entries of mcList.
	 */
	public Map<Integer, LongRangeList> getIntersectingODs(LongRangeList longRangeList, List<Integer> mcList) throws RemoteException;

	/**
	 * Extended login.
	 * @param userTO the user to login
	 * @return the extended PlaUserTO
	 * @throws UnknownUserException
	 * @throws RemoteServiceException
	 * @throws RemoteException
	 */
	public PlaUserTO doExtendedLogin(UserTO userTO) throws UnknownUserException, RemoteServiceException, RemoteException;

	/**
	 * Policy entries are typed as Serializable so that any serializable policy object can be
	 * passed through this remote call. The method both returns a boolean and declares
	 * AuthorizationException, so callers must handle both a false result and the exception.
	 */
	public boolean checkAuthorizationPolicy(UserTO userTO, List<Serializable> policyList) throws RemoteException, AuthorizationException;

	/**
	 * Insert, update and product update for a data retrieval log all take the same transfer object
	 * type; callers choose the method according to whether the log already exists.
	 */
	public void insertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO) throws RemoteException;

	public void updateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO) throws RemoteException;

	public void updateProductsForDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO) throws RemoteException;

	/**
	 * The result is a boxed Boolean, so callers must allow for null before unboxing it.
	 */
	public Boolean doLogUserAction(UserTO userTO, String action) throws UnknownUserException, RemoteServiceException, RemoteException;

	/**
	 * Unlike the other ingest methods, isMaster is a boxed Boolean here, so a caller can pass
	 * null; callers should not assume null means false.
	 */
	public void doIngestImportLog(ImportLogTO importLogTO, Boolean isMaster) throws RemoteException;
	
	public void doUpdateImportLog(ImportLogTO importLogTO) throws RemoteException;

	public void doUpdateIngestQueue(IngestQueueTO ingestQueueTO) throws RemoteException;
	
	public void doDeleteIngestQueue(IngestQueueTO ingestQueueTO) throws RemoteException;

	public void doIngestIngestLog(IngestLogTO ingestLogTO) throws RemoteException;
	
	public void doUpdateIngestLog(IngestLogTO ingestLogTO) throws RemoteException;

	/**
	 * Takes no arguments and returns nothing; any failure is reported only as RemoteException.
	 */
	public void doRestartQueryManagerCache() throws RemoteException;

	/**
	 * Same as a plain query execution, but the user is passed so access can be checked; an
	 * unauthorized user surfaces as AuthorizationException rather than an empty result.
	 */
	public IResultBean doAuthenticatedExecuteQuery(QueryBean query, UserTO userTO)
			throws RemoteException,
			RemoteServiceException,
			AuthorizationException;

	/**
	 * Takes a first query plus an entity, and checks the user as doExtendedLogin-style callers do;
	 * failures arrive as AuthorizationException or RemoteServiceException in addition to
	 * RemoteException.
	 */
	public IResultBean doAuthenticatedExecuteTwoStepsQuery(
			QueryBean query1, IEntity entity, UserTO userTO)
					throws RemoteException,
					RemoteServiceException,
					AuthorizationException;

	/**
	 * The login is passed as a plain String; there is no return value to tell whether the
	 * synchronisation changed anything.
	 */
	public void doLdapUserSynchCommand(String login) throws RemoteException;

	// ---------------------------------------------------------------------------------------
	// Moved from the 173 and 168 copies of this interface: the calls the ingest server and the
	// service layer make in those forms.
	// ---------------------------------------------------------------------------------------

	public void doIngestMap(Object inData, boolean checkTimeline) throws RemoteException;

	public void doIngestFrequencyMap(Object inData, boolean replace, int frequency) throws RemoteException;

	public void doIngestFrequencyMap(Object owner, boolean commit) throws RemoteException;

	public void doIngestAncillaryMap(Object inData, boolean replace) throws RemoteException;

	public void doIngestComponentMap(Object inData, boolean replacement) throws RemoteException;

	public void doIngestPostcard(PostcardTO input, List<String> thumbNames, List<SourceTO> sourcesCreated, boolean checkUseCases) throws RemoteException;

	public void doIngestPostcard(PostcardTO owner, List<String> uriArray, List<SourceTO> rightAscension, List<String> description, boolean commit) throws RemoteException;

	public void doIngestCatalog(Object inData, boolean replacement, List<SourceTO> sources) throws RemoteException;

	public void doIngestDocument(DocumentTO input, List<String> fileNames, List<String> categoryList, boolean isList) throws RemoteException;

	public void doIngestDocument(DocumentTO owner, List<String> catalog, List<String> id_catalog, List<String> id_doc, boolean commit) throws RemoteException;

	public void doIngestOperationalFile(OperationalFileTO input, Long startOrbit, Long endOrbit, String extension, boolean isList) throws RemoteException;

	public void doIngestTimeline(TimelineTO timeline, Integer startIndex, Integer endIndex, boolean checkPosh) throws RemoteException;

	public void doIngestPosh(PoshTO posh, Boolean lowRate) throws RemoteException;

	public void doIngestPoshEvents(List<EventTypeTO> eventTypes, List<EventFlagTO> eventFlags, List<EventTO> events) throws RemoteException;

	public void doIngestODs(List<ODTO> ods) throws RemoteException;

	public void doIngestSurveys(List<SurveyTO> surveys) throws RemoteException;

	public void doIngestPoshStateVectorsAndRings(List<RingTO> rings, List<StateVectorTO> stateVectors) throws RemoteException;

	public IntegerRangeList getIntersectingODs(IntegerRangeList ods, List<FrequencyTO> frequencies) throws RemoteException;

	public UserTO doLogin(UserTO user) throws UnknownUserException, RemoteServiceException, RemoteException;

	public List<IEntity> getFullyAuthorizedEntities(UserTO user) throws RemoteException;

	public List<MapReleaseTO> getAuthorizedMapReleases(UserTO user) throws RemoteException;

	public List<CatalogReleaseTO> getAuthorizedCatalogReleases(UserTO user) throws RemoteException;

	public List<ReleaseTO> getAuthorizedReleases(UserTO user) throws RemoteException;

	public List<FileTO> getAuthorizedFiles(UserTO user) throws RemoteException;

	public void insertAccessLog(AccessLogTO log) throws RemoteException;

	public void insertQueryLog(QueryLogTO log) throws RemoteException;

	public void doInsertImportLog(ImportLogTO log, Boolean commit) throws RemoteException;

	public void doInsertIngestQueue(IngestQueueTO ingest) throws RemoteException;

	public void doInsertIngestLog(IngestLogTO ingestLog) throws RemoteException;

	public void doPerformIngestRequestTask(IngestRequestTO ingestRequest, PlaIfsdConstants.IngestRequestAction ingestRequestTask) throws RemoteException;

}
