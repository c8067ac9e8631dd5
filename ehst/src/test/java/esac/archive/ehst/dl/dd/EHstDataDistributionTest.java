/*
 * Builds a file tree under target/ehst-dd-test and the query manager's context with one
 * observation, one plane and two artifacts. It then starts an HTTPS download server over the mast
 * folder and a separate JVM running the data distribution, and waits until its RMI name is bound.
 * Each test sends a direct download with its own request id, then checks the result against the
 * tar on disk and the request's status in data_retrieval_log. Stop ends the child process, the
 * download server and the context.
 */
package esac.archive.ehst.dl.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.ehst.dl.dd.service.ServiceClientHelper;
import esac.archive.ehst.dl.queryhandler.EhstQueryHandler;
import esac.archive.ehst.dl.queryhandler.QueryManager;
import esac.archive.stubs.mast.MastDownloadServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.TreeSet;

import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The eHST data distribution, started as its README command does, asked through its RMI client
 * for an observation's files: the query manager (its real Spring context, on PostgreSQL schema
 * ehst_test) lists them, the one in the repository is taken from there, the other is fetched
 * from the MAST stand-in, and both are packed into the tar whose URL comes back.
 */
public class EHstDataDistributionTest {

    /**
     * Absolute because the child JVM runs with this folder as its working directory and receives
     * paths built from it.
     */
    private static final File WORK = new File("target/ehst-dd-test").getAbsoluteFile();
    private static ClassPathXmlApplicationContext queryManager;
    private static MastDownloadServer mast;
    private static Process dataDistribution;

    @BeforeClass
    public static void start() throws Exception {
        // The two files differ in size, 2880 and 5760 zero bytes, so the length of a copy shows
        // which one it is.
        File repository = new File(WORK, "repository/o6bk01010");
        File mastFolder = new File(WORK, "mast");
        repository.mkdirs();
        mastFolder.mkdirs();
        // Target of ehst.tmp.artifacts.path in the child; it must exist before files are fetched
        // into it.
        new File(WORK, "tmp_artifacts").mkdirs();
        Files.write(new File(repository, "o6bk01010_raw.fits").toPath(), new byte[2880]);
        Files.write(new File(mastFolder, "o6bk01010_flt.fits").toPath(), new byte[5760]);

        System.setProperty("ehst.db.schema", "ehst_test");
        queryManager = new ClassPathXmlApplicationContext(QueryManager.SERVICE_FILE);
        ((EhstQueryHandler) queryManager.getBean("queryHandler")).recreateSchema(AbstractQueryHandler.CONTROLS_DDL,
            "/esac/archive/ehst/dl/queryhandler/ehst-schema.sql");
        // One observation, then one main science plane at level CALIBRATED (the INSERT ... SELECT
        // makes one plane per observation row, here one). Two artifacts sit on that plane: the raw
        // file with its uncompressed size, and the flt file recorded as .fits.gz with only a
        // compressed size. download asks for CALIBRATED, so the file query takes its equality
        // branch and returns both rows.
        update("INSERT INTO observation (observation_id) VALUES (?)", "O6BK01010");
        update("INSERT INTO plane (plane_id, observation_oid, main_science_plane, calibration_level)"
            + " SELECT ?, observation_oid, true, ? FROM observation", "O6BK01010_CAL", "CALIBRATED");
        update("INSERT INTO artifact (artifact_id, plane_id, file_name, file_path, size_uncompr, file_format) VALUES"
            + " (?, ?, ?, ?, ?, ?)", "o6bk01010_raw", "O6BK01010_CAL", "o6bk01010_raw.fits", repository.getPath(), 2880L, "image/fits");
        update("INSERT INTO artifact (artifact_id, plane_id, file_name, file_path, size_compr, file_format) VALUES"
            + " (?, ?, ?, ?, ?, ?)", "o6bk01010_flt", "O6BK01010_CAL", "o6bk01010_flt.fits.gz", repository.getPath(), 4000L, "image/fits");

        // Port 0 lets a free port be chosen and getPort gives the real one; the key store file
        // given to start also becomes the child's trust store, so its HTTPS requests to this
        // server are accepted.
        File keyStore = new File(WORK, "mast-standin.p12");
        mast = new MastDownloadServer(mastFolder);
        mast.start(0, keyStore);
        // The child uses the same java binary and class path as the tests, surefire's when Maven
        // runs them. The product URL and the temporary folder go in as system properties, and all
        // of its output goes to dd.log.
        dataDistribution = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
            "-Dehst.mast.https.url=https://127.0.0.1:" + mast.getPort() + MastDownloadServer.PRODUCT_PATH,
            "-Dehst.tmp.artifacts.path=" + new File(WORK, "tmp_artifacts") + File.separator,
            "-Djavax.net.ssl.trustStore=" + keyStore, "-Djavax.net.ssl.trustStorePassword=" + MastDownloadServer.STORE_PASSWORD,
            EHstDataDistribution.class.getName(), "-xmlconfig",
            new File("src/main/resources/esac/archive/ehst/dl/dd/dd-environment.xml").getAbsolutePath())
            .directory(WORK).redirectErrorStream(true).redirectOutput(new File(WORK, "dd.log")).start();
        // The child starts asynchronously, so the registry on port 2131 is polled for RMIddServer
        // every 200 ms; after 101 failed lookups, about 20 seconds, the last error is thrown and
        // the class fails.
        for (int i = 0; ; i++) {
            try {
                LocateRegistry.getRegistry("127.0.0.1", 2131).lookup("RMIddServer");
                break;
            } catch (Exception notYet) {
                if (i == 100) {
                    throw notYet;
                }
                Thread.sleep(200);
            }
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        // Null checks cover a start that failed before these were set; destroy then waitFor makes
        // sure the child has exited before the context closes.
        if (dataDistribution != null) {
            dataDistribution.destroy();
            dataDistribution.waitFor();
        }
        if (mast != null) {
            mast.stop();
        }
        queryManager.close();
    }

