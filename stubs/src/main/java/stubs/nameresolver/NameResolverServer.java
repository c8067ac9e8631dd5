package stubs.nameresolver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the outside astronomical name resolver (CDS Sesame and the SIMBAD alias query),
 * which can't be reached here. It is not the real service: it answers from a small catalogue file
 * of names and J2000 coordinates (by default the bundled stubs/nameresolver/catalogue.txt), in the
 * reply shapes the target resolver parses:
 * <ul>
 * <li>REST: GET {@code /-ox/{S|N|SN|NS}?<name>} gives Sesame XML {@code Sesame/Target/Resolver/jradeg, jdedeg}
 * (or {@code Target/INFO "*** Nothing found ***"});</li>
 * <li>SOAP: POST {@code /soap} with the {@code sesame(Name, ResultType, Identifiers, Service)} call
 * gives the same XML as the string result;</li>
 * <li>GET {@code /sim-id?output.format=VOTABLE&Ident=<name>} gives the aliases of an ambiguous name
 * as a VOTable (the alias in column 5).</li>
 * </ul>
 * Start: {@code java stubs.nameresolver.NameResolverServer [port [catalogue file]]} (port 18089 by default).
 */
public class NameResolverServer {

    /** Port that absi's TargetResolver.properties points at. */
    public static final int DEFAULT_PORT = 18089;

    private final Map<String, String[]> catalogue = new LinkedHashMap<String, String[]>();
    private HttpServer server;

    /**
     * Reads the catalogue: lines "name | ra | dec" or "name | alias, alias"; '#' starts a comment.
     */
    public NameResolverServer(InputStream catalogueStream) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(catalogueStream, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().length() == 0 || line.trim().startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\|");
            for (int i = 0; i < fields.length; i++) {
                fields[i] = fields[i].trim();
            }
            catalogue.put(key(fields[0]), fields);
        }
        in.close();
    }

    /** Starts serving on 127.0.0.1 at the given port. */
    public NameResolverServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/-ox/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String option = path.substring(path.lastIndexOf('/') + 1);
                String name = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8");
                reply(exchange, "text/xml", sesame(name, option));
            }
        });
        server.createContext("/soap", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String request = read(exchange.getRequestBody());
                String xml = sesame(unescape(element(request, "Name")), unescape(element(request, "Service")));
                reply(exchange, "text/xml; charset=utf-8",
                        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                        + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                        + "<soapenv:Body><sesameResponse><sesameReturn xsi:type=\"xsd:string\">" + escape(xml)
                        + "</sesameReturn></sesameResponse></soapenv:Body></soapenv:Envelope>");
            }
        });
        server.createContext("/sim-id", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String query = String.valueOf(exchange.getRequestURI().getRawQuery());
                String name = URLDecoder.decode(query.substring(query.indexOf("Ident=") + "Ident=".length()), "UTF-8");
                reply(exchange, "text/xml", aliases(name));
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Sesame XML for one name. */
    String sesame(String name, String option) {
        // The option is only echoed in the Target element, and every letter gets the same answer
        // from one catalogue, whereas Sesame uses it to choose which services are asked (S for
        // SIMBAD, N for NED) and in what order.
        String[] entry = catalogue.get(key(name));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Sesame>\n<Target option=\"")
                .append(escape(option)).append("\">\n  <name>").append(escape(name)).append("</name>\n");
        if (entry == null) {
            xml.append("  <INFO>*** Nothing found ***</INFO>\n");
        } else if (entry.length == 2) {
            xml.append("  <Resolver name=\"stand-in\">\n    <INFO>Multiple objects found: ").append(escape(entry[1]))
               .append("</INFO>\n    <oname>").append(escape(entry[0])).append("</oname>\n  </Resolver>\n");
        } else {
            xml.append("  <Resolver name=\"stand-in\">\n    <oname>").append(escape(entry[0]))
               .append("</oname>\n    <jradeg>").append(entry[1]).append("</jradeg>\n    <jdedeg>").append(entry[2])
               .append("</jdedeg>\n  </Resolver>\n");
        }
        return xml.append("</Target>\n</Sesame>\n").toString();
    }

    /** VOTable listing the aliases of an ambiguous name, the alias in column 5 (zero-based). */
    String aliases(String name) {
        String[] entry = catalogue.get(key(name));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VOTABLE version=\"1.1\">\n<RESOURCE>\n<TABLE>\n");
        String[] columns = {"num", "query", "type", "ra", "dec", "id"};
        for (String column : columns) {
            xml.append("<FIELD name=\"").append(column).append("\" datatype=\"char\" arraysize=\"*\"/>\n");
        }
        xml.append("<DATA><TABLEDATA>\n");
        if (entry != null && entry.length == 2) {
            String[] names = entry[1].split(",");
            for (int i = 0; i < names.length; i++) {
                String[] alias = catalogue.get(key(names[i]));
                xml.append("<TR><TD>").append(i + 1).append("</TD><TD>").append(escape(entry[0])).append("</TD><TD></TD><TD>")
                   .append(alias != null && alias.length > 2 ? alias[1] : "").append("</TD><TD>")
                   .append(alias != null && alias.length > 2 ? alias[2] : "").append("</TD><TD>")
                   .append(escape(names[i].trim())).append("</TD></TR>\n");
            }
        }
        return xml.append("</TABLEDATA></DATA>\n</TABLE>\n</RESOURCE>\n</VOTABLE>\n").toString();
    }

    private static String key(String name) {
        return name == null ? "" : name.replaceAll("\\s", "").toLowerCase();
    }

    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + "\\b[^>]*>([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder body = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            body.append(line).append('\n');
        }
        return body.toString();
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        InputStream catalogue = args.length > 1 ? new FileInputStream(new File(args[1]))
                : NameResolverServer.class.getResourceAsStream("catalogue.txt");
        new NameResolverServer(catalogue).start(port);
        System.out.println("Stand-in name resolver listening on http://127.0.0.1:" + port);
    }
}
