/*
 * Command-line client that looks up a data distribution server at "//host:port/serverName" and
 * asks it for a direct download. The request is a TAR retrieval bean for user "junit" holding one
 * element built from an empty parameter table. The server's reply string is printed. main scans
 * the flags, passes host, port, serverName and reqid to the constructor, and the constructor does
 * all the work.
 */
package esac.archive.ssa.dl.sdd.dd.test;

import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.rmi.Naming;
import java.text.DateFormat;
import java.util.HashSet;
import java.util.Hashtable;

public class TestRMI {

	public TestRMI(String host, String port, String serverName, Integer reqId) {


		try {
			String    userId;
			Hashtable parameters;
			RetrievalElement retrievalElement;
			HashSet retrievalElements;
			RetrievalBean retBean;
			String url;
			IDataDistributionSsa dd;

			// Create RetrievalElements
			parameters = new Hashtable();
			Hashtable metadatos = new Hashtable();
			Hashtable permisos = new Hashtable();
			// The parameters table is empty, so the server receives an element with no retrieval
			// keys.
			retrievalElement = new RetrievalElement(parameters);

			retrievalElements = new HashSet();
			retrievalElements.add(retrievalElement);

			// Create RetrievalBeans
			userId = "junit";
			String type="TAR";
			retBean = new RetrievalBean(0, userId,type,retrievalElements);

			// With no flags, the defaults in main give "//:0/".
			url = "//" + host + ":" + port + "/" + serverName;
			dd = null;

			try {

				System.out.println("Looking for: " + url);

				// If the lookup fails, the stack trace is printed and the constructor returns
				// early, so no download is attempted.
				dd = (IDataDistributionSsa)Naming.lookup(url);

			}
			catch (Exception e) {

				e.printStackTrace();
				return;
			}

			// Any remote or SD exception thrown by the download is caught by the outer handler and
			// printed.
			String xmlResponse = dd.doDirectDownload(retBean);
			System.out.println(xmlResponse);

		}
		catch (Exception e) {
			e.printStackTrace();

		}

	}



	public static void main(String argv[]){

	    try {
		  DateFormat df;
		  // These defaults apply when the matching flag is absent.
		  String host = "";
		  String port = "0";
		  String serverName = "";
		  Integer reqId = null;

		  String instrument = "";
		  String filter = "";
		  String begin_date = "";
		  String end_date = "";
		  Integer nImages = null;

		  // Each recognised flag consumes the next argument through ++n. For example, "-host h
		  // -port 1099" sets host to "h" and port to "1099", and the loop resumes after each
		  // value.
		  for (int n=0; n<argv.length; n++) {
			 if (argv[n].trim().equals("-instrument")){
				instrument = argv[++n];
			 }
			 if (argv[n].trim().equals("-filter")){
				filter = argv[++n];
			 }
			 if (argv[n].trim().equals("-beginDate")){
				begin_date = argv[++n];
			 }
			 if (argv[n].trim().equals("-endDate")){
				end_date = argv[++n];
			 }
			 if (argv[n].trim().equals("-numberImages")){
				// new Integer throws NumberFormatException on non-numeric text, and the outer
				// catch prints it.
				nImages = new Integer(argv[++n]);
			 }
			 if (argv[n].trim().equals("-host")){
				host = argv[++n];
			 }
			 if (argv[n].trim().equals("-port")){
				port = argv[++n];
			 }
			 if (argv[n].trim().equals("-serverName")){
				serverName = argv[++n];
			 }
			 if (argv[n].trim().equals("-reqid")){
				reqId = new Integer(argv[++n]);
			 }
		  }
		  df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

		  // Everything, including the lookup and the download, runs inside this constructor call.
		  TestRMI test = new TestRMI(host, port, serverName, reqId);
	  } catch (Exception e){
		 e.printStackTrace();
	  }
	}

}
