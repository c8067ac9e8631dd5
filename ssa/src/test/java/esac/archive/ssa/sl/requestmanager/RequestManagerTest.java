package esac.archive.ssa.sl.requestmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MissingDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnknownUserCSException;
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
import esac.archive.ssa.common.entitymodel.SSAModel;
import esac.archive.ssa.dl.dd.SsaServers;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The service layer's RequestManager, as the web app exports it, with the query manager and the
 * data distribution servers started (ServiceHelper reaches them through services-config.xml).
 */
public class RequestManagerTest {

    /**
     * One instance is shared by every test.
     */
    private static final RequestManager SERVICE = RequestManager.getInstance();

    @BeforeClass
    public static void startServers() throws Exception {
        SsaServers.start();
    }

    @AfterClass
    public static void stopQueryManager() {
        SsaServers.stopQueryManager();
    }

    @Before
    public void loadDatabase() throws Exception {
        // The database is reloaded before each test. The count(*) = 1 checks rely on the logs
        // starting empty, and the user is registered again for each test.
        SsaServers.loadDatabase();
        SERVICE.doRegister(user());
    }

    private static UserTO user() {
        // The same name and password are used for the login at doLogin.
        UserTO user = new UserTO("jdoe", "secret");
        user.setEmail("jdoe@127.0.0.1");
        user.setOrigin("SSA");
        user.setInternetSite("127.0.0.1");
        user.setEnvironment("test");
        return user;
    }

    /**
     * With no elements, the retrieval has an empty set, as the batch retrieval uses.
     */
    private static RetrievalBean retrieval(String compression, Hashtable<String, Object>... elements) {
        HashSet<RetrievalElement> set = new HashSet<RetrievalElement>();
        for (Hashtable<String, Object> values : elements) {
            set.add(new RetrievalElement(values));
        }
        return new RetrievalBean(0, "jdoe", compression, set);
    }

    /**
     * Each element holds one key plus its RetrievalType.
     */
    private static Hashtable<String, Object> element(String key, Object value, String retrievalType) {
        Hashtable<String, Object> values = new Hashtable<String, Object>();
        values.put(key, value);
        values.put("RetrievalType", retrievalType);
        return values;
    }

    /**
     * Observations whose instrument name is LASCO; queryRunsAndIsLogged expects 3 of them.
     */
    private static QueryBean lascoObservations() throws Exception {
        SSAModel model = SSAModel.getInstance();
        QueryBean queryBean = new QueryBean();
        queryBean.setSelectionItems(new SelectionItem[] {new EntityItem(model.OBSERVATION)});
        queryBean.setSearchFilter(new Comparison(ComparisonType.EQ, new AttributeItem(model.INSTRUMENT.NAME),
                new LiteralItem("LASCO", LiteralType.STRING)));
        return queryBean;
    }

    private static int count(String sql) throws Exception {
        try (Connection connection = SsaServers.connect();
                ResultSet rows = connection.createStatement().executeQuery(sql)) {
            // Reads the first column of the first row; every query used is a count(*), which
            // always gives one row.
            rows.next();
            return rows.getInt(1);
        }
    }

    /**
     * Polls every 100 ms, up to about 10 s, for a mail beyond `before`. It then requires exactly
     * one new mail and returns it.
     */
    private static String awaitMail(int before) throws Exception {
        for (int i = 0; i < 100 && SsaServers.MAILS.size() == before; i++) {
            Thread.sleep(100);
        }
        assertEquals(before + 1, SsaServers.MAILS.size());
        return SsaServers.MAILS.get(before);
    }

    @Test
    public void registeredUserLogsInAndAnUnknownUserIsRefused() throws Exception {
        assertEquals("jdoe@127.0.0.1", SERVICE.doLogin(new UserTO("jdoe", "secret")).getEmail());
        try {
            SERVICE.doLogin(new UserTO("nobody", "secret"));
            fail("an unknown user must be refused");
        } catch (UnknownUserCSException expected) {
            // refused
        }
    }

