package esac.archive.absi.modules.dl.dd.rmi;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;
import java.util.Random;

import org.apache.log4j.Logger;

public class FixedPortRMISocketFactory extends RMISocketFactory implements Serializable {

	static Logger logger = Logger.getLogger (FixedPortRMISocketFactory.class);


	/**
	 * Every client socket goes to the requested host on the requested port.
	 */
	public Socket createSocket(String host, int port)
	throws IOException {

		int rmiPort = port;
		String rmiHost = host;
		logger.info("creating socket to host : " + rmiHost + " on port " + rmiPort);
		return new Socket(rmiHost, rmiPort);
	}

	public ServerSocket createServerSocket(int port)
	throws IOException {

		int next = 0;
		// Example: with a minimum of 5000 and a maximum of 5010 the range is 10, so the chosen
		// port lies in 5000 to 5009 and the maximum is never picked.
		int range = ((new Integer(EnvironmentDefs.RMIPORT_DYNAMIC_MAX)).intValue()) - ((new Integer(EnvironmentDefs.RMIPORT_DYNAMIC_MIN)).intValue());
		if (range == 0) {
			next = 0;
		}
		else {
			// Randomly assigns the port on which the ServerSocket listens
			Random rnd = new Random( System.currentTimeMillis());
			next = rnd.nextInt(range);}

		// Picks the port from the configured range when none is given
		int rmiDynamicPort = next + (new Integer(EnvironmentDefs.RMIPORT_DYNAMIC_MIN)).intValue();
		// A nonzero requested port is kept as is; only port 0 gets the random port.
		port = (port == 0) ? rmiDynamicPort : port;

		// Returns the ServerSocket on the chosen port
		logger.info("creating ServerSocket on port " + port);
		return new ServerSocket(port);
	}

}
