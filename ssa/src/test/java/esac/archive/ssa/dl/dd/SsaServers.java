package esac.archive.ssa.dl.dd;

import esac.archive.ssa.dl.queryhandler.QueryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.context.ConfigurableApplicationContext;

/**
 * Starts, once per test JVM, the SOHO query manager and data distribution as their mains do (both
 * on the RMI registry at 127.0.0.1:11199), with a repository of observation files and postcards
 * under target/, and a local SMTP listener that keeps the mails it is sent.
 */
public final class SsaServers {

    /**
     * The query manager and the data distribution share this one registry port. QueryManagerTest
     * uses the same port.
     */
    public static final int PORT = 11199;

    public static final File BASE = new File("target/ssa-dd-test").getAbsoluteFile();

    public static final File REPO = new File(BASE, "repository");

    /** The text of each mail the SMTP listener received. */
    public static final List<String> MAILS = new CopyOnWriteArrayList<String>();

    private static boolean started;

    /** Whether the query manager running in this JVM was started here (QueryManagerTest starts its own). */
    private static boolean queryManagerStartedHere;

    private SsaServers() {
    }

    public static synchronized void start() throws Exception {
        // Starts the query manager when none runs in this JVM, or again when this class started
        // the last one, which stopQueryManager may since have closed.
        if (QueryManager.getAppContext() == null || queryManagerStartedHere) {
            System.setProperty("ssa.queryManager.port", String.valueOf(PORT));
            QueryManager.main(new String[0]);
            queryManagerStartedHere = true;
        }
        // Everything below, including the SMTP listener and the data distribution, is set up only
        // once per JVM.
        if (started) {
            return;
        }
        System.setProperty("ssa.queryManager.port", String.valueOf(PORT));
        System.setProperty("ssa.dataDistribution.port", String.valueOf(PORT));
        // The listener's port is known only after it has bound to a free port.
        System.setProperty("mail.smtp.port", String.valueOf(startSmtp()));
        // Each file's content is its own path. The files are written where loadDatabase points the
        // observations and the postcard.
        for (String name : new String[] {"lasco/c2/c2_a.fts", "lasco/c3/c3_b.fts", "postcards/c2/c2_3.jpg"}) {
            File file = new File(REPO, name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes("UTF-8"));
        }
        File config = new File(BASE, "dd-environment.xml");
        try (PrintWriter out = new PrintWriter(config, "UTF-8")) {
            out.println("<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">");
            out.println("<properties>");
            // The repository is given relative to the working folder, just like the observation
            // paths loaded into the database.
            out.println("<entry key=\"REPOTOPLEVEL\">target/ssa-dd-test/repository/</entry>");
            out.println("<entry key=\"FTPPUBLIC\">" + BASE + "/ftp/public/</entry>");
            out.println("<entry key=\"FTPSECURE\">" + BASE + "/ftp/secure/</entry>");
            out.println("<entry key=\"PUBLICDATAURL\">http://127.0.0.1/public/</entry>");
            out.println("<entry key=\"SMTPHOST\">127.0.0.1</entry>");
            out.println("<entry key=\"HELPDESKCUSTODIAN\">ssa@127.0.0.1</entry>");
            out.println("</properties>");
        }
        SsaDataDistribution.main(new String[] {"-xmlconfig", config.getPath()});
        started = true;
    }

    /**
     * Stops the query manager started here, so that a later test class of this JVM can start its
     * own (the query handler is exported once at a time); the data distribution stays up and
     * reaches the next one.
     */
    public static synchronized void stopQueryManager() {
        // A query manager started elsewhere, for example by QueryManagerTest, is left running.
        if (queryManagerStartedHere) {
            ((ConfigurableApplicationContext) QueryManager.getAppContext()).close();
        }
    }

    /**
     * Loads the schema, the reference data and the query manager tests' rows, with the files of
     * observations 101 and 102 (paths relative to the working folder, as the README places them)
     * and the postcard of observation 101 in the repository.
     */
    public static void loadDatabase() throws Exception {
        runSql("esac/archive/ssa/persistence/ssa-schema.sql");
        runSql("esac/archive/ssa/persistence/ssa-reference-data.sql");
        runSql("ssa-test-rows.sql");
        try (Connection connection = connect();
                PreparedStatement observation = connection.prepareStatement(
                        "UPDATE soho.observation SET file_path = ? WHERE observation_oid = ?");
                PreparedStatement postcard = connection.prepareStatement(
                        "UPDATE soho.coronal_image SET file_path = ?, observation_oid = 101 WHERE file_name = ?")) {
            // Observation 101 lies in lasco/c2 and observation 102 in lasco/c3, which matches the
            // files that start writes.
            observation.setString(1, "target/ssa-dd-test/repository/lasco/c2");
            observation.setInt(2, 101);
            observation.executeUpdate();
            observation.setString(1, "target/ssa-dd-test/repository/lasco/c3");
            observation.setInt(2, 102);
            observation.executeUpdate();
            // Unlike the observation paths, the postcard path is absolute. The same update also
            // ties the postcard row to observation 101.
            postcard.setString(1, REPO + "/postcards/c2");
            postcard.setString(2, "c2_3.jpg");
            postcard.executeUpdate();
        }
    }

    public static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
    }

    private static void runSql(String resource) throws Exception {
        InputStream in = SsaServers.class.getClassLoader().getResourceAsStream(resource);
        // The \A delimiter reads the whole resource as one token. Comment lines are blanked, then
        // the script goes to the server in a single execute, not split on semicolons as in
        // QueryManagerTest.
        String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            statement.execute(script);
        }
    }

    /**
     * A local SMTP listener: answers each command with success and keeps the text after DATA.
     */
    private static int startSmtp() throws Exception {
        // Port 0 lets the system pick a free port.
        final ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread() {
            public void run() {
                // Serves one connection after another. Any exception, including one from accept,
                // ends the thread.
                while (true) {
                    try (Socket socket = server.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                        PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                        out.print("220 127.0.0.1\r\n");
                        out.flush();
                        for (String line = in.readLine(); line != null; line = in.readLine()) {
                            if (line.toUpperCase().startsWith("DATA")) {
                                out.print("354 go on\r\n");
                                out.flush();
                                StringBuilder mail = new StringBuilder();
                                // The line holding only a dot ends the message and is not kept.
                                for (String text = in.readLine(); text != null && !text.equals("."); text = in.readLine()) {
                                    mail.append(text).append('\n');
                                }
                                MAILS.add(mail.toString());
                            } else if (line.toUpperCase().startsWith("QUIT")) {
                                out.print("221 bye\r\n");
                                out.flush();
                                break;
                            }
                            // Every other command, and the end of DATA, is answered with 250.
                            out.print("250 OK\r\n");
                            out.flush();
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        // As a daemon, the thread does not keep the JVM alive once the tests end.
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }
}
