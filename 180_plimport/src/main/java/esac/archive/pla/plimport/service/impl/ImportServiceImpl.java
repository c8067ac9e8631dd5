/*
 * Implements ImportService by returning, for every count query, the next value of one shared
 * java.util.Random. No query reads its FileSelectionFilter argument or any import data. Each
 * method logs its entry at debug level and then draws a single value, so all calls advance the
 * same random sequence in whatever order they arrive.
 */
package esac.archive.pla.plimport.service.impl;

import esac.archive.pla.plimport.service.ImportService;
import esac.archive.pla.plimport.service.util.FileSelectionFilter;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportServiceImpl implements ImportService {

	/**
	 * One generator per service instance, created with Random's default seeding and shared by all
	 * six query methods.
	 */
	private Random random = new Random();

	private Log log = LogFactory.getLog(ImportServiceImpl.class);

	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportService#queryNumberOfFilesPendingImport()
	 */
	@Override
	public final Integer queryNumberOfFilesPendingImport(FileSelectionFilter filter) {

		log.debug("Into ImportServiceImpl.queryNumberOfFilesPendingImport()");

		// nextInt() with no bound spans the whole int range, so the returned count may be negative
		// or very large; a draw of -5, for instance, is returned unchanged.
		Integer numberOfFilesPendingImport = random.nextInt();

		return numberOfFilesPendingImport;

	}	
	
	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportService#queryNumberOfImportedFilesLast30Minutes()
	 */
	@Override
	public final Integer queryNumberOfImportedFilesLast30Minutes(FileSelectionFilter filter) {

		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLast30Minutes()");

		// Same kind of draw as the other queries; the time window in the method name has no effect
		// on the value.
		return random.nextInt();

	}

	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportService#queryNumberOfImportedFilesLast5Minutes()
	 */
	@Override
	public final Integer queryNumberOfImportedFilesLast5Minutes(FileSelectionFilter filter) {

		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLast5Minutes()");

		return random.nextInt();

	}
	
	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportService#queryNumberOfImportedFilesLastDay()
	 */

	@Override
	public final Integer queryNumberOfImportedFilesLastDay(FileSelectionFilter filter) {

		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLastDay()");

		return random.nextInt();

	}

	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportService#queryNumberOfImportedFilesLastHour()
	 */

	@Override
	public final Integer queryNumberOfImportedFilesLastHour(FileSelectionFilter filter) {

		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLastHour()");

		return random.nextInt();

	}

	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportService#queryNumberOfImportedFilesLastWeek()
	 */

	@Override
	public final Integer queryNumberOfImportedFilesLastWeek(FileSelectionFilter filter) {

		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLastWeek()");

		return random.nextInt();

	}	

}
