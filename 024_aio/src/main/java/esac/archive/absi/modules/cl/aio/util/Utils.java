/*
 * Streams a remote resource back to a servlet client. dumpURL first sets Content-Disposition and a
 * content type guessed from the URL's extension, then opens an HTTP connection and copies its body
 * into the response. The headers go first because they must be set before the body is written.
 * URLs containing "_public/" or "/pub/" are fetched without credentials; all others get a Basic
 * Authorization header.
 */
package esac.archive.absi.modules.cl.aio.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.xerces.impl.dv.util.Base64;

public class Utils {

	private static Logger logger = Logger.getLogger(Utils.class);

	private static final Base64 base64Helper = new Base64();


	public static void dumpURL(String username, String password, String url,
			final HttpServletResponse response) throws Exception {
		setResponseHeader(url, response);
		dumpResponse(username, password, url, response);
	}


	public static void dumpResponse(final String username, final String password,
			String url, final HttpServletResponse response)
			throws IOException {
		boolean isPublicContent = false;
		if (url.indexOf("_public/") != -1 || url.indexOf("/pub/") != -1) {
			isPublicContent = true;
		}

		URL uc = new URL(url);
		HttpURLConnection connUrl = (HttpURLConnection) uc.openConnection();

		String credentials = username+":"+password;	
		// Encodes "username:password" with the platform default charset.
		String encodedCredentials = new String(base64Helper.encode(credentials.getBytes()));	
	
		// Public content is fetched without credentials
		if (!isPublicContent) {
			connUrl.setRequestProperty ("Authorization", "Basic " + encodedCredentials);
		}
	
		InputStream in = connUrl.getInputStream();
		dumpResponse(in, response);
	}

	public static void dumpResponse(final InputStream in,
			final HttpServletResponse response) throws IOException {

		final int BLOCKSIZE = 1024;
		final byte[] buffer = new byte[BLOCKSIZE];
		OutputStream out = response.getOutputStream();

		int lg;
		// read returns -1 only at end of stream, so copying runs in chunks of at most 1024 bytes
		// until then.
		while ((lg = in.read(buffer, 0, BLOCKSIZE)) >= 0) {
			out.write(buffer, 0, lg);
		}

		in.close();
		out.close();
		out.flush();
	}

	public static void setResponseHeader(final String filename,
			final HttpServletResponse response) throws Exception {

		final String extension = getExtension(filename);

		final String fn = getFileName(filename);

		response.setHeader("Content-Disposition", "inline; filename=\"" + fn
				+ "\"");

		System.out.println(filename + " " + extension);
		// Matches the extension without regard to case. A name with no dot takes its whole text as
		// the extension and ends up as application/x-binary.
		if (extension.toUpperCase().equals("JPG")) {
			response.setContentType("image/jpeg");
		} else if (extension.toUpperCase().equals("PNG")) {
			response.setContentType("image/png");
		} else if (extension.toUpperCase().equals("GIF")) {
			response.setContentType("image/gif");
		} else if (extension.toUpperCase().equals("FITS")
				|| extension.toUpperCase().equals("D01")
				|| extension.toUpperCase().equals("FTZ")) {
			response.setContentType("image/fits");
		} else if (extension.toUpperCase().equals("TAR")) {
			response.setContentType("application/x-tar");
		} else if (extension.toUpperCase().equals("ZIP")) {
			response.setContentType("application/zip");
		} else if (extension.toUpperCase().equals("GZ")) {
			response.setContentType("application/x-gzip");			
		} else {
			response.setContentType("application/x-binary");
		}
	}

	public static String getExtension(final String filename) throws Exception {
		return getLastToken(filename, ".");
	}

	public static String getFileName(final String filename) throws Exception {
		// Takes the text after the last '/' and turns each "%20" into a space, leaving other
		// escapes as they are: ".../my%20file.fits" gives "my file.fits".
		return getLastToken(filename, "/").replace("%20", " ");
	}

	/**
	 * Returns the last non-empty token, or "" for an empty string or one made only of delimiters.
	 * A trailing delimiter is ignored, so "a/b/" gives "b".
	 */
	public static String getLastToken(final String str, final String delim)
			throws Exception {
		String token = "";
		StringTokenizer tk = new StringTokenizer(str, delim);
		while (tk.hasMoreTokens()) {
			token = tk.nextToken();
		}
		return token;
	}
}
