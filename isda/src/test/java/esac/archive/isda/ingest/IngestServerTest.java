/*
 * Starts the query manager's Spring context once for the class, on schema isda_test, then runs the
 * ingest server as a separate JVM whose working directory is WORK. The main test clears WORK and
 * writes FITS inputs and request files. It then queues rows in file_pending_ingestion, waits for
 * the server to exit, and reads the staging folders and tables back. Helpers build header-only and
 * binary-table FITS files with nom.tam, gzipped if asked, and return query results as space-joined
 * rows. The other tests cover an observation list that lacks its columns, the closing of a
 * proposal list's file handle, and date parsing that leaves the default time zone unchanged.
 */
package esac.archive.isda.ingest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.isda.dl.queryhandler.IsdaQueryHandler;
import esac.archive.isda.dl.queryhandler.QueryManager;
import esac.archive.isda.ingest.file.fits.PadFitsIndex;
import esac.archive.isda.ingest.file.fits.extension.AuxProposalEntry;
import esac.archive.isda.ingest.parser.DateParser;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.Header;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The ISDA ingest server, started as its README command does, against the query manager (its real
 * Spring context on PostgreSQL schema isda_test): two request files bring two science windows, an
 * observation list and a proposal/PI list, which are stored and the request files moved to
 * processed; a third brings a broken science window and goes to failed. Five queued files for four
 * worker threads: the server still ends once the queue is empty.
 */
public class IngestServerTest {

    /**
     * Absolute, so the paths queued for the server and the path compared with /proc/self/fd
     * entries do not depend on the test's own working directory.
     */
    private static final File WORK = new File("target/isda-ingest-test").getAbsoluteFile();
    /**
     * Lies at target/isda-staging below WORK, which is the working directory the server process is
     * started in.
     */
    private static final File STAGING = new File(WORK, "target/isda-staging");
    private static ClassPathXmlApplicationContext queryManager;

    @BeforeClass
    public static void startQueryManager() throws Exception {
        // Set before the context is created; the JDBC helpers below use the same isda_test schema.
        System.setProperty("isda.db.schema", "isda_test");
        queryManager = new ClassPathXmlApplicationContext(QueryManager.SERVICE_FILE);
        ((IsdaQueryHandler) queryManager.getBean("queryHandler")).recreateSchema(AbstractQueryHandler.CONTROLS_DDL,
            "/esac/archive/isda/dl/queryhandler/isda-schema.sql");
    }

    @AfterClass
    public static void stopQueryManager() {
        queryManager.close();
    }

    private static Connection connect() throws Exception {
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        connection.setSchema("isda_test");
        return connection;
    }

