package esac.archive.ssa.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.ssa.ingest.SohoTestFiles;

import gsfc.nssdc.cdf.util.Epoch;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The header parsers on small FITS and CDF files, and the date formats the parsers accept.
 */
public class ParsersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The global attributes as text, and the time range from the first and last Epoch records. */
    @Test
    public void cdfParserReadsAttributesAndEpochRange() throws Exception {
        double start = Epoch.compute(1995, 12, 16, 3, 46, 0, 0);
        File cdf = SohoTestFiles.writeCdf(folder.newFile("celias.cdf"),
            Collections.singletonMap("Detector", "CTOF>Charge Time-Of-Flight"),
            new double[] {start, start + 300000, start + 600000});

        CDFParser parser = new CDFParser(cdf.getPath());

        assertEquals("CTOF>Charge Time-Of-Flight", parser.getKey("Detector"));
        assertEquals(utc("1995-12-16T03:46:00"), parser.getBeginTime());
        assertEquals(utc("1995-12-16T03:56:00"), parser.getDateKey("DATE_END"));
        assertEquals(Arrays.asList("Epoch"), parser.getVariableNames());
        parser.close();
    }

    /** A file that is no CDF gives a parser without times, which the CELIAS import then refuses. */
    @Test
    public void cdfParserOnOtherFileHasNoTimes() throws Exception {
        File text = SohoTestFiles.writeAscii(folder.newFile("celias.cdf"), "not a CDF");

        assertNull(new CDFParser(text.getPath()).getBeginTime());
    }

    /** Both FITS parsers read the primary header: values, dates and keyword names. */
    @Test
    public void fitsParsersReadHeader() throws Exception {
        File fits = SohoTestFiles.writeEitFits(folder.newFile("eit.fits"), "1996-05-01T10:00:00.000");

        for (Parser parser : new Parser[] {new JFitsParser(fits.getPath(), 0), new FITSParser(fits.getPath(), 0)}) {
            assertEquals("EIT", parser.getKey("INSTRUME"));
            assertEquals(utc("1996-05-01T10:00:00"), parser.getDateKey("DATE_OBS"));
            assertEquals(Integer.valueOf(4), parser.getIntegerKey("NAXIS1"));
            assertTrue(parser.keys().contains("CTYPE2"));
            assertNull(parser.getKey("WAVEMAX"));
        }
    }

    /** Dates in the listed formats parse in UTC; text in none of them is refused. */
    @Test
    public void dateParserAcceptsOnlyListedFormats() throws Exception {
        assertEquals(utc("2005-10-14T00:00:00"), DateParser.parseDate("2005/10/14T00:00:00.000"));
        assertEquals(utc("2011-10-12T00:00:00"), DateParser.parseDate("12-OCT-11"));
        assertNull(DateParser.parseDate(null));
        try {
            DateParser.parseDate("14.10.2005");
            fail("a date in no listed format was accepted");
        } catch (Exception expected) {
            assertTrue(expected.getMessage().contains("14.10.2005"));
        }
    }

    /** A parse reads the date in UTC and leaves the JVM's default time zone as it was. */
    @Test
    public void dateParserLeavesTheDefaultTimeZone() throws Exception {
        TimeZone before = TimeZone.getDefault();
        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        TimeZone.setDefault(madrid);
        try {
            assertEquals(utc("2005-10-14T00:00:00"), DateParser.parseDate("2005/10/14T00:00:00.000"));
            assertEquals(madrid, TimeZone.getDefault());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    private static Date utc(String text) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(text);
    }
}
