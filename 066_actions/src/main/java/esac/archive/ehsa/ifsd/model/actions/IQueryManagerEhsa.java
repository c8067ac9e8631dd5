/*
 * Extends IQueryManagerIfsd with four logging operations. Each takes one transfer object and
 * returns nothing. Each can fail with RemoteException, as remote calls through java.rmi do.
 */
package esac.archive.ehsa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;

import java.rmi.RemoteException;

public interface IQueryManagerEhsa extends IQueryManagerIfsd {

	/**
	 * The only log type with both insert and update operations; access and query logs can only be
	 * inserted.
	 */
	void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrieval) throws RemoteException;

	void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrieval) throws RemoteException;

	void doInsertAccessLog(AccessLogTO accessLog) throws RemoteException;

	void doInsertQueryLog(QueryLogTO queryLog) throws RemoteException;

}
