/*
 * Starts the SSA data distribution RMI server as a standalone program. main reads the environment
 * from the arguments, sets up security and ports through inherited static methods, and creates the
 * shared wrapper. It then primes the wrapper's query manager reference and exports and binds the
 * server. Each remote method logs the call and hands the request to the inherited overload of the
 * same name, passing the static wrapper. The wrapper must therefore be assigned before any remote
 * call arrives, which main ensures by creating it before bindRMI.
 */
package esac.archive.ssa.dl.sdd.dd.rmi;

import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.rmi.FixedPortRMISocketFactory;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Title:        SSA Data Retrieval
 * Description:  Server object (RMI server running as an independent java
 *               application). Used as the DataDistribution RMI server
 *               for SSA.
 */

public class RMIddServer extends esac.archive.absi.modules.dl.dd.rmi.RMIddServer
	implements Serializable, IDataDistributionSsa
{

	static Logger    logger=Logger.getLogger(RMIddServer.class);
	/**
	 * Assigned by bindRMI to the exported server instance.
	 */
	static RMIddServer obj;

	/**
	 * Null until main assigns it. Every delegating remote method passes this one instance.
	 */
	static RMIWrapper rmiWrapperSsa;

	public RMIddServer() throws RemoteException {
		super();
	}

    public static void main(String args[]) {

		readEnvironment(args);
		securityAndPorts();
		rmiWrapperSsa = new RMIWrapper();

		try{
			// A failure here is only logged, so the server still binds. Each RMIWrapper method
			// repeats the lookup on every call anyway.
			rmiWrapperSsa.callQueryManager();
		}catch(Exception e){
			logger.error("Problems calling SSA QueryManager Service from RMIddServer!",e);
		}

		try{
			bindRMI();

			logger.info("RMIddServer created and bound in the registry in: " + 
					EnvironmentDefs.DDHOST + "//" +
					EnvironmentDefs.RMIPORT);

		}catch(Exception e){
			// A binding failure is logged as a string only, without the stack trace. main then
			// carries on with no service bound.
			logger.error(e.toString());
		};

		// Turns on logging of incoming RMI calls to standard output. It runs after binding, so
		// calls arriving earlier are not logged.
		UnicastRemoteObject.setLog(System.out);

    }

    /*
     * Create a registry at the specified port and bind the object.
     */
	public static void bindRMI() throws Exception {
		logger.info("SSA bindRMI");

		obj = new RMIddServer();

		//Socket factories
		FixedPortRMISocketFactory fpsocketFactory = new FixedPortRMISocketFactory();
		RMISocketFactory socketFactory = RMISocketFactory.getSocketFactory();

		// Exports on an anonymous port 0, with the current default factory as the client socket
		// factory and the fixed-port factory as the server socket factory.
		IDataDistributionSsa stub = (IDataDistributionSsa)UnicastRemoteObject.exportObject(obj, 0,socketFactory,fpsocketFactory);

		Integer integerPort = new Integer(EnvironmentDefs.RMIPORT);
		int rmiregPort = integerPort.intValue();
		String serviceName = EnvironmentDefs.DD_SERVER_NAME;

		// createRegistry starts a registry inside this JVM and throws if the port is already
		// taken. The getRegistry call then swaps in a reference to that same local port, and
		// rebind replaces any existing binding under the name.
		Registry registry = LocateRegistry.createRegistry(rmiregPort);
		registry = LocateRegistry.getRegistry(rmiregPort);
		registry.rebind(serviceName, stub);
		System.out.println("RMIddServer bound in registry");

    }

	public List doQueryPostcards(RetrievalBean retrievalBean)
	  throws InvalidDataSDException,
			 MissingDataSDException,
			 EmptyResultSDException,
			 MaxResultsExceededSDException,
			 ConnectionSDException,
			 UnexpectedRuntimeSDException,
			 RemoteException
	{
		logger.debug("Into SDD RMIddServer. Trying doQueryPostcards");
		// The remaining two methods follow the same pattern, differing only in which inherited
		// overload they call.
		return doQueryPostcards(retrievalBean, rmiWrapperSsa);

	}

    public String doDirectDownload(RetrievalBean retrievalBean)
	        throws InvalidDataSDException,
                   MissingDataSDException,
                   EmptyResultSDException,
                   MaxResultsExceededSDException,
                   ConnectionSDException,
                   UnexpectedRuntimeSDException,
                   RemoteException
    {

		logger.debug("Into SDD RMIddServer. Trying doDirectDownload");
		return doDirectDownload(retrievalBean, rmiWrapperSsa);
    }

	public String doShoppingBasket(RetrievalBean retrievalBean)
	  throws InvalidDataSDException,
			 MissingDataSDException,
			 EmptyResultSDException,
			 MaxResultsExceededSDException,
			 ConnectionSDException,
			 UnexpectedRuntimeSDException,
			 RemoteException
	{
		logger.debug("Into SDD RMIddServer. Trying doShoppingBasket");
		return doShoppingBasket(retrievalBean, rmiWrapperSsa);
	}

};
