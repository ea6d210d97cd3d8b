// Replacement for the content API (api-new.app-backend.example and its dev, subscribe, user and push hosts,
// api.service.example) and the picture CDN, which cannot be had: serves the routes the app calls on 127.0.0.1.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the content API, its user/subscribe/dev hosts and the picture CDN, on 127.0.0.1.
 * Answers come from files under the data folder:
 * <ul>
 * <li>{@code /cdn/<path>}: the file {@code data/cdn/<path>} (pictures, task zips);</li>
 * <li>any other path {@code P}: {@code data/api/P/<value>.json} for the first query value that
 * names a file (e.g. an eventKey), else {@code data/api/P/default.json}, else {@code data/api/P.json};
 * a page after the first ({@code pageNum > 1}) is {@code <name>.page<n>.json}, the next page of a
 * category's list, or an empty answer.
 * The string fields of a JSON request body count as query values (e.g. a search's keyword);</li>
 * <li>the user host's cloud save, {@code .../api/store/put?key=K} (form field {@code value}) and
 * {@code .../api/store/get?key=K}: kept in memory while the server runs;</li>
 * <li>a user's upload, {@code coloring/ugcUpload} (multipart part {@code sketch}): kept in memory, served
 * back under {@code cdn/ugc/<id>} and listed first in {@code coloring/getUgcList} and
 * {@code coloring/getMyUgcList} until {@link #forgetUploads()}.</li>
 * </ul>
 * The pictures come from the catalogue, {@code data/catalogue.txt}: in a JSON file {@code "{{res:ID,ID}}"}
 * stands for the list of those pictures, {@code "{{one:ID}}"} for one picture,
 * {@code "{{cate:NAME}}"} for the pictures of the category (or the daily pictures of the date) named by the
 * request's value of NAME, a page of pageSize at a time ({@code pageNum}), and none for a key the catalogue
 * doesn't hold, {@code "{{daily:NAME}}"} for the daily pictures, the newest first, when
 * NAME's value is "daily" (the app's daily list), else as {@code cate},
 * {@code "{{search:NAME}}"} for the pictures whose title, tags or categories hold each word of the request's
 * value of NAME (as a word's start), {@code "{{rec:NAME}}"} for the default category when that search
 * finds nothing, else an empty list, and {@code "{{like:NAME}}"} for the pictures that share a tag or a category
 * with the pictures the request's values of NAME name, not those, the most shared first.
 * {@code "{{obj:FILE:FIELD=NAME}}"} stands for the JSON object in {@code data/FILE.json} whose FIELD is the
 * request's value of NAME (e.g. a theme of the module list); when there is none, the answer is the 404 below.
 * The server records news likes ({@code coloring/news/like?id=X} as {@code like.X}) and votes
 * ({@code vote/updateVote?type=T} as {@code vote.T}) while it runs: {@code "{{count:KEY:N}}"} stands for N plus
 * the times KEY was recorded.
 * In a JSON file {@code {{host}}} stands for this server's address (so the lists point at its CDN),
 * {@code "{{now}}"} for the time in seconds, {@code {{date:N}}} for the date N days from today and
 * {@code {{value:NAME}}} for the request's value of NAME.
 * Anything else gets 404 with the API's error body.
 */
public final class ContentServer {
    private static ContentServer shared;
    private final HttpServer server;
    private final File dataDir;
    private final Map<String, String> store = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new java.util.LinkedHashMap<>();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    private ContentServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ContentServer start(File dataDir, int port) throws IOException {
        return new ContentServer(dataDir, port);
    }

    /**
     * The one server of this process, on a free port, serving {@code stubs/contentserver/data} (run
     * from the project folder); started on first use. The start command and the tests point the
     * app at it with the system property {@code contentServer.url} set to {@link #url()}.
     */
    public static synchronized ContentServer shared() throws IOException {
        if (shared == null) {
            shared = start(new File("stubs/contentserver/data"), 0);
        }
        return shared;
    }

    /** The base URL, ending in "/", that the app's hosts are pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops the users' uploads (a test's own, so that the next test sees only the data files). */
    public synchronized void forgetUploads() {
        uploads.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] bytes;
        try (InputStream body = exchange.getRequestBody()) {
            bytes = body.readAllBytes();
        }
        String form = new String(bytes, StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.endsWith("coloring/ugcUpload")) {
            byte[] sketch = part(bytes, exchange.getRequestHeaders().getFirst("Content-Type"), "sketch");
            if (sketch != null) {
                String id;
                synchronized (this) {
                    id = "ugc" + (uploads.size() + 1);
                    uploads.put(id, sketch);
                }
                String url = url() + "cdn/ugc/" + id;
                send(exchange, 200, "application/json", ("{\"data\":{\"id\":\"" + id + "\",\"finish\":\"" + url
                        + "\",\"preview_finish\":\"" + url + "\",\"created_at\":" + System.currentTimeMillis() / 1000 + "}}")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        byte[] uploaded;
        synchronized (this) {
            uploaded = path.startsWith("cdn/ugc/") ? uploads.get(path.substring(8)) : null;
        }
        if (uploaded != null) {
            send(exchange, 200, "image/png", uploaded);
            return;
        }
        String key = param(exchange.getRequestURI().getRawQuery(), "key");
        if (path.endsWith("api/store/put") && key != null) {
            store.put(key, String.valueOf(param(form, "value")));
            send(exchange, 200, "application/json", "{\"errorCode\":0,\"errorMsg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.endsWith("api/store/get") && key != null) {
            String value = store.get(key);
            String answer = value == null ? "{}" : "{\"data\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r") + "\"}";
            send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String query = withBodyValues(exchange.getRequestURI().getRawQuery(), form);
        String recorded = path.endsWith("coloring/news/like") ? "like." + param(query, "id")
                : path.endsWith("vote/updateVote") ? "vote." + param(query, "type") : null;
        if (recorded != null) {
            counts.merge(recorded, 1, Integer::sum);
        }
        boolean laterPage = isLaterPage(exchange.getRequestURI().getRawQuery());
        File file = path.startsWith("cdn/") ? new File(dataDir, path) : apiFile(path, query, laterPage);
        if (file == null && laterPage && !path.contains("..")) {
            File first = apiFile(path, query, false);
            file = first != null && Files.readString(first.toPath()).contains("{{cate:") ? first : null;
            if (file == null) {
                send(exchange, 200, "application/json", "{\"data\":{}}".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String json = path.contains("..") || file == null || !file.getName().endsWith(".json") ? null
                : objects(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), query);
        if (path.contains("..") || file == null || json == null && file.getName().endsWith(".json")) {
            send(exchange, 404, "application/json",
                    "{\"errorCode\":404,\"errorMsg\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
        } else if (file.getName().endsWith(".json")) {
            json = pictures(json, query);
            if (path.endsWith("coloring/getUgcList") || path.endsWith("coloring/getMyUgcList")) {
                json = withUploads(json);
            }
            send(exchange, 200, "application/json", fill(json, query));
        } else {
            send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "application/octet-stream",
                    Files.readAllBytes(file.toPath()));
        }
    }

    /** The catalogue's pictures: each a line of id|title|tags|categories|day|daily brief|unit_price|category_sub|art[|video_sub]. */
    private List<String[]> catalogue() throws IOException {
        List<String[]> pictures = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dataDir, "catalogue.txt").toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                pictures.add(line.split("\\|", -1));
            }
        }
        return pictures;
    }

    /** A picture as the API gives it, its files on this server's CDN. */
    private static String record(String[] p) {
        String cdn = "{{host}}cdn/" + (p[8].isEmpty() ? p[0] : p[8]) + "/";
        return "{\"id\":\"" + p[0] + "\",\"title\":\"" + p[1] + "\"" + (p[5].isEmpty() ? "" : ",\"brief\":\"" + p[5] + "\"")
                + ",\"preview\":\"" + cdn + "preview.png\",\"preview_clean\":\"" + cdn + "preview.png\",\"preview_finish\":\""
                + cdn + "finished.png\",\"preview_square\":\"" + cdn + "preview.png\",\"finish\":\"" + cdn + "finished.png\",\"url\":\""
                + cdn + "content.zip\",\"date\":\"" + date(p) + "\",\"ori_layout\":0,\"unit_price\":" + p[6] + ",\"category_sub\":"
                + p[7] + (p.length > 9 ? ",\"video_sub\":" + p[9] : "") + ",\"is_new\":0,\"resource_total\":1,\"created_at\":1700000000}";
    }

    private static String date(String[] p) {
        return LocalDate.now().plusDays(Integer.parseInt(p[4])).toString();
    }

    /** The pictures whose title, tags or categories hold each word of the query as a word's start. */
    private static List<String[]> search(List<String[]> pictures, String query) {
        List<String> words = new ArrayList<>();
        for (String w : String.valueOf(query).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}_]+")) {
            if (query != null && !w.isEmpty()) {
                words.add(w);
            }
        }
        List<String[]> found = new ArrayList<>();
        for (String[] p : pictures) {
            List<String> own = Arrays.asList((p[1] + " " + p[2] + " " + p[3]).toLowerCase(Locale.ROOT).split(" "));
            if (!words.isEmpty() && words.stream().allMatch(w -> own.stream().anyMatch(o -> o.startsWith(w)))) {
                found.add(p);
            }
        }
        return found;
    }

    /** The pictures of a category, or the daily pictures of a date; none for any other key. */
    private static List<String[]> category(List<String[]> pictures, String key) {
        List<String[]> in = new ArrayList<>();
        for (String[] p : pictures) {
            if (Arrays.asList(p[3].split(" ")).contains(key) || !p[5].isEmpty() && date(p).equals(key)) {
                in.add(p);
            }
        }
        return in;
    }

    /** The pictures that share a tag or a category with the pictures of these ids, not those: the most shared first. */
    private static List<String[]> alike(List<String[]> pictures, List<String> ids) {
        java.util.Set<String> words = new java.util.HashSet<>();
        pictures.stream().filter(p -> ids.contains(p[0])).forEach(p -> words.addAll(Arrays.asList((p[2] + " " + p[3]).split(" "))));
        java.util.function.ToIntFunction<String[]> shared = p -> (int) Arrays.stream((p[2] + " " + p[3]).split(" "))
                .filter(words::contains).count();
        return pictures.stream().filter(p -> !ids.contains(p[0]) && shared.applyAsInt(p) > 0)
                .sorted(java.util.Comparator.comparingInt(shared).reversed()).collect(java.util.stream.Collectors.toList());
    }

    /** Puts the objects that obj marks name in their place; null when one of them is none. */
    private String objects(String json, String query) throws IOException {
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("\"\\{\\{obj:([^:}]+):(\\w+)=(\\w+)}}\"").matcher(json);
        while (m.find()) {
            String from = Files.readString(new File(dataDir, m.group(1) + ".json").toPath());
            String value = param(query, m.group(3));
            Matcher at = Pattern.compile("\"" + m.group(2) + "\"\\s*:\\s*\"" + Pattern.quote(String.valueOf(value)) + "\"").matcher(from);
            if (value == null || !at.find()) {
                return null;
            }
            int start = at.start();
            for (int depth = 0; depth >= 0; ) { // back to the brace that opens the object holding the field
                char c = from.charAt(--start);
                depth += c == '}' || c == ']' ? 1 : c == '{' || c == '[' ? -1 : 0;
            }
            int end = start;
            for (int depth = 0; end == start || depth > 0; end++) { // on to the brace that closes it
                char c = from.charAt(end);
                depth += c == '{' || c == '[' ? 1 : c == '}' || c == ']' ? -1 : 0;
            }
            m.appendReplacement(out, Matcher.quoteReplacement(from.substring(start, end)));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Puts the catalogue's pictures in place of the marks for them. */
    private String pictures(String json, String query) throws IOException {
        List<String[]> all = json.contains("\"{{") ? catalogue() : List.of();
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("\"\\{\\{(res|one|cate|daily|search|rec|like):?([^}]*)}}\"").matcher(json);
        while (m.find()) {
            List<String[]> list = new ArrayList<>();
            String value = param(query, m.group(2));
            if (m.group(1).equals("res") || m.group(1).equals("one")) {
                for (String id : m.group(2).split(",")) {
                    all.stream().filter(p -> p[0].equals(id)).forEach(list::add);
                }
            } else if (m.group(1).equals("cate")) {
                list = category(all, value == null ? "default" : value);
                int size = Integer.parseInt(java.util.Objects.toString(param(query, "pageSize"), "0"));
                int from = Math.max(0, Integer.parseInt(java.util.Objects.toString(param(query, "pageNum"), "1")) - 1) * size;
                list = size <= 0 ? list : list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
            } else if (m.group(1).equals("daily") && (value == null || value.equals("daily"))) {
                all.stream().filter(p -> !p[5].isEmpty()).sorted((a, b) -> Integer.parseInt(b[4]) - Integer.parseInt(a[4]))
                        .forEach(list::add);
            } else if (m.group(1).equals("daily")) {
                list = category(all, value);
            } else if (m.group(1).equals("like")) {
                list = alike(all, params(query, m.group(2)));
            } else {
                List<String[]> found = search(all, value);
                list = m.group(1).equals("search") ? found : found.isEmpty() ? category(all, "default") : list;
            }
            StringBuilder records = new StringBuilder();
            for (String[] p : list) {
                records.append(records.length() == 0 ? "" : ",").append(record(p));
            }
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1).equals("one") ? records.toString() : "[" + records + "]"));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Puts this server's address, the time, the dates of recent days, the request's values and the counts in place of their marks. */
    private byte[] fill(String json, String query) {
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("\\{\\{(date|value):([^}]+)}}|\"\\{\\{count:([^}]+):(\\d+)}}\"").matcher(json.replace("{{host}}", url())
                .replace("\"{{now}}\"", String.valueOf(System.currentTimeMillis() / 1000)));
        while (m.find()) {
            String value = m.group(3) != null ? String.valueOf(Integer.parseInt(m.group(4)) + counts.getOrDefault(m.group(3), 0))
                    : m.group(1).equals("date") ? LocalDate.now().plusDays(Integer.parseInt(m.group(2))).toString()
                    : java.util.Objects.toString(param(query, m.group(2)), "").replaceAll("[\\\\\"]", "");
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Puts the users' uploads, the latest first, at the head of a list's color_list. */
    private synchronized String withUploads(String json) {
        StringBuilder briefs = new StringBuilder();
        List<String> ids = new ArrayList<>(uploads.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {
            String url = "{{host}}cdn/ugc/" + ids.get(i);
            briefs.append("{\"id\":\"").append(ids.get(i)).append("\",\"preview\":\"").append(url)
                    .append("\",\"preview_finish\":\"").append(url).append("\",\"finish\":\"").append(url)
                    .append("\",\"date\":\"{{date:0}}\",\"created_at\":\"{{now}}\"},");
        }
        Matcher m = Pattern.compile("\"color_list\"\\s*:\\s*\\[\\s*(])?").matcher(json);
        if (briefs.length() == 0 || !m.find()) {
            return json;
        }
        String list = m.group(1) != null ? briefs.substring(0, briefs.length() - 1) + "]" : briefs.toString();
        return json.substring(0, m.start()) + "\"color_list\": [" + list + json.substring(m.end());
    }

    /** The bytes of a multipart body's part of that name, or null. */
    private static byte[] part(byte[] body, String contentType, String name) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
        int header = text.indexOf("name=\"" + name + "\"");
        int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start + 4);
        return end < 0 ? null : java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    /** Adds the string fields of a JSON body, and the strings of its string lists, to the query, as name=value pairs. */
    private static String withBodyValues(String query, String body) {
        StringBuilder out = new StringBuilder(query == null ? "" : query);
        Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"[^\"]*\"|\\[[^\\]]*])").matcher(body);
        while (m.find()) {
            for (Matcher v = Pattern.compile("\"([^\"]*)\"").matcher(m.group(2)); v.find(); ) {
                out.append(out.length() == 0 ? "" : "&").append(m.group(1)).append('=')
                        .append(java.net.URLEncoder.encode(v.group(1), StandardCharsets.UTF_8));
            }
        }
        return out.length() == 0 ? null : out.toString();
    }

    /** The JSON file answering an API path, or null when there is none. */
    private File apiFile(String path, String query, boolean laterPage) {
        File dir = new File(new File(dataDir, "api"), path);
        String page = laterPage ? ".page" + param(query, "pageNum") : "";
        List<String> names = new ArrayList<>();
        for (String value : values(query)) {
            names.add(value + page + ".json");
        }
        names.add("default" + page + ".json");
        for (String name : names) {
            File file = new File(dir, name);
            if (!name.contains("/") && file.isFile()) {
                return file;
            }
        }
        File file = new File(dir.getPath() + ".json");
        return page.isEmpty() && file.isFile() ? file : null;
    }

    private static boolean isLaterPage(String query) {
        String pageNum = param(query, "pageNum");
        return pageNum != null && !pageNum.equals("1") && !pageNum.equals("0");
    }

    private static List<String> values(String query) {
        List<String> values = new ArrayList<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static String param(String query, String name) {
        List<String> values = params(query, name);
        return values.isEmpty() ? null : values.get(0);
    }

    private static List<String> params(String query, String name) {
        List<String> values = new ArrayList<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    values.add(URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until the process ends: args are the data folder and the port (0 = free). */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/contentserver/data");
        ContentServer server = start(data, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
    }
}
