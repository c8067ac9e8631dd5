/*
 * Runs the whole chain in one JVM against a local PostgreSQL database. It loads the SQL scripts,
 * starts the SOHO query manager, and serves the ssa and aio web apps from a single Jetty server.
 * Each test sends HTTP GETs to the aio metadata servlet, parses the VOTable reply with DOM, and
 * checks which file names or status texts appear. Each port system property is set just before the
 * component it names is started. Free ports come from binding and releasing port 0, so another
 * process could take one before it is reused.
 */
package esac.archive.ssa.cl.aio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.ssa.dl.queryhandler.QueryManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The example's web.xml in Jetty, its factory reaching the ssa web app (served beside it from
 * ssa/src/main/webapp) over HTTP, and that one the SOHO query manager started here, on the rows
 * of aio-example-rows.sql.
 */
public class MetadataHandlerTest {

    private static Server jetty;

    private static String metadata;

    @BeforeClass
    public static void start() throws Exception {
        // The scripts run in this order (schema, reference data, example rows), each on its own
        // connection, so each script can use the tables the earlier ones create.
        for (String script : new String[] {"esac/archive/ssa/persistence/ssa-schema.sql",
                "esac/archive/ssa/persistence/ssa-reference-data.sql", "aio-example-rows.sql"}) {
            InputStream in = MetadataHandlerTest.class.getClassLoader().getResourceAsStream(script);
            try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
                    Statement statement = connection.createStatement()) {
                // Delimiter \A (start of input) makes next() return the whole resource as one
                // string. (?m) lets ^ and $ match at every line break, so only lines that begin
                // with "--" are blanked, not text after SQL on the same line. If a script resource
                // is missing, in is null and the Scanner fails before any SQL runs.
                statement.execute(new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", ""));
            }
        }
        // The query manager gets its own free port through this property before its main method
        // starts it.
        System.setProperty("ssa.queryManager.port", String.valueOf(freePort()));
        QueryManager.main(new String[0]);

        // This one port is both published as ssa.service.port and bound by the Jetty connector
        // below.
        int port = freePort();
        System.setProperty("ssa.service.port", String.valueOf(port));
        jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        jetty.addConnector(connector);
        // One server hosts both apps: ssa from the sibling module's webapp directory at /ssa, and
        // this example at /aio. The relative paths resolve only when the working directory is the
        // aio-example module.
        jetty.setHandler(new HandlerCollection(new Handler[] {
            new WebAppContext("../ssa/src/main/webapp", "/ssa"), new WebAppContext("src/main/webapp", "/aio")}));
        jetty.start();
        // Tests append their query string to this base URL without a separator, so it ends with
        // "?".
        metadata = "http://127.0.0.1:" + port + "/aio/metadata?";
    }

    @AfterClass
    public static void stop() throws Exception {
        // Jetty stops first, then the query manager's Spring context is closed, shutting down what
        // QueryManager.main started.
        jetty.stop();
        ((ConfigurableApplicationContext) QueryManager.getAppContext()).close();
    }

    /**
     * Port 0 asks the OS for any free port; try-with-resources releases it so the caller can bind
     * it again.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The VOTable the service answers (it must parse), as the texts of its TD or INFO values. */
    private static List<String> get(String query, String tag) throws Exception {
        // The query is appended as given, so callers must URL-encode values themselves. A status
        // other than 200 fails the test before any parsing.
        HttpURLConnection connection = (HttpURLConnection) new URL(metadata + query).openConnection();
        assertEquals(200, connection.getResponseCode());
        Document votable = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(connection.getInputStream());
        List<String> texts = new ArrayList<String>();
        NodeList nodes = votable.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            // For INFO the value attribute is collected (a missing attribute throws
            // NullPointerException); for any other tag, the element's text.
            texts.add(tag.equals("INFO") ? nodes.item(i).getAttributes().getNamedItem("value").getNodeValue()
                    : nodes.item(i).getTextContent());
        }
        return texts;
    }

    private static String adql(String query) throws Exception {
        // The ADQL text is form-encoded as UTF-8, e.g. spaces become "+" and the quotes around
        // 'EIT' become %27.
        return "ADQLQUERY=" + URLEncoder.encode(query, "UTF-8");
    }

    @Test
    public void dataModelAndQueriesByParametersAndByADQLAnswerAsVOTables() throws Exception {
        // The metadata listing must name LASCO_OBSERVATION. With RESOURCE_CLASS given in lower
        // case, it must list OBSERVATION.FILENAME.
        assertTrue(get("FORMAT=METADATA", "TD").contains("LASCO_OBSERVATION"));
        assertTrue(get("FORMAT=METADATA&RESOURCE_CLASS=observation", "TD").contains("OBSERVATION.FILENAME"));

        // The instrument filter must return both LASCO files from aio-example-rows.sql and leave
        // out the EIT file.
        List<String> lasco = get("RESOURCE_CLASS=OBSERVATION&SELECTED_FIELDS=OBSERVATION&INSTRUMENT.NAME=LASCO", "TD");
        assertTrue(lasco.toString(), lasco.contains("c2_flare.fts") && lasco.contains("c2_cme.fts"));
        assertTrue(lasco.toString(), !lasco.contains("eit_flare.fts"));

        // %20 encodes the space inside the timestamp. The match must keep c2_cme.fts and drop
        // c2_flare.fts.
        List<String> cme = get("RESOURCE_CLASS=OBSERVATION&SELECTED_FIELDS=OBSERVATION&OBSERVATION.BEGINDATE=2003-10-29%2011:00:00.0", "TD");
        assertTrue(cme.toString(), cme.contains("c2_cme.fts") && !cme.contains("c2_flare.fts"));

        List<String> eit = get(adql("SELECT OBSERVATION FROM OBSERVATION WHERE INSTRUMENT.NAME = 'EIT'"), "TD");
        assertTrue(eit.toString(), eit.contains("eit_flare.fts") && !eit.contains("c2_flare.fts"));
    }

    @Test
    public void numericIntervalWithoutLowerBoundIsAnUpperBound() throws Exception {
        // "/5500" has an empty lower bound, so the interval acts only as an upper bound on
        // FILESIZE. The assertion requires c2_flare.fts in the result and c2_cme.fts out.
        List<String> small = get("RESOURCE_CLASS=OBSERVATION&SELECTED_FIELDS=OBSERVATION&OBSERVATION.FILESIZE=/5500", "TD");
        assertTrue(small.toString(), small.contains("c2_flare.fts") && !small.contains("c2_cme.fts"));
    }

    @Test
    public void malformedADQLComesBackInTheErrorDisplay() throws Exception {
        // "SELECT FROM" has no select list. The service still answers 200 with a VOTable whose
        // single INFO value carries the parser's message.
        List<String> status = get(adql("SELECT FROM OBSERVATION"), "INFO");

        assertEquals(1, status.size());
        assertTrue(status.get(0), status.get(0).startsWith("Encountered \" \"FROM\""));
    }
}
