/*
 * Tests that drive a subclass of the data-distribution server end to end against a scratch
 * repository under target/dd-test. setUp runs once: it writes two small files into the repository,
 * writes a properties XML naming the FTP, URL and repository roots, and loads it into Utils. It
 * then installs a ProjectClassesFactory whose filter specifier turns each element's "obsid" into a
 * glob over that folder's .fits files, and whose proprietary check returns 0. The download test
 * checks the returned URL, the tar's entries and the statuses the query manager recorded.
 * LOG_STATUS and the EnvironmentDefs settings are static, so every test in this JVM shares them.
 */
package esac.archive.absi.modules.dl.dd.rmi;

import static org.junit.Assert.assertEquals;

import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.absi.modules.dl.dd.util.ExportUtils;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs retrieval requests through RMIddServer and RequestProcessing the way an archive's data
 * distribution does: the archive hands in its query manager and its filter specifier.
 */
public class RMIddServerTest {

    /**
     * Made absolute so that the repository paths written into the config match the REPO + "/..."
     * strings the assertions build, including the tar link names.
     */
    private static final File BASE = new File("target/dd-test").getAbsoluteFile();
    private static final File REPO = new File(BASE, "repo");

    /** The archive's query manager: records the log calls of the requests. */
    static final List<String> LOG_STATUS = new ArrayList<String>();
    /**
     * Query manager handed to the server: executeQuery answers with an empty ResultBean, and both
     * log calls keep only the status, so a test can check the order of statuses.
     */
    static final QueryManagerInstance QUERY_MANAGER = new QueryManagerInstance() {
        public ResultBean executeQuery(QueryBean queryBean, UserTO userTO) {
            return new ResultBean();
        }
        public void insertLog(String userName, Integer reqid, String ip, String dnsName, Date startTime,
                String status, String origin) {
            LOG_STATUS.add(status);
        }
        public void updateLog(Integer reqid, Date endTime, String media, Double size, String status,
                String propStatus) {
            LOG_STATUS.add(status);
        }
    };

    /** The archive's server, handing in its query manager as PlaDataDistributionImpl does. */
    static class ArchiveDataDistribution extends RMIddServer {
        ArchiveDataDistribution() throws Exception {
        }
        /**
         * Installs the shared query manager through setQueryManagerInstance, so log calls made
         * while serving a request land in LOG_STATUS.
         */
        public void initializeQueryManagerInstance() {
            setQueryManagerInstance(QUERY_MANAGER);
        }
    }

