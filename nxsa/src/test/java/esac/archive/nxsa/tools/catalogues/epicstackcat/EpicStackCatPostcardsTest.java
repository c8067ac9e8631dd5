package esac.archive.nxsa.tools.catalogues.epicstackcat;

import static esac.archive.nxsa.QueryManagerForTests.rows;
import static org.junit.Assert.assertEquals;

import esac.archive.nxsa.QueryManagerForTests;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Runs EpicStackCatPostcardGenerator and then EpicStackCatPostcardLocationUpdater as their README
 * commands do on a finding chart PNG of source 3012345 put in the postcard tree of tools.properties:
 * the icon and preview are scaled from it and the query manager records the locations in the
 * source's catalogue entry (not in its per-observation entry, which has an obs id).
 */
public class EpicStackCatPostcardsTest {

    @Test
    public void postcardGivesIconAndPreviewRecordedInTheSourceEntry() throws Exception {
        String root = "target/nxsa-tools/3xmm_stack_cat/";
        // The ALL run covers fc, lc, xima and xrgb. Only fc gets a file; the other folders are
        // left empty.
        for (String type : new String[] {"fc", "lc", "xima", "xrgb"}) {
            new File(root + "postcards/" + type + "/301").mkdirs();
        }
        // Kept in folder 301, which the icon path and the HTTP address below repeat.
        File postcard = new File(root + "postcards/fc/301/3012345_fc_1.png");
        ImageIO.write(new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB), "png", postcard);

        EpicStackCatPostcardGenerator.main(new String[] {"ALL", "TRUE"});

        BufferedImage icon = ImageIO.read(new File(root + "icons/fc/301/3012345_fc_1_icon.GIF"));
        assertEquals(35 + "x" + 28, icon.getWidth() + "x" + icon.getHeight());
        BufferedImage preview = ImageIO.read(new File(root + "icons/fc/301/3012345_fc_1_icon_preview.GIF"));
        assertEquals(210 + "x" + 168, preview.getWidth() + "x" + preview.getHeight());

        QueryManagerForTests.start();
        EpicStackCatPostcardLocationUpdater.main(new String[] {"1", "2", "TRUE"});

        String http = "http://127.0.0.1:8080/nxsa-icons/3xmm_stack_cat/fc/301/3012345_fc_1";
        // lc_postcard_location stays null since only fc had a postcard. Entry 2 is the
        // per-observation entry and gets nothing.
        assertEquals("[[1, " + postcard.getAbsolutePath() + ", " + http + "_icon.GIF, " + http + "_icon_preview.GIF, null],"
            + " [2, null, null, null, null]]", rows("SELECT epic_xmm_stack_cat_oid, fc_postcard_location, fc_icon_location,"
            + " fc_icon_preview_location, lc_postcard_location FROM epic_xmm_stack_cat ORDER BY 1"));
    }
}
