package esac.archive.epsa.simport.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* This class will bind a port to use it as singleton (only one application
* running at the time on a specific machine).
* 
* 
*/
public class PortBlockerThread extends Thread {

	private static Log log = LogFactory.getLog(PortBlockerThread.class);

	/**
	 * Read when the class loads; a missing or non-numeric property throws NumberFormatException
	 * and makes the class unusable.
	 */
	public static final int PORT = Integer.parseInt(ConfigProperties.getProperty("epsa.dl.import.blockedport"));

	ServerSocket serverSocket = null;
	Socket clientSocket = null;

	@Override
	public void run() {

		try {

			// Backlog 1 is enough because the port only marks this instance; a second instance
			// fails to bind and logs an error.
			serverSocket = new ServerSocket(PORT, 1);

			while (true) {
				// Connections are accepted and closed at once so the socket keeps serving only as
				// a lock.
				clientSocket = serverSocket.accept();
				clientSocket.close();
			}

		} catch (IOException ioe) {
			log.error("Exception in PortBlockerThread.run()", ioe);
		}

	}

}
