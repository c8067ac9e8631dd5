/*
 * Runs each public job of EXSAService against live servers: PostgreSQL with freshly loaded rows,
 * the query manager and data distribution over RMI, and a name resolver on its default port. The
 * start method brings these up once for the class, and every test then calls the one shared
 * service. Where the service writes rows or files, the test checks them directly through
 * ExsaTestServers.queryValue or the FTP folder. The tests share one database, so they count on
 * distinct user names, environments and oids rather than on the order JUnit runs them in.
 */
package esac.archive.exsa.sl.remoting.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidPasswordCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.TargetResolvingCSException;
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetNameItem;
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetResultBean;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.AngleUnit;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.exsa.ExsaTestServers;
import esac.archive.exsa.common.model.transferobjects.ExposureTO;
import esac.archive.exsa.common.umlmodel.EXSAModel;
import esac.archive.exsa.common.umlmodel.UmlEntity;
import esac.archive.exsa.dl.exdd.util.FilterSpecifier;
import esac.archive.exsa.ifcs.remoting.IEXSAService;

import java.io.File;
import java.net.BindException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.nameresolver.NameResolverServer;

/**
 * The jobs of the EXSA service (the bean the web app exports), which reaches the query manager
 * and the data distribution over RMI as services-config.xml says and resolves target names through
 * the framework's resolver, pointed at the stand-in name resolver.
 */
public class EXSAServiceTest {

    private static IEXSAService service;

    @BeforeClass
    public static void start() throws Exception {
        // The schema is dropped and loaded anew here. The count(*) = 1 checks below therefore hold
        // only while each name they count is written once in this class.
        ExsaTestServers.loadDatabase();
        ExsaTestServers.queryManager();
        ExsaTestServers.dataDistribution();
        try {
            // A BindException means the port is already held, and the test then relies on whatever
            // listens there.
            new NameResolverServer(NameResolverServer.class.getResourceAsStream("catalogue.txt"))
                    .start(NameResolverServer.DEFAULT_PORT);
        } catch (BindException alreadyRunning) {
            // a stand-in resolver with the bundled catalogue already listens there
        }
        service = new EXSAService();
    }

    @Test
    public void registerAndLogin() throws Exception {
        // Registering webuser works only on the fresh schema of this class. The e-mail returned by
        // the login shows that the registration was stored, and a wrong password must raise
        // InvalidPasswordCSException.
        UserTO user = new UserTO("webuser", "pw2");
        user.setEmail("web@example.org");
        service.doRegister(user);
        assertEquals("web@example.org", service.doLogin(new UserTO("webuser", "pw2")).getEmail());
        try {
            service.doLogin(new UserTO("webuser", "bad"));
            fail("a wrong password must be refused");
        } catch (InvalidPasswordCSException expected) {
        }
    }

    @Test
    public void queryWithAndWithoutQueryLog() throws Exception {
        // This is a 1 degree cone around B1950 RA 278.81, Dec 38.74. The test rows are expected to
        // put exactly one exposure, id 2, inside it.
        QueryBean query = ExsaTestServers.coneQuery(EXSAModel.getInstance().EXPOSURE,
                ExsaTestServers.b1950(278.81, 38.74));
        assertEquals(1, service.doExecuteQuery(query).size());

        // Only this second call passes a query log, so exactly one query_log row under webquerier
        // shows that this call wrote it.
        QueryLogTO queryLog = new QueryLogTO();
        queryLog.setTimestmp(new Date());
        queryLog.setUserName("webquerier");
        IResultBean result = service.doExecuteQuery(query, queryLog);
        assertEquals(Integer.valueOf(2), ((ExposureTO) result.nextItem()).getExposureId());
        assertEquals(Long.valueOf(1), ExsaTestServers.queryValue(
                "select count(*) from exsa.query_log where user_name = 'webquerier'"));
    }

    @Test
    public void queryListResolvesTargetNamesAndReportsAnUnknownOne() throws Exception {
        // The query itself has no filter. The position and the 1 degree radius come from each
        // target item, and the results return in item order, one bean per item.
        QueryBean query = new QueryBean().setSelectionItems(Collections.<SelectionItem>singletonList(
                new EntityItem(new UmlEntity(EXSAModel.getInstance().EXPOSURE))));
        Angle radius = new Angle(1, AngleUnit.DEGREES);
        List results = service.doExecuteQueryList(query, Arrays.asList(
                new QueryTargetNameItem("M31", radius, "M31"),
                new QueryTargetNameItem("No Such Object 42", radius, "No Such Object 42")), null);
        assertEquals(2, results.size());

        QueryTargetResultBean m31 = (QueryTargetResultBean) results.get(0);
        assertNull(m31.getException());
        assertEquals(1, m31.getResultBean().size());
        assertEquals(Integer.valueOf(1), ((ExposureTO) m31.getResultBean().nextItem()).getExposureId());

        QueryTargetResultBean unknown = (QueryTargetResultBean) results.get(1);
        // An unresolvable name does not fail the whole call: its slot carries a
        // TargetResolvingCSException in place of results.
        assertTrue(unknown.getException() instanceof TargetResolvingCSException);
    }

