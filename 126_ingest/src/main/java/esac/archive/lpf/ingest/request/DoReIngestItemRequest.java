/*
 * Command-line entry point that re-ingests queue items. main passes the first argument, a
 * comma-separated list of ingest queue oids, to the private constructor. The constructor asks the
 * IngestManagementService client from ServiceClientHelper to re-ingest each oid in turn.
 */
package esac.archive.lpf.ingest.request;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class DoReIngestItemRequest {

    /** Log4J category */
	private static Log log = LogFactory.getLog(DoReIngestItemRequest.class);
	
	/** Main method */
	public static void main(String[] args) {
		log.info("Starting DoReIngestItemRequest Request...");
		// Only args[0] is read. With no arguments this is null, and the constructor then throws
		// IllegalArgumentException, so the finished message is never logged.
		String ingestQueueOids = (args!=null && args.length!=0)? args[0] : null;
		// call it
		new DoReIngestItemRequest(ingestQueueOids);
		
		log.info("DoReIngestItemRequest finished for " + ingestQueueOids);
	}
	
	/**
     * Calls to
     * {@link esac.archive.lpf.ingest.service.IngestManagementService#doReIngestItem}
     * for each comma-separated ingest queue oid
     */
	private DoReIngestItemRequest(String ingestQueueOids){
		log.info("Into DoReIngestItemRequest()");
        if (ingestQueueOids==null){
            throw new IllegalArgumentException("[DoReIngestItemRequest] Input ingest queue oids can't be null");
        }

		try {
			String[] ingestQueueOidList = ingestQueueOids.split(",");
			for (String ingestQueueOid : ingestQueueOidList) {
				// Blank entries are skipped, so "12, ,15" re-ingests 12 and then 15.
				if ( ingestQueueOid.trim().length() != 0 ) {
					ServiceClientHelper.getIngestManagementService().doReIngestItem(Long.parseLong(ingestQueueOid.trim()));
				}
			}
        } catch (Exception e) {
			// The first failure, such as a non-numeric oid, stops the loop, so later oids are not
			// sent, and main still logs that it finished.
			log.error("Exception while trying to re-ingesting an item", e);
        }
    }
}
