/*
 * Builds archive queries for observations, their files and their preview images, runs them through
 * one shared RMI wrapper and turns the returned transfer objects into FilePath entries. Most query
 * methods assemble a QueryBean with one selection item and an equality filter, or a conjunction of
 * two, execute it and map each result item to a FilePath. Each FilePath is built from the
 * directory plus "/" plus the file name, with the stored size. getImagesFromObsID first calls
 * getInstrumentFromObsID to choose between the coronal and full-disk image entities, and falls
 * back to a per-instrument default image when nothing matches. getImagesForAnimation uses a
 * dedicated wrapper retrieval instead of a QueryBean, and selectImages thins such a set to a
 * requested number of evenly spaced stills.
 */
package esac.archive.ssa.dl.sdd.dbase;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.LiteralType;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ssa.common.model.transferobjects.CoronalImageTO;
import esac.archive.ssa.common.model.transferobjects.FullDiskSolarImageTO;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;
import esac.archive.ssa.common.umlmodel.EObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;
import esac.archive.ssa.dl.sdd.dd.rmi.RMIWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Specialises the generic query factory of the superclass with queries over the SSA model; every
 * member here is static, so no instance state is involved.
 */
public class QueryBeanFactory extends esac.archive.absi.modules.dl.dd.dbase.QueryBeanFactory 
{	
	
	static Logger logger = Logger.getLogger( QueryBeanFactory.class );
	/**
	 * The one wrapper that every query method sends its work through. All query methods are static
	 * synchronized on this class, so concurrent callers are served one at a time.
	 */
	static RMIWrapper rmiWrapper = new RMIWrapper();
	
	
	/**
	 * Returns a Vector holding a single FilePath for the observation whose ID equals obsid. obsid
	 * is passed as a NUMBER literal, so it is expected to hold a numeric string.
	 */
	public static synchronized Vector getFilesFromObsid (String obsid) throws Exception      
	{		
		//-- Local variables
		QueryBean qb;
		EObservation eo;
		EntityItem   ei;
        Attribute a;
        AttributeItem ai;
        LiteralItem li;
        ResultBean rb;
        SelectionItem[] sis;

        logger.debug( "Creating QueryBean..." );
        qb = new QueryBean ();
		
        logger.debug( "Defining selections items...");

        // The whole OBSERVATION entity is selected, so each result item comes back as an
        // ObservationTO carrying the file path, name and size.
        eo = SSAModel.getInstance().OBSERVATION;
        ei = new EntityItem (eo);
        sis = new SelectionItem[1];
        sis[0] = ei;
                
        qb.setSelectionItems (sis);

        logger.debug( "Defining search filter...");
        a = SSAModel.getInstance().OBSERVATION.ID;
        ai = new AttributeItem (a);
        li = new LiteralItem (obsid, LiteralType.NUMBER); 
        qb.setSearchFilter (new Comparison (ComparisonType.EQ, ai, li));
        
		//--
		Vector files = new Vector();
		
		// The query runs outside the try block, so a failure here reaches the caller without the
		// error log written below.
		rb  = rmiWrapper.executeQueryThroghQM (qb);
		try{
	
			logger.debug("Into getFilesFromObsid. RESULTBEAN SIZE = "+rb.size());
	
			// Only the first result item is used, even if several rows match. An empty result
			// makes get(0) throw, and that exception is logged and rethrown.
			ObservationTO to = (ObservationTO)rb.getResultBeanItems().get(0);
			 
			String filePath	=(String)to.getFilePath();
	        String fileName	=(String)to.getFileName();
	        
	        float  fileSize =	to.getFileSize().floatValue();
	        
	        logger.debug("METHOD--> getFilesFromObsid. FILEPATH = "+filePath);
	        logger.debug("METHOD--> getFilesFromObsid. FILENAME = "+fileName);
	        logger.debug("METHOD--> getFilesFromObsid. FILESIZE = "+fileSize);
	
			// The stored directory and file name are joined with "/". For example, directory
			// "/data/obs" and name "a.fits" give "/data/obs/a.fits", marked as a file location.
			FilePath fp = new FilePath ( filePath + "/" + fileName,
                    						  FilePath.FILELOCATION
                  						);
			fp.setSize (fileSize);
			files.add (fp);
				
		} catch(Exception ex){
			String msg = "Problems getting files from Observation ["
					+ obsid + "]";
			logger.error( msg, ex );
			throw ex;
		}	
		return files;
				
	}
	
	

