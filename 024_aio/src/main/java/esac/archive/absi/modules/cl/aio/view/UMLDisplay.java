package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;
import esac.archive.absi.modules.common.adqltoquerybean.QueryBeanFactory;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Displays UML/Entities in HTML or VOTABLE format
 *
 */
public class UMLDisplay {

	static Logger logger = Logger.getLogger(UMLDisplay.class);

	/**
	 * Internal variables
	 * 
	 * response: http servlet response
	 *
	 */
	protected HttpServletResponse response;
	
	/**
	 * Internal variables
	 * 
	 * printWriter: writes the response
	 *
	 */
	protected PrintWriter printWriter;
	
	/**
	 * Internal variables
	 * 
	 * resourceClass: the entity to display. If resourceClass == "", the UML is displayed, otherwise
	 * the related entity is displayed
	 *
	 */
	protected String resourceClass;
	
	/**
	 * Internal variables
	 * 
	 * returnType: HTML or VOTABLE
	 *
	 */
	protected String returnType;


	/**
	 * The constructor
	 * @param response
	 * @param resourceClass
	 * @param returnType
	 */
	public UMLDisplay(
			HttpServletResponse response,
			String resourceClass, 
			String returnType){
		// If getWriter throws, the exception is only printed, and printWriter stays null. Any
		// later show call then fails with NullPointerException.
		try{
			this.response = response;
			this.resourceClass  = resourceClass;
			this.returnType = returnType;


			/** Get a PrintWriter to write the response */
			this.printWriter = response.getWriter();

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Main method, controls the display 
	 */
	public void show() throws Exception {

		// An empty string selects the whole-UML listing, and any other value is treated as an
		// entity name. A null resourceClass throws NullPointerException here.
		if (resourceClass.equals("")) {
			showUML();
		} else {
			showEntity();
		}

	}

	/**
	 * Control the UML display
	 */
	public void showUML() throws Exception {

		// The comparison ignores case, so "html" and "Html" both give HTML. Every other value,
		// including an unknown one, gives VOTABLE.
		if (returnType.toUpperCase().equals("HTML")) {
			showUMLHTML();
		} else {
			showUMLVOTable();			
		}


	}

	/**
	 * Controls the Entity display
	 */
	public void showEntity() throws Exception {


		// The same rule as showUML applies: only a case-insensitive "HTML" gives HTML, and
		// anything else gives VOTABLE.
		if (returnType.toUpperCase().equals("HTML")) {
			showEntityHTML();
		} else {
			showEntityVOTable();			
		}
	}

	/**
	 * Display the Entity in votable format
	 */
	public void showEntityVOTable() throws Exception {
		
		/**
		 * Creates a VotableDisplay object to properly write the votable
		 */
		VOTABLE votable = new VOTABLE(printWriter);
		
		/**
		 * Content type: text/xml header
		 */
		response.setContentType("text/xml");

		// The VOTABLE calls write straight to the response in call order, so the header, the FIELD
		// list, the rows and the closing calls must keep this sequence. The closing calls at the
		// end of the method follow the same pattern as in showUMLVOTable.
		votable.DTD();
		votable.add(2,"type=\"results\"");

		/**
		 * Votable description
		 */
		votable.DESCRIPTION("Description of Entity:" + escapeHtml(resourceClass));

		/**
		 * Gets the attributes of an Entity. 
		 */
		Attribute[] attributes = null;
		// If the lookup fails, only the QUERY_STATUS text changes. attributes stays null, and the
		// method still writes a complete table with the two FIELDs and no rows.
		try {
			attributes  = new QueryBeanFactory().getAttributes (resourceClass);
			/**
			 * INFORMATION: Query Status
			 */
			votable.INFO("QUERY_STATUS", "OK");			
		} catch (Exception e) {
			/**
			 * INFORMATION: Query Status
			 */
			votable.INFO("QUERY_STATUS", "ERROR: " + escapeHtml(resourceClass) + " not found in UML");
		}



		votable.add(8);

		String head = "";
		head = head + "<FIELD ID=\"Attribute.ID\"/>";
		head = head + "<FIELD ID=\"Attribute.Type\"/>";
		printWriter.print(head);

		votable.add(4);
		votable.add(5);

		/**
		 * Write the VOTABLE <DATA> section
		 */
		if (attributes != null) {
			// This loop runs only when the lookup succeeded. A failed lookup leaves attributes
			// null and emits no rows.
			for (Attribute attribute:attributes) {
				votable.add(10);
				votable.add(12);
				printWriter.print(attribute.getAttributeName());
				votable.add(13);
				votable.add(12);
				printWriter.print(attribute.getLiteralType().toString());
				votable.add(13);
				votable.add(11);
			}
		}

		/**
		 * End of TABLE<TABLEDATA> 
		 */
		votable.add(20);

		/**
		 * End of TABLE<RESOURCE> 
		 */
		votable.add(19);

		/**
		 * End of VOTABLE
		 */
		votable.add(9);
		votable.add(3);
		votable.add(1);


	}

	/**
	 * Display the Entity in HTML format
	 */
	public void showEntityHTML() throws Exception {

		Attribute[] attributes = null;

		/**
		 * Gets the attributes of an Entity. 
		 */
		try {
			// On a failed lookup, only a plain message is printed and the method returns before
			// htmlHeader, so no HTML document or table is opened.
			attributes  = new QueryBeanFactory().getAttributes (resourceClass);
		} catch (Exception e) {
			printWriter.print("Entity " + escapeHtml(resourceClass) + " not found in UML");
			return;
		
		}

		htmlHeader();

		htmlTableHeader(new String[] {"Attribute ID", "Attribute Type"});

		for (Attribute attribute:attributes) {
			printWriter.print("<tr class=\"odd\">");
			printWriter.print("<td>");
			printWriter.print(attribute.getAttributeName());
			printWriter.print("</td>");
			printWriter.print("<td>");
			printWriter.print(attribute.getLiteralType().toString());
			printWriter.print("</td>");
			printWriter.print("</tr>");
		}  


		htmlTableFooter();
		htmlFooter();

	}

	/**
	 * Display the UML in HTML format
	 */
	public void showUMLHTML() throws Exception {

		htmlHeader();

		htmlTableHeader(new String[] {"Entity ID", "Entity Attributes Link"});

		String[] entities = new QueryBeanFactory().getEntities();

		for (int i=0; i< entities.length; i++) {

			String entity = entities[i];

			printWriter.print("<tr class=\"odd\">");
			printWriter.print("<td>");
			printWriter.print(entity);
			printWriter.print("</td>");
			printWriter.print("<td>");
			// The link carries RETURN_TYPE=HTML, so following it shows the entity in the same
			// format as this page.
			String href = "metadata.jsp?FORMAT=METADATA&RESOURCE_CLASS=" + entity + "&RETURN_TYPE=HTML";
			printWriter.print("<A href=\"" + EnvironmentDefs.getPRODSERVERURL() + href + "\">"+entity+"</A>");
			printWriter.print("</td>");
			printWriter.print("</tr>");
		}  


		htmlTableFooter();
		htmlFooter();



	}

	/**
	 * Display the UML in Votable format
	 */
	public void showUMLVOTable() throws Exception {


		/**
		 * Creates a VotableDisplay object to properly write the votable
		 */
		VOTABLE votable = new VOTABLE(printWriter);
		
		/**
		 * Content type: text/xml header
		 */
		response.setContentType("text/xml");

		votable.DTD();
		votable.add(2,"type=\"results\"");

		/**
		 * Votable description
		 */
		votable.DESCRIPTION("UML Description");

		/**
		 * INFORMATION: Query Status
		 */
		votable.INFO("QUERY_STATUS", "OK");

		votable.add(8);

		String head = "";
		head = head + "<FIELD ID=\"Entity.ID\"/>";
		head = head + "<FIELD ID=\"Entity.LINK\"/>";
		printWriter.print(head);

		votable.add(4);
		votable.add(5);


		// Unlike showUMLHTML, the entity list is fetched after the header and FIELDs are written.
		// If getEntities throws, a partial VOTABLE has already been sent.
		String[] entities = new QueryBeanFactory().getEntities();
		/**
		 * Write the VOTABLE <DATA> section
		 */
		for (int i=0; i< entities.length; i++) {
			String entity = entities[i];

			votable.add(10);
			votable.add(12);
			printWriter.print(entity);
			votable.add(13);
			votable.add(12);

			// Each row links to the entity's own metadata with RETURN_TYPE=VOTABLE, so the linked
			// document is also a VOTABLE.
			String href = "metadata.jsp?FORMAT=METADATA&RESOURCE_CLASS=" + entity + "&RETURN_TYPE=VOTABLE";
			votable.ACREF(EnvironmentDefs.getPRODSERVERURL() + href);
			
			votable.add(13);
			votable.add(11);
		}

		/**
		 * End of TABLE<TABLEDATA> 
		 */
		votable.add(20);

		/**
		 * End of TABLE<RESOURCE> 
		 */
		votable.add(19);

		/**
		 * End of VOTABLE
		 */
		votable.add(9);
		votable.add(3);
		votable.add(1);


	}

	/** 
	 * Generic method to open and HTML document and write its header
	 */
	public void htmlHeader() {
		// The content type is set before any body text is printed, because a servlet response
		// ignores it once the response is committed.
		response.setContentType("text/html");

		printWriter.print("<html>");
		printWriter.print("<head>");
		printWriter.print("<title>SOHO Archive InterOperability Subsystem (SAIO)</title>");
		printWriter.print("<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=iso-8859-1\">");
		printWriter.print("<link rel=\"stylesheet\" type=\"text/css\" href=\"../doc/StyleSheets/tableStyle.css\" />");
		printWriter.print("</head>");
		printWriter.print("<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">");

	} 

	/** 
	 * Generic method to display an HTML table header. column names are passed as parameter
	 */
	public void htmlTableHeader(String[] columns) {
		printWriter.print("<table width=\"100%\">"); 
		printWriter.print("<thead>");
		printWriter.print("<tr class=\"title\">");

		for (String name:columns) {
			printWriter.print("<th scope=\"col\"><span class=\"style1\">"+ name + "</span></th>");
		}

		printWriter.print("</tr>");
		printWriter.print("</thead>");
		printWriter.print("<tbody>");

	}

	/** 
	 * Generic method to end an HTML table. 
	 */
	public void htmlTableFooter() {
		printWriter.print("</tbody>");
		printWriter.print("</table>");	

	}

	/** 
	 * Generic method to end an HTML document. 
	 */
	public void htmlFooter() {
		printWriter.print("</body>");
		printWriter.print("</html>");

	}

	/**
	 * Escapes HTML special characters of a text taken from the request
	 */
	private static String escapeHtml(String text) {
		// A null text is returned as null, and string concatenation then prints it as "null".
		if (text == null) {
			return null;
		}
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again; "<" becomes "&lt;", not "&amp;lt;".
		return text.replace("&", "&amp;")
				.replace("<", "&lt;")
				.replace(">", "&gt;")
				.replace("\"", "&quot;");
	}


}
