package esac.archive.pla.ingest.file.posh;

import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.file.posh.parser.DescriptorParser;
import esac.archive.pla.ingest.helper.ServiceHelper;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The POSH descriptor file is used to update the events already ingested.
 *
 */
public class PoshDescriptorFile extends AbstractPlanckFile {

	private Log logger = LogFactory.getLog(PoshDescriptorFile.class);
	
	private List<EventTO> eventList; // The event list.
   
	/**
	 * Fills the list of EventsTO in eventList by use of the DescriptorParser class.
	 */
    private void prepareEventTOs() throws Exception {
    	eventList = new DescriptorParser().parse(this.getFileSystemFile());
    }

    @Override
    public final void ingestFile() throws Exception {
        try {
        	prepareEventTOs();
        	ServiceHelper.getQueryManagerService().doUpdatePoshEvents(eventList);
        	// Logged only after the update call returns without an exception.
        	logger.info(eventList.size() + " events have been updated!!");
        } catch (Exception e) {
        	setIngestionFailed();
       		logger.error("[ingestFile]Exception ingesting " + this.getFileSystemFile(), e);
            throw e;
        }
    }
}
