/*
 * Imports and ingests the staged datasets once for the class, then checks the stored files,
 * database rows and log text that result. Each expected database row is written as its column
 * values joined by single spaces, which is the form rows is compared against. One test instead
 * builds a catalog tree in memory and runs IngestCatalogDetails on it directly. Another starts a
 * separate ingest server aimed at a port where nothing listens.
 */
package esac.archive.epsa.ingest;

import static esac.archive.epsa.EpsaTestServers.BAD_DATASET;
import static esac.archive.epsa.EpsaTestServers.DATASET;
import static esac.archive.epsa.EpsaTestServers.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import esac.archive.epsa.EpsaTestServers;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.wODLObject;
import esac.archive.epsa.ingest.oldingest.IngestCatalogDetails;
import esac.archive.epsa.ingest.oldingest.iCatalogObject;
import esac.archive.epsa.ingest.request.KillIngestApplicationRequest;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ImportServer then IngestServer, each in its own JVM as the README starts them, on two datasets
 * staged in target/epsa-stage/INCOMING_DATASETS: one with two products, one whose product label
 * breaks the ingest's clock count rule.
 */
public class ImportIngestTest {

    @BeforeClass
    public static void importAndIngest() throws Exception {
        // Runs once before every test of the class, so all of them read the result of the same
        // import and ingest.
        EpsaTestServers.ingestedDatasets();
    }

    @Test
    public void datasetAndProductsAreStored() throws Exception {
        // The stored copy sits under the instrument host folder MEX, named by the dataset id.
        String store = "target/epsa-store/DATASETS_IMPORTED/MEX/" + DATASET;
        assertTrue(new File(store, "DATA/ORB0002/PROD_0002.TAB").isFile());
        // A single row is expected for the dataset, joined to its mission, instrument and
        // instrument host, and it reports two products.
        assertEquals(Arrays.asList("1 MARS EXPRESS TEST DATA MARS EXPRESS TEST MEX 2 3110 " + store),
            rows("SELECT d.access, d.name, m.name, i.id, h.id, d.number_of_products, d.repository_size, d.repository_path"
                + " FROM dataset d JOIN mission m ON m.mission_oid = d.mission_oid JOIN instrument i ON i.instrument_oid ="
                + " d.instrument_oid JOIN instrument_host h ON h.instrument_host_oid = i.instrument_host_oid WHERE d.id = ?", DATASET));
        // Each product has exactly two files, so min and max of the file names give the label and
        // the table.
        assertEquals(Arrays.asList("PROD_0001 1 0 PROD_0001.LBL PROD_0001.TAB", "PROD_0002 1 0 PROD_0002.LBL PROD_0002.TAB"),
            rows("SELECT p.id, p.release, p.revision, min(f.file_name), max(f.file_name) FROM product p"
                + " JOIN product_repository_file pf ON pf.product_oid = p.product_oid JOIN repository_file f"
                + " ON f.repository_file_oid = pf.repository_file_oid JOIN dataset d ON d.dataset_oid = p.dataset_oid"
                + " WHERE d.id = ? GROUP BY p.id, p.release, p.revision ORDER BY p.id", DATASET));
        // The files counted per folder, 2 + 4 + 2 + 1, total 9, the same number of queue entries
        // checked next.
        assertEquals(Arrays.asList("CATALOG 2", "DATA 4", "INDEX 2", "dataset 1"), rows("SELECT f.pds_folder, count(*)"
            + " FROM repository_file f JOIN dataset d ON d.dataset_oid = f.dataset_oid WHERE d.id = ?"
            + " GROUP BY f.pds_folder ORDER BY f.pds_folder", DATASET));
        // Both counts being 9 means every queue entry of the dataset whose import is done has also
        // reached INGEST_DONE.
        assertEquals(Arrays.asList("9 9"), rows("SELECT count(*), count(*) FILTER (WHERE q.status = 'INGEST_DONE')"
            + " FROM ingest_queue q JOIN import_log l ON l.import_log_oid = q.import_log_oid WHERE q.dataset_id = ?"
            + " AND l.status = 'IMPORT_DONE'", DATASET));
    }

    /** The catalog and the product labels give START_TIME and STOP_TIME in the usual date-T-time form. */
    @Test
    public void datasetTimesKeepTheirTimeOfDay() throws Exception {
        // The catalog's 2004-01-01T10:20:30 must be stored as 2004-01-01 10:20:30, keeping its
        // time of day.
        assertEquals(Arrays.asList("2004-01-01 10:20:30 2004-01-02 11:00:00"),
            rows("SELECT start_time, stop_time FROM dataset WHERE id = ?", DATASET));
        // Both product labels carry the same START_TIME, so DISTINCT leaves one row.
        assertEquals(Arrays.asList("2004-01-01 10:20:30"), rows("SELECT DISTINCT p.start_time FROM product p"
            + " JOIN dataset d ON d.dataset_oid = p.dataset_oid WHERE d.id = ?", DATASET));
    }