    /**
     * Each row comes back as its columns joined by single spaces. StringBuilder.append of a null
     * String writes "null", which is how an empty column appears in the expected rows. Parameters
     * bind in order, and JDBC indexes start at 1.
     */
    private static List<String> rows(String sql, Object... params) throws Exception {
        Connection connection = connect();
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            ResultSet rs = statement.executeQuery();
            List<String> rows = new ArrayList<String>();
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                    row.append(c == 1 ? "" : " ").append(rs.getString(c));
                }
                rows.add(row.toString());
            }
            return rows;
        } finally {
            connection.close();
        }
    }

    /**
     * RETURNING 1 gives the INSERT a result set, which executeQuery in rows needs. The file name
     * and its folder path are stored apart, along with the request file that groups them.
     */
    private static void queue(File data, String fileName, String requestFile) throws Exception {
        rows("INSERT INTO file_pending_ingestion (file_name, path_new, req_file_name) VALUES (?, ?, ?) RETURNING 1",
            fileName, data.getPath(), requestFile);
    }

    /** Header-only HDUs (the first the primary one), as the science window and its GTI files hold them. */
    private static void writeHeaders(File file, boolean gzip, Header... headers) throws Exception {
        Fits fits = new Fits();
        for (int i = 0; i < headers.length; i++) {
            // Each header gets the minimum a header-only HDU needs: SIMPLE for the first one,
            // XTENSION IMAGE for the rest, BITPIX 8 and NAXIS 0.
            headers[i].setSimple(i == 0);
            if (i > 0) {
                headers[i].setXtension("IMAGE");
            }
            headers[i].setBitpix(8);
            headers[i].setNaxes(0);
            // The FITS standard requires PCOUNT and GCOUNT in every extension header; they are not
            // written for the primary one.
            if (i > 0) {
                headers[i].addValue("PCOUNT", 0, "");
                headers[i].addValue("GCOUNT", 1, "");
            }
            fits.addHDU(Fits.makeHDU(headers[i]));
        }
        write(fits, file, gzip);
    }

    /** A primary HDU and one binary table named extName with the given columns. */
    private static void writeTable(File file, String extName, String[] names, Object[] columns) throws Exception {
        // A table cannot be the primary HDU, so a dummy primary HDU goes first.
        Fits fits = new Fits();
        fits.addHDU(BasicHDU.getDummyHDU());
        // This global FitsFactory setting makes makeHDU build a binary table from column arrays,
        // which the cast relies on. Each array is one column and each element one row; every table
        // here has a single row.
        FitsFactory.setUseAsciiTables(false);
        BinaryTableHDU table = (BinaryTableHDU) Fits.makeHDU(columns);
        for (int i = 0; i < names.length; i++) {
            table.setColumnName(i, names[i], null);
        }
        table.getHeader().addValue("EXTNAME", extName, "");
        fits.addHDU(table);
        write(fits, file, false);
    }

    private static void write(Fits fits, File file, boolean gzip) throws Exception {
        // With gzip set the FITS bytes are compressed. Closing the outer stream in finally also
        // ends the gzip output and closes the file.
        DataOutputStream out = new DataOutputStream(
            gzip ? new GZIPOutputStream(new FileOutputStream(file)) : new FileOutputStream(file));
        try {
            fits.write(out);
        } finally {
            out.close();
        }
    }

    /**
     * The science window keywords; RA_SCX and OBTSTART come back as ra_x and obt_start in the
     * expected rows.
     */
    private static Header scienceWindow(String swid) throws Exception {
        Header header = new Header();
        header.addValue("SWID", swid, "");
        header.addValue("OBSTYPE", "GENERAL", "");
        header.addValue("RA_SCX", 83.633, "");
        header.addValue("OBTSTART", 123456789012L, "");
        header.addValue("DATE", "2006-02-01T10:11:12.345", "");
        return header;
    }

    @Test
    public void queuedRequestFilesAreIngestedAndMovedBrokenOneToFailed() throws Exception {
        if (WORK.exists()) {
            // Reverse lexicographic order lists each folder's contents before the folder itself,
            // so every folder is empty by the time it is deleted.
            for (Object path : Files.walk(WORK.toPath()).sorted(java.util.Collections.reverseOrder()).toArray()) {
                Files.delete((java.nio.file.Path) path);
            }
        }
        File data = new File(WORK, "data");
        File processing = new File(STAGING, "processing");
        // processed and failed exist from the start, so the server has somewhere to move request
        // files.
        for (File folder : new File[] {data, processing, new File(STAGING, "processed"), new File(STAGING, "failed")}) {
            folder.mkdirs();
        }
        // The science window header is the second HDU, after an empty primary one.
        writeHeaders(new File(data, "003900020010_swg.fits"), false, new Header(), scienceWindow("003900020010"));
        Header gti = new Header();
        gti.addValue("TELAPSE", 1800.5, "");
        // A gzipped GTI file for the first window only, with TELAPSE in its third HDU. Its 1800.5
        // reaches good_omc, while the second window, which has no such file, keeps null there.
        writeHeaders(new File(data, "003900020010_omc_gti.fits.gz"), true, new Header(), new Header(), gti);
        writeHeaders(new File(data, "003900030010_swg.fits"), false, new Header(), scienceWindow("003900030010"));
        // A one-row observation list. Its E_MIN and E_MAX of 20 and 200 come back as the energy
        // band, and it is stored with observation number 0001.
        writeTable(new File(data, "iop_0039.fits"), "AUXL-OBS.-REF", new String[] {"OBS_ID", "RA_OBJ", "DEC_OBJ",
            "SRC_FLUX", "PH_INDEX", "E_MIN", "E_MAX", "SRC_EXTENT", "PRIME_INST", "DITHER", "TIME_APP",
            "SPI_DATA_FLAG", "IBIS_DATA_FLAG", "JMX1_DATA_FLAG", "JMX2_DATA_FLAG", "OMC_DATA_FLAG"},
            new Object[] {new String[] {"03900020001"}, new float[] {83.633f}, new float[] {22.0145f}, new float[] {15.72f},
                new float[] {2f}, new float[] {20f}, new float[] {200f}, new String[] {"F"}, new String[] {"IBIS"},
                new String[] {"5"}, new int[] {100000}, new String[] {"Y"}, new String[] {"Y"}, new String[] {"N"},
                new String[] {"N"}, new String[] {"Y"}});
        // A one-row proposal list whose columns fill both the proposals table and the pis table.
        writeTable(new File(data, "pad_0039.fits"), "AUXL-PROP-REF", new String[] {"PROP_ID", "PI_NAME", "PI_ADDRESS",
            "PI_COUNTRY", "PROP_VERSION", "PROP_ABSTRACT", "PROP_COIS", "PI_ID", "PI_FAX", "PI_PHONE"},
            new Object[] {new String[] {"0320012"}, new String[] {"J. Doe"}, new String[] {"ESAC, Villanueva de la Canada"},
                new String[] {"Spain"}, new String[] {"2"}, new String[] {"Crab monitoring"}, new String[] {"A. Roe"},
                new String[] {"PI042"}, new String[] {"-"}, new String[] {"+34 91 0000000"}});
        // A file named like a science window but not FITS. It is the only file of request
        // req-0040-scw.xml, so that request is expected in failed.
        Files.write(new File(data, "004000010010_swg.fits").toPath(), "not a FITS file".getBytes("US-ASCII"));
        // The request files start in processing; the checks expect each one to have moved out, to
        // processed or to failed.
        for (String request : new String[] {"req-0039-scw.xml", "req-0039-aux.xml", "req-0040-scw.xml"}) {
            Files.write(new File(processing, request).toPath(), ("<request id=\"" + request + "\"/>").getBytes("US-ASCII"));
        }
        // Five queued files over three requests: the two science windows for one, the two
        // auxiliary lists for another, and the broken file alone for the third.
        queue(data, "003900020010_swg.fits", "req-0039-scw.xml");
        queue(data, "003900030010_swg.fits", "req-0039-scw.xml");
        queue(data, "iop_0039.fits", "req-0039-aux.xml");
        queue(data, "pad_0039.fits", "req-0039-aux.xml");
        queue(data, "004000010010_swg.fits", "req-0040-scw.xml");

        // The server runs in a new JVM from the running Java, on the surefire class path when that
        // is set and the JVM's own class path otherwise. WORK is its working directory, and stdout
        // and stderr are merged into ingest.log.
        Process ingest = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), IngestServer.class.getName())
            .directory(WORK).redirectErrorStream(true).redirectOutput(new File(WORK, "ingest.log")).start();
        // On timeout the process is killed and awaited, so exitValue below reads a finished
        // process instead of throwing IllegalThreadStateException.
        if (!ingest.waitFor(60, TimeUnit.SECONDS)) {
            ingest.destroyForcibly().waitFor();
        }
        assertEquals(0, ingest.exitValue());

        // Both requests whose files were all ingested end in processed. sorted makes the
        // comparison independent of directory listing order.
        assertEquals(Arrays.asList("req-0039-aux.xml", "req-0039-scw.xml"), sorted(new File(STAGING, "processed")));
        assertEquals(Arrays.asList("req-0040-scw.xml"), sorted(new File(STAGING, "failed")));
        assertEquals(Arrays.asList(), sorted(processing));
        // Rows are ordered by scw_number; 001 is the version each window is stored with.
        assertEquals(Arrays.asList("003900020010 001 GENERAL 83.633 123456789012 1800.5",
            "003900030010 001 GENERAL 83.633 123456789012 null"),
            rows("SELECT scw_number, scw_ver, obs_type, ra_x, obt_start, good_omc FROM sciencewindow ORDER BY scw_number"));
        assertEquals(Arrays.asList("0001 IBIS 20 200 F 5"), rows("SELECT observation_number, prime_instrument,"
            + " energy_band_lower, energy_band_upper, source_extent, dither FROM observations"));
        assertEquals(Arrays.asList("0320012 J. Doe Spain 2 Crab monitoring A. Roe"), rows("SELECT proposal_id, pi_name,"
            + " pi_country, proposal_version, abstract, co_investigators_name FROM proposals"));
        assertEquals(Arrays.asList("PI042 J. Doe ESAC, Villanueva de la Canada Spain +34 91 0000000"), rows("SELECT pi_id,"
            + " pi_name, pi_address, pi_country, pi_phone FROM pis"));
        // Every queued row, the broken one included, has been taken by the server.
        assertEquals(Arrays.asList("0"), rows("SELECT COUNT(*) FROM file_pending_ingestion WHERE taken_dt IS NULL"));
    }

    /** An observation list whose table lacks the columns the ingest reads is not stored: its request file goes to failed. */
    @Test
    public void observationListWithoutItsColumnsGoesToFailed() throws Exception {
        // Its own data folder and request name, so it shares only the staging folders with the
        // first test.
        File data = new File(WORK, "broken");
        File processing = new File(STAGING, "processing");
        for (File folder : new File[] {data, processing, new File(STAGING, "failed")}) {
            folder.mkdirs();
        }
        // A copy left by an earlier run is removed, so the check at the end passes only if this
        // run moves the file.
        new File(STAGING, "failed/req-0041-aux.xml").delete();
        // The table holds only OBS_ID, without the other columns the first test's list has.
        writeTable(new File(data, "iop_0041.fits"), "AUXL-OBS.-REF", new String[] {"OBS_ID"},
            new Object[] {new String[] {"04100020001"}});
        Files.write(new File(processing, "req-0041-aux.xml").toPath(), "<request id=\"req-0041-aux.xml\"/>".getBytes("US-ASCII"));
        queue(data, "iop_0041.fits", "req-0041-aux.xml");

        Process ingest = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), IngestServer.class.getName())
            .directory(WORK).redirectErrorStream(true).redirectOutput(new File(WORK, "ingest-broken.log")).start();
        // Only the server's ending within 60 seconds is required here; its exit value is not
        // checked.
        assertTrue(ingest.waitFor(60, TimeUnit.SECONDS));

        assertTrue(new File(STAGING, "failed/req-0041-aux.xml").exists());
    }

    /** A proposal list read for its proposals leaves no file handle open on it. */
    @Test
    public void proposalListIsClosedOnceRead() throws Exception {
        File data = new File(WORK, "closed");
        data.mkdirs();
        File pad = new File(data, "pad_0042.fits");
        writeTable(pad, "AUXL-PROP-REF", new String[] {"PROP_ID", "PI_NAME", "PI_COUNTRY", "PROP_VERSION",
            "PROP_ABSTRACT", "PROP_COIS", "PI_ID"}, new Object[] {new String[] {"0420001"}, new String[] {"J. Doe"},
                new String[] {"Spain"}, new String[] {"1"}, new String[] {"Vela pulsar"}, new String[] {"A. Roe"},
                new String[] {"PI042"}});

        // Reads the file directly, with no server or database involved.
        PadFitsIndex index = new PadFitsIndex(pad);
        index.populateExtensions("PROPOSAL");

        assertEquals("0420001", ((AuxProposalEntry) index.getAuxProposalExtension().getEntryList().get(0)).getPropId());
        List<String> open = new ArrayList<String>();
        // Each entry of /proc/self/fd is a symbolic link to what that descriptor has open, so this
        // lists the files the JVM holds. It works only on Linux.
        for (Object fd : Files.list(new File("/proc/self/fd").toPath()).toArray()) {
            try {
                open.add(Files.readSymbolicLink((java.nio.file.Path) fd).toString());
            } catch (java.io.IOException gone) {
                // the listing's own descriptor, closed by now
            }
        }
        // pad.getPath() is absolute because WORK is, so it can equal a resolved link target.
        assertFalse(open.contains(pad.getPath()));
    }

    /** A science window's DATE is read in GMT and the JVM's default time zone stays as it was. */
    @Test
    public void dateParserLeavesTheDefaultTimeZone() throws Exception {
        // The default zone is JVM-wide, so it is saved here and put back in finally for the code
        // that runs after this test.
        TimeZone before = TimeZone.getDefault();
        // Madrid's offset differs from GMT, so parsing in the default zone would give a different
        // instant.
        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        TimeZone.setDefault(madrid);
        try {
            // The expected milliseconds are the timestamp read as GMT.
            assertEquals(1138788672345L, DateParser.parseDate("2006-02-01T10:11:12.345").getTime());
            assertEquals(madrid, TimeZone.getDefault());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /**
     * File.list gives no set order, so the names are sorted before comparing.
     */
    private static List<String> sorted(File folder) {
        List<String> names = new ArrayList<String>(Arrays.asList(folder.list()));
        java.util.Collections.sort(names);
        return names;
    }
}
