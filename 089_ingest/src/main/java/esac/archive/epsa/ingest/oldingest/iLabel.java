package esac.archive.epsa.ingest.oldingest;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.DictionaryRepository;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.MetaObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.wODLFile;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  This class represents the file label or metadata of each particular
 *  dataset and it has a consistent structure for all datasets.
 */
public class iLabel  {

	private static Log log = LogFactory.getLog(iLabel.class);
	
	private wODLFile wOdlFile;
	
	/**
	 * This leaves the label file uninitialized. Callers must call initialize on the result of
	 * getwOdlFile before use.
	 */
	public iLabel(DictionaryRepository dictionary) throws Exception {
		this.wOdlFile = new wODLFile(ODLType.LABEL,dictionary);
	}
	
	/**
	 *  Constructor for the ODLFile Object
	 *  @param name File Name
	 *  @param pointers List of pointers
	 *  @param definition Definition of the rootMetaObject
	 *  @param dictionary Dictionary repository
	 */
	public iLabel(
			String name,  
			Vector pointers,
			MetaObject definition,
			DictionaryRepository dictionary)
			throws Exception {
		
		// This constructor initializes immediately with the given name, pointers and definition.
		this.wOdlFile = new wODLFile(ODLType.LABEL,dictionary);
		
		this.wOdlFile.initialize(name,pointers,definition);
	}

	
	
	public static wODLFile getODLFile(String name,
			ODLType type,
			Vector pointers,
			MetaObject definition,
			DictionaryRepository dictionary) throws Exception {

		// The type argument is not used. The file is always created as a LABEL, and the dictionary
		// is passed again to initialize.
		iLabel label = new iLabel(dictionary);
		label.getwOdlFile().initialize(name, pointers, definition,dictionary);
		return label.getwOdlFile();
	}




	public final wODLFile getwOdlFile() {
		return wOdlFile;
	}




	public final void setwOdlFile(wODLFile wOdlFile) {
		this.wOdlFile = wOdlFile;
	}
	
	
}
