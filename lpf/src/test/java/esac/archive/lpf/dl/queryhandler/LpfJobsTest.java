/*
 * Runs the LPF archive jobs end to end against a real PostgreSQL schema, with the query manager
 * inside the test JVM and the import server, ingest server and data distribution each in a JVM of
 * its own. Files are staged under a temporary folder, a job is run, and the outcome is checked
 * through SQL queries and the files the job leaves behind. The setup writes the configuration
 * folder and data root once for the whole class. The data distribution process is started by the
 * first test that needs it and is destroyed in the teardown. The helpers at the bottom build
 * deliveries, start processes and read the database.
 */
package esac.archive.lpf.dl.queryhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.lpf.common.constants.client.LpfGeneralConstants.UserRole;
import esac.archive.lpf.common.constants.client.LpfRetrievalConstants.LpfProductType;
import esac.archive.lpf.common.model.transferobjects.controls.LpfUserTO;
import esac.archive.lpf.common.model.utils.MustParamsQueryBean;
import esac.archive.lpf.ifsd.model.IDataDistributionLpf;
import esac.archive.lpf.ingest.request.DoReIngestItemRequest;
import esac.archive.lpf.ingest.request.KillIngestApplicationRequest;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The LPF jobs through their programs, on the query manager (QueryManager main, schema lpf_test,
 * RMI 2300): the import and ingest servers and the data distribution run as processes of their
 * own, started by their mains with a configuration in a temporary folder.
 */
public class LpfJobsTest {

    /**
     * Passed as the postcard document's reference and expected back as the analysis object's
     * obj_uuid after ingest; the postcard join in the first test holds only if both carry this
     * value.
     */
    private static final String AO_UUID = "8c1f9a52-0d6e-4c4e-9d0b-2d1e5f0a7b11";

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Configuration folder that run() puts first on a child JVM's class path unless a different
     * folder is passed.
     */
    private static File conf;
    /**
     * Data root holding the stage, repository, import and ingest-failed folders that the jobs and
     * assertions share.
     */
    private static File data;
    /**
     * Null until dataDistribution() first starts the process; stopServers checks it before
     * destroying it.
     */
    private static Process dataDistribution;

    @BeforeClass
    public static void startQueryManager() throws Exception {
        // Set before the next two calls, which run in this JVM; connect() selects the same schema
        // name for the assertions.
        System.setProperty("lpf.db.schema", "lpf_test");
        // The assertions compare exact row lists, so they depend on the tables built here from the
        // two DDL scripts.
        new LpfQueryHandler().recreateSchema(AbstractQueryHandler.CONTROLS_DDL, LpfQueryHandler.SCHEMA_DDL);
        // Runs in this JVM with no arguments; its application context is later used for the query
        // handler bean and is closed in stopServers.
        QueryManager.main(new String[0]);
        conf = tmp.newFolder("conf");
        data = tmp.newFolder("lpf-data");
        String root = data.getAbsolutePath();
        // With lpf.import.daemon=false the tests wait for the import process to exit with status
        // 0. Stage, repository and import folders all point under the data root, which lets the
        // tests check the files the job moves.
        write(new File(conf, "ImportServer.properties"), ("lpf.environment=test\nlpf.overwriteFiles=false\nlpf.noImport=false\n"
            + "lpf.import.daemon=false\nlpf.sleeping.reading.interval=200\nlpf.moveData=true\nlpf.doCheckSum=true\n"
            + "lpf.noEmails=true\nnum.import.threads=2\nlpf.import.blockedport=2311\nlpf.stage.root=" + root + "/stage\n"
            + "lpf.repository.root=" + root + "/repository/\nlpf.distribution.root=\nlpf.import.root=" + root + "/import\n"
            + "lpf.importing.dir=" + root + "/import/importing\nlpf.imported.dir=" + root + "/import/imported\n"
            + "lpf.failed.dir=" + root + "/import/failed\nlpf.reports.dir=" + root + "/import/reports\n"
            + "lpf.querymanager.service.file=esac/archive/lpf/client/lpf-services-client.xml\n"
            + "email.notif.default.from=lpf@127.0.0.1\nemail.notif.lpf.admin.address=lpf@127.0.0.1\n"
            + "email.smtp.server=127.0.0.1\n").getBytes());
        // Created up front so the staged deliveries and the importing folder exist before any job
        // looks for them.
        new File(data, "stage/packets").mkdirs();
        new File(data, "import/importing").mkdirs();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // Only a test that asked for the data distribution started it; destroy is followed by
        // waitFor so the port is released before the JVM ends.
        if (dataDistribution != null) {
            dataDistribution.destroy();
            dataDistribution.waitFor();
        }
        QueryManager.getAppContext().close();
    }

