/*
 * Reads a pipe-separated list of coordinated observations from a URL given in configuration, turns
 * each data line into a CoordinatedTO, and passes the whole list to the remote query manager in a
 * single call. main builds the instance, and its constructor sets the default time zone to GMT and
 * starts the Spring context and query manager service before ingest runs; any startup failure ends
 * the process with exit code -1. Proposal-length errors are collected across all lines and thrown
 * together after reading, so none of the file is ingested if any proposal is too short. The query
 * manager sits in a static field that init sets and ingestCoordinatedObs uses.
 */
package esac.archive.nxsa.tools.coordobs;

import esac.archive.nxsa.common.constants.NxsaIngestionConstants;
import esac.archive.nxsa.common.model.transferobjects.CoordinatedTO;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;
import esac.archive.nxsa.tools.util.ConfigProperties;
import esac.archive.nxsa.tools.util.QueryManagerService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CoordObsIngestor {

	private static Logger logger = Logger.getLogger(CoordObsIngestor.class);

	private static ApplicationContext appContext = null;
	
	private static IQueryManagerNxsa queryManagerService;

	/**
	 * Read once when the class loads; parseCoordObsFile opens it with new URL, so it must carry a
	 * scheme such as file: or http:.
	 */
	private static String coordinatedObservedFile = ConfigProperties.getProperty("coordObs.file.path");
	
	Set<String> observationsInDBSet = new HashSet<String>();

	CoordObsIngestor() {
		init();
	}

	private void init() {

		try {
			logger.log(Level.DEBUG, "Starting...");
			logger.log(Level.DEBUG, "Defining default time zone [GMT0]...");

			// Changes the JVM-wide default zone before any other work, so time values created
			// later in this process use GMT.
			TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
			TimeZone.setDefault(tzGMT);

			appContext = new ClassPathXmlApplicationContext(new String[] {"remote-services-config.xml"});

			// The service must be initialised before getQueryManagerService is called, and the
			// static field is only usable after this succeeds.
			QueryManagerService.initQueryManagerService();
			queryManagerService = QueryManagerService.getQueryManagerService();

		} catch (Throwable e) {
			logger.log(Level.FATAL, "Error initializing QueryManager service", e);
			// Catching Throwable means even class-loading errors from the Spring setup end the
			// process here instead of reaching main.
			System.exit(-1);

		}
	}

	public static void main(String[] args) {

		try {
			logger.log(Level.INFO, "Starting...");
			CoordObsIngestor coordObsIngestor = new CoordObsIngestor();
			coordObsIngestor.ingest();
			logger.log(Level.INFO, "End");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void ingest() throws Exception {
		
		try {
			logger.log(Level.INFO, "Get list of coordinated observations [" + coordinatedObservedFile + "]");
			List<CoordinatedTO> coordinatedTOList = parseCoordObsFile(coordinatedObservedFile);
			logger.log(Level.INFO, "Found " + coordinatedTOList.size()
							+ " coordinated observations");
			// An empty list, from a file holding only blank or comment lines, skips the remote
			// call entirely.
			if (!coordinatedTOList.isEmpty()) {
				logger.log(Level.INFO, "Ingesting coordinated observations...");
				
				ingestCoordinatedObs(coordinatedTOList);
				
			} else {
				logger.log(Level.INFO, "Coordinated observations are up to date. No need to update them");
			}
		} catch (Exception e) {
			// Parse and ingestion failures are logged and swallowed here, so main still logs End
			// afterwards.
			logger.log(Level.ERROR, "Exception loading file", e);

		}

	}


	private List<CoordinatedTO> parseCoordObsFile(String pathFile) throws Exception {
		
		List<CoordinatedTO> coordinatedTOList = new ArrayList<CoordinatedTO>();
		
		try {
			
			URL url = new URL(pathFile);
			URLConnection urlc = url.openConnection();
			InputStream is = urlc.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			
			String line;
			int lineNum = 0;
			List<String> errorList = new ArrayList<String>();
			while ((line = in.readLine()) != null) {
				
				lineNum++;
				logger.debug("line number: " + lineNum);
				
				// Blank or whitespace-only lines are skipped without any check.
				if (line.trim().length() > 0) {

					// Any line whose first character is not a digit counts as a comment; the test
					// runs on the untrimmed line, so a data line with leading spaces is skipped
					// too.
					Pattern pat = Pattern.compile("^[^\\d].*"); // INITIAL COMMENTS
					Matcher mat = pat.matcher(line);
					
					if (mat.matches()) {
						continue;
					}
					
					// Expected fields in order: proposal/obs, target, missions, revolution,
					// exposure, nature. StringTokenizer drops empty tokens between adjacent pipes,
					// so an empty field needs at least a space to keep the later fields in place,
					// and a missing field throws NoSuchElementException at once.
					StringTokenizer st = new StringTokenizer(line, "|");
					String proposalObs = st.nextToken().trim();
					
					logger.log(Level.INFO, "");
					logger.log(Level.INFO, "");
					logger.log(Level.INFO, "-------------------------------------------------------------");
					logger.log(Level.INFO, "Processsing entry with proposal/Obs#: [" + proposalObs + "]");
					
					String targetName = st.nextToken().trim();
					
					String aux_missions = st.nextToken().trim();
					String missionList = new String();
					if (aux_missions.length() > 0) {
						// Each comma-separated alias is mapped through FACILITIES_ALIAS_KM, and an
						// unknown alias is kept as written; every entry is followed by ", ".
						StringTokenizer st2 = new StringTokenizer(aux_missions, ",");
						while (st2.hasMoreTokens()) {
							String token = st2.nextToken().trim();
							String mission = NxsaIngestionConstants.FACILITIES_ALIAS_KM.get(token);
							if (mission != null)
								missionList += mission + ", ";
							else
								missionList += token + ", ";
						}
					}
					// Strips the trailing separator, so "A, B, " becomes "A, B"; for an empty list
					// lastIndexOf gives -1 against a target of -2, so nothing is cut.
					if (missionList.lastIndexOf(", ") == missionList.length() - 2) {
						missionList = missionList.substring(0, missionList.length() - 2);
					}
					String revolution = st.nextToken().trim();
					String exposuredTime = st.nextToken().trim();
					String natureOfCoord = st.nextToken().trim();

					StringTokenizer propObsSt = new  StringTokenizer(proposalObs,"/");
					
					String proposal = propObsSt.nextToken().trim();
					
					// Five-character proposals get a leading zero, so "12345" becomes "012345";
					// shorter ones are recorded as errors while parsing continues, and longer ones
					// are kept unchanged.
					if (proposal.length() == 5) {
						proposal = "0" + proposal;
					}
					else if (proposal.length() < 5) {
						errorList.add("Error at line " + lineNum + ": proposal [" + proposal + "] does not have the 5 characters expected");
					}
					
					// A proposal field without "/" throws NoSuchElementException here. The parent
					// observation is the padded proposal followed by the obs id, e.g. "012345" +
					// "01" gives "01234501".
					String obsId =  propObsSt.nextToken().trim();
					String obsPrefix = proposal + obsId;
					
					CoordinatedTO coordinatedTO = new CoordinatedTO();
					coordinatedTO.setProposalId(proposal);
					coordinatedTO.setParentObs(obsPrefix);
					coordinatedTO.setTarget(targetName);
					coordinatedTO.setRevolution(revolution);
					coordinatedTO.setMission(missionList);
					// A non-integer exposure throws NumberFormatException immediately instead of
					// joining errorList.
					coordinatedTO.setDuration(Long.valueOf(exposuredTime));
					coordinatedTO.setNature(natureOfCoord);
					coordinatedTOList.add(coordinatedTO);
					
					logger.debug("[parseCoordObsFile] Line summary: ");
					logger.debug("[parseCoordObsFile] ========================================== ");
					logger.debug("[parseCoordObsFile] - proposalObs: [" + proposal + "]");
					logger.debug("[parseCoordObsFile] - targetName: [" + targetName + "]");
					logger.debug("[parseCoordObsFile] - missions: [" + missionList + "]");
					logger.debug("[parseCoordObsFile] - revolution: [" + revolution + "]");
					logger.debug("[parseCoordObsFile] - exposuredTime: [" + Long.valueOf(exposuredTime) + "]");
					logger.debug("[parseCoordObsFile] - natureOfCoord: [" + natureOfCoord + "]");
					logger.debug("[parseCoordObsFile] - obsId: [" + obsId + "]");
					

				}
			}
			in.close();
			
			// All collected errors are joined into one message, one per line, and thrown so that
			// ingest logs the full list.
			if (!errorList.isEmpty()) {
				String errMsg = "Input file format not correct. The following errors were found:\n";
				for (String error: errorList) {
					errMsg += error + "\n";
				}
				throw new Exception(errMsg);
			}
			
			logger.debug("[parseCoordObsFile] File has been parsed successfully!! ");
			
			return coordinatedTOList;
			
		} catch (Exception e) {
			throw e;
		}
	}

	private void ingestCoordinatedObs(List<CoordinatedTO> coordinatedTOList) throws Exception {
		// The whole list goes to the service in one remote call.
		queryManagerService.doIngestCoordinatedObs(coordinatedTOList);
	}
}
