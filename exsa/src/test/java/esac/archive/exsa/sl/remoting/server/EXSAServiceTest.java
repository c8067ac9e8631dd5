package esac.archive.exsa.sl.remoting.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidPasswordCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.RemoteServicesCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.TargetResolvingCSException;
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetNameItem;
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetResultBean;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.AngleUnit;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.exsa.ExsaTestServers;
import esac.archive.exsa.common.model.transferobjects.ExposureTO;
import esac.archive.exsa.common.umlmodel.EXSAModel;
import esac.archive.exsa.common.umlmodel.UmlEntity;
import esac.archive.exsa.ifcs.remoting.IEXSAService;

import java.net.BindException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.nameresolver.NameResolverServer;

/**
 * The jobs of the EXSA service (the bean the web app exports), which reaches the query manager
 * over RMI as services-config.xml says and resolves target names through the framework's
 * resolver, pointed at the stand-in name resolver.
 */
public class EXSAServiceTest {

    private static IEXSAService service;

    @BeforeClass
    public static void start() throws Exception {
        ExsaTestServers.loadDatabase();
        ExsaTestServers.queryManager();
        try {
            new NameResolverServer(NameResolverServer.class.getResourceAsStream("catalogue.txt"))
                    .start(NameResolverServer.DEFAULT_PORT);
        } catch (BindException alreadyRunning) {
            // a stand-in resolver with the bundled catalogue already listens there
        }
        service = new EXSAService();
    }

    @Test
    public void registerAndLogin() throws Exception {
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
        QueryBean query = ExsaTestServers.coneQuery(EXSAModel.getInstance().EXPOSURE,
                ExsaTestServers.b1950(279.23, 38.78));
        assertEquals(1, service.doExecuteQuery(query).size());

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
        assertTrue(unknown.getException() instanceof TargetResolvingCSException);
    }

    @Test
    public void accessAndQueryLogsAreWritten() throws Exception {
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

    @Test
    public void retrievalAndPostcardsReportTheMissingDataDistribution() throws Exception {
        RetrievalBean retrieval = new RetrievalBean("exsauser", "FTP", new HashSet());
        try {
            service.doRetrieveData(retrieval);
            fail("no EXSA data distribution server runs");
        } catch (RemoteServicesCSException expected) {
        }
        // a request number was drawn from the query manager before the data distribution was asked
        assertTrue(retrieval.getReqID() > 0);
        try {
            service.doRetrievePostcards(retrieval);
            fail("no EXSA data distribution server runs");
        } catch (RemoteServicesCSException expected) {
        }
    }
}
