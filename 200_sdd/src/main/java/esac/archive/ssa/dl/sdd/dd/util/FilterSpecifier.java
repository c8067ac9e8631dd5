package esac.archive.ssa.dl.sdd.dd.util;

import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ssa.dl.sdd.dbase.QueryBeanFactory;
import esac.archive.ssa.dl.sdd.dd.rmi.RMIWrapper;

import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 *
 * Class that handles the <code>RetrievalElement</code>.  Basing on the type
 * of request, it invokes the proper methods of the QueryBeanFactory and then
 * it returns a Set of the paths of the requested files.
 *
 */
public class FilterSpecifier {

   static Logger logger = Logger.getLogger(FilterSpecifier.class);

   static RMIWrapper rmiWrapper = new RMIWrapper();

   /**
	* Main method of this class.  First of all, reads the type of the request.
	* If it's a postcard request, then obtains the resolution and the
	* observation Id (or the other keys) and invokes the proper method for
	* retrieving the list of the paths.  Otherwise it is a request for a
	* campaign, a study or an observation: if getCampaign is not null then
	* it's a request for the campaign; otherwise, if getStudy is not null
	* it's a request for the study; otherwise, if getObservation is not null
	* it's a request for the products of the observation.
	*
	* @param retrievalElement a <code>RetrievalElement</code> object.
	*/
	public static HashSet getPaths(RetrievalElement retrievalElement) throws Exception {

		// The refreshed QueryManager stub is stored in a static shared by all RMIWrapper
		// instances, so this also refreshes the one used elsewhere.
		rmiWrapper.callQueryManager();

		HashSet paths = new HashSet();

		String type = (String) retrievalElement.getValue("retrievalType");
		if (type == null) type = "PRODUCTS";

		if (type.toUpperCase().indexOf("POSTCARD") > -1) {

			Object getObservation = retrievalElement.getValue("observation_oid");
			// The value must be an Integer; any other type throws ClassCastException.
			Integer resolution = (Integer) retrievalElement.getValue("resolution");
			if (resolution == null)
				resolution = 1024;

			if (getObservation != null)
				return getPathsPostcards(getObservation.toString(), resolution);
			else {
				String instrument = (String) retrievalElement.getValue("instrument");
				String filter = (String) retrievalElement.getValue("filter");
				Date beginDate = (Date) retrievalElement.getValue("begin_date");
				Date endDate = (Date) retrievalElement.getValue("end_date");

				if (instrument == null || filter == null || beginDate == null || endDate == null)
				{
					logger.error("INVALID DATA!!!");
					throw new InvalidDataSDException("Invalid RetrievalElement");

				}
				else {

					// May be null; it is passed through unchanged.
					Integer numberImages = (Integer) retrievalElement.getValue("number_images");
					return getPathsPostcards(instrument, filter, beginDate, endDate, resolution, numberImages);

				}
			}
		}
		else {

			Object getCampaign = retrievalElement.getValue("campaign_number");
			Object getStudy = retrievalElement.getValue("study_id");
			Object getObservation = retrievalElement.getValue("observation_oid");

			if (getCampaign != null) {
				paths = getPathsCampaign(getCampaign.toString(),retrievalElement);
			}
			else if (getStudy != null) {
				paths = getPathsStudy(getStudy.toString(),retrievalElement);
			}
			else if (getObservation != null) {
				paths = getPathsObservation(getObservation.toString(),retrievalElement);
			}
			else if (getCampaign == null && getStudy == null &&
					getObservation == null)
			{
				logger.error("INVALID DATA!!!");
				throw new InvalidDataSDException("Invalid RetrievalElement");

			}
		}

		return paths;

	}

   /**
	* Get the files associated to the observation id passed as parameter.
	*
	* @param observation the observation to retrieve.
	* @param retrievalElement a <code>RetrievalElement</code> object.
	* @return a <code>HashSet</code> object with the paths to files requested.
	* @throws Exception if there is some error during the work.
	*/
	public static HashSet getPathsObservation(String observation, RetrievalElement retrievalElement) throws Exception {

		logger.info("Getting Observation Paths");
		logger.info("observation: " + observation);
		logger.info("retrievalElement: " + retrievalElement.toString());

		HashSet hsAllPaths = new HashSet();
		Vector vAllPaths = new Vector();

		try{
			vAllPaths = QueryBeanFactory.getFilesFromObsid(observation);
		}catch(Exception e2){
			logger.error("Problems invoking getFilesFromObsid: " + e2.getMessage());
			throw e2;
		}

		for (int i=0; i < vAllPaths.size(); i++){
			hsAllPaths.add((FilePath)vAllPaths.elementAt(i));
		}

		return hsAllPaths;

	}

