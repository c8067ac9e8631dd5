/*
 * Runs the CFA service end to end in a single process, calling it through an HTTP invoker client
 * as a remote client would. Before the tests, it rebuilds the test schema, writes two small data
 * files into the repository, starts the data distribution and the query manager, serves the web
 * app from Jetty on a free local port, and registers the one user every test logs in as. The tests
 * cover user handling, query logging, the two-step query, and direct and batch retrievals. They
 * verify results by reading database rows over JDBC and listing the entries of the tar files
 * produced.
 */
package esac.archive.cfa.sl.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.cfa.common.model.transferobjects.FileTO;
import esac.archive.cfa.dl.dd.CfaDataDistribution;
import esac.archive.cfa.dl.queryhandler.CfaQueryHandler;
import esac.archive.cfa.dl.queryhandler.QueryManager;
import esac.archive.cfa.ifcs.remoting.ICFAService;

import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

/**
 * The CFA service as its clients reach it: the web app in Jetty (HTTP invoker), the CFA query
 * manager (schema cfa_test) and the CFA data distribution, each started as its main does, with two
 * files of one data set in the schema and the repository.
 */
public class CFAServiceTest {

    /**
     * The file names start with the data set id, which the filter query matches and which names
     * the repository folder that the files are written to.
     */
    private static final CFAModel MODEL = CFAModel.getInstance();
    private static final String FILE_1 = "C1_CP_FGM_SPIN__20010101_000000_20010102_000000_V01";
    private static final String FILE_2 = "C1_CP_FGM_SPIN__20010102_000000_20010103_000000_V01";

    private static ClassPathXmlApplicationContext queryManager;
    private static ClassPathXmlApplicationContext dataDistribution;
    private static Server jetty;
    private static ICFAService service;

    @BeforeClass
    public static void start() throws Exception {
        // Set before any Spring context is created so the query manager and the web app both work
        // on the test schema.
        System.setProperty("cfa.db.schema", "cfa_test");
        queryManager = new ClassPathXmlApplicationContext(QueryManager.SERVICE_FILE);
        ((CfaQueryHandler) queryManager.getBean("queryHandler")).recreateSchema(AbstractQueryHandler.CONTROLS_DDL,
                "/esac/archive/cfa/dl/queryhandler/cfa-schema.sql", "/cfa-test-data.sql");
        // The files go under the repository before the data distribution starts; each holds one
        // line so the tar entries have content.
        for (String name : Arrays.asList(FILE_1, FILE_2)) {
            File file = new File("target/cfa-dd/repository/C1_CP_FGM_SPIN/" + name + ".cef");
            file.getParentFile().mkdirs();
            FileWriter out = new FileWriter(file);
            out.write("FILE_NAME=" + name + "\n");
            out.close();
        }
        dataDistribution = CfaDataDistribution.start(
                new String[] {"-xmlconfig", "src/main/resources/esac/archive/cfa/dl/dd/cfa-dd-environment.xml"});

        // Port 0 makes the OS choose a free port; the socket is closed right away so Jetty can
        // bind the same number.
        int port;
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        jetty.addConnector(connector);
        // The web app is served at the root, so the remoting path in the client URL is the
        // servlet's own path.
        jetty.setHandler(new WebAppContext("src/main/webapp", "/"));
        jetty.start();
        HttpInvokerProxyFactoryBean client = new HttpInvokerProxyFactoryBean();
        client.setServiceUrl("http://127.0.0.1:" + port + "/remoting/CFAService");
        client.setServiceInterface(ICFAService.class);
        client.afterPropertiesSet();
        service = (ICFAService) client.getObject();

        // Registered once for the whole class; the tests use these credentials, and the first test
        // expects a second registration to fail.
        service.doRegister(user("cluster", "secret"));
    }

    @AfterClass
    public static void stop() throws Exception {
        jetty.stop();
        dataDistribution.close();
        queryManager.close();
    }

    private static UserTO user(String name, String password) {
        UserTO user = new UserTO();
        user.setUserName(name);
        user.setPassword(password);
        user.setInternetSite("127.0.0.1");
        return user;
    }

    private static QueryBean filesOfTheDataSet() throws Exception {
        QueryBean query = new QueryBean();
        query.setSelectionItems(Collections.<SelectionItem>singletonList(new EntityItem(MODEL.FILE)));
        query.setSearchFilter(new Comparison(ComparisonType.EQ, new AttributeItem(MODEL.DATASET.DATASET_ID),
                new LiteralItem("C1_CP_FGM_SPIN", LiteralType.STRING)));
        return query;
    }

