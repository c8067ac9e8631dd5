/*
 * Extends the inherited query interface with two remote operations: fetching one observation by
 * its identifier and ingesting an association dataset.
 */
package esac.archive.ehst.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.ehst.common.model.transferobjects.HstAssociationDatasetTO;
import esac.archive.ehst.common.model.transferobjects.ObservationTO;

import java.rmi.RemoteException;

public interface IQueryManagerEhst extends IQueryManagerIfsd
{
	/**
	 * Both methods declare RemoteException, so callers must handle remote call failures.
	 */
	public ObservationTO doQueryObservationByObservationId(String obsId)                                         throws RemoteException;
	/**
	 * The flag is a boxed Boolean, so null can be passed.
	 */
	public void doIngestHstAssociationDataset(HstAssociationDatasetTO assocDataset, Boolean doInverseAssociation) throws RemoteException;
	
}
