/*
 * Prepares a documentation file for the archive and stores it. ingestFile builds a DocumentTO from
 * the file's name, parent folder and size, and reads a companion list of related map ids from a
 * folder set in configuration. storeDatabaseInfo then sends the document and that list to the
 * query manager service. Both methods share documentTO and relatedMapIds as instance state, so
 * ingestFile must run first on the same object. Any failure in either method is logged and
 * rethrown as IngestException.
 */
package esac.archive.pla.ingest.file.impl;

import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.ingest.err.IngestException;
import esac.archive.pla.ingest.file.PlanckFile;
import esac.archive.pla.ingest.file.PlanckIngestedFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.ConfigProperties;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class that handles documentation files. These files are ingested
 * in the Filesystem and some entries need to be added in to the PLA Database.
 * 
 */
public class DocumentFile extends PlanckIngestedFile implements PlanckFile {

	private Log log = LogFactory.getLog(DocumentFile.class);
	private DocumentTO documentTO;
	private List<String> relatedMapIds;
	/**
	 * Folder holding one map id list per document, read once from configuration when the class
	 * loads.
	 */
	private static final String MAPID_LIST_PATH = ConfigProperties.getProperty("ingest.destinationFolder.mapIdLists");
	
	/*
	 *  Inserts database information related to the current documentTO object.
	 */
	public final void storeDatabaseInfo() throws IngestException {

		try{
			//DOCUMENT file insert
			log.debug("Sending document to ingest...");
			// documentTO and relatedMapIds stay null until ingestFile has run on this object; the
			// third argument is always passed as null.
			ServiceHelper.getQueryManagerService().doIngestDocument(documentTO, relatedMapIds,null, OVERWRITE_DATA);
		}	
		catch (Exception e) {
			log.error("IngestException in DocumentFile.storeDatabaseInfo [" +getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in DocumentFile.storeDatabaseInfo [" + getFilesystemFile() + "]", e);
		}
	}

	/*
	 *  Fills the documentTO object and reads the related map ids of the document
	 */
	public final void ingestFile() throws IngestException {

		try{
			String fileName = getFilesystemFile().getName();
			
			this.documentTO = new DocumentTO();
			
			// The list is found by appending ".lst" to the full document name, so a document
			// called guide.pdf is matched with guide.pdf.lst in MAPID_LIST_PATH. If that list is
			// missing, the FileInputStream error is wrapped as IngestException and the document
			// fields below are not set.
			readMapIdList(MAPID_LIST_PATH+File.separatorChar+fileName + ".lst");
			
			documentTO.setDocumentId(fileName);
			// The stored file field is the parent directory only, since the id already carries the
			// file name.
			documentTO.setFile(getFilesystemFile().getParent());
			documentTO.setSize(getFileSize());
			
		}
		catch (Exception e) {
			log.error("IngestException in DocumentFile.ingestFile [" + getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in DocumentFile.ingestFile [" + getFilesystemFile() + "]", e);
		}
	}

	
		

	/**
	 * Replaces relatedMapIds with a new list that holds every line of the file in order, one map
	 * id per line, blank lines included. An empty file yields an empty list, and the list returned
	 * is the same one stored in the field.
	 */
	private List<String> readMapIdList(String listName) throws Exception
	{
		log.info("Reading MapIDs from ["+ listName + "]" );
		relatedMapIds= new ArrayList<String>(); 
		FileInputStream fstream = new FileInputStream(listName);
		DataInputStream in = new DataInputStream(fstream);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String strLine;
		//Read File Line By Line
		while ((strLine = br.readLine()) != null)   {
			log.debug ("Associated Map ["+ strLine + "]" );
			relatedMapIds.add(strLine);
		}
		log.debug ("Associated Map List contains ["+ relatedMapIds.size() + "] entries" );
		Iterator it =relatedMapIds.iterator();
		while (it.hasNext()) {
			String value = (String)it.next();
			log.debug("Line [" + it.toString() + "] is [" + value + "]");
		}
		//Close the input stream
		in.close();
		return relatedMapIds;
	}
}
