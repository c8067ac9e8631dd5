/*
 * Writes an XML result file into the staging failed directory that describes why a request file
 * failed. The id and urn attributes come from the hyphen-separated fields of the request file
 * name, and the error text goes inside a CDATA message element.
 */
package esac.archive.isda.dl.components.utils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

public class ResultFileCreator {

	private static final String FAILED_XML_EXTENSION = ".result.xml";

	public void createResultErrorFile(String reqFileName, String errorMessage, String reqSpgId)
			throws IOException {

		String requestFileName = reqFileName;
		// reqFileName must contain ".xml". Otherwise lastIndexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException. "1342-ABC-3.xml" becomes "1342-ABC-3.result.xml".
		int extIndex = requestFileName.lastIndexOf(".xml");
		String resultFileName = requestFileName.substring(0, extIndex) + FAILED_XML_EXTENSION;

		HashMap<String, String> versionKeysMap = getReqVersionKeys(requestFileName);
		String reqObsId = versionKeysMap.get("obs_id");
		String type;

		if (reqObsId == null) {
			type = "common";
			reqObsId = "C";
		} else {
			type = "observation";
		}

		// Joins the second and third name fields, for example "ABC:3".
		String urn = versionKeysMap.get("class_type") + ':' + versionKeysMap.get("urn_version");

		// The file is created, or truncated if it exists, before any XML is built.
		BufferedWriter out = new BufferedWriter(new FileWriter(CommonConstants.STAGING_FAILED_PATH
				+ '/' + resultFileName));

		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		xml += "<result ";
		xml += "id=" + '\"' + reqObsId + '\"' + " ";
		xml += "spgid=" + '\"' + reqSpgId + '\"' + " ";
		xml += "type=" + '\"' + type + '\"' + " ";
		xml += "urn=" + '\"' + urn + '\"';
		xml += ">\n";
		xml += "<message>\n<![CDATA[\n";
		xml += errorMessage + '\n' + '{' + requestFileName + '}' + '\n';
		xml += "]]>\n";
		xml += "</message>\n</result>\n";

		out.write(xml);
		out.close();
	}

	private HashMap<String, String> getReqVersionKeys(String requestFileName) {
		HashMap<String, String> versionKeysMap = new HashMap<String, String>();
		// Cuts at the first ".xml", whereas the caller cuts at the last. The name needs at least
		// three hyphen-separated fields, or the token lookups throw
		// ArrayIndexOutOfBoundsException.
		String requestId = requestFileName.substring(0, requestFileName.indexOf(".xml"));
		String[] tokens = requestId.split(CommonConstants.REQUEST_FILE_FIELD_DELIMITER);
		String obsid = tokens[0];
		String classType = tokens[1];
		versionKeysMap.put("obs_id", obsid);
		versionKeysMap.put("class_type", classType);
		versionKeysMap.put("urn_version", tokens[2]);

		return versionKeysMap;
	}
}
