package esac.archive.nxsa;

import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.nxsa.dl.queryhandler.NxsaQueryHandler;
import esac.archive.nxsa.dl.queryhandler.QueryManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the NXSA query manager from its main, once per test JVM, on its port 2110 with schema
 * nxsa_test (closed when the JVM ends), and reloads that schema with the rows of
 * nxsa-test-rows.sql for each test class.
 */
public final class QueryManagerForTests {

    public static final String SCHEMA = "nxsa_test";

    private QueryManagerForTests() {
    }

    /**
     * Synchronized so that two test classes starting at once cannot both see a null context and
     * start two servers on the same port.
     */
    public static synchronized NxsaQueryHandler start() throws Exception {
        if (QueryManager.getAppContext() == null) {
            // Set before main so the context sees them as it starts. java.rmi.server.hostname
            // makes the RMI stubs direct clients to 127.0.0.1.
            System.setProperty("nxsa.db.schema", SCHEMA);
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
            QueryManager.main(new String[0]);
            // Closing the context on JVM exit unexports the service.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    QueryManager.getAppContext().close();
                }
            });
        }
        NxsaQueryHandler handler = (NxsaQueryHandler) QueryManager.getAppContext().getBean("queryHandler");
        // Runs on every call, not just the first. Each test class then starts from the rows of
        // nxsa-test-rows.sql, whatever earlier classes wrote.
        handler.recreateSchema(AbstractQueryHandler.CONTROLS_DDL, "/esac/archive/nxsa/dl/queryhandler/nxsa-schema.sql",
            "/nxsa-test-rows.sql");
        return handler;
    }

    /** The rows of a query on the test schema, as text: [[a, b], [c, d]]. */
    public static String rows(String sql, Object... params) throws Exception {
        // A new connection per call, closed in the finally block. It reads the same schema the
        // query manager was told to use.
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        try {
            connection.setSchema(SCHEMA);
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            ResultSet rs = statement.executeQuery();
            List<List<Object>> rows = new ArrayList<List<Object>>();
            while (rs.next()) {
                List<Object> row = new ArrayList<Object>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.add(rs.getObject(i));
                }
                rows.add(row);
            }
            // List.toString gives the [[a, b], [c, d]] form, with SQL nulls printed as null; an
            // empty result gives [].
            return rows.toString();
        } finally {
            connection.close();
        }
    }
}
