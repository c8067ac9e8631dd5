/*
 * Holds IngestRequestAction, the six tasks doPerformIngestRequestTask can perform.
 */
package esac.archive.pla.ifsd.model.util;

public class PlaIfsdConstants {
	
	public static enum IngestRequestAction {INSERT, REMOVE, UPDATE, SET_IMPORT_END_DATE, SET_INGEST_START_DATE, SET_INGEST_END_DATE};	

}
