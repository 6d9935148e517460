/*
 * Replacement for the old list sync service and the barcode upload service of the app's older
 * screens (Sync_link_Activity, Sync_release_Activity, Barcode_Activity), which can't be had here:
 * a small HTTP server on a free localhost port that keeps what it is sent in memory. The app finds
 * it through the setting sync_server_url (SyncClient.serverUrl); set it to url().
 *
 * Scripts (POST form fields, matched on the end of the path); answers are plain text,
 * fields joined by ';' on success, "error: ..." otherwise:
 *   create_list.php  pass, salt, name, items, strikes  stores a shared list -> "id;last_change"
 *   get_salt.php     id                                the salt stored with the list ("" = none)
 *   link_list.php    id, pass                          pass must equal the stored one
 *                                                      -> "name;items" (the items joined by ';')
 *   barcode_upload.php  code, name                     stores the name of the code -> "ok"
 */
package oldsyncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OldSyncServer {

    /** A shared list as create_list.php stored it. */
    public static final class SharedList {
        public final String name, pass, salt, items, strikes, lastChange;

        SharedList(String name, String pass, String salt, String items, String strikes, String lastChange) {
            this.name = name;
            this.pass = pass;
            this.salt = salt;
            this.items = items;
            this.strikes = strikes;
            this.lastChange = lastChange;
        }
    }

    private static final String ID_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, SharedList> lists = new ConcurrentHashMap<>();
    private final Map<String, String> barcodes = new ConcurrentHashMap<>();

    private OldSyncServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static OldSyncServer start() throws IOException {
        return new OldSyncServer();
    }

    /** Base address, ending in '/', for the setting sync_server_url. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored list of this id, or null. */
    public SharedList list(String id) {
        return lists.get(id);
    }

    /** Uploaded barcodes: code -> name. */
    public Map<String, String> barcodes() {
        return barcodes;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String script = path.substring(path.lastIndexOf('/') + 1);
        String answer;
        switch (script) {
            case "create_list.php":
                answer = createList(fields);
                break;
            case "get_salt.php": {
                SharedList list = lists.get(fields.getOrDefault("id", ""));
                answer = list == null ? "error: unknown id" : list.salt;
                break;
            }
            case "link_list.php": {
                SharedList list = lists.get(fields.getOrDefault("id", ""));
                if (list == null) {
                    answer = "error: unknown id";
                } else if (!list.pass.equals(fields.getOrDefault("pass", ""))) {
                    answer = "error: wrong password";
                } else {
                    answer = list.name + ";" + list.items;
                }
                break;
            }
            case "barcode_upload.php": {
                String code = fields.getOrDefault("code", "");
                if (code.isEmpty()) {
                    answer = "error: no code";
                } else {
                    barcodes.put(code, fields.getOrDefault("name", ""));
                    answer = "ok";
                }
                break;
            }
            default:
                byte[] notFound = "error: no such script".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, notFound.length);
                exchange.getResponseBody().write(notFound);
                exchange.close();
                return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String createList(Map<String, String> fields) {
        String name = fields.getOrDefault("name", "");
        if (name.isEmpty()) {
            return "error: no name";
        }
        String id;
        do {
            StringBuilder chars = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                chars.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
            }
            id = chars.toString();
        } while (lists.containsKey(id));
        String lastChange = String.valueOf(System.currentTimeMillis() / 1000);
        lists.put(id, new SharedList(name, fields.getOrDefault("pass", ""), fields.getOrDefault("salt", ""),
                fields.getOrDefault("items", ""), fields.getOrDefault("strikes", ""), lastChange));
        return id + ";" + lastChange;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
