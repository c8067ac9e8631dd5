/*
 * Declares storage for ImportLog records plus monitoring queries: a count of files still pending
 * import, and counts of files imported within fixed recent windows, each narrowed by a FilterDTO.
 */
package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.aux.FilterDTO;
import esac.archive.ssa.persistence.model.ImportLog;

import java.util.List;

public interface IImportLogDAO {

  ImportLog getEmptyImportLog();

  void insertImportLog(ImportLog importLog);

	/**
	 * Delete the specified model.
	 * 
	 * @param importLog model to be removed
	 */
	void deleteImportLog(ImportLog importLog);

  void updateImportLog(ImportLog importLog);

	Integer queryNumberOfFilesPendingImport(FilterDTO _queryParameters);

	Integer queryNumberOfImportedFilesLast30Minutes(FilterDTO _queryParameters);

  Integer queryNumberOfImportedFilesLast5Minutes(FilterDTO _queryParameters);

  Integer queryNumberOfImportedFilesLastDay(FilterDTO _queryParameters);

  Integer queryNumberOfImportedFilesLastHour(FilterDTO _queryParameters);

  Integer queryNumberOfImportedFilesLastWeek(FilterDTO _queryParameters);

	/**
	 * Both lookups take the same instrument and type pair; this one returns every match as a raw
	 * List, the next returns one ImportLog.
	 */
	List findImportLogsByFileDetails(final String instrument, final String type);

	ImportLog findLatestImportLogByFileDetails(final String instrument, final String type);
}
