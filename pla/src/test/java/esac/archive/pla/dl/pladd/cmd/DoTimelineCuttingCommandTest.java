/*
 * Two tests run DoTimelineCuttingCommand on a TAI timeline FITS file written into dir. The command
 * is given a ToiCuttingQueryBean and a proxy query manager that returns that timeline, and its
 * output zip is checked or its refusal of a reversed range. The third test writes a pointing
 * timeline with two detector tables and calls PointingTimeline.performCircularRegionCut directly.
 * Both FITS writers switch FitsFactory to binary tables first.
 */
package esac.archive.pla.dl.pladd.cmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.pla.common.model.transferobjects.TimelineTO;
import esac.archive.pla.common.model.utils.ToiCuttingQueryBean;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.reprocessing.PointingTimeline;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.util.BufferedFile;

import org.junit.Test;

/**
 * Cuts a TAI timeline (written by the test: one row an hour, TAI as a modified Julian date) to a
 * time range, as the data distribution does for a TOI cutting request; the query manager that
 * finds the timeline by its oid answers from the test.
 */
public class DoTimelineCuttingCommandTest {

    /**
     * The modified Julian date of 2010-01-01 00:00.
     */
    private static final double MJD_2010_01_01 = 55197.0;

    /**
     * The buildDirectory system property, if set, replaces target as the parent folder.
     */
    private final File dir = new File(System.getProperty("buildDirectory", "target"), "tois");

    @Test
    public void keepsRowsInsideTheTimeRange() throws Exception {
        // Hourly rows fall inside 02:30 to 05:30 at 03:00, 04:00 and 05:00. These are 0-based rows
        // 3, 4 and 5, hence three rows whose 1-based indexes are 4, 5 and 6.
        DoTimelineCuttingCommand command = new DoTimelineCuttingCommand(
                query("2010-01-01 02:30:00", "2010-01-01 05:30:00"), queryManagerFinding(writeTaiTimeline()), null);

        // execute() returns the path of the zip it wrote.
        File zip = new File(command.execute());

        // The cut file is handed out zipped
        ZipFile zipFile = new ZipFile(zip);
        assertEquals(1, zipFile.size());
        ZipEntry entry = zipFile.entries().nextElement();
        // The cut file keeps the timeline's name with "_cut" added.
        assertTrue(entry.getName().startsWith("LFI_TOI_070-TAI_R2.00_OD0200_cut"));
        BinaryTableHDU table = (BinaryTableHDU) new Fits(zipFile.getInputStream(entry)).getHDU(1);
        assertEquals(3, table.getNRows());
        // TOI_INDEX, added after the original columns, holds the 1-based rows of the original
        long[] rows = new long[3];
        for (int i = 0; i < 3; i++) {
            // Column 2, the third one after OBT and TAI, comes back per row as a one-element long
            // array.
            rows[i] = ((long[]) table.getRow(i)[2])[0];
        }
        assertArrayEquals(new long[] {4, 5, 6}, rows);
        zipFile.close();
        zip.delete();
        zip.getParentFile().delete();
    }

    @Test
    public void refusesRangeEndingBeforeItStarts() throws Exception {
        DoTimelineCuttingCommand command = new DoTimelineCuttingCommand(
                query("2010-01-01 05:30:00", "2010-01-01 02:30:00"), queryManagerFinding(writeTaiTimeline()), null);
        try {
            command.execute();
            fail("end before start");
        } catch (IllegalArgumentException e) {
            assertEquals("End time must be later than start time", e.getMessage());
        }
    }

