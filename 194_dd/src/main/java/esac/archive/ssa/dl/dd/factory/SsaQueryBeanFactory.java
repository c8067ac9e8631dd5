package esac.archive.ssa.dl.dd.factory;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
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
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ssa.common.entitymodel.SSAModel;
import esac.archive.ssa.common.model.transferobjects.CoronalImageTO;
import esac.archive.ssa.common.model.transferobjects.FullDiskSolarImageTO;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;
import esac.archive.ssa.dl.dd.core.SsaRmiWrapper;
import esac.archive.ssa.dl.dd.util.Constants;
import esac.archive.ssa.dl.dd.util.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.log4j.Logger;

public class SsaQueryBeanFactory{
	private final static Logger LOG = Logger.getLogger(SsaQueryBeanFactory.class); 
	private final SsaRmiWrapper ssaRmiWrapper; 


	public SsaQueryBeanFactory(SsaRmiWrapper inputSsaRmiWrapper){
    	ssaRmiWrapper = inputSsaRmiWrapper;
    }

	
	/**
	 * Builds a single file path from the file attributes of the observation rows;
	 * when several rows are returned, the values of the last one are kept.
	 */
	public final Vector<FilePath> getFilesFromObsid(String observationOid, UserTO inputUser) throws Exception{		 
		LOG.debug("Into SsaQueryBeanFactory.getFilesFromObsid("+observationOid+")");
		
		//construct QueryBean:
		QueryBean queryBean = new QueryBean();
		
		//construct selection part of the QueryBean:
		
		//selection attribute 1:
		Attribute selectFilePathAttribute = SSAModel.getInstance().OBSERVATION.FILEPATH;								
		AttributeItem selectFilePathAttributeItem = new AttributeItem(selectFilePathAttribute);
		
		//selection attribute 2:
		Attribute selectFileNameAttribute = SSAModel.getInstance().OBSERVATION.FILENAME;								
		AttributeItem selectFileNameAttributeItem = new AttributeItem(selectFileNameAttribute);
		
		//selection attribute 3:
		Attribute selectFileSizeAttribute = SSAModel.getInstance().OBSERVATION.FILESIZE;								
		AttributeItem selectFileSizeAttributeItem = new AttributeItem(selectFileSizeAttribute);
		
		// The query manager answers a single selection item: the OBSERVATION entity, as ObservationTOs.
		SelectionItem selectionItems[] = {new EntityItem(SSAModel.getInstance().OBSERVATION)};
		queryBean.setSelectionItems(selectionItems);
		
		//construct where part of the QueryBean:		
		if(observationOid != null){
			//attribute child:
			Integer obervationOidInteger = new Integer(observationOid);		
			Attribute attribute = SSAModel.getInstance().OBSERVATION.ID;								
			AttributeItem attributeItem = new AttributeItem(attribute);			
			LiteralItem literalItem = new LiteralItem(obervationOidInteger,LiteralType.INTEGER);
			
			Comparison comp = new Comparison(ComparisonType.EQ,attributeItem,literalItem);		
			queryBean.setSearchFilter(comp);
		}
		
		//execute query through the RMI wrapper:
		//--------------------------------------
		LOG.info("Input QueryBean ["+queryBean+"]");
		Vector<FilePath> resultVector = new Vector<FilePath>();
		
		ResultBean resultBean = ssaRmiWrapper.executeQueryThroghQM(queryBean,inputUser);
		LOG.info("ResultBean ["+resultBean+"]");
		if(resultBean != null){
			
			//process query response:
			LOG.info("Number of Results ["+resultBean.size()+"]");
			
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
			int numberOfRows = 0;
			String filePathString = "";
			String fileName = "";
			Long  fileSize = new Long(0);

			// Path, name and size are overwritten on every row and a FilePath is built once after
			// the loop, so only the last row's values reach the result. With zero rows no FilePath
			// is built and the vector is returned empty.
			for(IResultBeanItem resultBeanItem : resultBeanItems){				
				//Firstly get resultBeanItem
				LOG.info("Row ["+numberOfRows+"] ->");
				
				ObservationTO observationTO = (ObservationTO) resultBeanItem;
				filePathString = observationTO.getFilePath();
				fileName = observationTO.getFileName();
				fileSize = observationTO.getFileSize();
			    
			    numberOfRows++;
			}
			    
			LOG.debug("FILEPATH = "+filePathString);
			LOG.debug("FILENAME = "+fileName);
			LOG.debug("FILESIZE = "+fileSize);
			    
			if(numberOfRows > 0){
				FilePath filePath = new FilePath(filePathString+File.separator+fileName,FilePath.FILELOCATION);
			    filePath.setSize(fileSize);
			    resultVector.add(filePath);
			}
		}else{
			LOG.warn("ResultBean null in method: getFilesFromObsid for observation_oid ["+observationOid+"]");
		}
		
		LOG.debug("End of SsaQueryBeanFactory.getFilesFromObsid("+observationOid+")");		
		return resultVector;
	}


