/*
 * Imports one file: run() asks PlanckFileManager for the handler matching the file's folder, then
 * calls ingestFile before importFile on it. A missing handler and any failure are logged and
 * swallowed, so the caller's loop goes on to the next file.
 */
package esac.archive.pla.plimport.core;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportFile implements Runnable {

	private Log log = LogFactory.getLog(ImportFile.class);

	private File file;


	public ImportFile(File file) {
		log.debug("Creating ImportFile thread...");
		this.file = file;
	}


	public final void run() {
		try {
			log.info("Importing file...");
			log.info("File to be imported [" + file + "]...");

			log.debug("Selecting PlanckFile implementation...");
			IPlanckFileSpecifier planckFile = PlanckFileManager.getPlanckFile(file);

			// A null handler means no configured folder key occurs in the file's parent path, and
			// it is raised only to be logged below.
			if (planckFile == null) {

				throw new ImportException("No PlanckFile defined for [" + file + "]");

			}
			log.info("Ingesting contents into DB");
			planckFile.ingestFile();

			log.info("Importing file [" + planckFile + "]...");
			planckFile.importFile();

			log.info("File imported.");

		} catch (ImportException ie) {
			log.error("ImportException in Thread execution", ie);
		} catch (Exception e) {
			log.error("Exception in Thread execution", e);
		}
	}
}