	/**
	 * Returns one FilePath per observation matched by the STUDY.ID filter. An empty result yields
	 * an empty Vector rather than an error.
	 */
	public static synchronized Vector getObservationsFromStudy (String studyid) throws Exception      
	{		
		//-- Local variables
		QueryBean qb;
		EObservation eo;
		EntityItem   ei;
        Attribute a;
        AttributeItem ai;
        LiteralItem li;
        ResultBean rb;
        SelectionItem[] sis;

        logger.debug( "Creating QueryBean..." );
        qb = new QueryBean ();
		
        logger.debug( "Defining selections items...");

        eo = SSAModel.getInstance().OBSERVATION;
        ei = new EntityItem (eo);
        sis = new SelectionItem[1];
        sis[0] = ei;
                
        qb.setSelectionItems (sis);

        logger.debug( "Defining search filter...");
        a = SSAModel.getInstance().STUDY.ID;
        ai = new AttributeItem (a);
        li = new LiteralItem (studyid, LiteralType.NUMBER); 
        qb.setSearchFilter (new Comparison (ComparisonType.EQ, ai, li));


		//--
		Vector files = new Vector();
		
		rb  = rmiWrapper.executeQueryThroghQM (qb);
		
		try{
			logger.debug("METHOD-->getObservationsFromStudy. RESULTBEAN SIZE = "+rb.size());
			
			// The cast needs the result list to be an ArrayList. Any other list type raises a
			// ClassCastException, which is logged and rethrown like the other errors here.
			List rs = (ArrayList) rb.getResultBeanItems();
	
			for (int i=0; i<rs.size(); i++) {
				ObservationTO to = (ObservationTO)rs.get(i);
				String filePath	=(String)to.getFilePath();
		        String fileName	=(String)to.getFileName();
		        
		        float  fileSize =	to.getFileSize().floatValue();
		        
		        logger.debug("METHOD--> getObservationsFromStudy. FILEPATH = "+filePath);
		        logger.debug("METHOD--> getObservationsFromStudy. FILENAME = "+fileName);
		        logger.debug("METHOD--> getObservationsFromStudy. FILESIZE = "+fileSize);
	
				FilePath fp = new FilePath ( filePath + "/" + fileName,
	                    						  FilePath.FILELOCATION
	                  						);
				fp.setSize (fileSize);
				files.add (fp);
			}
			
		} catch(Exception ex){
			String msg = "Problems getting Observations from Study ["
					+ studyid + "]: ";
			logger.error( msg, ex );
			throw ex;
		}	
		return files;
				
	}

	
	
