/*
 * The tests write their inputs under target/ and run the tools' main methods with README-style
 * arguments. They read the output GIFs back with ImageIO to check their sizes and query the
 * catalogue through QueryManagerForTests.rows, which renders the result as nested list text.
 * QueryManagerForTests.start() must run before EpicSourceCatPostcardLocationUpdater, because the
 * updater records locations through the query manager. All paths are fixed, so the tests share the
 * same output folders.
 */
package esac.archive.nxsa.tools.catalogues.epicsourcecat;

import static esac.archive.nxsa.QueryManagerForTests.rows;
import static org.junit.Assert.assertEquals;

import esac.archive.nxsa.QueryManagerForTests;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Runs EpicSourceCatPostcardGenerator and then EpicSourceCatPostcardLocationUpdater as their README
 * commands do on a finding chart PDF put in the PPS tree of tools.properties: ImageMagick's convert
 * makes the GIF postcard, from which the icon and its preview are scaled, and the query manager
 * records their locations in the catalogue entry of that source (the other entry has no chart).
 */
public class EpicSourceCatPostcardGeneratorTest {

    /**
     * The observation part of the path, repeated under the pps, postcards and icons trees.
     */
    private static final String OBS = "0456/0456789012/";
    private static final String CHART = "P0456789012CAX000FCHART0001";

    /** A one-page PDF holding a filled rectangle. */
    private static byte[] pdf() throws Exception {
        // Four objects. The stream's /Length 27 must equal the byte count of its content line, and
        // the 200 x 150 MediaBox gives the postcard its asserted width of 200.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 150] /Contents 4 0 R >>",
            "<< /Length 27 >>\nstream\n0 0 1 rg 20 20 160 110 re f\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes("US-ASCII"));
        // "0 5" covers the free entry 0 plus the four objects. Each entry must be exactly 20
        // bytes, as the format below produces.
        StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is taken before the object is written, so it points at its "N 0 obj"
            // line.
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.write(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes("US-ASCII"));
        }
        // startxref must hold the byte offset where the xref table begins.
        int xrefOffset = out.size();
        out.write((xref + "trailer\n<< /Size 5 /Root 1 0 R >>\nstartxref\n" + xrefOffset + "\n%%EOF\n").getBytes("US-ASCII"));
        return out.toByteArray();
    }

    @Test
    public void findingChartPdfGivesPostcardIconAndPreviewRecordedInTheCatalogue() throws Exception {
        File chart = new File("target/nxsa-repo/pps/" + OBS + "CA/" + CHART + ".PDF");
        chart.getParentFile().mkdirs();
        Files.write(chart.toPath(), pdf());

        EpicSourceCatPostcardGenerator.main(new String[] {"FCHART", "0456", "0456", "TRUE"});

        BufferedImage postcard = ImageIO.read(new File("target/nxsa-tools/3xmm_cat/postcards/finding_charts/" + OBS + CHART + ".GIF"));
        assertEquals(200, postcard.getWidth());
        String icons = "target/nxsa-tools/3xmm_cat/icons/finding_charts/" + OBS + CHART;
        BufferedImage icon = ImageIO.read(new File(icons + "_icon.GIF"));
        // Icon and preview have fixed sizes, the preview being six times the icon (35 x 6 = 210,
        // 28 x 6 = 168).
        assertEquals(35 + "x" + 28, icon.getWidth() + "x" + icon.getHeight());
        BufferedImage preview = ImageIO.read(new File(icons + "_icon_preview.GIF"));
        assertEquals(210 + "x" + 168, preview.getWidth() + "x" + preview.getHeight());

        QueryManagerForTests.start();
        // The oid range 1 to 2 spans both catalogue rows, and only row 1 has a chart file to
        // record.
        EpicSourceCatPostcardLocationUpdater.main(new String[] {"FCHART", "1", "2", "TRUE"});

        // Icons are recorded as http URLs under nxsa-icons, while the postcard is recorded as its
        // absolute local path.
        String http = "http://127.0.0.1:8080/nxsa-icons/3xmm_cat/finding_charts/" + OBS + CHART;
        assertEquals("[[1, " + new File("target/nxsa-tools/3xmm_cat/postcards/finding_charts/" + OBS + CHART + ".GIF")
            .getAbsolutePath() + ", " + http + "_icon.GIF, " + http + "_icon_preview.GIF], [2, null, null, null]]",
            rows("SELECT epic_source_cat_oid, finding_chart_postcard_location, finding_chart_icon_location,"
            + " finding_chart_icon_preview_location FROM epic_source_cat ORDER BY 1"));
    }

    @Test
    public void overwriteFalseKeepsTheLocationAlreadyRecorded() throws Exception {
        String postcard = "target/nxsa-tools/3xmm_cat/postcards/finding_charts/" + OBS + CHART;
        String icons = "target/nxsa-tools/3xmm_cat/icons/finding_charts/" + OBS + CHART;
        // Empty files are enough here because the updater runs without the generator, and these
        // only have to exist.
        for (String name : new String[] {postcard + ".GIF", icons + "_icon.GIF", icons + "_icon_preview.GIF"}) {
            new File(name).getParentFile().mkdirs();
            new File(name).createNewFile();
        }
        QueryManagerForTests.start();
        // RETURNING 1 makes the UPDATE return a row like a query, so it can go through rows().
        rows("UPDATE epic_source_cat SET finding_chart_postcard_location = '/kept/chart.GIF' WHERE epic_source_cat_oid = 1"
            + " RETURNING 1");

        // With FALSE, the location already set on row 1 must stay as it was.
        EpicSourceCatPostcardLocationUpdater.main(new String[] {"FCHART", "1", "1", "FALSE"});

        assertEquals("[[/kept/chart.GIF]]",
            rows("SELECT finding_chart_postcard_location FROM epic_source_cat WHERE epic_source_cat_oid = 1"));
    }

    @Test
    public void transparentSourceImageGivesIconAndPreview() throws Exception {
        String name = "0456/0456789012/C0456789012EPX000SRCIMW80001";
        File png = new File("target/nxsa-tools/3xmm_cat/thumbnails_delivered/" + name + ".png");
        png.getParentFile().mkdirs();
        // A new ARGB image has every pixel transparent; the 60 x 40 input still yields the same
        // fixed icon and preview sizes.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_ARGB), "png", png);

        EpicSourceCatPostcardGenerator.main(new String[] {"IMAGE", "0456", "0456", "TRUE"});

        String icons = "target/nxsa-tools/3xmm_cat/icons/images/" + name;
        BufferedImage icon = ImageIO.read(new File(icons + "_icon.GIF"));
        assertEquals(35 + "x" + 28, icon.getWidth() + "x" + icon.getHeight());
        BufferedImage preview = ImageIO.read(new File(icons + "_icon_preview.GIF"));
        assertEquals(210 + "x" + 168, preview.getWidth() + "x" + preview.getHeight());
    }
}
