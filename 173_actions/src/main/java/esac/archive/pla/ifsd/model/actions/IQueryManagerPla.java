/*
 * Declares the remote query-manager operations that extend IQueryManagerIfsd with ingestion,
 * authorization and logging calls, exchanging transfer objects from the common model. Every method
 * declares java.rmi.RemoteException, so each call can fail on the remote side and callers must
 * handle that checked exception. The ingestion methods load maps, catalogs, postcards, documents,
 * files, ancillary data, timelines and pointing-history data. Login and authorization methods
 * resolve a UserTO and what it may access. Log and ingest-queue methods insert, update or delete
 * bookkeeping records, and one method restarts the manager's cache.
 */
package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.pla.common.model.transferobjects.AncillaryDataTO;
import esac.archive.pla.common.model.transferobjects.CatalogReleaseTO;
import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.common.model.transferobjects.EventFlagTO;
import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.common.model.transferobjects.EventTypeTO;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.transferobjects.MapReleaseTO;
import esac.archive.pla.common.model.transferobjects.ODTO;
import esac.archive.pla.common.model.transferobjects.OperationalFileTO;
import esac.archive.pla.common.model.transferobjects.PoshTO;
import esac.archive.pla.common.model.transferobjects.PostcardTO;
import esac.archive.pla.common.model.transferobjects.RingTO;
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
 * Implementations must provide these methods plus everything inherited from IQueryManagerIfsd.
 */
public interface IQueryManagerPla extends IQueryManagerIfsd {
	
	/**
	 * Takes a list of source names and answers with IngestQueueTO records, the same type that the
	 * ingest-queue insert, update and delete methods below accept.
	 */
	public abstract List<IngestQueueTO> doQueryPendingIngestionFiles(List<String> sourceNameList) throws RemoteException;

	/**
	 * The input is typed as Object, so the signature checks nothing about it; caller and
	 * implementation must agree on the runtime type passed in. The same holds for the other map
	 * and catalog ingestion methods that take Object.
	 */
	public abstract void doIngestMap(Object inData, boolean checkTimeline) throws RemoteException;

	/**
	 * The frequency is a primitive int, so it can never be null, unlike the boxed Integer and
	 * Boolean parameters elsewhere in this interface.
	 */
	public abstract void doIngestFrequencyMap(Object inData, boolean replace, int frequency) throws RemoteException;

	public abstract void doIngestAncillaryMap(Object inData, boolean replace) throws RemoteException;

	public abstract void doIngestComponentMap(Object inData, boolean replacement) throws RemoteException;

	/**
	 * Besides the PostcardTO, the call receives a list of thumbnail names and a list of SourceTO
	 * objects, and a flag controlling use-case checks.
	 */
	public abstract void doIngestPostcard(PostcardTO input, List<String> thumbNames,
			List<SourceTO> sourcesCreated, boolean checkUseCases) throws RemoteException;

	public abstract void doIngestCatalog(Object inData, boolean replacement,
			List<SourceTO> sources) throws RemoteException;

	public abstract void doIngestSourceComments(Map<SourceTO, String> comments,
			boolean replace) throws RemoteException;

	public abstract void doIngestDocument(DocumentTO input, List<String> fileNames,
			List<String> categoryList, boolean isList) throws RemoteException;

	public abstract void doIngestOperationalFile(OperationalFileTO input, Long startOrbit, Long endOrbit, String extension, boolean isList) throws RemoteException;
	
	public abstract void doIngestFile(FileTO input, boolean isList) throws RemoteException;

	public abstract void doIngestAncillaryData(AncillaryDataTO anc, boolean ingestChildren) throws RemoteException;

	/**
	 * The start and end indexes are boxed Integers, so a caller may pass null; the signature alone
	 * does not say what null means.
	 */
	public abstract void doIngestTimeline(TimelineTO timeline, Integer startIndex,
			Integer endIndex, boolean checkPosh) throws RemoteException;
	
	/**
	 * The lowRate flag is a boxed Boolean and can therefore be null as well as true or false.
	 */
	public abstract void doIngestPosh(PoshTO posh, Boolean lowRate) throws RemoteException;
	
	public abstract void doIngestPoshEvents(List<EventTypeTO> eventTypes, List<EventFlagTO> eventFlags, List<EventTO> events) throws RemoteException;
	
	public abstract void doUpdatePoshEvents(List<EventTO> events) throws RemoteException;
	
	public abstract void doIngestODs(List<ODTO> ods) throws RemoteException;
	
	public abstract void doIngestSurveys(List<SurveyTO> surveys) throws RemoteException;
	
	public abstract void doIngestPoshStateVectorsAndRings(List<RingTO> rings, List<StateVectorTO> stateVectors) throws RemoteException;
	
	/**
	 * Takes OD ranges and a list of frequencies and returns another IntegerRangeList rather than a
	 * plain list.
	 */
	public abstract IntegerRangeList getIntersectingODs(IntegerRangeList ods, List<FrequencyTO> frequencies) throws RemoteException;

	/**
	 * Declares UnknownUserException and RemoteServiceException on top of RemoteException, so
	 * callers must handle an unknown user separately from transport failures.
	 */
	public abstract UserTO doLogin(UserTO user) throws UnknownUserException,
			RemoteServiceException, RemoteException;

	public abstract List<IEntity> getFullyAuthorizedEntities(UserTO user) throws RemoteException;

	public abstract List<MapReleaseTO> getAuthorizedMapReleases(UserTO user) throws RemoteException;

	public abstract List<CatalogReleaseTO> getAuthorizedCatalogReleases(UserTO user) throws RemoteException;

	public abstract List<FileTO> getAuthorizedFiles(UserTO user) throws RemoteException;

	/**
	 * Both a boolean result and a checked AuthorizationException are declared, so callers must
	 * handle a false answer and a thrown denial. Entities are passed as Serializable values, not
	 * typed transfer objects.
	 */
	public abstract boolean checkAuthorizationPolicy(UserTO user,
			List<Serializable> entities) throws RemoteException,
			AuthorizationException;

	public abstract void insertDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException;

	public abstract void updateDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException;

	public abstract void insertAccessLog(AccessLogTO log) throws RemoteException;

	public abstract void insertQueryLog(QueryLogTO log) throws RemoteException;

	/**
	 * The second argument is a boxed Boolean and may be null.
	 */
	public abstract void doInsertImportLog(ImportLogTO log, Boolean log2) throws RemoteException;

	public abstract void doUpdateImportLog(ImportLogTO log) throws RemoteException;

	public abstract void doInsertIngestQueue(IngestQueueTO log) throws RemoteException;

	public abstract void doUpdateIngestQueue(IngestQueueTO log) throws RemoteException;

	public abstract void doDeleteIngestQueue(IngestQueueTO log) throws RemoteException;

	public abstract void doInsertIngestLog(IngestLogTO log) throws RemoteException;

	public abstract void doUpdateIngestLog(IngestLogTO log) throws RemoteException;

	/**
	 * The action is a value of the nested type PlaIfsdConstants.IngestRequestAction, which selects
	 * what is done with the given IngestRequestTO.
	 */
	public abstract void doPerformIngestRequestTask(IngestRequestTO log, PlaIfsdConstants.IngestRequestAction action) throws RemoteException;

	/**
	 * Takes no arguments and returns nothing, so a caller gets no result back beyond a possible
	 * RemoteException.
	 */
	public abstract void doRestartQueryManagerCache() throws RemoteException;

}
