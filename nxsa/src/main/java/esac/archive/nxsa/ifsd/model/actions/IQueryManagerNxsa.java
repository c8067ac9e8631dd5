package esac.archive.nxsa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.nxsa.common.model.transferobjects.CoordinatedTO;
import esac.archive.nxsa.common.model.transferobjects.EpicSourceCatTO;
import esac.archive.nxsa.common.model.transferobjects.EpicXmmStackCatTO;
import esac.archive.nxsa.common.model.transferobjects.PublicationTO;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote interface of the NXSA query manager, the server that owns the NXSA database: the queries
 * of every archive plus the calls the data distribution and the NXSA tools make.
 */
public interface IQueryManagerNxsa extends IQueryManagerIfsd {

    /**
     * Tells whether the user may read the proprietary data of the observation.
     */
    boolean checkUserHasAccessToObservation(String observationId, UserTO user)
            throws RemoteException;

    /**
     * Records a retrieval in data_retrieval_log. The data distribution tests read these rows back
     * by reqid, with their origin, status and proprietary status.
     */
    void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog)
            throws RemoteException;

    void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog)
            throws RemoteException;

    /**
     * Stores the publications with their links to observations and slew observations; a
     * publication already stored gets its links replaced.
     */
    void doIngestPublications(List<PublicationTO> publications)
            throws RemoteException;

    /**
     * Stores the coordinated observations and marks the observations under each parent observation
     * with its missions and coordination type; CoordObsIngestorTest checks both tables.
     */
    void doIngestCoordinatedObs(List<CoordinatedTO> coordinatedObservations)
            throws RemoteException;

    /**
     * @return the catalogue entry with its observation, or null when no entry has this oid
     */
    EpicSourceCatTO doQueryEpicSourceCatByEpicSourceCatOid(Integer epicSourceCatOid)
            throws RemoteException;

    /**
     * Updates an existing catalogue entry. The query by oid returns null for an unknown oid, so
     * check for null before updating an entry read that way.
     */
    void doUpdateEpicSourceCatEntry(EpicSourceCatTO epicSourceCat)
            throws RemoteException;

    /**
     * @return the stacked catalogue entry, or null when no entry has this oid
     */
    EpicXmmStackCatTO doQueryEpicXmmStackCatByEpicXmmStackCatOid(Integer epicXmmStackCatOid)
            throws RemoteException;

    /**
     * Updates an existing stacked catalogue entry. As with the single catalogue, the query by oid
     * returns null for an unknown oid.
     */
    void doUpdateEpicXmmStackCatEntry(EpicXmmStackCatTO epicXmmStackCat)
            throws RemoteException;

    /**
     * Sets the default EPIC images of the sources of one observation.
     */
    void doUpdateDefaultEpicImages(String observationId)
            throws RemoteException;

    /**
     * Sets the default OM images of the observations whose id starts with the prefix.
     */
    void doUpdateDefaultOmImages(String observationIdPrefix)
            throws RemoteException;
}
