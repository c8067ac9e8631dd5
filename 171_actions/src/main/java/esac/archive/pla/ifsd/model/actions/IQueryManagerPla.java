/*
 * Declares the remote contract for a query manager that extends the IFSD query manager with
 * archive-specific operations: ingesting and updating data products, user login and authorization
 * checks, access, query and retrieval logging, ingest administration, and queries run on behalf of
 * an authenticated user. Every method declares RemoteException, so each caller must be ready for a
 * failed remote call as well as any domain exception listed. The interface itself fixes no call
 * order and holds no state.
 */
package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.pla.common.model.transferobjects.AncillaryDataTO;
import esac.archive.pla.common.model.transferobjects.CosmologyTO;
import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.OperationalFileTO;
import esac.archive.pla.common.model.transferobjects.PostcardTO;
import esac.archive.pla.common.model.transferobjects.SoftwareTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.common.model.transferobjects.TimelineTO;
import esac.archive.pla.common.model.transferobjects.controls.PlaUserTO;
import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.pla.common.model.utils.IntegerRangeList;
import esac.archive.pla.common.model.utils.PoshDataSetBean;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface IQueryManagerPla extends IQueryManagerIfsd {

    List<IngestQueueTO> doQueryPendingIngestionFiles(List<String> missionIDs)
            throws RemoteException;

    /**
     * The map arrives typed as Object rather than MapTO, so the compiler accepts any argument and
     * checking its real type falls to the implementation; doUpdateMap, by contrast, takes a MapTO.
     */
    void doIngestMap(Object map, boolean isModifiable) throws RemoteException;

    void doIngestPostcard(PostcardTO postcarddTO, boolean isModifiable)
            throws RemoteException;

    /**
     * The source list is passed as an untyped Object, with its individual SourceTO entries
     * supplied separately in sourcesList.
     */
    void doIngestSourceList(Object sourceListTO, boolean isModifiable,
                            List<SourceTO> sourcesList) throws RemoteException;

    /**
     * Each SourceTO key carries one comment string, and because a Map cannot hold duplicate keys,
     * a source can appear only once per call.
     */
    void doIngestSourceComments(Map<SourceTO, String> srcAndComments,
            boolean isModifiable) throws RemoteException;

    void doIngestDocument(DocumentTO documentTO, boolean isModifiable)
            throws RemoteException;

    /**
     * Unlike the other ingest methods, this one also receives an entity id and a queue id
     * alongside the transfer object.
     */
    void doIngestOperationalFile(OperationalFileTO operationalFileTO,
            Long entityId, Long queueId, boolean isModifiable)
            throws RemoteException;

    void doIngestFile(FileTO fileTO, boolean isModifiable)
            throws RemoteException;

    void doIngestAncillaryData(AncillaryDataTO ancillaryDataTO,
            boolean isModifiable) throws RemoteException;

    void doIngestCosmology(CosmologyTO cosmologyTO, boolean isModifiable)
            throws RemoteException;

    void doIngestSoftware(SoftwareTO softwareTO, boolean isModifiable)
            throws RemoteException;

    void doIngestTimeline(TimelineTO timelineTO, boolean isModifiable)
            throws RemoteException;

    void doIngestPoshData(PoshDataSetBean dataSet) throws RemoteException;

    void doUpdatePoshEvents(List<EventTO> events) throws RemoteException;

    void doUpdateMap(MapTO map) throws RemoteException;

    /**
     * Takes a range list and a list of frequencies and returns a new IntegerRangeList rather than
     * a boolean, so callers get back the matching ranges themselves.
     */
    public IntegerRangeList getIntersectingODs(IntegerRangeList odList,
            List<FrequencyTO> frequencyTOList) throws RemoteException;

    // auth and logs
    public PlaUserTO doExtendedLogin(UserTO authentication)
            throws UnknownUserException, RemoteServiceException, RemoteException;

    /**
     * An implementation can report a refusal in two ways, by returning false or by throwing
     * AuthorizationException, so callers should handle both.
     */
    public boolean checkAuthorizationPolicy(UserTO auth, List<Serializable> pKeys)
            throws RemoteException, AuthorizationException;

    /**
     * Insert and update are separate calls for the retrieval log, so an entry can be written first
     * and amended afterwards through updateDataRetrievalLog.
     */
    public void insertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;

    public void updateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;

    public void insertAccessLog(AccessLogTO accessLog) throws RemoteException;

    public void insertQueryLog(QueryLogTO queryLog) throws RemoteException;
    
    
	// Ingest administration actions
	public void doIngestImportLog(ImportLogTO importLogTO, Boolean isModifiable) throws RemoteException;
    public void doUpdateImportLog(ImportLogTO importLogTO) throws RemoteException;
    public void doUpdateIngestQueue(IngestQueueTO ingestQueue) throws RemoteException;
    public void doDeleteIngestQueue(IngestQueueTO ingestQueueTO)
            throws RemoteException;
    void doIngestIngestLog(IngestLogTO ingestLogTO) throws RemoteException;
    public void doUpdateIngestLog(IngestLogTO ingestLog) throws RemoteException;
    /**
     * Takes no arguments, so a restart affects the whole cache rather than any single entry.
     */
    public void doRestartQueryManagerCache() throws RemoteException;

    /**
     * Both query methods take the caller's UserTO and can throw AuthorizationException, so a query
     * may be refused for that user.
     */
    IResultBean doAuthenticatedExecuteQuery(QueryBean qb, UserTO auth)
            throws RemoteException, RemoteServiceException, AuthorizationException;
    
    IResultBean doAuthenticatedExecuteTwoStepsQuery(QueryBean queryBean,
            IEntity entity, UserTO authentication) throws RemoteException, RemoteServiceException, AuthorizationException;
    
    /**
     * The final modifier on an interface parameter does not bind implementations, which may
     * declare the parameter without it.
     */
    public void doLdapUserSynchCommand(final String username) throws RemoteException;
}
