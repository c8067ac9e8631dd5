/*
 * Turns one retrieval element into a set of file paths. getPaths reads retrievalType and treats it
 * as PRODUCT when absent. For postcard types, it chooses between a per-observation image lookup
 * and an animation lookup by instrument, filter and date range, filling default resolution, image
 * count and date bounds. For other types, it uses the first present of campaign number, study oid
 * and observation oid. The per-case helpers log their inputs and delegate to QueryBeanFactory,
 * copying vector results into a HashSet.
 */
package esac.archive.ssa.dl.sdd.dd.util;

import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ssa.dl.sdd.dbase.QueryBeanFactory;
import esac.archive.ssa.dl.sdd.dd.rmi.RMIWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Description  : The class contains the filter specifier methods
 * <br></br>
 * Warnings    : None
 * <br></br>
 */
public class FilterSpecifier 
{
    static Logger logger = Logger.getLogger(FilterSpecifier.class);
    
    /**
     * Shared by all calls; getPaths uses it only to refresh the query-manager handle before any
     * QueryBeanFactory lookup.
     */
    static RMIWrapper rmiWrapper = new RMIWrapper();

    /** 
     * Returns the file paths selected by the retrieval element.
     * @param element  the retrieval element
     * @return the file paths for the retrieval element.
     */
    public static HashSet<FilePath> getPaths (RetrievalElement element) throws Exception
    {
        // Refreshes the static handle held by RMIWrapper; a lookup failure here aborts the call
        // before any element value is read.
        rmiWrapper.callQueryManager();
        HashSet result = new HashSet ();
        
        // Cast to String, so a non-string retrievalType value throws ClassCastException.
        String auxBuf = (String) element.getValue ("retrievalType");

        if (auxBuf==null)
            auxBuf= "PRODUCT";
                
        /***********************************************************
         * RetrievalElement.getValue:
         * Values (List are option) for RetrievalElement:
         * 
         * CASE Postcards: 
         * -----------------------------------------------------------
         * =retrievalType=POSTCARD & 
         *      observationID, resolution 
         *   ---> getImagesFromObsID(String observationID, Integer resolution)
         * =retrievalType=POSTCARD & 
         *      instrument, filter, beginDate, endDate, resolution, maxNumImgs    
         *   ----> getImagesForAnimation
         * 
         * CASE Product:   
         * -----------------------------------------------------------
         * =retrievalType=PRODUCT & 
         *      observationID 
         *   ---> getFilesFromObsid(String observationID)
         * =retrievalType=PRODUCT & 
         *      campaignNumber 
         *   ---> getObservationsFromCampaign(String campaignNumber)
         * =retrievalType=PRODUCT & 
         *      studyID    
         *   ---> getObservationsFromStudy(String studyID)
         ************************************************************/
        if(auxBuf.toUpperCase().indexOf("POSTCARD") > -1)
        {
            // The type test is a case-insensitive substring match, so "postcard" or "POSTCARDS"
            // both take this branch. Anything else, including the PRODUCT default, goes to the
            // product cases.
            Object obj = null;
            Integer resolution = (Integer)element.getValue("resolution");
            
            // An absent resolution becomes 1024 for both postcard lookups.
            if (resolution == null)
                resolution = 1024;
            
            //case postcard observationID
            if(( obj = element.getValue ("observation_oid")) != null)
            {
            	// An observation id takes priority over the animation parameters, and it is
            	// converted with toString, so non-string ids are accepted.
            	result = getPathsPostcards ((String)obj.toString(), resolution);
            }
            else
            {
                /** Other option, Animation:
                 * 
                 *  instrument 
                 *  filter
                 *  beginDate
                 *  endDate    
                 */
                String   instrument = (String)element.getValue("instrument");
                String   filter     = (String)element.getValue("filter");
                Date     beginDate  = (Date)  element.getValue("begin_date");
                Date     endDate    = (Date)  element.getValue("end_date");
                Integer  maxImgs    = (Integer)element.getValue("number_images");

                // Animation needs both instrument and filter. If either is missing, nothing is
                // queried and the empty set is returned.
                if ((instrument != null) && (filter != null))
                {
                    // With no dates at all, the lookup receives null bounds and uses 100 as the
                    // image count when number_images is absent.
                    if ((beginDate == null) && (endDate == null))
                    {
                        if (maxImgs == null)
                            maxImgs = 100;
                        
                        result = getPathsPostcards (instrument, filter, null, null, resolution, maxImgs);                        
                    }
                    else
                    {
                        // Only one missing bound is filled in: end defaults to now, begin to a
                        // fixed start date parsed with a fixed pattern and locale.
                        if (endDate == null)
                        {
                            endDate = new Date ();
                            
                            logger.debug("Null end date. End date set to today's date: " + endDate);                            
                        }
                        else if (beginDate == null)
                        {
                            // The pattern and US locale must match the literal parsed below; a
                            // mismatch would throw ParseException out of getPaths.
                            DateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm a",
                                                                  Locale.US);
                            beginDate = sdf.parse("Dec 02, 1995 00:00 AM");                            

                            logger.debug("Null begin date date. Begin date set to today's date: " + beginDate);                            
                        }
                        
                        // The 100-image default applies only to the no-date path; here
                        // number_images is passed as found, possibly null.
                        result = getPathsPostcards (instrument, filter, beginDate, endDate, resolution, maxImgs);                        
                    }
                }
                else
                {
                    logger.error ("Invalid RetrievalElement!!!");
                }
            }      
        }
        else
        {  
            // Keys are checked in a fixed order (campaign, study, observation), and the first
            // present wins. An element with both campaign_number and observation_oid is therefore
            // resolved by campaign alone.
            Object obj;
        	String campaignNumber = null;
        	String studyOid = null;
        	String obsoid = null;
            
            //CASE 1: campaign number
            if (( obj = element.getValue ("campaign_number")) != null)
            {
            	campaignNumber = obj.toString();
                result = getPathsCampaign (campaignNumber, element);
            }
            
            //CASE 2: study oid
            else if (( obj = element.getValue ("study_oid")) != null)
            {
                studyOid = obj.toString();
                result = getPathsStudy (studyOid, element);
            }
            
            //CASE 3: observation oid
            else if (( obj = element.getValue ("observation_oid")) != null)
            {
                obsoid = obj.toString();
                result = getPathsObservation (obsoid, element);
            }
            
            //CASE 4: NULL
            else if (campaignNumber == null && studyOid == null && obsoid == null)
            {
            	logger.error("INVALID DATA!!!");                
            }
        }
        