    @Test
    public void importThenIngestStoresTheDeliveryAndLeavesOneWithoutFlag() throws Exception {
        // delivery1 carries an EOD.flag, while delivery2 has none and holds a single document with
        // no manifest or md5; the test checks that only the flagged delivery is taken.
        File delivery = new File(data, "stage/delivery1");
        stageAnalysisObject(delivery, "x");
        stageDocument(delivery, "Doc_POSTCARDS_2015123_x.png", AO_UUID);
        write(new File(delivery, "EOD.flag"), new byte[0]);
        File unflagged = write(new File(data, "stage/delivery2/Doc_GENERAL_2015124_z.pdf"), "pdf".getBytes());

        assertEquals(0, run("esac.archive.lpf.lpfimport.ImportServer").waitFor());

        // ORDER BY 1 sorts the concatenated strings, so "Doc_POSTCARDS…" comes before "x.xml"
        // because 'D' sorts before 'x'.
        assertEquals(Arrays.asList("Doc_POSTCARDS_2015123_x.png IMPORTED READY_TO_INGEST", "x.xml IMPORTED READY_TO_INGEST"),
            rows("SELECT l.file_name || ' ' || l.status || ' ' || q.status FROM import_log l"
                + " JOIN ingest_queue q ON q.import_log_oid = l.import_log_oid WHERE l.file_name IN (?, ?) ORDER BY 1",
                "x.xml", "Doc_POSTCARDS_2015123_x.png"));
        // The manifest lands under repository/<doy>/AO/LTP with the zip's base name, 2015123 being
        // the day taken from AO_LTP_2015123_x.zip.
        assertTrue(new File(data, "repository/2015123/AO/LTP/AO_LTP_2015123_x.manifest").exists());
        // The flagged delivery folder is gone after import, and the unflagged file is checked next
        // to show it stayed in place.
        assertFalse(delivery.exists());
        assertTrue(unflagged.exists());

        // ingestConf(false) places the non-daemon ingest configuration first on the class path, so
        // the process exits once the queue is worked off.
        assertEquals(0, run("esac.archive.lpf.ingest.IngestServer", ingestConf(false)).waitFor());

        assertEquals(Arrays.asList("x " + AO_UUID + " 2015123/AO/LTP"),
            rows("SELECT name || ' ' || obj_uuid || ' ' || distribution_path FROM analysis_object WHERE file_id = ?", "x.xml"));
        assertEquals(Arrays.asList("Postcard of x Doc_POSTCARDS_2015123_x.png"), rows("SELECT p.name || ' ' || p.file_id"
            + " FROM analysis_object_postcard p JOIN analysis_object a USING (analysis_object_oid) WHERE a.file_id = ?", "x.xml"));
        assertEquals(Arrays.asList("INGESTED", "INGESTED"), rows("SELECT g.status FROM ingest_log g JOIN import_log l"
            + " USING (import_log_oid) WHERE l.file_name IN (?, ?)", "x.xml", "Doc_POSTCARDS_2015123_x.png"));
        // Ingested items no longer have rows in the queue, which is why an empty list is expected
        // here.
        assertEquals(Collections.emptyList(), rows("SELECT q.status FROM ingest_queue q JOIN import_log l"
            + " USING (import_log_oid) WHERE l.file_name IN (?, ?)", "x.xml", "Doc_POSTCARDS_2015123_x.png"));
    }