    @Test
    public void pointingTimelineCutNamesEachTableByItsExtension() throws Exception {
        dir.mkdirs();
        File file = new File(dir, "L030-709-DET-20110919.fits");
        // This is a global setting, so binary tables are used for every makeHDU call that follows
        // in this JVM.
        FitsFactory.setUseAsciiTables(false);
        Fits fits = new Fits();
        // An empty image HDU comes first as the primary HDU, so each table that follows is an
        // extension. The detector tables start after the unnamed long table.
        fits.addHDU(Fits.makeHDU(new nom.tam.fits.ImageData()));
        fits.addHDU(Fits.makeHDU(new Object[] {new long[] {1000L, 1001L}}));
        for (String detector : new String[] {"LFI27M", "LFI28M"}) {
            // the second row (50, 50) lies 66 degrees from the region centre, outside its 10
            BinaryTableHDU table = (BinaryTableHDU) Fits.makeHDU(new Object[] {new double[] {1, 50}, new double[] {1, 50}});
            table.setColumnName(0, "Theta", null);
            table.setColumnName(1, "Phi", null);
            table.addValue("EXTNAME", detector, null);
            fits.addHDU(table);
        }
        BufferedFile out = new BufferedFile(file.getPath(), "rw");
        fits.write(out);
        out.close();

        // Cuts a circle of radius 10 around (0, 0). The result is keyed by each table's EXTNAME
        // and lists the 0-based rows removed from it.
        Map<String, List<Integer>> deleted = new PointingTimeline(file.getAbsolutePath()).performCircularRegionCut(0, 0, 10);
        assertEquals(Arrays.asList(1), deleted.get("LFI27M"));
        assertEquals(Arrays.asList(1), deleted.get("LFI28M"));
    }

    private static ToiCuttingQueryBean query(String start, String end) throws Exception {
        // Parsing in UTC keeps the dates independent of the JVM's time zone.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        ToiCuttingQueryBean bean = new ToiCuttingQueryBean();
        // "7" is the oid that writeTaiTimeline gives the timeline.
        bean.setToiList(Arrays.asList("7"));
        bean.setStartDate(utc.parse(start));
        bean.setEndDate(utc.parse(end));
        return bean;
    }

    private static IQueryManagerPla queryManagerFinding(final TimelineTO timeline) {
        // The proxy implements the whole interface but answers only doExecuteQuery, with a
        // ResultBean holding the timeline. Any other call throws UnsupportedOperationException, so
        // the test fails if the command needs more.
        return (IQueryManagerPla) Proxy.newProxyInstance(IQueryManagerPla.class.getClassLoader(),
                new Class<?>[] {IQueryManagerPla.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (!method.getName().equals("doExecuteQuery")) {
                            throw new UnsupportedOperationException(method.getName());
                        }
                        ResultBean result = new ResultBean();
                        result.addItem(timeline);
                        return result;
                    }
                });
    }

    /** OBT and TAI columns, rows at 00:00, 01:00, ... 09:00 of 2010-01-01 (TAI) */
    private TimelineTO writeTaiTimeline() throws Exception {
        dir.mkdirs();
        String name = "LFI_TOI_070-TAI_R2.00_OD0200.fits";
        FitsFactory.setUseAsciiTables(false);
        long[] obt = new long[10];
        double[] tai = new double[10];
        for (int i = 0; i < 10; i++) {
            obt[i] = 1000L + i;
            // Row i lies i hours after midnight: i = 3 gives 55197.125, which is 03:00.
            tai[i] = MJD_2010_01_01 + i / 24.0;
        }
        Fits fits = new Fits();
        fits.addHDU(Fits.makeHDU(new nom.tam.fits.ImageData()));
        // The column order is OBT then TAI; the cut output is expected to add TOI_INDEX after
        // them.
        BinaryTableHDU table = (BinaryTableHDU) Fits.makeHDU(new Object[] {obt, tai});
        table.setColumnName(0, "OBT", null);
        table.setColumnName(1, "TAI", null);
        table.addValue("EXTNAME", "TAI", null);
        fits.addHDU(table);
        BufferedFile out = new BufferedFile(new File(dir, name).getPath(), "rw");
        fits.write(out);
        out.close();

        TimelineTO timeline = new TimelineTO();
        timeline.setTimelineOid(7L);
        timeline.setTimelineId(name);
        // The file field holds the directory, and the timeline id holds the file name inside it.
        timeline.setFile(dir.getPath());
        timeline.setType("TAI");
        return timeline;
    }
}