	/**
	 * Works the same way as getObservationsFromStudy, but matches observations by CAMPAIGN.NUMBER.
	 * The campaign number is also sent as a NUMBER literal.
	 */
	public static synchronized Vector getObservationsFromCampaign (String campaign_numb) throws Exception      
	{		
		//-- Local variables
		QueryBean qb;
		EObservation eo;
		EntityItem   ei;
        Attribute a;
        AttributeItem ai;
        LiteralItem li;
        ResultBean rb;
        SelectionItem[] sis;

        logger.debug( "Creating QueryBean" );
        qb = new QueryBean ();
		
        logger.debug( "Defining selections items...");

        eo = SSAModel.getInstance().OBSERVATION;
        ei = new EntityItem (eo);
        sis = new SelectionItem[1];
        sis[0] = ei;
                
        qb.setSelectionItems (sis);

        logger.debug( "Defining search filter...");
        a = SSAModel.getInstance().CAMPAIGN.NUMBER;
        ai = new AttributeItem (a);
        li = new LiteralItem (campaign_numb, LiteralType.NUMBER); 
        qb.setSearchFilter (new Comparison (ComparisonType.EQ, ai, li));

        
		//--
		Vector files = new Vector();
		
		rb  = rmiWrapper.executeQueryThroghQM (qb);
		
		try{
			logger.debug("METHOD-->getObservationsFromCampaign. RESULTBEAN SIZE = "+rb.size());
			
			List rs = (ArrayList) rb.getResultBeanItems();
	
			for (int i=0; i<rs.size(); i++) {
				ObservationTO to = (ObservationTO)rs.get(i);
				String filePath	=(String)to.getFilePath();
		        String fileName	=(String)to.getFileName();
		        
		        float  fileSize =	to.getFileSize().floatValue();
		     
		        logger.debug("METHOD--> getObservationsFromCampaign. FILEPATH = "+filePath);
		        logger.debug("METHOD--> getObservationsFromCampaign. FILENAME = "+fileName);
		        logger.debug("METHOD--> getObservationsFromCampaign. FILESIZE = "+fileSize);
	
				FilePath fp = new FilePath ( filePath + "/" + fileName,
	                    						  FilePath.FILELOCATION
	                  						);
				
				fp.setSize (fileSize);
				files.add (fp);
			}
	
		} catch(Exception ex){
			String msg = "Problems getting Observations from Campaign ["
					+ campaign_numb + "]: ";
			logger.error( msg, ex );
			throw ex;
		}	
		return files;
				
	}
	


	/**
	 * Returns the lower-cased name of the instrument linked to the observation. Callers compare
	 * this name with lower-case substrings such as "lasco".
	 */
	public static synchronized String getInstrumentFromObsID (String obsid) throws Exception      
	{		
		//-- Local variables
		QueryBean qb;
        Attribute a;
        AttributeItem ai;
        LiteralItem li;
        ResultBean rb;

        logger.debug( "Creating QueryBean..." );
        qb = new QueryBean ();
		Vector area = new Vector();
		
        logger.debug( "Defining selections items...");

        // Select only the instrument name
        a = SSAModel.getInstance().INSTRUMENT.NAME;
        // Because a single attribute is selected rather than an entity, the result items are
        // ScalarTO values instead of transfer objects.
        ai = new AttributeItem (a);
        SelectionItem[] items = new SelectionItem[1];
        items[0] = ai;
        qb.setSelectionItems (items);

        logger.debug( "Defining search filter...");
        a = SSAModel.getInstance().OBSERVATION.ID;
        ai = new AttributeItem (a);
        li = new LiteralItem (obsid, LiteralType.NUMBER); 
        qb.setSearchFilter (new Comparison (ComparisonType.EQ, ai, li));

        
		//--
		String ret="";
		rb  = rmiWrapper.executeQueryThroghQM (qb);
		
		try{
			
			// A missing first item or a null value makes this line throw, and the catch below logs
			// the exception and rethrows it.
			String instrument = ((ScalarTO) rb.getResultBeanItems().get(0)).getValue().toLowerCase();
	
			return instrument;

		
		}catch(Exception ex){
			String msg = "Problems getting Intrument from Observation ["
					+ obsid + "]: ";
			logger.error( msg, ex );
			throw ex;
		}
				
	}

	
	/**
	 * Returns the FilePaths of the observation's images at the given resolution. If the query
	 * finds none, the set holds one default image instead.
	 */
	public static synchronized HashSet getImagesFromObsID (String obsid, Integer resolution) throws Exception      
	