    @Test
    public void reIngestRequestIngestsAnItemWhoseIngestFailed() throws Exception {
        // Following the Doc_<type>_<day>_<name> pattern, this name leads to
        // repository/2015124/Doc/GENERAL, the path used for the manifest and final file below.
        String name = "Doc_GENERAL_2015124_y.pdf";
        File delivery = new File(data, "stage/delivery3");
        // The reference "none" is expected to point at no analysis object; the document still has
        // to ingest once its manifest is back.
        stageDocument(delivery, name, "none");
        write(new File(delivery, "EOD.flag"), new byte[0]);
        assertEquals(0, run("esac.archive.lpf.lpfimport.ImportServer").waitFor());
        // The manifest missing from the repository makes the ingest of the document fail
        File manifest = new File(data, "repository/2015124/Doc/GENERAL/Doc_GENERAL_2015124_y.manifest");
        // Moved out of the repository instead of deleted, so it can be moved back before the
        // re-ingest request.
        File aside = new File(tmp.getRoot(), manifest.getName());
        assertTrue(manifest.renameTo(aside));

        // Daemon mode keeps the process polling the queue every 300 ms, so it stays alive to
        // receive the re-ingest and kill requests.
        Process ingest = run("esac.archive.lpf.ingest.IngestServer", ingestConf(true));
        try {
            String queueOid = null;
            File failedFile = new File(data, "ingest-failed/" + name);
            // The queue row turns INGEST_FAILED before the file is moved to the failed folder
            for (int i = 0; i < 100 && (queueOid == null || !failedFile.exists()); i++) {
                Thread.sleep(300);
                List<String> failed = rows("SELECT q.ingest_queue_oid::text FROM ingest_queue q JOIN import_log l"
                    + " USING (import_log_oid) WHERE l.file_name = ? AND q.status = 'INGEST_FAILED'", name);
                // Keeps the first failed row's oid as text; it becomes the only argument of the
                // re-ingest request.
                queueOid = failed.isEmpty() ? null : failed.get(0);
            }
            assertTrue("ingest did not fail", queueOid != null);
            assertTrue(failedFile.exists());
            // The manifest must be back before the re-ingest request, or that ingest would fail in
            // the same way.
            assertTrue(aside.renameTo(manifest));

            DoReIngestItemRequest.main(new String[] {queueOid});

            assertEquals(Arrays.asList("GENERAL"), rows("SELECT doc_type FROM document WHERE file_id = ?", name));
            // The oid was read as text, so the parameter is cast back to bigint to match the
            // column.
            assertEquals(Collections.emptyList(), rows("SELECT status FROM ingest_queue WHERE ingest_queue_oid = ?::bigint", queueOid));
            assertTrue(new File(data, "repository/2015124/Doc/GENERAL/" + name).exists());
            // After the kill request the daemon must exit within 30 seconds; the finally block
            // destroys it in any case so a failed assertion leaves no process running.
            KillIngestApplicationRequest.main(new String[0]);
            assertTrue(ingest.waitFor(30, TimeUnit.SECONDS));
        } finally {
            ingest.destroy();
        }
    }