    @BeforeClass
    public static void setUp() throws Exception {
        // Each file's content is its own relative name, so the two files differ and neither is
        // empty.
        for (String name : new String[] {"obs1/a.fits", "obs2/b.fits"}) {
            File file = new File(REPO, name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes("UTF-8"));
        }
        // The environment is read from an -xmlconfig file, as every archive's main does
        File config = new File(BASE, "dd.xml");
        // Every directory and URL value ends with '/'; for example, PUBLICDATAURL followed by
        // "jdoe42/jdoe42.tar" gives the URL asserted in the download test.
        try (PrintWriter out = new PrintWriter(config, "UTF-8")) {
            out.println("<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">");
            out.println("<properties>");
            out.println("<entry key=\"FTPPUBLIC\">" + BASE + "/ftp/public/</entry>");
            out.println("<entry key=\"FTPSECURE\">" + BASE + "/ftp/secure/</entry>");
            out.println("<entry key=\"PUBLICDATAURL\">http://127.0.0.1/public/</entry>");
            out.println("<entry key=\"REPOTOPLEVEL\">" + REPO + "/</entry>");
            out.println("</properties>");
        }
        // The properties must reach Utils before any request or ExportUtils call in the tests
        // below.
        Utils.propertiesDefinition(new ParseEnvironment(config.getPath()).getProperties());

        // The archive's filter specifier: each element names an observation folder
        EnvironmentDefs.setProjectClassesFactory(new ProjectClassesFactory() {
            public FilterSpecifierInterface getFilterSpecifier() {
                return new FilterSpecifierInterface() {
                    public HashSet getPaths(RetrievalElement element, UserTO user) {
                        HashSet<FilePath> paths = new HashSet<FilePath>();
                        paths.add(new FilePath(REPO + "/" + element.getValue("obsid") + "/*.fits", FilePath.PATHPATTERN));
                        return paths;
                    }
                };
            }
            public ProprietaryInterface getProprietaryInterface() {
                return new ProprietaryInterface() {
                    public int getProprietary(RetrievalElement element, UserTO user) {
                        // Every element gets proprietary value 0.
                        return 0;
                    }
                };
            }
        });
    }

    /**
     * The only value set is "obsid", the key the filter specifier reads.
     */
    private static RetrievalElement element(String obsid) {
        Hashtable<String, Object> values = new Hashtable<String, Object>();
        values.put("obsid", obsid);
        return new RetrievalElement(values);
    }

    @Test
    public void directDownloadPacksTwoElementsAndReturnsURL() throws Exception {
        HashSet<RetrievalElement> elements = new HashSet<RetrievalElement>();
        elements.add(element("obs1"));
        elements.add(element("obs2"));
        // Request id 42 and user "jdoe" give the "jdoe42" directory and tar name that the
        // assertions expect.
        RetrievalBean retrievalBean = new RetrievalBean(42, "jdoe", "TAR", elements);

        RetrievalResultbean result = new ArchiveDataDistribution().doDirectDownload(retrievalBean, new UserTO("jdoe", "pw"));

        assertEquals(RetrievalResultbean.PROCESS_OK, result.getErrorCode());
        assertEquals("http://127.0.0.1/public/jdoe42/jdoe42.tar", result.getDataLocationsArray().get(0).toString());
        TreeSet<String> entries = new TreeSet<String>();
        // Entries go into a TreeSet as "name -> linkName" strings, so the comparison does not
        // depend on the HashSet order in which elements were processed.
        try (TarInputStream in = new TarInputStream(new FileInputStream(new File(BASE, "ftp/public/jdoe42/jdoe42.tar")))) {
            for (TarEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.add(entry.getName() + " -> " + entry.getHeader().linkName);
            }
        }
        // Each entry's link name is the file's absolute path in the repository.
        assertEquals("[obs1/a.fits -> " + REPO + "/obs1/a.fits, obs2/b.fits -> " + REPO + "/obs2/b.fits]", entries.toString());
        // Exactly one insertLog and one updateLog call, in that order, for the single request.
        assertEquals("[Working, Finished]", LOG_STATUS.toString());
    }

    @Test
    public void singleFileIsLinkedUnlessCompressSingleFileIsSet() throws Exception {
        HashSet<FilePath> one = new HashSet<FilePath>();
        one.add(new FilePath(REPO + "/obs1/a.fits", FilePath.FILELOCATION));
        // A single file location with the flag off gives a URL that points straight at the file
        // under the request directory, with no tar.
        assertEquals("http://127.0.0.1/public/jdoe7/obs1/a.fits",
                ExportUtils.createRetrievalURLFromHash(one, "jdoe", "jdoe7", "jdoe7", "TAR", false).toString());
        // A global static switch, reset in finally so that later tests see the default false even
        // if the assertion fails.
        EnvironmentDefs.COMPRESS_SINGLE_FILE = true;
        try {
            assertEquals("http://127.0.0.1/public/jdoe8/jdoe8.tar",
                    ExportUtils.createRetrievalURLFromHash(one, "jdoe", "jdoe8", "jdoe8", "TAR", false).toString());
        } finally {
            EnvironmentDefs.COMPRESS_SINGLE_FILE = false;
        }
    }

    @Test
    public void filePathsSortByObservationDateThenPath() {
        // Dates are milliseconds since the epoch; b and c share 1000, and a has the later 2000.
        FilePath late = new FilePath("/a.fits", FilePath.FILELOCATION);
        late.setProperty("observation_date", new Date(2000));
        FilePath early = new FilePath("/b.fits", FilePath.FILELOCATION);
        early.setProperty("observation_date", new Date(1000));
        FilePath sameDate = new FilePath("/c.fits", FilePath.FILELOCATION);
        sameDate.setProperty("observation_date", new Date(1000));
        TreeSet<FilePath> sorted = new TreeSet<FilePath>();
        sorted.add(late);
        sorted.add(sameDate);
        sorted.add(early);
        // The earlier date comes first, and b and c tie on date, so the path orders them; a comes
        // last despite having the smallest path, and insertion order plays no part.
        assertEquals("[/b.fits, /c.fits, /a.fits]", sorted.toString());
    }
}
