/*
 * Command-line test client that builds a one-element retrieval request for a dataset and sends it
 * to the data distribution service returned by ServiceClientHelper. The main method turns
 * flag/value pairs into arguments, and the constructor does all of the work. The constructor fills
 * a user, a retrieval element keyed by retrieval type and dataset oid, and a "TAR" retrieval bean.
 * It then branches on the test type: "sb" runs an asynchronous download and prints the returned
 * string, and "dd" runs a direct download and prints the first data location URL.
 */
package esac.archive.epsa.dl.dd.test;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.epsa.dl.dd.service.ServiceClientHelper;

import java.net.URL;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

/**
 * A dummy client on Direct Download.
 */
public class TestFileDownload {

	/**
	 * Data medium codes, passed to setDataMedium as decimal strings, so FTP is sent as "0" and
	 * DIRECT as "2".
	 */
	int FTP=0;
	int DIRECT=2;
	int LOOSE=3;
	int BATCH=4;
	
	/**
	 * The whole test runs inside the constructor, and any exception thrown by the calls below is
	 * caught at the end and only printed, so creating the object does not throw.
	 */
	public TestFileDownload(String host, String port, String testType, String retrievalType, String dataSetOid, String email, int reqid)
	{
		System.out.println("Into TestFileDownload.TestFileDownload()");
		try
		{
			
			UserTO user = new UserTO();
			user.setOrigin("UI");
			user.setEmail(email);
						
			////////////////////////////////////////////
			///////////// QUERY SECTION //////////////
			////////////////////////////////////////////
			Hashtable hashtable = new Hashtable();
			hashtable.put("RetrievalType", retrievalType);
			hashtable.put("DATASET.DATASET_OID", dataSetOid);
			
			RetrievalElement retrievalElement = new RetrievalElement(hashtable);
			
			HashSet retrievalElementSet = new HashSet();
			retrievalElementSet.add(retrievalElement);

			RetrievalBean retrievalBean = new RetrievalBean("epsatest", "TAR", retrievalElementSet);
			retrievalBean.setEmail(email);
			
			System.out.println("TestFileDownload.TestFileDownload(): proceeding to do test according to testType");
			
			// The match ignores case, so "SB" or "Dd" also work. Any other value, including main's
			// default empty string, builds the request but sends nothing.
			if (testType.equalsIgnoreCase("sb"))
			{
				System.out.println("TestFileDownload.TestFileDownload(): proceeding to shopping basket test");
				String urlString = "";
				// The shopping basket path uses the FTP medium code.
				retrievalBean.setDataMedium(""+FTP);
				
				System.out.println("TestFileDownload.TestFileDownload(): before doAsynchronousDownload()");
				// The asynchronous call returns a string, which is printed unchanged.
				urlString = ServiceClientHelper.getDataDistributionService().doAsynchronousDownload(retrievalBean,user);
				System.out.println("TestFileDownload.TestFileDownload(): after doAsynchronousDownload()");
				
				System.out.println(urlString);
			}
			else if (testType.equalsIgnoreCase("dd"))
			{
				System.out.println("TestFileDownload.TestFileDownload(): proceeding to Direct Download test");
				String urlString = "";
				// The direct download path uses the DIRECT medium code.
				retrievalBean.setDataMedium(""+DIRECT);
				RetrievalResultbean retrievalResultbean;
				
				System.out.println("TestFileDownload.TestFileDownload(): before doDirectDownload()");
				// The direct call returns a result bean whose data locations list holds URLs.
				retrievalResultbean = ServiceClientHelper.getDataDistributionService().doDirectDownload(retrievalBean,user);
				System.out.println("TestFileDownload.TestFileDownload(): after doDirectDownload()");

				if (retrievalResultbean == null)
					System.out.println("TestFileDownload.TestFileDownload(): NULL retrievalResultbean");
				
				List<URL> dataLocations = retrievalResultbean.getDataLocationsArray(); 
				if (dataLocations.isEmpty())
					System.out.println("TestFileDownload.TestFileDownload(): No Data Locations!");
				
				// the download is requested a second time to obtain the URL
				urlString = ((URL) ServiceClientHelper.getDataDistributionService().doDirectDownload(retrievalBean,user).getDataLocationsArray().get(0)).toString();
				
				System.out.println("TestFileDownload.TestFileDownload(): URL string: "+urlString);
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void main(String args[])
	{
		System.out.println("Into TestFileDownload.main()");
		String host = "";
		String port = "0";
		String testType = "";
		String retrievalType = "";
		String repositoryFileOid = "";
		String email = "";
		String dataSetOid = "0";
		int reqid = 0;
		try
		{
			
			// Flags are read in pairs: a recognised flag advances i and takes the next argument as
			// its value, and unknown tokens are skipped. For example, "-testType dd -dataSetOid
			// 42" sets testType "dd" and dataSetOid "42". Because the checks are separate ifs, a
			// value just consumed is itself compared with the remaining flags. A flag at the end
			// with no value throws ArrayIndexOutOfBoundsException, which is caught below.
			for (int i=0; i<args.length; i++)
			{
				
				if (args[i].trim().equals("-host"))
					host = args[++i];
				if (args[i].trim().equals("-port"))
					port = args[++i];
				if (args[i].trim().equals("-testType"))
					testType = args[++i];
				if (args[i].trim().equals("-retrievalType"))
					retrievalType = args[++i];
				if (args[i].trim().equals("-repositoryFileOid"))
					repositoryFileOid = args[++i];
				if (args[i].trim().equals("-dataSetOid"))
					dataSetOid = args[++i];
				// Integer.parseInt throws NumberFormatException on a non-numeric value. The
				// exception is caught and printed, and the test is never constructed.
				if (args[i].trim().equals("-reqid"))
					reqid = Integer.parseInt(args[++i]);
				if (args[i].trim().equals("-email"))
					email = args[++i];
			}
			System.out.println("Into TestFileDownload.main(): calling to TestFileDownload");
			new TestFileDownload(host,port,testType,retrievalType,dataSetOid,email, reqid);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
