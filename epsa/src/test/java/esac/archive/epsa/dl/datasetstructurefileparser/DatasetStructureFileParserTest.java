/*
 * Each test writes a sample PDS3 dataset with Pds3Sample, runs DatasetStructureFileGenerator on it
 * to get the structure XML, parses that with DatasetStructureFileParser and checks getFilesFound.
 * The second argument of parseXmlFile is false in the first two tests and true in the two
 * release-filter ones. Label edits must come before generation and XML edits after it, because the
 * generator reads the folder and the parser reads the XML.
 */
package esac.archive.epsa.dl.datasetstructurefileparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.epsa.Pds3Sample;
import esac.archive.epsa.dl.datasetstructurefilegenerator.DatasetStructureFileGenerator;
import esac.archive.epsa.dl.datasetstructurefileparser.util.FilesystemFileInfo;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The import's first step: the structure file of a dataset folder is written from its PDS3
 * contents and parsed back into the list of files to import.
 */
public class DatasetStructureFileParserTest {

    @Test
    public void structureFileGivesTheDatasetFiles() throws Exception {
        File dataset = Pds3Sample.write("import", "");
        File xml = new DatasetStructureFileGenerator(dataset).retrieveDatasetStructureXmlFile(true);

        DatasetStructureFileParser parser = new DatasetStructureFileParser();
        parser.parseXmlFile(xml, false);

        // Files are keyed by canonical path, so a File built from the dataset folder finds its
        // entry whatever form of path the parser returned; six distinct paths are expected, and
        // the key set is printed on a failure.
        Map<String, FilesystemFileInfo> files = new HashMap<String, FilesystemFileInfo>();
        for (FilesystemFileInfo info : parser.getFilesFound()) {
            files.put(info.getFilesystemFile().getCanonicalPath(), info);
        }
        assertEquals("MEX-M-TEST-2-EDR-V1.0", parser.getDirtyDatasetName());
        assertEquals(files.keySet().toString(), 6, files.size());
        FilesystemFileInfo table = files.get(new File(dataset, "DATA/ORB0001/PROD_0001.TAB").getCanonicalPath());
        assertEquals("PROD_0001", table.getProductId());
        assertEquals("pdsDataFile", table.getFileType());
        // Release 1 comes from the label's RELEASE_ID = 0001, read as a number.
        assertEquals(Integer.valueOf(1), table.getRelease());
        assertEquals("MEX-M-TEST-2-EDR-V1.0", table.getDirtyDatasetId());
        assertTrue(files.containsKey(new File(dataset, "INDEX/INDEX.TAB").getCanonicalPath()));
        assertEquals("volumeFile", files.get(new File(dataset, "VOLDESC.CAT").getCanonicalPath()).getFileType());
        assertTrue("working copies are removed", !new File(dataset, xml.getName() + ".processed").exists());
    }

    /** END_OBJECT without the object's name closes the block as well. */
    @Test
    public void labelWithBareEndObjectGivesItsProduct() throws Exception {
        File dataset = Pds3Sample.write("bare", "");
        File label = new File(dataset, "DATA/ORB0001/PROD_0001.LBL");
        String text = new String(Files.readAllBytes(label.toPath()), "US-ASCII");
        // The bare END_OBJECT is written before the generator runs, so the structure file is built
        // from the edited label.
        Files.write(label.toPath(), text.replace("END_OBJECT = COLUMN", "END_OBJECT").getBytes("US-ASCII"));
        File xml = new DatasetStructureFileGenerator(dataset).retrieveDatasetStructureXmlFile(true);

        DatasetStructureFileParser parser = new DatasetStructureFileParser();
        parser.parseXmlFile(xml, false);

        // Stays null when PROD_0001.TAB is not among the files found, and the assertion then fails
        // on null.
        String productId = null;
        for (FilesystemFileInfo info : parser.getFilesFound()) {
            if (info.getFilesystemFile().getName().equals("PROD_0001.TAB")) {
                productId = info.getProductId();
            }
        }
        assertEquals("PROD_0001", productId);
    }

    @Test
    public void releaseFilterKeepsOnlyTheVolumeRelease() throws Exception {
        File dataset = Pds3Sample.write("release", "");
        File oldLabel = new File(dataset, "DATA/ORB0001/PROD_0001.LBL");
        String label = new String(Files.readAllBytes(oldLabel.toPath()), "US-ASCII");
        File newLabel = new File(dataset, "DATA/ORB0002/PROD_0002.LBL");
        newLabel.getParentFile().mkdirs();
        FileWriter out = new FileWriter(newLabel);
        // A second product under ORB0002, whose label names PROD_0002 and RELEASE_ID = 0002.
        out.write(label.replace("PROD_0001", "PROD_0002").replace("RELEASE_ID = 0001", "RELEASE_ID = 0002"));
        out.close();
        // The table is a byte copy of the first one, replacing any file already at the target.
        Files.copy(new File(dataset, "DATA/ORB0001/PROD_0001.TAB").toPath(), new File(dataset, "DATA/ORB0002/PROD_0002.TAB").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        File xml = new DatasetStructureFileGenerator(dataset).retrieveDatasetStructureXmlFile(true);

        DatasetStructureFileParser parser = new DatasetStructureFileParser();
        parser.parseXmlFile(xml, true);

        int products = 0;
        for (FilesystemFileInfo info : parser.getFilesFound()) {
            // Only entries whose product id starts with PROD_ are counted, with null checked
            // first. Any PROD_0001 entry fails the assertion below, so a count of two means both
            // files of the release 2 product and none of release 1.
            if (info.getProductId() != null && info.getProductId().startsWith("PROD_")) {
                assertEquals(info.toString(), "PROD_0002", info.getProductId());
                assertEquals(Integer.valueOf(2), info.getRelease());
                products++;
            }
        }
        assertEquals("label and table of the release 2 product", 2, products);
    }

    /** A blank line, as a hand-edited structure file may hold, is copied by the release filter. */
    @Test
    public void releaseFilterTakesABlankLine() throws Exception {
        File xml = new DatasetStructureFileGenerator(Pds3Sample.write("blank", "")).retrieveDatasetStructureXmlFile(true);
        String text = new String(Files.readAllBytes(xml.toPath()), "UTF-8");
        // Opens a new line right after each <dataDir> tag in the written XML, which the parser
        // then reads with the filter on.
        Files.write(xml.toPath(), text.replace("<dataDir>", "<dataDir>\r\n").getBytes("UTF-8"));

        DatasetStructureFileParser parser = new DatasetStructureFileParser();
        parser.parseXmlFile(xml, true);

        int products = 0;
        for (FilesystemFileInfo info : parser.getFilesFound()) {
            if ("PROD_0001".equals(info.getProductId())) {
                products++;
            }
        }
        // Any PROD_0001 entry passes; the check is that the filter keeps reading past the break,
        // not an exact count.
        assertTrue(parser.getFilesFound().toString(), products > 0);
    }
}
