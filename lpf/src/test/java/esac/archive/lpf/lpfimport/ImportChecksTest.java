/*
 * Each test stages files under a JUnit temporary folder and then checks where the import leaves
 * them. For the two listing tests, flag files are written into a stage tree and
 * LpfImportUtils.getFilesByAscDate must return only the flagged directories. For the import tests,
 * stage() first creates the delivery directory. stageAnalysisObject then writes the zip, its md5
 * and, optionally, the manifest with its md5. importIt runs the importer with the temporary folder
 * as its root. Assertions then look in the repository, failed and reports folders under lpf-data.
 */
package esac.archive.lpf.lpfimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import esac.archive.lpf.lpfimport.importer.AnalysisObjectImporter;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The checks the import makes on a staged delivery: the EOD flag that marks a delivery as complete,
 * and the md5 and manifest of an analysis object, run by AnalysisObjectImporter in its test mode
 * (a temporary folder, so no query manager is called).
 */
public class ImportChecksTest {

    /**
     * The import tests expect this name to be stored under repository/2015123/AO/LTP.
     */
    private static final String AO = "AO_LTP_2015123_x";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File root;
    private File delivery;

    @Before
    public void stage() throws Exception {
        root = tmp.getRoot();
        // The successful import test expects this directory to be removed once the import is done.
        delivery = new File(root, "lpf-data/import/importing/delivery1");
        delivery.mkdirs();
    }

    private File write(File file, byte[] content) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    private void md5(File file, String md5) throws Exception {
        write(new File(file.getPath() + ".md5"), (md5 != null ? md5 : LpfImportUtils.createChecksum(file)).getBytes());
    }

    /** The zipped AO (holding <name>.xml), its manifest, and an md5 file for each. */
    private File stageAnalysisObject(String zipMd5, boolean withManifest) throws Exception {
        File zip = new File(delivery, AO + ".zip");
        // The zip holds one entry, <AO>.xml. The stream is closed before md5() runs so that the
        // checksum covers the finished archive.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry(AO + ".xml"));
        out.write("<ao/>".getBytes());
        out.close();
        md5(zip, zipMd5);
        if (withManifest) {
            // The manifest is copied from the test classpath, and its md5 is always computed
            // correctly, so only the zip's md5 can be made wrong.
            File manifest = write(new File(delivery, AO + ".manifest"), Files.readAllBytes(Paths.get(
                    getClass().getResource("/" + AO + ".manifest").toURI())));
            md5(manifest, null);
        }
        return zip;
    }

    private String importIt(File file) throws Exception {
        AnalysisObjectImporter importer = new AnalysisObjectImporter(file);
        // Every lpf-data path the tests assert is resolved under this root.
        importer.setTemporaryDir(root);
        return importer.call();
    }

    @Test
    public void onlyDeliveriesWithEodFlagAreListed() throws Exception {
        File stage = new File(root, "stage");
        // Three candidates: a flagged delivery, an unflagged one and a flagged folder below
        // packets. Only the unflagged one must be left out, and packets/spid is listed as a
        // delivery of its own.
        write(new File(stage, "complete/EOD.flag"), new byte[0]);
        write(new File(stage, "incomplete/" + AO + ".zip"), new byte[0]);
        write(new File(stage, "packets/spid/EOD.flag"), new byte[0]);

        List<File> listed = LpfImportUtils.getFilesByAscDate(stage.getPath());

        assertEquals(2, listed.size());
        assertTrue(listed.containsAll(Arrays.asList(new File(stage, "complete"), new File(stage, "packets/spid"))));
    }

    /** A stage without a packets folder still lists its own ready deliveries. */
    @Test
    public void stageWithoutPacketsFolderIsListed() throws Exception {
        File stage = new File(root, "stage");
        write(new File(stage, "complete/EOD.flag"), new byte[0]);

        assertEquals(Arrays.asList(new File(stage, "complete")), LpfImportUtils.getFilesByAscDate(stage.getPath()));
    }

    @Test
    public void analysisObjectWithValidMd5AndManifestIsImported() throws Exception {
        String imported = importIt(stageAnalysisObject(null, true));

        // The repository path the tests expect from the AO name.
        File repository = new File(root, "lpf-data/repository/2015123/AO/LTP");
        assertEquals(new File(repository, AO + ".xml").getAbsolutePath(), imported);
        assertTrue(new File(repository, AO + ".manifest").exists());
        assertFalse(delivery.exists());
    }

    @Test
    public void analysisObjectWithWrongMd5GoesToFailed() throws Exception {
        // Any md5 that does not match the zip fails the check. The zip and the manifest must both
        // end up in failed, and nothing reaches the repository.
        assertNull(importIt(stageAnalysisObject("0123456789abcdef0123456789abcdef", true)));

        File failed = new File(root, "lpf-data/import/failed");
        assertTrue(new File(failed, AO + ".zip").exists());
        assertTrue(new File(failed, AO + ".manifest").exists());
        assertFalse(new File(root, "lpf-data/repository/2015123/AO/LTP/" + AO + ".xml").exists());
    }

    @Test
    public void analysisObjectWithoutManifestGoesToFailed() throws Exception {
        assertNull(importIt(stageAnalysisObject(null, false)));

        assertTrue(new File(root, "lpf-data/import/failed/" + AO + ".zip").exists());
        // The first file in the reports folder is taken as the import report, and its text must
        // mention the missing manifest.
        File report = new File(root, "lpf-data/import/reports").listFiles()[0];
        assertNotNull(report);
        assertTrue(new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8).contains("does not exist"));
    }
}
