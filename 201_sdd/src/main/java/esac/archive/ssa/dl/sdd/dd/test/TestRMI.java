/*
 * Command-line client that exercises a remote data-distribution server over RMI. main parses
 * flag/value pairs and two date strings, then passes everything to the constructor. The
 * constructor builds a set of retrieval elements and wraps them in a RetrievalBean, using GIF for
 * the animation test and TAR otherwise. It looks up the server under a fixed registry name and
 * calls the download or postcard method that the test type selects. Results go to standard output,
 * and exceptions are printed, not thrown.
 */
package esac.archive.ssa.dl.sdd.dd.test;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.rmi.Naming;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class TestRMI
{
    static Logger logger = Logger.getLogger(TestRMI.class);
    
	/**
	 * The test string picks the path, ignoring case: "sb" runs an asynchronous download, "dd" runs
	 * a direct download or postcards depending on type, and "gifsicle" runs animation postcards.
	 * Any other value builds the bean and looks up the server but calls nothing.
	 */
	public TestRMI(String ipsa, String port, String serverName, String test, String type,
                   String observationID, String campaignNumber, String instrument, 
                   String filter, Date beginDate, Date endDate, Integer numberImages)
    {
		try
		{
			HashSet rElements = new HashSet();
			UserTO user = new UserTO();
			user.setOrigin("SDD TEST");
			user.setEmail("test.user@mail.example");
		    
			String format;
			
			// The animation test describes a series of images by instrument and filter, while the
			// other tests describe data by observation or campaign identifiers.
			if (test.equalsIgnoreCase("gifsicle"))
			{
			    format = "GIF";
			    Hashtable theInstruments = new Hashtable();
			    
                theInstruments.put ("instrument",  instrument);
                theInstruments.put ("filter",      filter    );
                
                // Hashtable rejects null values, so an absent date is left out of the table rather
                // than stored as null.
                if (beginDate != null)
                    theInstruments.put ("begin_date",  beginDate );

                if (endDate != null)
                    theInstruments.put ("end_date",    endDate   );

                theInstruments.put ("number_images",  numberImages);

                RetrievalElement ret = new RetrievalElement(theInstruments);
                
                System.out.println(ret.toString());
                rElements.add(ret);
			}
			else
			{
			    format = "TAR";
			    
			    // Observation and campaign are independent: giving both adds two elements to the
			    // set, and giving neither leaves the set empty.
			    if (observationID != null)
			    {
    		        Hashtable theObservation = new Hashtable();
    		        theObservation.put ("observation_oid", observationID);
    		        theObservation.put ("retrievalType",   type);
    		        
    		        RetrievalElement ret = new RetrievalElement(theObservation);
    		        
    		        System.out.println(ret.toString());
    		        rElements.add(ret);
			    }
			    
			    if (campaignNumber != null)
			    {
    		    	Hashtable theCampaign = new Hashtable();
    		        theCampaign.put ("campaign_number", campaignNumber);
    		        theCampaign.put ("retrievalType",   type);

    		    	RetrievalElement ret = new RetrievalElement(theCampaign);


    		    	System.out.println(ret.toString());
    		    	rElements.add(ret);
			    }
			}

			// The format chosen above becomes the bean's compression, as this message reports.
			System.out.println("Creating RetrievalBean with compression = " + format);
			RetrievalBean rbean = new RetrievalBean(0, "testuser", format, rElements);
			
	    	// For example, host "localhost" and port "1099" give "//localhost:1099/RMIddServer".
	    	String regName = "//"+ipsa+":"+port+"/"+"RMIddServer";
	        IDataDistributionSsa dd = null;
	        
        	// A failed lookup ends the test early, because nothing can be called without the
        	// remote stub.
        	try
        	{
   		        System.out.println("Looking for: " + regName);  
        		dd = (IDataDistributionSsa) Naming.lookup(regName);
        	}
        	catch (Exception e)
        	{
                System.out.println("Problems looking for: " + regName);  
                e.printStackTrace();
                return;
        	}

			if (test.equalsIgnoreCase("sb"))
			{
	            System.out.println("Testing Shopping Bascket");   
	            String tarName = "";
	        	tarName = dd.doAsynchronousDownload(rbean, user);
                System.out.println(tarName);
			}
			else if (test.equalsIgnoreCase("dd"))
			{
	            System.out.println("Testing Direct Download");   
				// Under "dd", only the type "product" downloads; any other type, including the
				// empty default, runs the postcard query with the same bean.
				if (type.equalsIgnoreCase("product"))
				{
					String tarName = "";
		        	tarName = dd.doDirectDownload(rbean, user);
	                System.out.println(tarName);
				}
				else
				{
					//test postcard
				    System.out.println("Testing Postcards");   
					ArrayList urlList = new ArrayList();

		        	System.out.println ("doQueryPostcards");
		        	urlList = dd.doQueryPostcards(rbean, user);
		        	Iterator iter =  urlList.iterator();

		        	while (iter.hasNext())
		        	{
		        		System.out.println("URL:" + iter.next());
		        	}
				}
			}
			else if (test.equalsIgnoreCase("gifsicle"))
			{
			    System.out.println("Testing Gifsicle animation");   
				   
				// The animation test sets the data medium to DIRECT before querying postcards,
				// whereas the "dd" postcard path does not set it.
				rbean.setDataMedium("DIRECT");
				ArrayList urlList = new ArrayList();

	        	System.out.println ("doQueryPostcards");
	        	urlList = dd.doQueryPostcards(rbean, user);
	        	Iterator iter =  urlList.iterator();

	        	while (iter.hasNext())
	        		System.out.println("URL:" + iter.next());
			}
        }
		catch (Exception e)
		{
            e.printStackTrace();
		}
	}
	
	
	
	public static void main (String args[])
	{
		try
		{
			// Defaults for absent flags: empty strings for host, dates and test type, and null for
			// the identifiers so that the constructor skips those elements.
			String port = "0";
		    String ip   = "";
		    String serv = "";
            Integer reqi = null;
			String utype = null;
			String instrument = "";
			String filter = "";
			String start = "";
			String end = "";
			Integer numImgs = null;
			
			String test = "";
			String observationID = null;
			String campaignNumber = null;
			String type = "";

			// Each recognised flag takes the next argument as its value through ++i, and unknown
			// arguments are ignored. A flag given as the last argument raises
			// ArrayIndexOutOfBoundsException. A non-numeric -numberImages or -reqid raises
			// NumberFormatException. Both exceptions end in the outer catch.
			for (int i = 0; i < args.length; i++)
            {
			    if (args[i].trim ().equals("-instrument"))
                {
			        instrument = args[++i];
			    }
			    if (args[i].trim ().equals("-filter"))
                {
			        filter = args[++i];
			    }
			    if (args[i].trim ().equals("-beginDate"))
                {
			        start = args[++i];
			    }
			    if (args[i].trim ().equals("-endDate"))
                {
			        end = args[++i];
			    }
			    if (args[i].trim ().equals("-numberImages"))
                {
			        numImgs = new Integer (args[++i]);
			    }
			    if (args[i].trim ().equals("-host"))
				{
					ip = args[++i];
				}
				if (args[i].trim ().equals ("-port"))
				{
					port = args[++i];
				}
				if (args[i].trim ().equals ("-serverName"))
				{
					serv = args[++i];
				}
				if (args[i].trim ().equals ("-reqid"))
				{
					reqi = new Integer (args[++i]);
				}
					
				if (args[i].trim ().equals ("-format"))
				{
					utype = args[++i];
				}
		    
				if (args[i].trim ().equals ("-retrievalType"))
				{
					type = args[++i];
				}
				if (args[i].trim ().equals ("-observation_oid"))
				{
					observationID = args[++i];
				}
				if (args[i].trim ().equals ("-campaign_number"))
				{
					campaignNumber = args[++i];
				}
				if (args[i].trim ().equals ("-testType"))
				{
					test = args[++i];
				}
			}

	        // Date arguments must match the default locale's long-date, short-time form, or they
	        // are treated as absent.
	        DateFormat sdf = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
	        Date beginDate;
	        Date endDate;

	        // An absent or unparseable date becomes null. For example, the default "" throws on
	        // parse and yields null, so the constructor omits that bound.
	        try
	        {
	            beginDate = sdf.parse(start);
	        }
	        catch (Exception e)
	        {
	            beginDate = null;
	            logger.debug("Unparseable begin date");
	        }

            try
            {
                endDate = sdf.parse(end);
            }
            catch (Exception e)
            {
                endDate = null;
                logger.debug("Unparseable end date");
            }

			new TestRMI (ip, port, serv, test, type, observationID, campaignNumber,
			               instrument, filter, beginDate, endDate, numImgs);
			
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
