package esac.archive.pla.plimport.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nom.tam.fits.Fits;
import nom.tam.util.BufferedFile;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.remoting.rmi.RmiServiceExporter;

/**
 * Imports staged files as the ImportServer does (ImporterFile on a file of the stage), with the
 * shipped ImportServer.properties (folders under target/pla-data of the test's working folder) and
 * a query manager on the RMI address the client file names, which records the import logs sent.
 */
public class ImporterFileTest {

    /**
     * The list is synchronized because RMI delivers calls on its own threads, not the test thread.
     * Each entry reads fileName:status:dataType:releaseName.
     */
    private static final List<String> importLogStatuses = Collections.synchronizedList(new ArrayList<String>());

    private static RmiServiceExporter queryManager;

    /**
     * The path is relative to the working folder of the test run.
     */
    private static final File DATA = new File("target/pla-data");

    @BeforeClass
    public static void startQueryManager() throws Exception {
        // The dynamic proxy implements every method of the interface, and only the two import-log
        // methods leave a trace.
        IQueryManagerPla recorder = (IQueryManagerPla) Proxy.newProxyInstance(IQueryManagerPla.class.getClassLoader(),
                new Class<?>[] {IQueryManagerPla.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // equals, hashCode and toString called on the proxy are answered by the
                        // handler object itself. Returning null there would fail, for example when
                        // hashCode's null is unboxed to int.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        if (method.getName().equals("doIngestImportLog") || method.getName().equals("doUpdateImportLog")) {
                            ImportLogTO log = (ImportLogTO) args[0];
                            importLogStatuses.add(log.getFileName() + ":" + log.getStatus() + ":" + log.getDataType()
                                    + ":" + log.getReleaseName());
                        }
                        return null;
                    }
                });
        queryManager = new RmiServiceExporter();
        // The service name and registry port have to match the RMI address the importer's client
        // configuration looks up. afterPropertiesSet does the actual export.
        queryManager.setServiceName("QueryManagerPla");
        queryManager.setService(recorder);
        queryManager.setServiceInterface(IQueryManagerPla.class);
        queryManager.setRegistryPort(2420);
        queryManager.afterPropertiesSet();
    }

    @AfterClass
    public static void stopQueryManager() throws Exception {
        // destroy takes the service off RMI once the class's tests are done.
        queryManager.destroy();
    }

    @Before
    public void cleanData() throws Exception {
        // Every test starts with an empty stage, repository, failed folder and report folder.
        delete(DATA);
        importLogStatuses.clear();
    }

    @Test
    public void importsParsedMapIntoRepositoryAfterChecksum() throws Exception {
        String name = "HFI_SkyMap_143_2048_R2.00_full.fits";
        File staged = stageFits(name, 1.0f);
        // The bytes are read before the call, because the import moves the staged file away.
        byte[] content = Files.readAllBytes(staged.toPath());

        // On success call returns the absolute path of the file in the repository.
        String imported = new ImporterFile(staged).call();

        // The release "R2.00" in the name yields the folder and release name R2.
        File repositoryFile = new File(DATA, "repository/maps/R2/" + name);
        assertEquals(repositoryFile.getAbsolutePath(), imported);
        assertArrayEquals(content, Files.readAllBytes(repositoryFile.toPath()));
        assertFalse(staged.exists());
        assertFalse(new File(DATA, "import/importing/" + name).exists());
        assertEquals("[" + name + ":IMPORTING:map.frequencyMap:R2, " + name + ":IMPORTED:map.frequencyMap:R2]",
                importLogStatuses.toString());
        assertTrue(new String(Files.readAllBytes(reportFile("Ok").toPath())).contains(name));
    }

    @Test
    public void rejectsNameTheParserDoesNotKnow() throws Exception {
        String name = "HFI_SkyMap_999_2048_R2.00_full.fits";

        // A refused name returns null before anything is written to the repository, so that folder
        // is never created after the wipe.
        assertNull(new ImporterFile(stageFits(name, 1.0f)).call());

        assertTrue(new File(DATA, "import/failed/" + name).exists());
        assertFalse(new File(DATA, "repository").exists());
        assertTrue(new String(Files.readAllBytes(reportFile("Failed").toPath())).contains(name + "; Error:"));
    }

    @Test
    public void keepsRepositoryFileWhenTheSameNameComesAgain() throws Exception {
        String name = "LFI_SkyMap_070_1024_R2.01_full.fits";
        byte[] first = Files.readAllBytes(stageFits(name, 1.0f).toPath());
        // The first import of this name fills the repository with the 1.0f image.
        new ImporterFile(new File(DATA, "stage/LFI/" + name)).call();

        // overwriteFiles is false in ImportServer.properties
        assertNull(new ImporterFile(stageFits(name, 2.0f)).call());

        assertArrayEquals(first, Files.readAllBytes(new File(DATA, "repository/maps/R2/" + name).toPath()));
        assertTrue(new File(DATA, "import/failed/" + name).exists());
    }

    private static File reportFile(String kind) {
        // Reports are told apart by ".ImportReport.Ok." or ".ImportReport.Failed." in their names.
        // The first match wins, and without one the AssertionError lists what is there.
        File[] reports = new File(DATA, "import/reports").listFiles();
        for (File report : reports) {
            if (report.getName().contains(".ImportReport." + kind + ".")) {
                return report;
            }
        }
        throw new AssertionError("No " + kind + " report in " + java.util.Arrays.toString(reports));
    }

    /** A small FITS image in the stage folder of its instrument. */
    private static File stageFits(String name, float value) throws Exception {
        // The first three characters give the instrument folder, e.g. "HFI_SkyMap_…" goes under
        // stage/HFI.
        File file = new File(DATA, "stage/" + name.substring(0, 3) + "/" + name);
        file.getParentFile().mkdirs();
        Fits fits = new Fits();
        // A 2×2 float image whose pixels all equal value, so two different values give files with
        // different bytes.
        fits.addHDU(Fits.makeHDU(new float[][] {{value, value}, {value, value}}));
        BufferedFile out = new BufferedFile(file.getPath(), "rw");
        fits.write(out);
        out.close();
        return file;
    }

    private static void delete(File file) {
        // listFiles gives null for a plain or missing file, which ends the recursion. Children go
        // first because File.delete fails on a non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
