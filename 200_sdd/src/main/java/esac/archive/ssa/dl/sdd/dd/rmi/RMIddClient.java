/*
 * Looks up the remote query manager with Naming.lookup, using an RMI URL built as
 * "//host:port/service" from the environment definitions. For example, host h, port 1099 and name
 * QM give "//h:1099/QM". Any failure is logged with its cause and rethrown as
 * ConnectionSDException, which carries only a message.
 */
package esac.archive.ssa.dl.sdd.dd.rmi;

import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import java.rmi.Naming;

import org.apache.log4j.Logger;

public class RMIddClient {
    static Logger logger = Logger.getLogger(RMIddClient.class);

    public IQueryManagerSsa getQueryManagerService() throws Exception {
        String name=
          "//" + EnvironmentDefs.QUERYMANAGER_HOST + ":" + 
          EnvironmentDefs.QUERYMANAGER_PORT + "/" + 
          EnvironmentDefs.QUERYMANAGER_SERVICE_NAME;
        
        logger.debug("RMIddClient class. Looking for: " + name);
        // The name is written both to the logger and to standard output.
        System.out.println("RMIddClient class. Looking for: " + name);

        try {

            IQueryManagerSsa queryManagerSsa =
                (IQueryManagerSsa)Naming.lookup(name);
            logger.debug("QueryManager Server found");
            return queryManagerSsa;


        } catch (Exception e) {
        logger.error("Error connecting QueryManager Service", e);
            // The caught exception is logged above but not attached to the new exception.
            throw new ConnectionSDException("Error connecting QueryManager Service");
        }

    }
}
