package esac.archive.exsa.dl.exdd.rmi;

import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.rmi.FixedPortRMISocketFactory;
import esac.archive.exsa.dl.exdd.util.ExsaProjectClassesFactory;
import esac.archive.exsa.ifsd.model.actions.IDataDistributionExsa;

import java.io.File;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The EXSA data distribution server: the framework's RMIddServer with the four calls of
 * IDataDistributionExsa (those of the rmic stub RMIddServer_Stub of part 100), which go through
 * its oldest forms with the EXSA query manager wrapper. Started by main with -xmlconfig FILE (Java
 * properties XML naming EnvironmentDefs fields); bound as DD_SERVER_NAME in a registry it creates
 * on RMIPORT.
 */
public class RMIddServer extends esac.archive.absi.modules.dl.dd.rmi.RMIddServer implements Serializable, IDataDistributionExsa {

    static Logger logger = Logger.getLogger(RMIddServer.class);

    /** The query manager wrapper of every request and of the filter specifier. */
    static final RMIWrapper RMI_WRAPPER_EXSA = new RMIWrapper();

    static RMIddServer obj;

    public RMIddServer() throws RemoteException {
        super();
    }

    /**
     * Main method: reads the -xmlconfig file, hands the EXSA filter specifier to the framework and
     * binds the server. No security manager is installed: the server loads no remote code.
     */
    public static void main(String[] args) {
        readEnvironment(args);
        // The repository folder may be given relative to the working folder; the framework looks
        // the files up from the root and links them by this path.
        EnvironmentDefs.setRepoTopLevel(new File(EnvironmentDefs.REPOTOPLEVEL).getAbsolutePath() + File.separator);
        EnvironmentDefs.setProjectClassesFactory(new ExsaProjectClassesFactory(RMI_WRAPPER_EXSA));
        try {
            bindRMI();
            logger.info("RMIddServer created and bound in the registry in: "
                    + EnvironmentDefs.DDHOST + ":" + EnvironmentDefs.RMIPORT + "/" + EnvironmentDefs.DD_SERVER_NAME);
        } catch (Exception e) {
            logger.error("RMIddServer could not be bound", e);
        }
    }

    public static void bindRMI() throws Exception {
        obj = new RMIddServer();
        // The server object listens on RMIPORT_DYNAMIC_MIN..MAX
        IDataDistributionExsa stub = (IDataDistributionExsa) UnicastRemoteObject.exportObject(obj, 0, null,
                new FixedPortRMISocketFactory());
        Registry registry = LocateRegistry.createRegistry(Integer.parseInt(EnvironmentDefs.RMIPORT));
        registry.rebind(EnvironmentDefs.DD_SERVER_NAME, stub);
    }

    public String doDirectDownload(RetrievalBean arb) throws InvalidDataSDException, MissingDataSDException,
            EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
            RemoteException {
        logger.debug("Into EXDD RMIddServer. Trying doDirectDownload");
        return super.doDirectDownload(arb, RMI_WRAPPER_EXSA);
    }

    public String doShoppingBasket(RetrievalBean arb) throws InvalidDataSDException, MissingDataSDException,
            EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
            RemoteException {
        logger.debug("Into EXDD RMIddServer. Trying doShoppingBasket");
        return super.doShoppingBasket(arb, RMI_WRAPPER_EXSA);
    }

    public float doQuerySize(RetrievalBean arb) throws InvalidDataSDException, MissingDataSDException,
            EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
            RemoteException {
        logger.debug("Into EXDD RMIddServer. Trying doQuerySize");
        return super.doQuerySize(arb, RMI_WRAPPER_EXSA);
    }

    public List doQueryPostcards(RetrievalBean arb) throws InvalidDataSDException, MissingDataSDException,
            EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
            RemoteException {
        logger.debug("Into EXDD RMIddServer. Trying doQueryPostcards");
        return super.doQueryPostcards(arb, RMI_WRAPPER_EXSA);
    }
}
