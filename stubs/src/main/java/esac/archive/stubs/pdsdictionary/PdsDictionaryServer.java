package esac.archive.stubs.pdsdictionary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the PSA PDS dictionary HTTP service that the EPSA ingest checks labels against
 * (POST "objectName=X" to .../servlet/getPSAObject, "labelName=X" to .../servlet/getPSALabel,
 * "keywordName=X" to .../servlet/getPSAKeyword).
 *
 * It answers from a dictionary file: a &lt;dictionary&gt; element holding &lt;label name=""&gt;
 * and &lt;object name=""&gt; definitions (each listing &lt;keyword name="" type="" required=""/&gt;
 * and &lt;object name=""/&gt;). A label or object request returns the definition of that name; a
 * keyword request returns the first keyword element of that name. An unknown name gives
 * &lt;unknown name="X"/&gt;.
 *
 * Start: java esac.archive.stubs.pdsdictionary.PdsDictionaryServer [port] [dictionary.xml]
 * (port 8095 and the bundled pdsdictionary/psa-dictionary.xml by default).
 */
public class PdsDictionaryServer {

    public static final String DEFAULT_DICTIONARY = "pdsdictionary/psa-dictionary.xml";

    private final Document dictionary;
    private HttpServer server;

    public PdsDictionaryServer(Document dictionary) {
        this.dictionary = dictionary;
    }

    public static Document readDictionary(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        try {
            return builder.parse(in);
        } finally {
            in.close();
        }
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String request = read(exchange.getRequestBody());
        int eq = request.indexOf('=');
        String name = eq < 0 ? "" : URLDecoder.decode(request.substring(eq + 1).trim(), "UTF-8");
        Element found = null;
        if (path.endsWith("/servlet/getPSALabel")) {
            found = definition("label", name);
        } else if (path.endsWith("/servlet/getPSAObject")) {
            found = definition("object", name);
        } else if (path.endsWith("/servlet/getPSAKeyword")) {
            found = definition("keyword", name);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body;
        try {
            body = toXml(found, name);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Element definition(String kind, String name) {
        NodeList candidates = dictionary.getElementsByTagName(kind);
        for (int i = 0; i < candidates.getLength(); i++) {
            Element candidate = (Element) candidates.item(i);
            boolean topLevel = candidate.getParentNode() == dictionary.getDocumentElement();
            if (name.equals(candidate.getAttribute("name")) && (topLevel || kind.equals("keyword"))) {
                return candidate;
            }
        }
        return null;
    }

    private byte[] toXml(Element found, String name) throws Exception {
        Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        if (found == null) {
            Element unknown = answer.createElement("unknown");
            unknown.setAttribute("name", name);
            answer.appendChild(unknown);
        } else {
            answer.appendChild(answer.importNode(found, true));
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(answer), new StreamResult(out));
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        InputStream in = args.length > 1 ? new java.io.FileInputStream(new File(args[1]))
                : PdsDictionaryServer.class.getClassLoader().getResourceAsStream(DEFAULT_DICTIONARY);
        PdsDictionaryServer server = new PdsDictionaryServer(readDictionary(in));
        server.start(port);
        System.out.println("PDS dictionary stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }
}
