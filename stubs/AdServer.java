/*
 * A stand-in for the ad server that unnamed.AdsLoader calls (api.adserver.example, paths under
 * /Advertisement/1.1/). It is not the real server: it answers from each request alone, keeps the
 * user agents it was shown in memory and serves plain one-colour PNGs as ad images.
 *
 * Start it with `java stubs/AdServer.java 8089` and point the phone's JVM at it as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8089): the path is read from the absolute address
 * in the request line.
 *
 *   GetUserAgent?model=M  the user agent recorded for M, else "false"
 *   SetUserAgent?model=M  records the request's User-Agent header for M
 *   GetAds (POST aid, width, height, ua, AppStore, wrapper)  the ad as JSON; no ad for an empty aid
 *   Image?width=W&height=H  redirects to Image.png, a W x H PNG
 *   Beacon, Click  answer how often they were reached
 *   Hits?path=P  how often P was reached
 *   Agent?path=P  the User-Agent header that P was last reached with
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class AdServer {

    static final String BASE = "http://api.adserver.example/Advertisement/1.1/";

    static final Map<String, String> userAgents = new ConcurrentHashMap<>();
    static final Map<String, Integer> hits = new ConcurrentHashMap<>();
    static final Map<String, String> agents = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AdServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("ad server stand-in on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        int count = hits.merge(name, 1, Integer::sum);
        agents.put(name, String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")));
        switch (name) {
            case "GetUserAgent":
                send(exchange, "text/plain", userAgents.getOrDefault(query.get("model"), "false").getBytes(StandardCharsets.UTF_8));
                break;
            case "SetUserAgent":
                String agent = exchange.getRequestHeaders().getFirst("User-Agent");
                userAgents.put(query.get("model"), agent == null ? "" : agent);
                send(exchange, "text/plain", ("recorded " + agent).getBytes(StandardCharsets.UTF_8));
                break;
            case "GetAds":
                Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(exchange, "application/json", ad(form).getBytes(StandardCharsets.UTF_8));
                break;
            case "Image":
                exchange.getResponseHeaders().set("Location", BASE + "Image.png?" + exchange.getRequestURI().getRawQuery());
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                break;
            case "Image.png":
                send(exchange, "image/png", png(Integer.parseInt(query.get("width")), Integer.parseInt(query.get("height"))));
                break;
            case "Beacon":
            case "Click":
                send(exchange, "text/plain", String.valueOf(count).getBytes(StandardCharsets.UTF_8));
                break;
            case "Hits":
                send(exchange, "text/plain", String.valueOf(hits.getOrDefault(query.get("path"), 0)).getBytes(StandardCharsets.UTF_8));
                break;
            case "Agent":
                send(exchange, "text/plain", agents.getOrDefault(query.get("path"), "").getBytes(StandardCharsets.UTF_8));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
        }
    }

    /** The ad made from the GetAds form: an image of the asked size and the ad's addresses. */
    static String ad(Map<String, String> form) {
        String aid = form.getOrDefault("aid", "");
        boolean found = !aid.isEmpty();
        String id = URLEncoder.encode(aid, StandardCharsets.UTF_8);
        return "{\"url\":" + quote(found ? BASE + "Click?aid=" + id : "")
                + ",\"image\":" + quote(found ? BASE + "Image?width=" + form.get("width") + "&height=" + form.get("height") : "")
                + ",\"type\":\"image\""
                + ",\"text\":" + quote(found ? "Ad " + aid : "")
                + ",\"ShowAt\":\"full\""
                + ",\"isAdFound\":\"" + found + "\""
                + ",\"BeaconURL\":" + quote(found ? BASE + "Beacon?aid=" + id : "") + "}";
    }

    static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static byte[] png(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0, 128, 96));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> parse(String fields) {
        Map<String, String> map = new HashMap<>();
        if (fields == null) {
            return map;
        }
        for (String field : fields.split("&")) {
            int equals = field.indexOf('=');
            if (equals > 0) {
                map.put(field.substring(0, equals), URLDecoder.decode(field.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