   /**
	* Retrieves the files associated to an entire study.
	*
	* @param studyId the id of the study to retrieve.
	* @param retrievalElement a <code>RetrievalElement</code> object.
	* @return a <code>HashSet</code> object with the paths to the files.
	*/
	public static HashSet getPathsStudy(String studyId, RetrievalElement retrievalElement) throws Exception {

		logger.info("Getting Study Paths");
		logger.info("study: " + studyId);
		logger.info("retrievalElement: " + retrievalElement.toString());

		HashSet hsAllPaths = new HashSet();
		Vector vAllPaths = new Vector();

		try{
			vAllPaths = QueryBeanFactory.getObservationsFromStudy(studyId);
		}catch(Exception e2){
			logger.error("Problems invoking getObservationsFromStudy: " + e2.getMessage());
			throw e2;
		}

		for (int i=0; i < vAllPaths.size(); i++)
			hsAllPaths.add((FilePath)vAllPaths.elementAt(i));

		return hsAllPaths;

	}

   /**
	* Obtain the products of an entire campaign.
	*
	* @param campaign the campaign id to retrieve.
	* @param retrievalElement a <code>RetrievalElement</code> object.
	* @return a <code>HashSet</code> object with the paths to the files.
	*/
	public static HashSet getPathsCampaign(String campaign, RetrievalElement retrievalElement) throws Exception {

		logger.info("Getting Campaing Paths");
		logger.info("campaign number: " + campaign);
		logger.info("retrievalElement: " + retrievalElement.toString());

		HashSet hsAllPaths = new HashSet();
		Vector vAllPaths = new Vector();

		vAllPaths = QueryBeanFactory.getObservationsFromCampaign(campaign);

		for (int i=0; i < vAllPaths.size(); i++){
			hsAllPaths.add((FilePath)vAllPaths.elementAt(i));
		}

		return hsAllPaths;

	}

   /**
	* Get the postcards of the observation passed as parameter.
	*
	* @param observation the obsid to retrieve the postcards
	* @param res a resolution for the requested postcards.
	* @return a <code>HashSet</code> object with the paths to the files.
	*/
	public static HashSet getPathsPostcards(String observation, Integer res) throws Exception {

		logger.info("Getting Postcards Paths");
		logger.info("observation: " + observation);
		logger.info("resolution: " + res);

		HashSet hsAllPaths = new HashSet();

		try{
			hsAllPaths = QueryBeanFactory.getImagesFromObsID(observation, res);
		}catch(Exception e){
			logger.error("Problems invoking getImagesFromObsID: " + e.getMessage());
			throw e;
		}

		return hsAllPaths;

	}

   /**
	* Get the postcards for animation.
	*
	* @param instrument the instrument to get images.
	* @param filter the filter name to get images.
	* @param beginDate the begin date of the interval to retrieve the data.
	* @param endDate the end date of the interval to retrieve the data.
	* @param resolution the resolution of the postcards requested.
	* @param numberImages the number of the images to retrieve during the
	*        interval.
	*
	* @return a <code>HashSet</code> object with the paths to the files.
	*/
	public static HashSet getPathsPostcards(String instrument, String filter,
		Date beginDate, Date endDate, Integer resolution, Integer numberImages)
		throws Exception
	{

		logger.info("Getting Images Paths For Animation");
		logger.info("instrument: " + instrument);
		logger.info("filter: " + filter);
		logger.info("begin date: " + beginDate.toString());
		logger.info("end date: " + endDate.toString());
		logger.info("resolution: " + resolution);

		HashSet hsAllPaths = new HashSet();

		hsAllPaths = QueryBeanFactory.getImagesForAnimation(instrument, filter,
													beginDate, endDate,
													resolution, numberImages);

		return hsAllPaths;

	}

}
