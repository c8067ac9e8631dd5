package esac.archive.ehsa.dl.dd;

import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.ehsa.ifsd.model.actions.IDataDistributionEhsa;

import java.rmi.RemoteException;

/**
 * The framework's data distribution server as the EHSA service reaches it (IDataDistributionEhsa).
 */
public class EhsaDataDistributionImpl extends RMIddServer implements IDataDistributionEhsa {

    private static final long serialVersionUID = 1L;

    /**
     * Adds no behaviour of its own; it only exposes the framework server under the EHSA interface
     * type.
     */
    public EhsaDataDistributionImpl() throws RemoteException {
        super();
    }
}
