package esac.archive.stubs.mast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the MAST HTTPS product download service that the eHST data distribution falls back
 * to (GET {@value #PRODUCT_PATH}&lt;file name&gt;). It serves the files of one folder by name over
 * HTTPS on 127.0.0.1; an unknown name gives 404.
 *
 * Its certificate (CN and IP 127.0.0.1) sits in a PKCS12 key store made with the JDK's keytool
 * when the file is missing; clients trust it with -Djavax.net.ssl.trustStore=&lt;key store&gt;
 * -Djavax.net.ssl.trustStorePassword={@value #STORE_PASSWORD}.
 *
 * Start: java esac.archive.stubs.mast.MastDownloadServer [port [folder [keystore.p12]]]
 * (port 18443, folder mast-products, key store mast-standin.p12 by default).
 */
public class MastDownloadServer {

    public static final String PRODUCT_PATH = "/portal/Download/file/HST/product/";

    public static final String STORE_PASSWORD = "changeit";

    private final File folder;
    private HttpsServer server;

    public MastDownloadServer(File folder) {
        this.folder = folder;
    }

    /** Makes a key store with a self-signed certificate for 127.0.0.1, unless the file exists. */
    public static void createKeyStore(File keyStore) throws IOException, InterruptedException {
        if (keyStore.exists()) {
            return;
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "mast", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keyStore.getAbsolutePath(),
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool could not make " + keyStore);
        }
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port. */
    public void start(int port, File keyStore) throws Exception {
        createKeyStore(keyStore);
        KeyStore store = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keyStore);
        try {
            store.load(in, STORE_PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext(PRODUCT_PATH, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PRODUCT_PATH.length());
        File file = new File(folder, name);
        if (name.length() == 0 || name.contains("/") || name.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        OutputStream out = exchange.getResponseBody();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18443;
        File folder = new File(args.length > 1 ? args[1] : "mast-products");
        File keyStore = new File(args.length > 2 ? args[2] : "mast-standin.p12");
        MastDownloadServer server = new MastDownloadServer(folder);
        server.start(port, keyStore);
        System.out.println("MAST download stand-in on https://127.0.0.1:" + server.getPort() + PRODUCT_PATH
                + " serving " + folder.getAbsolutePath());
    }
}
