/*
 * Runs a postcard search for one of three instruments and keeps the matched rows for later
 * reading. The constructor stores every filter, and execute picks a query path by instrument name.
 * Each path first asks a DAO for a count, rejects the search when that count is over the
 * configured limit, and only then fetches the rows. getResult returns whatever the last execute
 * stored, so it is meant to be read after execute has run.
 */
package esac.archive.ssa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.ssa.dl.queryhandler.aux.ConfigProperties;
import esac.archive.ssa.persistence.DAOServiceManager;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RetrievePostcardDetailsCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(RetrievePostcardDetailsCommand.class);
	
	/**
	 * Parsed once when the class loads, from the postcards.maxResults property; a value that is
	 * not an integer makes class initialization fail with a NumberFormatException.
	 */
	private static final Integer MAX_RESULTS = new Integer(ConfigProperties.getProperty("postcards.maxResults"));

	private String instrument;
	private String observingMode;
	private String wavelengthRange;
	private Date startDate;
	private Date endDate;
	private Integer resolution;
	private String observationType;

	/**
	 * Raw list filled by one of the query paths; it stays null until a matching instrument branch
	 * has run.
	 */
	private List result;

	public RetrievePostcardDetailsCommand(String inputInstrument, String inputObservingMode, 
			String inputWavelengthRange, Date inputStartDate, Date inputEndDate, Integer inputResolution,
			String inputObservationType) {
		
		log.debug("Into RetrievePostcardDetailsCommand()");
		
		this.instrument = inputInstrument;
		this.observingMode = inputObservingMode;
		this.wavelengthRange = inputWavelengthRange;
		this.startDate = inputStartDate;
		this.endDate = inputEndDate;
		this.resolution = inputResolution;
		this.observationType = inputObservationType;
	}

	public final void execute() throws Exception {

		log.debug("Into RetrievePostcardDetailsCommand.execute()");

		// Names are matched ignoring case, so "lasco" and "LASCO" take the same branch; a name
		// matching none of the three leaves result as it was.
		if (this.instrument.equalsIgnoreCase("LASCO")) {
			
			this.queryLascoPostcards();
		}
		else if (this.instrument.equalsIgnoreCase("EIT")) {
			
			this.queryEitPostcards();
		}
		else if (this.instrument.equalsIgnoreCase("MDI")) {

			this.queryMdiPostcards();
		}
	}
	
	/**
	 * LASCO searches narrow by observing mode and ignore the wavelength range and observation type
	 * fields.
	 */
	private void queryLascoPostcards() throws Exception {

		Integer numberOfResults = DAOServiceManager.getInstance()
			.getCoronalImageDAO().countCoronalImagesByInstrumentResolutionAndTime(this.instrument,
			this.observingMode, this.startDate, this.endDate, this.resolution);
		
		// The limit is strict: with a limit of 500, a count of 500 passes and 501 throws; a null
		// count skips the check and the rows are still fetched.
		if ((numberOfResults != null)
			&& (numberOfResults > MAX_RESULTS)) {
			
				throw new MaxResultsExceededSDException("Too many results [" + numberOfResults + "]; "
						+ "maximum number of results [" + MAX_RESULTS + "] exceeded.");
		}
		
		this.result =
				DAOServiceManager.getInstance().getCoronalImageDAO().
					queryCoronalImagesByInstrumentResolutionAndTime(this.instrument,
						this.observingMode, this.startDate, this.endDate, this.resolution);
	}
	
	/**
	 * EIT searches narrow by wavelength range and ignore the observing mode and observation type
	 * fields.
	 */
	private void queryEitPostcards() throws Exception {

		Integer numberOfResults = DAOServiceManager.getInstance()
			.getFullDiskSolarImageDAO().countFullDiskSolarImagesByInstrumentResolutionWaveAndTime(
			this.instrument, this.startDate, this.endDate, this.resolution, this.wavelengthRange);
		
		if ((numberOfResults != null)
			&& (numberOfResults > MAX_RESULTS)) {
			
				throw new MaxResultsExceededSDException("Too many results [" + numberOfResults + "]; "
						+ "maximum number of results [" + MAX_RESULTS + "] exceeded.");
		}
		
		this.result =
			DAOServiceManager.getInstance().getFullDiskSolarImageDAO().
				queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime(this.instrument, this.startDate,
					this.endDate, this.resolution, this.wavelengthRange);
	}
	
	/**
	 * MDI searches narrow by observation type and ignore the observing mode and wavelength range
	 * fields.
	 */
	private void queryMdiPostcards() throws Exception {

		Integer numberOfResults = DAOServiceManager.getInstance()
			.getFullDiskSolarImageDAO().countFullDiskSolarImagesByInstrumentResolutionObsTypeAndTime(
				this.instrument, this.startDate, this.endDate, this.resolution, this.observationType);
		
		if ((numberOfResults != null)
			&& (numberOfResults > MAX_RESULTS)) {
			
				throw new MaxResultsExceededSDException("Too many results [" + numberOfResults + "]; "
						+ "maximum number of results [" + MAX_RESULTS + "] exceeded.");
		}
		
		this.result =
			DAOServiceManager.getInstance().getFullDiskSolarImageDAO().
				queryFullDiskSolarImagesByInstrumentResolutionObsTypeAndTime(this.instrument,
					this.startDate, this.endDate, this.resolution, this.observationType);
	}

	/**
	 * Hands back the stored list itself, with no copy, or null if no branch has filled it.
	 */
	public final Object getResult() {
		return this.result;
	}
}
