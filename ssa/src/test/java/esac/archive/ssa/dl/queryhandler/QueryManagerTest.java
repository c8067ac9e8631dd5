/*
 * Starts the query manager once through its main on a fixed RMI port, then looks up its stub in
 * the registry. Before each test the schema, the reference data and the test rows are loaded
 * again, so every test sees the same data. Each test calls the service over RMI and checks the
 * returned transfer objects. Writes are checked by reading the tables over JDBC with queryString.
 * The tests cover login, query beans built by hand or parsed from ADQL, request numbers, the
 * import log and ingest queue, ingesting an observation, the retrieval log and postcards.
 */
package esac.archive.ssa.dl.queryhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.adqltoquerybean.DataModelParser;
import esac.archive.absi.modules.common.adqltoquerybean.QueryBeanFactory;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Between;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ssa.common.entitymodel.SSAModel;
import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;
import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;

import java.io.InputStream;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The query manager as its main starts it, called over RMI, on the SOHO schema in PostgreSQL
 * (127.0.0.1:5432, database test) loaded with ssa-schema.sql, ssa-reference-data.sql and the rows of
 * ssa-test-rows.sql.
 */
public class QueryManagerTest {

    /**
     * The port is passed to the server through a system property and used again here to reach the
     * registry; the two must match.
     */
    private static final int PORT = 11199;

    /**
     * runSql and queryString both connect to this URL as the postgres user.
     */
    private static final String DB_URL = "jdbc:postgresql://127.0.0.1:5432/test";

    /**
     * Kept so the first test can list what the server has bound.
     */
    private static Registry registry;

    private static IQueryManagerSsa queryManager;

    @BeforeClass
    public static void startQueryManager() throws Exception {
        // Set before main runs, so the property is in place when the server starts.
        System.setProperty("ssa.queryManager.port", String.valueOf(PORT));
        QueryManager.main(new String[0]);
        registry = LocateRegistry.getRegistry("127.0.0.1", PORT);
        // The lookup name must match the name the server binds; servesQueryManagerServiceOverRmi
        // checks that it is listed.
        queryManager = (IQueryManagerSsa) registry.lookup("queryManagerService");
    }

    /**
     * Each test starts from the same rows.
     */
    @Before
    public void loadSchemaAndRows() throws Exception {
        // The scripts run in this order so that the tables exist before the reference data and the
        // test rows are inserted into them.
        runSql("esac/archive/ssa/persistence/ssa-schema.sql");
        runSql("esac/archive/ssa/persistence/ssa-reference-data.sql");
        runSql("ssa-test-rows.sql");
    }

    @Test
    public void servesQueryManagerServiceOverRmi() throws Exception {
        assertTrue(Arrays.asList(registry.list()).contains("queryManagerService"));
        // A working RMI round trip returns 0.
        assertEquals(0, queryManager.doTestRmiConnection());
    }

    @Test
    public void registeredUserLogsInAndWrongPasswordIsRefused() throws Exception {
        UserTO user = new UserTO("alice", "secret");
        user.setEmail("alice@example.org");
        // The user is registered with an e-mail, so the login below can show that the e-mail comes
        // back from the server.
        queryManager.doRegister(user);

        UserTO loggedIn = queryManager.doLogin(new UserTO("alice", "secret"));
        assertEquals("alice", loggedIn.getUserName());
        assertEquals("alice@example.org", loggedIn.getEmail());
        // The UserTO that login returns can itself be passed back to doLogin.
        assertEquals("alice", queryManager.doLogin(loggedIn).getUserName());
        try {
            // Same name with a different password must raise InvalidPasswordSDException; any other
            // outcome fails the test.
            queryManager.doLogin(new UserTO("alice", "wrong"));
            fail("a wrong password must be refused");
        } catch (InvalidPasswordSDException expected) {
            // refused
        }
    }

