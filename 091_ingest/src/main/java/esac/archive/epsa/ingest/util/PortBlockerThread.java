package esac.archive.epsa.ingest.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Binds a port and holds it for the life of the thread, accepting and immediately closing every
 * connection. The bound port is the only thing this thread provides.
 */
public class PortBlockerThread extends Thread {
	
	private static Log log = LogFactory.getLog(PortBlockerThread.class);
	
	/**
	 * Read once at class load; a missing or non-numeric property makes class initialisation fail.
	 */
	public static final int PORT_NORMAL_PRIORITY = Integer.parseInt(ConfigProperties.getProperty("epsa.dl.ingest.blockedPortNormalPriority"));
	public static final int PORT_URGENT_PRIORITY = Integer.parseInt(ConfigProperties.getProperty("epsa.dl.ingest.blockedPortUrgentPriority"));
	/**
	 * Static and shared by all instances: each constructor overwrites it, so it holds the port of
	 * the last instance constructed. Each thread binds its own port.
	 */
	public static int PORT = 0;
	
	private final int port;
	
	public PortBlockerThread(int portToBeBlocked) {
		PORT = portToBeBlocked;
		port = portToBeBlocked;
	}
	
	ServerSocket serverSocket = null;
	Socket clientSocket = null;
	
	@Override
	public void run() {
		try {
			// Backlog of 1 is enough because each connection is closed as soon as it is accepted.
			serverSocket = new ServerSocket(port, 1);
			 do {
				 clientSocket = serverSocket.accept();
			     clientSocket.close();
			 } while (true);
		} catch (IOException ioe) {
			// A bind or accept failure ends the thread, and the port is no longer held.
			log.error("Exception in PortBlockerThread.run()", ioe);
		}
	}
}
