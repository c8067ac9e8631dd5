package esac.archive.absi.modules.sl.targetresolver;

import cds.savot.model.SavotResource;
import cds.savot.model.TRSet;
import cds.savot.pull.SavotPullEngine;
import cds.savot.pull.SavotPullParser;

import esac.archive.absi.modules.sl.targetresolver.exceptions.NoServicesAvailableException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.LinkedList;

import org.apache.log4j.Logger;

/**
 * 
 * Utility class that helps resolving several names of a multiple astronomical object.
 * 
 *
 */
public class MultipleNamesResolver {

	/**
	 * Zero-based index of the VOTable cell read as the alias name in each row.
	 */
	protected static final int VOTABLE_NAME_COLUMN = 5;
	
	protected String url;
	
	/**
	 * Creates an instance to resolve the names of an astronomical object.
	 * 
	 * @param url URL of the service providing the names of an astronomical object.
	 */
	public MultipleNamesResolver(String url) {
		// The object name is appended directly to this URL, so it must end ready for the query
		// value (for example with "Ident=").
		this.url=url;
	}
	
	/**
	 * Resolves the alias names of an astronomical object. These values are resolved
	 * using the URL passed in the {@link #MultipleNamesResolver(String url) constructor}.
	 * 
	 * @param objectName Name that should refer an astronomical target which has several names
	 * associated. It should be in a format valid by the service used by current instance.
	 * @return The alias names resolved.
	 * @throws NoServicesAvailableException Current instance was unable of callings the service used
	 * to resolve alias names.
	 */
	public Collection<String> getAssociatedNames(String objectName) throws NoServicesAvailableException {
		return parseResponse(callService(url,objectName));
	}
	
	protected String callService(String url, String objectName) throws NoServicesAvailableException {
		Logger log = Logger.getLogger(MultipleNamesResolver.class.getName());
		try {
			// The name is trimmed and URL-encoded before being appended, so spaces and '+' in
			// names reach the service intact.
			objectName = URLEncoder.encode(objectName.trim(),"UTF-8");
			URL auxUrl = new URL(url + objectName);
			
			log.info("Calling REST Service at " + auxUrl.toString() + " ...");
			
			HttpURLConnection connection = (HttpURLConnection) auxUrl.openConnection();
			
			// Both timeouts are set so an unresponsive service fails with an IOException instead
			// of blocking the caller.
			connection.setConnectTimeout(TargetResolver.CONNECTION_TIMEOUT);
			connection.setReadTimeout(TargetResolver.READ_TIMEOUT);
			
			connection.setRequestMethod("GET"); // POST or GET. If nothing is selected it's GET anyway.
			connection.connect();
			
			//Grab the content:
			InputStream responseBodyStream = connection.getInputStream();
			StringBuffer responseBody = new StringBuffer();
			byte[] buffer = new byte[8192];
			int bytes;
			while ((bytes = responseBodyStream.read(buffer)) != -1) {
			    // Each chunk is decoded with the platform default charset; a multi-byte character
			    // split across two reads may decode incorrectly.
			    responseBody.append(new String(buffer, 0, bytes));
			}
			
			// Disconnect happens only on success; any IOException skips it and is reported as
			// NoServicesAvailableException.
			connection.disconnect();
			
			log.info("Service at " + url + " returns:\n" + responseBody.toString());
			
			return responseBody.toString();
		} catch (IOException e) {
			// Every I/O failure, including an unknown host or timeout, becomes
			// NoServicesAvailableException.
			throw new NoServicesAvailableException(e.getMessage());
		}
	}
	
	protected Collection<String> parseResponse(String response) {
		byte [] bytes = response.getBytes();
		InputStream in = new ByteArrayInputStream(bytes);
		SavotPullParser parser = new SavotPullParser(in,SavotPullEngine.SEQUENTIAL,"UTF-8");
		// Only the first resource and its first table are read; any further resources or tables
		// are ignored.
		SavotResource resource = parser.getNextResource();
		TRSet trSet = resource.getTRSet(0);
		Collection<String> names = new LinkedList<String>();
		for(int i = 0; i < trSet.getItemCount(); i++) {
			// Rows keep their table order and duplicates are kept, so the same name may be
			// resolved twice.
			String name = trSet.getTDSet(i).getContent(VOTABLE_NAME_COLUMN);
			names.add(name);
		}
		return names;
	}
}