    /**
     * The catalog of an ongoing mission ("N/A" for its stop date) whose volume names its dataset
     * only in the DATA_SET catalog, after its DATA_PRODUCER, and has no release catalog: all of it is
     * stored, the producer and the default release 1 with that dataset.
     */
    @Test
    public void catalogOfAnOngoingMissionNamingItsDatasetInTheDatasetCatalog() throws Exception {
        // DATA_PRODUCER is attached to the volume before CATALOG, and DATA_SET_ID appears only
        // inside the DATA_SET catalog.
        wODLObject volume = catalogObject("VOLUME", null);
        catalogObject("DATA_PRODUCER", volume).setKeyword("FULL_NAME", "A PRODUCER", 1);
        wODLObject catalog = catalogObject("CATALOG", volume);
        wODLObject mission = catalogObject("MISSION", catalog);
        mission.setKeyword("MISSION_NAME", "TEST MISSION", 1);
        wODLObject information = catalogObject("MISSION_INFORMATION", mission);
        information.setKeyword("MISSION_START_DATE", "2003-06-02", 1);
        information.setKeyword("MISSION_STOP_DATE", "N/A", 2);
        catalogObject("DATA_SET", catalog).setKeyword("DATA_SET_ID", "MEX-M-TEST-2-EDR-V3.0", 1);
        iCatalogObject tree = new iCatalogObject();
        tree.setwOdlObject(volume);
        new IngestCatalogDetails(tree).execute();
        // No release catalog is given, yet release 1 with revision 0 is expected, along with the
        // mission start date at midnight and the producer.
        assertEquals(Arrays.asList("2003-06-02 00:00:00 A PRODUCER 1 0"), rows("SELECT m.start_date, m.stop_date, p.full_name,"
            + " r.release, r.revision FROM dataset d JOIN mission m ON m.mission_oid = d.mission_oid JOIN data_producer p"
            + " ON p.dataset_oid = d.dataset_oid JOIN release_info r ON r.dataset_oid = d.dataset_oid WHERE d.id = ?", "MEX-M-TEST-2-EDR-V3.0"));
    }

    /**
     * Creates a CATALOG-type object with the given name and attaches it to the parent under that
     * same name; a null parent leaves it as a root.
     */
    private static wODLObject catalogObject(String name, wODLObject parent) {
        wODLObject object = new wODLObject(ODLType.CATALOG);
        object.initialize(name, null, null);
        if (parent != null) {
            parent.setObject(name, object);
        }
        return object;
    }

    @Test
    public void productBreakingARuleIsRefused() throws Exception {
        String log = new String(Files.readAllBytes(new File(EpsaTestServers.LOGS, "ingest.log").toPath()), "UTF-8");
        // The rule violation must reach ingest.log word for word, pattern first and then the
        // offending value; the log text is shown if the check fails.
        assertTrue(log, log.contains("SPACECRAFT_CLOCK_START_COUNT value does have the format expected [___/___] vs [1/2/3]"));
        // The refused product leaves no product row for the bad dataset.
        assertEquals(Arrays.asList("0"), rows("SELECT count(*) FROM product p JOIN dataset d ON d.dataset_oid = p.dataset_oid"
            + " WHERE d.id = ?", BAD_DATASET));
    }

    /**
     * With no query manager to answer, the ingest server keeps asking instead of ending, until it
     * is told to stop.
     */
    @Test
    public void ingestServerWaitsForTheQueryManager() throws Exception {
        // Port 0 makes the system choose a free port; closing the socket leaves nothing listening
        // there, so the query manager cannot be reached.
        ServerSocket free = new ServerSocket(0);
        int nobody = free.getLocalPort();
        free.close();
        Process ingest = EpsaTestServers.start("ingest-waiting", "esac.archive.epsa.ingest.IngestServer",
            "-Depsa.queryManager.port=" + nobody);
        try {
            // waitFor returning false after 6 seconds means the process is still running rather
            // than having exited.
            assertFalse("the ingest server ended", ingest.waitFor(6, TimeUnit.SECONDS));
            String log = new String(Files.readAllBytes(new File(EpsaTestServers.LOGS, "ingest-waiting.log").toPath()), "UTF-8");
            assertTrue(log, log.contains("The query manager did not answer"));
            // After the stop request the process must end within 20 seconds with exit code 0.
            KillIngestApplicationRequest.main(new String[0]);
            assertTrue("the ingest server did not stop", ingest.waitFor(20, TimeUnit.SECONDS));
            assertEquals(0, ingest.exitValue());
        } finally {
            // Runs in finally so a failed assertion does not leave the JVM running; after a normal
            // exit it changes nothing.
            ingest.destroy();
        }
    }
}
