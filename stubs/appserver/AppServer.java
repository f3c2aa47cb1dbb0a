// Stand-in for the app's web server (http://app-server.example), which can't be had here; tests only.
// It answers the three addresses that the loaders call, computed from data.json beside it, and 404 to
// anything else. It listens on a free loopback port: the JVM's http.proxyHost/http.proxyPort lead the
// app's addresses to it, and it reads the path and query of the whole address in the request line.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {

    private final HttpServer server;
    private final JSONObject data;

    public AppServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/appserver/data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        String value = URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8");
        Object body = null;
        try {
            if (path.equals("/api.php") && query.startsWith("search_news=")) {
                body = new JSONObject().put("search", where("news", "title", t -> t.toLowerCase().contains(value.toLowerCase())));
            } else if (path.equals("/api.php") && query.equals("video")) {
                body = new JSONObject().put("video", where("news", "type", "video"::equals));
            } else if (path.equals("/apps/comment_all_reply.php") && query.startsWith("id_comment=")) {
                body = where("replies", "id_comment", value::equals);
            }
            byte[] bytes = body == null ? new byte[0] : new JSONObject().put("BebeNews", body).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONArray where(String list, String field, Predicate<String> test) throws JSONException {
        JSONArray items = data.getJSONArray(list), found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (test.test(items.getJSONObject(i).getString(field))) {
                found.put(items.getJSONObject(i));
            }
        }
        return found;
    }
}
