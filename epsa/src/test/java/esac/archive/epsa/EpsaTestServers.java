package esac.archive.epsa;

import static org.junit.Assert.assertTrue;

import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.epsa.dl.dd.EpsaDataDistribution;
import esac.archive.epsa.dl.queryhandler.EpsaQueryHandler;
import esac.archive.epsa.dl.queryhandler.QueryManager;
import esac.archive.stubs.pdsdictionary.PdsDictionaryServer;

import java.io.File;
import java.net.BindException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the EPSA job tests share, started once per JVM as the README starts them: the query
 * manager (QueryManager.main, RMI port 12100, schema epsa_test of database test), the PDS
 * dictionary stand-in (8095), the data distribution (EpsaDataDistribution.main with the shipped
 * dd-environment.xml, 2101) and a dataset put through the import and ingest servers, each in a JVM
 * of its own started in the module folder (so their target/... folders are the README's).
 */
public final class EpsaTestServers {

    public static final String SCHEMA = "epsa_test";
    public static final String QM_PORT = "12100";
    public static final String DATASET = "MEX-M-TEST-2-EDR-V1.0";
    /** A dataset whose one product breaks the clock count rule of the product ingest. */
    public static final String BAD_DATASET = "MEX-M-TEST-2-EDR-V9.0";
    /**
     * This is fixed at class initialisation from target(). If the code location cannot be turned
     * into a file, loading this class fails.
     */
    public static final File LOGS = new File(target(), "epsa-test-logs");

    private static boolean ingested;
    private static boolean dataDistribution;

    private EpsaTestServers() {
    }

    /** The build folder (target or the -DbuildDirName one). */
    public static File target() {
        try {
            // Test classes load from <build>/test-classes, so the parent of that folder is the
            // build folder, for example target.
            return new File(EpsaTestServers.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the query manager on a new schema epsa_test if it does not run yet; returns its handler. */
    public static synchronized EpsaQueryHandler queryManager() throws Exception {
        if (QueryManager.getAppContext() == null) {
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
            System.setProperty("epsa.db.schema", SCHEMA);
            System.setProperty("epsa.queryManager.port", QM_PORT);
            QueryManager.main(new String[0]);
            // The first start in each JVM sets up the control and EPSA tables afresh in epsa_test.
            handler().recreateSchema(AbstractQueryHandler.CONTROLS_DDL, EpsaQueryHandler.EPSA_DDL);
        }
        return handler();
    }

    private static EpsaQueryHandler handler() {
        return (EpsaQueryHandler) QueryManager.getAppContext().getBean("queryHandler");
    }

    /**
     * Once per JVM: the good and the bad dataset staged as the README says, ImportServer, then
     * IngestServer (with the dictionary stand-in), each run to its end.
     */
    public static synchronized void ingestedDatasets() throws Exception {
        // The flag is set only after both runs succeed, so after a failure the next caller starts
        // over.
        if (ingested) {
            return;
        }
        queryManager();
        try {
            new PdsDictionaryServer(PdsDictionaryServer.readDictionary(EpsaTestServers.class.getClassLoader()
                .getResourceAsStream(PdsDictionaryServer.DEFAULT_DICTIONARY))).start(8095);
        } catch (BindException alreadyRunning) {
            // a dictionary stand-in already serves on 8095
        }
        // The paths are relative to the working directory. The child JVMs inherit that directory,
        // so they see the same target folder even when -DbuildDirName moves target().
        for (String folder : new String[] {"epsa-stage", "epsa-store", "epsa-ftp"}) {
            delete(new File("target", folder));
        }
        File stage = new File("target/epsa-stage/INCOMING_DATASETS");
        // Two empty extras give DATASET two products, PROD_0001 and PROD_0002. BAD_DATASET gets
        // one product whose label carries the clock count line.
        Pds3Sample.writeDataset(new File(stage, DATASET), DATASET, "", "");
        Pds3Sample.writeDataset(new File(stage, BAD_DATASET), BAD_DATASET, "SPACECRAFT_CLOCK_START_COUNT = \"1/2/3\"\r\n");
        // Import must run first, because the ingest works on the files that the import logged.
        run("import", "esac.archive.epsa.simport.ImportServer");
        run("ingest", "esac.archive.epsa.ingest.IngestServer");
        ingested = true;
    }

    /** The data distribution as its main starts it (once per JVM). */
    public static synchronized void dataDistribution() throws Exception {
        if (!dataDistribution) {
            queryManager();
            EpsaDataDistribution.main(new String[] {"-xmlconfig", "src/main/resources/esac/archive/epsa/dl/dd/dd-environment.xml"});
            // The flag is set only once main has returned without throwing.
            dataDistribution = true;
        }
    }

    /** Runs a main class in a JVM of its own in the module folder until it ends (exit 0). */
    public static void run(String name, String mainClass, String... jvmOptions) throws Exception {
        Process process = start(name, mainClass, jvmOptions);
        // This fails if the process has not ended within 120 seconds or exits with a nonzero code.
        assertTrue(name + " did not end", process.waitFor(120, TimeUnit.SECONDS));
        assertTrue(name + " failed", process.exitValue() == 0);
    }

    /** Starts a main class in a JVM of its own; its output goes to LOGS/name.log. */
    public static Process start(String name, String mainClass, String... jvmOptions) throws Exception {
        LOGS.mkdirs();
        // Under Surefire the test class path is given to the child, so it loads the same classes.
        // The fixed port lets it reach this query manager.
        List<String> command = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
            "-Djava.rmi.server.hostname=127.0.0.1", "-Depsa.queryManager.port=" + QM_PORT));
        // The extra options go before the main class, so they count as JVM options and not as
        // program arguments.
        command.addAll(Arrays.asList(jvmOptions));
        command.add(mainClass);
        // stderr is merged into stdout, and each start overwrites LOGS/name.log.
        return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File(LOGS, name + ".log")).start();
    }

    /** Rows of a statement on schema epsa_test (none for an update), each its non-null values joined by spaces. */
    public static List<String> rows(String sql, Object... params) throws Exception {
        List<String> rows = new ArrayList<String>();
        // A new connection is opened for each call, to the local PostgreSQL database test on port
        // 5432.
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        try {
            // With the schema set, unqualified table names in sql resolve to epsa_test.
            connection.setSchema(SCHEMA);
            java.sql.PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            // execute returns false for an update, so the list comes back empty.
            ResultSet result = statement.execute() ? statement.getResultSet() : null;
            while (result != null && result.next()) {
                StringBuilder row = new StringBuilder();
                for (int c = 1; c <= result.getMetaData().getColumnCount(); c++) {
                    // Null columns are skipped, so the values (a, null, b) give "a b" and column
                    // positions can shift.
                    if (result.getString(c) != null) {
                        row.append(row.length() == 0 ? "" : " ").append(result.getString(c));
                    }
                }
                rows.add(row.toString());
            }
        } finally {
            connection.close();
        }
        return rows;
    }

    /**
     * Children are deleted first, because File.delete removes only empty folders. A missing file
     * or a failed delete is ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
