package esac.archive.pla;

import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.pla.dl.queryhandler.PlaQueryHandler;
import esac.archive.pla.dl.queryhandler.QueryManager;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The PLA programs as the tests run them: the query manager (its main's Spring context) in the
 * test's JVM on the schema pla_test, the servers from their mains in JVMs of their own, in the
 * test's working folder (where the folders of their .properties, target/pla-data..., fall).
 */
public final class PlaTestServers {

    /** Folder of the servers' data: the test's working folder. */
    public static final File WORK = new File("").getAbsoluteFile();

    /**
     * This class only holds static helpers and is never instantiated.
     */
    private PlaTestServers() {
    }

    /** The query manager on rmi://127.0.0.1:2420/QueryManagerPla, on a new schema pla_test. */
    public static ClassPathXmlApplicationContext startQueryManager() throws Exception {
        // A system property stays set for the rest of the JVM, so every later context in the same
        // run also uses pla_test.
        System.setProperty("pla.db.schema", "pla_test");
        ClassPathXmlApplicationContext context = QueryManager.start();
        handler(context).recreateSchema(AbstractQueryHandler.CONTROLS_DDL,
            "/esac/archive/pla/dl/queryhandler/pla-schema.sql");
        return context;
    }

    public static PlaQueryHandler handler(ClassPathXmlApplicationContext queryManager) {
        return (PlaQueryHandler) queryManager.getBean("queryHandler");
    }

    /**
     * A main in a JVM of its own with the tests' class path, output to target/&lt;name&gt;.log. The
     * class-path .properties files named in overrides ("file:key=value") come first, changed so.
     */
    public static Process start(String mainClass, List<String> overrides, String... args) throws Exception {
        // "esac.archive.pla.dl.pladd.PlaDataDistribution" gives the folder
        // conf-PlaDataDistribution.
        File conf = new File(WORK, "conf-" + mainClass.substring(mainClass.lastIndexOf('.') + 1));
        conf.mkdirs();
        for (String override : overrides) {
            // "dd.properties:port=2421" gives file "dd.properties", key "port" and the new line
            // "port=2421". The split uses the first ':' and the first '=', so neither may appear
            // in the file name, and '=' may not appear in the key.
            String file = override.substring(0, override.indexOf(':'));
            String key = override.substring(file.length() + 1, override.indexOf('='));
            File copy = new File(conf, file);
            // An existing copy is reused, so several overrides of one file add up within a run.
            // Otherwise the copy starts from the class-path resource.
            String text = copy.exists() ? new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8) : resource("/" + file);
            // With (?m), ^ and $ match at each line. Only lines that already hold the key are
            // replaced, and a missing key is not added. quoteReplacement keeps any $ or \ in the
            // value literal.
            text = text.replaceAll("(?m)^" + java.util.regex.Pattern.quote(key) + "=.*$",
                java.util.regex.Matcher.quoteReplacement(override.substring(file.length() + 1)));
            Files.write(copy.toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
        // The conf folder comes first on the class path, so its edited copies shadow the resources
        // of the same name.
        List<String> command = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + "/bin/java", "-cp",
            conf.getPath() + File.pathSeparator + System.getProperty("java.class.path"), mainClass));
        command.addAll(Arrays.asList(args));
        // Redirecting to a File truncates it, so each start overwrites that main's log.
        File log = new File(WORK, "target/" + mainClass.substring(mainClass.lastIndexOf('.') + 1) + ".log");
        log.getParentFile().mkdirs();
        // Both streams go to the file, so the child never blocks on a full pipe.
        return new ProcessBuilder(command).directory(WORK).redirectErrorStream(true).redirectOutput(log).start();
    }

    /** Runs a main to its end (at most a minute) and gives its exit status. */
    public static int run(String mainClass, List<String> overrides, String... args) throws Exception {
        Process process = start(mainClass, overrides, args);
        // exitValue is read only after the process has ended. Otherwise the child is destroyed and
        // the test fails.
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroy();
            throw new AssertionError(mainClass + " did not end");
        }
        return process.exitValue();
    }

    /** A connection to the tests' schema pla_test. */
    public static Connection connection() throws Exception {
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        // Unqualified table names in the tests' SQL then resolve in pla_test.
        connection.setSchema("pla_test");
        return connection;
    }

    /** The rows of a query on pla_test, values separated by spaces, rows each ended by "; ". */
    public static String rows(String sql) throws Exception {
        Connection connection = connection();
        try {
            ResultSet rs = connection.createStatement().executeQuery(sql);
            StringBuilder rows = new StringBuilder();
            while (rs.next()) {
                // An SQL NULL appends "null". Rows (a,1) and (b,2) give "a 1; b 2; ", and an empty
                // result gives "".
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    rows.append(i > 1 ? " " : "").append(rs.getString(i));
                }
                rows.append("; ");
            }
            return rows.toString();
        } finally {
            connection.close();
        }
    }

    public static String resource(String name) throws Exception {
        InputStream in = PlaTestServers.class.getResourceAsStream(name);
        try {
            // With "\\A" as delimiter, next() returns the whole stream as one token. An empty
            // resource makes it throw NoSuchElementException, and a missing one leaves in null.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /**
     * A HEALPix map as the PLA ships them: an empty primary HDU and a binary table whose header
     * names the pixel type, ordering and coordinate system.
     */
    public static void writeMap(File file) throws Exception {
        StringBuilder header = new StringBuilder();
        for (String card : new String[] {"SIMPLE  =                    T", "BITPIX  =                    8",
                "NAXIS   =                    0", "EXTEND  =                    T", "END"}) {
            // Each card is padded to the 80 characters of a FITS card line.
            header.append(String.format("%-80s", card));
        }
        StringBuilder table = new StringBuilder();
        for (String card : new String[] {"XTENSION= 'BINTABLE'", "BITPIX  =                    8",
                "NAXIS   =                    2", "NAXIS1  =                    4", "NAXIS2  =                   12",
                "PCOUNT  =                    0", "GCOUNT  =                    1", "TFIELDS =                    1",
                "TTYPE1  = 'I_STOKES'", "TFORM1  = 'E       '", "PIXTYPE = 'HEALPIX '", "ORDERING= 'NESTED  '",
                "COORDSYS= 'GALACTIC'", "NSIDE   =                    1", "END"}) {
            table.append(String.format("%-80s", card));
        }
        // There are three 2880-byte blocks: the primary header, the table header at offset 2880,
        // and the data. The data is 4 bytes per row (NAXIS1) times 12 rows (NAXIS2, the 12 pixels
        // of NSIDE 1), so 48 bytes, left at zero.
        byte[] bytes = new byte[3 * 2880];
        // With US-ASCII, one char is one byte, so header.length() is also the byte count.
        System.arraycopy(header.toString().getBytes(StandardCharsets.US_ASCII), 0, bytes, 0, header.length());
        System.arraycopy(table.toString().getBytes(StandardCharsets.US_ASCII), 0, bytes, 2880, table.length());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    public static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        // Delete failures are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
