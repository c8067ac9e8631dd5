package esac.archive.ehst.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.ehst.common.model.transferobjects.HstCompositeObservationTO;
import esac.archive.ehst.common.model.transferobjects.PublicationTO;
import esac.archive.ehst.common.model.transferobjects.controls.IngestLogTO;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote query manager interface that adds composite-observation and publication ingestion,
 * removal of composite observations, and the writing of access, retrieval and ingest logs. Every
 * method throws RemoteException, so a caller cannot tell whether a failed call was applied on the
 * far side and must allow for that before repeating it. The allowOverride parameters are boxed
 * Booleans, so a caller can pass null, which the documented true/false behaviour leaves
 * unaccounted for. Retrieval logs are both inserted and updated here, while access and ingest logs
 * are only ever inserted.
 */
public interface IQueryManagerEhst extends IQueryManagerIfsd {

	
	// Hst extensions
	
	/**
	 * ingests an HstCompositeObservation
	 * 
	 * @param hstCompositeObservationTO
	 *            the new HstCompositeObservation
	 * @param allowOverride
	 *            if true, an HstCompositeObservation with the same id will get
	 *            overwritten
	 * 
	 * @throws RemoteException
	 */
	public void doIngestHstCompositeObservation(HstCompositeObservationTO hstCompositeObservationTO, Boolean allowOverride) throws RemoteException;

	/**
	 * ingests a Publication
	 * 
	 * @param publicationTO
	 *            the new Publication
	 * @param list
	 *            list of integer values passed along with the Publication
	 * @param allowOverride
	 *            if true, an Publication with the same id will get overwritten
	 * 
	 * @throws RemoteException
	 */
	public void doIngestPublication(PublicationTO publicationTO, List<Integer> list, Boolean allowOverride) throws RemoteException;

	/**
	 * removes an HstCompositeObservation
	 * 
	 * @param hstObservationId
	 *            defines the HstCompositeObservation to remove
	 * 
	 * @throws RemoteException
	 */
	public void doRemoveHstCompositeObservation(String hstObservationId) throws RemoteException;

	// Control

	/**
	 * inserts a DataRetrievalLog
	 * 
	 * @param dataRetrievalLog
	 *            the new DataRetrievalLog
	 * 
	 * @throws RemoteException
	 */
	public void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;

	/**
	 * updates a DataRetrievalLog
	 * 
	 * @param dataRetrievalLog
	 *            the new DataRetrievalLog
	 * 
	 * @throws RemoteException
	 */
	public void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;

	/**
	 * inserts an AccessLog
	 * 
	 * @param accessLog
	 *            the new AccessLog
	 * 
	 * @throws RemoteException
	 */
	public void doInsertAccessLog(AccessLogTO accessLog) throws RemoteException;

	/**
	 * inserts an IngestLog
	 * 
	 * @param ingestLogTO
	 *            the new IngestLog
	 * 
	 * @throws RemoteException
	 */
	public void doInsertIngestLog(IngestLogTO ingestLogTO) throws RemoteException;

	/**
	 * restarts the query manager cache
	 * 
	 * @throws RemoteException
	 */
	public void doRestartQueryManagerCache() throws RemoteException;

}
