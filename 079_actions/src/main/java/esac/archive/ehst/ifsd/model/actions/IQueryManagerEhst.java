/*
 * Declares the remote operations an EHST query manager adds to the inherited query manager
 * contract: ingesting and removing HST composite observations, ingesting publications linked to
 * observations, and writing usage-log records; every method may throw RemoteException.
 */
package esac.archive.ehst.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.ehst.common.model.transferobjects.HstCompositeObservationTO;
import esac.archive.ehst.common.model.transferobjects.PublicationTO;
import esac.archive.ehst.common.model.transferobjects.controls.IngestLogTO;

import java.rmi.RemoteException;
import java.util.List;

public interface IQueryManagerEhst extends IQueryManagerIfsd {

	public void doIngestHstCompositeObservation(HstCompositeObservationTO to, Boolean overwrite) throws RemoteException;
	/**
	 * Observations are referenced here by Integer ids, while removal below takes a String obsid.
	 */
	public void doIngestPublication(PublicationTO publication, List<Integer> observationsIds, Boolean overwrite) throws RemoteException;
	public void doRemoveHstCompositeObservation(String obsid) throws RemoteException;
	
    /* USAGE TABLES*/    
    public void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;
    /**
     * Retrieval logs can be inserted and later updated; the access and ingest logs below have
     * insert methods only.
     */
    public void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;
    public void doInsertAccessLog(AccessLogTO accessLog) throws RemoteException;
    public void doInsertIngestLog(IngestLogTO ingestLog) throws RemoteException;	
	
}
