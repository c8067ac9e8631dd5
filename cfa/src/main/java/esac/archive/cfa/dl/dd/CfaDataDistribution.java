package esac.archive.cfa.dl.dd;

import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the CFA data distribution: reads the -xmlconfig file into EnvironmentDefs, then builds
 * the Spring context that hands the CFA classes to the framework and exports the server as
 * rmi://127.0.0.1:2441/RMIddServer.
 */
public final class CfaDataDistribution {

    private static final Logger LOG = Logger.getLogger(CfaDataDistribution.class);

    /** Spring context of the exported data distribution. */
    public static final String SERVICE_FILE = "esac/archive/cfa/dl/dd/cfa-dd-server.xml";

    private CfaDataDistribution() {
    }

    /** Starts the server; closing the returned context stops it. */
    public static ClassPathXmlApplicationContext start(String[] args) {
        // Loads the -xmlconfig settings into EnvironmentDefs before the context exports the
        // server, so they are in place before any request arrives.
        RMIddServer.readEnvironment(args);
        return new ClassPathXmlApplicationContext(SERVICE_FILE);
    }

    public static void main(String[] args) {
        LOG.info("Starting CFA Data Distribution...");
        // The returned context is neither kept nor closed, so the server stays exported after main
        // returns.
        start(args);
        LOG.info("CFA Data Distribution started.");
    }
}
