/*
 * Runs the EPSA service web app in an embedded Jetty on a free local port and calls it through a
 * Spring HTTP invoker proxy typed as IEPSAService. Before Jetty starts, EpsaTestServers prepares
 * the ingested datasets and the data distribution. The tests then register users, replace
 * notifications, query and search the catalog, and retrieve a dataset. They share the database,
 * read and change it through the static rows helper with a bound parameter, and put back any
 * column they change.
 */
package esac.archive.epsa.sl.server;

import static esac.archive.epsa.EpsaTestServers.DATASET;
import static esac.archive.epsa.EpsaTestServers.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.sl.requestmanager.RequestManager;
import esac.archive.epsa.EpsaTestServers;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.common.model.transferobjects.DatasetTO;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.common.model.transferobjects.RepositoryFileTO;
import esac.archive.epsa.common.model.transferobjects.controls.EpsaUserTO;
import esac.archive.epsa.ifcs.remoting.IEPSAService;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

/**
 * The jobs of the EPSA service web app in Jetty (its Spring context services-config.xml reaching
 * the query manager and the data distribution) on the ingested dataset: users, a dataset query,
 * the catalog search, the science data availability and retrievals through the data distribution.
 */
public class EPSAServiceTest {

    private static Server jetty;
    private static IEPSAService service;

    /** The web app in Jetty, as jetty:run serves it, reached through its HTTP invoker. */
    @BeforeClass
    public static void start() throws Exception {
        EpsaTestServers.ingestedDatasets();
        EpsaTestServers.dataDistribution();
        // Port 0 lets the OS choose a free port. The socket is closed at once so Jetty can bind
        // that port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        jetty.addConnector(connector);
        // The web app is served from its source folder under the context /epsa, which is where the
        // service URL below begins.
        jetty.setHandler(new WebAppContext("src/main/webapp", "/epsa"));
        jetty.start();
        HttpInvokerProxyFactoryBean client = new HttpInvokerProxyFactoryBean();
        client.setServiceUrl("http://127.0.0.1:" + port + "/epsa/remoting/EPSAService");
        client.setServiceInterface(IEPSAService.class);
        // No Spring container manages this factory bean, so afterPropertiesSet must be called by
        // hand before getObject returns the proxy.
        client.afterPropertiesSet();
        service = (IEPSAService) client.getObject();
    }

    @AfterClass
    public static void stop() throws Exception {
        jetty.stop();
    }

    @Test
    public void registerThenLogin() throws Exception {
        // Login returns the stored user, so the email set at registration comes back. A wrong
        // password must raise InvalidPasswordException; any other outcome fails the test.
        EpsaUserTO user = new EpsaUserTO("jdoe", "secret");
        user.setEmail("jdoe@127.0.0.1");
        service.doRegister(user);
        assertEquals("jdoe@127.0.0.1", service.doLogin(new EpsaUserTO("jdoe", "secret")).getEmail());
        try {
            service.doLogin(new EpsaUserTO("jdoe", "guess"));
            fail("a wrong password must be refused");
        } catch (InvalidPasswordException expected) {
        }
    }

    @Test
    public void notificationsOfAUserAreReplaced() throws Exception {
        EpsaUserTO user = new EpsaUserTO("notified", "pw");
        // The second update, with oid 2 only, must replace the first set of oids 1 and 2 rather
        // than add to it. So exactly one description remains, the one of notification 2. The table
        // name user is quoted because it is a reserved word in PostgreSQL.
        service.doRegister(user);
        NotificationTO newDatasets = new NotificationTO();
        newDatasets.setNotificationOid(1);
        NotificationTO newReleases = new NotificationTO();
        newReleases.setNotificationOid(2);
        service.doUpdateUserNotifications(Arrays.asList(newDatasets, newReleases), user);
        service.doUpdateUserNotifications(Arrays.asList(newReleases), user);
        assertEquals(Arrays.asList("New releases of datasets"), rows("SELECT n.description FROM user_notification un"
            + " JOIN notification n ON n.notification_oid = un.notification_oid JOIN \"user\" u ON u.user_oid = un.user_oid"
            + " WHERE u.user_name = ?", "notified"));
    }

