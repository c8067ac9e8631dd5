/*
 * Turns a retrieval request into the set of file paths to serve. getPaths reads the request's
 * retrieval type and keys, picks one branch, and hands the lookup to an SsaQueryBeanFactory built
 * around the RMI wrapper given to the constructor. The other public methods are the per-branch
 * lookups. Postcard requests resolve by observation, or by instrument, filter and date range;
 * other requests resolve by campaign, study or observation. A request that fits no branch yields
 * an empty set and an error log, not an exception.
 */
package esac.archive.ssa.dl.dd.core;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ssa.dl.dd.factory.SsaQueryBeanFactory;
import esac.archive.ssa.dl.dd.util.Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Vector;

import org.apache.log4j.Logger;

public class SsaFilterSpecifier implements FilterSpecifierInterface {

	private static final Logger LOG = Logger.getLogger(SsaFilterSpecifier.class);
	
	private SsaQueryBeanFactory ssaQueryBeanFactory;
	
	public SsaFilterSpecifier(SsaRmiWrapper inputSsaRmiWrapper) {
		this.ssaQueryBeanFactory = new SsaQueryBeanFactory(inputSsaRmiWrapper);
	}
	
	public final HashSet getPaths(RetrievalElement retrievalElement, UserTO inputUser) throws Exception {
		LOG.debug(new StringBuilder("Into SsaFilterSpecifer.getPaths(").append(retrievalElement).append(",").append(inputUser).append(")").toString());
		
		HashSet<FilePath> returnsPath = new HashSet<FilePath>();
		
		// Values fetched from the element are cast directly, so a value of another type raises
		// ClassCastException out of this method.
		String retrievalType = (String) retrievalElement.getValue("RetrievalType");
		
		LOG.debug(new StringBuilder("Retrieval type [").append(retrievalType).append("]").toString());
		
		if (retrievalType == null) {
			retrievalType = "PRODUCT";
			LOG.debug(new StringBuilder("Retrieval type set to [").append(retrievalType).append("]").toString());
		}
		
		// This is a case-insensitive substring test: a type such as "postcard_small" also takes
		// the postcard branch, while the default "PRODUCT" never does.
		int index = retrievalType.toUpperCase().indexOf("POSTCARD");
		if (index > -1)
		{
			LOG.debug(new StringBuilder("Retrieval type [").append(retrievalType).append("] matches [").append("POSTCARD").append("]").toString());


			Object observationOid = retrievalElement.getValue("OBSERVATION_OID");
			Integer resolution = (Integer) retrievalElement.getValue("RESOLUTION");
			
			if (resolution == null) {
				resolution = Constants.DEFAULT_RESOLUTION;
			}
			
			// An observation id takes priority; instrument, filter and dates are then ignored.
			if (observationOid != null) {
				
				returnsPath = getPathsPostcards(observationOid.toString(), resolution, inputUser);
				
			} else {
			
				String instrument = (String) retrievalElement.getValue("INSTRUMENT");
				String filter = (String) retrievalElement.getValue("FILTER");
				Date beginDate = (Date) retrievalElement.getValue("BEGIN_DATE");
				Date endDate = (Date) retrievalElement.getValue("END_DATE");
				Integer numMaxImages = (Integer) retrievalElement.getValue("NUMBER_OF_IMAGES");

				// Without both instrument and filter nothing is looked up and the empty set is
				// returned. When both dates are missing, the null dates are passed on and the
				// image count falls back to the default. When at least one date is given, the
				// count is left as supplied, possibly null.
				if (instrument != null && filter != null) {
					/* in case when dates are missing, we take the last numMaxImage images taken by the instrument for the given filter */
					if (beginDate == null && endDate == null) {
						if (numMaxImages == null) {
							numMaxImages = Constants.DEFAULT_MAX_NUM_IMAGES;
						} 
						returnsPath = getPathsPostcards(instrument, filter, null, null, resolution, numMaxImages);
					} else {

						if (endDate == null) {
							// A missing end date becomes the current instant, so a request with
							// only a begin date covers from that date up to now.
							endDate = new Date();
							LOG.debug(new StringBuilder("Null end date. End date set to today's date [").append(endDate).append("]").toString());
						}
						
						if (beginDate == null) {
							// Fixed default start of the date range
							DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH);
							// Parsed with an English locale so the month name "Dec" reads the same
							// whatever the default locale is. The resulting instant depends on the
							// default time zone in effect.
							beginDate = dateFormat.parse("Dec 02, 1995 00:00 AM");
							LOG.debug(new StringBuilder("Null begin date. Begin date set to [").append(beginDate).append("]").toString());
						}
						returnsPath = getPathsPostcards(instrument, filter, beginDate, endDate, resolution, numMaxImages);
					}
				} else {
					LOG.error("Invalid RetrievalElement!!!");
				}
			}

		} else 
		{
			LOG.debug(new StringBuilder("Retrieval type [").append(retrievalType).append("] does not match [").append("POSTCARD").append("]").toString());

			
			Object campaignNumber = retrievalElement.getValue("CAMPAIGN_NUMBER");
			Object studyOid = retrievalElement.getValue("STUDY_OID");
			Object observationOid = retrievalElement.getValue("OBSERVATION_OID");

			// Keys are checked in a fixed order (campaign, then study, then observation), so a
			// request carrying several keys is resolved only by the first one present.
			if (campaignNumber != null) 
			{
				returnsPath = getPathsCampaign(campaignNumber.toString(), retrievalElement, inputUser);
			} 
			
			else if (studyOid != null)
			{
				returnsPath = getPathsStudy(studyOid.toString(), retrievalElement, inputUser);
			}
			
			else if (observationOid != null)
			{
				returnsPath = getPathsObservation(observationOid.toString(), retrievalElement, inputUser);
			} 
			
			else {
				LOG.error("INVALID DATA!!!");
			}
			
		}