	/**
	 * Construct a query with one filter (STUDY_OID=$STUDYOID)
	 * Execute the query and obtain result
	 */
	public final Vector<FilePath> getObservationsFromStudy(String studyOid, UserTO inputUser) throws Exception{		 
		LOG.debug("Into SsaQueryBeanFactory.getObservationsFromStudy("+studyOid+")");
		
		//construct QueryBean:
		QueryBean queryBean = new QueryBean();
		Vector<FilePath> resultVector = new Vector<FilePath>();
		//construct selection part of the QueryBean:
		
		//selection attribute 1:
		Attribute selectFilePathAttribute = SSAModel.getInstance().OBSERVATION.FILEPATH;								
		AttributeItem selectFilePathAttributeItem = new AttributeItem(selectFilePathAttribute);
		
		//selection attribute 2:
		Attribute selectFileNameAttribute = SSAModel.getInstance().OBSERVATION.FILENAME;								
		AttributeItem selectFileNameAttributeItem = new AttributeItem(selectFileNameAttribute);
		
		//selection attribute 3:
		Attribute selectFileSizeAttribute = SSAModel.getInstance().OBSERVATION.FILESIZE;								
		AttributeItem selectFileSizeAttributeItem = new AttributeItem(selectFileSizeAttribute);
		
		//initiliaze SelectionItem
		// The query manager answers a single selection item: the OBSERVATION entity, as ObservationTOs.
		SelectionItem selectionItems[] = {new EntityItem(SSAModel.getInstance().OBSERVATION)};
		queryBean.setSelectionItems(selectionItems);
		
		//construct where part of the QueryBean:
		
		//attribute child:
		Attribute attribute2 = SSAModel.getInstance().STUDY.STUDY_OID;								
		AttributeItem attributeItem2 = new AttributeItem(attribute2);
		
		// A null or non-numeric studyOid throws NumberFormatException before any query is sent.
		Integer studyOidInteger = new Integer(studyOid);
		LiteralItem literalItem = new LiteralItem(studyOidInteger,LiteralType.INTEGER);
		Comparison comp = new Comparison(ComparisonType.EQ,attributeItem2,literalItem);		
		
		queryBean.setSearchFilter(comp);
		
		
		//execute query through the RMI wrapper:
		//--------------------------------------
		ResultBean resultBean = ssaRmiWrapper.executeQueryThroghQM(queryBean,inputUser);
		if(resultBean != null){
			
			//process query response:
			LOG.info("Number of Results ["+resultBean.size()+"]");
			
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
			int numberOfRows = 0;
			String filePathString = "";
			String fileName = "";
			Long  fileSize = new Long(0);
			
			// Unlike getFilesFromObsid, a FilePath is added for every row here.
			for(IResultBeanItem resultBeanItem : resultBeanItems){
				
				//Firstly get resultBeanItem	
				ObservationTO observationTO = (ObservationTO) resultBeanItem;
				filePathString = observationTO.getFilePath();
				fileName = observationTO.getFileName();
				fileSize = observationTO.getFileSize();
			    
			    numberOfRows++;
			    
			    LOG.debug("FILEPATH = "+filePathString);
			    LOG.debug("FILENAME = "+fileName);
			    LOG.debug("FILESIZE = "+fileSize);
			    
			    FilePath filePath = new FilePath(filePathString+File.separator+fileName,FilePath.FILELOCATION);
		        filePath.setSize(fileSize);
		        resultVector.add(filePath);
			}
		}else{
			// The log text names getFilesFromObsid although this is getObservationsFromStudy.
			LOG.warn("ResultBean null in method: getFilesFromObsid for study_oid ["+studyOid+"]");
		}
		
		LOG.debug("End of SsaQueryBeanFactory.getObservationsFromStudy("+studyOid+")");
		return resultVector;
	}


