/*
 * Runs the data distribution service over RMI against servers started once for the class, with the
 * database reloaded and the test user registered again before each test. Each retrieval bean is
 * built from observation oids and gets a fresh request number from the query manager. Results are
 * checked through the returned locations, the entry names of the produced tar, the mails collected
 * in SsaServers.MAILS, and whether the request's row in controls.data_retrieval_log has its end
 * time.
 */
package esac.archive.ssa.dl.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.ssa.dl.dd.core.SsaRmiWrapper;
import esac.archive.ssa.dl.dd.factory.SsaQueryBeanFactory;
import esac.archive.ssa.dl.dd.request.ChangeLoggingLevelRequest;
import esac.archive.ssa.dl.dd.service.ServiceClientHelper;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.TreeSet;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SOHO data distribution as SsaDataDistribution's main starts it, called over RMI through
 * ServiceClientHelper (as TestDataDistributionRequest calls it), on the query manager and PostgreSQL.
 */
public class SsaDataDistributionTest {

    /**
     * Filled once in startServers, after SsaServers.start, and shared by every test in the class.
     */
    private static IDataDistributionSsa dataDistribution;

    @BeforeClass
    public static void startServers() throws Exception {
        SsaServers.start();
        dataDistribution = ServiceClientHelper.getDataDistributionService();
    }

    @AfterClass
    public static void stopQueryManager() {
        SsaServers.stopQueryManager();
    }

    @Before
    public void loadDatabase() throws Exception {
        // The rows are reloaded first and the user is registered after that, so each test starts
        // from the same data plus this one user.
        SsaServers.loadDatabase();
        ServiceClientHelper.getQueryManagerService().doRegister(user());
    }

    /**
     * A new UserTO is built on each call, always with the same name, e-mail and origin; the e-mail
     * is what the mail test looks for in the To line.
     */
    private static UserTO user() {
        UserTO user = new UserTO("jdoe", "secret");
        user.setEmail("jdoe@127.0.0.1");
        user.setOrigin("SSA");
        return user;
    }

    /**
     * Each oid becomes one RetrievalElement carrying OBSERVATION_OID and RetrievalType; for
     * example, ("TAR", "PRODUCT", "101", "102") gives two elements. The request number comes from
     * the query manager, so every bean has its own number, which the tests use to find the log row
     * and the ftp directory.
     */
    private static RetrievalBean retrieval(String compression, String retrievalType, String... observationOids) throws Exception {
        HashSet<RetrievalElement> elements = new HashSet<RetrievalElement>();
        for (String oid : observationOids) {
            Hashtable<String, Object> values = new Hashtable<String, Object>();
            values.put("OBSERVATION_OID", oid);
            values.put("RetrievalType", retrievalType);
            elements.add(new RetrievalElement(values));
        }
        int requestId = ServiceClientHelper.getQueryManagerService().doGetRequestNumber().intValue();
        return new RetrievalBean(requestId, "jdoe", compression, elements);
    }

    /**
     * The names go into a TreeSet, so toString is sorted and does not depend on the order of
     * entries in the archive; the try block closes the stream.
     */
    private static TreeSet<String> tarEntries(File tar) throws Exception {
        TreeSet<String> entries = new TreeSet<String>();
        try (TarInputStream in = new TarInputStream(new FileInputStream(tar))) {
            for (TarEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.add(entry.getName());
            }
        }
        return entries;
    }

    @Test
    public void directDownloadPacksTheObservationFilesAndLogsTheRetrieval() throws Exception {
        RetrievalBean retrievalBean = retrieval("TAR", "PRODUCT", "101", "102");

        RetrievalResultbean result = dataDistribution.doDirectDownload(retrievalBean, user());

        // The request directory and the archive are both named after the user name followed by the
        // request number.
        String reqId = "jdoe" + retrievalBean.getReqID();
        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
        assertEquals("http://127.0.0.1/public/" + reqId + "/" + reqId + ".tar", result.getDataLocation().toString());
        assertEquals("[lasco/c2/c2_a.fts, lasco/c3/c3_b.fts]",
                tarEntries(new File(SsaServers.BASE, "ftp/public/" + reqId + "/" + reqId + ".tar")).toString());
        // A direct download has already written the end time of its log row by the time it
        // returns.
        assertTrue(logFinished(retrievalBean.getReqID()));
    }

