/*
 * Declares a remote contract on top of the inherited query-manager interface. It covers ingestion
 * calls for releases, maps, catalogs, postcards, comments, documents, files and timelines;
 * authorization lookups keyed by a UserTO; and inserts or updates of retrieval, access and query
 * logs. Every method declares RemoteException, so callers must handle a transport failure on each
 * call across the remote boundary. Most ingestion calls carry an overwrite flag.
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
import esac.archive.pla.common.model.transferobjects.CatalogReleaseTO;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.transferobjects.MapReleaseTO;
import esac.archive.pla.common.model.transferobjects.OperationalFileTO;
import esac.archive.pla.common.model.transferobjects.SourceCommentTO;
import esac.archive.pla.common.model.transferobjects.SourcePostcardTO;
import esac.archive.pla.common.model.transferobjects.TimelineTO;
import esac.archive.pla.common.model.utils.IntegerRangeList;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface IQueryManagerPla extends IQueryManagerIfsd {

	public void doIngestMapRelease(Object release, boolean overwrite) throws RemoteException;

	public void doIngestMap(Object map, boolean overwrite, String ifsdHost) throws RemoteException;

	/**
	 * Unlike the other map ingestion calls, this one has no overwrite flag and instead carries a
	 * build switch and an integer submap size.
	 */
	public void doIngestFrequencyMap(Object maps, boolean buildMap, String ifsdHost, int submapSize) throws RemoteException;

	public void doIngestAncillaryMap(Object map, boolean overwrite, String ifsdHost) throws RemoteException;

	public void doIngestCatalogRelease(Object release, boolean overwrite) throws RemoteException;

	/**
	 * The map exclusion ids arrive as a raw List, so this signature does not fix their element
	 * type.
	 */
	public void doIngestCatalog(Object catalog, boolean overwrite, String ifsdHost, List mapExclusionIds) throws RemoteException;

	public void doIngestSourcePostcards(String releaseId, List<SourcePostcardTO> postcards, boolean overwrite) throws RemoteException;

	public void doIngestSourceComments(Map<String,List<SourceCommentTO>> comments, boolean overwrite) throws RemoteException;

	public void doIngestDocument(Object documentList, List entityList, List contactList, boolean overwrite) throws RemoteException;

	/**
	 * Both offsets are boxed Long values, so null is expressible for either bound at the type
	 * level.
	 */
	public void doIngestOperationalFile(OperationalFileTO operationalFileTO, Long offsetStart, Long offsetStop, String chunkFilePath, boolean overwrite) throws RemoteException;

	public void doIngestFile(FileTO fileTO, boolean overwrite) throws RemoteException;

	/**
	 * The start and stop bounds are boxed Integers, so either may be null at the type level.
	 */
	public void doIngestTimeline(TimelineTO timeline, Integer startOD, Integer stopOD, boolean overwrite) throws RemoteException;

	public IntegerRangeList getIntersectingODs(IntegerRangeList odsList, List<FrequencyTO> frequencies) throws RemoteException;

	/**
	 * Besides RemoteException, callers must handle UnknownUserException and RemoteServiceException
	 * as separate checked outcomes.
	 */
	public UserTO doLogin(UserTO userTO) throws UnknownUserException, RemoteServiceException, RemoteException;

	public List<IEntity> getFullyAuthorizedEntities(UserTO userTO) throws RemoteException;

	public List<MapReleaseTO> getAuthorizedMapReleases(UserTO userTO) throws RemoteException;

	public List<CatalogReleaseTO> getAuthorizedCatalogReleases(UserTO userTO) throws RemoteException;

	public List<FileTO> getAuthorizedFiles(UserTO userTO) throws RemoteException;

	/**
	 * Returns a boolean and also declares the checked AuthorizationException, so callers must
	 * handle both a false result and that exception.
	 */
	public boolean checkAuthorizationPolicy(UserTO user, List<Serializable> policyIdList) throws RemoteException, AuthorizationException;

	public void insertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;

	/**
	 * Takes the same transfer object type as insertDataRetrievalLog, so one DataRetrievalLogTO
	 * type serves both the insert and the update.
	 */
	public void updateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;

	public void insertAccessLog(AccessLogTO accessLog) throws RemoteException;

	public void insertQueryLog(QueryLogTO queryLog) throws RemoteException;

	/**
	 * Takes no arguments and returns nothing, so a caller sees no outcome beyond a
	 * RemoteException.
	 */
	public void doRestartQueryManagerCache() throws RemoteException;



}
