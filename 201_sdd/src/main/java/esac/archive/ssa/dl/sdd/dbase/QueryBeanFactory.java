package esac.archive.ssa.dl.sdd.dbase;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ssa.common.model.transferobjects.CoronalImageTO;
import esac.archive.ssa.common.model.transferobjects.FullDiskSolarImageTO;
import esac.archive.ssa.common.umlmodel.SSAModel;
import esac.archive.ssa.dl.sdd.dd.rmi.RMIWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <p>Title: GIANO</p>
 *
 * <p>Description: Generic Information Archive for Navigation and Operations</p>
 */

public class QueryBeanFactory extends esac.archive.absi.modules.dl.dd.dbase.QueryBeanFactory {

    static Logger logger = Logger.getLogger(QueryBeanFactory.class);
    /**
     * A single wrapper instance is shared by every static method in this class, and all queries go
     * through it.
     */
    static RMIWrapper rmiWrapper = new RMIWrapper();
    
    
    /**
     * Method to generate QueryBean object with the metadata
     * of an specific observation. Those metadata are:
     * - File path.
     * - File name.
     * - File size.
     * These metadata describe the file related to the input
     * observation id.
     * @param obsId String. Observation ID
     * @return Vector. Object FilePath with all the metadata specified.
     * @throws Exception.
     */
    public static Vector getFilesFromObsid(String obsId) throws Exception{

        logger.debug("Creating QueryBean...");
        QueryBean queryBean = new QueryBean();

        logger.debug("Defining selections items...");
        
        Attribute attrFilePath = SSAModel.getInstance().OBSERVATION.FILEPATH;
        AttributeItem itemFilePath = new AttributeItem(attrFilePath);
        
        Attribute attrFileName = SSAModel.getInstance().OBSERVATION.FILENAME;
        AttributeItem itemFileName = new AttributeItem(attrFileName);
        
        Attribute attrFileSize = SSAModel.getInstance().OBSERVATION.FILESIZE;
        AttributeItem itemFileSize = new AttributeItem(attrFileSize);
        
        
        SelectionItem[] arraySelItems = new SelectionItem[3];
        arraySelItems[0] = itemFilePath;
        arraySelItems[1] = itemFileName;
        arraySelItems[2] = itemFileSize;
        
        queryBean.setSelectionItems(arraySelItems);

        logger.debug("Defining search filter...");
        
        // When obsId is null, no filter is set and the query runs over all observations. A
        // non-numeric obsId throws NumberFormatException here.
        if(obsId!=null){
            Integer obsIdAsVarchar = new Integer(obsId);
            Attribute attrId = SSAModel.getInstance().OBSERVATION.ID;
            AttributeItem attrIdItem = new AttributeItem(attrId);
            LiteralItem literalValue = new
                LiteralItem(obsIdAsVarchar, LiteralType.INTEGER);
            Comparison searchFilter = new Comparison(ComparisonType.EQ, attrIdItem,literalValue);
            queryBean.setSearchFilter(searchFilter);
        }

        logger.info("Input QueryBean ["+queryBean+"]");

        //Execute the queryBean and get the resutlBean
        Vector resultVector = new Vector();
        ResultBean resultBean = rmiWrapper.executeQueryThroghQM(queryBean);

        logger.info("ResultBean ["+resultBean+"]");
        if(resultBean!=null){
            logger.info("Number of Results ["+resultBean.size()+"]");

            List results = resultBean.getResultBeanItems();
            Iterator it = results.iterator();
            String filePath = "";
            String fileName = "";
            int counter = 0;
            Long sizeAsLong = 0L;
            // Each row overwrites filePath, fileName and sizeAsLong. Only one FilePath is built
            // after the loop, so when several rows match it reflects the last row. An empty result
            // yields no FilePath.
            while(it.hasNext()){
                logger.info("Row ["+counter+"] ->");
                ResultBeanItem rowBean = (ResultBeanItem)it.next();
                Map attributes = rowBean.getAttributes();
                Set keys = attributes.entrySet();
                Iterator itKeys = keys.iterator();
                while(itKeys.hasNext()){
                    Map.Entry entry = (Map.Entry)itKeys.next();

                    String key = ((Attribute)entry.getKey()).getCompleteName();
                    String attrFilePathCompleteName = attrFilePath.getCompleteName();
                    String attrFilename = attrFileName.getCompleteName();
                    String attrFilsize = attrFileSize.getCompleteName();
                    
                    if(key.equals(attrFilePathCompleteName)){
                        filePath = (String)entry.getValue();
                    }
                    else if(key.equals(attrFilename)){
                        fileName = (String)entry.getValue();
                    }
                    else if(key.equals(attrFilsize)){
                        // The size column is cast to Long, so a value of any other type raises
                        // ClassCastException. A key that matches none of the three names is
                        // ignored.
                        sizeAsLong = (Long)entry.getValue();
                    }
                }
                counter++;
            }
            
            logger.debug("FILEPATH = "+filePath);
            logger.debug("FILENAME = "+fileName);
            logger.debug("FILESIZE = "+sizeAsLong);
            
            //Puts the pair filePath-fileName in a FilePath object
            //The property "location" = FilePath.FILELOCATION is set to the object
            if(counter > 0){
                FilePath filePathObject = new FilePath(filePath+"/"+fileName,FilePath.FILELOCATION);
                filePathObject.setSize(sizeAsLong);
                
                resultVector.add(filePathObject);
            }
        }
        else{
            logger.error("ResultBean null in method: getFilesFromObsid for observation_oid = "+obsId);
        }
        return resultVector;
    }

    
    