    @Test
    public void executesQueryOverTwoJoinedEntitiesInPages() throws Exception {
        SSAModel model = SSAModel.getInstance();
        QueryBean queryBean = new QueryBean();
        queryBean.setSelectionItems(new SelectionItem[] {new EntityItem(model.OBSERVATION)});
        // Filtering OBSERVATION on INSTRUMENT.NAME makes the server join the two entities.
        queryBean.setSearchFilter(new Comparison(ComparisonType.EQ, new AttributeItem(model.INSTRUMENT.NAME),
                new LiteralItem("LASCO", LiteralType.STRING)));
        // Boolean.FALSE here and Boolean.TRUE in the next test put c2_c.fts and c3_b.fts in
        // opposite orders.
        queryBean.setOrderByList(new OrderBy[] {new OrderBy(new AttributeItem(model.OBSERVATION.BEGINDATE), Boolean.FALSE)});
        // With this pagination only two rows come back, while getCountItems still reports all 3
        // matches.
        queryBean.setPaginationQB(new PaginationQB(1, 2));

        ResultBean result = queryManager.doExecuteQuery(queryBean);

        assertEquals(2, result.size());
        assertEquals("c2_c.fts", ((ObservationTO) result.getResultBeanItems().get(0)).getFileName());
        assertEquals("c3_b.fts", ((ObservationTO) result.getResultBeanItems().get(1)).getFileName());
        assertEquals(Integer.valueOf(3), result.getPaginationRB().getCountItems());

        // LIKE 'LAS%' matches the same three LASCO observations, so the count is unchanged.
        queryBean.setSearchFilter(new Like(new AttributeItem(model.INSTRUMENT.NAME), new LiteralItem("LAS%", LiteralType.STRING)));
        assertEquals(Integer.valueOf(3), queryManager.doExecuteQuery(queryBean).getPaginationRB().getCountItems());
    }

    /**
     * A date range and a numeric condition, grouped, as a Java client builds them (DATE literals,
     * a LONG one for the LONG attribute FILESIZE, whose property is an Integer) and as the ADQL of
     * the aio example gives them (dates, and LONG literals for FILESIZE and the INTEGER ID).
     */
    @Test
    public void executesQueryWithDateRangeAndNumericCondition() throws Exception {
        SSAModel model = SSAModel.getInstance();
        QueryBean queryBean = new QueryBean();
        queryBean.setSelectionItems(new SelectionItem[] {new EntityItem(model.OBSERVATION)});
        // Both conditions must hold: a begin date between the two dates and a file size above
        // 2500, given as a LONG literal. Of the loaded rows only c2_c.fts meets both.
        queryBean.setSearchFilter(new Conjunction(new Condition[] {
                new Between(new AttributeItem(model.OBSERVATION.BEGINDATE), new LiteralItem(date("2001-03-02 00:00"), LiteralType.DATE),
                        new LiteralItem(date("2001-03-04 00:00"), LiteralType.DATE)),
                new Comparison(ComparisonType.GT, new AttributeItem(model.OBSERVATION.FILESIZE), new LiteralItem(Long.valueOf(2500), LiteralType.LONG))}));

        ResultBean result = queryManager.doExecuteQuery(queryBean);
        assertEquals(1, result.size());
        assertEquals("c2_c.fts", ((ObservationTO) result.getResultBeanItems().get(0)).getFileName());

        // The SSA model is set before parsing, so the ADQL names resolve against it.
        DataModelParser.setModel(SSAModel.class.getName());
        // The date range is half open, using >= and <. The OR adds observation 102 to the
        // file-size match, which gives two rows.
        queryBean = new QueryBeanFactory().getQueryBean("SELECT OBSERVATION FROM OBSERVATION WHERE (OBSERVATION.BEGINDATE >= {d '2001-03-02'}"
                + " AND OBSERVATION.BEGINDATE < {d '2001-03-04'}) AND (OBSERVATION.FILESIZE > 2500 OR OBSERVATION.ID = 102)", "OBSERVATION");
        // The ordering is not part of the ADQL text, so it is set on the parsed bean.
        queryBean.setOrderByList(new OrderBy[] {new OrderBy(new AttributeItem(model.OBSERVATION.BEGINDATE), Boolean.TRUE)});
        result = queryManager.doExecuteQuery(queryBean);
        assertEquals(2, result.size());
        assertEquals("c3_b.fts", ((ObservationTO) result.getResultBeanItems().get(0)).getFileName());
        assertEquals("c2_c.fts", ((ObservationTO) result.getResultBeanItems().get(1)).getFileName());
    }

    @Test
    public void handsOutIncreasingRequestNumbers() throws Exception {
        Integer first = queryManager.doGetRequestNumber();
        Integer second = queryManager.doGetRequestNumber();
        // Two calls in a row differ by exactly one, because no other client asks for a number
        // between them.
        assertEquals(first.intValue() + 1, second.intValue());
    }

