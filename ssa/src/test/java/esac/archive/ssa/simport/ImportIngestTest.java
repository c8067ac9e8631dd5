/*
 * Runs the import and ingest server mains in child JVMs against a query manager child JVM that is
 * started once for the whole class, and checks the database rows they leave. Before each test the
 * SQL scripts reset the PostgreSQL schema and the work folder's target tree is deleted, so each
 * test starts from the same state. A test writes stage files, then calls run for the import main
 * and afterwards for the ingest main, and checks the results through rows and file checks. The
 * static work folder and queryManager process are shared by every test.
 */
package esac.archive.ssa.simport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import esac.archive.ssa.ingest.SohoTestFiles;

import gsfc.nssdc.cdf.util.Epoch;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The import and ingest servers as their mains run, each in its own JVM, against a query manager
 * started as its main does (RMI port 11299) on the SOHO schema in PostgreSQL (127.0.0.1:5432,
 * database test) with the SOHO catalogue rows.
 */
public class ImportIngestTest {

    /**
     * Passed to each child JVM as the system property ssa.queryManager.port and used for the
     * registry lookup, so the servers and this test agree on one port.
     */
    private static final String QM_PORT = "11299";

    /** The ingest server's blocked port, as IngestServer.properties sets it. */
    private static final int INGEST_BLOCKED_PORT = 11112;

    /**
     * Working directory of every child JVM, so their relative paths such as target/ssa-data
     * resolve under it and their name.log files land in it.
     */
    private static File work;

    private static Process queryManager;

