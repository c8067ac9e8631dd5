/*
 * Checks that EpsaQueryHandler stores the ingest's transfer objects in its own schema and refuses
 * what it cannot link. The setup builds one handler on the schema epsa_handler_test and rebuilds
 * that schema's tables. The first test ingests a mission, an instrument, a dataset, a reference, a
 * producer, a product and three repository files, then a pointer and a browse image that name that
 * product and those files. It then reads the tables back with its own JDBC queries. Both tests
 * share the handler and the schema.
 */
package esac.archive.epsa.dl.queryhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.epsa.common.model.transferobjects.DataProducerTO;
import esac.archive.epsa.common.model.transferobjects.DatasetTO;
import esac.archive.epsa.common.model.transferobjects.ExtendedDatasetTO;
import esac.archive.epsa.common.model.transferobjects.InstrumentHostTO;
import esac.archive.epsa.common.model.transferobjects.InstrumentTO;
import esac.archive.epsa.common.model.transferobjects.MexProductTO;
import esac.archive.epsa.common.model.transferobjects.MissionTO;
import esac.archive.epsa.common.model.transferobjects.ProductBrowseImageTO;
import esac.archive.epsa.common.model.transferobjects.ProductPointerTO;
import esac.archive.epsa.common.model.transferobjects.ReferenceTO;
import esac.archive.epsa.common.model.transferobjects.RepositoryFileTO;
import esac.archive.epsa.common.model.transferobjects.TargetTO;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ingest's transfer objects that the sample dataset does not bring (a MEX product, a pointer,
 * a browse image, references, producers, targets), stored by the handler in a schema of its own
 * (epsa_handler_test).
 */
public class EpsaQueryHandlerTest {

    private static final String DATASET = "MEX-H-TEST-3-RDR-V1.0";
    private static EpsaQueryHandler handler;

    @BeforeClass
    public static void loadSchema() throws Exception {
        String schema = System.getProperty("epsa.db.schema");
        // The property names the test schema only while the handler is constructed. The caller's
        // value is put back afterwards so other code in the same JVM keeps its own schema.
        System.setProperty("epsa.db.schema", "epsa_handler_test");
        handler = new EpsaQueryHandler();
        // System.setProperty throws NullPointerException on a null value, so an absent property is
        // cleared instead of being restored.
        if (schema == null) {
            System.clearProperty("epsa.db.schema");
        } else {
            System.setProperty("epsa.db.schema", schema);
        }
        // Runs once before any test: the controls DDL and then the EPSA DDL rebuild the tables the
        // assertions query.
        handler.recreateSchema(AbstractQueryHandler.CONTROLS_DDL, EpsaQueryHandler.EPSA_DDL);
    }

