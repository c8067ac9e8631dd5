package esac.archive.epsa.dl.datasetstructurefileparser;

import esac.archive.epsa.dl.datasetstructurefileparser.handler.XmlHandler;
import esac.archive.epsa.dl.datasetstructurefileparser.preprocessor.PreprocessPdsVolumeXml;
import esac.archive.epsa.dl.datasetstructurefileparser.util.FilesystemFileInfo;

import java.io.File;
import java.util.Collection;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads a dataset structure file (PsaDirectoryStructure.xml or .PDSVOLUME.XML) into the list of
 * the dataset's files to import.
 *
 * The file is first preprocessed (filtered by release when asked, data files with offsets turned
 * into composite files, pointers into pointer links) into a copy beside it, which is parsed and
 * then removed.
 */
public class DatasetStructureFileParser {

    private Log log = LogFactory.getLog(DatasetStructureFileParser.class);

    private Collection<FilesystemFileInfo> filesFound;
    private String dirtyDatasetName;

    /**
     * @param xmlFile the structure file, in the dataset folder
     * @param filterXmlByRelease keep only the entries of the release the pdsVolume element names
     */
    public final void parseXmlFile(File xmlFile, boolean filterXmlByRelease) throws Exception {
        log.debug("Into DatasetStructureFileParser.parseXmlFile(" + xmlFile + "," + filterXmlByRelease + ")");
        // A null or missing file fails here, before any copy is written.
        if (xmlFile == null || !xmlFile.exists()) {
            throw new Exception("Dataset structure file [" + xmlFile + "] not found");
        }
        // The preprocessor writes its result as a copy; that copy is what gets parsed, and the
        // given file is left as it is.
        PreprocessPdsVolumeXml preprocess = new PreprocessPdsVolumeXml(xmlFile, filterXmlByRelease);
        preprocess.execute();
        File processed = preprocess.getResult();
        if (!processed.exists()) {
            throw new Exception("Dataset structure file [" + xmlFile + "] could not be preprocessed");
        }
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // External entities are off, so a DOCTYPE cannot pull other files or URLs into the
            // parse.
            factory.setNamespaceAware(true);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = factory.newSAXParser();
            // The folder of the structure file is the dataset folder the handler builds file paths
            // from.
            XmlHandler handler = new XmlHandler(xmlFile.getParentFile().getAbsolutePath());
            parser.parse(processed, handler);
            filesFound = handler.getFilesFound();
            dirtyDatasetName = handler.getDirtyDatasetName();
            log.info("[" + filesFound.size() + "] files found in [" + xmlFile + "]");
        } finally {
            // The copy is removed even when parsing fails. The results then keep the values of the
            // last successful parse, or null.
            processed.delete();
        }
    }

    /** The files of the last parsed structure file. */
    public final Collection<FilesystemFileInfo> getFilesFound() {
        // Null before the first successful parse.
        return filesFound;
    }

    /** The dataset id as the last parsed structure file gives it. */
    public final String getDirtyDatasetName() {
        return dirtyDatasetName;
    }
}
