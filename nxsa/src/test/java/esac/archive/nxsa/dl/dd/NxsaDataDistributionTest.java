/*
 * Runs retrievals end to end and checks what they deliver and how they are logged. Once per class
 * it starts the query manager, which reloads the test rows, writes five small repository files and
 * then starts the data distribution from its XML configuration. One test goes through the
 * command-line test client and inspects the delivered tar. Two tests call doDirectDownload
 * directly, one for a slew and one for the proprietary rule. Each test uses its own request ids,
 * so its data_retrieval_log rows can be selected alone.
 */
package esac.archive.nxsa.dl.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static esac.archive.nxsa.QueryManagerForTests.rows;

import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.nxsa.QueryManagerForTests;
import esac.archive.nxsa.dl.dd.request.TestDataDistributionRequest;
import esac.archive.nxsa.dl.dd.service.ServiceClientHelper;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the NXSA query manager and the data distribution as their README commands do and sends
 * retrieval requests through the data distribution's RMI client: the elements (an observation with
 * a level, a slew with a level) are mapped to the repository files FilePathListGenerator builds on a
 * folder tree made here, the revolutions and proprietary end dates coming from the query manager's
 * schema (nxsa-test-rows.sql). The files of the PPS subfolders are delivered flat in obsId/pps.
 */
public class NxsaDataDistributionTest {

    /**
     * Relative to the working directory, like the repository root the data distribution's
     * configuration names.
     */
    private static final File REPO = new File("target/nxsa-repo");
    /**
     * Public delivery area, where the first test reads junit1/junit1.tar.
     */
    private static final File FTP = new File("target/nxsa-ftp/public");

    @BeforeClass
    public static void startDataDistribution() throws Exception {
        QueryManagerForTests.start();
        // The ODF archives sit in revolution folders 0123 and 1234. One PPS file is in an EPIC
        // subfolder so that the flattening into obsId/pps can be checked.
        for (String name : new String[] {"odf/0123/0123456789.tar.gz", "odf/0123/0123456790.tar.gz", "odf/1234/9123400002.tar.gz",
                "pps/0123/0123456789/P0123456789OBX000SUMMAR0000.HTM",
                "pps/0123/0123456789/EPIC/P0123456789EPX000OIMAGE8000.FTZ"}) {
            File file = new File(REPO, name);
            file.getParentFile().mkdirs();
            // Each file holds its own relative path, so every file is non-empty and differs from
            // the others.
            Files.write(file.toPath(), name.getBytes("UTF-8"));
        }
        // Started last, because it asks the running query manager for revolutions and access
        // rights and maps requests onto the files above.
        NxsaDataDistribution.main(new String[] {"-xmlconfig", "src/main/resources/esac/archive/nxsa/dl/dd/dd-environment.xml"});
    }

    /**
     * Builds a bean with one element whose values are RetrievalType PRODUCT plus the pairs given.
     * For example, request(12, "LEVEL", "SDF") adds LEVEL=SDF. Hashtable.put replaces a value, so
     * a later pair with an existing key wins, and an odd count of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static RetrievalBean request(int requestId, String... keysAndValues) {
        Hashtable<String, Object> values = new Hashtable<String, Object>();
        values.put("RetrievalType", "PRODUCT");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        HashSet<RetrievalElement> elements = new HashSet<RetrievalElement>();
        elements.add(new RetrievalElement(values));
        return new RetrievalBean(requestId, "jdoe", "TAR", elements);
    }

    /**
     * A TreeSet sorts the names, so the assertion does not depend on the order in which entries
     * were packed.
     */
    private static TreeSet<String> tarEntries(File tar) throws Exception {
        TreeSet<String> entries = new TreeSet<String>();
        try (TarInputStream in = new TarInputStream(new FileInputStream(tar))) {
            for (TarEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.add(entry.getName());
            }
        }
        return entries;
    }

    @Test
    public void testRequestPacksTheRevolutionFolderFilesAndLogsTheRequest() throws Exception {
        // The client's request is logged with reqid 1 and origin sddTest, and its tar is delivered
        // as junit1/junit1.tar.
        TestDataDistributionRequest.main(new String[] {"-testType", "dd", "-RetrievalType", "PRODUCT",
            "-OBSERVATION_ID", "0123456789", "-LEVEL", "ODF_PPS"});

        String log = rows("SELECT reqid, o.origin_name, s.status_name, prop_status FROM data_retrieval_log"
            + " JOIN origin o USING (origin_oid) JOIN status s USING (status_oid) WHERE reqid = 1");
        assertEquals("[[1, sddTest, Finished, public]]", log);
        // Expected entries are the ODF archive under obsId/odf and both PPS files flat under
        // obsId/pps, including the one from EPIC.
        assertEquals("[0123456789/odf/0123456789.tar.gz, 0123456789/pps/P0123456789EPX000OIMAGE8000.FTZ,"
                + " 0123456789/pps/P0123456789OBX000SUMMAR0000.HTM]",
                tarEntries(new File(FTP, "junit1/junit1.tar")).toString());
    }

    @Test
    public void slewSdfLevelGivesTheSlewArchive() throws Exception {
        RetrievalResultbean result = ServiceClientHelper.getDataDistributionService()
                .doDirectDownload(request(12, "SLEW_OBSERVATION_ID", "9123400002", "LEVEL", "SDF"), new UserTO("jdoe", "pw"));

        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
        // Comparing the list's text with its first element in brackets shows that the list holds
        // exactly one location.
        assertEquals("[" + result.getDataLocationsArray().get(0) + "]", result.getDataLocationsArray().toString());
        assertTrue(result.getDataLocationsArray().get(0).toString().endsWith("9123400002.tar.gz"));
    }

    @Test
    public void proprietaryObservationIsGivenToItsPiOnly() throws Exception {
        // Request 13 comes from a user who is not the PI, so it must be refused. fail throws an
        // AssertionError, which this catch does not swallow.
        try {
            ServiceClientHelper.getDataDistributionService()
                    .doDirectDownload(request(13, "OBSERVATION_ID", "0123456790", "LEVEL", "ODF"), new UserTO("jdoe", "pw"));
            fail("proprietary observation given to another user");
        } catch (AuthorizationException expected) {
        }
        RetrievalResultbean result = ServiceClientHelper.getDataDistributionService()
                .doDirectDownload(request(14, "OBSERVATION_ID", "0123456790", "LEVEL", "ODF"), new UserTO("pi", "pw"));

        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
        // Both requests are logged, the refused one with status Proprietary and the PI's one with
        // status Finished.
        assertEquals("[[13, Proprietary], [14, Finished]]", rows("SELECT reqid, status_name FROM data_retrieval_log"
            + " JOIN status USING (status_oid) WHERE reqid IN (13, 14) ORDER BY reqid"));
    }
}
