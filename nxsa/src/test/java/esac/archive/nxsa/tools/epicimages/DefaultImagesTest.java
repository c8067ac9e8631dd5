/*
 * Runs two default-image tools on the observation id prefix 01234 and checks the rows they write.
 * The query manager is started once for the class, and both tests read tables that the test rows
 * fill, through rows().
 */
package esac.archive.nxsa.tools.epicimages;

import static esac.archive.nxsa.QueryManagerForTests.rows;
import static org.junit.Assert.assertEquals;

import esac.archive.nxsa.QueryManagerForTests;
import esac.archive.nxsa.tools.omimages.OmSetDefaultImages;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs EpicSourcesDefaultImages and OmSetDefaultImages as their README commands do, for the
 * observations whose id starts with 01234 (two of the three in the schema).
 */
public class DefaultImagesTest {

    @BeforeClass
    public static void startQueryManager() throws Exception {
        QueryManagerForTests.start();
    }

    @Test
    public void defaultEpicImageIsThePnOneElseMos() throws Exception {
        EpicSourcesDefaultImages.main(new String[] {"01234"});

        // Observation 2 has no pn image, so it gets its MOS one. Observation 3 is outside the
        // prefix and keeps nulls.
        assertEquals("[[1, /pc/1pn.png, /f/1pn.ftz], [2, /pc/2m2.png, /f/2m2.ftz], [3, null, null]]",
            rows("SELECT observation_oid, postcard_location, fits_location FROM epic_observation_image ORDER BY 1"));
    }

    @Test
    public void omSourcesGetTheirObservationsOmImagesAsSkyImages() throws Exception {
        OmSetDefaultImages.main(new String[] {"01234"});

        // Only the V and UVW1 sky images of OM source 1 are filled, and source 2 is left
        // untouched.
        assertEquals("[[1, /om/1v.ftz, /om/1l.ftz, null], [2, null, null, null]]",
            rows("SELECT om_source_cat_oid, v_sky_image, uvw1_sky_image, b_sky_image FROM om_source_cat ORDER BY 1"));
    }
}
