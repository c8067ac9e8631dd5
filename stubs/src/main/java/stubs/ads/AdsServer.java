package stubs.ads;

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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the ADS (Astrophysics Data System) export API, which can't be reached here. It is
 * not the real service: it answers from a small file of bibliographic records (by default the
 * bundled stubs/ads/records.txt) in the tagged form NXSA's PublicationsIngestor parses.
 * <ul>
 * <li>POST {@code /v1/export/custom} with the header {@code Authorization: Bearer <token>} and the
 * body {@code {"bibcode": ["b1", "b2"]}} gives {@code {"msg": "...", "export": "<records>"}}: the
 * stored records of the bibcodes asked for, in the order asked, one tag per line
 * ({@code %R bibcode}, {@code %T title}, {@code %A authors}, {@code %J journal},
 * {@code %D month/year}, {@code %P page}, {@code %U link}, {@code %B abstract}, as stored);
 * unknown bibcodes are left out;</li>
 * <li>a missing or wrong token gives 401, a body without bibcodes 400.</li>
 * </ul>
 * The reply is encoded in the charset the request names in its {@code charset} header (UTF-8 by
 * default). Records file: records separated by blank lines, each line a tag and its value.
 * Start: {@code java stubs.ads.AdsServer [port [token [records file]]]} (port 18090 and token
 * {@code nxsa-test-token} by default).
 */
public class AdsServer {

    public static final int DEFAULT_PORT = 18090;
    public static final String DEFAULT_TOKEN = "nxsa-test-token";

    private static final Pattern BIBCODE_LIST = Pattern.compile("\"bibcode\"\\s*:\\s*\\[([^\\]]*)\\]");
    private static final Pattern QUOTED = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");

    /** Records by bibcode, each the text of its tagged lines. */
    private final Map<String, String> records = new LinkedHashMap<String, String>();
    private final String token;
    private HttpServer server;

    public AdsServer(InputStream recordsStream, String token) throws IOException {
        this.token = token;
        BufferedReader in = new BufferedReader(new InputStreamReader(recordsStream, "UTF-8"));
        StringBuilder record = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().length() == 0) {
                addRecord(record.toString());
                record.setLength(0);
            } else {
                record.append(line.trim()).append('\n');
            }
        }
        addRecord(record.toString());
        in.close();
    }

    private void addRecord(String record) {
        Matcher bibcode = Pattern.compile("(?m)^%R\\s*(\\S+)").matcher(record);
        if (bibcode.find()) {
            records.put(bibcode.group(1), record);
        }
    }

    /** Starts serving on 127.0.0.1 at the given port. */
    public AdsServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/export/custom", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String charset = exchange.getRequestHeaders().getFirst("charset");
                if (charset == null) {
                    charset = "UTF-8";
                }
                if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    reply(exchange, 401, charset, "{\"error\": \"Unauthorized\"}");
                    return;
                }
                // Only the bibcode list is read from the body. A format field is ignored here,
                // while the ADS custom export builds each record from that format.
                Matcher list = BIBCODE_LIST.matcher(read(exchange.getRequestBody()));
                if (!"POST".equals(exchange.getRequestMethod()) || !list.find()) {
                    reply(exchange, 400, charset, "{\"error\": \"no bibcode list in the request\"}");
                    return;
                }
                StringBuilder export = new StringBuilder();
                int found = 0;
                Matcher bibcode = QUOTED.matcher(list.group(1));
                while (bibcode.find()) {
                    String record = records.get(bibcode.group(1));
                    if (record != null) {
                        export.append(record).append('\n');
                        found++;
                    }
                }
                reply(exchange, 200, charset, "{\"msg\": \"Retrieved " + found + " abstracts, starting with number 1.\", "
                        + "\"export\": \"" + jsonEscape(export.toString()) + "\"}");
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private static String jsonEscape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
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

    private static void reply(HttpExchange exchange, int status, String charset, String body) throws IOException {
        byte[] bytes = body.getBytes(charset);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=" + charset);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String token = args.length > 1 ? args[1] : DEFAULT_TOKEN;
        InputStream records = args.length > 2 ? new FileInputStream(new File(args[2]))
                : AdsServer.class.getResourceAsStream("records.txt");
        new AdsServer(records, token).start(port);
        System.out.println("Stand-in ADS export API listening on http://127.0.0.1:" + port + "/v1/export/custom");
    }
}
