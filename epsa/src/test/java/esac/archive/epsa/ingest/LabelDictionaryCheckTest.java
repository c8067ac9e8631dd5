/*
 * Checks the ingest's PDS3 product path from end to end. Each test gets its own dictionary server
 * and an appender that keeps every ERROR-level log message, so the test can count the dictionary's
 * complaints. The main test writes a sample dataset with one extra keyword line and generates its
 * structure file. It then builds a factory over a remote dictionary repository and a dataset
 * reader, and reads the index, the product labels and the volume catalog in that order. The second
 * test only loads a label built in code into a transfer object.
 */
package esac.archive.epsa.ingest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.epsa.Pds3Sample;
import esac.archive.epsa.dl.datasetstructurefilegenerator.DatasetStructureFileGenerator;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.DictionaryRepository;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index.PDSIndexTable;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLFile;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.wODLFile;
import esac.archive.epsa.dl.datasetstructurefilegenerator.filereader.DataSetReader;
import esac.archive.epsa.ingest.oldingest.IngestProductFile;
import esac.archive.epsa.ingest.oldpvv.DataObjectFactory;
import esac.archive.epsa.ingest.oldpvv.RemoteDictionaryRepository;
import esac.archive.stubs.pdsdictionary.PdsDictionaryServer;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The ingest's product step: the main index and the product label are read and their keywords
 * checked against the PDS dictionary (its stand-in, over HTTP); a keyword the dictionary does not
 * know is reported. The catalog files are read the same way.
 */
public class LabelDictionaryCheckTest {

    /**
     * A new list per test, since JUnit 4 creates one test object for each test method.
     */
    private final List<String> errors = new ArrayList<String>();
    private final AppenderSkeleton appender = new AppenderSkeleton() {
        @Override
        protected void append(LoggingEvent event) {
            // Only ERROR and FATAL pass isGreaterOrEqual(ERROR); warnings and info are dropped.
            if (event.getLevel().isGreaterOrEqual(Level.ERROR)) {
                // String.valueOf keeps a null message as the text "null" instead of throwing.
                errors.add(String.valueOf(event.getMessage()));
            }
        }

        public void close() {
        }

        // No layout is needed because only the raw message is kept.
        public boolean requiresLayout() {
            return false;
        }
    };
    private PdsDictionaryServer dictionary;

    @Before
    public void startDictionary() throws Exception {
        // The dictionary content is read from the classpath resource named by DEFAULT_DICTIONARY,
        // through this class's loader.
        dictionary = new PdsDictionaryServer(PdsDictionaryServer.readDictionary(
                getClass().getClassLoader().getResourceAsStream(PdsDictionaryServer.DEFAULT_DICTIONARY)));
        // Port 0 is passed, and the port in use is read back through getPort when the repository
        // URL is built.
        dictionary.start(0);
        // Added after the server starts and removed before it stops in stopDictionary, so log
        // messages from the whole test body are kept.
        Logger.getRootLogger().addAppender(appender);
    }

    @After
    public void stopDictionary() {
        Logger.getRootLogger().removeAppender(appender);
        dictionary.stop();
    }

    @Test
    public void productLabelIsCheckedAgainstTheDictionary() throws Exception {
        // The extra line holds the keyword the dictionary lacks; the checks below expect exactly
        // one complaint that names it.
        File dataset = Pds3Sample.write("ingest", "MADE_UP_KEYWORD = 42\r\n");
        // The structure file is generated before any reader or factory is created over the same
        // folder.
        new DatasetStructureFileGenerator(dataset).retrieveDatasetStructureXmlFile(true);
        DictionaryRepository repository = new RemoteDictionaryRepository(new URL("http://127.0.0.1:" + dictionary.getPort() + "/"));
        repository.setIngestable(true);
        DataObjectFactory factory = new DataObjectFactory(repository,
                new DataSetReader(dataset, true, true, Integer.valueOf(1), Integer.valueOf(0)));

        PDSIndexTable index = factory.buildProductTable(true);
        // Called with 0 and the index's row count, which is 1 here as asserted below; each product
        // is then looked up by its id, PROD_0001.
        Map<String, ODLFile> products = factory.buildProductTree(index, true, 0, index.numberOfRows());

        assertEquals(1, index.numberOfRows());
        ODLFile product = products.get("PROD_0001");
        assertEquals("PSA_LABEL", product.getName());
        assertEquals("MEX-M-TEST-2-EDR-V1.0", product.getFirstKeywordValueAsString("DATA_SET_ID"));
        // A keyword that holds a set yields one value per element, here two.
        assertEquals(2, product.getKeywordValue("INSTRUMENT_TYPE").size());
        // ROWS comes back as an Integer, not as its label text.
        assertEquals(Integer.valueOf(2), product.getObjectValue("TABLE")[0].getKeywordValue("ROWS").firstElement());
        List<String> unexpected = new ArrayList<String>();
        for (String error : errors) {
            if (error.startsWith("Unexpected odl keyword")) {
                unexpected.add(error);
            }
        }
        // Other error messages may occur and are ignored. The whole list is the failure message,
        // so a mismatch shows everything that was logged.
        assertEquals(errors.toString(), 1, unexpected.size());
        assertTrue(unexpected.get(0), unexpected.get(0).contains("MADE_UP_KEYWORD"));

        // the catalog step: VOLDESC.CAT and the catalog its CATALOG object points to
        ODLObject volume = factory.buildCatalogTree();
        // Each getObjectValue returns an array of same-named objects, and the first is taken at
        // each level.
        ODLObject mission = volume.getObjectValue("CATALOG")[0].getObjectValue("MISSION")[0];
        assertEquals("MARS EXPRESS", mission.getFirstKeywordValueAsString("MISSION_NAME"));
    }

    /** A Venus Express product label names its instrument's compression in words, as PDS labels do. */
    @Test
    public void venusExpressLabelNamingItsCompressionIsLoaded() throws Exception {
        wODLFile label = new wODLFile(ODLType.LABEL, null);
        // The keyword values keep their quotation marks, as written in label text.
        label.initialize("VENUS-EXPRESS_PSA_LABEL", new Vector(), null);
        label.setKeyword("DATA_SET_ID", "\"VEX-V-TEST-2-EDR-V1.0\"", 1);
        label.setKeyword("PRODUCT_ID", "\"PROD_0001\"", 2);
        label.setKeyword("INST_CMPRS_NAME", "\"LOSSLESS\"", 3);
        // No assertion follows: the test passes as long as loading throws nothing.
        new IngestProductFile(label).loadTransferObject();
    }
}
