/*
 * Runs as a thread that binds a server socket on the port named by isda.ingest.blockedport and
 * then accepts and at once closes every connection, so the port stays bound for as long as the
 * loop runs.
 */
package esac.archive.isda.ingest.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the configured port occupied by listening on it and closing every accepted connection.
 */
public class PortBlockerThread extends Thread {
	
	private static Log log =
		LogFactory.getLog(PortBlockerThread.class);
	
	/**
	 * Parsed at class initialisation; a missing or non-numeric property throws
	 * NumberFormatException there.
	 */
	public static final int PORT = Integer.parseInt(ConfigProperties.getProperty("isda.ingest.blockedport"));
	
	ServerSocket serverSocket = null;
	Socket clientSocket = null;
	
	@Override
	public void run() {
		try {
			// Backlog of 1. Any IOException, including a port already in use, is logged and ends
			// the thread.
			this.serverSocket = new ServerSocket(PORT,1);
			while(true) {
				this.clientSocket = this.serverSocket.accept();
				this.clientSocket.close();
			}
		} catch (IOException e) {
			log.error("Exception in PortBlockerThread.run()", e);
		}
	}
	
}