    @BeforeClass
    public static void startQueryManager() throws Exception {
        // Parent of the folder or jar holding SohoTestFiles; if the test classes sit in
        // build/test-classes, work becomes build/ssa-import-ingest-test.
        File build = new File(SohoTestFiles.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            .getParentFile();
        work = new File(build, "ssa-import-ingest-test");
        queryManager = java(work, "query-manager", "esac.archive.ssa.dl.queryhandler.QueryManager");
        // Polls the RMI registry every 500 ms until queryManagerService is bound; on the failure
        // where i is 120, after about a minute, the last lookup error is rethrown so no test runs
        // without a query manager.
        for (int i = 0; ; i++) {
            try {
                LocateRegistry.getRegistry("127.0.0.1", Integer.parseInt(QM_PORT)).lookup("queryManagerService");
                return;
            } catch (Exception notYet) {
                if (i == 120) {
                    throw notYet;
                }
                Thread.sleep(500);
            }
        }
    }

    @AfterClass
    public static void stopQueryManager() {
        // Ends the query manager JVM, which would otherwise outlive the test run.
        queryManager.destroy();
    }

    @Before
    public void loadSchema() throws Exception {
        // Each test reloads all three scripts in this order, so every test starts from the same
        // rows.
        runSql("esac/archive/ssa/persistence/ssa-schema.sql");
        runSql("esac/archive/ssa/persistence/ssa-reference-data.sql");
        runSql("esac/archive/ssa/persistence/ssa-soho-catalogue.sql");
        // Removes the stage and store files of an earlier test, since every test writes under
        // work/target.
        delete(new File(work, "target"));
    }

    /**
     * The import moves the EIT (FITS), COSTEP (ASCII) and CELIAS (CDF) products into the store and
     * queues them, and leaves the file that is no FITS in the stage; the ingest then stores the EIT
     * and COSTEP observations (CELIAS has no ingest class and stays queued).
     */
    @Test
    public void importThenIngestTwoProducts() throws Exception {
        File stage = new File(work, "target/ssa-data/stage/science");
        SohoTestFiles.writeEitFits(new File(stage, "eit/data/efz19960501.100000"), "1996-05-01T10:00:00.000");
        SohoTestFiles.writeAscii(new File(stage, "costep/data/eph96123.dat"), "1996 123 0.1 0.2");
        Map<String, String> globals = new LinkedHashMap<String, String>();
        globals.put("Detector", "CTOF>Charge Time-Of-Flight");
        double start = Epoch.compute(1995, 12, 16, 3, 46, 0, 0);
        SohoTestFiles.writeCdf(new File(stage, "celias/data/SO_CEL_CTOF_MR_LA_V01-199512160346.cdf"), globals,
            new double[] {start, start + 300000});
        // Has an EIT data file name but text content; the import must leave it in the stage, as
        // checked after the run.
        File bad = SohoTestFiles.writeAscii(new File(stage, "eit/data/efz19960502.100000"), "not a FITS file");

        assertEquals(0, run("import", "esac.archive.ssa.simport.ImportServer"));
        // Ordered by file name; each expected string is file name, new store path and status
        // joined by rows with single spaces.
        assertEquals(Arrays.asList(
            "SO_CEL_CTOF_MR_LA_V01-199512160346.cdf target/ssa-data/store/science/celias/ctof/1995 IMPORT_DONE",
            "efz19960501.100000 target/ssa-data/store/science/eit/eit/1996 IMPORT_DONE",
            "eph96123.dat target/ssa-data/store/science/costep/ephin/1996 IMPORT_DONE"),
            rows("SELECT i.file_name, i.path_new, s.status FROM soho.import_log i"
                + " JOIN soho.status s ON s.status_oid = i.status_oid ORDER BY i.file_name"));
        // The CELIAS product counts too: it is queued by the import even though the ingest never
        // takes it.
        assertEquals(Arrays.asList("3"), rows("SELECT count(*) FROM soho.ingest_queue"));
        assertTrue(new File(work, "target/ssa-data/store/science/eit/eit/1996/efz19960501.100000").isFile());
        assertTrue(bad.isFile());

        assertEquals(0, run("ingest", "esac.archive.ssa.ingest.IngestServer"));
        // The CASE gives null for every mode other than EIT, and rows skips null columns, so the
        // EPHIN row has just two fields.
        assertEquals(Arrays.asList("EIT efz19960501.100000 1996-05-01 10:00:00 1996-05-01 10:00:12.6", "EPHIN eph96123.dat"),
            rows("SELECT m.name, o.file_name, CASE WHEN m.name = 'EIT' THEN o.begin_date || ' ' || o.end_date END"
                + " FROM soho.observation o JOIN soho.observing_mode m ON m.observing_mode_oid = o.observing_mode_oid"
                + " ORDER BY m.name"));
        assertEquals(Arrays.asList("2,[Solar-X],[Solar-Y] [2.63],[2.63] 12.6"),
            rows("SELECT data_dimensions, spatial_resolution, exposure_times FROM soho.eit_observation"));
        assertEquals(Arrays.asList("INGEST_DONE", "INGEST_DONE"),
            rows("SELECT s.status FROM soho.ingest_log l JOIN soho.status s ON s.status_oid = l.status_oid"));
        // The only queue entry left after the ingest is the CELIAS product.
        assertEquals(Arrays.asList("SO_CEL_CTOF_MR_LA_V01-199512160346.cdf"),
            rows("SELECT i.file_name FROM soho.ingest_queue q JOIN soho.import_log i ON i.import_log_oid = q.import_log_oid"));
    }

    /** A COSTEP observation is dated on the day of year of the year its file name gives. */
    @Test
    public void costepObservationTakesTheYearOfItsFileName() throws Exception {
        SohoTestFiles.writeAscii(new File(work, "target/ssa-data/stage/science/costep/data/eph97365.dat"), "1997 365 0.1 0.2");

        // Each run gets its own name, so its output goes to its own log file.
        assertEquals(0, run("import-costep", "esac.archive.ssa.simport.ImportServer"));
        assertEquals(0, run("ingest-costep", "esac.archive.ssa.ingest.IngestServer"));
        // The name eph97365 gives year 1997 and day 365, that is 31 December, covered from
        // 00:00:00 to 23:59:59 once truncated to whole seconds.
        assertEquals(Arrays.asList("eph97365.dat 1997-12-31 00:00:00 1997-12-31 23:59:59"),
            rows("SELECT file_name, date_trunc('second', begin_date), date_trunc('second', end_date) FROM soho.observation"));
    }

    /**
     * Two LASCO images and one EIT image, an odd count for the two tasks each pass starts, go
     * through import and ingest (LASCO stores science object COR), and both servers end by themselves.
     */
    @Test
    public void lascoAndEitFilesGoThroughAndBothServersEnd() throws Exception {
        File stage = new File(work, "target/ssa-data/stage/science");
        SohoTestFiles.writeLascoFits(new File(stage, "lasco/data/22000001.fts"), "C2", "2001/03/01", "10:00:07.123");
        SohoTestFiles.writeLascoFits(new File(stage, "lasco/data/32000001.fts"), "C3", "2001/03/01", "10:20:07.123");
        SohoTestFiles.writeEitFits(new File(stage, "eit/data/efz20010301.100000"), "2001-03-01T10:00:00.000");

        assertEquals(0, run("import-odd", "esac.archive.ssa.simport.ImportServer"));
        assertEquals(0, run("ingest-odd", "esac.archive.ssa.ingest.IngestServer"));
        assertEquals(Arrays.asList("C2 22000001.fts target/ssa-data/store/science/lasco/c2/2001 COR",
            "C3 32000001.fts target/ssa-data/store/science/lasco/c3/2001 COR",
            "EIT efz20010301.100000 target/ssa-data/store/science/eit/eit/2001 FS"),
            rows("SELECT m.name, o.file_name, o.file_path, s.object_id FROM soho.observation o"
                + " JOIN soho.observing_mode m ON m.observing_mode_oid = o.observing_mode_oid"
                + " JOIN soho.science_object s ON s.science_object_oid = o.science_object_oid ORDER BY m.name"));
    }

    /** A near-real-time LASCO C3 image stores C3's field of view: 1024 pixels of 56 arcsec. */
    @Test
    public void realTimeLascoC3ImageStoresItsFieldOfView() throws Exception {
        // The content is only the text jpg; the expected values depend on the file name.
        SohoTestFiles.writeAscii(new File(work, "target/ssa-data/stage/realtime/images/data/20111122_1112_c3_025.jpg"), "jpg");

        assertEquals(0, run("import-realtime", "esac.archive.ssa.simport.ImportServer"));
        assertEquals(0, run("ingest-realtime", "esac.archive.ssa.ingest.IngestServer"));
        // 1024 pixels times 56 arcsec is 57344 arcsec, which divided by 3600 is about 15.93
        // degrees.
        assertEquals(Arrays.asList("20111122_1112_c3_025.jpg 15.93 x 15.93 deg 56 arcsec"),
            rows("SELECT file_name, size_of_fov, spatial_resolution FROM soho.coronal_image"));
    }

    /**
     * The EIT ingest stores the first campaign of CMP_NO that is not campaign 1: "1, 42" gives 42,
     * "11,5" gives 11.
     */
    @Test
    public void eitIngestTakesTheFirstCampaignOfTheList() throws Exception {
        File stage = new File(work, "target/ssa-data/stage/science/eit/data");
        // The third argument is the CMP_NO header value.
        SohoTestFiles.writeEitFits(new File(stage, "efz19960501.100000"), "1996-05-01T10:00:00.000", "1, 42");
        SohoTestFiles.writeEitFits(new File(stage, "efz19960502.100000"), "1996-05-02T10:00:00.000", "11,5");
        Connection connection = connect();
        try {
            // The campaigns must exist before the ingest runs, as the expected rows join each
            // observation to its campaign number.
            connection.createStatement().execute("INSERT INTO soho.campaign (number) VALUES (11), (15), (42)");
        } finally {
            connection.close();
        }

        assertEquals(0, run("import-eit", "esac.archive.ssa.simport.ImportServer"));
        assertEquals(0, run("ingest-eit", "esac.archive.ssa.ingest.IngestServer"));
        assertEquals(Arrays.asList("efz19960501.100000 42", "efz19960502.100000 11"),
            rows("SELECT o.file_name, c.number FROM soho.observation o"
                + " JOIN soho.campaign c ON c.campaign_oid = o.campaign_oid ORDER BY o.file_name"));
    }

    /**
     * A second ingest server finds the blocked port taken, so it exits without ingesting.
     */
    @Test
    public void secondIngestServerExits() throws Exception {
        // Holding the port in this JVM makes the child find it taken; it is closed in finally so a
        // later test can bind it.
        ServerSocket firstServer = new ServerSocket(INGEST_BLOCKED_PORT);
        try {
            assertEquals(0, run("second-ingest", "esac.archive.ssa.ingest.IngestServer"));
        } finally {
            firstServer.close();
        }
        // The child's log, named after the run name by java.
        String log = new String(Files.readAllBytes(new File(work, "second-ingest.log").toPath()), "UTF-8");
        assertTrue(log.contains("Ingest Server already running"));
        assertFalse(log.contains("IngestProcess started"));
    }

    /**
     * Waits up to 60 seconds, then ends the child if still running; the ended assertion comes
     * before exitValue, which throws for a process that has not ended.
     */
    private static int run(String name, String mainClass) throws Exception {
        Process process = java(work, name, mainClass);
        boolean ended = process.waitFor(60, TimeUnit.SECONDS);
        process.destroy();
        assertTrue(name + " did not end", ended);
        return process.exitValue();
    }

    /** Starts the main class in a JVM of its own, in folder dir, its output in dir/name.log. */
    private static Process java(File dir, String name, String mainClass) throws Exception {
        dir.mkdirs();
        // Uses the java binary of this JVM and the surefire test class path when set, else
        // java.class.path, so the child sees the test classes and SQL resources.
        List<String> command = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
            "-Dssa.queryManager.port=" + QM_PORT, mainClass));
        // Standard error is merged into standard output, and both go to dir/name.log, which is
        // rewritten on each start.
        return new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, name + ".log")).start();
    }

    /**
     * Each row becomes its non-null column values joined by single spaces, with no placeholder for
     * null: ("EPHIN", "eph96123.dat", null) gives "EPHIN eph96123.dat".
     */
    private static List<String> rows(String sql) throws Exception {
        List<String> rows = new ArrayList<String>();
        Connection connection = connect();
        try {
            ResultSet result = connection.createStatement().executeQuery(sql);
            while (result.next()) {
                StringBuilder row = new StringBuilder();
                for (int c = 1; c <= result.getMetaData().getColumnCount(); c++) {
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

    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
    }

    private static void runSql(String resource) throws Exception {
        InputStream in = ImportIngestTest.class.getClassLoader().getResourceAsStream(resource);
        // The \A delimiter reads the whole resource as one token; lines starting with -- are
        // blanked before the script runs as one statement.
        String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
        Connection connection = connect();
        try {
            Statement statement = connection.createStatement();
            statement.execute(script);
        } finally {
            connection.close();
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a folder that still has entries; listFiles
     * gives null for a missing path or a plain file, so a missing target folder is not an error.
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
