/*
 * Keeps the configured lpf.ingest.blockedport occupied by listening on it and closing each
 * accepted connection at once. The thread runs until binding or accepting throws an IOException,
 * which is logged and ends it. Binding fails if the port is already held by another process.
 */
package esac.archive.lpf.ingest.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PortBlockerThread extends Thread {

    private static Log log = LogFactory.getLog(PortBlockerThread.class);

    public static final int PORT = Integer.parseInt(ConfigProperties
	    .getProperty("lpf.ingest.blockedport"));
    ServerSocket serverSocket = null;
    Socket clientSocket = null;

    @Override
    public void run() {
	try {
	    this.serverSocket = new ServerSocket(PortBlockerThread.PORT, 1);
	    while (true) {
		this.clientSocket = this.serverSocket.accept();
		this.clientSocket.close();
	    }
	} catch (final IOException ioe) {
	    PortBlockerThread.log.error(
		    "Exception in PortBlockerThread.run()", ioe);
	}
    }
}