    @Test
    public void dataDistributionServesAnAnalysisObjectAndItsPostcardToAnAllowedRoleOnly() throws Exception {
        // Writes the rows through the query manager directly, so this test skips the import and
        // ingest jobs.
        String oid = ingestForDistribution();
        IDataDistributionLpf dd = dataDistribution();

        // Request id 1 and role 1 give a URL under secure/<user>1/2015125/AO/LTP, the request id
        // becoming part of the user's folder name.
        RetrievalResultbean product = dd.doDirectDownload(request(1, "PRODUCT", LpfProductType.ANALYSIS_OBJECT, oid), user(1));
        URL url = (URL) product.getDataLocationsArray().get(0);
        assertTrue(url.toString(), url.toString().endsWith("/lpf-ftp/secure/ann1/2015125/AO/LTP/w.xml"));
        assertEquals("<ao>w</ao>", read(served(url)));

        // Request id 2 places the postcard under <user>2, so the two results do not share a
        // folder.
        RetrievalResultbean postcards = dd.doQueryPostcards(request(2, "POSTCARD", LpfProductType.ANALYSIS_OBJECT, oid), user(1));
        URL postcard = (URL) postcards.getDataLocationsArray().get(0);
        assertTrue(postcard.toString(), postcard.toString().endsWith("/ann2/2015125/Doc/POSTCARDS/Doc_POSTCARDS_2015125_w.png"));
        assertEquals("png", read(served(postcard)));

        try {
            // The denied call uses request id 3, which keeps it apart from the retrieval log row
            // checked for id 1.
            dd.doDirectDownload(request(3, "PRODUCT", LpfProductType.ANALYSIS_OBJECT, oid), user(99));
            fail("role 99 may not retrieve analysis objects");
        } catch (AuthorizationException expected) {
            // RoleAccessProductTypes.properties: ANALYSIS_OBJECT=1,2,12
        }
        // The retrieval log keeps one product row for request 1, recorded with the analysis
        // object's file name and product type.
        assertEquals(Arrays.asList("w.xml ANALYSIS_OBJECT"), rows("SELECT p.file_name || ' ' || p.product_type"
            + " FROM data_retrieval_log_product p JOIN data_retrieval_log l USING (dataretrievallog_oid) WHERE l.reqid = 1"));
    }

    @Test
    public void mustParamsRequestReturnsTheValuesItAsksFor() throws Exception {
        // Pids 7 and 8 both get a date range in database db1, so both could be looked up; only pid
        // 7 is asked for below.
        update("INSERT INTO must_parameter_date_range (pid, min_date, max_date, pname, dbtype, dbname) VALUES (7, 0, ?, 'TEMP1',"
            + " 'float', 'db1'), (8, 0, ?, 'TEMP2', 'float', 'db1')", 4000000000000L, 4000000000000L);
        long t = 1500000000000L;
        // Of the four values only the first two are both pid 7 and inside the window: t+864000000
        // is ten days later, past the end at t+60000, and the value "-1" belongs to pid 8.
        update("INSERT INTO must_parameter_value (dbname, dbtype, pid, datetime, value) VALUES ('db1', 'float', 7, ?, '20.5'),"
            + " ('db1', 'float', 7, ?, '21.5'), ('db1', 'float', 7, ?, '99'), ('db1', 'float', 8, ?, '-1')", t, t + 1000, t + 864000000L, t);
        MustParamsQueryBean must = new MustParamsQueryBean(null);
        must.setMustdbnames(Arrays.asList("db1"));
        must.setMustParamPids(Arrays.asList("7"));
        must.setStart(new Date(t - 1000));
        must.setEnd(new Date(t + 60000));
        Hashtable<String, Object> element = new Hashtable<String, Object>();
        element.put("RetrievalType", "PRODUCT");
        element.put("ProductType", LpfProductType.MUST_PARAMS);
        element.put("MUST_PARAMS_QUERY_BEAN", must);

        // Request id 4 keeps this MUST result in a folder of its own beside the earlier downloads.
        RetrievalResultbean result = dataDistribution().doDirectDownload(
            new RetrievalBean(4, "ann", "TAR", new HashSet<RetrievalElement>(Arrays.asList(new RetrievalElement(element)))), user(2));

        File zip = served((URL) result.getDataLocationsArray().get(0));
        List<String> csv = new ArrayList<String>();
        ZipFile zipFile = new ZipFile(zip);
        for (ZipEntry entry : Collections.list(zipFile.entries())) {
            if (entry.getName().endsWith(".csv")) {
                // The replaceAll drops every folder in the entry path, so only the CSV file name
                // is compared with the expected text.
                csv.add(entry.getName().replaceAll(".*/", "") + ": " + readEntry(zipFile, entry));
            }
        }
        zipFile.close();
        // Each CSV line is "<millis>,<value>"; the expected text is a single file, TEMP1.csv,
        // holding the two values inside the window.
        assertEquals(Arrays.asList("TEMP1.csv: " + t + ",20.5\n" + (t + 1000) + ",21.5\n"), csv);
    }