		LOG.debug("End of SsaFilterSpecifer.getPaths()");
		
		// Both branches may return an empty set here, and an invalid request is then distinguished
		// from one with no matching files only by the log.
		return returnsPath;
	}

	public final HashSet<FilePath> getPathsObservation(String observationOid, RetrievalElement retrievalElement, UserTO inputUser) throws Exception {
		
		LOG.debug(new StringBuilder("Into SsaFilterSpecifer.getPathsObservation(").append(observationOid).append(",").append(retrievalElement).append(")").toString());
		
		
		HashSet<FilePath> returnsPath = new HashSet<FilePath>();
		
		
		// The retrievalElement parameter is used only in the debug message; the lookup depends on
		// the id and the user alone.
		Vector<FilePath> resultVector = this.ssaQueryBeanFactory.getFilesFromObsid(observationOid, inputUser);
		
		// Copying the vector into a set drops entries that are equal by FilePath.equals, so a file
		// listed twice is served once.
		returnsPath.addAll(resultVector);

		LOG.debug("End of SsaFilterSpecifer.getPathsObservation()");

		return returnsPath;
	}
	
	public final HashSet<FilePath> getPathsStudy(String studyOid, RetrievalElement retrievalElement, UserTO inputUser) throws Exception {

		LOG.debug(new StringBuilder("Into SsaFilterSpecifer.getPathsStudy(").append(studyOid).append(",").append(retrievalElement).append(")").toString());

		HashSet<FilePath> returnsPath = new HashSet<FilePath>();

		Vector<FilePath> resultVector = this.ssaQueryBeanFactory.getObservationsFromStudy(studyOid, inputUser);
		
		returnsPath.addAll(resultVector);

		LOG.debug("End of SsaFilterSpecifer.getPathsStudy()");

		return returnsPath;
	}
	
	public final HashSet<FilePath> getPathsCampaign(String campaignNumber, RetrievalElement retrievalElement, UserTO inputUser) throws Exception {
		
		LOG.debug(new StringBuilder("Into SsaFilterSpecifer.getPathsCampaign(").append(campaignNumber).append(",").append(retrievalElement).append(")").toString());

		HashSet<FilePath> returnsPath = new HashSet<FilePath>();

		Vector<FilePath> resultVector = ssaQueryBeanFactory.getObservationsFromCampaign(campaignNumber, inputUser);
		
		returnsPath.addAll(resultVector);

		LOG.debug("End of SsaFilterSpecifer.getPathsCampaign()");

		return returnsPath;
	}
	
	public final HashSet<FilePath> getPathsPostcards(String observationOid, Integer resolution, UserTO inputUser) throws Exception {
		
		LOG.debug(new StringBuilder("Into SsaFilterSpecifer.getPathsPostcards(").append(observationOid).append(",").append(resolution).append(")").toString());

		HashSet<FilePath> returnsPath = new HashSet<FilePath>();
		
		// The set created above is discarded; the method returns whatever set the factory builds.
		returnsPath = this.ssaQueryBeanFactory.getImagesFromObsID(observationOid, resolution, inputUser);
		
		LOG.debug("End of SsaFilterSpecifer.getPathsPostcards()");

		return returnsPath;
	}
	
	/**
	 * Unlike the observation overload, this one takes no user. Null dates and a null image count
	 * are passed through unchanged to the factory.
	 */
	public final HashSet<FilePath> getPathsPostcards(String instrument, String filter, Date beginDate, Date endDate, Integer resolution, Integer maxNumImages) throws Exception {
		LOG.debug(new StringBuilder("Into SsaFilterSpecifer.getPathsPostcards(").append(instrument).append(",").append(filter).append(",").append(beginDate).append(",").append(endDate).append(",").append(resolution).append(",").append(maxNumImages).append(")").toString());
		
		HashSet<FilePath> returnsPath = new HashSet<FilePath>();

		returnsPath = this.ssaQueryBeanFactory.getImagesForAnimation(instrument, filter, beginDate, endDate, resolution, maxNumImages);
		
		LOG.debug("End of SsaFilterSpecifer.getPathsPostcards()");
		
		return returnsPath;
	}
}
