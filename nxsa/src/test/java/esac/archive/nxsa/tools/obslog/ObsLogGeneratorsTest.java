package esac.archive.nxsa.tools.obslog;

import static org.junit.Assert.assertTrue;

import esac.archive.nxsa.QueryManagerForTests;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs ObsLogGenerator and SlewObsLogGenerator as their README commands do: the logs list the
 * observations of the query manager's schema with their proposal's PI and scientific exposures, and
 * the slews with the date their data were ingested; the CDS log turns the nominal RA from decimal
 * hours into degrees.
 */
public class ObsLogGeneratorsTest {

    /**
     * All generators write their logs into this directory, and the tests read them back from it.
     */
    private static final File OUT = new File("target/nxsa-tools/obslog");

    @BeforeClass
    public static void startQueryManager() throws Exception {
        QueryManagerForTests.start();
        // Created before any test runs, so the generators are given an existing output directory.
        OUT.mkdirs();
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(OUT, name).toPath()), "UTF-8");
    }

    @Test
    public void heasarcLogListsEachObservationWithItsPiAndScientificExposures() throws Exception {
        // The first argument picks the log format and the second the output directory. Both
        // formats write xsaobslog.txt, so each test runs its generator before reading.
        ObsLogGenerator.main(new String[] {"HEASARC", OUT.getPath()});

        String log = read("xsaobslog.txt");
        assertTrue(log, log.contains("|0123456789|Dr      |Ada                 |Lovelace            |Yes          |01/06/2001|M 31 "));
        assertTrue(log, log.contains("|1         |4000       |          |           |1         |5000       |"));
        assertTrue(log, log.contains("M1-FF-ME (1)...PN-FF-TN (1)"));
        assertTrue(log, log.contains("|0456789012|Prof    |Carl                |Sagan               |"));
        // the nominal RA as stored, in decimal hours
        assertTrue(log, log.contains("|NGC 1068                                |2.711333|-0.01    |"));
    }

    @Test
    public void cdsLogGivesTheNominalRaInDegrees() throws Exception {
        ObsLogGenerator.main(new String[] {"CDS", OUT.getPath()});

        String log = read("xsaobslog.txt");
        assertTrue(log, log.contains("|0123456789|Lovelace, Ada|Yes|2001-06-01|M 31|10.68|41.27|"));
        // The CDS log gives RA as hours × 15, e.g. 2.711333 h × 15 = 40.669995 degrees.
        assertTrue(log, log.contains("|0456789012|Sagan, Carl|Yes|2099-12-31|NGC 1068|40.669995|-0.01|"));
    }

    @Test
    public void slewLogListsEachSlewWithItsPublicDate() throws Exception {
        SlewObsLogGenerator.main(new String[] {OUT.getPath()});

        String log = read("xsaslewlog.txt");
        assertTrue(log, log.contains("|9123400002|1234|Aug 01 2006 03:00:00|Aug 01 2006 04:00:00|      Sep 02 2006 00:00:00|"));
    }

    @Test
    public void slewStillBeingIngestedAgainKeepsItsPublicDate() throws Exception {
        // RETURNING 1 gives the INSERT a result row to read. The queued 'D' request must leave the
        // public date asserted below unchanged.
        QueryManagerForTests.rows("INSERT INTO ingest_queue (type, observation_id, date_ingest_requested)"
            + " VALUES ('D', '9123400002', '2006-10-01') RETURNING 1");
        // Deleting the earlier log means the assertion can only pass on what this run writes.
        new File(OUT, "xsaslewlog.txt").delete();
        SlewObsLogGenerator.main(new String[] {OUT.getPath()});

        String log = read("xsaslewlog.txt");
        assertTrue(log, log.contains("|9123400002|1234|Aug 01 2006 03:00:00|Aug 01 2006 04:00:00|      Sep 02 2006 00:00:00|"));
    }
}