    /** A window across the new year (GMT): one file a day, the day starting at 08:00, doy back at 001. */
    @Test
    public void mustParamsRequestGivesOneFilePerDayAcrossTheNewYear() throws Exception {
        long noon = 1451563200000L; // 2015-12-31 12:00 GMT
        long day = 86400000L;
        update("INSERT INTO must_parameter_date_range (pid, min_date, max_date, pname, dbtype, dbname) VALUES (9, 0, ?, 'TEMP9',"
            + " 'float', 'db1')", 4000000000000L);
        update("INSERT INTO must_parameter_value (dbname, dbtype, pid, datetime, value) VALUES ('db1', 'float', 9, ?, '1'),"
            + " ('db1', 'float', 9, ?, '2'), ('db1', 'float', 9, ?, '3')", noon, noon + day, noon + 2 * day);
        MustParamsQueryBean must = new MustParamsQueryBean(null);
        must.setMustdbnames(Arrays.asList("db1"));
        must.setMustParamPids(Arrays.asList("9"));
        // The window starts two hours before the first value and ends one hour after the third, so
        // all three values at noon fall inside it.
        must.setStart(new Date(noon - 7200000L));
        must.setEnd(new Date(noon + 2 * day + 3600000L));
        Hashtable<String, Object> element = new Hashtable<String, Object>();
        element.put("RetrievalType", "PRODUCT");
        element.put("ProductType", LpfProductType.MUST_PARAMS);
        element.put("MUST_PARAMS_QUERY_BEAN", must);

        // Request id 5, distinct from the other requests, so its result folder and retrieval log
        // rows stay separate.
        RetrievalResultbean result = dataDistribution().doDirectDownload(
            new RetrievalBean(5, "ann", "TAR", new HashSet<RetrievalElement>(Arrays.asList(new RetrievalElement(element)))), user(2));

        ZipFile zipFile = new ZipFile(served((URL) result.getDataLocationsArray().get(0)));
        List<String> csv = new ArrayList<String>();
        for (ZipEntry entry : Collections.list(zipFile.entries())) {
            if (entry.getName().endsWith(".csv")) {
                csv.add(entry.getName() + ": " + readEntry(zipFile, entry));
            }
        }
        zipFile.close();
        // Sorted because the assertion should not depend on the order of entries in the zip.
        Collections.sort(csv);
        // The three noons fall into three day folders; 20151231_365 is followed by 20160101_001,
        // where the day of year starts again at one.
        assertEquals(Arrays.asList("MUST/20151231_365/db1/TEMP9.csv: " + noon + ",1\n", "MUST/20160101_001/db1/TEMP9.csv: "
            + (noon + day) + ",2\n", "MUST/20160102_002/db1/TEMP9.csv: " + (noon + 2 * day) + ",3\n"), csv);
    }

    // ------------------------------------------------------------------ helpers

