/*
 * Stand-in for the online Chinese dictionary that WordQueryClient reads (the real service cannot be
 * reached here): a small HTTP server on 127.0.0.1 answering the same query strings with pages of the
 * structure the client parses, built from its own data file, dictionary.json. The pages name audio
 * addresses under it, as the dictionary's do; nothing fetches them (the host plays no sound).
 */
package dictserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads dictionary.json from the classpath into one JSON object keyed by word, binds an HTTP
 * server to a free loopback port, and serves two routes that share that map and only read it. /s
 * picks its page by the ending of the wd parameter: "的成语" lists multi-character entries containing
 * the remaining text, ten per page chosen by pn; "造句" lists the entry's sentences with ～ replaced
 * by the word; any other wd gets a full word page, or a not-found paragraph. /sug returns JSON
 * whose ret_array holds each entry containing the typed text with its first reading. Text is
 * HTML-escaped, and every reply is sent with status 200. The audio addresses on word pages fall
 * under /audio, a path for which no context is registered.
 */
public class DictionaryServer {
    private static final int PAGE_SIZE = 10;
    private final HttpServer server;
    private final JsonObject entries;

    private DictionaryServer(HttpServer server, JsonObject entries) {
        this.server = server;
        this.entries = entries;
    }

    /** Starts on a free port of 127.0.0.1. */
    public static DictionaryServer start() throws IOException {
        JsonObject entries;
        try (InputStreamReader reader = new InputStreamReader(
                DictionaryServer.class.getResourceAsStream("/dictionary.json"), StandardCharsets.UTF_8)) {
            entries = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        DictionaryServer dictionary = new DictionaryServer(http, entries);
        http.createContext("/s", dictionary::search);
        http.createContext("/sug", dictionary::suggest);
        http.start();
        return dictionary;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The value of the last occurrence of the parameter, as the dictionary reads repeated ones. */
    private static String param(String query, String name) {
        String value = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return value;
    }

    private void search(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String wd = param(query, "wd");
        String body;
        if (wd.endsWith("的成语")) {
            body = idiomSearch(wd.substring(0, wd.length() - 3), param(query, "pn"));
        } else if (wd.endsWith("造句")) {
            body = sentences(wd.substring(0, wd.length() - 2));
        } else {
            body = wordPage(wd);
        }
        send(exchange, "text/html; charset=utf-8", ("<html><head><title>" + esc(wd) + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Suggestions for typed text: every entry holding it, with its first reading. */
    private void suggest(HttpExchange exchange) throws IOException {
        String text = param(exchange.getRequestURI().getRawQuery(), "wd");
        JsonArray found = new JsonArray();
        for (String word : entries.keySet()) {
            if (!text.isEmpty() && word.contains(text)) {
                JsonObject item = new JsonObject();
                JsonArray name = new JsonArray();
                name.add(word);
                JsonArray pinyin = new JsonArray();
                pinyin.add(strings(entries.getAsJsonObject(word), "pinyin").get(0));
                item.add("name", name);
                item.add("pinyin", pinyin);
                found.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("ret_array", found);
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Entries holding the text, a page at a time (pages count from 1). */
    private String idiomSearch(String text, String pn) {
        List<String> found = new ArrayList<>();
        for (String word : entries.keySet()) {
            if (word.length() > 1 && word.contains(text)) {
                found.add(word);
            }
        }
        int page = pn.matches("\\d+") ? Math.max(Integer.parseInt(pn), 1) : 1;
        StringBuilder html = new StringBuilder("<div id=\"data-container\">");
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            html.append("<div class=\"poem-list-item\" data-click=\"{}\"><a>").append(esc(found.get(i))).append("</a></div>");
        }
        return html.append("</div>").toString();
    }

    private String sentences(String word) {
        JsonObject entry = entries.getAsJsonObject(word);
        StringBuilder html = new StringBuilder("<div class=\"poem-item-list-body zici-item-list-body\">");
        for (String sentence : strings(entry, "sentences")) {
            html.append("<div class=\"zici-item zaoju-item\"><p class=\"content\">")
                    .append(esc(sentence.replace("～", word))).append("</p></div>");
        }
        return html.append("</div>").toString();
    }

    private String wordPage(String word) {
        JsonObject entry = entries.getAsJsonObject(word);
        if (entry == null) {
            return "<p>没有找到与“" + esc(word) + "”相关的结果</p>";
        }
        StringBuilder html = new StringBuilder("<input id=\"kw\" value=\"" + esc(word) + "\">");
        List<String> pinyin = strings(entry, "pinyin");
        boolean idiom = entry.has("source");
        if (idiom) {
            html.append("<h2><strong>").append(esc(pinyin.get(0))).append("</strong><b>").append(esc(word))
                    .append("</b><a url=\"").append(audioUrl(word, 0)).append("\"></a></h2>");
        }
        html.append("<div id=\"pinyin\">");
        for (int i = 0; i < pinyin.size(); i++) {
            html.append("<span><b>[ ").append(esc(pinyin.get(i))).append(" ]</b><a url=\"")
                    .append(audioUrl(word, i)).append("\"></a></span>");
        }
        html.append("</div><div id=\"basicmean-wrapper\">");
        if (entry.has("means")) {
            html.append("<ul><li id=\"radical\"><span>").append(esc(entry.get("radical").getAsString()))
                    .append("</span></li><li id=\"stroke_count\"><span>").append(esc(entry.get("strokes").getAsString()))
                    .append("</span></li><li id=\"wubi\"><span>").append(esc(entry.get("wubi").getAsString()))
                    .append("</span></li></ul>");
            for (JsonElement mean : entry.getAsJsonArray("means")) {
                JsonArray pair = mean.getAsJsonArray();
                html.append("<dl><dt class=\"pinyin\">[ ").append(esc(pair.get(0).getAsString()))
                        .append(" ]</dt><dd><p>").append(esc(pair.get(1).getAsString())).append("</p></dd></dl>");
            }
        } else {
            html.append("<dl><dd><p>").append(esc(entry.get("mean").getAsString())).append("</p></dd></dl>");
        }
        html.append("</div><div id=\"detailmean-wrapper\"><dl><dt><a>").append(esc(word)).append("</a></dt><dd><ol>");
        for (String detail : entry.has("detail") ? strings(entry, "detail") : strings(entry, "mean")) {
            html.append("<li>").append(esc(detail)).append("</li>");
        }
        html.append("</ol></dd></dl></div>");
        if (idiom) {
            html.append("<div id=\"source-wrapper\"><p>").append(esc(entry.get("source").getAsString()))
                    .append("</p></div><div id=\"story-wrapper\"><div class=\"tab-content\">")
                    .append(esc(entry.get("story").getAsString()))
                    .append("</div></div><div id=\"liju-wrapper\"><p>").append(esc(entry.get("example").getAsString()))
                    .append("</p></div>");
        }
        if (entry.has("words")) {
            html.append("<div id=\"zuci-wrapper\">");
            for (String example : strings(entry, "words")) {
                html.append("<a>").append(esc(example)).append("</a>");
            }
            html.append("<a>更多</a></div>");
        }
        html.append(links("synonym", strings(entry, "synonyms"))).append(links("antonym", strings(entry, "antonyms")));
        return html.toString();
    }

    private static String links(String id, List<String> words) {
        StringBuilder html = new StringBuilder("<div id=\"" + id + "\">");
        for (String word : words) {
            html.append("<a>").append(esc(word)).append("</a>");
        }
        return html.append("</div>").toString();
    }

    private String audioUrl(String word, int reading) {
        try {
            return baseUrl() + "/audio/" + URLEncoder.encode(word, "UTF-8") + "-" + reading + ".wav";
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> strings(JsonObject entry, String key) {
        List<String> values = new ArrayList<>();
        JsonElement value = entry == null ? null : entry.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                values.add(element.getAsString());
            }
        } else if (value != null) {
            values.add(value.getAsString());
        }
        return values;
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
