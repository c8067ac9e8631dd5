/*
 * Declares a remote query and ingest contract that extends IQueryManagerIfsd and adds login,
 * logging, pending-ingest lookup and ingest operations. Every method declares
 * java.rmi.RemoteException, so each call can fail as a remote call and callers must handle that
 * checked exception. Only doLogin, doCountPendingIngestFiles and doQueryPendingIngestFiles return
 * a value; the rest are void. FilterTO shapes the two pending-ingest lookups, while ImportLogTO
 * feeds the import-log and ingest-queue inserts.
 */
package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.SourceCommentTO;
import esac.archive.pla.common.model.transferobjects.SourcePostcardTO;
import esac.archive.pla.ifsd.model.transferobjects.FilterTO;
import esac.archive.pla.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * This interface allows querying data from the persistent storage and
 * performing data updates in it.
 */
public interface IQueryManagerPla extends IQueryManagerIfsd {

    /**
     * doLogin is the only method here that declares checked exceptions beyond RemoteException:
     * UnknownUserException and RemoteServiceException.
     */
    public UserTO doLogin(final UserTO user) throws UnknownUserException,
            RemoteServiceException, RemoteException;

    /**
     * checkIfExists is a boxed Boolean, so null can be passed, and implementers must decide how a
     * null flag is treated.
     */
    public void insertImportLog(final ImportLogTO log,
            final Boolean checkIfExists) throws RemoteException;

    public void insertIngestQueue(final ImportLogTO log) throws RemoteException;

    /**
     * Takes the same FilterTO type as doQueryPendingIngestFiles, which also takes a limit.
     */
    public Integer doCountPendingIngestFiles(final FilterTO filter)
            throws RemoteException;

    /**
     * Returns a raw List, so element types are unchecked and callers must cast; the limit is a
     * boxed Integer and may be null.
     */
    public List doQueryPendingIngestFiles(final FilterTO filter, final Integer limit)
            throws RemoteException;

    /**
     * The map is typed as Object, so any argument compiles and a wrong type can only surface
     * inside the implementation.
     */
    public void doIngestMapRelease(final Object mapObj, final boolean release)
            throws RemoteException;

    public void doIngestMap(final Object mapObj, final boolean release,
            final String captionNameStr) throws RemoteException;

    public void doIngestFrequencyMap(final Object mapObj,
            final boolean release, final String refCatalogNameStr,
            final int frequency) throws RemoteException;

    public void doIngestCatalogRelease(final Object catalogueObj,
            final boolean release) throws RemoteException;

    /**
     * sourceObj is a raw List, so its element type is not checked at compile time.
     */
    public void doIngestCatalog(final Object catalogueObj,
            final boolean release, final String captionNameStr,
            final List sourceObj) throws RemoteException;

    public void doIngestSourcePostcards(final String sourceIdStr,
            final List<SourcePostcardTO> postcardsLst, final boolean markAsException)
            throws RemoteException;

    public void doIngestSourceComments(final Map<String, List<SourceCommentTO>> commentsMap, 
    		final boolean markAsException)
            throws RemoteException;

    /**
     * Same parameters as doIngestCatalog plus an int frequency.
     */
    public void doIngestErcscCatalog(final Object catalogueObj,
            final boolean release, final String captionNameStr,
            final List sourceObj, final int frequency) throws RemoteException;

    public void doIngestEccCatalog(final Object catalogueObj,
            final boolean release, final String captionNameStr,
            final List sourceObj) throws RemoteException;

    public void doIngestEszCatalog(final Object catalogueObj,
            final boolean release, final String captionNameStr,
            final List sourceObj) throws RemoteException;

    /**
     * Takes one document object and raw lists of maps and catalogues.
     */
    public void doIngestDocument(final Object documentObj,
            final List mapObj, final List catalogueObj, final boolean release)
            throws RemoteException;

    public void doIngestFile(final FileTO file, final boolean release)
            throws RemoteException;

    public void insertDataRetrievalLog(final DataRetrievalLogTO log)
            throws RemoteException;

    public void updateDataRetrievalLog(final DataRetrievalLogTO log)
            throws RemoteException;

    public void insertAccessLog(final AccessLogTO accessLogTO)
            throws RemoteException;

    public void insertQueryLog(QueryLogTO queryLogTO) throws RemoteException;

    /**
     * Takes no arguments and returns nothing.
     */
    public void doRestartQueryManagerCache() throws RemoteException;

}
