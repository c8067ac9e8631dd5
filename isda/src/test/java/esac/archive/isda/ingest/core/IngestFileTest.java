package esac.archive.isda.ingest.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import esac.archive.isda.common.model.transferobjects.ScienceWindowsTO;
import esac.archive.isda.dl.components.utils.CommonConstants;
import esac.archive.isda.ifsd.model.actions.IQueryManagerIsda;
import esac.archive.isda.ifsd.model.transferobjects.FilePendingIngestionTO;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPOutputStream;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.Header;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.remoting.rmi.RmiServiceExporter;

/**
 * The ingest of one queued file, as the ingest server's worker threads run it: the file type is
 * chosen from fileTypes.properties, the FITS headers are read, the result is sent to the query
 * manager over RMI (a recording stand-in exported where isda-services-client.xml looks for it), and
 * the request file is moved to the processed or the failed area.
 */
public class IngestFileTest {

    private static final List<Object[]> calls = new ArrayList<Object[]>();
    private static RmiServiceExporter exporter;
    private static File dataDir;

    @BeforeClass
    public static void exportQueryManager() throws Exception {
        IQueryManagerIsda queryManager = (IQueryManagerIsda) Proxy.newProxyInstance(
                IQueryManagerIsda.class.getClassLoader(), new Class<?>[] {IQueryManagerIsda.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(new Object[] {method.getName(), args});
                        return null;
                    }
                });
        exporter = new RmiServiceExporter();
        exporter.setServiceName("QueryManagerIsda");
        exporter.setService(queryManager);
        exporter.setServiceInterface(IQueryManagerIsda.class);
        exporter.setRegistryPort(2450);
        exporter.afterPropertiesSet();

        dataDir = new File("target/isda-test-data");
        dataDir.mkdirs();
        for (String area : new String[] {CommonConstants.STAGING_PROCESSING_PATH,
                CommonConstants.STAGING_PROCESSED_PATH, CommonConstants.STAGING_FAILED_PATH}) {
            new File(area).mkdirs();
        }
    }

    @AfterClass
    public static void unexport() throws Exception {
        exporter.destroy();
    }

    @Test
    public void scienceWindowHeaderIsReadAndStored() throws Exception {
        Header swg = new Header();
        swg.addValue("SWID", "003900020010", "science window id");
        swg.addValue("OBSTYPE", "GENERAL", "");
        swg.addValue("RA_SCX", 83.633, "");
        swg.addValue("DEC_SCX", 22.0145, "");
        swg.addValue("TSTART", 1234.5, "");
        swg.addValue("JMX1MODE", 41, "");
        swg.addValue("JMX2MODE", 42, "");
        swg.addValue("OBTSTART", 123456789012L, "");
        swg.addValue("DATE", "2006-02-01T10:11:12.345", "");
        writeFits(new File(dataDir, "0039_swg.fits"), false, new Header(), swg);
        Header gti = new Header();
        gti.addValue("TELAPSE", 1800.5, "");
        writeFits(new File(dataDir, "0039_omc_gti.fits.gz"), true, new Header(), new Header(), gti);

        File requestFile = requestFile("req-swg.xml");
        run(new FilePendingIngestionTO("0039_swg.fits", dataDir.getPath(), requestFile.getName()));

        assertEquals(1, calls.size());
        assertEquals("doIngestScienceWindows", calls.get(0)[0]);
        Object[] args = (Object[]) calls.get(0)[1];
        ScienceWindowsTO scw = (ScienceWindowsTO) args[0];
        assertEquals("003900020010", scw.getScwNumber());
        assertEquals("GENERAL", scw.getObsType());
        assertEquals(83.633, scw.getRaX(), 1e-9);
        assertEquals(Integer.valueOf(41), scw.getJmx1Mode());
        assertEquals(Integer.valueOf(42), scw.getJmx2Mode());
        assertEquals(Long.valueOf(123456789012L), scw.getObtStart());
        assertEquals(1800.5, scw.getGoodOmc(), 1e-9);
        assertNull(scw.getGoodSpi());
        assertEquals(Boolean.TRUE, args[1]);
        assertTrue(new File(CommonConstants.STAGING_PROCESSED_PATH, requestFile.getName()).exists());
    }

    @Test
    public void fileOfNoKnownTypeSendsItsRequestToFailed() throws Exception {
        new File(dataDir, "notes.txt").createNewFile();
        File requestFile = requestFile("req-notes.xml");
        run(new FilePendingIngestionTO("notes.txt", dataDir.getPath(), requestFile.getName()));
        assertTrue(new File(CommonConstants.STAGING_FAILED_PATH, requestFile.getName()).exists());
    }

    private static void run(FilePendingIngestionTO file) throws Exception {
        calls.clear();
        LinkedBlockingQueue<FilePendingIngestionTO> queue = new LinkedBlockingQueue<FilePendingIngestionTO>();
        queue.add(file);
        new IngestFile(queue).run();
    }

    private static File requestFile(String name) throws Exception {
        File file = new File(CommonConstants.STAGING_PROCESSING_PATH, name);
        file.createNewFile();
        return file;
    }

    /** Writes header-only HDUs (the first is the primary one), gzip-compressed if asked. */
    private static void writeFits(File file, boolean gzip, Header... headers) throws Exception {
        Fits fits = new Fits();
        for (int i = 0; i < headers.length; i++) {
            Header header = headers[i];
            header.setSimple(i == 0);
            if (i > 0) {
                header.setXtension("IMAGE");
            }
            header.setBitpix(8);
            header.setNaxes(0);
            if (i > 0) {
                header.addValue("PCOUNT", 0, "");
                header.addValue("GCOUNT", 1, "");
            }
            fits.addHDU(Fits.makeHDU(header));
        }
        DataOutputStream out = new DataOutputStream(
                gzip ? new GZIPOutputStream(new FileOutputStream(file)) : new FileOutputStream(file));
        try {
            fits.write(out);
        } finally {
            out.close();
        }
    }
}
