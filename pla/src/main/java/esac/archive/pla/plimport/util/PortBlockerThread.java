package esac.archive.pla.plimport.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the import's port while it runs, so that a second import on this machine finds it taken and stops.
 */
public class PortBlockerThread extends Thread {

	private static Log log = LogFactory.getLog(PortBlockerThread.class);
	/**
	 * Read and parsed at class load; a missing or non-numeric property makes Integer.parseInt
	 * throw and class initialisation fail.
	 */
	public static final int PORT = Integer.parseInt(ConfigProperties.getProperty("planck.import.blockedport"));

	ServerSocket serverSocket = null;
	Socket clientSocket = null;
	
	@Override
	public void run() {

		// If the port is already bound, the ServerSocket constructor throws BindException, an
		// IOException. It is logged below and the thread ends.
		try {

			// Backlog of one; every accepted connection is closed at once, so the port stays bound
			// while holding nothing open.
			serverSocket = new ServerSocket(PORT, 1);
			// The loop has no exit. The thread runs until an IOException, and nothing here closes
			// serverSocket.
			while (true) {
			  clientSocket = serverSocket.accept();
			  // Closing at once means a probe's connection succeeds, which tells it the port is in
			  // use, and no connection stays open.
			  clientSocket.close();
			}

		} catch (IOException ioe) {

			// A bind or accept failure ends the thread, and the port is no longer held.
			log.error("Exception in PortBlockerThread.run()", ioe);

		}

	}

}
