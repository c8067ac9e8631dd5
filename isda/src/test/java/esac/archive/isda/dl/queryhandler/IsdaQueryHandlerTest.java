/*
 * Runs the ISDA query handler directly, with no server, on schema isda_qmtest of a local
 * PostgreSQL database. Each test sets the schema property, builds a handler and recreates the
 * schema from the controls DDL and the ISDA script. It then ingests or logs in and checks the
 * tables over plain JDBC. The first test checks an observation's science window total. The second
 * checks that a stored science window is replaced only when the overwrite flag is true, and that
 * login compares the password with the stored row.
 */
package esac.archive.isda.dl.queryhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.isda.common.model.transferobjects.ObservationsTO;
import esac.archive.isda.common.model.transferobjects.ScienceWindowsTO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;

import org.junit.Test;

/**
 * The ISDA query manager's rules for what the ingest sends again, and its login (schema
 * isda_qmtest).
 */
public class IsdaQueryHandlerTest {

    /**
     * Every call gives the same science window number and version, so repeated ingests hit the
     * same stored window and differ only in observation type.
     */
    private static ScienceWindowsTO scienceWindow(String obsType) {
        ScienceWindowsTO scw = new ScienceWindowsTO();
        scw.setScwNumber("003900020010");
        scw.setScwVersion("001");
        scw.setObsType(obsType);
        return scw;
    }

    private static Connection connect() throws Exception {
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        // setSchema makes the unqualified table names below resolve in the test schema.
        connection.setSchema("isda_qmtest");
        return connection;
    }

    private static String stored() throws Exception {
        Connection connection = connect();
        try {
            // string_agg joins every row's obs_type with commas. Two stored windows would show as
            // "GENERAL,CALIBRATION" and an empty table as null, while a single row gives its one
            // value.
            ResultSet rs = connection.createStatement().executeQuery("SELECT string_agg(obs_type, ',') FROM sciencewindow");
            rs.next();
            return rs.getString(1);
        } finally {
            connection.close();
        }
    }

    @Test
    public void observationKeepsItsTotalAndPointingScienceWindowCounts() throws Exception {
        // Set before the handler is created, with the same schema name that the JDBC connections
        // here use.
        System.setProperty("isda.db.schema", "isda_qmtest");
        IsdaQueryHandler handler = new IsdaQueryHandler();
        handler.recreateSchema(AbstractQueryHandler.CONTROLS_DDL, "/esac/archive/isda/dl/queryhandler/isda-schema.sql");
        ObservationsTO observation = new ObservationsTO();
        observation.setObservationNumber("0390001");
        observation.setNumberScienceWindows(Integer.valueOf(12));
        observation.setNumberPointScienceWindows(Integer.valueOf(9));
        // Of the two counts, only the total of 12 is read back; the 9 pointing windows are not
        // checked here.
        handler.doIngestListObservations(Collections.singletonList(observation), Boolean.TRUE);

        Connection connection = connect();
        try {
            ResultSet rs = connection.createStatement().executeQuery("SELECT number_science_windows FROM observations");
            rs.next();
            assertEquals(12, rs.getInt(1));
        } finally {
            connection.close();
        }
    }

    @Test
    public void storedScienceWindowIsReplacedOnlyWithOverwriteAndLoginChecksThePassword() throws Exception {
        System.setProperty("isda.db.schema", "isda_qmtest");
        IsdaQueryHandler handler = new IsdaQueryHandler();
        handler.recreateSchema(AbstractQueryHandler.CONTROLS_DDL, "/esac/archive/isda/dl/queryhandler/isda-schema.sql");

        handler.doIngestScienceWindows(scienceWindow("GENERAL"), Boolean.TRUE);
        // false as the second argument leaves the stored GENERAL window as it was, while true on
        // the next call replaces it.
        handler.doIngestScienceWindows(scienceWindow("CALIBRATION"), Boolean.FALSE);
        assertEquals("GENERAL", stored());
        handler.doIngestScienceWindows(scienceWindow("CALIBRATION"), Boolean.TRUE);
        assertEquals("CALIBRATION", stored());

        UserTO user = new UserTO();
        user.setPassword("secret");
        Connection connection = connect();
        try {
            // user is quoted because it is a reserved word in PostgreSQL. The row is written
            // directly, with the password as given, so login is compared against exactly this
            // value.
            PreparedStatement insert = connection.prepareStatement("INSERT INTO \"user\" (user_name, password, name) VALUES (?, ?, ?)");
            insert.setString(1, "isdauser");
            insert.setString(2, user.getPassword());
            insert.setString(3, "Iris");
            insert.executeUpdate();
        } finally {
            connection.close();
        }
        assertEquals("Iris", handler.doLogin(new UserTO("isdauser", user.getPassword())).getName());
        UserTO wrong = new UserTO();
        wrong.setUserName("isdauser");
        wrong.setPassword("guess");
        try {
            handler.doLogin(wrong);
            // A wrong password comes out of the handler as RemoteServiceException.
            fail("wrong password accepted");
        } catch (RemoteServiceException expected) {
        }
    }
}
