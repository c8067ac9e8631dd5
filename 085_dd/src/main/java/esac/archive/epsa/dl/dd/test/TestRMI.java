/*
 * RMI test client that looks up a remote object named "RMIddServer" through the registry at
 * //host:port/ and casts it to IDataDistributionEpsa. The request sent to it is built from fixed
 * values: dataset oid 113, a leading int argument of 1, name "EPDD_TEST" and "TAR". The test type
 * then chooses between an asynchronous download, which prints the returned string, and a direct
 * download, which prints the first data location URL. A failed lookup prints its stack trace and
 * ends the test before any download call.
 */
package esac.archive.epsa.dl.dd.test;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;

import java.net.URL;
import java.rmi.Naming;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * A dummy client on Direct Download used for RMI test.
 */
public class TestRMI {
	
	/**
	 * Everything runs in the constructor, and the outer catch prints any exception instead of
	 * throwing it.
	 */
	public TestRMI(String host, String port, String testType, String email) {
		try {
			
			UserTO user = new UserTO();
			user.setOrigin("DD");
			user.setEmail(email);

			////////////////////////////////////////////
			////     QUERY SECTION //////////////
			////////////////////////////////////////////

			Hashtable hashtable = new Hashtable();
			// The oid is stored as an autoboxed Integer rather than as a string.
			hashtable.put("DATASET.DATASET_OID", 113);

			RetrievalElement retrievalElement = new RetrievalElement(hashtable);

			HashSet retrievalElementSet = new HashSet();
			retrievalElementSet.add(retrievalElement);
			
			System.out.println(retrievalElement.toString());


			RetrievalBean retrievalBean = 
					new RetrievalBean(1,"EPDD_TEST", "TAR", retrievalElementSet);
			
			retrievalBean.setEmail(email);

			////////////////////////////////////////////
			////    CONNECT TO SERVER  RMI ///////
			////////////////////////////////////////////

			String serverTotalName = "//" + host + ":" + port + "/"
					+ "RMIddServer";
			IDataDistributionEpsa iDataDistributionEpsa = null;
			try {
				// For example, host "localhost" and port "1099" give
				// "//localhost:1099/RMIddServer".
				System.out.println("Looking for: " + serverTotalName);
				iDataDistributionEpsa = 
						(IDataDistributionEpsa)Naming.lookup(serverTotalName);
			} catch (Exception e1) {
				e1.printStackTrace();
				// Returning here keeps the test calls below from running with a null remote
				// reference.
				return;
			}

			////////////////////////////////////////////
			//// 		 DO TEST 		 ////
			////////////////////////////////////////////

			if (testType.equalsIgnoreCase("sb")) {
				
				String urlString = "";

				urlString = iDataDistributionEpsa.doAsynchronousDownload(retrievalBean,user);
				System.out.println(urlString);
				
			} else if (testType.equalsIgnoreCase("dd")) {
				
				String urlString = "";

				// Only the first URL of the result's data locations is used. An empty list throws
				// IndexOutOfBoundsException, which the outer handler prints.
				urlString = ((URL) iDataDistributionEpsa.doDirectDownload(retrievalBean,user).getDataLocationsArray().get(0)).toString();
				System.out.println(urlString);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String args[]) {
		
		try {
			
			String host = "";
			String port = "0";
			String testType = "";
			String retrievalType = "";
			String email = "";

			// Each recognised flag consumes the following argument. A trailing flag without a
			// value throws, the exception is printed, and no test runs.
			for (int i = 0; i < args.length; i++) {

				if (args[i].trim().equals("-host"))
					host = args[++i];
				if (args[i].trim().equals("-port"))
					port = args[++i];
				if (args[i].trim().equals("-testType"))
					testType = args[++i];
				if (args[i].trim().equals("-email"))
					email = args[++i];
			}
			
			new TestRMI(host, port, testType, email);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
