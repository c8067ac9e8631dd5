/*
 * Reports a failed data request either as an HTML page or as a bare HTTP status, chosen by the
 * request's PROTOCOL parameter, with HTML the fallback for an empty value. getErrorCode maps the
 * stored exception to a status code and message in an ErrorBean. show then calls displayHTTP,
 * which sends that status or a basic-auth challenge, or displayHTML, which hands the bean to a
 * JSP. The constructors must run first so that response, request and protocol are set.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.modules.cl.aio.bean.ErrorBean;
import esac.archive.absi.modules.cl.aio.exceptions.NoResultsException;
import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.util.Translator;

import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * <p>
 * Description: Controls the errors of the data request service. There are two
 * output formats for the errors: HTML and HTTP status codes.
 * </p>
 */
public class DataRequestErrorDisplay implements DataRequestErrorDisplayInterface {
	static Logger logger = Logger.getLogger(DataRequestErrorDisplay.class);

	protected PrintWriter printWriter;

	protected Exception errorException;

	protected HttpServlet invokingServlet;

	protected HttpServletResponse response;

	protected HttpServletRequest request;

	protected String protocol;

	// ERROR CODES
	public static int NO_RESULTS_CODE = HttpServletResponse.SC_NOT_FOUND;
	public static String NO_RESULTS_MESSAGE = "No results found";
	public static int NOT_AUTHORIZED_CODE = HttpServletResponse.SC_UNAUTHORIZED;
	public static String NOT_AUTHORIZED_MESSAGE = "Data protected by proprietary rights. Please check your credentials";
	public static int INTERNAL_ERROR_CODE = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
	public static String INTERNAL_ERROR_MESSAGE = "Internal Error. Please try later";

	public DataRequestErrorDisplay(HttpServlet invokingServlet, HttpServletRequest request,
			HttpServletResponse response)
	{
		try {
			this.invokingServlet = invokingServlet;
			this.request = request;
			this.response = response;
			// Any exception from here on is only logged, and the fields after the failing step
			// stay null.
			this.printWriter = response.getWriter();

			protocol = Translator.getValueNotNull(this.request, "PROTOCOL");
			if ( protocol.equals("") )
				protocol = "HTML";
			
		} catch (Exception ex) {
			logger.error("Problems invoking DataErrorDisplay",ex);
		}
	}

	public DataRequestErrorDisplay(HttpServlet invokingServlet, HttpServletRequest request, HttpServletResponse response,
			Exception errorException) {
		this(invokingServlet,request,response);
		this.errorException = errorException;		
	}

	public void show() throws Exception
	{
		logger.info("[show]: Showing exception in the most suitable format depending on the return type \n" + protocol);
		
		// Only "HTTP", in any letter case, selects the status form; any other value, including
		// "HTML", gives the page.
		if ( protocol.toUpperCase().equals("HTTP"))
			displayHTTP();
		else
			displayHTML();
	}

	

	public void displayHTML() throws Exception
	{
		response.setContentType("text/html");
			
		ErrorBean bean = getErrorCode();
		// The JSP reads the bean under this attribute name, so the name must match what
		// downloaderror.jsp expects.
		request.setAttribute("errorBeanId",bean);
			
		// include keeps this response open and adds the JSP's output to it.
		invokingServlet.getServletConfig().getServletContext().getRequestDispatcher("/jsp/downloaderror.jsp").include(request, response);
	}

	public void displayHTTP() throws Exception
	{
		ErrorBean bean = getErrorCode();
		
		String header = "WWW-Authenticate";
		
		//checking if at least basic authentication has been requested
		String basicAuth = Translator.getValueNotNull(
				request.getParameterMap(), "BASIC_AUTH");
		
		//setting headers in case of exception of type authentication and at least basic auth has been requested.
		if ( (bean.getCode() == HttpServletResponse.SC_UNAUTHORIZED) && (basicAuth.equals("true")) )
		{
			response.setHeader( header, "Basic realm="+"\""+"Enter Archive Username and Password" +"\"" );
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			response.flushBuffer();
		}
		else
		{
			 response.sendError(bean.getCode(),bean.getMessage());
		}	
	}

	public ErrorBean getErrorCode()
	{
		ErrorBean bean =  new ErrorBean();
	
		// Checks run in order and the first match wins. A null exception fails both instanceof
		// tests and falls through to 500. Example: a NoResultsException gives 404 with "No results
		// found".
		if ( errorException instanceof AuthorizationException )
		{
			bean.setCode(NOT_AUTHORIZED_CODE);
			bean.setMessage(NOT_AUTHORIZED_MESSAGE);
			return bean;
	
		}
		else if ( errorException instanceof NoResultsException )
		{
			bean.setCode(NO_RESULTS_CODE);
			bean.setMessage(NO_RESULTS_MESSAGE);
			return bean;
		}
		else
		{
			bean.setCode(INTERNAL_ERROR_CODE);
			bean.setMessage(INTERNAL_ERROR_MESSAGE);
		}
	
		return  bean;
	}

}