    /**
     * Method to generate QueryBean object with the metadata
     * of an specific study. Those metadata are:
     * - File path.
     * - File name.
     * - File Size.
     * These metadata describe the observations related to the input
     * study id. The output are and array of filepath
     * @param studyId String. Study ID
     * @return Vector. Object FilePath with all the metadata specified.
     * @throws Exception.
     */
    public static Vector getObservationsFromStudy(String studyId) throws Exception{

        logger.debug("Creating QueryBean...");
        QueryBean queryBean = new QueryBean();
        Vector resultVector = new Vector();

        logger.debug("Defining selections items...");
        
        Attribute attrFilePath = SSAModel.getInstance().OBSERVATION.FILEPATH;
        AttributeItem itemFilePath = new AttributeItem(attrFilePath);
        
        Attribute attrFileName = SSAModel.getInstance().OBSERVATION.FILENAME;
        AttributeItem itemFileName = new AttributeItem(attrFileName);
        
        Attribute attrFileSize = SSAModel.getInstance().OBSERVATION.FILESIZE;
        AttributeItem itemFileSize = new AttributeItem(attrFileSize);
        
        SelectionItem[] arraySelItems = new SelectionItem[3];
        arraySelItems[0] = itemFilePath;
        arraySelItems[1] = itemFileName;
        arraySelItems[2] = itemFileSize;
        
        queryBean.setSelectionItems(arraySelItems);

        logger.debug("Defining search filter...");
        
        Attribute attrStudyOID = SSAModel.getInstance().STUDY.STUDY_OID;
        AttributeItem itemStudyOID = new AttributeItem(attrStudyOID);
        // The study id must parse as an integer. A null or non-numeric value throws
        // NumberFormatException before any query is sent.
        Integer studyIdAsInt = new Integer(studyId);
        LiteralItem literalStudyOID = new LiteralItem(studyIdAsInt, LiteralType.INTEGER);
        
        Comparison searchFilter = new Comparison(ComparisonType.EQ, itemStudyOID,literalStudyOID);
        queryBean.setSearchFilter(searchFilter);
        
        ResultBean resultBean = rmiWrapper.executeQueryThroghQM(queryBean);
        if(resultBean!=null){
            logger.info("Number of Results ["+resultBean.size()+"]");

            List results = resultBean.getResultBeanItems();
            Iterator it = results.iterator();
            String filePath = "";
            String fileName = "";
            int counter = 0;
            Long sizeAsLong = 0L;
            // Unlike getFilesFromObsid, this method builds one FilePath per row. The three holders
            // are declared outside the loop, so a row that lacks a column keeps the previous row's
            // value for it.
            while(it.hasNext()){
                ResultBeanItem rowBean = (ResultBeanItem)it.next();
                Map attributes = rowBean.getAttributes();
                Set keys = attributes.entrySet();
                Iterator itKeys = keys.iterator();
                while(itKeys.hasNext()){
                    Map.Entry entry = (Map.Entry)itKeys.next();
                    String key = ((Attribute)entry.getKey()).getCompleteName();
                    String attrFilePathCompleteName = attrFilePath.getCompleteName();
                    String attrFilename = attrFileName.getCompleteName();
                    String attrFilsize = attrFileSize.getCompleteName();
                    
                    if(key.equals(attrFilePathCompleteName)){
                        filePath = (String)entry.getValue();
                    }
                    else if(key.equals(attrFilename)){
                        fileName = (String)entry.getValue();
                    }
                    else if(key.equals(attrFilsize)){
                        sizeAsLong = (Long)entry.getValue();
                    }
                }
                counter++;
                
                logger.debug("FILEPATH = "+filePath);
                logger.debug("FILENAME = "+fileName);
                logger.debug("FILESIZE = "+sizeAsLong);
                
                FilePath filePathObject = new FilePath(filePath+"/"+fileName,FilePath.FILELOCATION);
                filePathObject.setSize(sizeAsLong);
                resultVector.add(filePathObject);
            }
        }
        else{
            logger.error("ResultBean null in method: getFilesFromObsid for study_oid = "+studyId);
        }
        return resultVector;
    }

    
    /**
     * Method to generate QueryBean object with the metadata
     * of an specific campaign. Those metadata are:
     * - File path.
     * - File name.
     * - File Size.
     * These metadata describe the observations related to the input
     * campaign id. The output are and array of filepath
     * @param campaignID String. Campaign ID
     * @return Vector. Object FilePath with all the metadata specified.
     * @throws Exception.
     */
    public static Vector getObservationsFromCampaign(String campaignID) throws Exception{

        logger.debug("Creating QueryBean");
        QueryBean queryBean = new QueryBean();

        logger.debug("Defining selections items...");
        
        Attribute attrFilePath = SSAModel.getInstance().OBSERVATION.FILEPATH;
        AttributeItem itemFilePath = new AttributeItem(attrFilePath);
        
        Attribute attrFileName = SSAModel.getInstance().OBSERVATION.FILENAME;
        AttributeItem itemFileName = new AttributeItem(attrFileName);
        
        Attribute attrFileSize = SSAModel.getInstance().OBSERVATION.FILESIZE;
        AttributeItem itemFileSize = new AttributeItem(attrFileSize);
        
        SelectionItem[] arraySelItems = new SelectionItem[3];
        arraySelItems[0] = itemFilePath;
        arraySelItems[1] = itemFileName;
        arraySelItems[2] = itemFileSize;
        
        queryBean.setSelectionItems(arraySelItems);

        logger.debug("Defining search filter...");
        
        Attribute attrCampaignNumber = SSAModel.getInstance().CAMPAIGN.NUMBER;
        AttributeItem itemCampaignNumber = new AttributeItem(attrCampaignNumber);
        // The campaign id is matched against CAMPAIGN.NUMBER rather than an oid, and it must parse
        // as an integer.
        Integer campaignIdAsInt = new Integer(campaignID);
        LiteralItem literalCampaignID = new LiteralItem(campaignIdAsInt, LiteralType.INTEGER);
        
        Comparison searchFilter = new Comparison(ComparisonType.EQ, itemCampaignNumber,literalCampaignID);
        queryBean.setSearchFilter(searchFilter);

        Vector resultVector = new Vector();
        
        //Execute the queryBean and get the resutlBean
        ResultBean resultBean = rmiWrapper.executeQueryThroghQM(queryBean);
        if(resultBean!=null){
            logger.info("Number of Results ["+resultBean.size()+"]");

            List results = resultBean.getResultBeanItems();
            Iterator it = results.iterator();
            String filePath = "";
            String fileName = "";
            int counter = 0;
            Long sizeAsLong = 0L;
            // One FilePath is built per row. Values missing from a row carry over from the
            // previous row, because the holders live outside the loop.
            while(it.hasNext()){
                ResultBeanItem rowBean = (ResultBeanItem)it.next();
                Map attributes = rowBean.getAttributes();
                Set keys = attributes.entrySet();
                Iterator itKeys = keys.iterator();
                while(itKeys.hasNext()){
                    Map.Entry entry = (Map.Entry)itKeys.next();
                    
                    String key = ((Attribute)entry.getKey()).getCompleteName();
                    String attrFilePathCompleteName = attrFilePath.getCompleteName();
                    String attrFilename = attrFileName.getCompleteName();
                    String attrFilsize = attrFileSize.getCompleteName();
                    
                    if(key.equals(attrFilePathCompleteName)){
                        filePath = (String)entry.getValue();
                    }
                    else if(key.equals(attrFilename)){
                        fileName = (String)entry.getValue();
                    }
                    else if(key.equals(attrFilsize)){
                        sizeAsLong = (Long)entry.getValue();
                    }
                }
                counter++;
                
                logger.debug("FILEPATH = "+filePath);
                logger.debug("FILENAME = "+fileName);
                logger.debug("FILESIZE = "+sizeAsLong);
                
                FilePath filePathObject = new FilePath(filePath+"/"+fileName,FilePath.FILELOCATION);
                filePathObject.setSize(sizeAsLong);
                resultVector.add(filePathObject);
            }
        }
        else{
            logger.error("ResultBean null in method: getFilesFromObsid for campaign_number = "+campaignID);
        }
        return resultVector;
    }

    
    /**
     * Method to retrieve the Instrument associated to a specific observation.
     * @param observationID String. Observation ID
     * @return String. Instrument related to the input observation id.
     */
    public static String getInstrumentFromObsID(String observationID)throws Exception {

      
        logger.debug("Creating QueryBean...");
        QueryBean queryBean = new QueryBean();
        Vector resultVector = new Vector();
        logger.debug("Defining selections items...");
        
        Attribute attrInstrument = SSAModel.getInstance().INSTRUMENT.NAME;
        AttributeItem itemInstrument = new AttributeItem(attrInstrument);
        SelectionItem[] arraySelItems = new SelectionItem[1];
        arraySelItems[0] = itemInstrument;
        queryBean.setSelectionItems(arraySelItems);
        
        logger.debug("Defining search filter...");
        Attribute attrId = SSAModel.getInstance().OBSERVATION.ID;
        AttributeItem itemId = new AttributeItem(attrId);
        Integer obsId = new Integer(observationID);
        LiteralItem literalValue = new
            LiteralItem(obsId, LiteralType.INTEGER);
        Comparison searchFilter = new Comparison(ComparisonType.EQ, itemId,literalValue);
        queryBean.setSearchFilter(searchFilter);

        // The empty string is returned when no result bean comes back. getImagesFromObsID treats
        // this the same as null and skips the image query.
        String instrument = "";
        ResultBean resultBean = rmiWrapper.executeQueryThroghQM(queryBean);
        if (resultBean != null) {
            // An empty result is treated like a null first item. The item must be a ScalarTO.
            ScalarTO scalar = resultBean.getResultBeanItems().isEmpty() ? null
                : (ScalarTO)resultBean.getResultBeanItems().get(0);
            if (scalar != null) {
                instrument = (String)scalar.getValue();
                if(instrument!=null){
                    // The name is lower-cased so that callers can match substrings such as
                    // "lasco", "mdi" and "eit" in lower case.
                    instrument = instrument.toLowerCase();
                }
            }
            else {
                logger.error("ScalarTO null in getInstrumentFromObsId [" +
                             observationID + "]");
            }
        } else {
            logger.error("ResultBean null in getInstrumentFromObsID [" +
                         observationID + "]");
        }
        return instrument;
    }