    /**
     * Each call opens and closes its own connection and returns the first column of the first row,
     * or null when there are no rows.
     */
    private static Object value(String sql, Object parameter) throws Exception {
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            statement.setObject(1, parameter);
            ResultSet rs = statement.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        } finally {
            connection.close();
        }
    }

    private static Set<String> tarEntries(File tar) throws Exception {
        Set<String> names = new TreeSet<String>();
        TarInputStream in = new TarInputStream(new FileInputStream(tar));
        // The entries are kept in a TreeSet so they compare to BOTH_FILES regardless of the order
        // they appear in the tar.
        for (TarEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
            // the GNU long link entries (of the repository paths the entries link to) aside
            if (!entry.getName().endsWith("@LongLink")) {
                names.add(entry.getName());
            }
        }
        in.close();
        return names;
    }

    /**
     * Inside a tar, each file sits under its data set folder, matching the repository layout
     * written in start.
     */
    private static final Set<String> BOTH_FILES = new TreeSet<String>(Arrays.asList(
            "C1_CP_FGM_SPIN/" + FILE_1 + ".cef", "C1_CP_FGM_SPIN/" + FILE_2 + ".cef"));

    @Test
    public void registerLogInAndUpdateTheUser() throws Exception {
        try {
            service.doRegister(user("cluster", "other"));
            fail("registered twice");
        } catch (UserAlreadyExistsException expected) {
        }
        try {
            service.doLogin(user("cluster", "wrong"));
            fail("logged in with a wrong password");
        } catch (InvalidPasswordException expected) {
        }
        UserTO changes = user("cluster", "secret");
        changes.setEmail("cluster@127.0.0.1");
        // The first user gives the current credentials and the second gives the new values; the
        // next login has to return the new e-mail.
        service.doUpdateUser(user("cluster", "secret"), changes);
        assertEquals("cluster@127.0.0.1", service.doLogin(user("cluster", "secret")).getEmail());
    }

    @Test
    public void aQueryIsLoggedForItsUser() throws Exception {
        // The table name is quoted because user is a reserved word in PostgreSQL; the count is a
        // bigint, so it is read through Number.
        String logs = "SELECT count(*) FROM cfa_test.query_log q JOIN cfa_test.\"user\" u USING (user_oid)"
                + " WHERE u.user_name = ?";
        Object before = value(logs, "cluster");
        IResultBean result = service.doExecuteQuery(filesOfTheDataSet(), user("cluster", "secret"));
        Set<String> names = new TreeSet<String>();
        for (Object item : ((ResultBean) result).getResultBeanItems()) {
            names.add(((FileTO) item).getLogicalFileId());
        }
        assertEquals(new TreeSet<String>(Arrays.asList(FILE_1, FILE_2)), names);
        // Exactly one query_log row must be added for the user by the single query.
        assertEquals(((Number) before).longValue() + 1, ((Number) value(logs, "cluster")).longValue());
    }

    @Test
    public void aTwoStepsQueryGivesTheFilesOfTheDataSetsFound() throws Exception {
        QueryBean query = new QueryBean();
        query.setSelectionItems(Collections.<SelectionItem>singletonList(new EntityItem(MODEL.DATASET)));
        query.setSearchFilter(new Comparison(ComparisonType.EQ, new AttributeItem(MODEL.DATASET.TITLE),
                new LiteralItem("Magnetic field at spin resolution", LiteralType.STRING)));
        // The datasets matching the title are found first, and then their FILE entities come back;
        // both files belong to the one matching data set.
        ResultBean result = (ResultBean) service.doExecuteTwoStepsQuery(query, MODEL.FILE, user("cluster", "secret"));
        assertEquals(2, result.size());
        assertTrue(result.getResultBeanItems().get(0) instanceof FileTO);
    }

    @Test
    public void aDirectRetrievalPacksTheTwoFiles() throws Exception {
        HashSet<RetrievalElement> elements = new HashSet<RetrievalElement>();
        // The tar must hold both repository files, so these two oids have to be the FILE rows of
        // the test data.
        for (String oid : Arrays.asList("101", "102")) {
            Hashtable<String, String> values = new Hashtable<String, String>();
            values.put("FILE_OID", oid);
            elements.add(new RetrievalElement(values));
        }
        String url = service.doRetrieveData(new RetrievalBean("cluster", RetrievalBean.COMPRESSION_TYPE_TAR, elements),
                user("cluster", "secret"));

        // The request name is the user name plus digits, and the tar carries the same name, for
        // example cluster12/cluster12.tar.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1/cfa/public/(cluster\\d+)/\\1\\.tar"));
        // Drops the trailing ".tar" (4 characters), so ".../cluster12.tar" gives "cluster12", and
        // the numeric part 12 is the reqid looked up in the retrieval log.
        String request = url.substring(url.lastIndexOf('/') + 1, url.length() - 4);
        assertEquals(BOTH_FILES, tarEntries(new File("target/cfa-dd/ftp/public/" + request + "/" + request + ".tar")));
        // A direct retrieval must have finished and logged its final status by the time the URL is
        // returned, since the log is checked without waiting.
        assertEquals("Finished", value("SELECT s.status_name FROM cfa_test.data_retrieval_log l JOIN cfa_test.status s"
                + " USING (status_oid) WHERE l.reqid = ?", Integer.valueOf(request.substring("cluster".length()))));
    }

    @Test
    public void aBatchRetrievalPacksTheFilesTheQueryFinds() throws Exception {
        RetrievalBean retrieval = new RetrievalBean("cluster", RetrievalBean.COMPRESSION_TYPE_TAR, new HashSet());
        retrieval.setEmail("cluster@127.0.0.1");
        // The service returns only the request number, and the folder and tar names add the user
        // name in front of it.
        String request = "cluster" + service.doBatchRetrieval(filesOfTheDataSet(), retrieval, user("cluster", "secret"));

        // The first batch's tar carries the suffix _1. Because the batch runs asynchronously, the
        // test polls for up to about ten seconds.
        File tar = new File("target/cfa-dd/ftp/public/" + request + "/" + request + "_1.tar");
        for (int i = 0; i < 100 && !tar.exists(); i++) {
            Thread.sleep(100);
        }
        // The file can exist before it is fully written, so a short pause comes before its entries
        // are read.
        Thread.sleep(200);
        assertEquals(BOTH_FILES, tarEntries(tar));
    }
}
