package esac.archive.nxsa.dl.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.nxsa.InMemoryQueryManager;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.dl.dd.service.ServiceClientHelper;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the NXSA data distribution as its README command does and sends it retrieval requests
 * through its RMI client: the elements (an observation with a level, a slew with a level) are
 * mapped to the repository files FilePathListGenerator builds on a folder tree made here, the
 * revolutions coming from the query manager. The files of the PPS subfolders are delivered flat
 * in obsId/pps.
 */
public class NxsaDataDistributionTest {

    private static final File REPO = new File("target/nxsa-repo");
    private static final File FTP = new File("target/nxsa-ftp/public");
    private static InMemoryQueryManager queryManager;

    @BeforeClass
    public static void startDataDistribution() throws Exception {
        queryManager = InMemoryQueryManager.start();
        NXSAModel model = NXSAModel.getInstance();
        queryManager.addRow(model.OBSERVATION.OBSERVATION_ID, "0123456789", model.OBSERVATION.REVOLUTION, 123,
                model.OBSERVATION.PROPRIETARY_END_DATE, new Date(0));
        queryManager.addRow(model.OBSERVATION.OBSERVATION_ID, "0123456790", model.OBSERVATION.REVOLUTION, 123,
                model.OBSERVATION.PROPRIETARY_END_DATE, new Date(System.currentTimeMillis() + 86400000L));
        queryManager.addRow(model.SLEW_OBSERVATION.SLEW_OBSERVATION_ID, "9123400002", model.SLEW_OBSERVATION.REVOLUTION, 1234);
        for (String name : new String[] {"odf/0123/0123456789.tar.gz", "odf/0123/0123456790.tar.gz", "odf/1234/9123400002.tar.gz",
                "pps/0123/0123456789/P0123456789OBX000SUMMAR0000.HTM",
                "pps/0123/0123456789/EPIC/P0123456789EPX000OIMAGE8000.FTZ"}) {
            File file = new File(REPO, name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes("UTF-8"));
        }
        NxsaDataDistribution.main(new String[] {"-xmlconfig", "src/main/resources/esac/archive/nxsa/dl/dd/dd-environment.xml"});
    }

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
    public void observationOdfAndPpsLevelPacksTheRevolutionFolderFiles() throws Exception {
        RetrievalResultbean result = ServiceClientHelper.getDataDistributionService()
                .doDirectDownload(request(11, "OBSERVATION_ID", "0123456789", "LEVEL", "ODF_PPS"), new UserTO("jdoe", "pw"));

        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
        assertEquals(new URL("http://127.0.0.1:8080/nxsa-ftp/public/jdoe11/jdoe11.tar"), result.getDataLocationsArray().get(0));
        assertEquals("[0123456789/odf/0123456789.tar.gz, 0123456789/pps/P0123456789EPX000OIMAGE8000.FTZ,"
                + " 0123456789/pps/P0123456789OBX000SUMMAR0000.HTM]",
                tarEntries(new File(FTP, "jdoe11/jdoe11.tar")).toString());
    }

    @Test
    public void slewSdfLevelGivesTheSlewArchive() throws Exception {
        RetrievalResultbean result = ServiceClientHelper.getDataDistributionService()
                .doDirectDownload(request(12, "SLEW_OBSERVATION_ID", "9123400002", "LEVEL", "SDF"), new UserTO("jdoe", "pw"));

        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
        assertEquals("[" + result.getDataLocationsArray().get(0) + "]", result.getDataLocationsArray().toString());
        assertTrue(result.getDataLocationsArray().get(0).toString().endsWith("9123400002.tar.gz"));
    }

    @Test(expected = AuthorizationException.class)
    public void proprietaryObservationIsRefusedToAUserWithoutAccess() throws Exception {
        ServiceClientHelper.getDataDistributionService()
                .doDirectDownload(request(13, "OBSERVATION_ID", "0123456790", "LEVEL", "ODF"), new UserTO("jdoe", "pw"));
    }

    @Test
    public void proprietaryObservationIsGivenToAUserWithAccess() throws Exception {
        queryManager.grants.add("0123456790/pi");
        RetrievalResultbean result = ServiceClientHelper.getDataDistributionService()
                .doDirectDownload(request(14, "OBSERVATION_ID", "0123456790", "LEVEL", "ODF"), new UserTO("pi", "pw"));

        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
    }
}
