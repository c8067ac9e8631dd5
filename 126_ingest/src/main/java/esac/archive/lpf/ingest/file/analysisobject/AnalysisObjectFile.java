package esac.archive.lpf.ingest.file.analysisobject;

import esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO;
import esac.archive.lpf.ingest.file.AbstractLpfFile;

import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;

/**
 * A class to represent an XML file with science ready analysis object
 */
public class AnalysisObjectFile extends AbstractLpfFile {
	
	/** SimpleDateFormat with the right types for manifest files */
	private static SimpleDateFormat SDF_DOY;
	
	/** Log4J Category */
	private Log logger;

	/** Transfer objects to be ingested in the database */
	private AnalysisObjectTO analysisObjectTO;

	/**
	 * Constructing this class always throws Error, so a data type mapped to it fails in
	 * getLpfFile.
	 */
	public AnalysisObjectFile() {
		throw new Error("Unresolved compilation problems: \n" + 
				"	The import esac.archive.lpf.parser.model.aoManifest.AOmanifest cannot be resolved\n" + 
				"	AOmanifest cannot be resolved to a type\n" + 
				"	The method validateAOmanifestSchema(File) is undefined for the type SchemaUtils\n" + 
				"	The method setFilesize(Long) is undefined for the type AnalysisObjectTO\n");
	}

	/**
	 * Always throws Error; this class cannot prepare or ingest anything as it stands.
	 */
	private final void prepareAnalysisObjectTOs() throws Exception {
		throw new Error("Unresolved compilation problems: \n" + 
				"	AOmanifest cannot be resolved to a type\n" + 
				"	The method validateAOmanifestSchema(File) is undefined for the type SchemaUtils\n" + 
				"	The method setFilesize(Long) is undefined for the type AnalysisObjectTO\n");
	}

	
	/**
	 * Always throws Error, whatever the file contents.
	 */
	@Override
	public final void ingestFile() throws Exception {
		throw new Error("Unresolved compilation problem: \n");
    }
}
