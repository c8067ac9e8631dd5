/*
 * Fetches dictionary definitions over HTTP and parses them as XML documents. The host URL given at
 * construction is resolved against three servlet paths, one each for objects, labels and keywords.
 * getDocument picks one of them by the request keyword, posts keyword=value to it and builds a
 * JDOM Document from the reply. The connection is kept in an instance field, so each call replaces
 * the one before it.
 */
package esac.archive.epsa.ingest.oldpvv;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.DictionaryRepository;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class RemoteDictionaryRepository extends DictionaryRepository {

    private static Log log = LogFactory.getLog(RemoteDictionaryRepository.class);
    private URL psaObjectUrl;
    private URL psaLabelUrl;
    private URL psaKeywordUrl;
    private HttpURLConnection connection = null;
 
    public RemoteDictionaryRepository(URL host) throws Exception {
        super();
        try {
            // The paths are relative, so when the host URL ends in a slash they are appended to
            // its path; without the slash they replace its last path segment.
            this.psaObjectUrl = new URL(host, "servlet/getPSAObject");
            this.psaLabelUrl = new URL(host, "servlet/getPSALabel");
            this.psaKeywordUrl = new URL(host, "servlet/getPSAKeyword");
        }catch(MalformedURLException mex){
            log.error("Exception in RemoteDictionaryRepository()",mex);
        }
    }
     
    private HttpURLConnection getConnection(URL url) throws Exception {
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.connect();

        } catch(Exception ex) {
            log.error("Exception in RemoteDictionaryRepository.getConnection()",ex);
        }
        return connection;
    }
 
    public final Document getDocument(String keyword, String value) throws Exception {

        log.debug("Into RemoteDictionaryRepository.getDocument("+keyword+","+value+")");
        InputStream in = null;
        Document xmlObject = null;
        URL url = null;
        // Only the names objectName, keywordName and labelName select a servlet.
        if(keyword.equals("objectName")) url = psaObjectUrl;
        else if(keyword.equals("keywordName")) url = psaKeywordUrl;
        else if(keyword.equals("labelName")) url = psaLabelUrl;
        HttpURLConnection server = getConnection(url);
        try {
            // Send request <keyword>=<value>
            // Parse the returned XML definition
            PrintWriter out = new PrintWriter(server.getOutputStream());
            out.print(keyword+"="+value);
            // Closing the writer flushes the request body so that it is fully sent before the
            // reply stream is opened.
            out.close();

            in = server.getInputStream();

            SAXBuilder builder = new SAXBuilder();
            // External general and parameter entities are switched off, so entity references in
            // the reply are not loaded from outside sources.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xmlObject = builder.build(in);
            in.close();

        }catch(IOException iex){
            log.error("Exception in RemoteDictionaryRepository.getDocument()",iex);
        }catch(JDOMException jex){
            log.error("Exception in RemoteDictionaryRepository.getDocument()",jex);
        }
        log.debug("End  of RemoteDictionaryRepository.getDocument("+keyword+","+value+") -> ["+xmlObject+"]");
        // This is null when the reply could not be read or parsed, because those errors are only
        // logged.
        return xmlObject;
    }
 
}
