package esac.archive.nxsa.tools.propdates.aux;

import esac.archive.nxsa.tools.propdates.model.ObservationStatus;
import esac.archive.nxsa.tools.util.ConfigProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Contains information related to the observation status file.
 */
public class ObsStatusFile {

	/**
	 * Path for obs status file.
	 */
	private static final String OBS_STATUS_FILE_PATH = ConfigProperties.getProperty("obs.status.file.path");

	/**
	 * Map <Otac ID, ObservationStatus list>.
	 */
	private static Map<String, List<ObservationStatus>> observationStatusEntryMap = new TreeMap<String, List<ObservationStatus>>();

	/**
	 * Logger.
	 */
	private static Logger logger = Logger.getLogger(ObsStatusFile.class);

	/**
	 * Obs status file object.
	 */
	private static File obsStatusFile = new File(OBS_STATUS_FILE_PATH);

	/**
	 * Loads the entries included in the observation status file.
	 */
	public static void loadFile() throws IOException {
		// The map is never cleared, so calling this again adds every entry a second time.
		try {
			logger.log(Level.INFO, "Loading observations status file from: " + obsStatusFile);
			BufferedReader in = new BufferedReader(new FileReader(obsStatusFile));
			String line;

			while ((line = in.readLine()) != null) {
				// Blank or whitespace-only lines are skipped, so processObservationStatusEntry
				// only ever receives lines with content.
				if (line.trim().length() > 0) {
					processObservationStatusEntry(line);
				}
			}
			// The reader is closed only when the loop finishes normally; an exception thrown while
			// reading leaves it open.
			in.close();

		} catch (IOException e) {
			logger.log(Level.ERROR, "Exception loading ObservationStatusFile", e);
			// The error is logged here and then rethrown, so callers see the original IOException.
			throw e;
		}
	}

	/**
	 * Processes each observation status entry.
	 * 
	 * @param line
	 *            non-empty line of the observation status file
	 */
	private static void processObservationStatusEntry(String line) {
		// Entry must be parsed in order to include it in the list
		String obsNo = line.substring(2, 4).replace(' ', '0');
		// Characters 2-3 hold the observation number and 4-9 the proposal ID; spaces become zeros,
		// so " 1" gives "01". A line shorter than 10 characters throws
		// StringIndexOutOfBoundsException and stops the whole load.
		String propID = line.substring(4, 10).replace(' ', '0');
		// Any line containing "/ success" anywhere counts as successful; every other line is
		// recorded as a failure.
		boolean success = line.indexOf("/ success") >= 0;

		// The OTAC ID is the 6-character proposal ID, the 2-character observation number and a
		// fixed "01", e.g. "012345" + "07" + "01" = "0123450701", which gives the 10 characters
		// the OTAC query requires.
		String otacID = propID + obsNo + "01";
		ObservationStatus obsStatusEntry = new ObservationStatus();
		obsStatusEntry.setPropID(propID);
		obsStatusEntry.setOtacID(otacID);
		obsStatusEntry.setSuccess(success);

		List<ObservationStatus> observationStatusList = observationStatusEntryMap.get(otacID);

		// Several lines can map to the same OTAC ID; all of them are kept in file order rather
		// than the last one replacing the others.
		if (observationStatusList != null) {
			observationStatusList.add(obsStatusEntry);
		} else {
			observationStatusList = new ArrayList<ObservationStatus>();
			observationStatusList.add(obsStatusEntry);
			observationStatusEntryMap.put(otacID, observationStatusList);
		}
	}

	/**
	 * Retrieves {@link ObservationStatus} list for the otacID.
	 * 
	 * @param otacID
	 *            OTAC ID
	 * @return the entries for the OTAC ID, or null if there are none
	 */
	public static List<ObservationStatus> getObservationStatusEntriesByOtacId(String otacID) {
		return observationStatusEntryMap.get(otacID);
	}

	/**
	 * Get the file date.
	 * 
	 * @return last modification date of the file
	 */
	public static Date getObsStatusFileDate() {
		// lastModified() returns 0 when the file is missing, which gives the epoch date instead of
		// an error.
		return new Date(obsStatusFile.lastModified());
	}

}
