package esac.archive.ehsa.sl.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.ehsa.common.model.transferobjects.ObservationTO;
import esac.archive.ehsa.common.model.transferobjects.controls.QControlReportTO;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.File;
import java.net.InetAddress;
import java.util.Map;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.Header;
import nom.tam.util.BufferedFile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The EHSA service jobs that need neither the query manager nor the data distribution: LDAP login
 * (against an in-memory directory at server.properties' ldap.provider), the aio URL of
 * "send to external application", and the quality control report of a FITS file in the repository.
 */
public class EHSAServiceTest {

    /**
     * User entries are added under this branch of the test directory.
     */
    private static final String PEOPLE = "ou=people,dc=ehsa,dc=test";

    private static InMemoryDirectoryServer ldap;

    /**
     * Each test gets a new instance, but the static caches of EHSAService, such as the properties
     * bundle, are shared across the tests.
     */
    private final EHSAService service = new EHSAService();

    @BeforeClass
    public static void startLdap() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=ehsa,dc=test");
        // A fixed loopback address and port, with no socket factory, give a plain LDAP listener at
        // a known URL.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getByName("127.0.0.1"), 10391, null));
        ldap = new InMemoryDirectoryServer(config);
        // Entries are added parent first, because the in-memory server rejects an entry whose
        // parent does not exist yet.
        ldap.add("dn: dc=ehsa,dc=test", "objectClass: domain", "dc: ehsa");
        ldap.add("dn: " + PEOPLE, "objectClass: organizationalUnit", "ou: people");
        ldap.add("dn: uid=pilbratt," + PEOPLE, "objectClass: inetOrgPerson", "uid: pilbratt", "cn: G Pilbratt",
                "sn: Pilbratt", "mail: pilbratt@ehsa.test", "userPassword: secret");
        // Listening starts only after all entries are loaded, so a login never sees a partial
        // directory.
        ldap.startListening();
    }

    @AfterClass
    public static void stopLdap() {
        ldap.shutDown(true);
    }

    @Test
    public void loginTakesTheMailFromTheDirectory() throws Exception {
        UserTO user = service.doLogin(new UserTO("pilbratt", "secret"));
        // The e-mail comes from the directory entry's mail attribute; the UserTO passed in carries
        // only the name and password.
        assertEquals("pilbratt@ehsa.test", user.getEmail());
    }

    @Test(expected = UnknownUserException.class)
    public void loginWithAWrongPasswordIsRefused() throws Exception {
        // A wrong password for an existing user is expected to fail as UnknownUserException.
        service.doLogin(new UserTO("pilbratt", "wrong"));
    }

    @Test
    public void sendsTheLevelProductsQueryToTheAioUrl() throws Exception {
        // "Level 2" becomes DISTRIBUTION_PATH=='/level2', percent-encoded in the URL (%3D for '=',
        // %27 for the quote); the part before the query string comes from aio.url.
        assertEquals("http://127.0.0.1:8080/aio/jsp/metadata.jsp?RESOURCE_CLASS=product&RETURN_TYPE=VOTABLE"
                + "&observation_oid=1342&QUERY=DISTRIBUTION_PATH%3D%3D%27/level2%27",
                service.doSendToExternalApplication("1342", null, "Level 2"));
    }

    @Test
    public void readsTheQualityReportOfAFitsFile() throws Exception {
        // The path is relative to the working directory; its folders are created so the write
        // below can succeed.
        File file = new File("target/ehsa-dd/repository/qcr_1342188000.fits");
        file.getParentFile().mkdirs();
        // HIERARCH must be enabled so the long HIERARCH.key.META_n names below are written as
        // HIERARCH cards.
        FitsFactory.setUseHierarch(true);
        // A 1x1 int image serves as the primary HDU that carries the header keywords.
        BasicHDU<?> primary = FitsFactory.hduFactory(new int[1][1]);
        Header header = primary.getHeader();
        header.addValue("OBS_ID", "1342188000", null);
        header.addValue("INSTRUME", "PACS", null);
        header.addValue("OBSSTATE", "Level2Processed", null);
        header.addValue("CREATOR", "SPG v9", null);
        // META_n hold the values; each HIERARCH card gives the long name of one of them
        header.addValue("META_0", "PASSED", null);
        header.addValue("META_1", "None", null);
        header.addValue("META_2", "Pointing jitter", null);
        header.addValue("META_3", "0.7", null);
        header.addValue("META_4", "Saturation", null);
        header.addValue("HIERARCH.key.META_0", "state", null);
        header.addValue("HIERARCH.key.META_1", "action", null);
        header.addValue("HIERARCH.key.META_2", "qflag_PJ", null);
        header.addValue("HIERARCH.key.META_3", "qflag_PJ_v", null);
        header.addValue("HIERARCH.key.META_4", "qflag_SAT", null);
        // Binary rather than ASCII tables, so the comments are stored as a one-row string column
        // named "text" by TTYPE1.
        FitsFactory.setUseAsciiTables(false);
        BinaryTableHDU comments = (BinaryTableHDU) FitsFactory.hduFactory(
                new Object[] {new String[] {"Checked by the quality control team"}});
        comments.getHeader().addValue("TTYPE1", "text", null);
        Fits fits = new Fits();
        fits.addHDU(primary);
        fits.addHDU(comments);
        // The file is written and closed before the service opens it.
        BufferedFile out = new BufferedFile(file.getPath(), "rw");
        fits.write(out);
        out.close();

        ObservationTO observation = new ObservationTO();
        observation.setQualityReportLocation(file.getPath());
        QControlReportTO report = service.doGetObservationsQualityReport(observation, null);

        assertEquals("1342188000", report.getObservationId());
        assertEquals("PACS", report.getInstrument());
        assertEquals("Level2Processed", report.getLevel());
        assertEquals("SPG v9", report.getCreator());
        assertEquals("PASSED", report.getState());
        assertEquals("None", report.getAction());
        Map<?, ?> flags = report.getflagsAndValues();
        // By the names given: qflag_PJ names the "Pointing jitter" flag, and qflag_PJ_v gives it
        // the value 0.7. qflag_SAT names "Saturation" but has no _v card, so that key maps to
        // null, and the map has two entries.
        assertEquals(2, flags.size());
        assertEquals("0.7", flags.get("Pointing jitter"));
        assertNull(flags.get("Saturation"));
        assertEquals("Checked by the quality control team", report.getComments());
    }

    @Test(expected = RuntimeArchiveNestedException.class)
    public void refusesAQualityReportOutsideTheRepository() throws Exception {
        ObservationTO observation = new ObservationTO();
        // pom.xml resolves to the working directory, outside the repository, so the call is
        // refused before any file is read.
        observation.setQualityReportLocation("pom.xml");
        service.doGetObservationsQualityReport(observation, null);
    }
}
