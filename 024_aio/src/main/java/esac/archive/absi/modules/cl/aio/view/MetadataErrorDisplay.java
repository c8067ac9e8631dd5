/*
 * Writes a metadata query failure in the format named by the return type: an HTML table, a VOTable
 * whose QUERY_STATUS INFO carries the message, or, for JSON, an HTTP error status. The
 * four-argument constructor stores the exception and return type and derives errorCode from the
 * exception's type. show then dispatches on the return type. Messages come from errorMessage and
 * are escaped before they are placed in markup.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Description: Controls the errors of the metadata service. The errors are
 * written as HTML, as VOTable or, for JSON requests, as an HTTP error.
 * </p>
 */
public class MetadataErrorDisplay implements MetadataErrorDisplayInterface {
	/**
	 * Status codes above the standard HTTP range, which displayHTTP sends as the response status.
	 */
	public static int GENERAL_ERROR = 600;

	public static int PROPRIETARYERROR = 601;

	public static int PROBLEMS_FOR_LOGIN = 604;

	public static int LIMIT_EXCEEDED = 605;

	protected HttpServletRequest request;

	protected HttpServletResponse response;

	protected PrintWriter printWriter;

	protected Exception errorException;

	protected String return_type;

	protected int errorCode = GENERAL_ERROR;

	public MetadataErrorDisplay(HttpServletRequest request, HttpServletResponse response) {
		try {
			this.request = request;
			this.response = response;
			printWriter = response.getWriter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MetadataErrorDisplay(HttpServletRequest request, HttpServletResponse response, Exception errorException,
			String return_type) {
		this(request, response);
		this.errorException = errorException;
		this.return_type = return_type;

		// Must follow the assignments above, since the code is derived from errorException.
		setErrorCode();
	}

	public void setErrorCode() {
		// Each test runs, so an exception matching several types takes the last matching code, and
		// one matching none keeps GENERAL_ERROR.
		if (errorException instanceof AuthorizationException)
			errorCode = PROPRIETARYERROR;
		if (errorException instanceof UnknownUserException)
			errorCode = PROBLEMS_FOR_LOGIN;
		if (errorException instanceof QuotaExceededException)
			errorCode = LIMIT_EXCEEDED;
	}

	public void show() {
		// The comparison ignores letter case. A return type other than HTML, VOTABLE or JSON
		// writes nothing, and return_type must not be null, so show needs the four-argument
		// constructor.
		if (return_type.toUpperCase().equals("HTML"))
			displayHTML();
		if (return_type.toUpperCase().equals("VOTABLE"))
			displayVOTable();
		if (return_type.toUpperCase().equals("JSON"))
			displayHTTP();
	}

	public void displayHTML() {
		try {
			response.setContentType("text/html");

			// Exceptions while writing are caught and dropped, so a partly written table can reach
			// the client.
			printWriter
					.print("<table width=\"500\" height=\"265\" border=\"0\" bordercolor=\"#CCCCCC\">");
			printWriter.print("<tr>");
			printWriter
					.print("<td><strong class=\"style24\">" + escapeMarkup(errorMessage())
							+ "</strong>");
			printWriter.print("</td>");
			printWriter.print("</tr>");
			printWriter.print("</table>");

		} catch (Exception e) {
		}
	}

	public void displayVOTable() {
		try {
			VOTABLE votable = new VOTABLE(printWriter);

			response.setContentType("text/xml");
					
			votable.DTD();
			votable.add(VOTABLE.RESOURCE, "type=\"results\"");
			votable.DESCRIPTION(EnvironmentDefs.getPROJECT()
					+ " Metadata Query Service");
			// Unlike a successful query, QUERY_STATUS holds the error message instead of OK, and
			// no TABLE is written.
			votable
					.INFO("QUERY_STATUS", escapeMarkup(errorMessage()));
			votable.add(VOTABLE.ENDRESOURCE);
			votable.add(VOTABLE.ENDVOTABLE);
		} catch (Exception e) {
		}
	}

	public void displayHTTP() {
		try {
			response.sendError(errorCode, getErrorHTTP());
		} catch (Exception e) {
		}
	}

	public String getErrorHTTP() {

		// Fixed texts cover the three specific codes, while GENERAL_ERROR falls through to the
		// exception's own message.
		if (errorCode == PROPRIETARYERROR)
			return "Proprietary error";

		if (errorCode == PROBLEMS_FOR_LOGIN)
			return "Error during login";

		if (errorCode == LIMIT_EXCEEDED)
			return "Limit Exceeded. Refine query";

		return errorMessage();

	}

	/**
	 * The exception's message; one without (the ADQL parser's) gives the first line of its
	 * cause's, which says where the parser stopped (the lines after list the tokens expected).
	 */
	private String errorMessage() {
		// errorException must be set, since a null one throws here. Example: a null message with a
		// cause message of "Encountered x\nWas expecting y" returns "Encountered x".
		Throwable cause = errorException.getCause();
		if (errorException.getMessage() == null && cause != null && cause.getMessage() != null)
			return cause.getMessage().split("\n")[0];
		return errorException.getMessage();
	}

	private static String escapeMarkup(String text) {
		// String.valueOf turns a null message into the text "null". Single quotes are escaped as
		// well, so a<b's becomes a&lt;b&#39;s.
		String value = String.valueOf(text);
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
