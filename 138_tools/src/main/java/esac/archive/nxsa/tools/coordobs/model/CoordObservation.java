/*
 * Declares private fields for a coordinated observation (proposal, observation id, missions,
 * revolution, exposure, origin) and no methods.
 */
package esac.archive.nxsa.tools.coordobs.model;

import org.apache.log4j.Logger;

public class CoordObservation {

	private static Logger logger = Logger.getLogger(CoordObservation.class);

	private String proposalNumber;
	private String observationId;
	private String[] missionCoord;
	private int revolution;
	private double exposuredTime;
	private String origin;

}