	{	
		String instrument="";
		
		HashSet images = new HashSet();

		// A failed instrument lookup is only logged here; instrument then stays "", which makes
		// the check below throw InvalidDataSDException.
		try
		{
			instrument = getInstrumentFromObsID( obsid);
			logger.info("Instrument related to the input observation: " + instrument);
		}
		catch (Exception err)
		{
			logger.error("Problems invoking getInstrumentFromObsID: " + err.getMessage());
			err.printStackTrace();
		}

		if (instrument!=null && !instrument.equals(""))
		{
		
			//-- Local variables
			QueryBean qb;
			Object eo=null;
			EntityItem   ei;
	        Attribute a=null;
	        AttributeItem ai;
	        LiteralItem li;
	        ResultBean rb;
	        SelectionItem[] sis;
	
	        logger.debug( "Creating QueryBean" );
	        qb = new QueryBean ();
			
	        logger.debug( "Defining selections items...");
	
	        
		    // Any instrument whose name contains "lasco" is served from the coronal image entity.
		    // Every other instrument uses the full-disk solar image entity.
		    if (instrument.toLowerCase().indexOf("lasco")>-1){	
	
				eo = SSAModel.getInstance().CORONALIMAGE;
		        logger.debug("**entity** " +eo.toString());

		    }else{	
	
		    	eo = SSAModel.getInstance().FULLDISKSOLARIMAGE;
		        logger.debug("**entity** " +eo.toString());
	
		    }

		    ei = new EntityItem ((Entity) eo);
	        sis = new SelectionItem[1];
	        sis[0] = ei;
	                
	        qb.setSelectionItems (sis);
	
	        logger.debug( "Defining search filter...");
	
	        // The resolution attribute must come from the same entity that was selected above, so
	        // this repeats the same "lasco" test.
	        if (instrument.toLowerCase().indexOf("lasco")>-1){	
	
	        	a = SSAModel.getInstance().CORONALIMAGE.RESOLUTION;
		        logger.debug("**atribute** " +a.toString());
	          	
		    }else{
	
	        	a = SSAModel.getInstance().FULLDISKSOLARIMAGE.RESOLUTION;
		        logger.debug("**atribute** " +a.toString());
	        
		    }
	  
	        ai = new AttributeItem (a);
	          
	        // resolution is converted before the try block, so a null resolution fails here with a
	        // NullPointerException that is not logged.
	        li = new LiteralItem (resolution.toString(), LiteralType.NUMBER); 
	        Condition cond1 = new Comparison (ComparisonType.EQ, ai, li);
	              
	        a = SSAModel.getInstance().OBSERVATION.ID;
	        ai = new AttributeItem (a);
	        li = new LiteralItem (obsid, LiteralType.NUMBER); 
	        Condition cond2 = new Comparison (ComparisonType.EQ, ai, li);
	              
	        Condition[] conds = new Condition[2];
	        conds[0] = cond1;
	        conds[1] = cond2;         
	        
	        // Both conditions must hold: the resolution must match and the observation ID must
	        // equal obsid.
	        qb.setSearchFilter (new Conjunction (conds));
	
			logger.debug("queryBean: "+qb);
			
	        try{
				rb  = rmiWrapper.executeQueryThroghQM (qb);
				
				logger.debug("METHOD-->getImagesFromObsID. RESULTBEAN SIZE = "+rb.size());
				
				List rs = (ArrayList) rb.getResultBeanItems();
	
				FilePath fp;
				String filePath="";
				String fileName="";
				Integer fileSize =	null;
				// Each item may be a CoronalImageTO or a FullDiskSolarImageTO. The result is
				// whichever entity was selected, and both types supply the same three file fields.
				for (int i=0; i<rs.size(); i++) {
					Object dato = (Object)rs.get(i);
					
				    if (dato instanceof CoronalImageTO){
	
				    	CoronalImageTO to = (CoronalImageTO)rs.get(i);
						 
						filePath =		(String)to.getFilePath();
				        fileName =		(String)to.getFileName();
				        fileSize =	to.getFileSize();
					    
				    }else{
				        if (dato instanceof FullDiskSolarImageTO){
		
				        	FullDiskSolarImageTO to = (FullDiskSolarImageTO)rs.get(i);
				        	 
							filePath =		(String)to.getFilePath();
					        fileName =		(String)to.getFileName();
					        fileSize =	to.getFileSize();
	
				        }else{
				       		// This exception is not an EmptyResultSDException, so the catch below
				       		// logs it and rethrows it instead of substituting a default image.
				       		throw new InvalidDataSDException ("Invalid Class returned from QueryManager");
				        }	    
				    }
				    
				    // A null file size makes this throw a NullPointerException, which is logged
				    // and rethrown by the catch.
				    float size = fileSize.floatValue();
	
				    logger.debug("METHOD--> getImagesFromObsID");
			        logger.debug("FILEPATH         = "+filePath);
			        logger.debug("FILENAME         = "+fileName);
			        logger.debug("FILESIZE         = "+fileSize);
	
					fp = new FilePath ( filePath + "/" + fileName,
		                    			FilePath.FILELOCATION
		                  			);
					fp.setSize (size);
					images.add (fp);
				}
				
			} catch(Exception ex){
				
				// Only an empty result is turned into a fallback image. Every other exception is
				// logged and propagated.
				if (ex instanceof EmptyResultSDException){
					logger.error("Looking for default postcard.");
		
					FilePath fp ;
					
					// The instrument is already lower case because it comes from
					// getInstrumentFromObsID, so plain indexOf matching is enough. The tests run
					// in the order lasco, mdi, eit, and anything else gets the generic image.
					if (instrument.indexOf("lasco")>-1){
		
						fp = new FilePath ( "/ssa/sps/defaultImages/lasco-logo.jpg",
									  										FilePath.FILELOCATION
										 								  );
					}else{
					
						if (instrument.indexOf("mdi")>-1){
					
							fp = new FilePath ( "/ssa/sps/defaultImages/mdi-logo.jpg",
										  			FilePath.FILELOCATION
											  	  );

						}else{
							if (instrument.indexOf("eit")>-1){
								
								fp = new FilePath ( "/ssa/sps/defaultImages/eit-logo.jpg",
										FilePath.FILELOCATION
								  	  );

							}else{
								
								fp = new FilePath ( "/ssa/sps/defaultImages/default-logo.jpg",
			  										FilePath.FILELOCATION
								  	  ); 
								}
						}
					}
	
					// The fallback entry is given a fixed size of 1024 rather than the real size
					// of the file.
					fp.setSize (1024);
					images.add (fp);
						
				}else{
					String msg = "Problems getting Images from Observation ["
							+ obsid + "]";
					logger.error( msg, ex );
					throw ex;
				}	
			}
		}
		else
		{
			logger.error("Into QueryBeanFactory: Instrument == null");
				throw new InvalidDataSDException("Invalid input observation oid. This observation hasn't related instrument.");
		}
		
		return images;
				
	}

	
	
	
	/**
	 * Returns FilePaths for the images of one instrument between since and until, each tagged with
	 * an "observation_date" property. The detail, resolution and limit values are handed unchanged
	 * to the wrapper.
	 */
	public static synchronized HashSet getImagesForAnimation (
			String instrument, String detail,			
			Date since, Date until,	
			Integer resolution, Integer limit) throws Exception	
	