    @Test
    public void listsAndCountsFilesPendingIngest() throws Exception {
        ImportLogTO importLog = importLog("c2_pending.fts", "/soho/store/pending");
        // The import log row must exist before the queue entry; its status is changed to
        // IMPORT_DONE before queueing. The same FALSE flag is used in the duplicate-import test.
        queryManager.doInsertImportLog(importLog, Boolean.FALSE);
        importLog.setStatus("IMPORT_DONE");
        queryManager.doInsertIngestQueue(importLog);

        assertEquals(Integer.valueOf(1), queryManager.doCountPendingIngestFiles(new FilterTO()));
        // The list is capped at 10. The single entry shows the queue status PENDING_INGEST and the
        // instrument taken from the import log.
        List pending = queryManager.doQueryPendingIngestFiles(new FilterTO(), Integer.valueOf(10));
        FilePendingIngestionTO file = (FilePendingIngestionTO) pending.get(0);
        assertEquals("c2_pending.fts", file.getFileName());
        assertEquals("PENDING_INGEST", file.getIngestQueueStatus());
        assertEquals("LASCO", file.getInstrument());
        FilterTO eitOnly = new FilterTO();
        // With LASCO deselected, the only pending file, a LASCO one, drops out and the count
        // becomes 0.
        eitOnly.setLascoSelected(Boolean.FALSE);
        assertEquals(Integer.valueOf(0), queryManager.doCountPendingIngestFiles(eitOnly));

        // The queue entry is removed by file name together with the path given as pathNew, the
        // same pair it was created with.
        queryManager.doRemoveIngestQueue("c2_pending.fts", "/soho/store/pending");
        assertEquals(Integer.valueOf(0), queryManager.doCountPendingIngestFiles(new FilterTO()));
    }

    @Test
    public void importingTheSameFileTwiceWithoutOverwriteIsRefused() throws Exception {
        queryManager.doInsertImportLog(importLog("c2_twice.fts", "/soho/store/twice"), Boolean.FALSE);
        try {
            // A second insert with the same file name and path raises DataBaseSDException, whose
            // message contains "already been imported".
            queryManager.doInsertImportLog(importLog("c2_twice.fts", "/soho/store/twice"), Boolean.FALSE);
            fail("a second import of the same file must be refused");
        } catch (DataBaseSDException expected) {
            assertTrue(expected.getMessage().contains("already been imported"));
        }
    }

    @Test
    public void ingestsLascoObservation() throws Exception {
        // The file first goes through the import log and the ingest queue. The observation below
        // then uses the same file name and path, which lets the ingest_log row be joined back to
        // that import log.
        ImportLogTO importLog = importLog("c2_ingest.fts", "/soho/store/ingest");
        queryManager.doInsertImportLog(importLog, Boolean.FALSE);
        importLog.setStatus("IMPORT_DONE");
        queryManager.doInsertIngestQueue(importLog);

        LascoObservationTO observation = new LascoObservationTO();
        observation.setInstrumentName("LASCO");
        observation.setObservingMode("C2");
        observation.setBeginDate(date("2001-04-01 08:00"));
        observation.setEndDate(date("2001-04-01 08:01"));
        observation.setFileName("c2_ingest.fts");
        observation.setFilePath("/soho/store/ingest");
        observation.setFileSize(Long.valueOf(2048));
        observation.setFileFormat("FITS");
        observation.setExposureCount(Integer.valueOf(1));
        observation.setObservationName("ingest test");
        queryManager.doIngestObservation(observation, Boolean.FALSE);

        // Joining the three columns with '|' lets one string check values from three tables.
        assertEquals("ingest test|2048|C2", queryString("select l.observation_name || '|' || o.file_size || '|' || m.name"
                + " from soho.lasco_observation l join soho.observation o on o.observation_oid = l.observation_oid"
                + " join soho.observing_mode m on m.observing_mode_oid = o.observing_mode_oid where o.file_name = 'c2_ingest.fts'"));
        assertEquals("INGEST_DONE", queryString("select s.status from soho.ingest_log g join soho.status s on s.status_oid = g.status_oid"
                + " join soho.import_log i on i.import_log_oid = g.import_log_oid where i.file_name = 'c2_ingest.fts'"));
        // The observation is found again by its exact begin date and observing mode.
        LascoObservationTO found = queryManager.doQueryLascoObservation(date("2001-04-01 08:00"), "C2");
        assertEquals("c2_ingest.fts", found.getFileName());
    }

