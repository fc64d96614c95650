/*
 * Stand-in for the game's server (not the app, not the maker's server): a plain program on loopback
 * that lets the app's code run. Over HTTP it answers the DollService / CrashApiService / PayService
 * calls with BaseEntity JSON ({"code","msg","data"}, code 200 = success; payments stay unpaid), and
 * plain pages for the app's web addresses; on its IM socket it answers the XML
 * stanzas of the room's game (game start, claw control, catch -> result). State is held in memory,
 * seeded from stubs/server/seed.json: what a call writes is what a later call reads.
 * Compiled with the tests only (pom.xml), never into the app.
 */
package com.dorsavik.jugou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class GameServer implements Closeable {

    /** BaseEntity.code the app's Tcallback takes as success. */
    public static final int OK = 200;
    /** Seconds from one free card pack to the next. */
    static final int FREE_PACK_SECONDS = 4 * 3600;
    /** Seconds a player has to move the claw before the machine catches by itself. */
    static final int PLAY_SECONDS = 30;
    /** Seconds the machine waits for its last player to play again before others may start. */
    static final int KEEP_SECONDS = 10;
    /** Seconds a machine is held for its player after a miss that offers the hold (the app's hold runs 60 s). */
    static final int HOLD_SECONDS = 60;
    /** The activation sign's salt, as the app's AppUtils.activateUser writes it. */
    static final String ACTIVATE_SALT = "YOUR_ACTIVATE_SALT";
    /** Where the machines' streams are published (the dispatch's rtmpDomain). */
    static final String RTMP_DOMAIN = "rtmp://127.0.0.1/live/";

    private final JsonObject db;
    private final HttpServer http;
    private final ServerSocket im;
    private final ScheduledExecutorService timers;
    private final List<ImConn> conns = new CopyOnWriteArrayList<>();
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
    /** Paths asked for that have no route yet (answered by the fallback). */
    public final Set<String> unhandled = Collections.synchronizedSet(new LinkedHashSet<>());
    private int counter;
    /** Upload tokens handed out and not yet used (their put policy), and the files uploaded by key. */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    /** Starts the HTTP API and the IM socket on free loopback ports. */
    public static GameServer start(Path seed) throws IOException {
        return new GameServer(JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
    }

    /** The seed beside this file, looked up from the project's root (Maven's working directory). */
    public static GameServer start() throws IOException {
        return start(Paths.get("stubs/server/seed.json"));
    }

    private GameServer(JsonObject seed) throws IOException {
        db = seed;
        for (String k : new String[]{"games", "logs", "activated", "revoked"}) {
            if (!db.has(k)) db.add(k, new JsonArray());
        }
        for (String k : new String[]{"luckyBags", "flipPools"}) {
            if (!db.has(k)) db.add(k, new JsonObject());
        }
        if (!db.has("sms")) db.add("sms", new JsonObject());
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        timers = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "game-server-timer"));
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "game-server-http")));
        http.createContext("/", this::handle);
        routes();
        moreRoutes();
        roomRoutes();
        userRoutes();
        payRoutes();
        flipRoutes();
        lotteryRoutes();
        mixRoutes();
        bagRoutes();
        popUpRoutes();
        http.start();
        im = new ServerSocket(0, 50, lo);
        daemon(this::acceptLoop, "game-server-im").start();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    public String apiBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The value for the setting jugou.dispatch (MyConstants.DISPATCH_1 ends with a slash). */
    public String dispatchUrl() {
        return apiBase() + "dispatch/";
    }

    public int imPort() {
        return im.getLocalPort();
    }

    /** The last code sent to a phone by user/sys/sendSmsCode (the stand-in's SMS inbox). */
    public synchronized String smsCode(String phone) {
        JsonElement e = db.getAsJsonObject("sms").get(phone);
        return e == null ? null : e.getAsString();
    }

    /** The values of each logged call (log/crash, log/index, the dots, the upload tokens) to the given path. */
    public synchronized List<JsonObject> logs(String path) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement l : db.getAsJsonArray("logs")) {
            if (path.equals(str(l.getAsJsonObject(), "path"))) found.add(l.getAsJsonObject());
        }
        return found;
    }

    /**
     * The operator changes a user's row (e.g. newUser, view "A" normal / "B" business); a change of
     * view is told to the user's IM connections (jabber:iq:user:viewChange, read as ViewChangeIq).
     */
    public synchronized void setUser(String userId, String field, String value) {
        find("users", "userId", userId).addProperty(field, value);
        if (!"view".equals(field)) return;
        for (ImConn c : conns) {
            if (c.authed && userId.equals(c.userId)) c.send(iq(null, "set", null, userId + "@mk", null, null,
                    "<query xmlns=\"jabber:iq:user:viewChange\"><req>" + esc(value) + "</req></query>"));
        }
    }

    /**
     * The operator changes a value of the seed's state, named by its keys from the top (e.g. "version.newestVersion",
     * "popUps.register.awardType"); objects on the way are made where missing.
     */
    public synchronized void setSeed(String path, String value) {
        String[] keys = path.split("\\.");
        JsonObject o = db;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!o.has(keys[i])) o.add(keys[i], new JsonObject());
            o = o.getAsJsonObject(keys[i]);
        }
        o.addProperty(keys[keys.length - 1], value);
    }

    /** Sends a stanza to the user's IM connections, as a machine or the operator does. */
    public void push(String userId, String stanza) {
        for (ImConn c : conns) if (c.authed && userId.equals(c.userId)) c.send(stanza);
    }

    @Override
    public void close() {
        http.stop(0);
        timers.shutdownNow();
        try {
            im.close();
        } catch (IOException ignored) {
        }
        for (ImConn c : conns) c.close();
    }

    public static void main(String[] args) throws Exception {
        GameServer s = args.length > 0 ? start(Paths.get(args[0])) : start();
        System.out.println("jugou.dispatch=" + s.dispatchUrl() + "  IM 127.0.0.1:" + s.imPort());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    /** One request: its path (after the base), its query and body values, and who sent it. */
    static final class Req {
        final String path;
        final Map<String, String> q = new HashMap<>();
        String session;
        InetAddress remote;

        Req(String path) {
            this.path = path;
        }

        String get(String k) {
            return q.get(k);
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(q.get(k));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("dispatch/")) path = path.substring("dispatch/".length());
        Req req = new Req(path);
        req.remote = ex.getRemoteAddress().getAddress();
        parseQuery(ex.getRequestURI().getRawQuery(), req.q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (path.isEmpty() && type != null && type.startsWith("multipart/form-data")) {
            // Qiniu's form upload (token, key, file) to the upload address's host: the file is kept here
            formUpload(ex, type, body);
            return;
        }
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        req.q.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                parseQuery(text, req.q);
            }
        }
        for (String h : new String[]{"sessionId", "token", "sid"}) {
            if (req.session == null) req.session = ex.getRequestHeaders().getFirst(h);
        }
        if (req.session == null) req.session = req.get("sessionId");
        if (path.equals("view") || path.startsWith("h5/") || path.startsWith("protocol/")) {
            // the web pages the app opens (AppConfig's H5 addresses, the settings' data lists): a plain page naming itself
            String name = path.equals("view") ? req.get("name") : path;
            send(ex, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + esc(name)
                    + "</title></head><body><h1>" + esc(name) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("video/") || path.equals(MINI_PACKAGE)) {
            // the files the app downloads: a highlight's video and cover, the mini program's wgt
            send(ex, path.endsWith(".png") ? "image/png" : "application/octet-stream", path.endsWith(".png") ? cover()
                    : path.endsWith(".mp4") ? ("highlight video " + path).getBytes(StandardCharsets.UTF_8) : wgt());
            return;
        }
        if (path.startsWith("download/")) {
            // the seed's pictures (the avatars): a plain placeholder each; the app's package that the dispatch names
            // (versionInfo.downloadAddr): a plain placeholder naming the newest version; no other file is kept here
            String file = path.substring("download/".length());
            boolean seeded;
            String newest;
            synchronized (this) {
                seeded = contains(db.getAsJsonArray("avatars"), file) || find("users", "avatar", file) != null;
                newest = db.has("version") ? str(db.getAsJsonObject("version"), "newestVersion") : "";
            }
            if (seeded) {
                send(ex, "image/png", cover());
            } else if (file.endsWith(".apk")) {
                send(ex, "application/vnd.android.package-archive", ("package " + file + " " + newest).getBytes(StandardCharsets.UTF_8));
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            }
            return;
        }
        JsonElement answer;
        Function<Req, JsonElement> route = routes.get(path.startsWith("common/last_file_md5/") ? "common/last_file_md5/" : path);
        if (route == null) {
            unhandled.add(path);
            answer = entity(OK, "ok", JsonNull.INSTANCE);
        } else {
            synchronized (this) {
                try {
                    answer = route.apply(req);
                } catch (NoSession e) {
                    answer = fail(304, "登录已失效，请重新登录");
                } catch (RuntimeException e) {
                    System.err.println("[GameServer] " + path + ": " + e);
                    answer = fail(500, "服务器错误");
                }
            }
        }
        if (path.endsWith("PhotoServlet")) {
            // upload tokens (logs, pictures): one for the bucket and key asked for; the upload comes back to this machine,
            // whose host the app's upload address names (ComposeManager's FixedZone)
            send(ex, "text/plain", uploadToken(req.get("bucket"), req.get("key")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A Qiniu-shaped upload token (access key, sign, URL-safe Base64 of the put policy), remembered until used. */
    private synchronized String uploadToken(String bucket, String key) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", (bucket == null ? "imeach" : bucket) + (key == null ? "" : ":" + key));
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = java.util.Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        // Qiniu's own upload token is the access key, then the URL-safe Base64 of an HMAC-SHA1
        // over the encoded put policy keyed by the secret key, then the encoded policy. Here the
        // first part is a fixed word and the middle is a hex MD5 of the encoded policy plus the
        // counter. A Qiniu SDK therefore cannot verify it, and this server accepts it only by
        // finding it in tokens.
        String token = "stand-in:" + md5(encoded + ++counter) + ":" + encoded;
        tokens.put(token, policy);
        return token;
    }

    /** Takes a multipart form upload: a token handed out here, the key it names, and the file, which is kept under the key. */
    private void formUpload(HttpExchange ex, String type, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        JsonObject answer = new JsonObject();
        int status;
        synchronized (this) {
            // Qiniu accepts a token for any number of uploads until its deadline and refuses it
            // afterwards. Here the token is removed on its first use, so a second upload with it
            // gets 401, and the deadline set in uploadToken is never compared with the clock.
            JsonObject policy = tokens.remove(token);
            String scope = policy == null ? "" : str(policy, "scope");
            // The scope check matches Qiniu: a scope of a bucket alone takes any key, and
            // "bucket:key" takes only that key. Qiniu also takes a form upload with no key and
            // names the file by its hash; here an empty key is refused with 401.
            if (policy == null || !parts.containsKey("file") || key.isEmpty() || scope.contains(":") && !scope.endsWith(":" + key)) {
                status = 401;
                answer.addProperty("error", "bad token");
            } else {
                status = 200;
                uploads.put(key, parts.get("file"));
                answer.addProperty("key", key);
                // Qiniu's hash field is its own etag of the file, a SHA-1-based digest in URL-safe
                // Base64. Here it is the lowercase hex MD5 of the uploaded bytes, so it never
                // equals an etag computed the Qiniu way.
                answer.addProperty("hash", md5(parts.get("file")));
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", "stand-in-" + System.nanoTime());
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The parts of a multipart/form-data body by their name. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (name.find()) parts.put(name.group(1), java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A file uploaded here under its key (a screenshot, a log), or null. */
    public synchronized byte[] uploaded(String key) {
        return uploads.get(key);
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static JsonObject entity(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return entity(OK, "success", data);
    }

    static JsonObject fail(int code, String msg) {
        return entity(code, msg, JsonNull.INSTANCE);
    }

    private void routes() {
        // start: dispatch, ipv6, activation
        routes.put("distributor/api/queryV2", r -> {
            JsonObject info = new JsonObject();
            info.addProperty("imIp", "127.0.0.1");
            info.addProperty("imPort", imPort());
            for (String k : new String[]{"phpApi", "java", "logs", "newWebDomain"}) info.addProperty(k, apiBase());
            info.addProperty("downloadUrl", apiBase() + "download/");
            info.addProperty("uploadUrl", apiBase() + "upload/");
            info.addProperty("maintain", "");
            info.addProperty("rtmpDomain", RTMP_DOMAIN);
            JsonObject version = new JsonObject(), seeded = db.has("version") ? db.getAsJsonObject("version") : new JsonObject();
            // the seed's newest version, its intro and mustUpdate (2: forced); without one, the one asking: no update to offer
            String newest = str(seeded, "newestVersion");
            version.addProperty("newestVersion", newest.isEmpty() ? r.get("version") : newest);
            version.addProperty("downloadAddr", apiBase() + "download/" + r.get("appName") + ".apk");
            version.addProperty("verIntro", str(seeded, "verIntro"));
            version.addProperty("mustUpdate", num(seeded, "mustUpdate"));
            JsonObject d = new JsonObject();
            d.add("infoMap", info);
            d.add("versionInfo", version);
            return ok(d);
        });
        routes.put("service/ip/ipv6", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("ip", r.remote.getHostAddress());
            d.addProperty("ipv6", r.remote instanceof Inet6Address);
            return ok(d);
        });
        routes.put("client/activateuser/index", r -> {
            JsonObject b = new JsonObject();
            String imei = r.get("imei"), key = r.get("key");
            boolean signed = imei != null && key != null && md5(md5(imei + ACTIVATE_SALT) + key).equals(r.get("sign"));
            JsonArray activated = db.getAsJsonArray("activated");
            b.addProperty("code", signed ? 1 : 0);
            if (!signed) {
                b.addProperty("msg", "签名错误");
            } else if (contains(activated, imei)) {
                b.addProperty("msg", "已经激活过了");
            } else {
                activated.add(imei);
                b.addProperty("msg", "success");
            }
            return b;
        });

        // login
        routes.put("user/sys/sendSmsCode", r -> {
            String phone = r.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return fail(1001, "手机号格式不正确");
            String code = String.format("%06d", (++counter * 7919 + phone.hashCode() & 0x7fffffff) % 1000000);
            db.getAsJsonObject("sms").addProperty(phone, code);
            System.out.println("[GameServer] sms code for " + phone + ": " + code);
            return ok(JsonNull.INSTANCE);
        });
        routes.put("user/login/phoneLogin", r -> {
            String phone = r.get("phone");
            String code = phone == null ? null : smsCode(phone);
            if (code == null || !code.equals(r.get("verifyCode"))) return fail(1002, "验证码错误");
            db.getAsJsonObject("sms").remove(phone);
            JsonObject u = find("users", "phone", phone);
            if (u == null) u = newUser("手机用户" + phone.substring(7), "", phone, null);
            return ok(login(u, r));
        });
        // weixin / byteDanceApplets: the platform's user id; sysToken: the token an earlier login gave
        routes.put("user/login/thirdLogin", r -> {
            String token = r.get("loginToken");
            if (token == null || token.isEmpty()) return fail(1003, "登录凭证为空");
            if ("sysToken".equals(r.get("loginType"))) {
                JsonObject u = find("users", "token", token);
                return u == null ? fail(304, "登录已失效，请重新登录") : ok(login(u, r));
            }
            JsonObject u = find("users", "third", token);
            if (u == null) u = newUser(r.get("nickName"), r.get("avatar"), "", token);
            return ok(login(u, r));
        });
        routes.put("user/user/bindingPhone", r -> {
            String phone = r.get("phone"), code = phone == null ? null : smsCode(phone);
            if (code == null || !code.equals(r.get("verifyCode"))) return fail(1002, "验证码错误");
            user(r).addProperty("phone", phone);
            return entity(OK, "绑定成功", new JsonPrimitive(1));
        });
        routes.put("user/login/outLogin", r -> {
            user(r);
            db.getAsJsonArray("revoked").add(r.session);
            return ok(new JsonObject());
        });
        // the account is deleted: its sessions end with it
        routes.put("user/user/logout", r -> {
            db.getAsJsonArray("users").remove(user(r));
            db.getAsJsonArray("revoked").add(r.session);
            return ok(new JsonObject());
        });

        // the user
        routes.put("user/user/control", r -> ok(db.getAsJsonObject("switchData")));
        routes.put("userController/userInfo", r -> {
            JsonObject u = user(r), d = new JsonObject();
            d.addProperty("name", str(u, "nick"));
            d.addProperty("phone", str(u, "phone"));
            d.addProperty("icon", str(u, "avatar"));
            d.addProperty("userId", str(u, "userId"));
            return ok(d);
        });
        routes.put("charge/userCharge/myAmount", r -> {
            JsonObject u = user(r), d = new JsonObject();
            d.addProperty("coin", str(u, "amount"));
            d.addProperty("diamond", num(u, "diamond"));
            d.addProperty("packNum", packNum(u));
            d.addProperty("score", num(u, "score"));
            return ok(d);
        });
        // the MD5 of the mini program's package (the file the app names, "minipackage"); no other file is published
        routes.put("common/last_file_md5/", r -> ok(r.path.equals("common/last_file_md5/" + MINI_PACKAGE.substring(MINI_PACKAGE.lastIndexOf('/') + 1)
                + "/android") ? new JsonPrimitive(md5(wgt())) : JsonNull.INSTANCE));
        routes.put("userController/modifyAvatar", r -> {
            user(r).addProperty("avatar", r.get("avatar"));
            return ok(new JsonPrimitive(r.get("avatar")));
        });

        // shop home (normal users): banner, activity icons and the week's picks share one seed list
        routes.put("home/banner", r -> ok(obj("bannerList", db.getAsJsonArray("shopBanners"))));
        routes.put("home/getActiveIconList", r -> ok(obj("acts", db.getAsJsonArray("shopBanners"))));
        routes.put("home/recommend", r -> ok(obj("recommendList", db.getAsJsonArray("shopBanners"))));
        routes.put("home/productType", r -> ok(obj("typeList", db.getAsJsonArray("goodsTypes"))));
        routes.put("home/getProductList", r -> {
            // index: 0 as listed, 1 newest first, 2 best sellers first, 3 price low to high, 4 high to low
            int typeId = r.num("productTypeId", 0), index = r.num("index", 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (typeId != 0 && num(g, "typeId") != typeId) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", num(g, "productId"));
                item.addProperty("name", str(g, "name"));
                item.addProperty("images", str(g, "image"));
                item.addProperty("stock", str(g, "stock"));
                item.addProperty("price", str(g, "price"));
                item.addProperty("originalPrice", str(g, "originalPrice"));
                item.addProperty("sales", num(g, "sales"));
                items.add(item);
            }
            java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparingDouble(x -> Double.parseDouble(str(x, "price")));
            if (index == 1) items.sort(java.util.Comparator.comparingInt((JsonObject x) -> num(x, "id")).reversed());
            if (index == 2) items.sort(java.util.Comparator.comparingInt((JsonObject x) -> num(x, "sales")).reversed());
            if (index == 3) items.sort(byPrice);
            if (index == 4) items.sort(byPrice.reversed());
            JsonArray all = new JsonArray();
            items.forEach(all::add);
            JsonObject d = page(all, r.num("pageNo", 1), r.num("pageSize", 20), "productList");
            String title = "全部";
            for (JsonElement e : db.getAsJsonArray("goodsTypes")) {
                if (num(e.getAsJsonObject(), "id") == typeId) title = str(e.getAsJsonObject(), "goodsType");
            }
            d.addProperty("title", title);
            return ok(d);
        });

        // home feed
        routes.put("show/home/icon", r -> ok(obj("list", links(db.getAsJsonArray("homeIcons"), "link"))));
        routes.put("show/banner/list", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("banners")) {
                if (r.get("position") == null || r.get("position").equals(str(e.getAsJsonObject(), "position"))) banners.add(e);
            }
            JsonObject d = obj("banners", links(banners, "url"));
            d.add("recommends", new JsonArray());
            return ok(d);
        });
        // the lottery hall's kinds (its last: the records, "999") or the doll home's
        routes.put("show/home/dollType", r -> ok(obj("list", db.getAsJsonArray("lottery".equals(r.get("homeType")) ? "lotteryTypes" : "dollTypes"))));
        routes.put("show/home/dollList", r -> {
            String type = r.get("dollType");
            JsonObject d = page(dolls(x -> type == null || type.isEmpty() || "all".equals(type) || type.equals(str(x, "dollType"))),
                    r.num("pageNo", 1), r.num("pageSize", 20), "dolls");
            d.addProperty("modelType", type);
            d.addProperty("modelId", 0);
            return ok(d);
        });
        routes.put("show/home/dollSearch", r -> {
            String c = r.get("condition") == null ? "" : r.get("condition");
            return ok(page(dolls(x -> str(x, "name").contains(c)), r.num("pageNo", 1), r.num("pageSize", 20), "dolls"));
        });
        Function<Req, JsonElement> topics = r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("topics")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                String id = str(t, "thematicId");
                JsonArray cover = dolls(x -> id.equals(str(x, "topic")));
                while (cover.size() > 3) cover.remove(3);
                t.add("coverPicList", cover);
                list.add(t);
            }
            return ok(obj("list", list));
        };
        routes.put("show/thematic/userThematic", topics);
        routes.put("show/thematic/newUserThematic", topics);
        routes.put("show/thematic/thematicDollList", r -> {
            JsonObject t = find("topics", "thematicId", r.get("thematicId"));
            if (t == null) return fail(1004, "专题不存在");
            JsonObject d = page(dolls(x -> str(t, "thematicId").equals(str(x, "topic"))),
                    r.num("pageNo", 1), r.num("pageSize", 20), "thematicDollList");
            // isFree "1": a room of the doll is being played (shown as busy)
            for (JsonElement e : d.getAsJsonArray("thematicDollList")) {
                boolean busy = false;
                for (JsonElement re : db.getAsJsonArray("rooms")) {
                    JsonObject room = re.getAsJsonObject();
                    busy |= str(room, "dollId").equals(str(e.getAsJsonObject(), "dollId")) && room.has("player");
                }
                e.getAsJsonObject().addProperty("isFree", busy ? "1" : "0");
            }
            d.addProperty("title", str(t, "title"));
            return ok(d);
        });

        // rooms and games
        routes.put("show/room/list", r -> {
            JsonObject doll = find("dolls", "dollId", r.get("dollId"));
            if (doll == null) return fail(1005, "娃娃不存在");
            JsonArray rooms = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (str(doll, "dollId").equals(str(room, "dollId"))) rooms.add(roomItem(room));
            }
            JsonObject d = page(rooms, r.num("start", 1), r.num("pageSize", 20), "rooms");
            JsonObject head = pick(doll, "dollId", "icon", "name", "price", "catchType", "vipPrice");
            // the list's header: "（共N台）", the doll's rooms
            head.addProperty("amount", String.valueOf(rooms.size()));
            d.add("doll", head);
            return ok(d);
        });
        routes.put("show/room/idleRoomByDoll", r -> {
            for (JsonElement e : db.getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (str(room, "dollId").equals(r.get("dollId")) && !room.has("player")) return ok(roomItem(room));
            }
            return fail(1006, "暂无空闲房间");
        });
        routes.put("show/room/enter", r -> {
            JsonObject room = r.get("roomId") != null ? find("rooms", "roomId", r.get("roomId")) : null;
            if (room == null && r.get("dollId") != null) room = find("rooms", "dollId", r.get("dollId"));
            if (room == null) return fail(1005, "房间不存在");
            JsonObject u = user(r), doll = find("dolls", "dollId", str(room, "dollId"));
            // 1317: the doll is out of stock (the app's stock-out dialog)
            if (num(doll, "totalStock") <= 0) return fail(1317, "娃娃已抓完，请换个娃娃");
            u.addProperty("roomId", str(room, "roomId"));
            JsonObject info = pick(doll, "dollId", "price", "catchType", "totalTradingValue", "score", "icon", "roomType", "lightEyeType", "dollToDoll");
            info.addProperty("roomId", str(room, "roomId"));
            info.addProperty("machineId", str(room, "machineId"));
            info.addProperty("name", str(doll, "name"));
            info.addProperty("dollCover", str(doll, "icon"));
            info.addProperty("currentTradingValue", num(room, "currentTradingValue"));
            info.addProperty("consecutiveCount", num(db.getAsJsonObject("switchData"), "consecutiveCount"));
            info.addProperty("guaranteedDisplayPosition", "2");
            info.addProperty("rename", str(room, "roomName"));
            info.addProperty("isMix", doll.has("mixOf") ? 1 : 0);
            // the put-doll dialog's text (game/call/pullDoll)
            info.addProperty("resetTip", "娃娃位置不好抓？召唤工作人员帮您摆一摆");
            info.add("message", room.has("message") ? room.get("message") : new JsonArray());
            // the machine's two streams: the room's (watching) and the claw's (playing)
            info.addProperty("sid1", stream(room, "sid1"));
            info.addProperty("gameSid", stream(room, "gameSid"));
            // put doll: the room lets a player call for it (isPutDoll 1), once a cool-down of callLimitTime seconds
            info.addProperty("isPutDoll", num(room, "isPutDoll"));
            info.addProperty("callLimitTime", num(room, "callLimitTime"));
            info.addProperty("callLeftTime", putCoolDown(room));
            info.addProperty("userAddrNotice", str(room, "userAddrNotice"));
            info.addProperty("videoType", num(room, "videoType"));
            JsonObject ru = new JsonObject();
            ru.addProperty("amount", str(u, "amount"));
            ru.addProperty("leftTime", PLAY_SECONDS);
            boolean mine = str(u, "userId").equals(str(room, "player"));
            ru.addProperty("flow", mine ? str(room, "flow") : "");
            // the app: 0 free, 1 someone else plays (watch), 3 the caller's own game runs (resumed)
            ru.addProperty("status", mine ? 3 : room.has("player") ? 1 : 0);
            JsonObject d = new JsonObject();
            d.add("user", ru);
            d.add("roomInfo", info);
            JsonObject player = room.has("player") ? find("users", "userId", str(room, "player")) : null;
            if (player != null) {
                JsonObject g = new JsonObject();
                g.addProperty("username", str(player, "userId"));
                g.addProperty("nick", str(player, "nick"));
                g.addProperty("avatar", str(player, "avatar"));
                g.addProperty("vipLevel", "0");
                d.add("gamers", g);
            }
            return ok(d);
        });
        routes.put("show/room/out", r -> {
            user(r).remove("roomId");
            return ok(new JsonObject());
        });
        routes.put("game/game/getGameResult", r -> {
            JsonObject g = find("games", "flow", r.get("flow"));
            if (g == null) return fail(1007, "对局不存在");
            if (!g.has("result")) return fail(1008, "对局未结束");
            JsonObject doll = find("dolls", "dollId", str(g, "dollId")), d = new JsonObject();
            d.addProperty("dollName", str(doll, "name"));
            d.addProperty("dollIcon", str(doll, "icon"));
            d.addProperty("result", num(g, "result"));
            d.addProperty("resultCode", num(g, "resultCode"));
            d.addProperty("leftCount", str(find("users", "userId", str(g, "userId")), "amount"));
            d.addProperty("catchType", num(doll, "catchType"));
            return ok(d);
        });
        routes.put("game/gameRecord/all/list", r -> {
            JsonArray list = new JsonArray();
            String uid = str(user(r), "userId");
            for (JsonElement e : db.getAsJsonArray("games")) {
                JsonObject g = e.getAsJsonObject();
                if (!uid.equals(str(g, "userId")) || num(g, "result") != 1) continue;
                JsonObject doll = find("dolls", "dollId", str(g, "dollId")), c = new JsonObject();
                c.addProperty("id", str(g, "flow"));
                c.addProperty("dollName", str(doll, "name"));
                c.addProperty("dollIcon", str(doll, "icon"));
                c.addProperty("username", uid);
                c.addProperty("startTime", g.get("startTime").getAsLong());
                c.addProperty("awardTime", g.get("endTime").getAsLong());
                list.add(c);
            }
            JsonObject d = obj("list", list);
            d.addProperty("more", false);
            return ok(d);
        });
        Function<Req, JsonElement> log = r -> {
            JsonObject l = new JsonObject();
            l.addProperty("path", r.path);
            for (Map.Entry<String, String> e : r.q.entrySet()) l.addProperty(e.getKey(), e.getValue());
            db.getAsJsonArray("logs").add(l);
            return ok(new JsonObject());
        };
        // logs, and the calls that only tell the machine's staff (confirm a result, a guarantee, a number)
        for (String p : new String[]{"game/game/gameLog", "game/game/holdMachineLog", "game/game/submitPicture",
                "log/crash", "log/index", "service/dotStatistics/report", "client/dot", "PhotoServlet", "upload/PhotoServlet",
                "game/game/submitRewardNum"}) {
            routes.put(p, log);
        }
        // the app reads the dots' answer as text (BaseEntity<String>)
        routes.put("client/dot", r -> {
            log.apply(r);
            return ok(new JsonPrimitive(""));
        });
        // the staff's check of a machine: a room that waits for it ("resultOnCheck") settles its game now
        routes.put("game/game/checkResutCall", r -> {
            JsonObject room = find("rooms", "machineId", r.get("machineId"));
            if (room != null && room.has("flow")) finish(str(room, "flow"), true);
            return log.apply(r);
        });
        // the player's call on a guaranteed game (SureCatchBaojiaDialog): the staff settle it as the check does
        routes.put("game/game/manualTradingCall", r -> {
            if (find("games", "flow", r.get("flow")) != null) finish(r.get("flow"), true);
            return log.apply(r);
        });

        // addresses
        routes.put("userController/getUserAddress", r -> ok(addresses(r)));
        routes.put("userController/getDefaultAddr", r -> ok(addresses(r)));
        routes.put("userController/updateUserAddress", r -> {
            String uid = str(user(r), "userId");
            if (r.get("toname") == null || r.get("phone") == null || r.get("addr") == null) return fail(1009, "收货信息不完整");
            JsonObject a = r.get("id") == null || r.get("id").isEmpty() ? null : find("addresses", "id", r.get("id"));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", String.valueOf(1000 + ++counter));
                a.addProperty("userId", Integer.parseInt(uid.replaceAll("\\D", "0")));
                db.getAsJsonArray("addresses").add(a);
            }
            for (String k : new String[]{"phone", "addr", "toname", "city", "area", "areaId", "town"}) a.addProperty(k, r.get(k));
            a.addProperty("province", r.get("province"));
            a.addProperty("provinceId", r.get("province"));
            boolean first = addresses(r).getAsJsonArray("addrs").size() == 1;
            if (r.num("is_default", 0) == 1 || first) {
                for (JsonElement e : db.getAsJsonArray("addresses")) e.getAsJsonObject().addProperty("isDefault", 0);
                a.addProperty("isDefault", 1);
            } else {
                a.addProperty("isDefault", 0);
            }
            return ok(new JsonObject());
        });
        routes.put("userController/delUserAddress", r -> {
            JsonObject a = find("addresses", "id", r.get("id"));
            if (a == null) return fail(1010, "地址不存在");
            db.getAsJsonArray("addresses").remove(a);
            return ok(new JsonObject());
        });

        // shopping cart
        routes.put("car/list", r -> ok(cart(r, true)));
        routes.put("car/invalid/list", r -> ok(cart(r, false)));
        routes.put("car/update", r -> {
            JsonObject c = find("cart", "id", r.get("id"));
            if (c == null) return fail(1011, "商品不存在");
            int n = r.num("num", 1);
            if (n > num(c, "stock")) return entity(3500, "库存不足", carAmount(r, c));
            c.addProperty("goodsNum", Math.max(1, n));
            return ok(carAmount(r, c));
        });
        routes.put("car/selected", r -> {
            List<String> ids = ids(r.get("ids"));
            for (JsonObject c : cartOf(r, true)) {
                if (r.num("allSelected", 0) == 1 || ids.contains(str(c, "id"))) c.addProperty("isSelected", r.num("selected", 0));
            }
            return ok(carAmount(r, null));
        });
        routes.put("car/del", r -> {
            List<String> ids = ids(r.get("ids"));
            for (JsonObject c : cartOf(r, true)) {
                if (r.num("allSelected", 0) == 1 || ids.contains(str(c, "id"))) db.getAsJsonArray("cart").remove(c);
            }
            return ok(carAmount(r, null));
        });
        routes.put("car/del/invalid/car", r -> {
            for (JsonObject c : cartOf(r, false)) db.getAsJsonArray("cart").remove(c);
            return ok(new JsonObject());
        });
    }

    /** Home pop-ups, the room's side calls, orders, settings and the card packs. */
    private void moreRoutes() {
        routes.put("charge/userCharge/wechatConfig", r -> {
            JsonObject sw = db.getAsJsonObject("switchData"), d = new JsonObject();
            d.addProperty("miniAppId", str(sw, "payAppId"));
            d.addProperty("wechatType", num(sw, "wechatPay"));
            d.addProperty("zfbType", num(sw, "zfbType"));
            d.addProperty("firstPopFoldWechat", num(sw, "firstPopFoldWechat"));
            d.addProperty("popFoldWechat", num(sw, "popFoldWechat"));
            d.addProperty("miniName", str(sw, "miniName"));
            d.addProperty("mchId", str(sw, "mchId"));
            return ok(d);
        });
        routes.put("game/game/gameState", r -> {
            JsonObject u = user(r), d = new JsonObject();
            d.addProperty("status", 0);
            for (JsonElement e : db.getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!str(u, "userId").equals(str(room, "player"))) continue;
                JsonObject g = find("games", "flow", str(room, "flow"));
                d.addProperty("status", 3);
                d.addProperty("roomId", str(room, "roomId"));
                d.addProperty("machineId", str(room, "machineId"));
                d.addProperty("dollId", str(room, "dollId"));
                d.addProperty("dollName", str(find("dolls", "dollId", str(room, "dollId")), "name"));
                d.addProperty("flow", str(room, "flow"));
                long left = PLAY_SECONDS - (System.currentTimeMillis() - g.get("startTime").getAsLong()) / 1000;
                d.addProperty("leftTime", Math.max(0, left));
            }
            return ok(d);
        });
        routes.put("game/game/giveUp", r -> {
            JsonObject room = find("rooms", "machineId", r.get("machineId"));
            if (room != null && str(user(r), "userId").equals(str(room, "player"))) {
                String flow = str(room, "flow");
                JsonObject g = find("games", "flow", flow);
                timers.execute(() -> finish(flow, false));
                if (g != null) g.addProperty("gaveUp", true);
            } else if (room != null && str(user(r), "userId").equals(str(room, "keptFor"))) {
                room.remove("keptFor");
                room.remove("keptUntil");
            }
            JsonObject d = new JsonObject();
            d.addProperty("subscribeNum", 0);
            return ok(d);
        });
        routes.put("show/room/dollInfo", r -> {
            JsonObject doll = find("dolls", "dollId", r.get("dollId"));
            if (doll == null) return fail(1005, "娃娃不存在");
            JsonObject d = pick(doll, "name", "score");
            d.addProperty("desc", str(doll, "name"));
            d.addProperty("dollImage", str(doll, "icon"));
            d.addProperty("image1", str(doll, "icon"));
            d.addProperty("price", num(doll, "price"));
            return ok(d);
        });
        routes.put("show/play/playIntroduce", r -> {
            JsonObject room = find("rooms", "roomId", r.get("roomId"));
            if (room == null) return fail(1005, "房间不存在");
            JsonObject doll = find("dolls", "dollId", str(room, "dollId")), d = new JsonObject();
            d.addProperty("playTypeId", num(doll, "catchType"));
            d.addProperty("describe", "投币" + str(doll, "price") + "，30秒内移动爪子并下爪；连续"
                    + num(doll, "totalTradingValue") + "次必中");
            return ok(d);
        });
        // jumpNextRoom (roomId: another free room of the same doll) and reqNewUserFreeRoom (none: any free room)
        routes.put("show/room/idleRoom", r -> {
            JsonObject from = find("rooms", "roomId", r.get("roomId"));
            for (JsonElement e : db.getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (room.has("player") || room == from) continue;
                if (from != null && !str(from, "dollId").equals(str(room, "dollId"))) continue;
                JsonObject doll = find("dolls", "dollId", str(room, "dollId"));
                JsonObject d = pick(room, "roomId", "dollId");
                d.addProperty("icon", str(doll, "icon"));
                d.addProperty("price", str(doll, "price"));
                d.addProperty("dollName", str(doll, "name"));
                return ok(d);
            }
            return fail(1006, "暂无空闲房间");
        });
        routes.put("user/user/speakCondition", r -> ok(new JsonObject()));
        routes.put("game/gameRecord/appealInfo", r -> ok(obj("appealCatalog", db.getAsJsonArray("appealReasons"))));
        routes.put("game/gameRecord/appeal", r -> {
            JsonObject g = find("games", "flow", r.get("gameId"));
            if (g == null) return fail(1007, "对局不存在");
            if (g.has("appeal")) return fail(1012, "已经申诉过了");
            g.addProperty("appeal", r.get("reasonId") + ":" + r.get("desc"));
            return ok(new JsonObject());
        });
        routes.put("activity/share/shareSuccess", r -> {
            JsonObject u = user(r), d = new JsonObject();
            String today = java.time.LocalDate.now().toString();
            int award = today.equals(str(u, "sharedOn")) ? 0 : 5;
            u.addProperty("sharedOn", today);
            u.addProperty("amount", String.valueOf(num(u, "amount") + award));
            d.addProperty("coinAmount", String.valueOf(award));
            return ok(d);
        });
        routes.put("userController/avatars", r -> ok(obj("userIconList", db.getAsJsonArray("avatars"))));
        routes.put("user/user/modifyThirdNickAvatar", r -> {
            JsonObject u = user(r);
            if (r.get("nickName") != null) u.addProperty("nick", r.get("nickName"));
            if (r.get("avatar") != null) u.addProperty("avatar", r.get("avatar"));
            return ok(new JsonObject());
        });
        routes.put("user/invite/myInvite", r -> {
            JsonObject u = user(r), d = new JsonObject();
            d.addProperty("inviteCode", "I" + str(u, "userId"));
            d.addProperty("inviteNum", "0");
            d.addProperty("inviteAward", "0");
            d.addProperty("inviteURL", apiBase() + "invite?code=I" + str(u, "userId"));
            d.addProperty("invitePicture", "");
            return ok(d);
        });
        routes.put("loginController/api/regionTown", r -> {
            JsonObject towns = db.getAsJsonObject("towns");
            return ok(towns.has(r.get("areaId") == null ? "" : r.get("areaId")) ? towns.get(r.get("areaId")) : new JsonArray());
        });
        // type 1: buy one sku now; type 2: the cart's selected goods
        routes.put("goodsOrder/confirmOrder", r -> {
            JsonArray goods = new JsonArray(), noStock = new JsonArray();
            long cents = 0;
            int count = 0;
            if (r.num("type", 0) == 1) {
                JsonObject g = find("goods", "skuId", r.get("skuId"));
                if (g == null) return fail(1011, "商品不存在");
                JsonObject o = orderGood(g, r.num("num", 1));
                (r.num("num", 1) > num(g, "stock") ? noStock : goods).add(o);
            } else {
                for (JsonObject c : cartOf(r, true)) {
                    if (num(c, "isSelected") != 1) continue;
                    JsonObject g = find("goods", "skuId", str(c, "skuId"));
                    (g == null || num(c, "goodsNum") > num(g, "stock") ? noStock : goods).add(orderGood(g == null ? c : g, num(c, "goodsNum")));
                }
            }
            for (JsonElement e : goods) {
                JsonObject o = e.getAsJsonObject();
                cents += Math.round(Double.parseDouble(str(o, "price")) * 100) * num(o, "count");
                count += num(o, "count");
            }
            if (goods.size() == 0 && noStock.size() == 0) return fail(1013, "请选择商品");
            JsonObject d = new JsonObject();
            d.addProperty("totalPrice", String.format("%d.%02d", cents / 100, cents % 100));
            d.addProperty("totalNum", count);
            d.add("goodList", goods);
            d.add("noStockList", noStock);
            // short of stock: refused, with the goods that are short (the screens list them)
            return noStock.size() > 0 ? entity(3500, "库存不足", d) : ok(d);
        });

        // card packs: open (3 cards a pack, in turn through the series), receive, tasks, diamonds, exchange
        routes.put("activity/openPack/index", r -> {
            JsonObject u = user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("series")) {
                JsonObject s = pick(e.getAsJsonObject(), "seriesId", "name", "img", "headImg", "bodyImg", "bottomImg");
                s.addProperty("packNum", packs(u).has(str(s, "seriesId")) ? num(packs(u), str(s, "seriesId")) : 0);
                list.add(s);
            }
            JsonObject d = obj("seriesList", list);
            d.addProperty("desc", "开卡包集卡片，重复的卡片换钻石");
            return ok(d);
        });
        routes.put("activity/openPack/userInfo", r -> {
            JsonObject u = user(r), d = new JsonObject();
            int xp = num(u, "xp");
            d.addProperty("diamond", String.valueOf(num(u, "diamond")));
            d.addProperty("level", 1 + xp / 100);
            d.addProperty("experience", xp % 100);
            d.addProperty("xpTarget", 100);
            d.addProperty("avatar", str(u, "avatar"));
            d.addProperty("nickName", str(u, "nick"));
            d.addProperty("freeTime", freePackWait(u));
            d.addProperty("sumTime", FREE_PACK_SECONDS);
            d.addProperty("isGuide", u.has("cards") ? 0 : 1);
            return ok(d);
        });
        routes.put("activity/openPack/receivePack", r -> {
            JsonObject u = user(r);
            if (freePackWait(u) > 0) return fail(1014, "免费卡包还在倒计时");
            if (find("series", "seriesId", r.get("seriesId")) == null) return fail(1015, "系列不存在");
            u.addProperty("packReceivedAt", System.currentTimeMillis());
            packs(u).addProperty(r.get("seriesId"), num(packs(u), r.get("seriesId")) + 1);
            JsonObject d = new JsonObject();
            d.addProperty("packNum", num(packs(u), r.get("seriesId")));
            d.addProperty("coin", str(u, "amount"));
            d.addProperty("diamond", num(u, "diamond"));
            return ok(d);
        });
        routes.put("activity/openPack/open", r -> {
            JsonObject u = user(r), series = find("series", "seriesId", r.get("seriesId"));
            if (series == null) return fail(1015, "系列不存在");
            int have = num(packs(u), str(series, "seriesId"));
            if (have <= 0) return fail(1016, "卡包不足");
            packs(u).addProperty(str(series, "seriesId"), have - 1);
            JsonArray cards = series.getAsJsonArray("cards"), dealt = new JsonArray();
            if (!u.has("cards")) u.add("cards", new JsonArray());
            int xpBefore = num(u, "xp");
            for (int i = 0; i < 3; i++) {
                int turn = num(u, "dealt");
                u.addProperty("dealt", turn + 1);
                JsonObject card = cards.get(turn % cards.size()).getAsJsonObject();
                String id = str(series, "seriesId") + "-" + str(card, "cardNo");
                boolean isNew = find(u.getAsJsonArray("cards"), "userCardId", id) == null;
                JsonObject c = new JsonObject();
                c.addProperty("frontImg", str(card, "image"));
                c.addProperty("backImg", "");
                c.addProperty("cardLevel", num(card, "level"));
                c.addProperty("hasNew", isNew);
                c.addProperty("awardDiamond", isNew ? 0 : 5 * num(card, "level"));
                if (isNew) {
                    JsonObject mine = new JsonObject();
                    mine.addProperty("userCardId", id);
                    mine.addProperty("seriesId", str(series, "seriesId"));
                    mine.addProperty("cardNo", str(card, "cardNo"));
                    mine.addProperty("hasNew", true);
                    u.getAsJsonArray("cards").add(mine);
                } else {
                    diamonds(u, 5 * num(card, "level"), "重复卡片");
                }
                u.addProperty("xp", num(u, "xp") + 10);
                dealt.add(c);
            }
            progressTask(u, 2);
            JsonObject level = new JsonObject();
            level.addProperty("oldLevel", 1 + xpBefore / 100);
            level.addProperty("newLevel", 1 + num(u, "xp") / 100);
            level.addProperty("addXp", num(u, "xp") - xpBefore);
            level.addProperty("xpCurrent", num(u, "xp") % 100);
            level.addProperty("xpTarget", 100);
            level.addProperty("illustratedCount", u.getAsJsonArray("cards").size());
            JsonObject d = new JsonObject();
            d.addProperty("packNum", have - 1);
            d.add("cardList", dealt);
            d.add("userLevel", level);
            return ok(d);
        });
        routes.put("activity/openPack/catalog", r -> {
            JsonObject u = user(r);
            JsonArray mine = u.has("cards") ? u.getAsJsonArray("cards") : new JsonArray(), list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("series")) {
                JsonObject s = e.getAsJsonObject(), out = pick(s, "name", "image");
                JsonArray catalog = new JsonArray(), no = new JsonArray();
                for (JsonElement ce : s.getAsJsonArray("cards")) {
                    JsonObject card = ce.getAsJsonObject(), have = find(mine, "userCardId", str(s, "seriesId") + "-" + str(card, "cardNo"));
                    JsonObject c = pick(card, "image", "cardNo");
                    if (have != null) {
                        c.addProperty("userCardId", str(have, "userCardId"));
                        c.add("hasNew", have.get("hasNew"));
                    }
                    // the series' numbers, in order: the album shows a place for each
                    no.add(str(card, "cardNo"));
                    catalog.add(c);
                }
                out.add("catalogList", catalog);
                out.add("noList", no);
                list.add(out);
            }
            return ok(obj("seriesList", list));
        });
        routes.put("activity/openPack/lookCard", r -> {
            JsonObject u = user(r);
            JsonObject c = u.has("cards") ? find(u.getAsJsonArray("cards"), "userCardId", r.get("userCardId")) : null;
            if (c == null) return fail(1017, "没有这张卡片");
            c.addProperty("hasNew", false);
            return ok(new JsonObject());
        });
        routes.put("activity/openPack/taskList", r -> {
            JsonObject u = user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("cardTasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy(), state = taskState(u, t);
                t.addProperty("current", String.valueOf(num(state, "current")));
                t.addProperty("status", num(state, "status"));
                list.add(t);
            }
            JsonObject d = obj("taskList", list);
            d.addProperty("diamond", String.valueOf(num(u, "diamond")));
            return ok(d);
        });
        routes.put("activity/openPack/taskReward", r -> {
            JsonObject u = user(r);
            // userTaskId -1: every task that is done and not yet paid
            List<JsonObject> claim = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("cardTasks")) {
                JsonObject t = e.getAsJsonObject();
                if ("-1".equals(r.get("userTaskId")) ? num(taskState(u, t), "status") == 1 : str(t, "userTaskId").equals(r.get("userTaskId"))) claim.add(t);
            }
            if (claim.isEmpty()) return fail(1018, "没有可领取的任务");
            int reward = 0;
            for (JsonObject t : claim) {
                JsonObject state = taskState(u, t);
                if (num(state, "status") != 1) return fail(1019, num(state, "status") == 2 ? "奖励已领取" : "任务未完成");
            }
            for (JsonObject t : claim) {
                taskState(u, t).addProperty("status", 2);
                reward += num(t, "reward");
            }
            diamonds(u, reward, "任务奖励");
            JsonObject d = new JsonObject();
            d.addProperty("diamond", reward);
            d.addProperty("coin", str(u, "amount"));
            d.addProperty("packNum", packNum(u));
            return ok(d);
        });
        routes.put("activity/openPack/exchangeList", r -> {
            JsonObject u = user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("exchangeGoods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("canExchange", num(u, "diamond") >= num(g, "diamond"));
                list.add(g);
            }
            JsonObject d = obj("list", list);
            d.addProperty("desc", "钻石可兑换卡包或乐币");
            return ok(d);
        });
        routes.put("activity/openPack/exchange", r -> {
            JsonObject u = user(r), g = find("exchangeGoods", "goodsId", r.get("goodsId"));
            int n = Math.max(1, r.num("num", 1));
            if (g == null) return fail(1020, "兑换品不存在");
            if (num(u, "diamond") < n * num(g, "diamond")) return fail(1021, "钻石不足");
            diamonds(u, -n * num(g, "diamond"), "兑换" + str(g, "name"));
            if (num(g, "type") == 1) {
                String sid = db.getAsJsonArray("series").get(0).getAsJsonObject().get("seriesId").getAsString();
                packs(u).addProperty(sid, num(packs(u), sid) + n);
            } else {
                u.addProperty("amount", String.valueOf(num(u, "amount") + 10 * n));
            }
            if (!u.has("exchanges")) u.add("exchanges", new JsonArray());
            JsonObject rec = new JsonObject();
            rec.addProperty("name", str(g, "name"));
            rec.addProperty("num", n);
            rec.addProperty("diamond", n * num(g, "diamond"));
            rec.addProperty("createTime", System.currentTimeMillis() / 1000);
            u.getAsJsonArray("exchanges").add(rec);
            JsonObject d = new JsonObject();
            d.addProperty("diamond", String.valueOf(num(u, "diamond")));
            return ok(d);
        });
        routes.put("activity/openPack/diamondRec", r -> {
            JsonObject u = user(r);
            return ok(page(u.has("diamondRec") ? reversed(u.getAsJsonArray("diamondRec")) : new JsonArray(),
                    r.num("pageNo", 1), r.num("pageSize", 20), "list"));
        });
        routes.put("activity/openPack/exchangeRec", r -> {
            JsonObject u = user(r);
            return ok(page(u.has("exchanges") ? reversed(u.getAsJsonArray("exchanges")) : new JsonArray(),
                    r.num("pageNo", 1), r.num("pageSize", 20), "list"));
        });
    }

    /** Chat moderation, highlights, chips, ads and the smaller room calls. */
    private void roomRoutes() {
        routes.put("game/anchor/reportUser", r -> {
            JsonObject rep = new JsonObject();
            rep.addProperty("path", r.path);
            rep.addProperty("by", str(user(r), "userId"));
            for (String k : new String[]{"reportedUserId", "roomId", "content", "chatMessage", "msgId"}) rep.addProperty(k, r.get(k));
            db.getAsJsonArray("logs").add(rep);
            return ok(new JsonObject());
        });
        routes.put("game/anchor/queryMutedState", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("muted", mutedUntil(r.get("destUser")) > System.currentTimeMillis() ? 1 : 0);
            return ok(d);
        });
        // type 1 mutes destUser for duration seconds, any other type lifts it; the room hears it as a shut-up iq
        routes.put("game/anchor/muted", r -> {
            String dest = r.get("destUser");
            if (dest == null) return fail(1022, "用户不存在");
            JsonObject mutes = db.has("mutes") ? db.getAsJsonObject("mutes") : new JsonObject();
            db.add("mutes", mutes);
            boolean mute = r.num("type", 0) == 1;
            long duration = r.get("duration") == null ? 0 : Long.parseLong(r.get("duration"));
            mutes.addProperty(dest, mute ? System.currentTimeMillis() + duration * 1000 : 0);
            broadcast(iq(null, "set", "live_route.mk", null, r.get("roomId"), null,
                    "<query xmlns=\"jabber:iq:room:shutUp\"><userid>" + esc(dest) + "</userid><isMuted>" + (mute ? 1 : 0)
                            + "</isMuted></query>"));
            return ok(new JsonObject());
        });
        routes.put("show/room/highlight", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : hits(null)) {
                JsonObject room = find("rooms", "roomId", str(g, "roomId"));
                if (str(room, "machineId").equals(r.get("machineId"))) list.add(highlight(g));
            }
            return ok(page(reversed(list), r.num("pageNo", 1), r.num("pageSize", 20), "list"));
        });
        routes.put("show/room/myHighlight", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : hits(str(user(r), "userId"))) if (!g.has("highlightDeleted")) list.add(highlight(g));
            return ok(page(reversed(list), r.num("pageNo", 1), r.num("pageSize", 20), "list"));
        });
        routes.put("show/room/delHighlight", r -> {
            JsonObject g = find("games", "flow", r.get("id"));
            if (g == null || !str(g, "userId").equals(str(user(r), "userId"))) return fail(1023, "高光不存在");
            g.addProperty("highlightDeleted", true);
            return ok(new JsonObject());
        });
        routes.put("order/order/dollScraps", r -> {
            JsonObject doll = find("dolls", "dollId", r.get("dollId")), d = new JsonObject();
            d.addProperty("total", num(doll, "fragmentNum"));
            d.addProperty("fragmentNum", chips(user(r), r.get("dollId")).size());
            return ok(d);
        });
        routes.put("order/order/scrapDolls", r -> {
            JsonObject doll = find("dolls", "dollId", r.get("dollId"));
            if (doll == null) return fail(1005, "娃娃不存在");
            JsonArray mine = chips(user(r), r.get("dollId"));
            JsonObject d = pick(doll, "dollId", "name");
            d.addProperty("image", str(doll, "icon"));
            // the app: totalNum = chips held, num = chips a doll takes
            d.addProperty("totalNum", mine.size());
            d.addProperty("num", num(doll, "fragmentNum"));
            d.add("dolls", mine);
            return ok(d);
        });
        routes.put("order/order/mergeScrap", r -> {
            JsonObject u = user(r), doll = find("dolls", "dollId", r.get("dollId"));
            if (doll == null || num(doll, "fragmentNum") <= 0) return fail(1024, "该娃娃不能合成");
            JsonArray mine = chips(u, r.get("dollId"));
            if (mine.size() < num(doll, "fragmentNum")) return fail(1025, "碎片不足");
            for (int i = 0; i < num(doll, "fragmentNum"); i++) u.getAsJsonArray("chips").remove(mine.get(i));
            JsonObject g = new JsonObject();
            g.addProperty("flow", "merge-" + ++counter);
            g.addProperty("userId", str(u, "userId"));
            g.addProperty("dollId", str(doll, "dollId"));
            g.addProperty("startTime", System.currentTimeMillis());
            g.addProperty("endTime", System.currentTimeMillis());
            g.addProperty("result", 1);
            db.getAsJsonArray("games").add(g);
            return ok(new JsonObject());
        });
        routes.put("game/call/pullDoll", r -> {
            JsonObject room = find("rooms", "roomId", r.get("roomId"));
            if (room == null) return fail(1005, "房间不存在");
            if (putCoolDown(room) > 0) return fail(8007, "摆娃娃冷却中，请稍后再试");
            room.addProperty("putRequests", num(room, "putRequests") + 1);
            room.addProperty("lastPut", System.currentTimeMillis());
            return ok(new JsonObject());
        });
        Function<Req, JsonElement> noAds = r -> {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"adList", "popUpList", "floatList"}) d.add(k, new JsonArray());
            return ok(d);
        };
        // the seed's "ads" of a place ("position-scene"), none elsewhere
        routes.put("service/Ad/popUp", r -> db.has("ads") && db.getAsJsonObject("ads").has(r.get("position") + "-" + r.get("scene"))
                ? ok(db.getAsJsonObject("ads").get(r.get("position") + "-" + r.get("scene")).deepCopy()) : noAds.apply(r));
        routes.put("show/home/floatIcon", r -> {
            JsonObject d = new JsonObject();
            JsonObject floats = db.has("floats") ? db.getAsJsonObject("floats") : new JsonObject();
            for (String k : new String[]{"homepage", "gashapon", "lipstick", "userpage"}) d.add(k, floats.has(k) ? floats.get(k) : new JsonArray());
            return ok(d);
        });
        routes.put("show/home/homeTimeOutIcon", r -> {
            // the timed offer runs for its seconds from the user's first look at the home
            JsonObject u = user(r), w = db.getAsJsonObject("welfare").deepCopy();
            if (!u.has("welfareStart")) u.addProperty("welfareStart", System.currentTimeMillis());
            long left = w.remove("seconds").getAsLong() - (System.currentTimeMillis() - u.get("welfareStart").getAsLong()) / 1000;
            if (left <= 0) return ok(JsonNull.INSTANCE);
            w.addProperty("timeOutSec", left);
            return ok(w);
        });
        routes.put("order/bindOrderPhone", r -> {
            String code = r.get("phone") == null ? null : smsCode(r.get("phone"));
            if (code == null || !code.equals(r.get("sms"))) return fail(1002, "验证码错误");
            user(r).addProperty("orderPhone", r.get("phone"));
            return ok(new JsonObject());
        });
    }

    /** The new user's 3-day sign-in, the audience, coupons, the lottery hall and the web pages. */
    private void userRoutes() {
        routes.put("activity/sign/activitySign", r -> {
            JsonObject u = user(r), d = new JsonObject();
            if (!u.has("signStart")) u.addProperty("signStart", System.currentTimeMillis());
            long start = u.get("signStart").getAsLong(), now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
            boolean open = u.has("newUser") && u.get("newUser").getAsBoolean() && now < start + 3 * day;
            int today = (int) ((now - start) / day) + 1;
            d.addProperty("today", today);
            d.addProperty("signId", "sign-" + str(u, "userId"));
            d.addProperty("leftTime", open ? (start + 3 * day - now) / 1000 : 0);
            JsonArray list = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                JsonObject dl = new JsonObject();
                boolean signed = contains(signed(u), String.valueOf(i));
                dl.addProperty("status", signed ? 1 : i < today ? 2 : 0);
                dl.addProperty("rewardDesc1", signed ? SIGN_COINS + "乐币" : "");
                dl.addProperty("rewardDesc2", signed ? "第" + i + "天" : "");
                list.add(dl);
            }
            d.add("list", list);
            return ok(d);
        });
        // one reward a day of the three: SIGN_COINS coins
        routes.put("activity/sign/activitySignReward", r -> {
            JsonObject u = user(r);
            if (!("sign-" + str(u, "userId")).equals(r.get("signId")) || !u.has("signStart")) return fail(615, "活动不存在");
            long day = 24L * 3600 * 1000, since = System.currentTimeMillis() - u.get("signStart").getAsLong();
            if (since >= 3 * day) return fail(615, "活动已结束");
            String today = String.valueOf(since / day + 1);
            if (contains(signed(u), today)) return fail(616, "今天已经签到了");
            u.getAsJsonArray("signed").add(today);
            u.addProperty("amount", String.valueOf(num(u, "amount") + SIGN_COINS));
            JsonObject d = new JsonObject();
            d.addProperty("rewardDesc1", String.valueOf(SIGN_COINS));
            d.addProperty("rewardDesc2", "第" + today + "天");
            d.addProperty("button", "知道了");
            d.addProperty("buttonLink", "");
            // the last day's reward comes with the seed's charge offer (read as purchaseItem)
            if ("3".equals(today)) d.add("purchaseItem", find("products", "productId", str(db, "signChargeProduct")));
            return ok(d);
        });
        routes.put("show/room/audienceList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!str(u, "roomId").isEmpty() && str(u, "roomId").equals(r.get("roomId"))) list.add(pick(u, "userId", "nick", "avatar"));
            }
            JsonObject d = obj("list", list);
            d.addProperty("audience", list.size());
            return ok(d);
        });
        // the conversion link goes to new users only
        routes.put("activity/task/conversionIn", r -> {
            JsonObject u = user(r);
            // no offer: no data (the app hides the entry)
            if (!u.has("newUser") || !u.get("newUser").getAsBoolean()) return ok(JsonNull.INSTANCE);
            JsonObject d = new JsonObject();
            d.addProperty("image", "");
            d.addProperty("url", apiBase() + "h5/newWelfare");
            return ok(d);
        });
        routes.put("charge/coupon/chargeCoupon", r -> {
            JsonArray list = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            JsonObject u = user(r);
            for (JsonElement e : db.has("coupons") ? db.getAsJsonArray("coupons") : new JsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "userId").equals(str(u, "userId")) && c.get("end").getAsLong() > now) list.add(c);
            }
            return ok(obj("chargeCoupon", list));
        });
    }

    /** Paying: orders are made and stay unpaid (this stand-in takes no money). */
    private void payRoutes() {
        routes.put("charge/userCharge/createOrderV2", r -> {
            JsonObject u = user(r), order = new JsonObject();
            JsonArray noStock = new JsonArray();
            if (r.get("skuId") != null && !"0".equals(r.get("skuId"))) {
                JsonObject g = find("goods", "skuId", r.get("skuId"));
                if (g == null || r.num("num", 1) > num(g, "stock")) noStock.add(stockShort(g, r.num("num", 1)));
            } else if ("2".equals(r.get("type"))) {
                for (JsonObject c : cartOf(r, true)) {
                    JsonObject g = find("goods", "skuId", str(c, "skuId"));
                    if (num(c, "isSelected") == 1 && (g == null || num(c, "goodsNum") > num(g, "stock"))) noStock.add(stockShort(g == null ? c : g, num(c, "goodsNum")));
                }
            } else if (r.get("productId") != null && find("products", "productId", r.get("productId")) == null) {
                return fail(1027, "商品不存在");
            }
            if (noStock.size() > 0) {
                JsonObject d = obj("noStockList", noStock);
                return entity(3500, "库存不足", d);
            }
            String id = "o" + System.currentTimeMillis() + "-" + ++counter;
            order.addProperty("orderId", id);
            order.addProperty("userId", str(u, "userId"));
            order.addProperty("status", 0);
            order.addProperty("createTime", System.currentTimeMillis());
            for (Map.Entry<String, String> e : r.q.entrySet()) order.addProperty(e.getKey(), e.getValue());
            if (!db.has("orders")) db.add("orders", new JsonArray());
            db.getAsJsonArray("orders").add(order);
            JsonObject d = new JsonObject();
            d.addProperty("orderId", id);
            d.addProperty("payInfo", "");
            d.add("noStockList", new JsonArray());
            return ok(d);
        });
        Function<Req, JsonElement> query = r -> {
            String ids = r.get("orderId") != null ? r.get("orderId") : r.get("orderIds");
            JsonObject u = user(r), d = new JsonObject();
            for (String id : ids(ids)) {
                if (find(db.has("orders") ? db.getAsJsonArray("orders") : new JsonArray(), "orderId", id) == null) {
                    return fail(1028, "订单不存在");
                }
            }
            d.addProperty("status", 0);
            d.addProperty("extra", ids);
            d.addProperty("leftTime", 0);
            d.addProperty("coin", str(u, "amount"));
            d.addProperty("amount", str(u, "amount"));
            return ok(d);
        };
        routes.put("charge/userCharge/queryOrder", query);
        routes.put("charge/userCharge/checkHoldOrderV2", query);
        routes.put("charge/purchaseItem/holdMachineItem", r -> ok(obj("list", products(3))));
        routes.put("charge/purchaseItem/fastPurchaseItem", r -> {
            JsonObject inner = new JsonObject();
            inner.addProperty("id", "fast-" + r.get("type"));
            inner.addProperty("noticeImg", "");
            inner.add("amountPrice", products(1));
            return ok(obj("fastAmountPriceVo", inner));
        });
        // the small hold-machine offer: new users only
        routes.put("charge/purchaseItem/smallHoldMachineItem", r -> {
            JsonObject u = user(r);
            JsonArray items = products(3);
            if (!u.has("newUser") || !u.get("newUser").getAsBoolean() || items.size() == 0) return ok(JsonNull.INSTANCE);
            JsonObject d = new JsonObject();
            d.add("productId", items.get(0).getAsJsonObject().get("productId"));
            d.addProperty("type", 3);
            d.addProperty("image", "");
            d.addProperty("isEndTime", false);
            return ok(d);
        });
        routes.put("charge/userCharge/payFeedbackError", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("qwUrl", apiBase() + "h5/kefu?orderId=" + r.get("orderId"));
            return ok(d);
        });
        // dolls of a higher score the doll can be exchanged up to
        routes.put("show/exchange/dollToDollList", r -> {
            JsonObject doll = find("dolls", "dollId", r.get("dollId"));
            if (doll == null) return fail(1005, "娃娃不存在");
            JsonObject d = new JsonObject(), mine = doll.deepCopy();
            int held = 0;
            for (JsonObject g : hits(str(user(r), "userId"))) if (str(g, "dollId").equals(str(doll, "dollId"))) held++;
            mine.addProperty("needNum", held);
            JsonArray goods = dolls(x -> num(x, "score") > num(doll, "score"));
            for (JsonElement e : goods) {
                int score = Math.max(1, num(doll, "score"));
                e.getAsJsonObject().addProperty("needNum", (num(e.getAsJsonObject(), "score") + score - 1) / score);
            }
            d.add("doll", mine);
            d.add("goodsList", goods);
            return ok(d);
        });
    }

    /**
     * Flip cards (catchType 8): a catch there earns one flip; a flip opens one box of the doll's
     * pool (the chosen one, or the first closed one); when every box is open the next set is laid.
     */
    private void flipRoutes() {
        routes.put("show/room/flipCardGoodsSummary", r -> {
            JsonObject pool = flipPool(r.get("dollId"));
            if (pool == null) return fail(1029, "不是翻牌娃娃");
            JsonObject d = new JsonObject();
            d.addProperty("cover", str(db.getAsJsonObject("flipPools").getAsJsonObject(r.get("dollId")), "cover"));
            d.addProperty("curSet", num(pool, "curSet"));
            d.addProperty("totalSet", num(db.getAsJsonObject("flipPools").getAsJsonObject(r.get("dollId")), "totalSet"));
            d.addProperty("dollId", r.get("dollId"));
            d.addProperty("leftNum", closedBoxes(pool).size());
            d.addProperty("totalNum", pool.getAsJsonArray("boxes").size());
            d.addProperty("leftTime", 0);
            return ok(d);
        });
        routes.put("show/room/flipCardPool", r -> {
            JsonObject pool = flipPool(r.get("dollId"));
            if (pool == null) return fail(1029, "不是翻牌娃娃");
            return ok(flipView(pool, user(r), r.get("dollId"), new JsonArray()));
        });
        routes.put("game/game/openFlipCard", r -> {
            JsonObject u = user(r), pool = flipPool(r.get("dollId"));
            if (pool == null) return fail(1029, "不是翻牌娃娃");
            JsonObject times = u.has("flipTimes") ? u.getAsJsonObject("flipTimes") : new JsonObject();
            u.add("flipTimes", times);
            if (num(times, r.get("dollId")) <= 0) return fail(1030, "没有翻牌次数");
            List<JsonObject> closed = closedBoxes(pool);
            JsonObject box = null;
            if (r.num("autoFlip", 0) == 1) {
                box = closed.isEmpty() ? null : closed.get(0);
            } else {
                for (JsonObject b : closed) if (str(b, "boxId").equals(ids(r.get("selBoxes")).isEmpty() ? "" : ids(r.get("selBoxes")).get(0))) box = b;
            }
            if (box == null) return fail(1031, "这个格子已经翻开了");
            times.addProperty(r.get("dollId"), num(times, r.get("dollId")) - 1);
            box.addProperty("state", 2);
            JsonObject rec = pick(box, "boxId", "dollId", "dollName", "rewardValue");
            rec.addProperty("nick", str(u, "nick"));
            rec.addProperty("avatar", str(u, "avatar"));
            rec.addProperty("dollImage", "");
            rec.addProperty("time", System.currentTimeMillis());
            pool.getAsJsonArray("history").add(rec);
            JsonArray rewards = new JsonArray();
            rewards.add(box.deepCopy());
            JsonObject view = flipView(pool, u, r.get("dollId"), rewards);
            if (closedBoxes(pool).isEmpty()) layFlipSet(r.get("dollId"), num(pool, "curSet") + 1);
            return ok(view);
        });
        // a flip owed to a catch (orderId: the game's flow) that was not opened in the room
        routes.put("game/game/openRepairFlip", r -> {
            JsonObject g = find("games", "flow", r.get("orderId"));
            if (g == null || num(g, "result") != 1 || !str(g, "userId").equals(str(user(r), "userId"))) return fail(1007, "对局不存在");
            if (g.has("flipOpened")) return fail(1036, "这次翻牌已经开过了");
            Req open = new Req("game/game/openFlipCard");
            open.session = r.session;
            open.q.put("dollId", str(g, "dollId"));
            open.q.put("autoFlip", "1");
            JsonElement answer = routes.get(open.path).apply(open);
            if (answer.getAsJsonObject().get("code").getAsInt() == OK) g.addProperty("flipOpened", true);
            return answer;
        });
        routes.put("show/room/flipCardHistory", r -> {
            JsonObject pool = flipPool(r.get("dollId"));
            if (pool == null) return fail(1029, "不是翻牌娃娃");
            return ok(page(reversed(pool.getAsJsonArray("history")), r.num("pageNo", 1), r.num("pageSize", 20), "list"));
        });
    }

    /**
     * The prize pools (赏, catchType 6): a catch there earns a draw; a draw takes the pool's next
     * prize (the prizes laid out in turn) until the pool is empty.
     */
    private void lotteryRoutes() {
        routes.put("show/lottery/themeList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("lotteries")) {
                JsonObject l = e.getAsJsonObject(), info = pick(l, "lotteryId", "lotteryName", "price", "lotteryTheme");
                // status 1: the pool is drawn out (the app's 已完结); the card names the top prize and the prizes left of all
                info.addProperty("status", poolLeft(l) == 0 ? 1 : 0);
                info.add("loRewName", l.getAsJsonArray("prizes").get(0).getAsJsonObject().get("loRewName"));
                info.addProperty("currentCount", poolLeft(l));
                info.addProperty("targetCount", poolSize(l));
                JsonArray vos = new JsonArray();
                for (JsonElement pe : l.getAsJsonArray("prizes")) {
                    JsonObject p = pe.getAsJsonObject(), vo = pick(p, "loRewName");
                    vo.addProperty("dollId", num(p, "dollId"));
                    vo.addProperty("leftCount", prizeLeft(l, p));
                    vo.addProperty("targetCount", num(p, "count"));
                    vo.addProperty("status", prizeLeft(l, p) == 0 ? 1 : 0);
                    vos.add(vo);
                }
                info.add("lotteryDollVos", vos);
                list.add(info);
            }
            return ok(page(list, r.num("pageNo", 1), r.num("pageSize", 20), "lotteryList"));
        });
        routes.put("show/room/lotteryPool", r -> {
            JsonObject l = find("lotteries", "lotteryId", r.get("dollId"));
            return l == null ? fail(1032, "奖池不存在") : ok(poolView(l, user(r)));
        });
        routes.put("show/room/lotteryPoolV2", r -> {
            JsonObject room = find("rooms", "machineId", r.get("machineId"));
            JsonArray pools = new JsonArray();
            JsonObject l = room == null ? null : find("lotteries", "lotteryId", str(room, "dollId"));
            if (l != null) pools.add(poolView(l, user(r)));
            return ok(obj("lotteryPoolVos", pools));
        });
        routes.put("order/lottery/open", r -> {
            JsonObject u = user(r), l = find("lotteries", "lotteryId", r.get("dollId"));
            if (l == null) return fail(1032, "奖池不存在");
            JsonObject draws = u.has("draws") ? u.getAsJsonObject("draws") : new JsonObject();
            u.add("draws", draws);
            if (num(draws, str(l, "lotteryId")) <= 0) return fail(1423, "没有抽赏次数");
            JsonObject prize = null;
            int drawn = num(l, "drawn");
            for (int i = 0; i < 64 && prize == null; i++) {
                JsonArray prizes = l.getAsJsonArray("prizes");
                JsonObject p = prizes.get((drawn + i) % prizes.size()).getAsJsonObject();
                if (prizeLeft(l, p) > 0) prize = p;
            }
            if (prize == null) return fail(1424, "奖池已抽完");
            draws.addProperty(str(l, "lotteryId"), num(draws, str(l, "lotteryId")) - 1);
            l.addProperty("drawn", drawn + 1);
            JsonObject taken = l.has("taken") ? l.getAsJsonObject("taken") : new JsonObject();
            l.add("taken", taken);
            taken.addProperty(str(prize, "dollId"), num(taken, str(prize, "dollId")) + 1);
            JsonObject rec = pick(prize, "dollName", "rewardType", "loRewName");
            rec.addProperty("nick", str(u, "nick"));
            rec.addProperty("avatar", str(u, "avatar"));
            rec.addProperty("createTime", System.currentTimeMillis());
            if (!l.has("records")) l.add("records", new JsonArray());
            l.getAsJsonArray("records").add(rec);
            JsonObject d = pick(prize, "dollId", "loRewName", "dollName", "rewardType");
            d.addProperty("advanced", num(prize, "rewardType") == 1 ? 1 : 0);
            return ok(d);
        });
        routes.put("order/lottery/record", r -> {
            JsonObject l = find("lotteries", "lotteryId", r.get("dollId"));
            if (l == null) return fail(1032, "奖池不存在");
            JsonObject d = page(l.has("records") ? reversed(l.getAsJsonArray("records")) : new JsonArray(),
                    r.num("pageNo", 1), r.num("pageSize", 20), "list");
            d.addProperty("lotteryName", str(l, "lotteryName"));
            d.addProperty("lotteryImg", "");
            return ok(d);
        });
        routes.put("show/lottery/recommend", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("lotteries")) {
                JsonObject l = e.getAsJsonObject();
                for (JsonElement re : db.getAsJsonArray("rooms")) {
                    JsonObject room = re.getAsJsonObject();
                    if (!str(room, "dollId").equals(str(l, "lotteryId")) || str(room, "roomId").equals(r.get("roomId"))) continue;
                    JsonObject info = pick(l, "lotteryId", "lotteryName");
                    info.addProperty("roomId", str(room, "roomId"));
                    info.addProperty("picture", "");
                    list.add(info);
                }
            }
            return ok(obj("list", list));
        });
        routes.put("show/lottery/roomList", r -> {
            JsonArray rooms = new JsonArray();
            JsonObject first = null;
            for (JsonElement e : db.getAsJsonArray("lotteries")) {
                JsonObject l = e.getAsJsonObject();
                if (r.get("lotteryTheme") != null && !r.get("lotteryTheme").equals(str(l, "lotteryTheme"))) continue;
                if (first == null) first = l;
                for (JsonElement re : db.getAsJsonArray("rooms")) {
                    JsonObject room = re.getAsJsonObject();
                    if (!str(room, "dollId").equals(str(l, "lotteryId"))) continue;
                    JsonObject info = pick(l, "lotteryId");
                    info.addProperty("roomId", str(room, "roomId"));
                    info.addProperty("picture", "");
                    info.addProperty("status", room.has("player") ? 1 : 0);
                    info.addProperty("themeCount", poolSize(l));
                    info.addProperty("themeNumber", poolLeft(l));
                    rooms.add(info);
                }
            }
            JsonObject d = page(rooms, r.num("pageNo", 1), r.num("pageSize", 20), "roomList");
            d.addProperty("lotteryCount", rooms.size());
            d.addProperty("lotteryName", str(first, "lotteryName"));
            d.addProperty("lotteryThemeId", r.get("lotteryTheme"));
            d.addProperty("price", str(first, "price"));
            d.addProperty("picture", "");
            return ok(d);
        });
        routes.put("show/lottery/themeNumList", r -> {
            JsonArray list = new JsonArray();
            JsonObject l = find("lotteries", "lotteryId", r.get("lotteryId"));
            if (l == null) return fail(1032, "奖池不存在");
            for (JsonElement re : db.getAsJsonArray("rooms")) {
                JsonObject room = re.getAsJsonObject();
                if (!str(room, "dollId").equals(str(l, "lotteryId"))) continue;
                JsonObject info = pick(l, "lotteryId");
                info.addProperty("name", str(l, "lotteryName"));
                info.addProperty("roomId", str(room, "roomId"));
                info.addProperty("stock", poolLeft(l));
                info.addProperty("totalStock", poolSize(l));
                info.addProperty("themeNumber", poolLeft(l));
                info.addProperty("themeCount", poolSize(l));
                list.add(info);
            }
            return ok(obj("list", list));
        });
    }

    /** Mixed dolls (a catch of one lets the player choose the doll) and a caught doll's order. */
    private void mixRoutes() {
        routes.put("show/room/mixDollInfo", r -> {
            JsonObject doll = find("dolls", "dollId", r.get("dollId"));
            if (doll == null || !doll.has("mixOf")) return fail(1033, "不是混合娃娃");
            JsonArray list = new JsonArray();
            for (JsonElement e : doll.getAsJsonArray("mixOf")) {
                JsonObject one = find("dolls", "dollId", e.getAsString()), item = pick(one, "icon", "name", "price");
                item.addProperty("dollId", num(one, "dollId"));
                item.addProperty("stock", num(one, "totalStock"));
                list.add(item);
            }
            return ok(obj("list", list));
        });
        routes.put("order/order/userChooseMixDoll", r -> {
            JsonObject g = find("games", "flow", r.get("catchId"));
            if (g == null || num(g, "result") != 1 || !str(g, "userId").equals(str(user(r), "userId"))) return fail(1007, "对局不存在");
            JsonObject doll = find("dolls", "dollId", str(g, "dollId"));
            if (doll == null || !doll.has("mixOf") || !contains(doll.getAsJsonArray("mixOf"), r.get("chooseId"))) return fail(1034, "不能选这个娃娃");
            g.addProperty("chosenDollId", r.get("chooseId"));
            return ok(new JsonObject());
        });
        routes.put("order/order/userCommodityRecord", r -> {
            JsonArray list = new JsonArray();
            JsonObject g = find("games", "flow", r.get("orderId"));
            if (g != null && num(g, "result") == 1 && str(g, "userId").equals(str(user(r), "userId"))) {
                JsonObject doll = find("dolls", "dollId", g.has("chosenDollId") ? str(g, "chosenDollId") : str(g, "dollId"));
                JsonObject item = new JsonObject();
                item.addProperty("dollId", str(doll, "dollId"));
                item.addProperty("dollName", str(doll, "name"));
                item.addProperty("dollImage", str(doll, "icon"));
                item.addProperty("submitId", str(g, "flow"));
                item.addProperty("catchTime", g.get("endTime").getAsLong());
                list.add(item);
            }
            return ok(obj("dollList", list));
        });
    }

    /**
     * Lucky bags (catchType 9): a catch opens the doll's bag at its next level in turn (each level
     * as often as its share of ten). And the number-pick (manual) rooms' prize list and catch list.
     */
    private void bagRoutes() {
        routes.put("show/room/luckyBagInfo", r -> {
            JsonObject room = find("rooms", "roomId", r.get("roomId"));
            JsonObject doll = find("dolls", "dollId", room == null ? r.get("dollId") : str(room, "dollId"));
            JsonArray levels = doll == null || !db.getAsJsonObject("luckyBags").has(str(doll, "dollId")) ? null
                    : db.getAsJsonObject("luckyBags").getAsJsonArray(str(doll, "dollId"));
            if (levels == null) return fail(1035, "不是福袋娃娃");
            JsonArray bags = new JsonArray();
            for (JsonElement e : levels) {
                JsonObject lv = e.getAsJsonObject(), bag = pick(lv, "level", "name", "probity");
                bag.addProperty("icon", "");
                JsonArray list = new JsonArray();
                for (JsonElement de : lv.getAsJsonArray("dolls")) {
                    JsonObject one = find("dolls", "dollId", de.getAsString()), item = pick(one, "icon", "score");
                    item.addProperty("dollName", str(one, "name"));
                    item.addProperty("image2", str(one, "icon"));
                    list.add(item);
                }
                bag.add("luckyBagDollList", list);
                bags.add(bag);
            }
            JsonObject d = new JsonObject();
            d.addProperty("roomId", room == null ? "" : str(room, "roomId"));
            d.addProperty("rename", room == null ? "" : str(room, "roomName"));
            d.addProperty("dollId", str(doll, "dollId"));
            d.addProperty("dollName", str(doll, "name"));
            d.addProperty("cover", str(doll, "icon"));
            d.add("luckyBag", bags);
            return ok(d);
        });
        routes.put("game/gameRecord/luckyBag", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : hits(null)) {
                JsonObject room = find("rooms", "roomId", str(g, "roomId"));
                if (!g.has("bagLevel") || !str(room, "roomName").equals(r.get("rename"))) continue;
                JsonObject u = find("users", "userId", str(g, "userId")), item = new JsonObject();
                item.addProperty("name", str(u, "nick"));
                item.addProperty("avatar", str(u, "avatar"));
                item.addProperty("level", num(g, "bagLevel"));
                item.addProperty("dollLeveName", str(g, "bagName"));
                item.addProperty("dollName", str(find("dolls", "dollId", str(g, "bagDollId")), "name"));
                item.addProperty("levelIcon", "");
                list.add(item);
            }
            return ok(page(reversed(list), r.num("pageNo", 1), r.num("pageSize", 20), "list"));
        });
        routes.put("show/manual/manualPool", r -> {
            JsonObject doll = find("dolls", "dollId", r.get("dollId"));
            if (doll == null) return fail(1005, "娃娃不存在");
            JsonArray list = new JsonArray();
            JsonObject l = find("lotteries", "lotteryId", str(doll, "dollId"));
            for (JsonElement e : l == null ? new JsonArray() : l.getAsJsonArray("prizes")) {
                JsonObject p = e.getAsJsonObject(), item = pick(p, "dollId", "dollName");
                item.addProperty("rewName", str(p, "loRewName"));
                item.addProperty("totalNum", num(p, "count"));
                item.addProperty("prob", String.format("%.1f", 100.0 * num(p, "count") / poolSize(l)));
                list.add(item);
            }
            if (l == null) {
                JsonObject item = pick(doll, "dollId");
                item.addProperty("dollName", str(doll, "name"));
                item.addProperty("dollImg", str(doll, "icon"));
                item.addProperty("totalNum", num(doll, "totalStock"));
                item.addProperty("prob", "100");
                list.add(item);
            }
            JsonObject d = obj("list", list);
            d.addProperty("ruleDesc", "抓中后报出号码，由小哥按号码出奖");
            return ok(d);
        });
        routes.put("show/manual/manualCatchList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : hits(null)) {
                JsonObject room = find("rooms", "roomId", str(g, "roomId"));
                if (!str(room, "machineId").equals(r.get("machineId"))) continue;
                JsonObject u = find("users", "userId", str(g, "userId")), doll = find("dolls", "dollId", str(g, "dollId"));
                JsonObject c = new JsonObject();
                c.addProperty("id", str(g, "flow"));
                c.addProperty("name", str(u, "nick"));
                c.addProperty("username", str(u, "userId"));
                c.addProperty("avatar", str(u, "avatar"));
                c.addProperty("dollName", str(doll, "name"));
                c.addProperty("dollIcon", str(doll, "icon"));
                c.addProperty("startTime", g.get("startTime").getAsLong());
                c.addProperty("awardTime", g.get("endTime").getAsLong());
                list.add(c);
            }
            return ok(page(reversed(list), r.num("pageNo", 1), r.num("pageSize", 20), "list"));
        });
    }

    /** The level a lucky bag opens at: levels in turn, each taking its share of every ten bags. */
    /**
     * The home's pop-up queue (HomeActivity.handleDialog): the seed's "popUps" hold one window of each kind for
     * every user; what a user claimed, closed or was sent is kept on the user's row ("popUps") and not handed out again.
     * Links the seed names by a path ("h5/...") are pages of this server.
     */
    private void popUpRoutes() {
        // the register-channel award: handed out, and so claimed, once
        routes.put("charge/userCharge/regAwardInfo", r -> {
            JsonObject done = popUpsDone(user(r)), w = popUp("registerChannel");
            if (w == null || done.has("registerChannel")) return ok(new JsonObject());
            done.addProperty("registerChannel", "claimed");
            JsonObject pop = w.deepCopy();
            pop.addProperty("awardLink", link(str(w, "awardLink")));
            return ok(obj("awardPop", pop));
        });
        // the Douyin follow gift: its coins and points are the user's once it is fetched
        routes.put("activity/thirdDrainage/dyGet", r -> {
            JsonObject u = user(r), done = popUpsDone(u), popUps = db.has("popUps") ? db.getAsJsonObject("popUps") : new JsonObject();
            if (!popUps.has("douyinGift") || done.has("douyinGift")) return ok(JsonNull.INSTANCE);
            done.addProperty("douyinGift", "claimed");
            JsonArray gifts = popUps.getAsJsonArray("douyinGift");
            for (JsonElement e : gifts) {
                JsonObject g = e.getAsJsonObject();
                if ("coin".equals(str(g, "awardType"))) u.addProperty("amount", String.valueOf(num(u, "amount") + num(g, "awardNum")));
                if ("point".equals(str(g, "awardType"))) u.addProperty("score", num(u, "score") + num(g, "awardNum"));
            }
            return ok(obj("awardVos", gifts.deepCopy()));
        });
        // the new user's award, of the kind the seed's window says (awardType): 2, a purchase offer of a seed product,
        // whose seconds run from the user's first look; else coins, the user's once handed out, and the room they lead to
        routes.put("show/popUp/registerAward", r -> {
            JsonObject u = user(r), done = popUpsDone(u), w = popUp("register");
            if (w == null || !isNew(u) || done.has("register")) return ok(JsonNull.INSTANCE);
            if (num(w, "awardType") != 2) {
                done.addProperty("register", "claimed");
                u.addProperty("amount", String.valueOf(num(u, "amount") + num(w, "coin")));
                JsonObject d = pick(w, "id", "title", "coin", "coinPic", "dollId", "roomId");
                d.addProperty("awardType", num(w, "awardType"));
                return ok(d);
            }
            JsonObject p = find("products", "productId", str(w, "productId"));
            if (!done.has("registerStart")) done.addProperty("registerStart", System.currentTimeMillis());
            long left = num(w, "seconds") - (System.currentTimeMillis() - done.get("registerStart").getAsLong()) / 1000;
            JsonObject d = pick(w, "id", "title", "buyPic", "dollId", "roomId");
            d.addProperty("awardType", 2);
            d.addProperty("countdown", Math.max(0, left));
            d.addProperty("coin", str(p, "amount"));
            JsonObject favor = pick(p, "productId", "rmb", "amount", "awardAmount");
            favor.addProperty("original", str(w, "original"));
            favor.addProperty("zfbAward", num(w, "zfbAward"));
            d.add("purchaseFavor", favor);
            return ok(d);
        });
        routes.put("show/popUp/closeRegisterAward", r -> {
            popUpsDone(user(r)).addProperty("register", "closed");
            return ok(new JsonObject());
        });
        routes.put("show/popUp/closeRegressionAward", r -> {
            popUpsDone(user(r)).addProperty("regression", "closed");
            return ok(new JsonObject());
        });
        // the returning user's award: its coins (rewards of type 0) are the user's once claimed
        routes.put("show/popUp/regressionAward", r -> {
            JsonObject u = user(r), done = popUpsDone(u), w = popUp("regression");
            if (w == null || isNew(u) || !str(w, "id").equals(r.get("welfareId"))) return fail(1041, "活动不存在");
            if (done.has("regression")) return fail(1042, "已经领取过了");
            done.addProperty("regression", "claimed");
            for (JsonElement e : w.getAsJsonArray("rewardList")) {
                JsonObject reward = e.getAsJsonObject();
                if (num(reward, "type") == 0) u.addProperty("amount", String.valueOf(num(u, "amount") + num(reward, "num")));
            }
            return ok(new JsonObject());
        });
        // the queue's other levels: regression (3), charge offers (4), activities (5), the coupon sent (6), the expiring coupon (7)
        routes.put("show/popUp/windowList", r -> {
            JsonObject u = user(r), done = popUpsDone(u), d = new JsonObject();
            JsonObject popUps = db.has("popUps") ? db.getAsJsonObject("popUps") : new JsonObject();
            long now = System.currentTimeMillis() / 1000;
            if (popUps.has("regression") && !isNew(u) && !done.has("regression")) {
                JsonObject back = popUp("regression").deepCopy();
                back.addProperty("awardType", 1);
                d.add("regression", back);
            }
            d.add("chargeWindow", popUps.has("chargeWindow") ? popUps.get("chargeWindow").deepCopy() : new JsonArray());
            d.add("activity", links(popUps.has("activity") ? popUps.getAsJsonArray("activity") : new JsonArray(), "url"));
            if (popUps.has("activityFrequency")) d.add("activityFrequency", popUps.get("activityFrequency"));
            // the coupon sent is credited to the user's coupons the first time
            JsonArray sent = new JsonArray();
            JsonObject send = popUp("couponSend");
            if (send != null && !done.has("couponSend")) {
                JsonObject c = expireCoupon(send, now);
                done.addProperty("couponSend", c.get("end").getAsLong());
                JsonObject mine = pick(c, "id", "name", "condition", "end");
                mine.addProperty("userId", str(u, "userId"));
                mine.addProperty("award", num(c, "extra"));
                if (!db.has("coupons")) db.add("coupons", new JsonArray());
                db.getAsJsonArray("coupons").add(mine);
                sent.add(c);
            }
            d.add("couponSend", sent);
            // the expiry reminder: the coupon ends its days after the user's first reminder
            JsonObject expiring = popUp("coupon");
            if (expiring != null) {
                JsonObject c = expireCoupon(expiring, now);
                if (!done.has("couponEnd")) done.add("couponEnd", c.get("end"));
                c.add("end", done.get("couponEnd"));
                if (c.get("end").getAsLong() > now) d.add("coupon", c);
            }
            d.add("share", new JsonArray());
            d.add("purchaseItems", new JsonArray());
            d.addProperty("hasnew", 0);
            d.addProperty("unRevTask", 0);
            return ok(d);
        });
    }

    private JsonObject popUp(String kind) {
        return db.has("popUps") && db.getAsJsonObject("popUps").has(kind) ? db.getAsJsonObject("popUps").getAsJsonObject(kind) : null;
    }

    /** What the user did with the pop-ups: kind -> "claimed", "closed", or the time a coupon was sent. */
    private static JsonObject popUpsDone(JsonObject u) {
        if (!u.has("popUps")) u.add("popUps", new JsonObject());
        return u.getAsJsonObject("popUps");
    }

    private static boolean isNew(JsonObject u) {
        return u.has("newUser") && u.get("newUser").getAsBoolean();
    }

    /** A seed coupon as ExpireCoupon reads it, ending its "days" after now (seconds). */
    private static JsonObject expireCoupon(JsonObject seed, long now) {
        JsonObject c = seed.deepCopy();
        c.remove("days");
        c.addProperty("end", now + num(seed, "days") * 24L * 3600);
        return c;
    }

    /** A link of the seed: a path ("h5/...") is a page of this server. */
    private String link(String path) {
        return path.isEmpty() || path.contains("://") ? path : apiBase() + path;
    }

    /** Copies of the seed's rows, each with its link (the given field) as the app opens it. */
    private JsonArray links(JsonArray rows, String field) {
        JsonArray out = rows.deepCopy();
        for (JsonElement e : out) e.getAsJsonObject().addProperty(field, link(str(e.getAsJsonObject(), field)));
        return out;
    }

    private void openBag(JsonObject g, JsonObject doll) {
        if (!db.getAsJsonObject("luckyBags").has(str(doll, "dollId"))) return;
        List<JsonObject> turns = new ArrayList<>();
        for (JsonElement e : db.getAsJsonObject("luckyBags").getAsJsonArray(str(doll, "dollId"))) {
            JsonObject lv = e.getAsJsonObject();
            for (int i = 0; i < Math.round(lv.get("probity").getAsDouble() * 10); i++) turns.add(lv);
        }
        if (turns.isEmpty()) return;
        int opened = num(doll, "bagsOpened");
        doll.addProperty("bagsOpened", opened + 1);
        JsonObject lv = turns.get((opened * 3) % turns.size());
        g.addProperty("bagLevel", num(lv, "level"));
        g.addProperty("bagName", str(lv, "name"));
        g.addProperty("bagDollId", lv.getAsJsonArray("dolls").get(0).getAsString());
    }

    private JsonObject poolView(JsonObject l, JsonObject u) {
        JsonObject d = pick(l, "lotteryId", "lotteryName", "price", "lotteryDesc");
        d.addProperty("lotteryIcon", "");
        d.addProperty("poolSize", poolSize(l));
        d.addProperty("poolNum", poolSize(l));
        d.addProperty("leftNum", poolLeft(l));
        d.addProperty("poolStock", poolLeft(l));
        d.addProperty("lotteryNum", u.has("draws") ? num(u.getAsJsonObject("draws"), str(l, "lotteryId")) : 0);
        JsonArray list = new JsonArray();
        for (JsonElement pe : l.getAsJsonArray("prizes")) {
            JsonObject p = pe.getAsJsonObject(), item = pick(p, "dollId", "dollName", "loRewName", "rewardType");
            item.addProperty("stock", prizeLeft(l, p));
            item.addProperty("totalStock", num(p, "count"));
            item.addProperty("probability", String.format("%.1f", poolLeft(l) == 0 ? 0.0 : 100.0 * prizeLeft(l, p) / poolLeft(l)));
            list.add(item);
        }
        d.add("list", list);
        return d;
    }

    private static int prizeLeft(JsonObject l, JsonObject p) {
        return num(p, "count") - (l.has("taken") ? num(l.getAsJsonObject("taken"), str(p, "dollId")) : 0);
    }

    private static int poolSize(JsonObject l) {
        int n = 0;
        for (JsonElement e : l.getAsJsonArray("prizes")) n += num(e.getAsJsonObject(), "count");
        return n;
    }

    private static int poolLeft(JsonObject l) {
        int n = 0;
        for (JsonElement e : l.getAsJsonArray("prizes")) n += prizeLeft(l, e.getAsJsonObject());
        return n;
    }

    /** The doll's flip pool, laid out on first use. */
    private JsonObject flipPool(String dollId) {
        if (dollId == null || !db.has("flipPools") || !db.getAsJsonObject("flipPools").has(dollId)) return null;
        JsonObject state = db.has("flips") ? db.getAsJsonObject("flips") : new JsonObject();
        db.add("flips", state);
        if (!state.has(dollId)) layFlipSet(dollId, 1);
        return state.getAsJsonObject(dollId);
    }

    /** Lays a set's boxes: the prizes spread out, each set turned on by a few places. */
    private void layFlipSet(String dollId, int set) {
        JsonObject def = db.getAsJsonObject("flipPools").getAsJsonObject(dollId);
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonElement e : def.getAsJsonArray("prizes")) {
            JsonObject p = e.getAsJsonObject();
            for (int i = 0; i < num(p, "count"); i++) boxes.add(pick(p, "dollId", "dollName", "level", "rewardValue"));
        }
        Collections.rotate(boxes, set * 4);
        int stride = 2;
        while (boxes.size() > 2 && java.math.BigInteger.valueOf(stride).gcd(java.math.BigInteger.valueOf(boxes.size())).intValue() != 1) stride++;
        JsonArray laid = new JsonArray();
        for (int i = 0; i < boxes.size(); i++) {
            JsonObject b = boxes.get(boxes.size() > 2 ? (i * stride) % boxes.size() : i).deepCopy();
            b.addProperty("boxId", i + 1);
            b.addProperty("state", 0);
            b.addProperty("dollLeveName", str(b, "level") + "赏");
            laid.add(b);
        }
        JsonObject pool = new JsonObject();
        pool.addProperty("curSet", set);
        pool.add("boxes", laid);
        JsonObject old = db.getAsJsonObject("flips").getAsJsonObject(dollId);
        pool.add("history", old == null ? new JsonArray() : old.getAsJsonArray("history"));
        db.getAsJsonObject("flips").add(dollId, pool);
    }

    private static List<JsonObject> closedBoxes(JsonObject pool) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : pool.getAsJsonArray("boxes")) if (num(e.getAsJsonObject(), "state") == 0) out.add(e.getAsJsonObject());
        return out;
    }

    /** The pool as the player sees it: closed boxes hide their prize. */
    private JsonObject flipView(JsonObject pool, JsonObject u, String dollId, JsonArray rewards) {
        JsonArray boxes = new JsonArray(), goods = new JsonArray();
        for (JsonElement e : pool.getAsJsonArray("boxes")) {
            JsonObject b = e.getAsJsonObject();
            boxes.add(num(b, "state") == 0 ? pick(b, "boxId", "state") : b.deepCopy());
        }
        for (JsonElement e : db.getAsJsonObject("flipPools").getAsJsonObject(dollId).getAsJsonArray("prizes")) {
            JsonObject p = e.getAsJsonObject(), g = pick(p, "dollId", "dollName", "level", "rewardValue");
            int left = 0;
            for (JsonObject b : closedBoxes(pool)) if (str(b, "dollId").equals(str(p, "dollId"))) left++;
            g.addProperty("dollLeveName", str(p, "level") + "赏");
            g.addProperty("totalNum", num(p, "count"));
            g.addProperty("leftNum", left);
            g.addProperty("probability", String.format("%.1f", closedBoxes(pool).isEmpty() ? 0.0 : 100.0 * left / closedBoxes(pool).size()));
            goods.add(g);
        }
        JsonObject d = new JsonObject();
        d.addProperty("flipCardId", dollId + "-" + num(pool, "curSet"));
        d.addProperty("leftNum", closedBoxes(pool).size());
        d.addProperty("totalNum", pool.getAsJsonArray("boxes").size());
        d.add("goodsList", goods);
        d.add("boxList", boxes);
        d.add("rewards", rewards);
        d.addProperty("myTimes", u.has("flipTimes") ? num(u.getAsJsonObject("flipTimes"), dollId) : 0);
        d.addProperty("sellout", closedBoxes(pool).isEmpty());
        d.addProperty("leftTime", 0);
        d.addProperty("description", "抓中一次翻一张牌，翻完换下一套");
        return d;
    }

    private JsonArray products(int chargeType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("products")) {
            if (num(e.getAsJsonObject(), "chargeType") == chargeType) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private static JsonObject stockShort(JsonObject g, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("name", g == null ? "" : g.has("name") ? str(g, "name") : str(g, "goodsName"));
        o.addProperty("image", g == null ? "" : g.has("image") ? str(g, "image") : str(g, "goodsPic"));
        o.addProperty("count", String.valueOf(count));
        return o;
    }

    private static JsonArray signed(JsonObject u) {
        if (!u.has("signed")) u.add("signed", new JsonArray());
        return u.getAsJsonArray("signed");
    }

    private static final int SIGN_COINS = 10;

    private long mutedUntil(String userId) {
        JsonObject mutes = db.has("mutes") ? db.getAsJsonObject("mutes") : null;
        return mutes == null || userId == null || !mutes.has(userId) ? 0 : mutes.get(userId).getAsLong();
    }

    private List<JsonObject> hits(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "result") == 1 && g.has("roomId") && (userId == null || userId.equals(str(g, "userId")))) out.add(g);
        }
        return out;
    }

    static final long HIGHLIGHT_DAYS = 7;
    /** Where the mini program's package is published (the app's meta-data MINI_WGT names this path). */
    static final String MINI_PACKAGE = "download/index/minipackage";
    private static byte[] wgt, cover;

    /** The mini program's package: a zip holding its manifest.json and first page. */
    static synchronized byte[] wgt() {
        if (wgt == null) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("manifest.json"));
                zip.write(("{\"id\":\"__UNI__JUGOU\",\"name\":\"jugou\",\"version\":{\"name\":\"1.0.0\",\"code\":\"100\"}}")
                        .getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new java.util.zip.ZipEntry("pages/loading/index.html"));
                zip.write("<html><body>loading</body></html>".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            wgt = out.toByteArray();
        }
        return wgt;
    }

    /** A highlight's cover: a small solid image. */
    static synchronized byte[] cover() {
        if (cover == null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, 0xE0A030);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            cover = out.toByteArray();
        }
        return cover;
    }

    private JsonObject highlight(JsonObject g) {
        JsonObject h = new JsonObject();
        h.addProperty("gameId", str(g, "flow"));
        h.addProperty("cover", apiBase() + "video/" + str(g, "flow") + ".png");
        h.addProperty("videoUrl", apiBase() + "video/" + str(g, "flow") + ".mp4");
        h.addProperty("createTime", g.get("startTime").getAsLong());
        // the video is kept 7 days after the catch (seconds)
        h.addProperty("endTime", g.get("endTime").getAsLong() / 1000 + HIGHLIGHT_DAYS * 24 * 3600);
        return h;
    }

    /** The user's chips of one doll (a hit on a chip doll gives one). */
    private static JsonArray chips(JsonObject u, String dollId) {
        if (!u.has("chips")) u.add("chips", new JsonArray());
        JsonArray out = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("chips")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "dollId").equals(dollId) && c.get("expires").getAsLong() > System.currentTimeMillis()) {
                c.addProperty("leftTime", (c.get("expires").getAsLong() - System.currentTimeMillis()) / 1000);
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject orderGood(JsonObject g, int count) {
        JsonObject o = pick(g, "productId", "skuId", "image", "price");
        o.addProperty("name", g.has("name") ? str(g, "name") : str(g, "goodsName"));
        if (!g.has("price")) o.addProperty("price", str(g, "rmb"));
        o.addProperty("skuStr", g.has("skuStr") ? str(g, "skuStr") : str(g, "specName"));
        o.addProperty("count", count);
        return o;
    }

    private static JsonObject packs(JsonObject u) {
        if (!u.has("packs")) u.add("packs", new JsonObject());
        return u.getAsJsonObject("packs");
    }

    static int packNum(JsonObject u) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : packs(u).entrySet()) n += e.getValue().getAsInt();
        return n;
    }

    private static void diamonds(JsonObject u, int delta, String desc) {
        u.addProperty("diamond", num(u, "diamond") + delta);
        if (!u.has("diamondRec")) u.add("diamondRec", new JsonArray());
        JsonObject rec = new JsonObject();
        rec.addProperty("desc", desc);
        rec.addProperty("operType", delta >= 0 ? 2 : 1);
        rec.addProperty("num", Math.abs(delta));
        rec.addProperty("diamond", Math.abs(delta));
        rec.addProperty("leftDiamond", num(u, "diamond"));
        rec.addProperty("createTime", System.currentTimeMillis() / 1000);
        u.getAsJsonArray("diamondRec").add(rec);
    }

    /** A card task's progress for the user: current count and status 0 doing, 1 done, 2 rewarded. */
    private JsonObject taskState(JsonObject u, JsonObject task) {
        if (!u.has("tasks")) u.add("tasks", new JsonObject());
        String id = str(task, "userTaskId");
        if (!u.getAsJsonObject("tasks").has(id)) {
            JsonObject s = new JsonObject();
            s.addProperty("current", 0);
            s.addProperty("status", 0);
            u.getAsJsonObject("tasks").add(id, s);
        }
        return u.getAsJsonObject("tasks").getAsJsonObject(id);
    }

    /** One more step on the user's card tasks of a type (1 a game played, 2 a pack opened). */
    private void progressTask(JsonObject u, int type) {
        for (JsonElement e : db.getAsJsonArray("cardTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "type") != type) continue;
            JsonObject s = taskState(u, t);
            if (num(s, "status") != 0) continue;
            s.addProperty("current", num(s, "current") + 1);
            if (num(s, "current") >= num(t, "target")) s.addProperty("status", 1);
        }
    }

    static JsonArray reversed(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }

    // ------------------------------------------------------------------ state helpers

    /** Thrown where a call needs a user and its session is missing or no longer valid. */
    static final class NoSession extends RuntimeException {
    }

    /** The session's user: login hands out "s-<userId>-<n>"; logging out revokes it. */
    private JsonObject user(Req r) {
        String s = r.session;
        if (s == null || !s.startsWith("s-") || s.lastIndexOf('-') < 2 || contains(db.getAsJsonArray("revoked"), s)) {
            throw new NoSession();
        }
        JsonObject u = find("users", "userId", s.substring(2, s.lastIndexOf('-')));
        if (u == null) throw new NoSession();
        return u;
    }

    private JsonObject newUser(String nick, String avatar, String phone, String third) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(20000 + ++counter));
        u.addProperty("nick", nick);
        u.addProperty("avatar", avatar);
        u.addProperty("phone", phone);
        if (third != null) u.addProperty("third", third);
        u.addProperty("amount", db.get("newUserCoins").getAsString());
        u.addProperty("score", 0);
        u.addProperty("newUser", true);
        db.getAsJsonArray("users").add(u);
        return u;
    }

    /** Opens a session: the Data the login calls answer with. */
    private JsonObject login(JsonObject u, Req r) {
        String sid = "s-" + str(u, "userId") + "-" + ++counter;
        u.addProperty("sessionId", sid);
        JsonObject d = pick(u, "userId", "nick", "avatar", "phone", "amount", "score", "view", "newUser");
        d.addProperty("sessionId", sid);
        if (!u.has("token")) u.addProperty("token", md5(sid));
        d.add("token", u.get("token"));
        d.addProperty("nowTime", System.currentTimeMillis() / 1000);
        d.addProperty("version", r.get("version"));
        d.addProperty("downFrom", r.get("downFrom"));
        d.add("switchData", db.getAsJsonObject("switchData"));
        return d;
    }

    private JsonObject addresses(Req r) {
        String uid = str(user(r), "userId");
        JsonArray mine = new JsonArray();
        JsonObject def = null;
        for (JsonElement e : db.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!uid.equals(str(a, "userId"))) continue;
            mine.add(a);
            if (num(a, "isDefault") == 1 || def == null) def = a;
        }
        JsonObject d = obj("addrs", mine);
        if (def != null) d.add("defaultAddress", def);
        return d;
    }

    /** Seconds the user still waits for the next free card pack (0: it can be received). */
    private static int freePackWait(JsonObject u) {
        if (!u.has("packReceivedAt")) return 0;
        long left = u.get("packReceivedAt").getAsLong() + FREE_PACK_SECONDS * 1000L - System.currentTimeMillis();
        return (int) Math.max(0, (left + 999) / 1000);
    }

    private List<JsonObject> cartOf(Req r, boolean valid) {
        String uid = str(user(r), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("cart")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "userId")) && c.get("valid").getAsBoolean() == valid) out.add(c);
        }
        return out;
    }

    private JsonObject cart(Req r, boolean valid) {
        JsonArray list = new JsonArray(), invalid = new JsonArray();
        for (JsonObject c : cartOf(r, valid)) list.add(c);
        for (JsonObject c : cartOf(r, false)) invalid.add(c);
        JsonObject d = page(list, r.num("pageNo", 1), r.num("pageSize", 50), "list");
        d.add("invalidList", invalid);
        JsonObject amount = carAmount(r, null);
        d.add("totalAmount", amount.get("totalAmount"));
        d.add("allSelected", amount.get("allSelected"));
        return d;
    }

    /** The selected goods' total and whether every valid good is selected. */
    private JsonObject carAmount(Req r, JsonObject good) {
        long cents = 0;
        int all = 1;
        for (JsonObject c : cartOf(r, true)) {
            if (num(c, "isSelected") == 1) {
                cents += Math.round(Double.parseDouble(str(c, "rmb")) * 100) * num(c, "goodsNum");
            } else {
                all = 0;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalAmount", String.format("%d.%02d", cents / 100, cents % 100));
        d.addProperty("allSelected", all);
        d.addProperty("stock", good == null ? 0 : num(good, "stock"));
        return d;
    }

    private JsonArray dolls(java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("dolls")) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** A machine's stream address: the seeded stream id under the dispatch's rtmpDomain. */
    private static String stream(JsonObject room, String key) {
        return str(room, key).isEmpty() ? "" : RTMP_DOMAIN + str(room, key);
    }

    /** Seconds left of a room's put-doll cool-down (callLimitTime from the last put). */
    private static int putCoolDown(JsonObject room) {
        if (!room.has("lastPut")) return 0;
        long left = num(room, "callLimitTime") - (System.currentTimeMillis() - room.get("lastPut").getAsLong()) / 1000;
        return (int) Math.max(0, left);
    }

    private JsonObject roomItem(JsonObject room) {
        JsonObject doll = find("dolls", "dollId", str(room, "dollId"));
        JsonObject w = pick(room, "roomId", "dollId", "machineId", "roomName");
        w.addProperty("icon", str(doll, "icon"));
        w.addProperty("status", room.has("player") ? 1 : 0);
        return w;
    }

    static JsonObject page(JsonArray all, int pageNo, int pageSize, String key) {
        JsonArray items = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) items.add(all.get(i));
        JsonObject d = obj(key, items);
        d.addProperty("more", from + pageSize < all.size());
        return d;
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src != null && src.has(k)) o.add(k, src.get(k));
        return o;
    }

    private JsonObject find(String table, String field, String value) {
        return find(db.getAsJsonArray(table), field, value);
    }

    static JsonObject find(JsonArray rows, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : rows) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static int num(JsonObject o, String k) {
        try {
            return Integer.parseInt(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ IM
    //
    // Framing (as IMClient has it): XML stanzas (iq / message) on a plain TCP socket, UTF-8, one a
    // line, no stream header. This side writes each stanza on one line ended by "\n"; it reads
    // stanzas by element depth, so line ends are not needed. The client first sends
    // <iq id="auth"><query xmlns="jabber:iq:auth"><sid>…</sid></query></iq>: a sid that isn't the
    // user's gets <failure/>, and a second login of the same user sends <conflict/> to the first.
    // The game stanzas carry <query xmlns="jabber:iq:doll:...">, which names the bean: gameStart ->
    // GameStartSendIq, operatDoll -> ControlIq, gameResult -> GameResultIq (the query's content:
    // hit, flow, leftCount, leftTime), startNotice -> StartNoticeIq,
    // gameStatus -> GameStatusIq, jabber:iq:room:shutUp -> ShutUpIq. <message> stanzas are chat
    // (MessageNew): a groupchat goes on to every other connection and is kept for the room's entry;
    // a catch sends the winner a system message.

    final class ImConn implements Closeable {
        final Socket socket;
        String userId;
        /** Set once the connection's auth stanza carried the user's session. */
        boolean authed;

        ImConn(Socket s) {
            socket = s;
        }

        synchronized void send(String stanza) {
            try {
                OutputStream os = socket.getOutputStream();
                os.write((stanza + "\n").getBytes(StandardCharsets.UTF_8));
                os.flush();
            } catch (IOException e) {
                close();
            }
        }

        @Override
        public void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void acceptLoop() {
        while (!im.isClosed()) {
            try {
                ImConn c = new ImConn(im.accept());
                conns.add(c);
                daemon(() -> readLoop(c), "game-server-im-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(ImConn c) {
        try (Reader in = new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8)) {
            String stanza;
            while ((stanza = nextStanza(in)) != null) {
                try {
                    onStanza(c, stanza);
                } catch (RuntimeException e) {
                    System.err.println("[GameServer] bad stanza " + stanza + ": " + e);
                }
            }
        } catch (IOException ignored) {
        } finally {
            c.close();
        }
    }

    /** Reads one top-level element; skips text between stanzas, XML declarations and comments. */
    static String nextStanza(Reader in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int depth = 0, ch;
        while ((ch = in.read()) != -1) {
            if (ch != '<') {
                if (depth > 0) sb.append((char) ch);
                continue;
            }
            StringBuilder tag = new StringBuilder("<");
            char quote = 0;
            while ((ch = in.read()) != -1) {
                tag.append((char) ch);
                if (quote != 0) {
                    if (ch == quote) quote = 0;
                } else if (ch == '"' || ch == '\'') {
                    quote = (char) ch;
                } else if (ch == '>') {
                    break;
                }
            }
            if (ch == -1) return null;
            String t = tag.toString();
            if (t.startsWith("<?") || t.startsWith("<!")) {
                if (depth > 0) sb.append(t);
                continue;
            }
            sb.append(t);
            if (t.startsWith("</")) depth--;
            else if (!t.endsWith("/>")) depth++;
            if (depth == 0) return sb.toString();
        }
        return null;
    }

    private void onStanza(ImConn c, String xml) {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        String from = root.getAttribute("from");
        if (from.endsWith("@mk")) c.userId = from.substring(0, from.length() - 3);
        if ("message".equals(root.getTagName())) {
            if ("groupchat".equals(root.getAttribute("type"))) chat(c, root, xml);
            return;
        }
        Element query = child(root, "query");
        String ns = query == null ? "" : query.getAttribute("xmlns");
        if ("jabber:iq:auth".equals(ns)) {
            auth(c, text(query, "sid"));
        } else if ("jabber:iq:doll:gameStart".equals(ns)) {
            gameStart(c, root);
        } else if ("jabber:iq:doll:operatDoll".equals(ns)) {
            String req = text(query, "req"), flow = text(query, "flow");
            c.send(iq(root.getAttribute("id"), "result", root.getAttribute("to"), from, root.getAttribute("roomid"), "",
                    "<query xmlns=\"jabber:iq:doll:operatDoll\"><req>" + esc(req) + "</req><flow>" + esc(flow) + "</flow></query>"));
            if ("Catch".equals(req)) finish(flow, false);
        }
    }

    /** A sid is the user's when login handed it out for that user ("s-<userId>-<n>"). */
    private synchronized void auth(ImConn c, String sid) {
        if (c.userId == null || c.userId.isEmpty() || sid.isEmpty()) return;
        if (!sid.startsWith("s-" + c.userId + "-") || contains(db.getAsJsonArray("revoked"), sid)) {
            c.send("<failure/>");
            c.close();
            return;
        }
        c.authed = true;
        for (ImConn other : conns) {
            if (other != c && c.userId.equals(other.userId)) {
                other.send("<conflict/>");
                other.close();
            }
        }
    }

    private synchronized void gameStart(ImConn c, Element iq) {
        String roomId = iq.getAttribute("roomid");
        JsonObject room = find("rooms", "roomId", roomId);
        JsonObject u = find("users", "userId", c.userId);
        String me = iq.getAttribute("from"), machine = iq.getAttribute("to");
        String dollId = room == null ? iq.getAttribute("dollId") : str(room, "dollId");
        JsonObject doll = find("dolls", "dollId", dollId);
        String error = null;
        int code = 0;
        if (room == null || doll == null) {
            code = 1302;
            error = "房间不存在";
        } else if (u == null || !c.authed) {
            code = 1301;
            error = "请先登录";
        } else if (room.has("player") && !str(room, "player").equals(c.userId)
                || room.has("keptFor") && !str(room, "keptFor").equals(c.userId) && room.get("keptUntil").getAsLong() > System.currentTimeMillis()) {
            code = 1302;
            error = "有人正在游戏，请稍候";
        } else if (num(u, "amount") < num(doll, "price")) {
            // 506: the app's coin-shortage answer (give up, then the recharge dialog)
            code = 506;
            error = "乐币不足，请充值";
        }
        if (error != null) {
            c.send(iq(iq.getAttribute("id"), "error", machine, me, roomId, dollId,
                    "<query xmlns=\"jabber:iq:doll:gameStart\"><req>StartNew</req></query><error code=\"" + code
                            + "\" msg=\"" + esc(error) + "\"/>"));
            return;
        }
        u.addProperty("amount", String.valueOf(num(u, "amount") - num(doll, "price")));
        int current = num(room, "currentTradingValue") + 1;
        room.addProperty("currentTradingValue", current);
        String flow = "f" + System.currentTimeMillis() + "-" + ++counter;
        JsonObject g = new JsonObject();
        g.addProperty("flow", flow);
        g.addProperty("userId", c.userId);
        g.addProperty("roomId", roomId);
        g.addProperty("dollId", dollId);
        g.addProperty("startTime", System.currentTimeMillis());
        db.getAsJsonArray("games").add(g);
        room.addProperty("player", c.userId);
        room.addProperty("flow", flow);
        progressTask(u, 1);
        int total = num(doll, "totalTradingValue");
        c.send(iq(iq.getAttribute("id"), "result", machine, me, roomId, dollId,
                "<query xmlns=\"jabber:iq:doll:gameStart\"><req>StartNew</req><flow>" + flow + "</flow><leftTime>"
                        + PLAY_SECONDS + "</leftTime><amount>" + str(u, "amount") + "</amount><dollPrice>"
                        + str(doll, "price") + "</dollPrice><dollName>" + esc(str(doll, "name"))
                        + "</dollName><guaranteeCatch totalTradingValue=\"" + total + "\" currentTradingValue=\""
                        + current + "\" tradingCatch=\"" + (total > 0 && current >= total ? 1 : 0) + "\"/><callMachineLeftTime>"
                        + putCoolDown(room) + "</callMachineLeftTime><onePutDoll>" + num(room, "onePutDoll") + "</onePutDoll><welfarePutDoll>"
                        + num(room, "welfarePutDoll") + "</welfarePutDoll></query>"));
        broadcast(iq(null, "set", machine, null, roomId, null,
                "<query xmlns=\"jabber:iq:doll:startNotice\"><gamingUser userid=\"" + esc(c.userId) + "\" nick=\""
                        + esc(str(u, "nick")) + "\" avatar=\"" + esc(str(u, "avatar")) + "\" vipLevel=\"0\" firstStart=\""
                        + (current == 1 ? 1 : 0) + "\"/></query>"));
        // the machine catches by itself when the time runs out
        timers.schedule(() -> finish(flow, false), PLAY_SECONDS + 2, TimeUnit.SECONDS);
    }

    /** The claw comes down: the guarantee decides (a hit once the room's plays reach the doll's count). */
    private synchronized void finish(String flow, boolean checked) {
        JsonObject g = find("games", "flow", flow);
        if (g == null || g.has("result")) return;
        JsonObject room = find("rooms", "roomId", str(g, "roomId"));
        if (!checked && room.has("resultOnCheck")) return;
        JsonObject doll = find("dolls", "dollId", str(g, "dollId"));
        JsonObject u = find("users", "userId", str(g, "userId"));
        int total = num(doll, "totalTradingValue");
        int played = num(room, "currentTradingValue");
        boolean hit = total > 0 && played >= total;
        // a chip doll's (catchType 7) hit is one of its chips, kept 7 days, not the doll
        boolean chip = hit && num(doll, "catchType") == 7;
        if (chip) {
            room.addProperty("currentTradingValue", 0);
            JsonObject piece = new JsonObject();
            piece.addProperty("dollId", str(doll, "dollId"));
            piece.addProperty("image", str(doll, "icon"));
            piece.addProperty("catchTime", System.currentTimeMillis());
            piece.addProperty("expires", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
            chips(u, str(doll, "dollId"));
            u.getAsJsonArray("chips").add(piece);
        } else if (hit) {
            room.addProperty("currentTradingValue", 0);
            doll.addProperty("totalStock", Math.max(0, num(doll, "totalStock") - 1));
            openBag(g, doll);
            if (find("lotteries", "lotteryId", str(doll, "dollId")) != null) {
                JsonObject draws = u.has("draws") ? u.getAsJsonObject("draws") : new JsonObject();
                u.add("draws", draws);
                draws.addProperty(str(doll, "dollId"), num(draws, str(doll, "dollId")) + 1);
            }
            if (flipPool(str(doll, "dollId")) != null) {
                JsonObject times = u.has("flipTimes") ? u.getAsJsonObject("flipTimes") : new JsonObject();
                u.add("flipTimes", times);
                times.addProperty(str(doll, "dollId"), num(times, str(doll, "dollId")) + 1);
            }
        }
        g.addProperty("result", hit ? 1 : 0);
        g.addProperty("endTime", System.currentTimeMillis());
        room.remove("player");
        room.remove("flow");
        // the player keeps the machine a few seconds to play again
        // a miss in a room that offers the hold (holdOnMiss, e.g. 546) keeps the machine for the hold's time
        int resultCode = hit ? 0 : num(room, "holdOnMiss");
        g.addProperty("resultCode", resultCode);
        room.addProperty("keptFor", str(u, "userId"));
        room.addProperty("keptUntil", System.currentTimeMillis() + (resultCode > 0 ? HOLD_SECONDS : KEEP_SECONDS) * 1000L);
        String roomId = str(room, "roomId"), machine = str(room, "machineId") + "@doll";
        // the result's time to play on: a doll may set its own (its flip card's countdown runs in it)
        int keep = doll.has("keepSeconds") ? num(doll, "keepSeconds") : KEEP_SECONDS;
        // a lucky bag's hit names the doll its bag opened, with the bag's level
        JsonObject prize = g.has("bagDollId") ? find("dolls", "dollId", str(g, "bagDollId")) : doll;
        String level = !g.has("bagLevel") ? "" : "<goodsLevel name=\"" + esc(str(g, "bagName")) + "\" level=\""
                + num(g, "bagLevel") + "\" icon=\"\" cartoon=\"" + (num(g, "bagLevel") == 1 ? 1 : 0) + "\"/>";
        broadcast(iq(null, "set", machine, null, roomId, null,
                "<query xmlns=\"jabber:iq:doll:gameResult\"><hit roomid=\"" + esc(roomId) + "\" dollId=\""
                        + esc(str(doll, "dollId")) + "\" dollname=\"" + esc(str(prize, "name")) + "\" dollicon=\""
                        + esc(str(prize, "icon")) + "\" dollScore=\"" + num(prize, "score") + "\" userid=\"" + esc(str(u, "userId")) + "\" nick=\""
                        + esc(str(u, "nick")) + "\" avatar=\"" + esc(str(u, "avatar")) + "\" catchId=\"" + esc(flow)
                        + "\" ret=\"" + hit + "\" resultCode=\"" + resultCode + "\" catchType=\"" + num(doll, "catchType") + "\">" + level + "</hit><flow>"
                        + esc(flow) + "</flow><leftCount>" + str(u, "amount") + "</leftCount><leftTime>" + keep
                        + "</leftTime><guaranteeCatch totalTradingValue=\"" + total + "\" currentTradingValue=\"" + played
                        + "\" tradingCatch=\"" + (hit ? 1 : 0) + "\"/></query>"));
        broadcast(iq(null, "set", machine, null, roomId, null, "<query xmlns=\"jabber:iq:doll:gameStatus\"/>"));
        if (hit && !chip) {
            // the winner's inbox: a system message (the app answers it with a result message)
            String note = "<message type=\"system\" id=\"sys-" + esc(flow) + "\" from=\"system@mk\" to=\"" + esc(str(u, "userId"))
                    + "@mk\" at=\"" + System.currentTimeMillis() / 1000 + "\" systemMessageType=\"logisticsOrder\"><subject>抓中啦</subject><body>恭喜抓中"
                    + esc(str(doll, "name")) + "，已放入您的娃娃</body><orderid>" + esc(flow) + "</orderid></message>";
            for (ImConn c : conns) if (str(u, "userId").equals(c.userId)) c.send(note);
        }
    }

    private synchronized void chat(ImConn sender, Element msg, String xml) {
        if (mutedUntil(sender.userId) > System.currentTimeMillis()) return;
        String line = xml.replaceAll(">\\s+<", "><").replace("\n", " ");
        JsonObject room = find("rooms", "roomId", msg.getAttribute("roomid"));
        if (room != null) {
            JsonArray kept = room.has("message") ? room.getAsJsonArray("message") : new JsonArray();
            kept.add(line);
            while (kept.size() > 3) kept.remove(0);
            room.add("message", kept);
        }
        for (ImConn c : conns) if (c != sender) c.send(line);
    }

    private void broadcast(String stanza) {
        for (ImConn c : conns) c.send(stanza);
    }

    static String iq(String id, String type, String from, String to, String roomId, String dollId, String inner) {
        StringBuilder sb = new StringBuilder("<iq");
        Map<String, String> attrs = new LinkedHashMap<>();
        attrs.put("id", id);
        attrs.put("type", type);
        attrs.put("from", from);
        attrs.put("to", to);
        attrs.put("roomid", roomId);
        attrs.put("dollId", dollId);
        for (Map.Entry<String, String> e : attrs.entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) sb.append(' ').append(e.getKey()).append("=\"").append(esc(e.getValue())).append('"');
        }
        return sb.append('>').append(inner).append("</iq>").toString();
    }

    static Element child(Element e, String name) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(((Element) n).getTagName())) return (Element) n;
        }
        return null;
    }

    static String text(Element e, String name) {
        Element c = child(e, name);
        return c == null ? "" : c.getTextContent().trim();
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
