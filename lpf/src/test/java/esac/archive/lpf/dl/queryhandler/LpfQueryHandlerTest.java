/*
 * Runs the LPF query handler against the PostgreSQL schema lpf_qh_test, which is rebuilt once
 * before the tests, so both tests share one database and stay apart only by using distinct file
 * names. Results are read back through the handler and, by plain SQL, through column.
 */
package esac.archive.lpf.dl.queryhandler;

import static org.junit.Assert.assertEquals;

import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO;
import esac.archive.lpf.common.model.transferobjects.DocumentTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the LPF query handler (schema lpf_qh_test): which queued files the ingest gets,
 * and an object ingested again with overwrite.
 */
public class LpfQueryHandlerTest {

    private static LpfQueryHandler handler;

    @BeforeClass
    public static void loadSchema() throws Exception {
        // Set before the handler is built; column connects straight to lpf_qh_test, so this name
        // and that one must stay equal.
        System.setProperty("lpf.db.schema", "lpf_qh_test");
        handler = new LpfQueryHandler();
        // Runs the controls DDL before the LPF DDL, and only once per class, so one test's rows
        // are still there during the other.
        handler.recreateSchema(AbstractQueryHandler.CONTROLS_DDL, LpfQueryHandler.SCHEMA_DDL);
    }

    private static ImportLogTO importLog(String fileName, String dataType) {
        ImportLogTO log = new ImportLogTO();
        log.setFileName(fileName);
        log.setDataType(dataType);
        log.setDateImportStarted(new Date());
        log.setStatus("IMPORTING");
        return log;
    }

    /**
     * Lists pending files by the file name of each queue entry's import log; the list passed names
     * PD, and c.fits below, of type PD, stays out of the result.
     */
    private static List<String> pendingFiles() throws Exception {
        List<String> names = new ArrayList<String>();
        for (IngestQueueTO queued : handler.doQueryPendingIngestionFiles(Arrays.asList("PD"))) {
            names.add(queued.getImportLogAssociated().getFileName());
        }
        return names;
    }

    @Test
    public void ingestGetsTheFinishedImportsOfIncludedTypesThatHaveNotFailed() throws Exception {
        ImportLogTO ao = importLog("a.xml", "AO");
        handler.doIngestImportLog(ao, Boolean.TRUE);
        handler.doIngestImportLog(importLog("b.pdf", "Doc"), Boolean.TRUE);
        ImportLogTO pd = importLog("c.fits", "PD");
        handler.doIngestImportLog(pd, Boolean.TRUE);
        ImportLogTO notAllowed = importLog("d.xml", "AO");
        // Stored with FALSE, so this log is kept but its file is not queued even after it is
        // marked IMPORTED.
        handler.doIngestImportLog(notAllowed, Boolean.FALSE);
        // the import never gets the oid back: its updates find the log by file and start date
        for (ImportLogTO done : Arrays.asList(ao, pd, notAllowed)) {
            done.setStatus("IMPORTED");
            handler.doUpdateImportLog(done);
        }
        // a file that failed before its log was stored is recorded, and not queued
        ImportLogTO failed = importLog("e.xml", "AO");
        failed.setStatus("IMPORT_FAILED");
        handler.doUpdateImportLog(failed);

        // Only a.xml qualifies: b.pdf was never marked IMPORTED, c.fits is of type PD, d.xml was
        // stored with FALSE and e.xml failed.
        assertEquals(Arrays.asList("a.xml"), pendingFiles());
        assertEquals(Arrays.asList("e.xml IMPORT_FAILED"), column("SELECT file_name || ' ' || status FROM import_log"
            + " WHERE file_name = 'e.xml'"));

        // The single pending entry is the one for a.xml; once it is marked INGEST_FAILED it drops
        // out of the pending list.
        IngestQueueTO queued = handler.doQueryPendingIngestionFiles(Arrays.asList("PD")).get(0);
        queued.setStatus("INGEST_FAILED");
        handler.doUpdateIngestQueue(queued);
        assertEquals(new ArrayList<String>(), pendingFiles());
    }

    @Test
    public void objectIngestedAgainReplacesTheOldOneAndKeepsItsPostcard() throws Exception {
        AnalysisObjectTO ao = new AnalysisObjectTO();
        ao.setName("v");
        ao.setObjUuid("uuid-v");
        ao.setFileId("v.xml");
        ao.setAuthors(Arrays.asList("A. Author"));
        DocumentTO postcard = new DocumentTO();
        postcard.setDocType("POSTCARDS");
        postcard.setFileId("Doc_POSTCARDS_2015126_v.png");
        postcard.setReferences(Arrays.asList("v"));

        handler.doIngestAnalysisObject(Arrays.asList(ao), true);
        handler.doIngestDocument(Arrays.asList(postcard), true);
        // The second ingest, with overwrite true, comes after the postcard, so it has to replace
        // the object without losing the postcard link.
        handler.doIngestAnalysisObject(Arrays.asList(ao), true);

        // The joins give one row per author and postcard pair, so a single row shows the re-ingest
        // left neither a doubled author link nor a lost postcard.
        assertEquals(Arrays.asList("v A. Author Doc_POSTCARDS_2015126_v.png"), column("SELECT a.name || ' ' || u.name || ' ' ||"
            + " p.file_id FROM analysis_object a JOIN analysis_object_author USING (analysis_object_oid) JOIN author u"
            + " USING (author_oid) JOIN analysis_object_postcard p USING (analysis_object_oid) WHERE a.file_id = 'v.xml'"));
    }

    /**
     * Opens a new connection per call and closes it in finally even when the query throws; returns
     * the first column of each row as a string.
     */
    private static List<String> column(String sql) throws Exception {
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        try {
            connection.setSchema("lpf_qh_test");
            ResultSet rs = connection.createStatement().executeQuery(sql);
            List<String> values = new ArrayList<String>();
            while (rs.next()) {
                values.add(rs.getString(1));
            }
            return values;
        } finally {
            connection.close();
        }
    }
}
