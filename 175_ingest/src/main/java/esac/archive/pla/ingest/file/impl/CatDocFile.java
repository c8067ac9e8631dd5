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
* An extension of {@link PlanckIngestedFile} that represents
* a CatDoc.
*/
public class CatDocFile extends PlanckIngestedFile implements PlanckFile {

	private Log log = LogFactory.getLog(CatDocFile.class);
	private DocumentTO documentTO;
	private List<String> relatedCatIds;

	private static final String CATID_LIST_PATH =
		ConfigProperties.getProperty("ingest.destinationFolder.catIdLists");

	/**
	 * Send catalogue document to the database.
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try {
			log.debug("Sending catalogue document to ingest...");
			// relatedCatIds is set by ingestFile, which must run first; before that it is null.
			ServiceHelper.getQueryManagerService().doIngestDocument
				(documentTO, null, relatedCatIds, OVERWRITE_DATA);
		}  catch (Exception e) {
			log.error("IngestException in EccDocFile.storeDatabaseInfo [" +
					getFilesystemFile() + "]", e);
			throw new IngestException(
					"IngestException in EccDocFile.storeDatabaseInfo [" +
					getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Obtain or create All Data entity required for each file for later
	 * sending to database via {@link #storeDatabaseInfo} 
	 */
	@Override
	public final void ingestFile() throws IngestException {
		try {
			String fileName = getFilesystemFile().getName();
			documentTO = new DocumentTO();
			
			// Obtain associated CatId list.
			readCatIdList(CATID_LIST_PATH + File.separatorChar 
					+ fileName +".lst");
			documentTO.setDocumentId(fileName);		
			documentTO.setFile(getFilesystemFile().getParent());
			documentTO.setSize(getFileSize());
		}
		catch (Exception e) {
			log.error("IngestException in CatDocFile.ingestFile [" +
					getFilesystemFile() + "]", e);
			throw new IngestException(
					"IngestException in CatDocFile.ingestFile [" +
					getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Since there is a list of Associated catalogues for each Document, we have
	 * to reat them from a different file, already generated.
	 * @param listName  String containing filename where the list is stored  
	 * @return a List of String containing the catIds for each document 
	 * @throws Exception
	 */
	private List<String> readCatIdList(String listName) throws Exception {
		log.info("Reading CatIDs from [" + listName + "]");
		relatedCatIds = new ArrayList<String>();
		FileInputStream fstream = new FileInputStream(listName);
		DataInputStream in = new DataInputStream(fstream);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String strLine;
		// Each line becomes one catalogue ID exactly as read, with no trimming; blank lines are
		// kept as empty IDs.
		while ((strLine = br.readLine()) != null)   {
			log.debug("Associated Catalogue [" + strLine + "]");
			relatedCatIds.add(strLine);
		}
		log.debug("Associated Catalogue List contains ["
				+ relatedCatIds.size() + "] entries");

		Iterator<String> it = relatedCatIds.iterator();
		while (it.hasNext()) {
			String value = it.next();
			log.debug("Line [" + it.toString() + "] is " + "["+value+"]");
		}

		// The stream is only closed on success; if a read fails, the exception leaves it open.
		in.close();
		return relatedCatIds;
	}
}