        return result;
    }


    /**
     * Copies getFilesFromObsid's vector into a set, casting each entry to FilePath. Duplicate
     * paths collapse, and a non-FilePath entry throws ClassCastException.
     */
    public static HashSet getPathsObservation (String obsid, RetrievalElement element) throws Exception
    {
    	logger.info("Getting Observation Paths");
        logger.info("observation: " + obsid);
        logger.info("retrievalElement: " + element.toString());
        
    	HashSet resultSet = new HashSet ();
    	
    	Vector vector  = new Vector ();
    	vector = QueryBeanFactory.getFilesFromObsid (obsid);

    	for (int i = 0; i < vector.size (); ++i)
    	{
    		resultSet.add ((FilePath)vector.elementAt (i));
    	}
    	
    	return resultSet;
    }
    
    /**
     * Same copy loop as getPathsObservation, but passes null as the observation id and leaves its
     * meaning to getFilesFromObsid.
     */
    public static HashSet getPathsExpress () throws Exception
    {
    	HashSet resultSet = new HashSet ();
    	
    	Vector vector  = new Vector ();
    	vector = QueryBeanFactory.getFilesFromObsid (null);

    	for (int i = 0; i < vector.size (); ++i)
    	{
    		resultSet.add ((FilePath)vector.elementAt (i));
    	}
    	
    	return resultSet;
    }

    /**
     * Study entries are cast to FilePath like observation files; the element is used only in log
     * output.
     */
    public static HashSet getPathsStudy (String studyID, RetrievalElement element) throws Exception
    {
    	logger.info("Getting Study Paths");
        logger.info("study: " + studyID);
        logger.info("retrievalElement: " + element.toString());
    	HashSet resultSet = new HashSet ();
    	
    	Vector vector  = new Vector ();
    	vector = QueryBeanFactory.getObservationsFromStudy (studyID);

    	for (int i = 0; i < vector.size (); ++i)
    	{
    		resultSet.add ((FilePath)vector.elementAt (i));
        }
    	
    	return resultSet;
    }
    
    /**
     * Same pattern as getPathsStudy for a campaign number; the element appears only in the log.
     */
    public static HashSet getPathsCampaign (String camp, RetrievalElement element) throws Exception
    {
    	logger.info("Getting Campaing Paths");
        logger.info("campaign number: " + camp);
        logger.info("retrievalElement: " + element.toString());    	
    	HashSet resultSet = new HashSet ();
    	
    	Vector vector  = new Vector ();
    	vector = QueryBeanFactory.getObservationsFromCampaign (camp);

    	for (int i = 0; i < vector.size (); ++i)
    	{
    		resultSet.add ((FilePath)vector.elementAt (i));
        }
    	
    	return resultSet;
    }

    /**
     * Per-observation postcard lookup; the set from QueryBeanFactory is returned as is, without
     * copying.
     */
    public static HashSet getPathsPostcards (String observationID, Integer resolution) throws Exception
    {
    	logger.info("Getting Postcards Paths");
        logger.info("observation: " + observationID);
        logger.info("resolution: "  + resolution);    	
    	HashSet resultSet = new HashSet ();

        resultSet = QueryBeanFactory.getImagesFromObsID (observationID, resolution);

    	return resultSet;
    }

    /**
     * -------------------------------------------------------------------------------------
     * Get the images that correspond to the animation criteria defined inside the
     * retrieval bean element. 
     * -------------------------------------------------------------------------------------   
     * @param   instrument     The instrument name
     * @param   filter         The instrument filter
     * @param   beginDate      The observation date in UTC (initial date)
     * @param   endDate        The observation date in UTC (final date)
     * @param   resolution     The image resolution
     * @param   maxImages      The maximum number of images to return
     * -------------------------------------------------------------------------------------
     *  @return An HashSet containing the found images
     */
    public static HashSet getPathsPostcards (String instrument, String filter, Date beginDate,
                                             Date endDate, Integer resolution, Integer maxImages) throws Exception
    {
        logger.info("Getting Images Paths For Animation");
        logger.info("instrument:   " + instrument);
        logger.info("filter:       " + filter);
        logger.info("begin date:   " + beginDate);
        logger.info("end date:     " + endDate);
        logger.info("resolution:   " + resolution);
        logger.info("maxNumImages: " + maxImages);

        HashSet resultSet = new HashSet ();

        // Passes the arguments through unchanged; getPaths may supply null bounds or a null
        // maxImages here.
        resultSet = QueryBeanFactory.getImagesForAnimation (instrument, filter, beginDate, endDate,
                                                            resolution, maxImages);

        return resultSet;
    }

}
