package esac.archive.epsa.dl.dd;

import static esac.archive.epsa.EpsaTestServers.DATASET;
import static esac.archive.epsa.EpsaTestServers.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.epsa.EpsaTestServers;
import esac.archive.epsa.dl.dd.test.TestFileDownload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The data distribution retrieves the ingested dataset for TestFileDownload, as the README runs it:
 * a URL comes back, the tar is in the public download area and the retrieval is logged.
 */
public class EpsaDataDistributionTest {

    @Test
    public void ingestedDatasetIsRetrieved() throws Exception {
        // The dataset must be ingested before the data distribution can retrieve it.
        EpsaTestServers.ingestedDatasets();
        EpsaTestServers.dataDistribution();
        // The oid is assigned when the dataset is stored, so it is read back by id.
        String oid = rows("SELECT dataset_oid FROM dataset WHERE id = ?", DATASET).get(0);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // TestFileDownload reports the URL only on the console. System.out is restored in finally
        // so a failure does not leave it redirected for later tests.
        System.setOut(new PrintStream(out, true));
        try {
            TestFileDownload.main(new String[] {"-testType", "dd", "-retrievalType", "DataSet", "-dataSetOid", oid,
                "-email", "user@127.0.0.1"});
        } finally {
            System.setOut(console);
        }
        // \S+ stops at the first whitespace, so the group is the file name under the public area.
        Matcher url = Pattern.compile("URL string: http://127.0.0.1:8080/epsa-ftp/public/(\\S+)").matcher(out.toString());
        assertTrue(out.toString(), url.find());
        File tar = new File("target/epsa-ftp/public", url.group(1));
        assertTrue(tar + " missing", tar.isFile() && tar.length() > 0);
        // The size is cast to bigint so it prints as a whole number. 3110 is the repository size
        // the ingest stores for the dataset.
        assertEquals(Arrays.asList("DIRECT Finished 3110", "DIRECT Finished 3110"), rows("SELECT l.media, s.status_name,"
            + " CAST(l.size AS bigint) FROM data_retrieval_log l JOIN status s ON s.status_oid = l.status_oid"
            + " JOIN origin o ON o.origin_oid = l.origin_oid WHERE o.origin_name = 'UI' ORDER BY l.dataretrievallog_oid"));
    }

    /** A configuration file that cannot be read stops the start instead of leaving the settings unset. */
    @Test(expected = IllegalStateException.class)
    public void unreadableConfigurationStopsTheStart() {
        EpsaDataDistribution.readEnvironment(new String[] {"-xmlconfig", "target/no-such-dd-environment.xml"});
    }
}