    /** An analysis object and its postcard, stored through the query manager, with their files. */
    private static String ingestForDistribution() throws Exception {
        // The files are written where the transfer objects' repository paths point, so the data
        // distribution can copy them out.
        write(new File(data, "repository/2015125/AO/LTP/w.xml"), "<ao>w</ao>".getBytes());
        write(new File(data, "repository/2015125/Doc/POSTCARDS/Doc_POSTCARDS_2015125_w.png"), "png".getBytes());
        esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO ao =
            new esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO();
        ao.setName("w");
        ao.setObjUuid("uuid-w");
        ao.setFileId("w.xml");
        ao.setRepository(new File(data, "repository/2015125/AO/LTP").getPath());
        ao.setDistributionPath("2015125/AO/LTP");
        esac.archive.lpf.common.model.transferobjects.DocumentTO postcard =
            new esac.archive.lpf.common.model.transferobjects.DocumentTO();
        postcard.setTitle("Postcard of w");
        postcard.setDocType("POSTCARDS");
        postcard.setFileId("Doc_POSTCARDS_2015125_w.png");
        postcard.setRepository(new File(data, "repository/2015125/Doc/POSTCARDS").getPath());
        postcard.setDistributionPath("2015125/Doc/POSTCARDS");
        // Refers to the analysis object's obj_uuid "uuid-w", which ties the postcard to it for the
        // postcard query.
        postcard.setReferences(Arrays.asList("uuid-w"));
        LpfQueryHandler handler = (LpfQueryHandler) QueryManager.getAppContext().getBean("queryHandler");
        handler.doIngestAnalysisObject(Arrays.asList(ao), true);
        handler.doIngestDocument(Arrays.asList(postcard), true);
        // Returned as text, the form in which request() puts it into the retrieval element.
        return rows("SELECT analysis_object_oid::text FROM analysis_object WHERE name = 'w'").get(0);
    }

    /** The data distribution started by its main (RMI 2301), and its client. */
    private static IDataDistributionLpf dataDistribution() throws Exception {
        // Started once per class; later calls reuse the running process and only build a new
        // client.
        if (dataDistribution == null) {
            File ftp = new File(tmp.getRoot(), "ftp");
            // Java properties in XML form; the secure FTP root under the temporary folder is where
            // served() looks for the files.
            File env = write(new File(conf, "dd-environment.xml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n<properties>\n"
                + "<entry key=\"MISSION_NAME\">LPF</entry>\n<entry key=\"DDHOST\">127.0.0.1</entry>\n"
                + "<entry key=\"RMIPORT\">2301</entry>\n<entry key=\"DD_SERVER_NAME\">RMIddServer</entry>\n"
                + "<entry key=\"FTPPUBLIC\">" + ftp + "/public/</entry>\n<entry key=\"FTPSECURE\">" + ftp + "/secure/</entry>\n"
                + "<entry key=\"PUBLICDATAURL\">http://127.0.0.1:8080/lpf-ftp/public/</entry>\n"
                + "<entry key=\"PRIVATEDATAURL\">http://127.0.0.1:8080/lpf-ftp/secure/</entry>\n"
                + "<entry key=\"SMTPHOST\">127.0.0.1</entry>\n</properties>\n").getBytes());
            // "oper" takes must.dir as it is (else below /tmp), so the MUST dumps stay in the test's folder
            write(new File(conf, "esac/archive/lpf/dl/dd/DataDistribution.properties"),
                ("service.file=esac/archive/lpf/dl/dd/dd-server.xml\n"
                + "service.client.file=esac/archive/lpf/client/lpf-services-client.xml\ndeploy.target=oper\n"
                + "error.email=lpf@127.0.0.1\nmust.dir=" + new File(tmp.getRoot(), "must") + "\n").getBytes());
            // The environment file is passed with -xmlconfig, while DataDistribution.properties is
            // found through the conf folder on the class path.
            dataDistribution = run("esac.archive.lpf.dl.dd.LpfDataDistribution", "-xmlconfig", env.getPath());
            // Waits at most 100 rounds of 200 ms, about 20 seconds, for the RMI port to accept
            // connections before the client is created.
            for (int i = 0; i < 100 && !listening(2301); i++) {
                Thread.sleep(200);
            }
        }
        // Each call opens a new client context; the bean connects to the data distribution that
        // was just started.
        return (IDataDistributionLpf) new ClassPathXmlApplicationContext("esac/archive/lpf/client/lpf-services-client.xml")
            .getBean("dataDistributionService");
    }

