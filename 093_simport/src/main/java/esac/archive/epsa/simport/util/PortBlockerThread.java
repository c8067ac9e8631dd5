package esac.archive.epsa.simport.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class creates a thread that keeps a port occupied by continuously
 *  accepting connections on it and closing each one right away.
 *  The ports are read from the configuration properties.
 *  
 *  Usage:
 *  
 *  PortBlockerThread portBlockerThread = 
 *     new PortBlockerThread(PortBlockerThread.PORT_NORMAL_PRIORITY);
 *  portBlockerThread.start();
 */
public class PortBlockerThread extends Thread {
    private static Log log =
        LogFactory.getLog(PortBlockerThread.class);
    
    /** port to use for normal priority tasks */
    public static final int PORT_NORMAL_PRIORITY =
        Integer.parseInt(
            ConfigProperties.getProperty("epsa.dl.import.blockedPortNormalPriority"));
    /** port to use for urgent priority tasks */
    public static final int PORT_URGENT_PRIORITY =
        Integer.parseInt(
            ConfigProperties.getProperty("epsa.dl.import.blockedPortUrgentPriority"));
    
    /** set to the port given to the most recently created instance */
    public static int PORT = 0;
    
    private final int port;
    
    /**
     * Creates a port locking thread.
     * @param portToBeBlocked port to keep occupied
     */
    public PortBlockerThread(int portToBeBlocked) {
        PORT = portToBeBlocked;
        port = portToBeBlocked;
    }
    
    ServerSocket serverSocket = null;
    Socket clientSocket = null;
    
    @Override
    public void run() {
        try {
            // A backlog of 1 queues at most one pending connection. If the port is already bound,
            // this throws, the error is logged and the thread ends.
            serverSocket = new ServerSocket(port,1);
            while(true) {
                // accept() blocks until a client connects; each connection is closed at once, so
                // only the bound port matters.
                clientSocket = serverSocket.accept();
                clientSocket.close();
            }
        } catch (IOException ioe) {
            log.error("Exception in PortBlockerThread.run()", ioe);
        }
    }
}