    @Test
    public void insertsAndUpdatesDataRetrievalLog() throws Exception {
        // The user is registered first because the log row is joined to the user table through
        // user_oid.
        queryManager.doRegister(new UserTO("bob", "pwd"));
        DataRetrievalLogTO started = new DataRetrievalLogTO();
        started.setUser("bob");
        started.setReqId(Integer.valueOf(4711));
        started.setStartTime(date("2001-05-01 09:00"));
        started.setStatus("STARTED");
        started.setOrigin("SSA");
        queryManager.doInsertDataRetrievalLog(started);

        DataRetrievalLogTO finished = new DataRetrievalLogTO();
        // The update carries only the request id and the finishing fields; the user and origin set
        // at insert time stay on the row, as the join on user_oid below shows.
        finished.setReqId(Integer.valueOf(4711));
        finished.setEndTime(date("2001-05-01 09:05"));
        finished.setSize(Double.valueOf(12.5));
        finished.setMedia("FTP");
        finished.setStatus("FINISHED");
        queryManager.doUpdateDataRetrievalLog(finished);

        assertEquals("bob|FINISHED|FTP|12.5", queryString("select u.username || '|' || s.name || '|' || d.media || '|' || d.size"
                + " from controls.data_retrieval_log d join controls.\"user\" u on u.user_oid = d.user_oid"
                + " join controls.data_retrieval_status s on s.data_retrieval_status_oid = d.data_retrieval_status_oid"
                + " where d.reqid = 4711"));
    }

    @Test
    public void retrievesPostcardDetails() throws Exception {
        // Two postcards fall within the first date range. Each row is an Object[] with the path
        // first and the file name second; which of the two comes first is not fixed, so the file
        // name is checked against both.
        List postcards = queryManager.doRetrievePostcardDetails("LASCO", "C2", null, date("2001-03-01 00:00"),
                date("2001-03-02 00:00"), Integer.valueOf(512), null, Integer.valueOf(10));

        assertEquals(2, postcards.size());
        Object[] first = (Object[]) postcards.get(0);
        assertEquals("/soho/postcards/c2", first[0]);
        assertTrue(Arrays.asList("c2_1.jpg", "c2_2.jpg").contains(first[1]));
        // A range with no postcards gives null, not an empty list.
        assertNull(queryManager.doRetrievePostcardDetails("LASCO", "C2", null, date("2002-01-01 00:00"),
                date("2002-01-02 00:00"), Integer.valueOf(512), null, Integer.valueOf(10)));
    }

    /**
     * Only the file name and the new path vary between calls. The status starts as PENDING_IMPORT
     * and the import date is the current time.
     */
    private static ImportLogTO importLog(String fileName, String pathNew) throws Exception {
        ImportLogTO importLog = new ImportLogTO();
        importLog.setFileName(fileName);
        importLog.setPathOld("/soho/stage");
        importLog.setPathNew(pathNew);
        importLog.setFileSize(Integer.valueOf(2048));
        importLog.setFileFormat("FITS");
        importLog.setDataType("SCIENCE");
        importLog.setInstrument("LASCO");
        importLog.setDetector("C2");
        importLog.setStatus("PENDING_IMPORT");
        importLog.setDateImported(new Date());
        return importLog;
    }

    /**
     * Parsed to the minute in the JVM's default time zone; these Date values go both into inserts
     * and into the lookups that compare against them.
     */
    private static Date date(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
    }

    private static String queryString(String sql) throws Exception {
        try (Connection connection = DriverManager.getConnection(DB_URL, "postgres", "");
                Statement statement = connection.createStatement();
                ResultSet rows = statement.executeQuery(sql)) {
            // A query that returns no row fails the test with its SQL text. Otherwise the first
            // column of the first row is returned.
            assertTrue("no row for " + sql, rows.next());
            return rows.getString(1);
        }
    }

    private static void runSql(String resource) throws Exception {
        InputStream in = QueryManagerTest.class.getClassLoader().getResourceAsStream(resource);
        // The \A delimiter reads the whole resource in one token. The (?m) pattern blanks only
        // lines that begin with "--"; text after "--" further along a line is kept.
        String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
        try (Connection connection = DriverManager.getConnection(DB_URL, "postgres", "");
                Statement statement = connection.createStatement()) {
            // Each piece between semicolons runs as its own statement, and blank pieces, such as
            // the one after the last semicolon, are skipped.
            for (String sql : script.split(";")) {
                if (!sql.trim().isEmpty()) {
                    statement.execute(sql);
                }
            }
        }
    }
}