    @Test
    public void queryRunsAndIsLogged() throws Exception {
        ResultBean result = (ResultBean) SERVICE.doExecuteQuery(lascoObservations(), user());

        assertEquals(3, result.size());
        assertEquals(1, count("SELECT count(*) FROM controls.query_log"));
    }

    @Test
    public void scienceDataAvailabilityComesFromTheQueryManager() throws Exception {
        ResultBean result = (ResultBean) SERVICE.doGetScienceDataAvailability(user());

        assertTrue(result.size() > 0);
    }

    @Test
    public void accessAndQueryLogsAreWritten() throws Exception {
        SERVICE.doInsertAccessLog(user());
        SERVICE.doInsertQueryLog(user());

        assertEquals(1, count("SELECT count(*) FROM controls.access_log WHERE environment = 'test'"));
        assertEquals(1, count("SELECT count(*) FROM controls.query_log WHERE internet_site = '127.0.0.1'"));
    }

    @Test
    public void directRetrievalReturnsTheURLOfTheFile() throws Exception {
        String url = SERVICE.doRetrieveData(retrieval("TAR", element("OBSERVATION_OID", "101", "PRODUCT")), user());

        // a single file is linked into the request's folder, not packed
        String path = url.substring("http://127.0.0.1/public/".length());
        assertTrue(url, path.matches("jdoe[0-9]+/lasco/c2/c2_a.fts"));
        assertTrue(new File(SsaServers.BASE, "ftp/public/" + path).exists());
    }

    @Test
    public void shoppingBasketCheckOutMailsTheUser() throws Exception {
        int mails = SsaServers.MAILS.size();

        String reqId = SERVICE.doShoppingBasketCheckOut(
                retrieval("TAR", element("OBSERVATION_OID", "101", "PRODUCT"), element("OBSERVATION_OID", "102", "PRODUCT")), user());

        assertTrue(reqId, reqId.startsWith("jdoe"));
        String mail = awaitMail(mails);
        assertTrue(mail, mail.contains("To: jdoe@127.0.0.1") && mail.contains(reqId));
    }

    @Test
    public void batchRetrievalOfAQueryMailsTheUser() throws Exception {
        int mails = SsaServers.MAILS.size();

        String reqId = SERVICE.doBatchRetrieval(lascoObservations(), retrieval("TAR"), user());

        String mail = awaitMail(mails);
        // Here the mail carries "jdoe" + reqId, whereas the checkout's reqId already starts with
        // "jdoe".
        assertTrue(mail, mail.contains("To: jdoe@127.0.0.1") && mail.contains("jdoe" + reqId));
    }

    @Test
    public void postcardsOfAnObservationAndForTheAnimator() throws Exception {
        List postcards = SERVICE.doRetrievePostcards(retrieval("NONE", element("OBSERVATION_OID", "101", "POSTCARD")), user());
        assertEquals(1, postcards.size());
        assertTrue(postcards.get(0).toString().endsWith("/postcards/c2/c2_3.jpg"));

        Hashtable<String, Object> lascoC2 = element("INSTRUMENT", "LASCO", "POSTCARD");
        lascoC2.put("FILTER", "C2");
        Map animation = SERVICE.doRetrievePostcardsForAnimator(Arrays.asList(retrieval("NONE", lascoC2)), user());
        // The animator result is keyed by instrument and filter joined: "LASCO" + "C2".
        assertEquals(1, ((List) animation.get("LASCOC2")).size());
    }

    @Test
    public void anEmptyRetrievalIsRefused() throws Exception {
        try {
            // Arrays.asList() with no arguments gives an empty list.
            SERVICE.doRetrievePostcardsForAnimator(Arrays.asList(), user());
            fail("an empty retrieval must be refused");
        } catch (MissingDataCSException expected) {
            // refused
        }
    }
}
