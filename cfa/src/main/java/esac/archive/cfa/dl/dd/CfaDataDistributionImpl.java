package esac.archive.cfa.dl.dd;

import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.cfa.ifsd.model.actions.IDataDistributionCfa;

import java.rmi.RemoteException;

/**
 * The framework's data distribution server as the CFA service reaches it (IDataDistributionCfa).
 */
public class CfaDataDistributionImpl extends RMIddServer implements IDataDistributionCfa {

    private static final long serialVersionUID = 1L;

    /**
     * Adds no behaviour of its own: it is the framework server, typed as IDataDistributionCfa.
     */
    public CfaDataDistributionImpl() throws RemoteException {
        super();
    }
}