    @Test
    public void datasetQueryReturnsDatasetTransferObjects() throws Exception {
        EPSAModel model = EPSAModel.getInstance();
        // Selects dataset entities whose ID matches MEX-M-TEST%, ordered on ID, first page of 10.
        // The first item must be DATASET with two products, and two datasets match in all.
        QueryBean query = new QueryBean(Arrays.asList((SelectionItem) new EntityItem(model.DATASET)), Boolean.FALSE,
            new Like(new AttributeItem(model.DATASET.ID), new LiteralItem("MEX-M-TEST%", LiteralType.STRING)),
            Arrays.asList(new OrderBy(new AttributeItem(model.DATASET.ID), Boolean.TRUE)), new PaginationQB(1, 10));
        IResultBean result = service.doExecuteQuery(query, new EpsaUserTO("jdoe", "secret"));
        assertEquals(2, result.size());
        DatasetTO dataset = (DatasetTO) result.getResultBeanItems().get(0);
        assertEquals(DATASET, dataset.getId());
        assertEquals(Long.valueOf(2), dataset.getNumberOfProducts());
        // The extended dataset, fetched by the oid from the query result, brings its mission with
        // it.
        assertEquals("MARS EXPRESS", service.doGetExtendedDataset(dataset.getDatasetOid(), null).getMission().getName());
    }

    @Test
    public void catalogFilesAreFound() throws Exception {
        // A catalog search for "dataset" must find exactly one file, DATASET.CAT.
        IResultBean found = service.doSearchFiles("dataset", new PaginationQB(1, 10), FilesType.CATALOG,
            new EpsaUserTO("jdoe", "secret"));
        assertEquals(1, found.size());
        assertEquals("DATASET.CAT", ((RepositoryFileTO) found.getResultBeanItems().get(0)).getFileName());
    }

    /** IEPSAService does not offer it: through the command of the service class. */
    @Test
    public void scienceDataAvailabilityCountsDatasetsPerInstrument() throws Exception {
        // Builds the service class directly and runs its command through a RequestManager, outside
        // Jetty. The single row's first five values are compared as the mission, host, TEST and
        // two Long counts.
        EPSAService epsa = new EPSAService();
        List<?> availability = (List<?>) new RequestManager(
            epsa.getCmdFactory().getScienceDataAvailabilityCmd(epsa.getQueryManager())).process();
        assertEquals(1, availability.size());
        assertEquals(Arrays.asList("MARS EXPRESS", "MEX", "TEST", Long.valueOf(2), Long.valueOf(2)),
            Arrays.asList((Object[]) availability.get(0)).subList(0, 5));
    }

    @Test
    public void datasetIsRetrieved() throws Exception {
        // A public dataset retrieved in TAR format comes back as a .tar link under the public
        // area.
        String url = service.doRetrieveData(retrieval(DATASET), new EpsaUserTO("jdoe", "secret"));
        assertTrue(url, url.startsWith("http://127.0.0.1:8080/epsa-ftp/public/") && url.endsWith(".tar"));
    }

    /** DATASET.HAS_ACCESS: a dataset in its proprietary period goes to the user's secure area. */
    @Test
    public void proprietaryDatasetGoesToTheSecureArea() throws Exception {
        // The access column is set to '0' only for this call. The finally block puts back '1' even
        // if the assertion fails, so other tests still see a public dataset.
        rows("UPDATE dataset SET access = '0' WHERE id = ?", DATASET);
        try {
            String url = service.doRetrieveData(retrieval(DATASET), new EpsaUserTO("jdoe", "secret"));
            assertTrue(url, url.startsWith("http://127.0.0.1:8080/epsa-ftp/secure/"));
        } finally {
            rows("UPDATE dataset SET access = '1' WHERE id = ?", DATASET);
        }
    }

    /**
     * Builds a single-element DataSet retrieval in TAR format. The element carries the dataset's
     * oid, read from the database as text, under the key DATASET.DATASET_OID.
     */
    private static RetrievalBean retrieval(String dataset) throws Exception {
        Hashtable<String, String> element = new Hashtable<String, String>();
        element.put("RetrievalType", "DataSet");
        element.put("DATASET.DATASET_OID", rows("SELECT dataset_oid FROM dataset WHERE id = ?", dataset).get(0));
        RetrievalBean retrieval = new RetrievalBean("jdoe", "TAR",
            new HashSet<RetrievalElement>(Collections.singleton(new RetrievalElement(element))));
        retrieval.setDataMedium("2");
        return retrieval;
    }
}