    @Test
    public void missionProductWithPointerAndBrowseImageIsStored() throws Exception {
        MissionTO mission = new MissionTO();
        mission.setName("MARS EXPRESS");
        TargetTO mars = new TargetTO();
        mars.setName("MARS");
        mission.setTarget(mars);
        InstrumentHostTO host = new InstrumentHostTO();
        host.setId("MEX");
        InstrumentTO instrument = new InstrumentTO();
        instrument.setId("HRSC");
        instrument.setInstrumentHost(host);
        ExtendedDatasetTO dataset = new ExtendedDatasetTO();
        dataset.setId(DATASET);
        dataset.setMission(mission);
        dataset.setInstrument(instrument);
        ReferenceTO reference = new ReferenceTO();
        reference.setKey("NEUKUM2004");
        reference.setDescription("HRSC: the High Resolution Stereo Camera");
        DataProducerTO producer = new DataProducerTO();
        producer.setDatasetId(DATASET);
        producer.setFullName("G. NEUKUM");
        MexProductTO product = new MexProductTO();
        DatasetTO productDataset = new DatasetTO();
        productDataset.setId(DATASET);
        product.setDataset(productDataset);
        product.setId("H0001_0000");
        product.setRelease(1);
        product.setRevision(0);
        product.setDetectorId("MEX_HRSC_NADIR");
        // The order matters: the mission and the instrument come before the dataset that refers to
        // them, and the dataset comes before its producer, product and files. The product is
        // ingested twice, and the second query still expects a single row, so a repeated ingest
        // must not add a second product.
        for (Object to : new Object[] {mission, instrument, dataset, reference, producer, product, product,
                file("H0001_0000.LBL", "DATA"), file("HRSC.FMT", "LABEL"), file("H0001_0000.JPG", "BROWSE")}) {
            handler.doIngestPsaTransferObject(to, Boolean.TRUE);
        }
        // Sent only after the product and its files are stored, since the second test shows that a
        // pointer to a file not ingested is refused.
        ProductPointerTO pointer = new ProductPointerTO();
        pointer.setDatasetId(DATASET);
        pointer.setProductId("H0001_0000");
        pointer.setRepositoryFileName("HRSC.FMT");
        pointer.setRepositoryFilePath("LABEL");
        handler.doIngestPsaTransferObject(pointer, Boolean.TRUE);
        ProductBrowseImageTO image = new ProductBrowseImageTO();
        image.setDatasetId(DATASET);
        image.setSourceProductId("H0001_0000");
        image.setRepositoryFileName("H0001_0000.JPG");
        image.setRepositoryFilePath("BROWSE");
        handler.doIngestPsaTransferObject(image, Boolean.TRUE);

        // The reference and the target are cross-joined, so exactly one row also means the schema
        // holds exactly one reference row and one target row. Each expected string is the row's
        // columns joined by single spaces, as rows builds it.
        assertEquals(Arrays.asList("MARS EXPRESS HRSC MEX NEUKUM2004 G. NEUKUM MARS"),
            rows("SELECT m.name, i.id, h.id, r.key, p.full_name, t.name FROM dataset d JOIN mission m ON m.mission_oid ="
                + " d.mission_oid JOIN instrument i ON i.instrument_oid = d.instrument_oid JOIN instrument_host h ON"
                + " h.instrument_host_oid = i.instrument_host_oid JOIN data_producer p ON p.dataset_oid = d.dataset_oid,"
                + " reference r, target t"));
        // The product row links to its MEX detector row, and through the pointer and the browse
        // image to two distinct repository files. One row proves that each link resolved to the
        // intended file.
        assertEquals(Arrays.asList("H0001_0000 MEX_HRSC_NADIR HRSC.FMT H0001_0000.JPG"),
            rows("SELECT p.id, x.detector_id, fp.file_name, fb.file_name FROM product p JOIN mex_product x ON"
                + " x.product_oid = p.product_oid JOIN product_pointer pp ON pp.product_oid = p.product_oid JOIN"
                + " repository_file fp ON fp.repository_file_oid = pp.repository_file_oid JOIN product_browse_image pb"
                + " ON pb.product_oid = p.product_oid JOIN repository_file fb ON fb.repository_file_oid = pb.repository_file_oid"));
    }

    @Test
    public void pointerToAFileNotIngestedIsRefused() throws Exception {
        // Neither the product H9999_0000 nor the file NONE.FMT was ingested, and no file path is
        // set. The handler must throw RemoteException, and returning normally fails the test.
        ProductPointerTO pointer = new ProductPointerTO();
        pointer.setDatasetId(DATASET);
        pointer.setProductId("H9999_0000");
        pointer.setRepositoryFileName("NONE.FMT");
        try {
            handler.doIngestPsaTransferObject(pointer, Boolean.TRUE);
            fail("a pointer to nothing must be refused");
        } catch (RemoteException expected) {
        }
        try {
            // A plain String is not a transfer object the handler knows, so it must be refused the
            // same way.
            handler.doIngestPsaTransferObject("no transfer object", Boolean.TRUE);
            fail("an object the ingest does not send must be refused");
        } catch (RemoteException expected) {
        }
    }

    /**
     * Builds a repository file of the test dataset. Its file path and PDS folder both take the
     * folder, and it has release 1 and revision 0, like the product.
     */
    private static RepositoryFileTO file(String name, String folder) {
        RepositoryFileTO file = new RepositoryFileTO();
        DatasetTO dataset = new DatasetTO();
        dataset.setId(DATASET);
        file.setDataset(dataset);
        file.setFileName(name);
        file.setFilePath(folder);
        file.setPdsFolder(folder);
        file.setRelease(1);
        file.setRevision(0);
        return file;
    }

    /**
     * Runs a query on a local PostgreSQL database in a new connection each time, closed in
     * finally. Each row becomes its columns' string values joined by one space; a SQL NULL appears
     * as the text "null", because StringBuilder appends null that way.
     */
    private static List<String> rows(String sql) throws Exception {
        List<String> rows = new ArrayList<String>();
        Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        try {
            // The connection uses the handler's schema, so the unqualified table names in the
            // queries resolve there.
            connection.setSchema("epsa_handler_test");
            ResultSet result = connection.createStatement().executeQuery(sql);
            while (result.next()) {
                StringBuilder row = new StringBuilder();
                for (int c = 1; c <= result.getMetaData().getColumnCount(); c++) {
                    row.append(c == 1 ? "" : " ").append(result.getString(c));
                }
                rows.add(row.toString());
            }
        } finally {
            connection.close();
        }
        return rows;
    }
}
