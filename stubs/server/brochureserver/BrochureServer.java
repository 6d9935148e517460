/*
 * Replacement for the brochure service the app's brochure screens use (its XML API, its JSON
 * tracking, tracking pixels and images), which can't be had here: a small HTTP server on a free
 * localhost port. It serves the brochures, companies, categories and page images of the data it
 * ships (data/catalogue.xml and the PNGs next to it), asks for the Basic auth it was started with
 * on the API, and records every tracking call.
 *
 * The app's base URLs are placeholder hosts; proxySelector() routes those hosts here (the server
 * takes both proxy-style and plain requests), so the app's own values stay as they are.
 *
 * API, matched on the end of the path:
 *   GET  .../location                          latitude, longitude
 *   GET  .../industries?limit=a,n              the categories
 *   GET  .../offers?industry_id=|search=|brochure_id=...&limit=a,n&sort=favored
 *   GET  .../companies/{id}                    title and logo
 *   GET  .../offers/brochures/{id}             pages with links and images
 *   POST .../trackings                         a JSON tracking event (recorded)
 *   GET  /pixel/{brochure id}                  a tracking pixel
 *   GET  /images/{file} or /images/{id}_{w}x{h}.{format}
 */
package brochureserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public final class BrochureServer {

    /** The data shipped with the server. */
    public static final File DATA = new File("stubs/server/brochureserver/data");

    private final HttpServer server;
    private final File dataDir;
    private final String authorization;
    private final Element catalogue;
    /** Image files of the data dir, by id (1000 + index in name order). */
    private final List<String> images;
    private final List<String> trackings = Collections.synchronizedList(new ArrayList<>());

    private BrochureServer(File dataDir, String user, String password) throws Exception {
        this.dataDir = dataDir;
        this.authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dataDir, "catalogue.xml"));
        catalogue = document.getDocumentElement();
        String[] files = dataDir.list((dir, name) -> name.endsWith(".png"));
        Arrays.sort(files);
        images = Arrays.asList(files);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with the shipped data on a free port; the API asks for this user. */
    public static BrochureServer start(String user, String password) throws Exception {
        return new BrochureServer(DATA, user, password);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends the HTTP requests for the given hosts to this server (as their proxy). */
    public ProxySelector proxySelector(String... hosts) {
        List<String> routed = Arrays.asList(hosts);
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port()));
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(routed.contains(uri.getHost()) ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        };
    }

    /** The JSON bodies of the tracking calls received, in order. */
    public List<String> trackings() {
        synchronized (trackings) {
            return new ArrayList<>(trackings);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            Matcher m;
            if (path.startsWith("/images/")) {
                image(exchange, path.substring("/images/".length()));
            } else if (Pattern.compile("/pixel/(\\d+)$").matcher(path).find()) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, images.get(0)).toPath()));
            } else if (path.endsWith("/trackings") && exchange.getRequestMethod().equals("POST")) {
                try (InputStream in = exchange.getRequestBody()) {
                    trackings.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                send(exchange, 201, "application/json", "{\"status\":\"created\"}".getBytes(StandardCharsets.UTF_8));
            } else if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"brochures\"");
                send(exchange, 401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/location")) {
                xml(exchange, "<location><latitude>" + catalogue.getAttribute("latitude") + "</latitude><longitude>"
                        + catalogue.getAttribute("longitude") + "</longitude></location>");
            } else if (path.endsWith("/industries")) {
                StringBuilder out = new StringBuilder("<industries>");
                for (Element industry : limit(children("industry"), query(uri).get("limit"))) {
                    out.append("\n    <industry id=\"").append(industry.getAttribute("id")).append("\">")
                            .append(escape(industry.getAttribute("name"))).append("</industry>");
                }
                xml(exchange, out.append("\n</industries>").toString());
            } else if ((m = Pattern.compile("/offers/brochures/(\\d+)$").matcher(path)).find()) {
                Element brochure = byId("brochure", m.group(1));
                if (brochure == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    xml(exchange, pages(brochure, host));
                }
            } else if (path.endsWith("/offers")) {
                xml(exchange, offers(query(uri), host));
            } else if ((m = Pattern.compile("/companies/(\\d+)$").matcher(path)).find()) {
                Element company = byId("company", m.group(1));
                if (company == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    xml(exchange, "<company id=\"" + company.getAttribute("id") + "\"><title>" + escape(company.getAttribute("name"))
                            + "</title>" + imageXml("logo", company.getAttribute("logo"), host) + "</company>");
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The brochures matching the query, most favored first when asked, within its limit. */
    private String offers(Map<String, List<String>> query, String host) throws Exception {
        List<Element> found = new ArrayList<>();
        for (Element brochure : children("brochure")) {
            Element company = byId("company", brochure.getAttribute("company"));
            if (query.containsKey("industry_id") && !query.get("industry_id").contains(brochure.getAttribute("industry"))) {
                continue;
            }
            if (query.containsKey("brochure_id") && !query.get("brochure_id").contains(brochure.getAttribute("id"))) {
                continue;
            }
            if (query.containsKey("search")) {
                String search = query.get("search").get(0).toLowerCase(Locale.ROOT);
                String text = (brochure.getAttribute("title") + " " + company.getAttribute("name")).toLowerCase(Locale.ROOT);
                if (!text.contains(search)) {
                    continue;
                }
            }
            found.add(brochure);
        }
        if (query.containsKey("sort") && query.get("sort").contains("favored")) {
            found.sort(Comparator.comparingInt((Element b) -> Integer.parseInt(b.getAttribute("favored"))).reversed());
        }
        StringBuilder out = new StringBuilder("<offers>");
        for (Element brochure : limit(found, query.get("limit"))) {
            Element company = byId("company", brochure.getAttribute("company"));
            Element firstPage = (Element) brochure.getElementsByTagName("page").item(0);
            out.append("<brochure id=\"").append(brochure.getAttribute("id")).append("\" type=\"brochure\">")
                    .append("<company id=\"").append(company.getAttribute("id")).append("\" name=\"").append(escape(company.getAttribute("name"))).append("\"/>")
                    .append("<title>").append(escape(brochure.getAttribute("title"))).append("</title>")
                    .append("<valid_from>").append(date(brochure.getAttribute("from"), false)).append("</valid_from>")
                    .append("<valid_to>").append(date(brochure.getAttribute("to"), true)).append("</valid_to>")
                    .append("<page number=\"1\"/>")
                    .append("<tracking_bugs><tracking_bug>http://").append(host).append("/pixel/").append(brochure.getAttribute("id"))
                    .append("</tracking_bug></tracking_bugs>")
                    .append(imageXml("image", firstPage.getAttribute("image"), host))
                    .append("</brochure>");
        }
        return out.append("</offers>").toString();
    }

    /** The pages of a brochure: links first, then the image. */
    private String pages(Element brochure, String host) {
        StringBuilder out = new StringBuilder("<brochure id=\"" + brochure.getAttribute("id") + "\">");
        NodeList pages = brochure.getElementsByTagName("page");
        for (int i = 0; i < pages.getLength(); i++) {
            Element page = (Element) pages.item(i);
            out.append("<page number=\"").append(i + 1).append("\">");
            NodeList links = page.getElementsByTagName("link");
            for (int j = 0; j < links.getLength(); j++) {
                Element link = (Element) links.item(j);
                out.append("<link><url>").append(escape(link.getAttribute("url"))).append("</url><x>").append(link.getAttribute("x"))
                        .append("</x><y>").append(link.getAttribute("y")).append("</y><w>").append(link.getAttribute("w"))
                        .append("</w><h>").append(link.getAttribute("h")).append("</h></link>");
            }
            String url = "http://" + host + "/images/" + page.getAttribute("image");
            int size = imageSize(page.getAttribute("image"));
            out.append("<image><url>").append(url).append("</url><width>").append(size).append("</width><height>").append(size)
                    .append("</height><scale>1</scale><thumbnail>").append(url).append("</thumbnail></image></page>");
        }
        return out.append("</brochure>").toString();
    }

    /** An image as the offers and companies describe it: host, id, width, height, format. */
    private String imageXml(String tag, String file, String host) throws IOException {
        int size = imageSize(file);
        return "<" + tag + "><host>" + host + "/images</host><id>" + (1000 + images.indexOf(file)) + "</id><width>" + size
                + "</width><height>" + size + "</height><format>png</format></" + tag + ">";
    }

    /** Serves a data image by file name, or by id with any size ("1002_20x20.png"). */
    private void image(HttpExchange exchange, String name) throws IOException {
        Matcher m = Pattern.compile("^(\\d+)_\\d+x\\d+\\.\\w+$").matcher(name);
        String file = name;
        if (m.find()) {
            int index = Integer.parseInt(m.group(1)) - 1000;
            file = index >= 0 && index < images.size() ? images.get(index) : "";
        }
        if (!images.contains(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, file).toPath()));
    }

    /** The PNG's width (the shipped images are square). */
    private int imageSize(String file) {
        try {
            byte[] png = Files.readAllBytes(new File(dataDir, file).toPath());
            return ((png[16] & 0xff) << 24) | ((png[17] & 0xff) << 16) | ((png[18] & 0xff) << 8) | (png[19] & 0xff);
        } catch (IOException e) {
            return 0;
        }
    }

    /** Today plus days, at the start of the day or its end, as the service writes dates. */
    private static String date(String days, boolean endOfDay) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
        day.set(Calendar.HOUR_OF_DAY, endOfDay ? 23 : 0);
        day.set(Calendar.MINUTE, endOfDay ? 59 : 0);
        day.set(Calendar.SECOND, endOfDay ? 59 : 0);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).format(day.getTime());
    }

    /** "limit=a,n": n entries from a. */
    private static List<Element> limit(List<Element> list, List<String> limit) {
        if (limit == null) {
            return list;
        }
        String[] parts = limit.get(0).split(",");
        int from = Math.min(Integer.parseInt(parts[0].trim()), list.size());
        int count = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : list.size();
        return list.subList(from, Math.min(list.size(), from + count));
    }

    private List<Element> children(String tag) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = catalogue.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private Element byId(String tag, String id) {
        for (Element element : children(tag)) {
            if (element.getAttribute("id").equals(id)) {
                return element;
            }
        }
        return null;
    }

    private static Map<String, List<String>> query(URI uri) {
        Map<String, List<String>> query = new TreeMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void xml(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/xml; charset=utf-8",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
