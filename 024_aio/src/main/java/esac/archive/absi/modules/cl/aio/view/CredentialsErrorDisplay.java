/*
 * Writes a fixed HTML table saying the user name or password was wrong to the response writer,
 * whatever exception it was given.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CredentialsErrorDisplay implements CredentialsErrorDisplayInterface {

	protected PrintWriter printWriter;

	protected Exception errorException;
	

	protected HttpServletRequest request;

	protected HttpServletResponse response;

	public CredentialsErrorDisplay(HttpServletRequest request, HttpServletResponse response)
	{
		try {
			this.request = request;
			// If getWriter fails, the error is only printed and printWriter stays null.
			printWriter = response.getWriter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CredentialsErrorDisplay(HttpServletRequest request, HttpServletResponse response,
			Exception errorException) {
		this(request,response);
		this.request = request;
		this.response = response;
		this.errorException = errorException;
	}

	public void show() {
		// Neither the stored exception nor the request affects this output. No content type is set
		// here, so the response keeps whatever type it already had.
		printWriter.print("<table width=\"500\" height=\"265\" border=\"0\" bordercolor=\"#CCCCCC\">");
		printWriter.print("<tr>");
		printWriter.print("<td><strong class=\"style24\">"+"Incorrect Username/Password"+"</strong>");
		printWriter.print("</td>");
		printWriter.print("</tr>");
		printWriter.print("</table>");
	}
}