    /**
     * Method to generate QueryBean object with the metadata
     * of the images related to the specific observation id.
     * The images are short description of the data stored in an specific
     * file.
     * The information retrieved is:
     * - File path to the image.
     * - File name.
     * - File size.
     * @param observationID String. Observation ID
     * @param resolution Integer. Resolution of the images
     * @return HashSet. Object FilePath with all the metadata specified.
     * @throws Exception.
     */
    public static HashSet getImagesFromObsID(String observationID,
                                             Integer resolution) throws Exception{

        String instrumentName = "";
        HashSet resultHashSet = new HashSet();

        //go get the instrument related to the input observationID
        instrumentName = getInstrumentFromObsID(observationID);
        
        logger.info("Instrument related to the input observation: " +
                    instrumentName);
        if (instrumentName != null && !instrumentName.equals("")) {

            logger.debug("Creating QueryBean");
            QueryBean queryBean = new QueryBean();

            logger.debug("Defining selections items...");
            Entity entity = null;
            // Any instrument whose name contains "lasco" uses the coronal image entity. Every
            // other instrument uses full-disk solar images, and the resolution attribute below
            // must be taken from the same entity.
            if (instrumentName.toLowerCase().indexOf("lasco") > -1) {
                entity = SSAModel.getInstance().CORONALIMAGE;
            } else {
                entity = SSAModel.getInstance().FULLDISKSOLARIMAGE;
            }
            logger.debug("**entity** " + entity.toString());
            EntityItem itemEntityImage = new EntityItem(entity);    

            SelectionItem[] arraySelItems = new SelectionItem[1];
            arraySelItems[0] = itemEntityImage;
            queryBean.setSelectionItems(arraySelItems);
            
            //Now the search filter
            logger.debug("Defining search filter...");
            Attribute atributte = null;
            if (instrumentName.toLowerCase().indexOf("lasco") > -1){
                atributte = SSAModel.getInstance().CORONALIMAGE.RESOLUTION;
            }
            else{
                atributte = SSAModel.getInstance().FULLDISKSOLARIMAGE.RESOLUTION;
            }
            
            logger.debug("**atribute** " + atributte.toString());
            AttributeItem attrItem = new AttributeItem(atributte);
            LiteralItem resolutionLiteralValue = new
                LiteralItem(resolution, LiteralType.INTEGER);
    
            Comparison comparisonOfResolution = new Comparison(ComparisonType.EQ, attrItem,
                resolutionLiteralValue);
            
            //now the attr for the where
            Integer obsIdInt = new Integer(observationID);            
            
            
            Attribute attrWhere = SSAModel.getInstance().OBSERVATION.ID;
                AttributeItem attrItemWhere = new AttributeItem(attrWhere);
                LiteralItem literalValWhere = new LiteralItem(obsIdInt, LiteralType.INTEGER);
                Comparison whereObs = new Comparison(ComparisonType.EQ, attrItemWhere,
                    literalValWhere);
            
            
            
            
            // Both conditions are joined by a Conjunction, so an image must match the resolution
            // and belong to the observation.
            Condition[] conditionArray = new Condition[2];
            conditionArray[0] = comparisonOfResolution;
            conditionArray[1] = whereObs;
            Conjunction conjunction = new Conjunction(conditionArray);

            queryBean.setSearchFilter(conjunction);

            logger.debug("queryBean: " + queryBean);

            //Execute the queryBean and get the resutlBean
            ResultBean resultBean = rmiWrapper.executeQueryThroghQM(queryBean);
            if(resultBean!=null){
                logger.debug("METHOD-->getImagesFromObsID. RESULTBEAN SIZE = "+resultBean.size());
                
                List results = (ArrayList)resultBean.getResultBeanItems();
                
                Object itemResult = null;
                
                if (results != null) {
                    for (int c = 0; c < results.size(); c++) {
                        itemResult = results.get(c);                
                        String filePath = "";
                        String fileName = "";
                        Long fileSize = 0L;
                    
                        // Result items of any other class are logged and still produce a FilePath
                        // made of "/" and size 0.
                        if (itemResult instanceof CoronalImageTO) {
                            CoronalImageTO coronalImageTO = (CoronalImageTO)itemResult;
                            
                            filePath = coronalImageTO.getFilePath();
                            fileName = coronalImageTO.getFileName();
                            fileSize = coronalImageTO.getFileSize();
                        }
                        else if (itemResult instanceof FullDiskSolarImageTO) {
                            FullDiskSolarImageTO fullImageTO = (FullDiskSolarImageTO)itemResult;
                            
                            filePath = fullImageTO.getFilePath();
                            fileName = fullImageTO.getFileName();
                            fileSize = fullImageTO.getFileSize();
                        }
                        else {
                            logger.error("Invalid Class returned from QueryManager");
                        }                
                        
                        logger.debug("METHOD--> getImagesFromObsID");
                        logger.debug("FILEPATH         = "+filePath);
                        logger.debug("FILENAME         = "+fileName);                    
                        logger.debug("FILESIZE         = "+fileSize);
                        
                        //The property "location" = FilePath.FILELOCATION is set to the object
                        FilePath filePathObject = new FilePath(filePath+"/"+fileName,FilePath.FILELOCATION);
                        filePathObject.setSize(fileSize);
                        // Entries are collected in a HashSet, so FilePath equality decides whether
                        // duplicate rows collapse into one entry.
                        resultHashSet.add(filePathObject);
                    }
                }
                else {
                    logger.error("SacalarTO null in getImagesFromObsID: " + observationID);
                }
            }
             
            //No image found: fall back to the default postcard of the instrument
            if (resultHashSet.size() == 0) {
                logger.debug("Into QueryBeanFactory, resultHashSet.size() = 0");
                logger.error("Looking for default postcard.");
                
                FilePath filePathObject = null;
                if(instrumentName.indexOf("lasco") > -1){
                    filePathObject = new FilePath("/ssa/sps/defaultImages/lasco-logo.jpg",FilePath.FILELOCATION);
                }
                else if(instrumentName.indexOf("mdi") > -1){
                    filePathObject = new FilePath("/ssa/sps/defaultImages/mdi-logo.jpg",FilePath.FILELOCATION);
                }
                else if(instrumentName.indexOf("eit") > -1){
                    filePathObject = new FilePath("/ssa/sps/defaultImages/eit-logo.jpg",FilePath.FILELOCATION);
                }
                else{
                    filePathObject = new FilePath("/ssa/sps/defaultImages/default-logo.jpg",FilePath.FILELOCATION);
                }
                // The default images get a fixed size of 1024 rather than their size on disk.
                filePathObject.setSize(1024L);
                resultHashSet.add(filePathObject);
            }
        }
        else {
            logger.error("Into QueryBeanFactory: Instrument == null");
        }
        return resultHashSet;
    }

    
    /**
     * Method to generate QueryBean object with the metadata
     * of the images related to the specific time interval.
     * It is used in the Postcards to construct an animation.
     * The images are short description of the data stored in an specific
     * file.
     * The information retrieved is:
     * - File path to the image.
     * - File name.
     * - File size.
     * @param instrument String. Instrument
     * @param value String. Specoptical element
     * @param startTime Date. Start time
     * @param endTime Date. End time
     * @param numberOfPostcards Integer. 
     * @param resolution Integer.
     * @return HashSet. Object FilePath with all the metadata specified.
     * @throws Exception.
     */
    public static HashSet getImagesForAnimation(String instrument,
                                                String value,
                                                Date startTime,
                                                Date endTime,
                                                Integer numberOfPostcards,
                                                Integer resolution) throws Exception{

        HashSet metadataOfImages = new HashSet();

        // For an empty or null instrument, no query is made and an empty set is returned.
        if (instrument != null && !instrument.equals("")) {

            String orientationCoronalImage = null;
            String opticalElementCoronalValue = "";
            String opticalElementEITValue = "";
            String opticalElementMDIValue = "";

            // Only the optical element field that matches the instrument is filled in, and the
            // others stay empty strings. The value must not be null for a recognised instrument,
            // or the String copy throws NullPointerException.
            if (instrument.toLowerCase().indexOf("lasco") > -1) {
                opticalElementCoronalValue =  new String(value);
            } else if (instrument.toLowerCase().indexOf("eit") > -1) {
                opticalElementEITValue =  new String(value);
            } else if (instrument.toLowerCase().indexOf("mdi") > -1) {
                opticalElementMDIValue =  new String(value);
            } else {
                logger.error("Invalid input Instrument");
            }
            // The query still runs for an unrecognised instrument, with all optical element fields
            // empty.
            List observationPostCards = 
                rmiWrapper.retrievePostcardDetailsThroghQM(instrument, opticalElementCoronalValue, 
                                     opticalElementEITValue, startTime, endTime, numberOfPostcards, 
                                     opticalElementMDIValue, resolution);
            
            if(observationPostCards!=null){
                
                for(Object observationO : observationPostCards) {
                    
                    // Each row must be an Object[] holding, in order, the path (String), the name
                    // (String), the size (Long) and the observation date (Date).
                    Object[] observation = (Object[])observationO;
                    String obs_filepath = (String)observation[0];
                    String filename     = (String)observation[1];
                    Long filesize        = (Long)observation[2];
                    Date observationDate = (Date)observation[3];

                    //The property "location" = FilePath.FILELOCATION is set to the object
                    FilePath filePathObject = new FilePath(obs_filepath+"/"+filename,FilePath.FILELOCATION);
                    filePathObject.setSize(filesize);
                    if(observationDate!=null){
                        filePathObject.setProperty("observation_date",observationDate);
                    }
                    else{
                        // A missing observation date is replaced by the current time, so every
                        // entry carries an "observation_date" property.
                        filePathObject.setProperty("observation_date",Calendar.getInstance().getTime());
                    }

                    metadataOfImages.add(filePathObject);

                } // for
            }
        }
        else{
            logger.error("Invalid input: Null Instrument.");
        }
        return metadataOfImages;
    }