    @Test
    public void accessAndQueryLogsAreWritten() throws Exception {
        // Both logs are checked straight in their tables. Environment test and user logwriter
        // appear nowhere else in this class, which keeps each count at 1.
        AccessLogTO accessLog = new AccessLogTO();
        accessLog.setTimestmp(new Date());
        accessLog.setInternetSite("127.0.0.1");
        accessLog.setEnvironment("test");
        service.doInsertAccessLog(accessLog);
        QueryLogTO queryLog = new QueryLogTO();
        queryLog.setTimestmp(new Date());
        queryLog.setUserName("logwriter");
        service.doInsertQueryLog(queryLog);
        assertEquals(Long.valueOf(1), ExsaTestServers.queryValue(
                "select count(*) from exsa.access_log where environment = 'test'"));
        assertEquals(Long.valueOf(1), ExsaTestServers.queryValue(
                "select count(*) from exsa.query_log where user_name = 'logwriter'"));
    }

    /**
     * Builds a TAR retrieval for exsauser from one or two elements, each a single key mapped to an
     * Integer oid. When otherKey is null, otherOid is ignored and only one element is added.
     */
    private static RetrievalBean retrieval(String key, int oid, String otherKey, int otherOid) {
        HashSet<RetrievalElement> elements = new HashSet<RetrievalElement>();
        Hashtable<String, Object> values = new Hashtable<String, Object>();
        values.put(key, Integer.valueOf(oid));
        elements.add(new RetrievalElement(values));
        if (otherKey != null) {
            Hashtable<String, Object> otherValues = new Hashtable<String, Object>();
            otherValues.put(otherKey, Integer.valueOf(otherOid));
            elements.add(new RetrievalElement(otherValues));
        }
        return new RetrievalBean("exsauser", "TAR", elements);
    }

    private static Object retrievalStatus(RetrievalBean retrieval) throws Exception {
        // Looks up the status name logged for the bean's request id. It returns null when no log
        // row has that id, which makes the equality checks that use it fail.
        return ExsaTestServers.queryValue("select s.name from exsa.data_retrieval_log l join exsa.data_retrieval_status s"
                + " using (data_retrieval_status_oid) where l.reqid = ?", retrieval.getReqID());
    }

    @Test
    public void retrievalOfAnExposureAndAProductReachesTheDataDistributionAndReturnsTheTarURL() throws Exception {
        // Exposure 1 and product 2 together: the tar must name both repository files by their
        // absolute paths, since DD_REPOSITORY is absolute.
        RetrievalBean retrieval = retrieval(FilterSpecifier.EXPOSURE_OID, 1, FilterSpecifier.PRODUCT_OID, 2);
        String url = service.doRetrieveData(retrieval);

        // The request id is read from the bean after the call. The folder and the tar are named by
        // the user name followed by that id, so exsauser plus 7 gives exsauser7/exsauser7.tar.
        String reqID = "exsauser" + retrieval.getReqID();
        assertEquals("http://127.0.0.1/exsa/public/" + reqID + "/" + reqID + ".tar", url);
        // ISO-8859-1 maps each byte to one char, so the binary tar decodes without loss and
        // contains can find the path text.
        String tar = new String(Files.readAllBytes(new File(ExsaTestServers.DD_FTP_PUBLIC, reqID + "/" + reqID + ".tar").toPath()), "ISO-8859-1");
        assertTrue(tar.contains(new File(ExsaTestServers.DD_REPOSITORY, "M31_ME_LC.fits").getPath()));
        assertTrue(tar.contains(new File(ExsaTestServers.DD_REPOSITORY, "VEGA_CMA_LC.fits").getPath()));
        assertEquals("Finished", retrievalStatus(retrieval));
    }

    @Test
    public void postcardsOfAProductComeBackAsURLsOfLinksToTheirFiles() throws Exception {
        RetrievalBean retrieval = retrieval(FilterSpecifier.PRODUCT_OID, 1, null, 0);
        List postcards = service.doRetrievePostcards(retrieval);

        String reqID = "exsauser" + retrieval.getReqID();
        assertEquals(Collections.singletonList(new URL("http://127.0.0.1/exsa/public/" + reqID + "/M31_ME_LC.gif")), postcards);
        // readSymbolicLink throws unless the FTP file is a link, so this checks both that a link
        // was made and that it points at the repository gif.
        assertEquals(new File(ExsaTestServers.DD_REPOSITORY, "M31_ME_LC.gif").toPath(),
                Files.readSymbolicLink(new File(ExsaTestServers.DD_FTP_PUBLIC, reqID + "/M31_ME_LC.gif").toPath()));
    }

    @Test
    public void retrievalOfAnUnknownProductIsAnEmptyResultAndLoggedAsFailed() throws Exception {
        // Oid 999 is absent from the test rows. The failure must surface as EmptyResultCSException
        // and still be logged as Failed under the request id.
        RetrievalBean retrieval = retrieval(FilterSpecifier.PRODUCT_OID, 999, null, 0);
        try {
            service.doRetrieveData(retrieval);
            fail("product 999 does not exist");
        } catch (EmptyResultCSException expected) {
        }
        assertEquals("Failed", retrievalStatus(retrieval));
    }
}
