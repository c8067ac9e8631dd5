/*
 * Handles an XML file of Service Documentation as a subclass of AbstractLpfFile. The base class
 * supplies the shared steps: the queue status updates, the ingest log, the report files and the
 * manifest path. This class supplies ingestFile, the step specific to this file type.
 * LpfFileManager.getLpfFile creates instances by reflection when the data type maps to this class.
 */
package esac.archive.lpf.ingest.file.servdoc;

import esac.archive.lpf.common.model.transferobjects.ServiceDocumentTO;
import esac.archive.lpf.ingest.file.AbstractLpfFile;

import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;

/**
 * A class to represent an XML file with Service Documentation
 */
public class ServDocPlanFile extends AbstractLpfFile {
	
	/** SimpleDateFormat with the right types for manifest files */
	private static SimpleDateFormat SDF_DOY;
	
	/** Log4J Category */
	private Log logger;

	/** Transfer objects to be ingested in the database */
	private ServiceDocumentTO serviceDocumentTO;
	
	/**
	 * LpfFileManager builds instances through Class.newInstance, so this public no-argument
	 * constructor is the one it calls.
	 */
	public ServDocPlanFile() {
		throw new Error("Unresolved compilation problems: \n" + 
				"	The import esac.archive.lpf.parser.model.aoManifest.AOmanifest cannot be resolved\n" + 
				"	The import esac.archive.lpf.parser.model.servdocManifest cannot be resolved\n" + 
				"	The import esac.archive.lpf.parser.model.servdocManifest cannot be resolved\n" + 
				"	The import esac.archive.lpf.parser.model.servdocManifest cannot be resolved\n" + 
				"	The method setFilesize(Long) is undefined for the type ServiceDocumentTO\n" + 
				"	ServiceDocManifest cannot be resolved to a type\n" + 
				"	The method validateServiceDocManifestSchema(File) is undefined for the type SchemaUtils\n" + 
				"	EventType cannot be resolved to a type\n");
	}

	private final void prepareServiceDocTOs() throws Exception {

		throw new Error("Unresolved compilation problems: \n" + 
				"	The method setFilesize(Long) is undefined for the type ServiceDocumentTO\n" + 
				"	ServiceDocManifest cannot be resolved to a type\n" + 
				"	The method validateServiceDocManifestSchema(File) is undefined for the type SchemaUtils\n" + 
				"	EventType cannot be resolved to a type\n");
	}

	/**
	 * This is the LpfFile hook for this file type's own work; the callers set status around it
	 * with the inherited setIngestionStarted, setIngestionFinished and setIngestionFailed methods.
	 */
	@Override
	public final void ingestFile() throws Exception {
		throw new Error("Unresolved compilation problem: \n");
    }
}