    @Test
    public void asynchronousDownloadMailsTheUser() throws Exception {
        RetrievalBean retrievalBean = retrieval("TAR", "PRODUCT", "101", "102");
        // MAILS keeps growing across tests, so the count taken before the call picks out only the
        // mail this request sends.
        int mails = SsaServers.MAILS.size();

        String reqId = dataDistribution.doAsynchronousDownload(retrievalBean, user());

        assertEquals("jdoe" + retrievalBean.getReqID(), reqId);
        // The mail goes out before the request's log gets its end time
        for (int i = 0; i < 100 && (SsaServers.MAILS.size() == mails || !logFinished(retrievalBean.getReqID())); i++) {
            Thread.sleep(100);
        }
        // The loop stops once both the mail and the end time are there, or after 100 waits of 100
        // ms, about ten seconds; these asserts then show which condition was not met.
        assertEquals(mails + 1, SsaServers.MAILS.size());
        // Index mails is the first mail added after the count was taken.
        String mail = SsaServers.MAILS.get(mails);
        assertTrue(mail, mail.contains("To: jdoe@127.0.0.1") && mail.contains(reqId));
        assertTrue(logFinished(retrievalBean.getReqID()));
    }

    @Test
    public void postcardsOfAnObservationComeBackAsURLs() throws Exception {
        // A single POSTCARD element for oid 101, with compression NONE.
        RetrievalResultbean result = dataDistribution.doQueryPostcards(retrieval("NONE", "POSTCARD", "101"), user());

        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
        assertEquals(1, result.getDataLocationsArray().size());
        assertTrue(result.getDataLocationsArray().get(0).toString().endsWith("/postcards/c2/c2_3.jpg"));
    }

    /** An animation given only its end date starts at the default begin date, Dec 02, 1995. */
    @Test
    public void animationPostcardsUpToAnEndDate() throws Exception {
        // The element names the instrument, filter, image count and end date instead of an oid,
        // and no begin date is given.
        Hashtable<String, Object> values = new Hashtable<String, Object>();
        values.put("RetrievalType", "POSTCARD");
        values.put("INSTRUMENT", "LASCO");
        values.put("FILTER", "C2");
        values.put("NUMBER_OF_IMAGES", 10);
        values.put("END_DATE", new SimpleDateFormat("yyyy-MM-dd").parse("2001-03-02"));
        HashSet<RetrievalElement> elements = new HashSet<RetrievalElement>();
        elements.add(new RetrievalElement(values));
        int requestId = ServiceClientHelper.getQueryManagerService().doGetRequestNumber().intValue();

        RetrievalResultbean result = dataDistribution.doQueryPostcards(new RetrievalBean(requestId, "jdoe", "NONE", elements), user());

        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
        assertEquals(1, result.getDataLocationsArray().size());
        assertTrue(result.getDataLocationsArray().get(0).toString().endsWith("/postcards/c2/c2_3.jpg"));
    }

    @Test
    public void anUnknownObservationHasNoFiles() throws Exception {
        // The query bean factory is called in this JVM, not through the RMI stub. An oid that is
        // not in the loaded rows gives an empty collection rather than null.
        assertTrue(new SsaQueryBeanFactory(new SsaRmiWrapper()).getFilesFromObsid("999", user()).isEmpty());
    }

    @Test
    public void querySizeAddsTheFileSizesOfTheArchive() throws Exception {
        float size = dataDistribution.doQuerySize(retrieval("TAR", "PRODUCT", "101", "102"), user());

        // The expected 3000 is the sum of the sizes of the two files, compared as a float with a
        // tolerance of 0.5.
        assertEquals(1000 + 2000, size, 0.5);
    }

    @Test
    public void changeLoggingLevelRequestSetsTheServersLevel() throws Exception {
        // The root level is saved and put back in finally, so a failed assert does not leave ERROR
        // set for later tests. The check reads this JVM's root logger.
        Level before = Logger.getRootLogger().getLevel();
        try {
            ChangeLoggingLevelRequest.main(new String[] {"ERROR"});
            assertEquals(Level.ERROR, Logger.getRootLogger().getLevel());
        } finally {
            Logger.getRootLogger().setLevel(before);
        }
    }

    @Test
    public void anEmptyRetrievalIsRefused() throws Exception {
        try {
            // The bean is built directly with request id 1 and a raw, empty HashSet, so no request
            // number is taken.
            dataDistribution.doDirectDownload(new RetrievalBean(1, "jdoe", "TAR", new HashSet()), user());
            fail("a retrieval without elements must be refused");
        } catch (RuntimeArchiveNestedException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("empty RetrievalElementSet"));
        }
    }

    /**
     * Whether the data retrieval log of the request has its end time, as the update at the end of
     * the request sets it.
     */
    private static boolean logFinished(int reqId) throws Exception {
        // Opens a new connection on each call. It returns false both when no row exists for the
        // request and when end_time is still null.
        try (Connection connection = SsaServers.connect();
                java.sql.PreparedStatement statement = connection.prepareStatement(
                        "SELECT end_time IS NOT NULL FROM controls.data_retrieval_log WHERE reqid = ?")) {
            statement.setInt(1, reqId);
            ResultSet rows = statement.executeQuery();
            return rows.next() && rows.getBoolean(1);
        }
    }
}
