/*
 * Sends the result of a data retrieval to the client in one of two forms, chosen by the request's
 * PROTOCOL parameter. With HTTP, which is also the fallback for an empty value, the first data
 * location is passed on through Utils.dumpURL with the user's name and password. Any other
 * protocol prints the list of locations as text.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.cl.aio.util.Translator;
import esac.archive.absi.modules.cl.aio.util.Utils;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class DataDisplay implements DataDisplayInterface
{

	protected UserTO userTO;

	protected HttpServletRequest request;

	protected HttpServletResponse response;

	protected RetrievalResultbean retrievalResultbean;

	protected String protocol;

	static Logger logger = Logger.getLogger(DataDisplay.class);

	public DataDisplay(UserTO userTO, HttpServletRequest request, HttpServletResponse response,
			RetrievalResultbean retrievalResultbean)
	{
		try
		{
			this.userTO = userTO;
			this.response = response;
			this.request = request;
			this.retrievalResultbean = retrievalResultbean;

			// Any exception in this constructor is only logged, so protocol may stay null.
			protocol = Translator.getValueNotNull(request, "PROTOCOL");
			
			if ( protocol.equals("") )
				protocol = "HTTP";
			
		}
		catch (Exception ex)
		{
			logger.error("Error initializing DataDisplay", ex);
		}
	}

	public void show() throws Exception
	{
		// A null bean is an error, while a bean without a location list is reported to the client
		// as "No results".
		if (retrievalResultbean==null){
			logger.error("retrievalResultbean == null");
			throw new NullPointerException("URLLocations is null");
		}
		if ( retrievalResultbean.getDataLocationsArray() == null) {
			response.getWriter().print("No results");
			return;
		}
		// Compared in upper case, so "http" also streams the data.
		if ( protocol.toUpperCase().equals("HTTP"))
		{
			// Only the first location is served, and the list must hold at least one.
			URL url = (URL) retrievalResultbean.getDataLocationsArray().get(0);
		
			Utils.dumpURL(userTO.getUserName(),userTO.getPassword(),
					url.toString(), response);	
				
		}
		else
		{
		
			// Prints the list's toString form, for example [url1, url2].
			response.getWriter().print( retrievalResultbean.getDataLocationsArray().toString() );	
		}
	}

}
