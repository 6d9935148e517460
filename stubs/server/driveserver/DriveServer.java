/*
 * Replacement for the Google Drive REST service (v3), which can't be had here: a small HTTP server
 * on a free localhost port that keeps the uploaded files in a folder and answers the calls the
 * app's Drive client makes: files.list with its query (name, mimeType, 'id' in parents,
 * trashed = false), folder create (metadata only), resumable upload, and download (alt=media)
 * with byte ranges. Metadata lives in memory; contents are files named by id in the folder.
 */
package driveserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Unlike the Drive service, which answers a request without a valid OAuth token with 401, this
 * server never checks an Authorization header, and a path or method it does not route, such as
 * PATCH or DELETE on a file, gets 404.
 */
public final class DriveServer {

    private final HttpServer server;
    private final File folder;
    private final Gson gson = new Gson();
    /** File metadata by id, in creation order. */
    private final Map<String, JsonObject> files = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Resumable uploads in progress: session id -> metadata, and bytes received so far. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> received = new ConcurrentHashMap<>();

    private DriveServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server keeping its files in folder, on a free port. */
    public static DriveServer start(File folder) throws IOException {
        return new DriveServer(folder);
    }

    /** The root URL to give the Drive client. */
    public String rootUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** The metadata of every stored file and folder (name, mimeType, parents, size). */
    public List<JsonObject> files() {
        synchronized (files) {
            return new ArrayList<>(files.values());
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(exchange, query.get("q"));
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                JsonObject meta = gson.fromJson(new String(body(exchange), StandardCharsets.UTF_8), JsonObject.class);
                sendJson(exchange, 200, store(meta, new byte[0]));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST") && "resumable".equals(query.get("uploadType"))) {
                JsonObject meta = gson.fromJson(new String(body(exchange), StandardCharsets.UTF_8), JsonObject.class);
                String session = UUID.randomUUID().toString();
                sessions.put(session, meta);
                received.put(session, new ByteArrayOutputStream());
                exchange.getResponseHeaders().set("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + session);
                send(exchange, 200, new byte[0], null);
            } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT") && query.containsKey("upload_id")) {
                upload(exchange, query.get("upload_id"));
            } else if (path.startsWith("/drive/v3/files/") && method.equals("GET")) {
                get(exchange, path.substring("/drive/v3/files/".length()), "media".equals(query.get("alt")));
            } else {
                send(exchange, 404, error(404, "Not found: " + method + " " + path), "application/json");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(400, String.valueOf(e.getMessage())), "application/json");
        }
    }

    /**
     * Drive pages list results (pageSize, nextPageToken) and gives only a few default fields
     * unless fields asks for more; here every matching file comes back in one answer with all its
     * stored metadata, and pageSize, pageToken, fields and orderBy are ignored.
     */
    private void list(HttpExchange exchange, String q) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject file : files()) {
            if (q == null || matches(file, q)) {
                found.add(file);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("files", gson.toJsonTree(found));
        sendJson(exchange, 200, answer);
    }

    private static final Pattern CLAUSE = Pattern.compile(
            "\\s*(?:(name|mimeType)\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'|'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents|trashed\\s*=\\s*(true|false))\\s*(?:and|$)");

    /** The query is a chain of clauses joined by "and"; an unknown clause is an error. */
    private static boolean matches(JsonObject file, String q) {
        // Drive's query language has more terms and operators (contains, !=, or, not and others);
        // only the clause forms of CLAUSE joined by and are known here, and any other query gets
        // 400.
        Matcher m = CLAUSE.matcher(q);
        int at = 0;
        boolean all = true;
        while (at < q.length()) {
            if (!m.find(at) || m.start() != at) {
                throw new IllegalArgumentException("Invalid query: " + q);
            }
            if (m.group(1) != null) {
                all &= unescape(m.group(2)).equals(file.has(m.group(1)) ? file.get(m.group(1)).getAsString() : null);
            } else if (m.group(3) != null) {
                all &= file.has("parents") && file.getAsJsonArray("parents").toString().contains("\"" + unescape(m.group(3)) + "\"");
            } else {
                all &= m.group(4).equals("false");
            }
            at = m.end();
        }
        return all;
    }

    private static String unescape(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    private void upload(HttpExchange exchange, String session) throws IOException {
        JsonObject meta = sessions.get(session);
        if (meta == null) {
            send(exchange, 404, error(404, "No upload session"), "application/json");
            return;
        }
        ByteArrayOutputStream bytes = received.get(session);
        bytes.write(body(exchange));
        // "bytes 0-99/250" while more is to come, "bytes */250" or no range when all is sent
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        long total = range == null || range.endsWith("/*") ? -1 : Long.parseLong(range.substring(range.indexOf('/') + 1));
        if (total >= 0 && bytes.size() < total) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (bytes.size() - 1));
            send(exchange, 308, new byte[0], null);
            return;
        }
        sessions.remove(session);
        received.remove(session);
        sendJson(exchange, 200, store(meta, bytes.toByteArray()));
    }

    private JsonObject store(JsonObject meta, byte[] content) throws IOException {
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject file = meta.deepCopy();
        file.addProperty("id", id);
        file.addProperty("kind", "drive#file");
        file.addProperty("size", String.valueOf(content.length));
        file.addProperty("createdTime", java.time.Instant.now().toString());
        Files.write(new File(folder, id).toPath(), content);
        files.put(id, file);
        return file;
    }

    /**
     * Metadata is returned whole here whatever fields asks for, whereas Drive returns only its
     * default fields unless fields names more.
     */
    private void get(HttpExchange exchange, String id, boolean media) throws IOException {
        JsonObject file = files.get(id);
        if (file == null) {
            send(exchange, 404, error(404, "File not found: " + id), "application/json");
            return;
        }
        if (!media) {
            sendJson(exchange, 200, file);
            return;
        }
        byte[] content = Files.readAllBytes(new File(folder, id).toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null) {
            send(exchange, 200, content, "application/octet-stream");
            return;
        }
        // "bytes=FROM-TO" (TO inclusive, may be past the end or missing)
        String[] fromTo = range.substring(range.indexOf('=') + 1).split("-", -1);
        // A suffix range such as bytes=-500, which Drive serves as the last 500 bytes, has an
        // empty start here, fails to parse and gets 400.
        int from = Integer.parseInt(fromTo[0]);
        int to = fromTo[1].isEmpty() ? content.length - 1 : (int) Math.min(Long.parseLong(fromTo[1]), content.length - 1);
        if (from >= content.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
            send(exchange, 416, new byte[0], null);
            return;
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(content, from, part, 0, part.length);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        send(exchange, 206, part, "application/octet-stream");
    }

    /**
     * Drive's error body also carries an errors array with reason and domain; here it holds only
     * code and message.
     */
    private byte[] error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        send(exchange, code, gson.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The request body, unpacked when the client sent it gzip-encoded (as the Drive client does). */
    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
