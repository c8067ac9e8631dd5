/*
 * Builds PDS product and catalog structures for ingestion by delegating to the parent factory and
 * to the dataset reader it holds. The product table and the product tree are both driven by the
 * main index entry, so a caller normally builds the table first and then passes it, with a row
 * range, to the tree builder. The catalog and the data set id come straight from the reader.
 */
package esac.archive.epsa.ingest.oldpvv;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.DictionaryRepository;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index.PDSIndexTable;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLFile;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.filereader.DataSetReader;
import esac.archive.epsa.dl.datasetstructurefilegenerator.newcode.filereader.aux.PdsFileMetadata;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlCatalogTag;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlIndexTag;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataObjectFactory extends DataObjectFactoryPlant  {

    private static Log log = LogFactory.getLog(DataObjectFactory.class);
 
    public DataObjectFactory(DictionaryRepository objRep, DataSetReader reader){
        super(objRep, reader);
    }


    /*
     * Using MAIN_INDEX.TAB file
     */
    public final PDSIndexTable buildProductTable(boolean buildRelevantRelease) throws Exception {
        return buildAndCheckIndexedProductTable(XmlIndexTag.MAIN_INDEX,buildRelevantRelease);
    }

    /*
     * Using MAIN_INDEX.TAB file
     */
    public final Map<String,ODLFile> buildProductTree(PDSIndexTable idxTbl, boolean buildRelevantRelease, int beginRowIdx, int endRowIdx) throws Exception{
        // The row range and the flag are passed on unchanged, so their bounds and meaning are
        // those of the inherited buildIndexedProductTree.
        return buildIndexedProductTree(XmlIndexTag.MAIN_INDEX,idxTbl,buildRelevantRelease, beginRowIdx, endRowIdx);
    }
 
    /*
     * Using CATALOG directory; returns the first VOLUME object of the catalog volume file
     */ 
    public final ODLObject buildCatalogTree() throws Exception {
    	PdsFileMetadata tree = datasetReader.getCatalogTree(XmlCatalogTag.CATALOG_VOLUME_FILE);
        ODLFile[] odlFileArray = getODLFile(tree, ODLType.CATALOG, true);
        // Assumes the catalog yields at least one ODL file whose first VOLUME object exists; any
        // further files or VOLUME objects are ignored.
        return odlFileArray[0].getObjectValue("VOLUME")[0];
    }

    /**
     * Get the DATA_SET_ID computed by the dataset reader.
     */
    public final String getDataSetId() throws Exception{
    	return datasetReader.getDataSetId();
    }

}