    /** The file behind a URL of the data distribution: <FTPSECURE><user>/<user><reqid>/<path>. */
    private static File served(URL url) {
        // For example, /lpf-ftp/secure/<user>1/2015125/AO/LTP/w.xml gives
        // <user>1/2015125/AO/LTP/w.xml, which is resolved below ftp/secure/<user>/ in the
        // temporary folder.
        String path = url.getPath().substring("/lpf-ftp/secure/".length());
        return new File(tmp.getRoot(), "ftp/secure/ann/" + path);
    }

    /**
     * True as soon as a connection to the local port succeeds; a refused connection counts as not
     * listening yet.
     */
    private static boolean listening(int port) {
        try {
            new java.net.Socket("127.0.0.1", port).close();
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * Builds a single-element request for the given user name with format TAR, where the element
     * names the retrieval type, the product type and the analysis object oid.
     */
    private static RetrievalBean request(int reqId, String retrievalType, LpfProductType type, String aoOid) {
        Hashtable<String, Object> element = new Hashtable<String, Object>();
        element.put("RetrievalType", retrievalType);
        element.put("ProductType", type);
        element.put("ANALYSIS_OBJECT.ANALYSIS_OBJECT_OID", aoOid);
        return new RetrievalBean(reqId, "ann", "TAR", new HashSet<RetrievalElement>(Arrays.asList(new RetrievalElement(element))));
    }

    /**
     * Only the role number changes between calls; the user name and origin are fixed, so role 1
     * and role 99 differ only in their access.
     */
    private static LpfUserTO user(int role) {
        UserTO user = new UserTO();
        user.setUserName("ann");
        user.setOrigin("Test");
        LpfUserTO lpfUser = new LpfUserTO(user);
        lpfUser.setRole(new UserRole(role));
        return lpfUser;
    }

    /** The zipped analysis object <name>.xml of 2015123, its manifest and md5 files. */
    private static void stageAnalysisObject(File delivery, String name) throws Exception {
        // For name "x" this gives AO_LTP_2015123_x.zip holding x.xml, which matches the repository
        // path and file_id checked in the first test.
        File zip = new File(delivery, "AO_LTP_2015123_" + name + ".zip");
        zip.getParentFile().mkdirs();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry(name + ".xml"));
        out.write(("<ao>" + name + "</ao>").getBytes());
        // The stream is closed before withMd5 so the checksum covers the finished zip.
        out.close();
        String manifest = read(new File(LpfJobsTest.class.getResource("/AO_LTP_2015123_x.manifest").toURI()));
        withMd5(zip);
        // The manifest comes from a test resource with its name element replaced, for example
        // <name>x</name> for name "x".
        withMd5(write(new File(delivery, "AO_LTP_2015123_" + name + ".manifest"),
            manifest.replace("<name>AO_LTP_2015123_x</name>", "<name>" + name + "</name>").getBytes()));
    }

    /** A document with its manifest (one reference) and md5 files. */
    private static void stageDocument(File delivery, String fileName, String reference) throws Exception {
        // The content is always "png", whatever the extension; the manifest below is built with a
        // single reference.
        withMd5(write(new File(delivery, fileName), "png".getBytes()));
        // The manifest's name replaces the extension, so Doc_GENERAL_2015124_y.pdf gets
        // Doc_GENERAL_2015124_y.manifest.
        withMd5(write(new File(delivery, fileName.substring(0, fileName.lastIndexOf('.')) + ".manifest"),
            ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DOCmanifest><title>Postcard of x</title><authors>A. Author</authors>"
            + "<reference>" + reference + "</reference></DOCmanifest>\n").getBytes()));
    }

