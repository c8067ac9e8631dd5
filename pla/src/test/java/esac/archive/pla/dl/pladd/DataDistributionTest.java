/*
 * Tests the PLA data distribution end to end against the query manager's new pla_test schema.
 * Before any test, the setup clears the data and download folders, writes two small map files and
 * a postcard, inserts the database rows an ingest would make, and starts PlaDataDistribution in
 * its own JVM. It then waits until port 2421 accepts a connection. The first two tests call the
 * data distribution service through ServiceClientHelper and check the files that appear under the
 * download area. The third starts the PLAService web app in Jetty and calls it through a Spring
 * HTTP invoker proxy. Every test shares the one database and folder tree that the setup prepares.
 */
package esac.archive.pla.dl.pladd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.transferobjects.utils.Jcrypt;
import esac.archive.pla.PlaTestServers;
import esac.archive.pla.common.constants.PlaRetrievalConstants.PlaProductType;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.FrequencyMapTO;
import esac.archive.pla.common.model.transferobjects.MapReleaseTO;
import esac.archive.pla.common.model.utils.IntegerRangeList;
import esac.archive.pla.dl.pladd.service.ServiceClientHelper;
import esac.archive.pla.dl.pladd.test.TestDataDistribution;
import esac.archive.pla.ifcs.remoting.IPLAService;
import esac.archive.pla.ifcs.remoting.transferobjects.PlaUserTO;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

/**
 * PlaDataDistribution from its main, on the query manager: an ingested map and its postcard are
 * retrieved (a URL comes back and the file is linked in the download area), an id that does not
 * exist and a proprietary map for a user outside its group are refused; then the PLAService web
 * app, in Jetty through its HTTP invoker, logs in, queries the maps, finds the ODs that observed a
 * region and downloads.
 */
public class DataDistributionTest {

    private static final String MAP = "HFI_SkyMap_143_2048_R2.00_full.fits";
    /**
     * Root of the repository files; the map rows below point their file column at folders under
     * it.
     */
    private static final File DATA = new File(PlaTestServers.WORK, "target/pla-data");
    /**
     * Download area; each retrieval gets a folder named by the user name followed by the request
     * id, such as platest100.
     */
    private static final File FTP = new File(PlaTestServers.WORK, "target/pla-ftp/public");

    /**
     * Both servers live for the whole class: they start once in startServers and stop in
     * stopServers.
     */
    private static ClassPathXmlApplicationContext queryManager;
    private static Process dataDistribution;

