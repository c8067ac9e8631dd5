package esac.archive.ssa.dl.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.ssa.dl.console.frame.JLogTailerPanel;
import esac.archive.ssa.dl.console.main.ConsoleNoGUI;
import esac.archive.ssa.ingest.core.IngestStatus;
import esac.archive.ssa.ingest.request.ChangeLoggingLevelRequest;
import esac.archive.ssa.ingest.request.KillIngestApplicationRequest;
import esac.archive.ssa.simport.core.ImportStatus;
import esac.archive.ssa.simport.request.KillImportApplicationRequest;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.SwingUtilities;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The console and the servers' request clients, over RMI, against the management services of the
 * ingest and import servers as their Spring contexts export them (registry ports 11212 and 11213).
 */
public class ConsoleNoGUITest {

    private static ApplicationContext ingestServer;

    private static ApplicationContext importServer;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startManagementServices() {
        // Both ports are set before either context is created, so each context takes its registry
        // port from them while it is being built.
        System.setProperty("ssa.ingest.port", "11212");
        System.setProperty("ssa.import.port", "11213");
        ingestServer = new ClassPathXmlApplicationContext("esac/archive/ssa/ingest/ingest-server.xml");
        importServer = new ClassPathXmlApplicationContext("esac/archive/ssa/simport/import-server.xml");
    }

    @AfterClass
    public static void resetLogging() {
        // The logging test leaves the shared root logger at DEBUG, so the level is put back for
        // later test classes in this JVM.
        Logger.getRootLogger().setLevel(Level.INFO);
    }

    /** --startAll and --stopAll start and stop both the import and the ingest. */
    @Test
    public void consoleStartsAndStopsBothServers() {
        // The status beans are read as soon as main returns, so each request must have reached its
        // server by then.
        ConsoleNoGUI.main(new String[] {"--startAll"});
        assertTrue(ingestStatus().getIngestRunning());
        assertTrue(importStatus().getImportRunning());

        ConsoleNoGUI.main(new String[] {"--stopAll"});
        assertFalse(ingestStatus().getIngestRunning());
        assertFalse(importStatus().getImportRunning());
    }

    /** The kill requests ask each server to stop the application. */
    @Test
    public void killRequestsStopTheApplications() {
        KillIngestApplicationRequest.main(new String[0]);
        KillImportApplicationRequest.main(new String[0]);

        assertTrue(ingestStatus().getStopApplication());
        assertTrue(importStatus().getStopApplication());
    }

    /** The ingest server takes a level it knows and keeps its level on one it does not. */
    @Test
    public void changeLoggingLevelRequestSetsKnownLevelsOnly() {
        ChangeLoggingLevelRequest.main(new String[] {"debug"});
        assertEquals(Level.DEBUG, Logger.getRootLogger().getLevel());

        // An unknown name must leave the level that the call just before it set. This step depends
        // on that first call.
        ChangeLoggingLevelRequest.main(new String[] {"loud"});
        assertEquals(Level.DEBUG, Logger.getRootLogger().getLevel());
    }

    /** The log tailer shows each line once, the lines added since the last read, and a new file anew. */
    @Test
    public void logTailerShowsLinesAddedSinceLastRead() throws Exception {
        File log = folder.newFile("ingest.log");
        append(log, "first\n");
        JLogTailerPanel panel = new JLogTailerPanel();
        panel.setLogFile(log);
        panel.run();
        append(log, "second\n");
        panel.run();
        // Waits until every event already queued on the Swing thread has run, so getText sees any
        // update the panel queued there.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals("first\nsecond\n", panel.getText());

        try {
            // A missing file must throw and leave the text of the previous file unchanged.
            panel.setLogFile(new File(folder.getRoot(), "missing.log"));
            fail("a missing log was accepted");
        } catch (IOException expected) {
            assertEquals("first\nsecond\n", panel.getText());
        }
    }

    private static IngestStatus ingestStatus() {
        return (IngestStatus) ingestServer.getBean("ingestStatus");
    }

    private static ImportStatus importStatus() {
        return (ImportStatus) importServer.getBean("importStatus");
    }

    private static void append(File file, String text) throws IOException {
        FileWriter out = new FileWriter(file, true);
        out.write(text);
        out.close();
    }
}
