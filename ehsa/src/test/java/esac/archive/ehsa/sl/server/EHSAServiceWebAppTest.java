/*
 * Brings up four servers in this JVM before any test and stops them in reverse order after the
 * last one. They are an in-memory LDAP directory with one user, the query manager's Spring context
 * with its schema rebuilt from scripts, the data distribution over files written under
 * target/ehsa-dd/repository, and Jetty serving src/main/webapp on a free loopback port. Every test
 * then calls only the HTTP invoker proxy held in service, so each request goes through the web app
 * to the query manager and the data distribution. The tests share one database, so rows written by
 * another test may already be there.
 */
package esac.archive.ehsa.sl.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.exceptions.NoResultsException;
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
import esac.archive.ehsa.common.entitymodel.EHSAModel;
import esac.archive.ehsa.common.model.transferobjects.ObservationTO;
import esac.archive.ehsa.dl.dd.EhsaDataDistribution;
import esac.archive.ehsa.dl.queryhandler.EhsaQueryHandler;
import esac.archive.ehsa.dl.queryhandler.QueryManager;
import esac.archive.ehsa.ifcs.remoting.IEHSAService;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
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
 * The EHSA service as its clients reach it: the web app in Jetty (HTTP invoker), logins against
 * an in-memory LDAP directory at server.properties' ldap.provider, the EHSA query manager (schema
 * ehsa_test) and the EHSA data distribution, each started as its main does.
 */
public class EHSAServiceWebAppTest {

    /**
     * Organizational unit under the base DN that holds the one user entry.
     */
    private static final String PEOPLE = "ou=people,dc=ehsa,dc=test";
    /**
     * Shared entity model; its OBSERVATION entity and TARGET_NAME attribute build the query
     * filters below.
     */
    private static final EHSAModel MODEL = EHSAModel.getInstance();

    /**
     * Set by start and released by stop; they are static because JUnit's class-level hooks are
     * static.
     */
    private static InMemoryDirectoryServer ldap;
    private static ClassPathXmlApplicationContext queryManager;
    private static ClassPathXmlApplicationContext dataDistribution;
    private static Server jetty;
    private static IEHSAService service;

    @BeforeClass
    public static void start() throws Exception {
        // Base DN of the directory; every entry added below must sit under it.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=ehsa,dc=test");
        // Listens only on loopback port 10391; the null socket factory gives plain LDAP without
        // TLS.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getByName("127.0.0.1"), 10391, null));
        ldap = new InMemoryDirectoryServer(config);
        // Entries go in parent first, because the in-memory server refuses an entry whose parent
        // is missing: the domain, then the people unit, then the user.
        ldap.add("dn: dc=ehsa,dc=test", "objectClass: domain", "dc: ehsa");
        ldap.add("dn: " + PEOPLE, "objectClass: organizationalUnit", "ou: people");
        // The password is stored as given, so a simple bind with secret succeeds and any other
        // password fails; mail is what a successful login returns as the e-mail.
        ldap.add("dn: uid=pilbratt," + PEOPLE, "objectClass: inetOrgPerson", "uid: pilbratt", "cn: G Pilbratt",
                "sn: Pilbratt", "mail: pilbratt@ehsa.test", "userPassword: secret");
        // Connections on port 10391 are accepted only after this, so it must come before the web
        // app's first login.
        ldap.startListening();

        // Set before the query manager context starts, so this run uses schema ehsa_test.
        System.setProperty("ehsa.db.schema", "ehsa_test");
        // The same context that QueryManager.main builds, so the handler is exported as when it is
        // run from its main; the scripts then give every run the same starting rows.
        queryManager = new ClassPathXmlApplicationContext(QueryManager.SERVICE_FILE);
        ((EhsaQueryHandler) queryManager.getBean("queryHandler")).recreateSchema(AbstractQueryHandler.CONTROLS_DDL,
                "/esac/archive/ehsa/dl/queryhandler/ehsa-schema.sql", "/ehsa-test-data.sql");
        // Each file holds its own relative name and a newline, and its parent folders are made
        // first; the level 1 file of 1342188000 is there so the packing test can show that it is
        // left out.
        for (String name : Arrays.asList("1342188000/hspirepsw_level2.fits", "1342188000/hspirepsw_level1.fits",
                "1342188001/hspirepsw_level2.fits", "1342188000/postcard.png", "1342188001/postcard.png")) {
            File file = new File("target/ehsa-dd/repository/" + name);
            file.getParentFile().mkdirs();
            FileWriter out = new FileWriter(file);
            out.write(name + "\n");
            out.close();
        }
        // Started with the same arguments that its command line takes.
        dataDistribution = EhsaDataDistribution.start(
                new String[] {"-xmlconfig", "src/main/resources/esac/archive/ehsa/dl/dd/ehsa-dd-environment.xml"});

        // Port 0 lets the system pick a free port; the socket is closed at once so that Jetty can
        // bind that number.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        jetty.addConnector(connector);
        // Serves the web app from its source folder at the root context, which is where the
        // /remoting/EHSAService URL below points.
        jetty.setHandler(new WebAppContext("src/main/webapp", "/"));
        jetty.start();
        // Built by hand outside a Spring container, so afterPropertiesSet must run before
        // getObject to create the proxy; each call on it is sent over HTTP as a serialized
        // invocation.
        HttpInvokerProxyFactoryBean client = new HttpInvokerProxyFactoryBean();
        client.setServiceUrl("http://127.0.0.1:" + port + "/remoting/EHSAService");
        client.setServiceInterface(IEHSAService.class);
        client.afterPropertiesSet();
        service = (IEHSAService) client.getObject();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Reverse order of start, so the web app is gone before the back ends it calls are
        // stopped.
        jetty.stop();
        dataDistribution.close();
        queryManager.close();
        ldap.shutDown(true);
    }

