package com.evdenia.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's content server (the backend behind ApiService), for local runs and tests.
 * An HTTP server on the loopback address that answers every ApiService endpoint from a content
 * file (JSON, see stubs/content/example.json), filtered by what the request carries. The file is
 * read on each request, so a changed file is served at once. Lists go out in the ApiResponse shape
 * {"data": {"content": ...}}; files under "files" (path to text, or to {"base64": ...}) are
 * served by GET under the base URL; any other path gets 404.
 */
public class ContentServer {
    private final File contentFile;
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    private ContentServer(File contentFile, HttpServer server) {
        this.contentFile = contentFile;
        this.server = server;
    }

    /** Starts serving contentFile on the loopback address; port 0 picks a free port. */
    public static ContentServer start(File contentFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer contentServer = new ContentServer(contentFile, server);
        server.createContext("/", contentServer::handle);
        server.start();
        return contentServer;
    }

    /** The base URL to store under the preference PREFKEY_API_BASE_URL. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/api/";
    }

    /** Number of requests received so far. */
    public int requestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/api/") ? path.substring("/api/".length()) : path.substring(1);
        JsonObject content;
        try (Reader reader = Files.newBufferedReader(contentFile.toPath(), StandardCharsets.UTF_8)) {
            content = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject request = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (body.isJsonObject()) request = body.getAsJsonObject();
        }
        JsonElement answer = answer(name, content, request);
        if (answer != null) {
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement file = content.has("files") ? content.getAsJsonObject("files").get(name) : null;
        if (file == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (file.isJsonObject()) {
            send(exchange, 200, "application/octet-stream", Base64.getDecoder().decode(file.getAsJsonObject().get("base64").getAsString()));
        } else {
            send(exchange, 200, "text/plain", file.getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer to one endpoint, or null when name is no endpoint. */
    private static JsonElement answer(String name, JsonObject content, JsonObject request) {
        JsonObject appLinks = content.has("appLinks") ? content.getAsJsonObject("appLinks") : new JsonObject();
        JsonObject photoEditor = content.has("photoEditor") ? content.getAsJsonObject("photoEditor") : new JsonObject();
        switch (name) {
            case "app": return wrap(content.get("app"));
            case "appTimestamp": return wrap(content.get("timestamps"));
            case "menus": return wrap(content.get("menus"));
            case "sections": return wrap(filter(content.get("sections"), "menuUuid", request.get("uuid")));
            case "stories": case "webUrls": case "quotes": case "contacts": case "mediaFiles":
                return wrap(filter(content.get(name), "sectionUuid", request.get("sectionUuid")));
            case "htmlTemplates": return wrap(filter(content.get("htmlPages"), "sectionUuid", request.get("sectionUuid")));
            case "storyContent": {
                JsonArray stories = filter(content.get("stories"), "uuid", request.get("uuid"));
                JsonObject story = new JsonObject();
                if (stories.size() > 0) story.add("content", stories.get(0).getAsJsonObject().get("content"));
                return wrap(stories.size() > 0 ? story : null);
            }
            case "allAppLinks": return wrap(appLinks.get("all"));
            case "promotedLinks": return wrap(appLinks.get("promoted"));
            case "similarLinks": return wrap(appLinks.get("similar"));
            case "socialLinks": return wrap(content.get("socialLinks"));
            case "consolidatedAppLinks": {
                JsonObject links = new JsonObject();
                links.add("allAppLinks", appLinks.get("all"));
                links.add("promotedLinks", appLinks.get("promoted"));
                links.add("similarLinks", appLinks.get("similar"));
                return wrap(links);
            }
            case "consolidatedBaseData": {
                JsonObject data = new JsonObject();
                for (String key : new String[] {"app", "menus", "sections", "stories", "quotes", "contacts", "webUrls", "mediaFiles", "socialLinks"}) {
                    data.add(key, content.get(key));
                }
                data.add("htmlTemplates", content.get("htmlPages"));
                data.add("extraContents", content.get("flashcards"));
                return wrap(data);
            }
            case "consolidatedPhotoEditor": return wrap(photoEditor);
            case "photoEditorFiles":
            case "photoEditorSets": {
                String kind = name.equals("photoEditorFiles") ? "Files" : "Sets";
                JsonArray all = new JsonArray();
                for (String group : new String[] {"first", "second", "third"}) {
                    if (photoEditor.has(group + kind)) all.addAll(photoEditor.getAsJsonArray(group + kind));
                }
                return wrap(filter(filter(all, "title", request.get("title")), "type", request.get("type")));
            }
            default:
                break;
        }
        if (name.startsWith("staticDetails/")) {
            JsonArray found = filter(content.get("staticData"), "uuid", new JsonPrimitive(name.substring("staticDetails/".length())));
            return found.size() > 0 ? found.get(0) : null;
        }
        if (name.startsWith("staticList/")) {
            return filter(content.get("staticData"), "sectionUuid", new JsonPrimitive(name.substring("staticList/".length())));
        }
        return null;
    }

    /** The items of list whose field, as text, equals value; a null value keeps every item. */
    private static JsonArray filter(JsonElement list, String field, JsonElement value) {
        JsonArray result = new JsonArray();
        if (list == null || !list.isJsonArray()) return result;
        for (JsonElement item : list.getAsJsonArray()) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (value == null || value.isJsonNull()
                    || (own != null && !own.isJsonNull() && own.getAsString().equals(value.getAsString()))) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonObject wrap(JsonElement content) {
        JsonObject data = new JsonObject();
        data.add("content", content == null ? JsonNull.INSTANCE : content);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return response;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