	/**
	 * It executes a query with only one filter (CAMPAIGN NUMBER=$CAMPAIGNNUMBER)
	 *  */
	public final Vector<FilePath> getObservationsFromCampaign(String campaignNumber, UserTO inputUser) throws Exception{		 
		LOG.debug("Into of SsaQueryBeanFactory.getObservationsFromCampaign("+campaignNumber+")");
		
		QueryBean queryBean = new QueryBean();		
		
		//set selection part of the QueryBean:
		
		//selection attribute 1:
		Attribute selectFilePathAttribute = SSAModel.getInstance().OBSERVATION.FILEPATH;								
		AttributeItem selectFilePathAttributeItem = new AttributeItem(selectFilePathAttribute);
		
		//selection attribute 2:
		Attribute selectFileNameAttribute = SSAModel.getInstance().OBSERVATION.FILENAME;								
		AttributeItem selectFileNameAttributeItem = new AttributeItem(selectFileNameAttribute);
		
		//selection attribute 3:
		Attribute selectFileSizeAttribute = SSAModel.getInstance().OBSERVATION.FILESIZE;								
		AttributeItem selectFileSizeAttributeItem = new AttributeItem(selectFileSizeAttribute);
		
		// The query manager answers a single selection item: the OBSERVATION entity, as ObservationTOs.
		SelectionItem selectionItems[] = {new EntityItem(SSAModel.getInstance().OBSERVATION)};
		queryBean.setSelectionItems(selectionItems);
		
		//construct where part of the QueryBean:
		
		//attribute child:
		Attribute attribute2 = SSAModel.getInstance().CAMPAIGN.NUMBER;								
		AttributeItem attributeItem2 = new AttributeItem(attribute2);

		// A null or non-numeric campaignNumber throws NumberFormatException before the query runs.
		Integer  campaignNumberInteger = new Integer(campaignNumber);
		LiteralItem literalItem = new LiteralItem(campaignNumberInteger,LiteralType.INTEGER);
		Comparison comp = new Comparison(ComparisonType.EQ,attributeItem2,literalItem);		
		
		queryBean.setSearchFilter(comp);
		
		
		//execute query through the RMI wrapper:
		//--------------------------------------
		Vector<FilePath> resultVector = new Vector<FilePath>();
		
		ResultBean resultBean = ssaRmiWrapper.executeQueryThroghQM(queryBean,inputUser);
		if(resultBean != null){
			
			//process query response:
			LOG.info("Number of Results ["+resultBean.size()+"]");
			
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
			int numberOfRows = 0;
			String filePathString = "";
			String fileName = "";
			Long  fileSize = new Long(0);			

			// One FilePath is added per row.
			for(IResultBeanItem resultBeanItem : resultBeanItems){				
				//Firstly get resultBeanItem			
				ObservationTO observationTO = (ObservationTO) resultBeanItem;
				filePathString = observationTO.getFilePath();
				fileName = observationTO.getFileName();
				fileSize = observationTO.getFileSize();
			    
			    numberOfRows++;
			    
			    LOG.debug("FILEPATH = "+filePathString);
			    LOG.debug("FILENAME = "+fileName);
			    LOG.debug("FILESIZE = "+fileSize);
			    
			    FilePath filePath = new FilePath(filePathString+File.separator+fileName,FilePath.FILELOCATION);
		        filePath.setSize(fileSize);
		        resultVector.add(filePath);
			}
		}else{
			// The log text names getFilesFromObsid although this is getObservationsFromCampaign.
			LOG.warn("ResultBean null in method: getFilesFromObsid for campaign_number ["+campaignNumber+"]");
		}
		
		LOG.debug("End of SsaQueryBeanFactory.getObservationsFromCampaign("+campaignNumber+")");
		return resultVector;
	}

	
	/**
	 * Return the instrument for the input OBSERVATION_OID 
	 * @param observationOid
	 * @param inputUser
	 * @return the instrument name in lower case, or an empty string if none was found
	 * @throws Exception
	 */
	public final String getInstrumentFromObsID(String observationOid, UserTO inputUser) throws Exception{		
		LOG.debug("Into of SsaQueryBeanFactory.getInstrumentFromObsID("+observationOid+")");
		QueryBean queryBean = new QueryBean();

		//Set selection part of the queryBean
		// The query manager answers a single selection item: the OBSERVATION entity, as ObservationTOs.
		SelectionItem selectionItems[] = {new EntityItem(SSAModel.getInstance().OBSERVATION)};
		queryBean.setSelectionItems(selectionItems);
		
		//Set searchFilter part of the queryBean
		AttributeItem obsIdAttribute = new AttributeItem(SSAModel.getInstance().OBSERVATION.ID);		
		// A non-numeric observationOid throws NumberFormatException.
		Integer observationOidInteger = new Integer(observationOid);
		LiteralItem literalItem = new LiteralItem(observationOidInteger,LiteralType.INTEGER);
		Comparison comp = new Comparison(ComparisonType.EQ,obsIdAttribute,literalItem);
		queryBean.setSearchFilter(comp);
		
		
		// Stays empty when the result bean or scalar is null. It becomes null when the scalar's
		// value is null.
		String instrument = "";
		//execute query through the RMI wrapper:
		//--------------------------------------
		ResultBean resultBean = ssaRmiWrapper.executeQueryThroghQM(queryBean,inputUser);		
		if(resultBean != null){
			// Reads only the first result item. An empty result list leaves the scalar null.
			ObservationTO scalar = resultBean.getResultBeanItems().isEmpty() ? null : (ObservationTO)resultBean.getResultBeanItems().get(0);
			if(scalar != null){
				instrument =  scalar.getInstrumentName();                    	
				// The instrument is lower-cased so the substring tests in getImagesFromObsID can
				// match "lasco", "mdi" and "eit" in lower case only.
				if(instrument != null) instrument = instrument.toLowerCase();
			}else{
				LOG.warn("ObservationTO null in getInstrumentFromObsId ["+observationOid+"]");
			}
		}else{                
			LOG.warn("ResultBean null in getInstrumentFromObsID ["+observationOid+"]");			
		}
		
		
		
		LOG.debug("End of SsaQueryBeanFactory.getInstrumentFromObsID("+observationOid+")");
		return instrument;
	}
	
	
	/**
	 * Searches for observations with input observationOid
	 * if the instrument if LASCO then looks postcard informatin for CoronalImages
	 * if the instrument if EIT, MDI etc. then looks postcard information for FullDiskSolarImages.
	 * If nothing is found, a default postcard for the instrument is returned.
	 * @param observationOid
	 * @param resolution
	 * @param inputUser
	 * @return the postcard file paths
	 * @throws Exception
	 */
	public final HashSet<FilePath> getImagesFromObsID(String observationOid, 
            								    Integer resolution, UserTO inputUser) throws Exception{
		LOG.debug("Into of SsaQueryBeanFactory.getImagesFromObsID("+observationOid+","+resolution+")");		
  
		
		HashSet<FilePath> resultHashSet = new HashSet<FilePath>();
		String instrument = getInstrumentFromObsID(observationOid,inputUser);
		LOG.info("Instrument found for input observation ["+instrument+"]");
		// An empty or missing instrument skips the image query and the default postcard, so the
		// returned set is empty.
		if(Utils.isEmpty(instrument)){
			LOG.warn("Into QueryBeanFactory.getImagesFromObsID(): Instrument ["+instrument+"]");
		}else{
		
			QueryBean queryBean = new QueryBean();		

			//Set selection part of queryBean object
			//--------------------------------------
			Object imageEntity = null;
			Attribute selectionAttribute = null;
			// Any instrument containing "lasco" is queried as a CoronalImage. Every other
			// instrument is queried as a FullDiskSolarImage.
			if( instrument.toLowerCase().indexOf("lasco") > -1 ){
				LOG.debug("LASCO instrument observation, a CoronalImage will be requested...");
				imageEntity = SSAModel.getInstance().CORONALIMAGE;
				selectionAttribute = SSAModel.getInstance().CORONALIMAGE.RESOLUTION;	
			}else{
				LOG.debug("Non-LASCO instrument observation, a FullDiskSolarImage will be requested (even if it does not have)...");
				imageEntity = SSAModel.getInstance().FULLDISKSOLARIMAGE;
				selectionAttribute = SSAModel.getInstance().FULLDISKSOLARIMAGE.RESOLUTION;
			}
			
			//Set resolution for the postcard:		
			//--------------------------------
			EntityItem entityItem = new EntityItem((IEntity)imageEntity);
			SelectionItem selectionItems[] = {entityItem};
			queryBean.setSelectionItems(selectionItems);		

			AttributeItem attributeItem = new AttributeItem(selectionAttribute);
			
			LiteralItem literalItem = new LiteralItem(resolution,LiteralType.INTEGER);		
			Comparison comp1 = new Comparison(ComparisonType.EQ,attributeItem,literalItem);
								
			//Set observationOid for the requested observation:
			//-------------------------------------------------
			AttributeItem obsIdAttribute = new AttributeItem(SSAModel.getInstance().OBSERVATION.ID);
			LiteralItem literalItem2 = new LiteralItem(new Integer(observationOid),LiteralType.INTEGER);
			Comparison comp2 = new Comparison(ComparisonType.EQ,obsIdAttribute,literalItem2);
			
			//Set Conjuncted search filter
			//----------------------------
			Condition conditions[] = new Condition[]{comp1,comp2};              
			Conjunction conjunction = new Conjunction(conditions); 
            
			//set query into query bean
			//-------------------------
			queryBean.setSearchFilter(conjunction);
			
			LOG.debug("QueryBean ["+queryBean+"]");
             
			//execute query through the RMI wrapper:
			//--------------------------------------
			ResultBean resultBean = ssaRmiWrapper.executeQueryThroghQM(queryBean,inputUser);		
			if(resultBean != null){
				LOG.debug("Result Bean size ["+resultBean.size()+"]");
				List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
				if(resultBeanItems != null){
					for(int i=0;i<resultBeanItems.size();i++){
						Object objectTO =  resultBeanItems.get(i);                    	
		
						String filePathString = "";
						String fileName = "";				
						Long  fileSize = new Long(0);
						if( objectTO instanceof CoronalImageTO){
							CoronalImageTO coronalImageTO = (CoronalImageTO)objectTO;
							filePathString = coronalImageTO.getFilePath();
							fileName = coronalImageTO.getFileName();
							fileSize = coronalImageTO.getFileSize();                    		
						}else if(objectTO instanceof FullDiskSolarImageTO){
							FullDiskSolarImageTO fdsiTO = (FullDiskSolarImageTO)objectTO;
							filePathString = fdsiTO.getFilePath();
							fileName = fdsiTO.getFileName();
							fileSize = fdsiTO.getFileSize();
						}else{
							LOG.warn("Invalid Class returned from QueryManager ["+objectTO+"]. Expected CoronalImageTO or FullDiskSolarImageTO.");
						}	
		
						LOG.debug("METHOD--> getImagesFromObsID");
						LOG.debug("FILEPATH         = "+filePathString);				
						LOG.debug("FILENAME         = "+fileName);				
						LOG.debug("FILESIZE         = "+fileSize);              
		
						FilePath filePath = new FilePath(filePathString+File.separator+fileName,FilePath.FILELOCATION);
						filePath.setSize(fileSize);                    
						// HashSet drops any FilePath equal to one already added, as defined by
						// FilePath's equals.
						resultHashSet.add(filePath);
					}//iterator                        		                                        
				}else{
					LOG.warn("No ResultBeanItems in getImagesFromObsID("+observationOid+")");
				}                                
			}//if
        
			// The default postcard is chosen by substring test in order lasco, mdi, eit. The first
			// match wins, and anything else falls back to the generic image.
			if( resultHashSet.size() == 0 ){
				LOG.debug("Into QueryBeanFactory, resultHashSet.size() = 0");
				FilePath filePath = null;
				LOG.warn("Looking for default postcard.");
				if( instrument.indexOf("lasco") > -1 ){
					filePath = new FilePath("/ssa/sps/defaultImages/lasco-logo.jpg",FilePath.FILELOCATION);
				}else if( instrument.indexOf("mdi") > -1 ){                    
					filePath = new FilePath("/ssa/sps/defaultImages/mdi-logo.jpg",FilePath.FILELOCATION);
				}else if( instrument.indexOf("eit") > -1 ){
					filePath = new FilePath("/ssa/sps/defaultImages/eit-logo.jpg",FilePath.FILELOCATION);
				}else {
					filePath = new FilePath("/ssa/sps/defaultImages/default-logo.jpg",FilePath.FILELOCATION);
				}                                     
				filePath.setSize(Constants.DEFAULT_JPG_FILE_SIZE.intValue());                    
				resultHashSet.add(filePath);
			}
		}//else
		LOG.debug("End of SsaQueryBeanFactory.getImagesFromObsID("+observationOid+","+resolution+")");                 		
		return resultHashSet;                 
	}//getImagesFromObsID
	
	
	