    /**
     * Every test user carries the loopback internet site, because EhsaUtils.createAccessLogTO and
     * createQueryLogTO return null for a user without one.
     */
    private static UserTO user(String name, String password) {
        UserTO user = new UserTO(name, password);
        user.setInternetSite("127.0.0.1");
        return user;
    }

    /**
     * Each argument is an observation id, optionally followed by / and a product oid. For example,
     * 1342188000/1 gives OBSERVATION_ID 1342188000 and PRODUCT_OID 1, while 1342188001 asks for
     * the whole observation. The bean always names the directory's user and tar compression,
     * whatever user the call passes.
     */
    private static RetrievalBean retrieval(String... observationAndProduct) {
        HashSet<RetrievalElement> elements = new HashSet<RetrievalElement>();
        for (String element : observationAndProduct) {
            Hashtable<String, String> values = new Hashtable<String, String>();
            String[] keys = element.split("/");
            values.put("OBSERVATION_ID", keys[0]);
            if (keys.length > 1) {
                values.put("PRODUCT_OID", keys[1]);
            }
            elements.add(new RetrievalElement(values));
        }
        return new RetrievalBean("pilbratt", RetrievalBean.COMPRESSION_TYPE_TAR, elements);
    }

    /**
     * Follows getCause to the innermost exception, since server errors reach the client wrapped;
     * the self check stops at an exception that is its own cause.
     */
    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        return e;
    }

    @Test
    public void logInAgainstTheDirectory() throws Exception {
        // A good bind returns the user with the mail stored in the directory.
        assertEquals("pilbratt@ehsa.test", service.doLogin(user("pilbratt", "secret")).getEmail());
        // A wrong password and an unknown uid must both be refused the same way, with the same
        // error code in the message.
        for (UserTO refused : Arrays.asList(user("pilbratt", "wrong"), user("nobody", "secret"))) {
            try {
                service.doLogin(refused);
                fail("logged in: " + refused.getUserName());
            } catch (UnknownUserException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().indexOf("error code 49") > -1);
            }
        }
    }

    @Test
    public void aQueryIsLogged() throws Exception {
        QueryBean query = new QueryBean();
        query.setSelectionItems(Collections.<SelectionItem>singletonList(new EntityItem(MODEL.OBSERVATION)));
        query.setSearchFilter(new Comparison(ComparisonType.EQ, new AttributeItem(MODEL.OBSERVATION.TARGET_NAME),
                new LiteralItem("M 33", LiteralType.STRING)));
        // Exactly one observation in the test data has target M 33, namely 1342188001.
        ResultBean result = (ResultBean) service.doExecuteQuery(query, user("pilbratt", "secret"));
        assertEquals(1, result.size());
        assertEquals("1342188001", ((ObservationTO) result.getResultBeanItems().get(0)).getObservationId());
        // The test database is read directly, outside the service, to see that the query left a
        // row; only the first row read is checked, and it must carry the loopback site that user()
        // sets.
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        ResultSet rs = connection.createStatement().executeQuery("SELECT internet_site FROM ehsa_test.query_log");
        assertTrue(rs.next());
        assertEquals("127.0.0.1", rs.getString(1));
        connection.close();
    }

    @Test
    public void anObservationComesBackWithItsCoordinates() throws Exception {
        QueryBean query = new QueryBean();
        query.setSelectionItems(Collections.<SelectionItem>singletonList(new EntityItem(MODEL.OBSERVATION)));
        query.setSearchFilter(new Comparison(ComparisonType.EQ, new AttributeItem(MODEL.OBSERVATION.TARGET_NAME),
                new LiteralItem("M 101", LiteralType.STRING)));
        ObservationTO observation = (ObservationTO) ((ResultBean) service.doExecuteQuery(query,
                user("pilbratt", "secret"))).getResultBeanItems().get(0);
        // Values and the 1e-4 tolerance match the M 101 row of the test data, checking that RA,
        // Dec and Pa survive the trip through the service.
        assertEquals(210.8023, observation.getRa(), 1e-4);
        assertEquals(54.349, observation.getDec(), 1e-4);
        assertEquals(12.5, observation.getPa(), 1e-4);
    }

    @Test
    public void twoProductsArePackedAndTheirPostcardsLinked() throws Exception {
        // Asks for product 1 of 1342188000 and for all of 1342188001 in one tar.
        String url = service.doRetrieveData(retrieval("1342188000/1", "1342188001"), user("pilbratt", "secret"));
        // The backreference \1 requires the folder and the tar file to share one request name, the
        // user name followed by digits.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1/ehsa/public/(pilbratt\\d+)/\\1\\.tar"));
        // Cuts the request name out of the URL: the text after the last slash, less the four
        // characters of .tar, so name7.tar gives name7.
        String request = url.substring(url.lastIndexOf('/') + 1, url.length() - 4);
        File tar = new File("target/ehsa-dd/ftp/public/" + request + "/" + request + ".tar");
        // ISO-8859-1 maps each byte to one character, so entry names in the tar headers can be
        // found with contains without parsing the archive.
        String entries = new String(java.nio.file.Files.readAllBytes(tar.toPath()), "ISO-8859-1");
        assertTrue(entries.contains("1342188000/level2/hspirepsw_level2.fits"));
        assertTrue(entries.contains("1342188001/level2/hspirepsw_level2.fits"));
        // The level 1 file of 1342188000 exists in the repository but must stay out of the tar.
        assertTrue(!entries.contains("level1"));

        // The same request again. Each postcard URL must lie under a request folder, and only the
        // part after that folder is kept, so the sorted set compares both postcards whatever the
        // list order.
        List<?> postcards = service.doRetrievePostcards(retrieval("1342188000/1", "1342188001"), user("pilbratt", "secret"));
        Set<String> names = new TreeSet<String>();
        for (Object postcard : postcards) {
            assertTrue(postcard.toString(), postcard.toString().matches("http://127\\.0\\.0\\.1/ehsa/public/pilbratt\\d+/.*"));
            names.add(postcard.toString().replaceFirst(".*/pilbratt\\d+/", ""));
        }
        assertEquals(new TreeSet<String>(Arrays.asList("1342188000/postcard.png", "1342188001/postcard.png")), names);
    }

    @Test
    public void anUnknownObservationIsReported() throws Exception {
        try {
            // 1342999999 is not in the test data.
            service.doRetrieveData(retrieval("1342999999"), user("pilbratt", "secret"));
            fail("retrieved an unknown observation");
        } catch (RuntimeException e) {
            Throwable cause = rootCause(e);
            assertTrue(String.valueOf(cause), cause instanceof NoResultsException);
            assertEquals("Observation [1342999999] not found", cause.getMessage());
        }
    }

    @Test
    public void aProprietaryObservationIsRefusedToOthers() throws Exception {
        try {
            // The same proprietary observation requested by a user who is not in the directory
            // must end in an AuthorizationException.
            service.doRetrieveData(retrieval("1342188002"), user("guest", "secret"));
            fail("retrieved proprietary data");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(rootCause(e)), rootCause(e) instanceof AuthorizationException);
        }
    }
}