    @BeforeClass
    public static void startServers() throws Exception {
        queryManager = PlaTestServers.startQueryManager();
        // Clears files and links left by an earlier run, so the existence checks below only pass
        // on what this run produced.
        PlaTestServers.delete(DATA);
        PlaTestServers.delete(FTP);
        File maps = new File(DATA, "repository/maps/R2");
        PlaTestServers.writeMap(new File(maps, MAP));
        PlaTestServers.writeMap(new File(DATA, "repository/maps/R3/HFI_SkyMap_217_2048_R3.00_full.fits"));
        new File(maps, "postcards").mkdirs();
        // The postcard holds only four bytes; the tests later check only that its path exists.
        Files.write(new File(maps, "postcards/HFI_PostcardMap_143.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // the rows the ingest makes of the two maps (R3 a proprietary release), a postcard (map
        // postcards have no ingest handler), the test client's user and a consortium member
        Connection c = PlaTestServers.connection();
        try {
            // The later rows refer to earlier ones by oid 1 and 2, so they rely on the new
            // schema's sequences counting from 1 in insert order. Here R2 gets group 1 and R3 gets
            // group 2.
            update(c, "INSERT INTO release (name, authorization_group_oid) VALUES ('R2', 1), ('R3', 2)");
            // Both maps get size 8640, the value the first test later reads back from the
            // retrieval log.
            update(c, "INSERT INTO map (map_id, file, size, nside, release_oid) VALUES (?, ?, 8640, 2048, 1),"
                + " ('HFI_SkyMap_217_2048_R3.00_full.fits', ?, 8640, 2048, 2)", MAP, maps.getPath(),
                new File(DATA, "repository/maps/R3").getPath());
            update(c, "INSERT INTO frequency (value, instrument_oid) VALUES (143, 1), (217, 1)");
            update(c, "INSERT INTO frequency_map (map_oid, frequency_oid, pix_type) VALUES (1, 1, 'HEALPIX'), (2, 2, 'HEALPIX')");
            update(c, "INSERT INTO postcard_map (postcard_id, file, map_oid) VALUES ('HFI_PostcardMap_143.png', ?, 1)",
                new File(maps, "postcards").getPath());
            // The first user row, platest, is the test client's user; pladev, user oid 2, is the
            // one the web app test logs in as.
            update(c, "INSERT INTO \"user\" (user_name, password) VALUES ('platest', ?), ('pladev', ?)",
                Jcrypt.crypt("d3", "<password>"), Jcrypt.crypt("d3", "secret"));
            // Puts pladev (user oid 2) in group 1; platest belongs to no group, so it is refused
            // the R3 map.
            update(c, "INSERT INTO group_user (group_oid, user_oid) VALUES (1, 2)");
        } finally {
            c.close();
        }
        // Runs the main with unchanged properties. Its XML configuration file is taken from the
        // test class path as a file path.
        dataDistribution = PlaTestServers.start("esac.archive.pla.dl.pladd.PlaDataDistribution", Collections.<String>emptyList(),
            "-xmlconfig", new File(DataDistributionTest.class.getResource("/esac/archive/pla/dl/pladd/dd-environment.xml").toURI()).getPath());
        // Polls localhost port 2421 up to 100 times, 200 ms apart (about 20 s in all), and stops
        // at the first connection that succeeds.
        for (int i = 0; i < 100; i++) {
            try {
                new Socket("127.0.0.1", 2421).close();
                break;
            } catch (Exception notYet) {
                Thread.sleep(200);
            }
        }
        // A further half second passes after the port opens before any test runs.
        Thread.sleep(500);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // The process is waited for after it is destroyed, so it has ended before the query
        // manager's context closes.
        dataDistribution.destroy();
        dataDistribution.waitFor();
        queryManager.close();
    }

    @Test
    public void retrievesAMapAndItsPostcardAndRefusesUnknownAndProprietaryMaps() throws Exception {
        // the test client encrypts the user's name and password; the data distribution decrypts them
        TestDataDistribution.main(new String[] {"-testType", "dd", "-retrievalType", "PRODUCT",
            "-productType", "PlaProductType.MAP", "-productId", "1"});
        // Reads the request number this run drew from the sequence. The rows helper ends the row
        // with "; ", which is stripped here, leaving only the number.
        String reqid = rows("SELECT last_value FROM request_number_seq").replace("; ", "");
        File link = new File(FTP, "platest" + reqid + "/maps/R2/" + MAP);
        assertTrue(link + " is not in the download area", Files.isSymbolicLink(link.toPath()));
        // Expects exactly one log row for this request: user platest, status Finished, and the
        // 8640 size taken from the map row.
        assertEquals("platest Finished 8640; ", rows("SELECT u.user_name, s.status_name, d.size FROM data_retrieval_log d"
            + " JOIN \"user\" u USING (user_oid) JOIN status s USING (status_oid) WHERE d.reqid = " + reqid));

        UserTO user = new UserTO("platest", null);
        RetrievalResultbean postcard = ServiceClientHelper.getDataDistributionService()
            .doQueryPostcards(request(100, "POSTCARD", 1L), user);
        assertEquals("[http://127.0.0.1:8080/pla-ftp/public/platest100/maps/R2/postcards/HFI_PostcardMap_143.png]",
            String.valueOf(postcard.getDataLocationsArray()));
        assertTrue(new File(FTP, "platest100/maps/R2/postcards/HFI_PostcardMap_143.png").exists());

        try {
            // Map oid 99 has no row, so the service must fail. The check only looks for the
            // message text, whatever the exception's type.
            ServiceClientHelper.getDataDistributionService().doDirectDownload(request(101, "PRODUCT", 99L), user);
            fail("a map that does not exist was served");
        } catch (Exception e) {
            assertTrue(String.valueOf(e), String.valueOf(e).contains("RequestTranslator: Empty Result"));
        }
        try {
            // Map oid 2 belongs to R3, the release of group 2. Since platest is in no group, an
            // AuthorizationException is expected.
            ServiceClientHelper.getDataDistributionService().doDirectDownload(request(102, "PRODUCT", 2L), user);
            fail("a proprietary map was served to a user outside its group");
        } catch (AuthorizationException expected) {
        }
    }

    @Test
    public void servesAMapsDocumentsWhenTheMapTypeIsGiven() throws Exception {
        File docs = new File(DATA, "repository/maps/R2/docs");
        docs.mkdirs();
        Files.write(new File(docs, "HFI_Map_Notes.pdf").toPath(), "%PDF".getBytes());
        Connection c = PlaTestServers.connection();
        try {
            // Adds a document for map oid 1 only in this test, so the other tests never see that
            // row.
            update(c, "INSERT INTO document_map (document_id, file, map_oid) VALUES ('HFI_Map_Notes.pdf', ?, 1)", docs.getPath());
        } finally {
            c.close();
        }
        Hashtable<String, Object> element = new Hashtable<String, Object>();
        element.put("RetrievalType", "PRODUCT");
        element.put("ProductType", PlaProductType.MAP_DOCUMENT);
        // With MAP.TYPE set to FREQUENCY_MAP and product type MAP_DOCUMENT, map oid 1 selects its
        // documents rather than the map file.
        element.put("MAP.TYPE", "FREQUENCY_MAP");
        element.put(PLAModel.getInstance().MAP.MAP_OID.getCompleteName(), 1L);
        ServiceClientHelper.getDataDistributionService().doDirectDownload(new RetrievalBean(103, "platest", "TAR",
            new HashSet<RetrievalElement>(Arrays.asList(new RetrievalElement(element)))), new UserTO("platest", null));
        assertTrue(new File(FTP, "platest103/maps/R2/docs/HFI_Map_Notes.pdf").exists());
    }

    @Test
    public void plaServiceInJettyLogsInQueriesMapsAndDownloads() throws Exception {
        // Binding port 0 takes a free port from the system. The socket is closed right away so
        // Jetty can bind that same port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        Server jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        jetty.addConnector(connector);
        // Serves the project's webapp folder, found from the basedir system property, under the
        // context path /pla.
        jetty.setHandler(new WebAppContext(System.getProperty("basedir") + "/src/main/webapp", "/pla"));
        jetty.start();
        try {
            HttpInvokerProxyFactoryBean client = new HttpInvokerProxyFactoryBean();
            client.setServiceUrl("http://127.0.0.1:" + port + "/pla/remoting/PLAService");
            client.setServiceInterface(IPLAService.class);
            // Builds the proxy from the URL and interface just set; getObject below returns that
            // proxy.
            client.afterPropertiesSet();
            useService((IPLAService) client.getObject());
        } finally {
            // Jetty stops in finally, so a failed assertion inside useService does not leave it
            // running.
            jetty.stop();
        }
    }

    private void useService(IPLAService service) throws Exception {
        UserTO user = new UserTO();
        user.setUserName("pladev");
        user.setPassword("wrong");
        try {
            // pladev with a wrong password must raise UnknownUserException before the correct
            // password is tried.
            service.doLogin(user);
            fail("a wrong password was taken");
        } catch (UnknownUserException expected) {
        }
        user.setPassword("secret");
        PlaUserTO logged = (PlaUserTO) service.doLogin(user);
        StringBuilder releases = new StringBuilder();
        for (MapReleaseTO release : logged.getMapReleases()) {
            releases.append(release.getNumber()).append(':').append(release.getAuthGroupLevel()).append(' ');
        }
        // Lists each release as name:auth group level, in the order the login returns them; pladev
        // is expected to see R2 at level 0 and R3 at level 1.
        assertEquals("R2:0 R3:1 ", releases.toString());

        PLAModel model = PLAModel.getInstance();
        QueryBean query = new QueryBean();
        query.setSelectionItems(Arrays.asList(new SelectionItem[] {new EntityItem(model.FREQUENCY_MAP), new EntityItem(model.MAP)}));
        // Selects frequency maps joined with their maps where the frequency value is 143. Only the
        // R2 map has that frequency, so one row is expected.
        query.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(model.FREQUENCY.VALUE),
            new LiteralItem(Integer.valueOf(143), LiteralType.INTEGER)));
        QueryLogTO queryLog = new QueryLogTO();
        queryLog.setUserName("pladev");
        queryLog.setTimestmp(new Date());
        IResultBean maps = service.doExecuteQuery(query, logged, queryLog);
        assertEquals(1, maps.size());
        FrequencyMapTO map = (FrequencyMapTO) maps.getResultBeanItems().get(0);
        assertEquals(MAP + " R2", map.getMapId() + " " + map.getRelease().getName());

        // every pixel of the sky was observed on ODs 91 to 93 and 100
        Connection c = PlaTestServers.connection();
        try {
            // Writes 49152 rows, pixels 0 to 49151 (12 × 64 × 64), each with the same ranges
            // "91-93,100". Any region therefore intersects exactly those ODs.
            update(c, "INSERT INTO pixel_to_ods (pixel, ods) SELECT g, '91-93,100' FROM generate_series(0, 49151) g");
        } finally {
            c.close();
        }
        // A circle of radius 2 degrees around RA 10, Dec 20 (J2000) is asked for with a null user.
        // The expected ranges 91->93 and 100 repeat the stored string.
        IntegerRangeList ods = service.doGetIntersectingODs(new Circle(new EquatorialCoordinates(new Angle(10, Angle.Unit.DEGREES),
            new Angle(20, Angle.Unit.DEGREES), EquatorialCoordinates.Epoch.J2000), new Angle(2, Angle.Unit.DEGREES)), null,
            new QueryLogTO());
        assertEquals("IntegerRangeList:\n91->93\n100", ods.toString());

        // Request id 0 for the queried map's oid, done with pladev's login; the returned URL must
        // end in the map's path under R2.
        String url = service.doRetrieveData(request(0, "PRODUCT", map.getMapOid()), logged);
        assertTrue(url, url.endsWith("/maps/R2/" + MAP));
        // Expects pladev to have exactly one query_log row across the whole table.
        assertEquals("pladev 1; ", rows("SELECT u.user_name, COUNT(*) FROM query_log JOIN \"user\" u USING (user_oid)"
            + " GROUP BY u.user_name"));
    }

    /**
     * Builds a one-element TAR request for user platest and product type MAP. The map is keyed by
     * the complete attribute name of MAP.MAP_OID.
     */
    private static RetrievalBean request(int id, String type, Long mapOid) {
        Hashtable<String, Object> element = new Hashtable<String, Object>();
        element.put("RetrievalType", type);
        element.put("ProductType", PlaProductType.MAP);
        element.put(PLAModel.getInstance().MAP.MAP_OID.getCompleteName(), mapOid);
        return new RetrievalBean(id, "platest", "TAR", new HashSet<RetrievalElement>(Arrays.asList(new RetrievalElement(element))));
    }

    /**
     * Binds params in order to the placeholders, starting at index 1, and runs the statement as an
     * update; the caller owns and closes the connection.
     */
    private static void update(Connection c, String sql, Object... params) throws Exception {
        java.sql.PreparedStatement statement = c.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        statement.executeUpdate();
        statement.close();
    }

    private static String rows(String sql) throws Exception {
        return PlaTestServers.rows(sql);
    }
}
