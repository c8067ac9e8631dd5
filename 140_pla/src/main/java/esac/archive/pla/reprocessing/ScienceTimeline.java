package esac.archive.pla.reprocessing;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is an abstraction for a science timeline.
 */
public class ScienceTimeline {

	/**
	 * Logger shared by all instances of this class.
	 */
	private static Log log = LogFactory.getLog(ScienceTimeline.class);

}
