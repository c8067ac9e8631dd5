/*
 * Starts the query manager context once for the class and stores a frequency map the way the
 * ingest does, with only its id and release R2 and no provenance. It then runs setAsAdditionalMaps
 * on a one-name list file twice. After the first run the map's provenance is Additional. After the
 * second there is still one map row and one provenance row. A list naming a map that was never
 * stored ends in IllegalStateException, whose cause says it "does not exist".
 */
package esac.archive.pla.plimport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.pla.PlaTestServers;
import esac.archive.pla.common.model.transferobjects.FrequencyMapTO;
import esac.archive.pla.common.model.transferobjects.ReleaseTO;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The import server's job SetMapsAsAdditionalProducts on the query manager: a map stored as the
 * ingest stores one imported from the stage (no provenance) becomes Additional, a second run
 * leaves it so, an unknown map is refused.
 */
public class SetAsAdditionalMapsTest {

    private static final String MAP = "HFI_SkyMap_143_2048_R2.00_full.fits";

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
    public void setsAnIngestedMapAsAdditionalOnce() throws Exception {
        // Only the id and the release are set, so the stored map starts with no provenance.
        FrequencyMapTO map = new FrequencyMapTO();
        map.setMapId(MAP);
        ReleaseTO release = new ReleaseTO();
        release.setName("R2");
        map.setRelease(release);
        PlaTestServers.handler(queryManager).doIngestFrequencyMap(map, false);
        // The list file holds one map name per line.
        File list = new File(PlaTestServers.WORK, "target/additional-maps.txt");
        Files.write(list.toPath(), (MAP + "\n").getBytes("UTF-8"));

        ImportManagementServiceImpl service = new ImportManagementServiceImpl();
        service.setAsAdditionalMaps(list.getPath());
        assertEquals("Additional", PlaImportUtils.getMap(MAP, "R2").getProvenance());
        service.setAsAdditionalMaps(list.getPath());
        // rows gives each row's columns joined by spaces and ends each row with "; ".
        assertEquals(MAP + " Additional; ", PlaTestServers.rows("SELECT m.map_id, p.name FROM map m"
            + " JOIN provenance p USING (provenance_oid)"));
        // A single provenance row shows the second run did not add a duplicate Additional.
        assertEquals("Additional; ", PlaTestServers.rows("SELECT name FROM provenance"));

        // The list is overwritten with a 217 GHz name that was never stored.
        Files.write(list.toPath(), "HFI_SkyMap_217_2048_R2.00_full.fits\n".getBytes("UTF-8"));
        try {
            service.setAsAdditionalMaps(list.getPath());
            fail();
        } catch (IllegalStateException e) {
            // The "does not exist" text is on the wrapped cause, not on the IllegalStateException
            // itself.
            assertTrue(e.getCause().getMessage().contains("does not exist"));
        }
    }
}
