package esac.archive.exsa;

import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalCondition;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalOperator;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates;
import esac.archive.exsa.common.umlmodel.UmlEntity;
import esac.archive.exsa.dl.exdd.rmi.RMIddServer;
import esac.archive.exsa.dl.queryhandler.QueryManager;
import esac.archive.exsa.ifsd.model.actions.IQueryManagerExsa;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.Scanner;

/**
 * What the EXSA tests share: the schema and test rows in PostgreSQL (127.0.0.1:5432, database
 * test, schema exsa), the query manager and the data distribution, started once per JVM as their
 * mains start them.
 */
public final class ExsaTestServers {

    /**
     * Every connection below logs in to this URL as the postgres user, so the server must accept
     * that login from 127.0.0.1.
     */
    public static final String DB_URL = "jdbc:postgresql://127.0.0.1:5432/test";

    /** The example -xmlconfig file of the data distribution; its folders lie below target/exdd. */
    public static final String DD_CONFIG = "src/main/resources/exdd-config.xml";
    /**
     * Resolved once against the working directory; tests compare these absolute paths with the
     * paths the data distribution writes into tars and links.
     */
    public static final File DD_REPOSITORY = new File("target/exdd/repository").getAbsoluteFile();
    public static final File DD_FTP_PUBLIC = new File("target/exdd/ftp/public").getAbsoluteFile();

    /**
     * Guarded by the class lock of dataDistribution(). It is set only after main returns, so a
     * start that throws is tried again on the next call.
     */
    private static boolean dataDistributionStarted;

    private ExsaTestServers() {
    }

    /** Loads the schema DDL and the test rows (the schema is dropped and made anew). */
    public static void loadDatabase() throws Exception {
        // The schema must come first because the rows need its tables. Each call drops and reloads
        // everything, so rows one test class wrote are gone for the next.
        runSql("esac/archive/exsa/persistence/exsa-schema.sql");
        runSql("exsa-test-rows.sql");
    }

    /** Starts the query manager (QueryManager.main) if it does not run yet and returns its RMI client. */
    public static synchronized IQueryManagerExsa queryManager() throws Exception {
        // main runs only while no app context exists, so later calls in the same JVM reuse the
        // running manager.
        if (QueryManager.getAppContext() == null) {
            QueryManager.main(new String[0]);
        }
        // Looked up through the registry even in the same JVM, so tests use the remote interface
        // as clients do.
        return (IQueryManagerExsa) LocateRegistry.getRegistry("127.0.0.1", 12099).lookup("queryManagerService");
    }

    /**
     * Writes the files of the test products (exsa-test-rows.sql) into the repository, empties the
     * FTP folders (request numbers restart with the schema) and starts the data distribution
     * (RMIddServer.main with the example -xmlconfig) if it does not run yet.
     */
    public static synchronized void dataDistribution() throws Exception {
        if (dataDistributionStarted) {
            return;
        }
        DD_REPOSITORY.mkdirs();
        // Each file holds its own name as content, so its size is the name's length:
        // VEGA_CMA_LC.fits is 16 bytes and VEGA_CMA_LC.gif is 15.
        for (String name : new String[] {"M31_ME_LC.fits", "M31_ME_LC.gif", "VEGA_CMA_LC.fits", "VEGA_CMA_LC.gif"}) {
            Files.write(new File(DD_REPOSITORY, name).toPath(), name.getBytes("UTF-8"));
        }
        // Removes the whole ftp folder, not only public, so request folders left by an earlier run
        // cannot clash with request numbers restarted by the schema.
        delete(DD_FTP_PUBLIC.getParentFile());
        RMIddServer.main(new String[] {"-xmlconfig", DD_CONFIG});
        dataDistributionStarted = true;
    }

    private static void delete(File file) {
        // A symbolic link is never descended into, so a link to a directory loses only the link,
        // not what it points at.
        File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result is ignored: a file that cannot be deleted stays without any error.
        file.delete();
    }

    /** Returns the first column of the first row of the query, with its parameters, or null. */
    public static Object queryValue(String sql, Object... parameters) throws Exception {
        Connection connection = DriverManager.getConnection(DB_URL, "postgres", "");
        try {
            java.sql.PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < parameters.length; i++) {
                // JDBC parameters count from 1.
                statement.setObject(i + 1, parameters[i]);
            }
            ResultSet rs = statement.executeQuery();
            // A missing row and an SQL NULL in the first column both come back as null.
            return rs.next() ? rs.getObject(1) : null;
        } finally {
            connection.close();
        }
    }

    private static void runSql(String resource) throws Exception {
        InputStream in = ExsaTestServers.class.getClassLoader().getResourceAsStream(resource);
        // The \A delimiter makes the whole stream one token. A missing resource makes Scanner
        // throw NullPointerException, and an empty file makes next() throw NoSuchElementException.
        String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        Connection connection = DriverManager.getConnection(DB_URL, "postgres", "");
        try {
            Statement statement = connection.createStatement();
            // The whole file goes through one execute, so all its statements run as one batch.
            statement.execute(sql);
        } finally {
            connection.close();
        }
    }

    /** B1950 equatorial coordinates, in degrees. */
    public static Coordinates2D b1950(double raDegrees, double decDegrees) {
        // Always B1950, the epoch the tests treat the stored positions in.
        return new EquatorialCoordinates(new Angle(raDegrees, Angle.Unit.DEGREES),
                new Angle(decDegrees, Angle.Unit.DEGREES), EquatorialCoordinates.Epoch.B1950);
    }

    /** Selects the entity's rows whose position lies in a 1 degree circle around the centre. */
    public static QueryBean coneQuery(Entity entity, Coordinates2D centre) {
        EntityItem selected = new EntityItem(new UmlEntity(entity));
        GeometricalCondition cone = new GeometricalCondition();
        // One degree is the default; tests narrow it by setting the circle's radii.
        cone.setLeftOperand(new Circle(centre, new Angle(1, Angle.Unit.DEGREES)));
        cone.setOperator(GeometricalOperator.CONTAINS);
        // The selected entity is the default right operand; tests can swap it, as the
        // field-of-view search does.
        cone.setRightOperand(selected);
        QueryBean query = new QueryBean();
        query.setSelectionItems(Collections.<SelectionItem>singletonList(selected));
        query.setSearchFilter(cone);
        return query;
    }
}
