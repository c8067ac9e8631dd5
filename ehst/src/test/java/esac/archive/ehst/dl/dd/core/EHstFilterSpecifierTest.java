package esac.archive.ehst.dl.dd.core;

import static org.junit.Assert.assertEquals;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ehst.common.constants.client.EhstGeneralConstants.CalibrationLevelEnum;
import esac.archive.ehst.dl.dd.factory.EHstProjectClassesFactory;
import esac.archive.ehst.ifsd.model.actions.IQueryManagerEhst;
import esac.archive.stubs.mast.MastDownloadServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.remoting.rmi.RmiServiceExporter;

/**
 * The eHST filter specifier, as the data distribution gets it from its project classes factory,
 * maps an observation to the paths of its artifacts: the file rows come from the query manager
 * (a double exported where rmi-client-config.xml looks for it), a file present in the repository
 * is delivered from there, a missing one is fetched from MAST (its stand-in on 127.0.0.1).
 */
public class EHstFilterSpecifierTest {

    private static final String OBSERVATION_ID = "O6BK01010";

    private static File work;
    private static File repository;
    private static MastDownloadServer mast;
    private static RmiServiceExporter queryManager;
    private static final Map<String, Object> asked = new HashMap<String, Object>();

    @BeforeClass
    public static void startPeers() throws Exception {
        work = new File("target/ehst-filter-test").getAbsoluteFile();
        repository = new File(work, "repository/o6bk01010");
        File mastFolder = new File(work, "mast");
        File tmpArtifacts = new File(work, "tmp_artifacts");
        repository.mkdirs();
        mastFolder.mkdirs();
        tmpArtifacts.mkdirs();
        write(new File(repository, "o6bk01010_raw.fits"), 2880);
        write(new File(mastFolder, "o6bk01010_flt.fits"), 5760);

        File keyStore = new File(work, "mast-standin.p12");
        mast = new MastDownloadServer(mastFolder);
        mast.start(0, keyStore);
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", MastDownloadServer.STORE_PASSWORD);
        System.setProperty("ehst.mast.https.url",
                "https://127.0.0.1:" + mast.getPort() + MastDownloadServer.PRODUCT_PATH);
        System.setProperty("ehst.tmp.artifacts.path", tmpArtifacts.getPath() + File.separator);

        // the query manager answers the file rows of the observation: name, path, compressed
        // size, uncompressed size, format
        IQueryManagerEhst service = (IQueryManagerEhst) Proxy.newProxyInstance(
                IQueryManagerEhst.class.getClassLoader(), new Class[] {IQueryManagerEhst.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (!method.getName().equals("doQueryFilesForObservationByObservationId")) {
                            throw new UnsupportedOperationException(method.getName());
                        }
                        asked.put("observationId", args[0]);
                        asked.put("calibrationLevel", args[1]);
                        List<Object[]> rows = new ArrayList<Object[]>();
                        rows.add(new Object[] {"o6bk01010_raw.fits", repository.getPath(), null, 2880L, "image/fits"});
                        rows.add(new Object[] {"o6bk01010_flt.fits.gz", repository.getPath(), 4000L, 5760L, "image/fits"});
                        return rows;
                    }
                });
        queryManager = new RmiServiceExporter();
        queryManager.setServiceName("QueryManagerEhst");
        queryManager.setService(service);
        queryManager.setServiceInterface(IQueryManagerEhst.class);
        queryManager.setRegistryPort(2130);
        queryManager.afterPropertiesSet();

        EnvironmentDefs.setProjectClassesFactory(new EHstProjectClassesFactory());
    }

    @AfterClass
    public static void stopPeers() throws Exception {
        queryManager.destroy();
        mast.stop();
    }

    private static void write(File file, int size) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    @Test
    public void mapsAnObservationToItsArtifactPaths() throws Exception {
        Hashtable<String, Object> values = new Hashtable<String, Object>();
        values.put("RETRIEVAL_TYPE", "PRODUCT");
        values.put("OBSERVATION_ID", OBSERVATION_ID);
        values.put("CALIBRATION_LEVEL", "CALIBRATED");
        FilterSpecifierInterface filterSpecifier = EnvironmentDefs.getProjectClassesFactory().getFilterSpecifier();

        HashSet<?> paths = filterSpecifier.getPaths(new RetrievalElement(values), new UserTO());

        assertEquals(OBSERVATION_ID, asked.get("observationId"));
        assertEquals(CalibrationLevelEnum.CALIBRATED, asked.get("calibrationLevel"));
        assertEquals(2, paths.size());
        Map<String, FilePath> byName = new HashMap<String, FilePath>();
        for (Object path : paths) {
            FilePath filePath = (FilePath) path;
            byName.put(new File(filePath.getPath()).getName(), filePath);
            assertEquals("HST/" + OBSERVATION_ID, filePath.getProperty("distribution_path"));
        }
        // in the repository: delivered from there, with the uncompressed size as none other is known
        FilePath raw = byName.get("o6bk01010_raw.fits");
        assertEquals(new File(repository, "o6bk01010_raw.fits").getCanonicalPath(), raw.getPath());
        assertEquals(Long.valueOf(2880L), raw.getSize());
        // not in the repository: fetched from MAST without its .gz, with the compressed size
        FilePath flt = byName.get("o6bk01010_flt.fits");
        assertEquals(new File(work, "tmp_artifacts/o6bk01010_flt.fits").getCanonicalPath(), flt.getPath());
        assertEquals(5760, Files.size(new File(flt.getPath()).toPath()));
        assertEquals(Long.valueOf(4000L), flt.getSize());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsAnUnknownRetrievalType() throws Exception {
        Hashtable<String, Object> values = new Hashtable<String, Object>();
        values.put("RETRIEVAL_TYPE", "SPECTRUM");
        values.put("OBSERVATION_ID", OBSERVATION_ID);
        EnvironmentDefs.getProjectClassesFactory().getFilterSpecifier().getPaths(new RetrievalElement(values), new UserTO());
    }
}