    /**
     * Setting the schema lets the SQL in update and logStatus use table names without a schema
     * prefix.
     */
    private static Connection connect() throws Exception {
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        connection.setSchema("ehst_test");
        return connection;
    }

    /**
     * Binds params to the placeholders in order, starting from index 1, and closes the connection
     * even when the statement fails; each call opens a connection of its own.
     */
    private static void update(String sql, Object... params) throws Exception {
        Connection connection = connect();
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            statement.executeUpdate();
        } finally {
            connection.close();
        }
    }

    /**
     * Returns the status name of the first log row for the request id, or null when none was
     * logged.
     */
    private static String logStatus(int reqId) throws Exception {
        Connection connection = connect();
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT s.status_name FROM data_retrieval_log l"
                + " JOIN status s ON s.status_oid = l.status_oid WHERE l.reqid = ?");
            statement.setInt(1, reqId);
            ResultSet rs = statement.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            connection.close();
        }
    }

    /**
     * Builds one PRODUCT element at level CALIBRATED for the given observation; reqId and the user
     * name together name the output, so request 21 is packed as jdoe21.tar in a folder jdoe21.
     */
    private static RetrievalResultbean download(int reqId, String observationId) throws Exception {
        Hashtable<String, Object> values = new Hashtable<String, Object>();
        values.put("RETRIEVAL_TYPE", "PRODUCT");
        values.put("OBSERVATION_ID", observationId);
        values.put("CALIBRATION_LEVEL", "CALIBRATED");
        HashSet<RetrievalElement> elements = new HashSet<RetrievalElement>();
        elements.add(new RetrievalElement(values));
        UserTO user = new UserTO();
        user.setUserName("jdoe");
        user.setOrigin("Test");
        return ServiceClientHelper.getDataDistributionService().doDirectDownload(
            new RetrievalBean(reqId, "jdoe", "TAR", elements), user);
    }

    @Test
    public void observationFilesFromRepositoryAndMastArePacked() throws Exception {
        RetrievalResultbean result = download(21, "O6BK01010");

        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
        assertEquals(Arrays.asList(new URL("http://127.0.0.1:8080/ehst-ftp/public/jdoe21/jdoe21.tar")),
            result.getDataLocationsArray());
        // The sorted set puts the two entries in name order, which is why the expected string
        // lists flt before raw.
        TreeSet<String> entries = new TreeSet<String>();
        // Read under WORK because the child's working directory is WORK and it writes under
        // target/ehst-ftp there.
        TarInputStream tar = new TarInputStream(new FileInputStream(new File(WORK, "target/ehst-ftp/public/jdoe21/jdoe21.tar")));
        try {
            for (TarEntry entry = tar.getNextEntry(); entry != null; entry = tar.getNextEntry()) {
                entries.add(entry.getName() + " -> " + entry.getHeader().linkName);
            }
        } finally {
            tar.close();
        }
        // the framework packs links to the files: the one fetched from MAST and the repository's
        assertEquals("[HST/O6BK01010/o6bk01010_flt.fits -> " + new File(WORK, "tmp_artifacts/o6bk01010_flt.fits")
            + ", HST/O6BK01010/o6bk01010_raw.fits -> " + new File(WORK, "repository/o6bk01010/o6bk01010_raw.fits") + "]",
            entries.toString());
        // The fetched copy has the 5760 bytes of the file served over HTTPS, not the 4000 recorded
        // as its compressed size.
        assertEquals(5760, new File(WORK, "tmp_artifacts/o6bk01010_flt.fits").length());
        // The request's log row must have reached Finished.
        assertEquals("Finished", logStatus(21));
    }

    @Test
    public void unknownObservationIsAnEmptyResult() throws Exception {
        try {
            // O6BK99999 has no rows, so the file query returns nothing.
            download(22, "O6BK99999");
            fail("no files, yet no error");
        } catch (RuntimeArchiveNestedException expected) {
            // The nested exception's direct cause must be the empty-result one, and the request is
            // still logged, as Failed.
            assertTrue(String.valueOf(expected.getCause()), expected.getCause() instanceof EmptyResultSDException);
        }
        assertEquals("Failed", logStatus(22));
    }
}
