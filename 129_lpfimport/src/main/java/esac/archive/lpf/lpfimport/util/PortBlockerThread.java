/*
 * Thread that binds the port named by lpf.import.blockedport with a backlog of 1, then loops
 * accepting and closing each connection so the port stays occupied. If binding or accepting throws
 * IOException, the error is logged and the thread ends.
 */
package esac.archive.lpf.lpfimport.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the configured port bound, accepting and immediately closing
 * any incoming connection.
 */
public class PortBlockerThread extends Thread {

	private static Log log = LogFactory.getLog(PortBlockerThread.class);
	
	/**
	 * Parsed when the class is initialised; a non-numeric value throws NumberFormatException
	 * there.
	 */
	public static final int PORT = Integer.parseInt(ConfigProperties
			.getProperty("lpf.import.blockedport"));

	ServerSocket serverSocket = null;
	Socket clientSocket = null;

	@Override
	public void run() {
		try {
			serverSocket = new ServerSocket(PORT, 1);
			while (true) {
				clientSocket = serverSocket.accept();
				clientSocket.close();
			}
		} catch (IOException ioe) {
			log.error("Exception in PortBlockerThread.run()", ioe);
		}
	}

}