    /**
     * Method that from an HashSet fitst transform it into a TreeSet to order the images,
     * and then retrieve a subset.
     * @param resultSet HashSet. Images to select from
     * @param numberOfImages Integer. Number of images to select
     * @return HashSet. Object FilePath with all the metadata specified.
     */
    public static HashSet selectImages(HashSet resultSet, 
                                        Integer numberOfImages){
        
        // The ordered copy relies on the elements' natural ordering, so every element must be a
        // FilePath that is Comparable. The iteration order of the TreeSet decides which images are
        // picked as evenly spaced frames.
        TreeSet orderedSet = new TreeSet(resultSet);
        HashSet finalSet = new HashSet();
        
        int setSize = orderedSet.size();
        
        Iterator iterator = orderedSet.iterator();
        
        int loop = 0;
        int imagesReady = 0;
        // A null numberOfImages fails here on unboxing. An empty input set gives no iterations,
        // and an empty selection is returned.
        while(loop < setSize && imagesReady < numberOfImages){
            
            Double nextPosition;
            // A single image always takes the first element in order, and this branch also avoids
            // dividing by zero in the formula below.
            if(numberOfImages == 1){
                nextPosition = 0.0;
            }
            else{
                // The product and division use int arithmetic, so Math.ceil sees an already
                // truncated quotient. For example, with setSize 10 and numberOfImages 4, the
                // target positions are 0*10/3=0, 1*10/3=3, 2*10/3=6 and 3*10/3=10. Position 10 is
                // never reached because loop stops at 9.
                nextPosition = new Double(Math.ceil(imagesReady*setSize/(numberOfImages-1)));
            }
            // The iterator must advance exactly once per loop pass in both branches. This keeps
            // loop equal to the index of the element just consumed.
            if(loop == nextPosition.intValue()){
                Object object = iterator.next();
                finalSet.add((FilePath)object);
                imagesReady++;
            }
            else{
                iterator.next();
            }    
            loop++;
        }
        
        //This part if for avoid some little problems with the algorithm sometimes. Just to ensure that
        //the size is number of images asked.
        if(finalSet.size() < numberOfImages && !orderedSet.isEmpty()){
            finalSet.add((FilePath) orderedSet.last());
        }
        
        return finalSet;
    }

}
