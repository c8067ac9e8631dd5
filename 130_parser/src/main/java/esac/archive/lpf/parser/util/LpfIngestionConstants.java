/*
 * Holds the status strings used during import and ingestion; each value equals its constant's
 * name, for example IMPORTED is "IMPORTED".
 */
package esac.archive.lpf.parser.util;

/**
 * Status values used during LPF import and ingestion.
 */
public class LpfIngestionConstants {

	public final static String IMPORT_FAILED = "IMPORT_FAILED";
	public final static String IMPORTED = "IMPORTED";
	public final static String IMPORTING = "IMPORTING";
	public final static String INGEST_FAILED = "INGEST_FAILED";
	public final static String READY_TO_INGEST = "READY_TO_INGEST";
	public final static String INGESTED = "INGESTED";
	public final static String INGESTING = "INGESTING";

}
