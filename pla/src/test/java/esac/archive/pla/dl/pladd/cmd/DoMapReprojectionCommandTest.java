package esac.archive.pla.dl.pladd.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates;
import esac.archive.pla.common.model.utils.RepMapQueryBean;

import healpix.core.HealpixIndex;
import healpix.essentials.Pointing;
import healpix.essentials.Vec3;

import java.io.File;
import java.util.Arrays;

import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.ImageHDU;
import nom.tam.util.BufferedFile;

import org.junit.Test;

/**
 * Re-projects a small HEALPix map (written by the test, each pixel holding its own RING index)
 * into a gnomonic image, as the data distribution does for a sub-map request.
 */
public class DoMapReprojectionCommandTest {

    /**
     * NSIDE 16 gives 12 * 16 * 16 = 3072 map pixels, each about 3.7 degrees across, so the
     * 1-degree image oversamples the map and neighbouring image pixels often show the same map
     * pixel.
     */
    private static final int NSIDE = 16;

    /**
     * The buildDirectory property, when set, puts the files under the build folder; otherwise they
     * go under target.
     */
    private final File dir = new File(System.getProperty("buildDirectory", "target"), "reprojection");

    @Test
    public void cutsGnomonicImageAroundTheCentre() throws Exception {
        File map = writeMap("HFI_SkyMap_143_0016_R2.00_full.fits", true);
        File out = new File(dir, "rep.fits");
        // 20 degrees wide at 1 degree per pixel: a 20 x 20 image centred on (l, b) = (60, 30)
        RepMapQueryBean bean = new RepMapQueryBean(new GalacticCoordinates(new Angle(60, Angle.Unit.DEGREES),
                new Angle(30, Angle.Unit.DEGREES)), new Angle(20, Angle.Unit.DEGREES));
        bean.setResolution(new Angle(1, Angle.Unit.DEGREES));
        bean.setColumnIndexList(Arrays.asList("1"));
        bean.setUseDrizzling(false);

        new DoMapReprojectionCommand(map, out, bean).execute();

        ImageHDU image = (ImageHDU) new Fits(out).getHDU(1);
        assertEquals("GLON-TAN", image.getHeader().getStringValue("CTYPE1"));
        assertEquals(60.0, image.getHeader().getDoubleValue("CRVAL1"), 1e-6);
        // The kernel is indexed [row][column], so data[19][10] is row 19, column 10.
        float[][] data = (float[][]) image.getKernel();
        assertEquals(20, data.length);
        assertEquals(20, data[0].length);

        HealpixIndex index = new HealpixIndex(NSIDE);
        // Each image pixel shows the index of the map pixel it sampled, and that pixel's centre
        // can be up to one pixel radius from the sampled point. The extra slack grows with the
        // distance from the centre, where the gnomonic distortion is larger.
        double maxPixelRadius = Math.toDegrees(index.maxPixrad());
        // Pixel (10, 10) is centred half a pixel up and to the left of the centre (longitude
        // grows to the left): (60.5, 30.5) within the gnomonic distortion.
        assertTrue(distanceDegrees(index.pix2ang((long) data[10][10]), 60.5, 30.5) < maxPixelRadius + 0.1);
        // Row 19 is the top: about 9.5 degrees north of the centre
        assertTrue(distanceDegrees(index.pix2ang((long) data[19][10]), 60.5, 39.5) < maxPixelRadius + 0.2);
        // Column 0 is the left edge: larger longitude
        assertTrue(distanceDegrees(index.pix2ang((long) data[10][0]), 71.0, 30.5) < maxPixelRadius + 0.5);
    }

    @Test
    public void refusesMapWhoseExtensionIsNotABinaryTable() throws Exception {
        File map = writeMap("HFI_SkyMap_143_0016_R2.00_image.fits", false);
        RepMapQueryBean bean = new RepMapQueryBean(new GalacticCoordinates(new Angle(0, Angle.Unit.DEGREES),
                new Angle(0, Angle.Unit.DEGREES)), new Angle(10, Angle.Unit.DEGREES));
        bean.setColumnIndexList(Arrays.asList("1"));
        bean.setUseDrizzling(false);
        try {
            new DoMapReprojectionCommand(map, new File(dir, "never.fits"), bean).execute();
            fail("an image extension is no HEALPix table");
        } catch (IllegalArgumentException e) {
            // The message is compared exactly, so rewording it in the command breaks this
            // assertion.
            assertEquals("Invalid extension type; expected binary", e.getMessage());
        }
    }

    /** A RING map (one row per pixel, holding its own index) or, for the fault, a plain image. */
    private File writeMap(String name, boolean healpix) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // 12 * NSIDE^2 = 3072 rows. A float holds every integer up to 2^24 exactly, so each stored
        // index reads back unchanged.
        int npix = 12 * NSIDE * NSIDE;
        Fits fits = new Fits();
        // An empty primary HDU comes first, so the map or the image is HDU 1.
        fits.addHDU(Fits.makeHDU(new nom.tam.fits.ImageData()));
        if (healpix) {
            // This is a global, static switch. It makes makeHDU build a binary table, which the
            // cast below relies on.
            FitsFactory.setUseAsciiTables(false);
            float[] values = new float[npix];
            for (int p = 0; p < npix; p++) {
                values[p] = p;
            }
            BinaryTableHDU table = (BinaryTableHDU) Fits.makeHDU(new Object[] {values});
            table.setColumnName(0, "I_STOKES", null);
            table.addValue("EXTNAME", "FREQ-MAP", null);
            table.addValue("PIXTYPE", "HEALPIX", null);
            // The assertions decode the values with HealpixIndex.pix2ang, so this ordering has to
            // match how that call numbers pixels.
            table.addValue("ORDERING", "RING", null);
            table.addValue("NSIDE", NSIDE, null);
            fits.addHDU(table);
        } else {
            // A 2 x 2 image in HDU 1 instead of a table is what the command has to refuse.
            fits.addHDU(Fits.makeHDU(new float[][] {{1f, 2f}, {3f, 4f}}));
        }
        BufferedFile out = new BufferedFile(file.getPath(), "rw");
        fits.write(out);
        out.close();
        return file;
    }

    /** Angle in degrees between a HEALPix pointing and (l, b) in degrees. */
    private static double distanceDegrees(Pointing p, double l, double b) {
        // Pointing takes the colatitude and then the longitude, so latitude b becomes 90 - b.
        Vec3 target = new Vec3(new Pointing(Math.toRadians(90 - b), Math.toRadians(l)));
        return Math.toDegrees(new Vec3(p).angle(target));
    }
}