	{	
	
		// A null or empty instrument is rejected at once with InvalidDataSDException.
		if (instrument!=null && !instrument.equals(""))
		{

			HashSet images = new HashSet();


		    // Only the slot matching the instrument receives detail, and the other two stay empty.
		    // The match is case-insensitive and checked in the order lasco, eit, mdi; for example,
		    // "LASCO-C2" fills lascoDetail. A null detail throws in new String.
		    String lascoDetail="", eitDetail="", mdiDetail="";
		    if (instrument.toLowerCase().indexOf("lasco")>-1){	
				lascoDetail = new String(detail);
		    }else{	
		    	if (instrument.toLowerCase().indexOf("eit")>-1){	
		    		eitDetail = new String(detail);
				}else{	
				    if (instrument.toLowerCase().indexOf("mdi")>-1){	
				    	mdiDetail = new String(detail);
				    }else{
				    	logger.error("Invalid input Instrument");
				    	throw new InvalidDataSDException ("Invalid Instrument for this query: [" + instrument + "]");
				    }
				}
		    } 

		    List rs = rmiWrapper.retrievePostcardDetailsThroghQM
								 				(
	    												instrument, 
	    												lascoDetail, 
	    												eitDetail,
	    												since,  
	    												until,
	    												resolution,
	    												mdiDetail,
	    												limit
                     							 );
			
			
			// A null list from the wrapper yields an empty set.
			if (rs != null)
			{
				
				FilePath fp;
				
				for (Iterator it=rs.iterator();it.hasNext();)
				{
					
				   		// Each row is an Object array holding path, name, Integer size and
				   		// observation date, in that order.
				   		Object[] sublist =(Object[]) it.next();
		    	
					String filePath =		(String)sublist[0];
			        String fileName =		(String)sublist[1];
			        Integer file_Size =	(Integer)sublist[2];
			        Date observationDate = (Date)sublist[3];
			        
			        float 	 fileSize =	file_Size.floatValue();

				    logger.debug("METHOD--> getImagesForAnimation. FILEPATH =         "+filePath);
				    logger.debug("METHOD--> getImagesForAnimation. FILENAME =         "+fileName);
				    logger.debug("METHOD--> getImagesForAnimation. OBSERVATION DATE = "+observationDate);
	
					fp = new FilePath ( filePath + "/" + fileName,
		                    			FilePath.FILELOCATION
		                  			);
					fp.setSize (fileSize);
					
					// Rows without an observation date are stamped with the current time, so every
					// entry carries the property.
					if (observationDate != null)
						fp.setProperty ("observation_date", observationDate);
					else
						fp.setProperty ("observation_date", Calendar.getInstance() .getTime());
					
					images.add (fp);
				}
			}
						
			return images;
		}
		else{
			logger.error("Invalid input: Null Instrument.");
			throw new InvalidDataSDException ("Invalid input: Null Instrument");
		}
		
	}
	
	
	/**
	 * Picks at most nStills images, spread across the images in sorted order. This method is not
	 * synchronized and does no querying.
	 */
	public static HashSet selectImages (HashSet images, Integer nStills) {
		// The TreeSet sorts by natural ordering, so the elements must be mutually Comparable or
		// the constructor throws ClassCastException.
		TreeSet imgs = new TreeSet (images);
		HashSet selection = new HashSet();

		int count = 0;		
		int maxCount = nStills.intValue();
		int N = imgs.size();

		Iterator it = imgs.iterator();
		
		for (int i=0; i<N && count<maxCount; i++) {
			Double q;
			
			// The candidate index is count*N/(maxCount-1), computed in integer arithmetic before
			// Math.ceil is applied, so the ceil has no effect. With N=10 and maxCount=3, the
			// targets are 0, 5 and 10.
			if ( maxCount == 1)
				q = new Double (0);
			else
				q = new Double (Math.ceil ((count*N)/(maxCount-1)));
			
			// The iterator advances by exactly one on every pass, so position i of the loop always
			// matches the element returned by next().
			if (i == q.intValue()) {
				selection.add ((FilePath)it.next());
				count++;
			} else {
				it.next();
			}
		}
		
		// Make sure that the last image is always selected
		if (selection.size() < maxCount && !imgs.isEmpty())
			selection.add ((FilePath)imgs.last());
		
		
		// Tracing N=10 and maxCount=3: indices 0 and 5 are picked, target 10 is never reached, so
		// the last image (index 9) is added, giving three images. With maxCount 1 only the first
		// image is returned. With nStills greater than N, only the first and last images are
		// returned.
		return selection;
	}
	
}
