/*
 * Writes a FITS file once for the whole class and reads it back in each test. The file holds one
 * binary-table extension with three columns and HEALPix-style header keywords. FITSParser reads
 * header keywords of extension 1 as raw, string or integer values, with an absent key giving null.
 * FitsColumnReader finds extensions and columns by name in any letter case and refuses an
 * extension name the file lacks. The tests only read the file, so their order does not matter.
 */
package esac.archive.pla.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.util.BufferedFile;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reads the header of a small HEALPix-like map and a catalogue column through the parser, from a
 * FITS file the test writes under the build folder.
 */
public class FITSParserTest {

    private static File fitsFile;

    @BeforeClass
    public static void writeFitsFile() throws Exception {
        // The buildDirectory system property picks the folder, falling back to target under the
        // working folder.
        File dir = new File(System.getProperty("buildDirectory", "target"), "fits");
        dir.mkdirs();
        fitsFile = new File(dir, "HFI_SkyMap_100_0001_R2.00_full.fits");

        Fits fits = new Fits();
        // A binary table keeps the float and int columns typed. FitsFactory holds this switch
        // statically, so it stays set for the rest of the JVM.
        FitsFactory.setUseAsciiTables(false);
        // Each array in the Object[] becomes one column, so this is a table of three columns by
        // three rows.
        BinaryTableHDU table = (BinaryTableHDU) Fits.makeHDU(new Object[] {
                new float[] {1.5f, 2.5f, 3.5f}, new int[] {7, 8, 9}, new String[] {"PCCS A", "PCCS B", "PCCS C"}});
        table.setColumnName(0, "I_STOKES", null);
        table.setColumnName(1, "Event_ID", null);
        table.setColumnName(2, "NAME", null);
        table.addValue("EXTNAME", "xtension", null);
        table.addValue("PIXTYPE", "HEALPIX", null);
        table.addValue("ORDERING", "NESTED", null);
        table.addValue("COORDSYS", "GALACTIC", null);
        table.addValue("NSIDE", 1, null);
        fits.addHDU(table);
        BufferedFile out = new BufferedFile(fitsFile.getPath(), "rw");
        fits.write(out);
        out.close();
        fits.close();
    }

    @Test
    public void readsTheMapHeaderOfTheFirstExtension() throws Exception {
        // Index 1 is the table: the reader counts one extension and places it at 1, behind the
        // primary header at 0.
        Parser parser = new FITSParser(fitsFile.getPath(), 1);

        assertEquals("HEALPIX", parser.getKey("PIXTYPE"));
        assertEquals("NESTED", parser.getKey("ORDERING"));
        assertEquals("GALACTIC", parser.getStringKey("COORDSYS"));
        assertEquals(Integer.valueOf(1), parser.getIntegerKey("NSIDE"));
        // STOKES was never written, so the lookup gives null rather than throwing.
        assertNull(parser.getKey("STOKES"));
    }

    @Test
    public void readsTableColumnsByName() throws Exception {
        FitsColumnReader reader = new FitsColumnReader(fitsFile);

        assertEquals(1, reader.getNumberOfExtensions());
        assertEquals(1, reader.getExtensionNumber("XTENSION"));
        Map<String, List<Object>> table = reader.getTableData(1);
        assertEquals(Arrays.<Object>asList(1.5f, 2.5f, 3.5f), table.get("I_STOKES"));
        // The key is upper-cased from the written "Event_ID", and get(1) is the second row, which
        // holds 8.
        assertEquals(Integer.valueOf(8), table.get("EVENT_ID").get(1));
        // The lower-case "name" finds the NAME column.
        List<String> names = reader.getColumnValues(1, "name");
        assertEquals(Arrays.asList("PCCS A", "PCCS B", "PCCS C"), names);
    }

    @Test
    public void unknownExtensionIsRejected() throws Exception {
        try {
            new FitsColumnReader(fitsFile).getExtensionNumber("HouseKeeping");
            fail("the file has no HouseKeeping extension");
        } catch (IllegalArgumentException expected) {
            // no such EXTNAME
        }
    }
}
