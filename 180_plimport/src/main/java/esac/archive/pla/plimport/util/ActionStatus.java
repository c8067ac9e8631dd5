/*
 * String constants naming a file's state in the import step and in the ingest step: pending, done
 * or failed for each.
 */
package esac.archive.pla.plimport.util;

public class ActionStatus {
	
	public static final String IMPORT_DONE = "IMPORT_DONE";
	public static final String PENDING_IMPORT = "PENDING_IMPORT";
	public static final String IMPORT_FAILED = "IMPORT_FAILED";
	
	public static final String INGEST_FAILED = "INGEST_FAILED";
	public static final String INGEST_DONE = "INGEST_DONE";
	public static final String PENDING_INGEST = "PENDING_INGEST";

}
