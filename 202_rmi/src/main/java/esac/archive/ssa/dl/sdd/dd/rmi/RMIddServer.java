/*
 * Starts the SSA data-distribution RMI server. main reads the environment, applies security and
 * port settings, and forces the JVM default time zone to GMT. It then builds the shared
 * RMIWrapper, exports one server instance and registers it. The three request methods below answer
 * the single-argument interface calls by passing that shared wrapper to the superclass overloads,
 * so main must set rmiWrapperSsa before any remote call arrives. doQuerySize is not declared here,
 * so it runs as the superclass defines it.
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
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * 
 * RMIddServer
 * 
 * We extend RMIddServer here to add the SSA doQueryPostcards, doDirectDownload and doShoppingBasket functions.
 *
 */
public class RMIddServer extends esac.archive.absi.modules.dl.dd.rmi.RMIddServer implements Serializable, IDataDistributionSsa {

	/** The logger. */
	static Logger logger = Logger.getLogger(RMIddServer.class);

	/** The obj. */
	static RMIddServer obj;	
	
	/** The rmi wrapper ssa. */
	static RMIWrapper rmiWrapperSsa;


	/**
	 * Instantiates a new rMI dd server.
	 *
	 * @throws RemoteException the remote exception
	 */
	public RMIddServer() throws RemoteException {
		super();
	}
	
	/**
	 * Main method
	 * 
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args) {
		
		// Environment settings are read first because bindRMI later takes the registry port and
		// the bound name from EnvironmentDefs.
		readEnvironment(args);
	    securityAndPorts();
	    // This sets the default for the whole JVM, so any later date formatting or parsing that
	    // relies on the default zone works in GMT.
	    TimeZone tz =  TimeZone.getTimeZone("GMT0");
	    TimeZone.setDefault(tz);

	    rmiWrapperSsa = new RMIWrapper();

	    // A failing QueryManager call is only logged; startup still goes on to bind the server
	    // with the same wrapper.
	    try {
			rmiWrapperSsa.callQueryManager();
		} catch (Exception e) {
			logger.error("Problems calling SSA QueryManager Service from RMIddServer!", e);
		}
		
	    /* Create a new RMIddServer and bind it into the registry */
	    try {
	    	bindRMI();
	        logger.info("RMIddServer created and bound in the registry in: " +
	        		EnvironmentDefs.DDHOST + "//" + EnvironmentDefs.RMIPORT);
	    } catch (Exception e) {
	    	// Binding failures are logged by message only, without the stack trace.
	    	logger.error(e.toString());
	    }
	    
	    // Sends the RMI runtime's call log for exported objects to standard output; this happens
	    // after binding is attempted, whether or not it worked.
	    UnicastRemoteObject.setLog(System.out);
	}

	public static void bindRMI() throws Exception{
        logger.info("SSA bindRMI");
		// Held in a static field so the exported instance stays reachable from this class.
		obj = new RMIddServer();
		FixedPortRMISocketFactory fsf = new FixedPortRMISocketFactory();
		RMISocketFactory dsf = RMISocketFactory.getSocketFactory();
		
        // Port 0 leaves the choice of listening port to the server socket factory, here the
        // FixedPortRMISocketFactory; clients connect through the current default RMISocketFactory.
        IDataDistributionSsa stub =
            (IDataDistributionSsa) UnicastRemoteObject.exportObject(obj, 0, dsf, fsf);
        int xPort = new Integer(EnvironmentDefs.RMIPORT).intValue();
		String name = EnvironmentDefs.DD_SERVER_NAME;
         
        // createRegistry starts a registry inside this JVM on the configured port and throws if it
        // cannot export one there, which sends the exception to main's handler.
        LocateRegistry.createRegistry(xPort);
        Registry registry = LocateRegistry.getRegistry(xPort);
        
        // rebind replaces any earlier binding under the same name instead of failing.
        registry.rebind(name, stub);
	    System.out.println("RMIddServer bound in registry");
	}

	
	public List doQueryPostcards(RetrievalBean arb) throws InvalidDataSDException, MissingDataSDException,
			EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
			RemoteException {
		logger.debug("Into SDD RMIddServer. Trying doQueryPostcards");
		// Delegates to the superclass overload with the SSA wrapper; rmiWrapperSsa is only
		// assigned in main, before bindRMI runs.
		return super.doQueryPostcards(arb,rmiWrapperSsa);
	}


	public String doDirectDownload(RetrievalBean arb) throws InvalidDataSDException, MissingDataSDException,
			EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
			RemoteException {
		logger.debug("Into SDD RMIddServer. Trying doDirectDownload");
		return super.doDirectDownload(arb,rmiWrapperSsa);
	}

	
	public String doShoppingBasket(RetrievalBean arb) throws InvalidDataSDException, MissingDataSDException,
			EmptyResultSDException, MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException,
			RemoteException {
		logger.debug("Into SDD RMIddServer. Trying doShoppingBasket");
		return super.doShoppingBasket(arb,rmiWrapperSsa);
	}

}