	/**
	 * It returns the postcards corresponding to the input parameters,
	 * passing "maxNumImages" on to the postcard details query.
	 * @param instrument
	 * @param filter
	 * @param beginDate
	 * @param endDate
	 * @param resolution
	 * @param maxNumImages
	 * @return the postcard file paths, each with an "observation_date" property
	 * @throws Exception
	 */
	public final HashSet<FilePath> getImagesForAnimation(String instrument,String filter, 
                                              			Date beginDate, Date endDate, 
                                              			Integer resolution, Integer maxNumImages) throws Exception{

		LOG.debug("Into of SsaQueryBeanFactory.getImagesForAnimation("+instrument+","+filter+","+beginDate+","+endDate+","+resolution+","+maxNumImages+")");		
        HashSet<FilePath> resultHashSet = new HashSet<FilePath>();
        // A null or empty instrument returns an empty set without calling the query manager.
        if( instrument == null || instrument.equals("") ){
            LOG.warn("Invalid input in SsaQueryBeanFactory.getImagesForAnimation(instrument["+instrument+"])");
        }else{
        	List<?> detailsList = null;
        	String observingMode = "";
        	String wavelengthRange = "";
        	String observationType = "";
        	if( instrument.toLowerCase().indexOf("lasco")> -1 ){
        		// filter goes into exactly one of observingMode, wavelengthRange or
        		// observationType; the other two stay "". A null filter throws
        		// NullPointerException in new String(filter). An unknown instrument is only
        		// logged, and the query is still sent with all three empty.
        		observingMode = new String(filter);
        	}else if( instrument.toLowerCase().indexOf("eit")> -1 ){
        		wavelengthRange = new String(filter);
        	}else if( instrument.toLowerCase().indexOf("mdi")> -1 ){
        		observationType = new String(filter);
        	}else{
        		LOG.error("Invalid input Instrument");
        	}
        	detailsList = ssaRmiWrapper.retrievePostcardDetailsThroghQM(instrument, observingMode, wavelengthRange, beginDate, endDate, resolution, observationType, maxNumImages);            
        	if(detailsList != null){
        		String filePathString = "";
        		String fileName = "";
        		Long fileSize = new Long(0);
        		Date observationDate;
        		for(Iterator<?> it=detailsList.iterator(); it.hasNext(); ){
        			// Each detail row is expected as an Object array in the order path, name, size
        			// (a number), observation date (Date). A shorter array or other types throw at
        			// runtime.
        			Object[] postcardDetails = (Object[])it.next();
        			filePathString = (String)postcardDetails[0];
        			fileName = (String)postcardDetails[1];
        			fileSize = Long.valueOf(((Number) postcardDetails[2]).longValue());
        			observationDate = (Date)postcardDetails[3];
                    
        			FilePath filePath = new FilePath(filePathString+File.separator+fileName,FilePath.FILELOCATION);
        			filePath.setSize(fileSize);
        			// A missing observation date is replaced by the current time, so every
        			// returned FilePath carries an "observation_date" property.
        			if(observationDate != null)
        				filePath.setProperty("observation_date",observationDate);
        			else
        				filePath.setProperty("observation_date",Calendar.getInstance().getTime());        			
        			resultHashSet.add(filePath);
        		}
        	}        	
        }//else

        LOG.debug("End of SsaQueryBeanFactory.getImagesForAnimation("+instrument+","+filter+","+beginDate+","+endDate+","+resolution+","+maxNumImages+")");
        return resultHashSet;
    }

	
	/**
	 * It takes "maxNumImages" from "imagesHashSet" and return them in a HashSet
	 * Each image is taken from the number of images in HashSet dived by "maxNumImages"
	 * @param imagesHashSet: a set of objects of type "FilePath"
	 * @return the selected images
	 */
	private final HashSet<FilePath> sampleImages(HashSet<?> imagesHashSet, Integer maxNumImages){
		LOG.debug("Into SsaQueryBeanFactory.sampleImages("+imagesHashSet+ ","+maxNumImages+")");
		//Sort element of HashSet.
		TreeSet<?> sortedImagesTreeSet = new TreeSet<Object>(imagesHashSet);
		
		HashSet<FilePath> selectedImagesHashSet = new HashSet<FilePath>();

        
		int totalNumImages = sortedImagesTreeSet.size();        
		int k=0;        
		Iterator<?> it = sortedImagesTreeSet.iterator();
        Double stepDouble;
        int count = 0;
        // Picks images at evenly spaced positions in sorted order. The quotient
        // k*totalNumImages/(maxNumImages-1) is integer division before Math.ceil, so the ceil has
        // no effect. Example: 10 images, max 4 gives indexes 0, 3, 6 and 10; index 10 is never
        // reached, so only 3 are taken here.
        while( (count < totalNumImages) && (k < maxNumImages.intValue()) ){        	
        	if( maxNumImages.intValue() == 1 ){
    			stepDouble = 0.0;
            }
    		else    			
    			stepDouble = new Double( Math.ceil(k*totalNumImages/(maxNumImages.intValue()-1)) );
    		int index = stepDouble.intValue();

        	if( count == index){//k indicates the selected image
        		// The iterator moves forward exactly once per pass in both branches, so count
        		// always equals the position of the next element. That keeps the loop in step with
        		// count < totalNumImages.
        		FilePath image = (FilePath)it.next();
        		
        		selectedImagesHashSet.add(image);
        		k++;
        	}else{
        		//Just continue with next
        		it.next();
        	}
        	count++;
        }
        // Tops up a short selection with the last sorted image. Only one image is added, so with
        // fewer images than maxNumImages the result can still be smaller than maxNumImages. Adding
        // an image that is already selected leaves the set unchanged.
        if( selectedImagesHashSet.size() < maxNumImages.intValue() && !sortedImagesTreeSet.isEmpty() ){
            //Retrieve last element from order ones:
        	FilePath image = (FilePath)sortedImagesTreeSet.last();
            selectedImagesHashSet.add(image);
        }
        LOG.debug("End of SsaQueryBeanFactory.sampleImages("+imagesHashSet+ ","+maxNumImages+")");         
        return selectedImagesHashSet;        
    }
}
