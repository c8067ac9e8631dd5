/*
 * The test writes coord_obs.txt, starts the test query manager and runs CoordObsIngestor. It then
 * checks the coordinated table and the coord_obs and coord_type columns of observation through
 * rows().
 */
package esac.archive.nxsa.tools.coordobs;

import static esac.archive.nxsa.QueryManagerForTests.rows;
import static org.junit.Assert.assertEquals;

import esac.archive.nxsa.QueryManagerForTests;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * Runs CoordObsIngestor as its README command does on the coord_obs.txt of tools.properties: the
 * query manager stores the coordinated observations and marks the observations of each parent.
 */
public class CoordObsIngestorTest {

    @Test
    public void coordinatedObservationsAreStoredAndMarkTheirObservations() throws Exception {
        File list = new File("target/nxsa-tools/coord_obs.txt");
        list.getParentFile().mkdirs();
        // A header line and one data line. Only the data line must be stored, with "12345/67"
        // expected as proposal 012345 and parent 01234567.
        Files.write(list.toPath(), Arrays.asList("Proposal/Obs | Target | Missions | Rev | Exposure | Nature",
            "12345/67 | M 31 | Chandra, HST | 123 | 7000 | simultaneous"));
        QueryManagerForTests.start();

        CoordObsIngestor.main(new String[0]);

        assertEquals("[[012345, 01234567, M 31, Chan, HST, 123, 7000, simultaneous]]", rows("SELECT proposal_id,"
            + " parent_observation, target, mission, revolution, duration, nature_of_coordination FROM coordinated"));
        // 0123456789 and 0123456790 start with the parent 01234567 and are marked, while
        // 0456789012 does not and stays null.
        assertEquals("[[0123456789, Chan, HST, simultaneous], [0123456790, Chan, HST, simultaneous], [0456789012, null, null]]",
            rows("SELECT observation_id, coord_obs, coord_type FROM observation ORDER BY 1"));
    }

    @Test
    public void observationsOfAParentCoordinatedOnTwoLinesKeepBothMissions() throws Exception {
        File list = new File("target/nxsa-tools/coord_obs.txt");
        list.getParentFile().mkdirs();
        // The same parent on two lines, with different missions and natures. Both must survive
        // because all deletes happen before the inserts.
        Files.write(list.toPath(), Arrays.asList(
            "12345/67 | M 31 | Chandra | 123 | 7000 | simultaneous", "12345/67 | M 31 | HST | 123 | 3000 | coordinated"));
        QueryManagerForTests.start();

        CoordObsIngestor.main(new String[0]);

        assertEquals("[[0123456789, Chan, HST, coordinated, simultaneous]]",
            rows("SELECT observation_id, coord_obs, coord_type FROM observation WHERE observation_id = '0123456789'"));
    }
}
