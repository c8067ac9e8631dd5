package esac.archive.isda.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.isda.common.model.transferobjects.ObservationsTO;
import esac.archive.isda.common.model.transferobjects.PisTO;
import esac.archive.isda.common.model.transferobjects.ProposalsTO;
import esac.archive.isda.common.model.transferobjects.ScienceWindowsTO;
import esac.archive.isda.ifsd.model.transferobjects.FilePendingIngestionTO;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote interface of the ISDA query manager: the queries of every archive plus the login of
 * the service layer and the storing and queueing calls of the ingest.
 */
public interface IQueryManagerIsda extends IQueryManagerIfsd {

	/**
	 * A wrong password makes this throw RemoteServiceException rather than return a user, as the
	 * handler test shows.
	 */
	UserTO doLogin(UserTO user) throws UnknownUserException, RemoteServiceException, RemoteException;

	/**
	 * Stores one science window; an existing one is replaced only when overwrite is true.
	 */
	void doIngestScienceWindows(ScienceWindowsTO scienceWindow, Boolean overwrite) throws RemoteException;

	void doIngestListObservations(List<ObservationsTO> observations, Boolean overwrite) throws RemoteException;

	/**
	 * Proposals and their PIs go in one call; in the ingest test both come from the same proposal
	 * file.
	 */
	void doIngestListProposalPis(List<ProposalsTO> proposals, List<PisTO> pis, Boolean overwrite)
			throws RemoteException;

	/**
	 * The files waiting in the ingest queue, at most maxNumberOfRows of them.
	 */
	List<FilePendingIngestionTO> doQueryPendingIngestFiles(Integer maxNumberOfRows) throws RemoteException;
}
