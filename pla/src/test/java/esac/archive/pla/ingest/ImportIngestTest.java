package esac.archive.pla.ingest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.pla.PlaTestServers;
import esac.archive.pla.ingest.util.PlaIngestUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * A frequency map and a map document put in the stage, and a file in the black box stage:
 * ImportServer records them in the import
 * log and the ingest queue and moves them to the repository, IngestServer ingests them into their
 * tables; a file name the parser refuses ends in the failed folder with a failed import log. Both
 * servers run from their mains with the shipped .properties, but that they stop once the stage
 * and the queue are empty instead of waiting for more.
 */
public class ImportIngestTest {

    private static final String MAP = "HFI_SkyMap_143_2048_R2.00_full.fits";
    private static final String DOCUMENT = "HFI_DocMap_Description_R2.00.txt";
    private static final String REFUSED = "HFI_SkyMap_999_2048_R2.00_full.fits";

    private static ClassPathXmlApplicationContext queryManager;

    @BeforeClass
    public static void startQueryManager() throws Exception {
        queryManager = PlaTestServers.startQueryManager();
    }

    @AfterClass
    public static void stopQueryManager() {
        queryManager.close();
    }

    @Test
    public void widensATwoDigitYearOfThePlanckMissionToTheFullYear() throws Exception {
        assertEquals(Integer.valueOf(2013), PlaIngestUtils.fillYearValue(13));
    }

    @Test
    public void importsThenIngestsProductsAndRefusesAnUnknownName() throws Exception {
        File data = new File(PlaTestServers.WORK, "target/pla-data");
        PlaTestServers.delete(data);
        new File(data, "bb_stage/HFI").mkdirs();
        Files.write(new File(data, "bb_stage/HFI/HFI_notes.pdf").toPath(), "notes".getBytes("UTF-8"));
        new File(data, "import/importing").mkdirs();
        PlaTestServers.writeMap(new File(data, "stage/HFI/" + MAP));
        PlaTestServers.writeMap(new File(data, "stage/HFI/" + REFUSED));
        Files.write(new File(data, "stage/HFI/" + DOCUMENT).toPath(), "The HFI maps\n".getBytes("UTF-8"));

        assertEquals(0, PlaTestServers.run("esac.archive.pla.plimport.ImportServer", Arrays.asList(
            "ImportServer.properties:planck.import.daemon=false", "ImportServer.properties:planck.sleeping.reading.interval=200")));

        assertEquals("HFI_DocMap_Description_R2.00.txt IMPORTED map.document R2 2; HFI_SkyMap_143_2048_R2.00_full.fits"
            + " IMPORTED map.frequencyMap R2 1; HFI_SkyMap_999_2048_R2.00_full.fits IMPORT_FAILED null null null;"
            + " HFI_notes.pdf IMPORTED generic_files null 1; ", rows("SELECT file_name, status, data_type, release_name,"
            + " priority FROM import_log ORDER BY file_name COLLATE \"C\""));
        assertEquals("PENDING; PENDING; PENDING; ", rows("SELECT status FROM ingest_queue"));
        assertTrue(new File(data, "repository/maps/R2/" + MAP).isFile());
        assertTrue(new File(data, "repository/maps/R2/docs/" + DOCUMENT).isFile());
        assertTrue(new File(data, "import/failed/" + REFUSED).isFile());

        assertEquals(0, PlaTestServers.run("esac.archive.pla.ingest.IngestServer", Arrays.asList(
            "IngestServer.properties:planck.ingest.daemon=false")));

        assertEquals(MAP + " " + new File(data, "repository/maps/R2").getPath() + " 8640 2048 NESTED GALACTIC R2 143 HFI"
            + " NOMINAL HEALPIX I; ", rows("SELECT m.map_id, m.file, m.size, m.nside, m.ordering, m.coordsys, r.name,"
            + " f.value, i.name, p.name, fm.pix_type, fm.stokes FROM map m JOIN release r USING (release_oid)"
            + " JOIN frequency_map fm USING (map_oid) JOIN frequency f USING (frequency_oid)"
            + " JOIN instrument i USING (instrument_oid) JOIN map_period p USING (map_period_oid)"));
        assertEquals(DOCUMENT + " 13 GENERAL; ", rows("SELECT document_id, size, document_type FROM document"));
        assertEquals("HFI_notes.pdf SUP_DATA 0; ", rows("SELECT f.file_id, f.file_type, g.group_level FROM file f"
            + " JOIN authorization_group g USING (authorization_group_oid)"));
        assertEquals("INGESTED; INGESTED; INGESTED; ", rows("SELECT status FROM ingest_log"));
        assertEquals("", rows("SELECT * FROM ingest_queue"));
    }

    private static String rows(String sql) throws Exception {
        return PlaTestServers.rows(sql);
    }
}
