package com.galderen.stickerbliss.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's content backend (the HTTP API behind io.ApiClient's Retrofit services),
 * which can't be had. Every answer is computed from the request and the files in stubs/server/data
 * (JSON and pictures); vote counters, user properties, bot positions, messages and analytics events
 * live in memory. The calling device is the "DeviceId" header, its language "Accept-Language".
 * Paths are listed in the app's io.services interfaces.
 * Run from the repository root: ContentServer [port] (default: the port of the app's api_base_url);
 * tests call ensureStarted().
 */
public class ContentServer {
    private static final List<String> PAL_PARAMS = Arrays.asList("gender", "max", "showUsersWhoDoNotParticipate", "maxHours", "deviceId");
    private static final String OWNER = ContentServer.class.getName() + ".owner";
    private static final Runnable stopper = ContentServer::stop;
    private static ContentServer started;

    private final Gson gson = new Gson();
    private final File pictures;
    private final JsonObject config;
    private final JsonObject content;
    private final JsonObject bots;
    private final List<JsonObject> quotes = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonObject> intentions = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, Map<String, String>> properties = new HashMap<>();
    private final Map<String, Integer> positions = new HashMap<>();
    private final JsonArray messages = new JsonArray();
    private final JsonArray events = new JsonArray();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    interface Route {
        Object answer(Request r) throws IOException;
    }

    /** An error answer: the status code and an {"error": ...} body. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String error) {
            super(error);
            this.code = code;
        }
    }

    class Request {
        final Map<String, String> query = new HashMap<>();
        final String device;
        final String language;
        final JsonElement body;

        Request(HttpExchange ex) throws IOException {
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
            }
            String id = ex.getRequestHeaders().getFirst("DeviceId");
            device = id == null ? "anonymous" : id;
            String lang = ex.getRequestHeaders().getFirst("Accept-Language");
            language = lang == null || lang.length() < 2 ? "en" : lang.substring(0, 2);
            body = gson.fromJson(new InputStreamReader(ex.getRequestBody(), UTF_8), JsonElement.class);
        }

        String q(String name) {
            return query.get(name);
        }

        String field(String name) {
            return str(body, name);
        }
    }

    public ContentServer(int port, File data) throws IOException {
        pictures = new File(data, "pictures");
        config = read(data, "config.json").getAsJsonObject();
        content = read(data, "content.json").getAsJsonObject();
        bots = read(data, "bots.json").getAsJsonObject();
        for (JsonElement e : read(data, "quotes.json").getAsJsonArray()) {
            quotes.add(e.getAsJsonObject());
        }
        for (JsonElement e : content.getAsJsonArray("intentions")) {
            intentions.put(str(e, "intentionId"), e.getAsJsonObject());
        }
        for (JsonElement e : read(data, "users.json").getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            user.addProperty("facebookFirstName", str(user.get("properties"), "FacebookFirstName"));
            users.add(user);
        }
        // Most recently seen first
        users.sort((a, b) -> Double.compare(a.get("hoursSinceLastVisit").getAsDouble(), b.get("hoursSinceLastVisit").getAsDouble()));

        get("/config/remote", r -> app(r).get("remoteConfig"));
        get("/config/adplacements", r -> app(r).get("adPlacements"));
        get("/config/promotions", r -> app(r).get("promotions"));
        get("/config/promocontent", r -> app(r).get("promoContent"));
        // The response rewriting turns "/pictures/..." into this server's own URL.
        get("/config/url", r -> Collections.singletonMap("url", "/pictures/"));
        get("/location", r -> Collections.singletonMap("country", config.get("country")));
        get("/filtering/config", r -> Collections.singletonMap("clientfiltering", config.get("clientFiltering")));
        get("/filtering/blacklist", r -> config.get("blacklist"));
        get("/static/notifications", r -> config.get("notifications"));
        for (String kind : new String[]{"before", "after", "bonus"}) {
            get("/static/themes/" + kind, r -> Collections.singletonMap("themes", content.getAsJsonObject("themes").get(kind)));
        }
        get("/gifs", r -> {
            JsonElement ids = config.getAsJsonObject("gifs").get(r.q("path"));
            return Collections.singletonMap("all", ids == null ? new JsonArray() : ids);
        });
        get("/gifs/trending", r -> trendingGifs());
        get("/votes", r -> Collections.singletonMap("value", counters.getOrDefault(r.q("counter"), 0)));
        post("/votes", this::vote);
        get("/picturelist", r -> {
            List<String> list = folder(r.q("path"));
            if (list.isEmpty()) throw new Failure(404, "NoPicturesAtPath");
            return list;
        });
        get("/core/quotes", r -> select(quotes, q -> r.q("intention").equals(str(q, "intentionId"))));
        get("/core/texts", this::texts);
        get("/core/intentions", this::intentions);
        get("/core/user", this::user);
        get("/core/users", r -> select(users, u -> str(u, "facebookFirstName").toLowerCase().contains(r.q("text").toLowerCase())));
        get("/popular/images", this::popularImages);
        get("/popular/texts", this::popularTexts);
        get("/suggestions", this::suggestions);
        post("/messages", this::sendMessage);
        get("/messages", r -> select(messages, m -> {
            JsonElement to = m.getAsJsonObject().get("recipient");
            return r.q("facebookId") != null && r.q("facebookId").equals(str(to, "facebookId"))
                    || r.q("deviceId") != null && r.q("deviceId").equals(str(to, "deviceId"));
        }));
        get("/stickerpals", this::stickerPals);
        post("/analytics/events", r -> {
            events.addAll(r.body.getAsJsonArray());
            return Collections.singletonMap("stored", events.size());
        });
        get("/analytics/events", r -> events);

        post("/bot/property", r -> {
            properties(r.device).put(r.field("propertyName"), r.field("propertyValue"));
            return properties(r.device);
        });
        post("/bot/condition", r -> Collections.singletonMap("result", holds(r.device, r.field("condition"))));
        post("/bot/fragment", this::fragment);
        post("/bot/next", this::nextSequence);
        post("/bot/clear", r -> Collections.singletonMap("cleared", positions.remove(r.device + "/" + r.field("botName")) != null));
        post("/bot/search", this::searchSequence);
        get("/bot/suggestion", this::botSuggestion);

        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the app's port (for tests run from the repository root). Each Robolectric
     * sandbox (another graphics mode) loads its own copy of this class; a copy that holds no server
     * takes the port over from the one serving it, whose stop action the JVM's properties hold, so the
     * server that a test reaches is always the one it holds.
     */
    public static synchronized ContentServer ensureStarted() throws IOException {
        if (started == null) {
            Object owner = System.getProperties().get(OWNER);
            if (owner != null) {
                ((Runnable) owner).run();
            }
            started = new ContentServer(appPort(), new File("stubs/server/data"));
            System.getProperties().put(OWNER, stopper);
        }
        return started;
    }

    /** Stops the server started by ensureStarted (a test of the app with its backend down); state is lost. */
    public static synchronized void stop() {
        if (started != null) {
            started.server.stop(0);
            started = null;
        }
    }

    /** The port of the app's base-URL setting (api_base_url in res/values/config.xml). */
    static int appPort() throws IOException {
        String config = new String(Files.readAllBytes(new File("src/main/res/values/config.xml").toPath()), "UTF-8");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("api_base_url[^>]*>https?://[^:/<]+:(\\d+)").matcher(config);
        if (!m.find()) {
            throw new IOException("api_base_url names no port");
        }
        return Integer.parseInt(m.group(1));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : appPort();
        new ContentServer(port, new File("stubs/server/data"));
        System.out.println("Content server on http://localhost:" + port + "/");
    }

    private void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    private void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String type = "application/json";
        byte[] out = new byte[0];
        try {
            if (path.startsWith("/pictures/")) {
                File file = picture(path.substring("/pictures/".length()));
                if (!file.isFile()) throw new Failure(404, "NoSuchPicture");
                out = Files.readAllBytes(file.toPath());
                type = path.endsWith(".gif") ? "image/gif" : path.endsWith(".jpg") ? "image/jpeg" : "image/png";
            } else if (path.startsWith("/media/")) {
                // A GIF of the lists (the gif_url_template setting): /media/<id>/200.gif
                String id = path.split("/")[2];
                if (!trendingGifs().get("all").contains(new JsonPrimitive(id))) throw new Failure(404, "NoSuchGif");
                out = gif(id, 200, 3);
                type = "image/gif";
            } else if (path.endsWith("/picture")) {
                // A user's profile picture (the profile_picture_url_template setting): /<facebookId>/picture
                String id = path.split("/")[1];
                if (select(users, u -> id.equals(str(u, "facebookId"))).isEmpty()) throw new Failure(404, "NoSuchUser");
                out = png(id, 96);
                type = "image/png";
            } else {
                Route route = routes.get(ex.getRequestMethod() + " " + path);
                if (route == null) throw new Failure(404, "NoSuchEndpoint");
                Object result = route.answer(new Request(ex));
                if (result == null) {
                    code = 204;
                } else {
                    String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/pictures/";
                    out = gson.toJson(result).replace("\"/pictures/", "\"" + host).getBytes(UTF_8);
                }
            }
        } catch (Failure f) {
            code = f.code;
            out = gson.toJson(Collections.singletonMap("error", f.getMessage())).getBytes(UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            out = gson.toJson(Collections.singletonMap("error", e.toString())).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, code == 204 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonElement read(File dir, String name) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, name)), UTF_8)) {
            return gson.fromJson(reader, JsonElement.class);
        }
    }

    static String str(JsonElement object, String name) {
        JsonElement e = object.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static <T extends JsonElement> List<T> select(Iterable<T> items, Predicate<T> filter) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (filter.test(item)) list.add(item);
        }
        return list;
    }

    private JsonObject app(Request r) {
        JsonElement app = config.getAsJsonObject("apps").get(r.q("app"));
        if (app == null) throw new Failure(404, "UnknownApp");
        return app.getAsJsonObject();
    }

    // ---- pictures: a picture path is relative to /pictures/; the image prefixes "alternate/300px/"
    // and "canonical/" name the same files. A bare file name is found in whichever folder holds it.

    private File picture(String path) {
        for (String size : new String[]{"alternate/300px/", "canonical/"}) {
            if (path.startsWith(size)) path = path.substring(size.length());
        }
        return path.contains("/") ? new File(pictures, path) : find(pictures, path);
    }

    private static File find(File folder, String name) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            File found = file.isDirectory() ? find(file, name) : file;
            if (found.isFile() && found.getName().equals(name)) return found;
        }
        return new File(folder, name);
    }

    /** The picture paths in a folder, sorted; empty when there is none. */
    private List<String> folder(String path) {
        List<String> list = new ArrayList<>();
        String[] names = path == null ? null : new File(pictures, path).list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (new File(pictures, path + "/" + name).isFile()) list.add(path + "/" + name);
            }
        }
        return list;
    }

    private List<String> picturesOf(String intentionId) {
        JsonObject intention = intentions.get(intentionId);
        return intention == null ? Collections.emptyList() : folder(str(intention, "imagePath"));
    }

    /** A plain square whose colour comes from the name, so each name has its own; frames of one name differ in hue. */
    private static BufferedImage plain(String name, int size, int frame, int frames) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xff) / 256f + frame / (float) frames;
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), Color.HSBtoRGB(hue, 0.6f, 0.9f));
        return image;
    }

    private static byte[] png(String name, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(plain(name, size, 0, 1), "png", out);
        return out.toByteArray();
    }

    /** An animated GIF of plain frames, half a second each. */
    private static byte[] gif(String name, int size, int frames) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            for (int frame = 0; frame < frames; frame++) {
                BufferedImage image = plain(name, size, frame, frames);
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                ((IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0)).setAttribute("delayTime", "50");
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(image, null, metadata), null);
            }
            writer.endWriteSequence();
        }
        return out.toByteArray();
    }

    /** GIF ids of all paths interleaved: the first of each path, then the second, ... */
    private Map<String, JsonArray> trendingGifs() {
        JsonArray all = new JsonArray();
        JsonObject gifs = config.getAsJsonObject("gifs");
        for (int i = 0; ; i++) {
            int before = all.size();
            for (String path : gifs.keySet()) {
                JsonArray ids = gifs.getAsJsonArray(path);
                if (i < ids.size()) all.add(ids.get(i));
            }
            if (all.size() == before) break;
        }
        return Collections.singletonMap("all", all);
    }

    private Object vote(Request r) {
        Map<String, Integer> values = new LinkedHashMap<>();
        for (JsonElement id : r.body.getAsJsonObject().getAsJsonArray("counterIds")) {
            values.put(id.getAsString(), counters.merge(id.getAsString(), 1, Integer::sum));
        }
        return values;
    }

    // ---- texts and intentions

    /** Quotes of the comma-separated prototype ids (or text ids), in the order asked. */
    private Object texts(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : r.q("prototypes").split(",")) {
            list.addAll(select(quotes, q -> id.equals(str(q, "prototypeId")) || id.equals(str(q, "textId"))));
        }
        return list;
    }

    private Object intentions(Request r) {
        JsonObject areas = content.getAsJsonObject("areas");
        List<JsonObject> list = new ArrayList<>();
        for (String area : areas.keySet()) {
            if (area.equalsIgnoreCase(r.q("area"))) {
                for (JsonElement id : areas.getAsJsonArray(area)) {
                    list.add(intentions.get(id.getAsString()));
                }
            }
        }
        return list;
    }

    /** The quotes in the language, or in English when there are none. */
    private List<JsonObject> inLanguage(String language) {
        List<JsonObject> list = select(quotes, q -> str(q, "culture").startsWith(language));
        return list.isEmpty() ? select(quotes, q -> str(q, "culture").startsWith("en")) : list;
    }

    private static Set<String> words(String text) {
        Set<String> words = new LinkedHashSet<>();
        for (String word : text.toLowerCase().split("\\P{L}+")) {
            if (word.length() >= 4) words.add(word);
        }
        return words;
    }

    private static Map<String, Object> card(JsonObject quote, String picture) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("textId", str(quote, "textId"));
        card.put("prototypeId", str(quote, "prototypeId"));
        card.put("content", str(quote, "content"));
        card.put("imageName", picture);
        return card;
    }

    /**
     * Popular images of a text (the pictures of its intentions) or of an intention, as one entry,
     * or an empty list.
     */
    private Object popularImages(Request r) {
        Set<String> ids = new LinkedHashSet<>();
        if (r.q("prototype") != null) {
            for (JsonObject q : select(quotes, q -> r.q("prototype").equals(str(q, "prototypeId")))) {
                ids.add(str(q, "intentionId"));
            }
        } else {
            ids.add(r.q("intention"));
        }
        List<Object> images = new ArrayList<>();
        for (String id : ids) {
            for (String picture : picturesOf(id)) {
                images.add(Collections.singletonMap("imageLink", "/pictures/" + picture));
            }
        }
        return images.isEmpty() ? images : Collections.singletonList(Collections.singletonMap("images", images));
    }

    /**
     * The shared texts (shareCount > 0, most shared first) of an intention, or of the intentions
     * whose picture folder holds the image (given by URL, path or file name), as one entry, or an
     * empty list.
     */
    private Object popularTexts(Request r) {
        Set<String> ids = new LinkedHashSet<>();
        if (r.q("intention") != null) {
            ids.add(r.q("intention"));
        } else {
            String image = r.q("image").substring(r.q("image").lastIndexOf('/') + 1);
            for (String id : intentions.keySet()) {
                for (String picture : picturesOf(id)) {
                    if (picture.endsWith("/" + image)) ids.add(id);
                }
            }
        }
        List<JsonObject> texts = select(quotes, q -> ids.contains(str(q, "intentionId")) && q.get("shareCount").getAsInt() > 0);
        texts.sort((a, b) -> b.get("shareCount").getAsInt() - a.get("shareCount").getAsInt());
        return texts.isEmpty() ? texts : Collections.singletonList(Collections.singletonMap("texts", texts));
    }

    /**
     * Daily suggestions: texts in the caller's language, each with a picture of its intention.
     * By variation (rotated by it), or by recipient (intentions of the recipient's relation type,
     * optionally one intention and one sender; rotated by the day and the device).
     */
    private Object suggestions(Request r) {
        String tag = null;
        if (r.q("recipient") != null) {
            JsonElement e = content.getAsJsonObject("recipients").get(r.q("recipient"));
            if (e == null) throw new Failure(404, "UnknownRecipient");
            tag = e.getAsString();
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject q : inLanguage(r.language)) {
            String intentionId = str(q, "intentionId");
            if (picturesOf(intentionId).isEmpty()
                    || tag != null && !intentions.get(intentionId).getAsJsonArray("relationTypeTags").contains(new JsonPrimitive(tag))
                    || r.q("intention") != null && !r.q("intention").equals(intentionId)
                    || r.q("sender") != null && !r.q("sender").equals(str(q, "sender"))
                    // Without a sender, one version of each text
                    || r.q("sender") == null && !select(chosen, c -> str(c, "prototypeId").equals(str(q, "prototypeId"))).isEmpty()) {
                continue;
            }
            chosen.add(q);
        }
        String device = r.q("deviceId") == null ? r.device : r.q("deviceId");
        int offset = r.q("variation") != null ? Integer.parseInt(r.q("variation"))
                : LocalDate.now().getDayOfYear() + device.hashCode();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < chosen.size(); i++) {
            JsonObject q = chosen.get(Math.floorMod(i + offset, chosen.size()));
            List<String> pictures = picturesOf(str(q, "intentionId"));
            list.add(card(q, pictures.get(Math.floorMod(i + offset, pictures.size()))));
        }
        return list;
    }

    // ---- users and messages

    private Object user(Request r) {
        String key = r.q("deviceId") != null ? "deviceId" : "facebookId";
        for (JsonObject user : users) {
            if (r.q(key).equals(str(user, key))) return user;
        }
        throw new Failure(404, "NoSuchUser");
    }

    private Object sendMessage(Request r) {
        JsonObject message = r.body.getAsJsonObject();
        message.addProperty("senderDeviceId", r.device);
        message.addProperty("time", System.currentTimeMillis());
        messages.add(message);
        return Collections.singletonMap("stored", messages.size());
    }

    /**
     * Other users, most recently seen first. gender is "same", "opposite" or "both" against the
     * caller's gender (its ppGender property, else its profile's Gender, else male);
     * showUsersWhoDoNotParticipate other than "yes" drops users without the three game pictures;
     * maxHours drops users not seen for longer; max caps the count; any other parameter (country,
     * mbti, ppSingle, ...) must equal the user property of that name (case ignored), the blank
     * filter "---------" matching all.
     */
    private Object stickerPals(Request r) {
        String device = r.q("deviceId") == null ? r.device : r.q("deviceId");
        String gender = properties(device).get("ppGender");
        for (JsonObject user : users) {
            if (gender == null && device.equals(str(user, "deviceId"))) gender = property(user, "Gender");
        }
        String myGender = gender == null ? "male" : gender;
        int max = r.q("max") == null ? Integer.MAX_VALUE : Integer.parseInt(r.q("max"));
        double maxHours = r.q("maxHours") == null ? Double.MAX_VALUE : Double.parseDouble(r.q("maxHours"));
        List<JsonObject> pals = new ArrayList<>();
        for (JsonObject user : users) {
            boolean sameGender = myGender.equalsIgnoreCase(property(user, "Gender"));
            boolean keep = !device.equals(str(user, "deviceId"))
                    && !("same".equals(r.q("gender")) && !sameGender)
                    && !("opposite".equals(r.q("gender")) && sameGender)
                    && ("yes".equals(r.q("showUsersWhoDoNotParticipate"))
                    || property(user, "UserAnimal") != null && property(user, "UserFlower") != null && property(user, "UserLandscape") != null)
                    && user.get("hoursSinceLastVisit").getAsDouble() <= maxHours;
            for (String param : r.query.keySet()) {
                String value = r.q(param);
                if (!PAL_PARAMS.contains(param) && !value.equals("---------") && !value.equalsIgnoreCase(property(user, param))) {
                    keep = false;
                }
            }
            if (keep && pals.size() < max) pals.add(user);
        }
        return pals;
    }

    /** A profile property by name, case ignored. */
    private static String property(JsonObject user, String name) {
        JsonObject props = user.getAsJsonObject("properties");
        for (String key : props.keySet()) {
            if (key.equalsIgnoreCase(name)) return str(props, key);
        }
        return null;
    }

    // ---- bots: sequences per bot name, served in order per device and bot; fragments by tags or
    // path; conditions over the device's stored user properties.

    private Map<String, String> properties(String device) {
        return properties.computeIfAbsent(device, d -> new HashMap<>());
    }

    /** Clauses "name == value" or "name != value" joined by "&&"; an unset property is "". */
    private boolean holds(String device, String condition) {
        if (condition == null || condition.trim().isEmpty()) return true;
        for (String clause : condition.split("&&")) {
            String[] parts = clause.split("==|!=");
            if (parts.length != 2) throw new Failure(400, "BadCondition");
            String value = properties(device).getOrDefault(parts[0].trim(), "");
            if (value.equalsIgnoreCase(parts[1].trim()) == clause.contains("!=")) return false;
        }
        return true;
    }

    private Object nextSequence(Request r) {
        String bot = r.field("botName");
        String key = r.device + "/" + bot;
        JsonArray list = bots.getAsJsonObject("bots").getAsJsonArray(bot);
        int next = positions.getOrDefault(key, 0);
        if (list == null || next >= list.size()) throw new Failure(404, "NoMoreSequencesAvailable");
        positions.put(key, next + 1);
        return list.get(next);
    }

    /** The first fragment sharing a tag with the request (or, without tags, at its path) whose condition holds. */
    private Object fragment(Request r) {
        JsonElement tags = r.body.getAsJsonObject().get("tags");
        for (JsonElement e : bots.getAsJsonArray("fragments")) {
            boolean match = false;
            if (tags != null) {
                for (JsonElement tag : tags.getAsJsonArray()) {
                    match |= e.getAsJsonObject().getAsJsonArray("tags").contains(tag);
                }
            } else {
                match = str(e, "path").equals(r.field("fragmentPath"));
            }
            if (match && holds(r.device, str(e, "condition"))) return e.getAsJsonObject().get("sequence");
        }
        throw new Failure(404, "NoSuchFragment");
    }

    /**
     * The sequence (of any bot, or a fragment) whose label, step texts and "keywords" share the
     * most words (4+ letters) with the text; none gives 204.
     */
    private Object searchSequence(Request r) {
        List<JsonElement> all = new ArrayList<>();
        JsonObject byBot = bots.getAsJsonObject("bots");
        for (String bot : byBot.keySet()) {
            byBot.getAsJsonArray(bot).forEach(all::add);
        }
        bots.getAsJsonArray("fragments").forEach(f -> all.add(f.getAsJsonObject().get("sequence")));
        Set<String> asked = words(r.field("text"));
        JsonElement best = null;
        int bestScore = 0;
        for (JsonElement sequence : all) {
            JsonObject s = sequence.getAsJsonObject();
            List<JsonElement> parts = new ArrayList<>(Arrays.asList(s.get("label"), s.get("keywords")));
            if (s.has("steps")) {
                s.getAsJsonArray("steps").forEach(step -> parts.add(step.getAsJsonObject().get("text")));
            }
            parts.removeIf(Objects::isNull);
            Set<String> found = words(parts.toString());
            found.retainAll(asked);
            if (found.size() > bestScore) {
                best = sequence;
                bestScore = found.size();
            }
        }
        return best;
    }

    /** Message cards for the texts (one per prototype, caller's language) sharing a word with the user's text. */
    private Object botSuggestion(Request r) {
        Set<String> asked = words(r.q("text"));
        Map<String, Object> cards = new LinkedHashMap<>();
        for (JsonObject q : inLanguage(r.language)) {
            List<String> pictures = picturesOf(str(q, "intentionId"));
            Set<String> found = words(str(q, "content"));
            found.retainAll(asked);
            if (!found.isEmpty() && !pictures.isEmpty() && !cards.containsKey(str(q, "prototypeId"))) {
                String picture = pictures.get(Math.floorMod(str(q, "textId").hashCode(), pictures.size()));
                Map<String, Object> card = card(q, picture);
                card.put("imageLink", "/pictures/" + picture);
                cards.put(str(q, "prototypeId"), card);
            }
        }
        return new ArrayList<>(cards.values());
    }
}