    private static File ingestConf(boolean daemon) throws Exception {
        // One folder per daemon flag, so the two configurations never overwrite each other; run()
        // puts this folder on the class path instead of conf.
        File dir = new File(conf, "ingest-" + daemon);
        String root = data.getAbsolutePath();
        // The failed and reports folders lie under the data root; the second test waits for the
        // failed file in ingest-failed.
        write(new File(dir, "IngestServer.properties"), ("lpf.environment=test\nlpf.ingest.daemon=" + daemon
            + "\nlpf.ingest.sleepQueryDbInterval=300\nlpf.overwriteData=true\nlpf.noEmails=true\nlpf.reports.dir=" + root
            + "/ingest-reports\nlpf.failed.dir=" + root + "/ingest-failed\nlpf.ingest.blockedport=2310\n"
            + "lpf.querymanager.service.file=esac/archive/lpf/client/lpf-services-client.xml\n"
            + "lpf.ingest.service.client.file=esac/archive/lpf/client/lpf-services-client.xml\n"
            + "email.notif.default.from=lpf@127.0.0.1\nemail.notif.lpf.admin.address=lpf@127.0.0.1\n"
            + "email.smtp.server=127.0.0.1\ndoIngest.PD=false\ndoIngest.TM=false\ndoIngest.DDS=false\n").getBytes());
        return dir;
    }

    /** Starts a program in a JVM of its own: the test class path behind the given config folder. */
    private static Process run(String main, Object... args) throws Exception {
        // A File as first argument replaces the default conf folder; later File arguments are
        // ignored.
        File confDir = args.length > 0 && args[0] instanceof File ? (File) args[0] : conf;
        // Uses the running JVM's java binary and class path, so the child sees the test classes
        // with the chosen configuration ahead of them.
        List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", confDir + File.pathSeparator + System.getProperty("java.class.path"), main));
        for (Object arg : args) {
            // Only String arguments reach the program's main, so the configuration folder never
            // appears among them.
            if (arg instanceof String) {
                command.add((String) arg);
            }
        }
        // Output and errors of every run of the same main are appended to one log file in the
        // temporary folder, which is also the working folder.
        File log = new File(tmp.getRoot(), main + ".log");
        return new ProcessBuilder(command).directory(tmp.getRoot()).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
    }

    private static File write(File file, byte[] content) throws Exception {
        // Parent folders are created first; an existing file is overwritten, and the file is
        // returned so calls can be chained into withMd5.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    private static void withMd5(File file) throws Exception {
        // The checksum file sits next to the file with ".md5" appended to its full name.
        write(new File(file.getPath() + ".md5"), LpfImportUtils.createChecksum(file).getBytes());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String readEntry(ZipFile zip, ZipEntry entry) throws Exception {
        java.io.InputStream in = zip.getInputStream(entry);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Reads byte by byte until -1, then decodes the collected bytes as UTF-8.
        for (int c = in.read(); c != -1; c = in.read()) {
            out.write(c);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static Connection connect() throws Exception {
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        // The same schema the system property names in setup, so the assertions see the rows the
        // jobs wrote.
        connection.setSchema("lpf_test");
        return connection;
    }

    /**
     * Opens its own connection per call and returns the first column of each row as text, or an
     * empty list when nothing matches.
     */
    private static List<String> rows(String sql, Object... params) throws Exception {
        Connection connection = connect();
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                // JDBC parameters count from 1, hence i + 1.
                statement.setObject(i + 1, params[i]);
            }
            ResultSet rs = statement.executeQuery();
            List<String> values = new ArrayList<String>();
            while (rs.next()) {
                values.add(rs.getString(1));
            }
            return values;
        } finally {
            connection.close();
        }
    }

    /**
     * Like rows, but runs an insert or update and discards the count, closing the connection in
     * every case.
     */
    private static void update(String sql, Object... params) throws Exception {
        Connection connection = connect();
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            statement.executeUpdate();
        } finally {
            connection.close();
        }
    }
}
