/*
 * Declares the remote contract that extends IQueryManagerIfsd with operations on transfer objects:
 * ingesting and updating archive products, recording ingestion queue, import and ingest logs,
 * logging users in, checking what they may access, and logging queries and data retrieval. Every
 * method declares java.rmi.RemoteException, so every caller must catch it or pass it on. Most
 * ingest methods take a commit flag next to their data, while the list-based event, OD, survey and
 * ring ingests take none. Ingest requests are driven through one method whose task is chosen from
 * PlaIfsdConstants.IngestRequestAction.
 */
package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.pla.common.model.transferobjects.AncillaryDataTO;
import esac.archive.pla.common.model.transferobjects.CosmologyTO;
import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.common.model.transferobjects.EventFlagTO;
import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.common.model.transferobjects.EventTypeTO;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.ODTO;
import esac.archive.pla.common.model.transferobjects.OperationalFileTO;
import esac.archive.pla.common.model.transferobjects.PoshTO;
import esac.archive.pla.common.model.transferobjects.PostcardTO;
import esac.archive.pla.common.model.transferobjects.ReleaseTO;
import esac.archive.pla.common.model.transferobjects.RingTO;
import esac.archive.pla.common.model.transferobjects.SoftwareTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.common.model.transferobjects.StateVectorTO;
import esac.archive.pla.common.model.transferobjects.SurveyTO;
import esac.archive.pla.common.model.transferobjects.TimelineTO;
import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestRequestTO;
import esac.archive.pla.common.model.utils.IntegerRangeList;
import esac.archive.pla.ifsd.model.util.PlaIfsdConstants;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * This interface defines the contract of IQueryManagerIfsd for the PLA project.
 * 
 */
public interface IQueryManagerPla extends IQueryManagerIfsd { 


	/**
	 * Takes a list of data directory paths as strings and returns the matching entries as
	 * IngestQueueTO objects.
	 */
	public List<IngestQueueTO> doQueryPendingIngestionFiles(List<String> data_dirs) throws RemoteException;
	
	/**
	 * The owner is typed as Object here and in the next three methods, so the compiler checks
	 * nothing about it; which types are accepted is up to the implementing class.
	 */
	public void doIngestMap(Object owner, boolean commit) throws RemoteException;

	public void doIngestFrequencyMap(Object owner, boolean commit) throws RemoteException;

	public void doIngestAncillaryMap(Object owner, boolean commit) throws RemoteException;

	public void doIngestComponentMap(Object owner, boolean commit) throws RemoteException;

	public void doIngestPostcard(PostcardTO owner, List<String> uriArray, List<SourceTO> rightAscension, List<String> description, boolean commit) throws RemoteException;

	/**
	 * Note the argument order: commit comes before the source list here, whereas most other ingest
	 * methods take the flag last.
	 */
	public void doIngestSourceList(Object owner, boolean commit, List<SourceTO> sourceList) throws RemoteException;

	/**
	 * Sources are map keys, so two SourceTO objects that are equal under SourceTO's equals and
	 * hashCode keep only one comment.
	 */
	public void doIngestSourceComments (Map<SourceTO, String> sourceMap, boolean commit) throws RemoteException;

	public void doIngestDocument(DocumentTO owner, List<String> catalog, List<String> id_catalog, List<String> id_doc, boolean commit) throws RemoteException;

	/**
	 * start and end are boxed Long values, so null is allowed by the type.
	 */
	public void doIngestOperationalFile(OperationalFileTO owner, Long start, Long end, String telecommand, boolean commit) throws RemoteException;

	public void doIngestFile(FileTO owner, boolean commit) throws RemoteException;

	public void doIngestAncillaryData(AncillaryDataTO owner, boolean commit) throws RemoteException;

	public void doIngestCosmology(CosmologyTO owner, boolean commit) throws RemoteException;

	public void doIngestSoftware(SoftwareTO owner, boolean commit) throws RemoteException;

	public void doIngestTimeline(TimelineTO owner, Integer woi, Integer rawWoi, boolean commit) throws RemoteException;

	/**
	 * commit is a boxed Boolean, unlike the primitive flag on most ingest methods, so a caller can
	 * pass null; how null is handled is up to the implementing class.
	 */
	public void doIngestPosh(PoshTO owner, Boolean commit) throws RemoteException;

	/**
	 * Event types, flags and events arrive as three separate lists in one call, with no commit
	 * flag.
	 */
	public void doIngestPoshEvents(List<EventTypeTO> evTypes, List<EventFlagTO> evFlags, List<EventTO> evts) throws RemoteException;

	public void doUpdatePoshEvents(List<EventTO> evts) throws RemoteException;

	public void doUpdateMap(MapTO map) throws RemoteException;

	public void doIngestODs(List<ODTO> ods) throws RemoteException;

	public void doIngestSurveys(List<SurveyTO> surveys) throws RemoteException;

	public void doIngestPoshStateVectorsAndRings(List<RingTO> poshStateVectors, List<StateVectorTO> freqsCompsMediumResolution) throws RemoteException;

	/**
	 * Both the OD list passed in and the result are IntegerRangeList values, narrowed by the given
	 * frequency components.
	 */
	public IntegerRangeList getIntersectingODs(IntegerRangeList odList, List<FrequencyTO> components) throws RemoteException;

	/**
	 * Besides RemoteException, a login can fail with UnknownUserException or
	 * RemoteServiceException. The call returns a UserTO rather than filling in the one passed.
	 */
	public UserTO doLogin(UserTO user) throws UnknownUserException, RemoteServiceException, RemoteException;

	public List<ReleaseTO> getAuthorizedReleases(UserTO user) throws RemoteException;

	public List<FileTO> getAuthorizedFiles(UserTO user) throws RemoteException;

	/**
	 * Reports the policy result as a boolean but may also throw AuthorizationException. The items
	 * are typed only as Serializable, so any serializable object fits.
	 */
	public boolean checkAuthorizationPolicy(UserTO user, List<Serializable> files) throws RemoteException, AuthorizationException;

	public void insertDataRetrievalLog(DataRetrievalLogTO item) throws RemoteException;

	public void updateDataRetrievalLog(DataRetrievalLogTO item) throws RemoteException;

	public void insertAccessLog(AccessLogTO itemFilesLog) throws RemoteException;

	public void insertQueryLog(QueryLogTO log) throws RemoteException;

	/**
	 * Only the insert takes a commit flag, boxed as Boolean; the update below takes none.
	 */
	public void doInsertImportLog(ImportLogTO log, Boolean commit) throws RemoteException;

	public void doUpdateImportLog(ImportLogTO log) throws RemoteException;

	public void doInsertIngestQueue(IngestQueueTO ingest) throws RemoteException;

	public void doUpdateIngestQueue(IngestQueueTO ingest) throws RemoteException;

	public void doDeleteIngestQueue(IngestQueueTO ingest) throws RemoteException;

	public void doInsertIngestLog(IngestLogTO ingestLog) throws RemoteException;

	public void doUpdateIngestLog(IngestLogTO ingestLog) throws RemoteException;

	/**
	 * The task argument picks one of the six IngestRequestAction values for the given request.
	 */
	public void doPerformIngestRequestTask(IngestRequestTO ingestRequest, PlaIfsdConstants.IngestRequestAction ingestRequestTask) throws RemoteException;

	public void doRestartQueryManagerCache() throws RemoteException;
}
