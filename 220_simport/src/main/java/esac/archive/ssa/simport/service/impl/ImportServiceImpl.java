/*
 * Implements ImportService by answering each count query with a fresh value drawn from one shared
 * java.util.Random, after logging the call at debug level. The result does not depend on the
 * filter argument. Because nextInt() spans the whole int range, a returned count can be negative.
 * The methods are final and declare no RemoteException, which the interface permits.
 */
package esac.archive.ssa.simport.service.impl;

import esac.archive.ssa.simport.service.ImportService;
import esac.archive.ssa.simport.service.util.FileSelectionFilter;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportServiceImpl implements ImportService {

	/**
	 * All six methods draw from this one Random instance, so successive calls consume the same
	 * sequence; java.util.Random may be shared across threads.
	 */
	private Random random = new Random();								
	private Log log = LogFactory.getLog(ImportServiceImpl.class);

	
	public final Integer queryNumberOfFilesPendingImport(FileSelectionFilter filter)  {
		log.debug("Into ImportServiceImpl.queryNumberOfFilesPendingImport()");
		// The primitive int from nextInt() is autoboxed into the Integer return type; for example,
		// a draw of -12 is returned as Integer -12.
		Integer numberOfFilesPendingImport = random.nextInt();

		return numberOfFilesPendingImport;
	} // end queryNumberOfFilesPendingImport
	
	public final Integer queryNumberOfImportedFilesLast30Minutes(FileSelectionFilter filter)  {
		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLast30Minutes()");
		return random.nextInt();
	} // end queryNumberOfImportedFilesLast30Minutes
	
	public final Integer queryNumberOfImportedFilesLast5Minutes(FileSelectionFilter filter)  {
		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLast5Minutes()");
		return random.nextInt();
	} // end queryNumberOfImportedFilesLast5Minutes
	
	public final Integer queryNumberOfImportedFilesLastDay(FileSelectionFilter filter)  {
		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLastDay()");
		return random.nextInt();
	} // end queryNumberOfImportedFilesLastDay
	
	public final Integer queryNumberOfImportedFilesLastHour(FileSelectionFilter filter)  {
		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLastHour()");
		return random.nextInt();
	} // end queryNumberOfImportedFilesLastHour
	
	public final Integer queryNumberOfImportedFilesLastWeek(FileSelectionFilter filter)  {
		log.debug("Into ImportServiceImpl.queryNumberOfImportedFilesLastWeek()");
		return random.nextInt();
	} // end queryNumberOfImportedFilesLastWeek
	
} //end class ImportServiceImpl
