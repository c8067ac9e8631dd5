package esac.archive.ssa.simport.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the configured port bound with a backlog of 1, so a second instance trying to bind the
 * same port fails.
 */
public class PortBlockerThread extends Thread {

    /** Logger */
    private static Log log = LogFactory.getLog(PortBlockerThread.class);

    /** The port kept occupied by this thread. */
    public static final int PORT = Integer.parseInt(
                ConfigProperties.getProperty("soho.import.blockedport"));

    /** The server socket. */
    ServerSocket serverSocket = null;

    /** The client socket. */
    Socket clientSocket = null;

    @Override
    public void run() {

        try {
            // If the port is already taken, the bind fails, the error is logged and the thread
            // ends.
            this.serverSocket = new ServerSocket(PORT, 1);

            while (true) {
                // Accept and ignore connections from clients.
                this.clientSocket = this.serverSocket.accept();
                // Connections are closed at once; only holding the port matters.
                this.clientSocket.close();
            }
        } catch (IOException ioe) {
            log.error("Exception in PortBlockerThread.run()", ioe);
        }

    }
}
