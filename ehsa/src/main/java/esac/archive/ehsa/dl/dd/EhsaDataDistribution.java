package esac.archive.ehsa.dl.dd;

import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the EHSA data distribution: reads the -xmlconfig file into EnvironmentDefs, then builds
 * the Spring context that hands the EHSA classes to the framework and exports the server as
 * rmi://127.0.0.1:2141/RMIddServer.
 */
public final class EhsaDataDistribution {

    private static final Logger LOG = Logger.getLogger(EhsaDataDistribution.class);

    /** Spring context of the exported data distribution. */
    public static final String SERVICE_FILE = "esac/archive/ehsa/dl/dd/ehsa-dd-server.xml";

    private EhsaDataDistribution() {
    }

    /** Starts the server; closing the returned context stops it. */
    public static ClassPathXmlApplicationContext start(String[] args) {
        // This must come before the context is built, so that the exported server already finds
        // EnvironmentDefs filled in from the arguments.
        RMIddServer.readEnvironment(args);
        return new ClassPathXmlApplicationContext(SERVICE_FILE);
    }

    public static void main(String[] args) {
        LOG.info("Starting EHSA Data Distribution...");
        // main keeps no handle to the context, so nothing here ever closes it.
        start(args);
        LOG.info("EHSA Data Distribution started.");
    }
}
