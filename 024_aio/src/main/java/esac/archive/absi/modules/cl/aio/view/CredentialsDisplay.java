/*
 * Writes a one-line plain-text login confirmation for a user transfer object to the servlet
 * response writer obtained at construction.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Writes "OK:&lt;user&gt; logged" after a successful login.
 */
public class CredentialsDisplay implements CredentialsDisplayInterface {

	protected PrintWriter printWriter;

	protected UserTO userTOResult;

	protected Exception errorException;

	protected HttpServletRequest request;

	protected HttpServletResponse response;

	public CredentialsDisplay(HttpServletResponse response) {
		try {

			// A failure here is only printed, which leaves printWriter null, so a later show would
			// throw.
			printWriter = response.getWriter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CredentialsDisplay(
			HttpServletRequest request, 
			HttpServletResponse response,
			UserTO userTOResult)
	{
		this(response);
		this.request = request;
		this.response = response;
		this.userTOResult =  userTOResult;
	}

	public CredentialsDisplay(HttpServletRequest request, HttpServletResponse response,
			Exception errorException) {
		this(response);
		this.request = request;
		this.response = response;
		this.errorException = errorException;
	}

	public void show() {

		// Needs the UserTO constructor, because the exception constructor leaves userTOResult
		// null. Example: user name "abc" prints OK:abc logged, with no trailing newline.
		printWriter.print("OK:"+userTOResult.getUserName()+" logged");
	}
	
	
}
