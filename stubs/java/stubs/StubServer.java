// StubServer.java - a small in-memory stand-in for the app's backend (package stubs), used by the
// tests and the README's run command. It serves the contract of MainApi.kt (/api/v1/... and /logout)
// plus the uploaded media (/media/...) on the loopback interface, using only the JDK's HttpServer and
// Gson. State lives in Store; nothing is persisted. Run: java -cp gson.jar:classes stubs.StubServer [port]
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Name of the session cookie set by a successful login or registration. */
    public static final String SESSION_COOKIE = "SID";
    private static final int MAX_BODY = 100 << 20;

    private interface Handler { Object handle(Http.Req r, Store.User me) throws Exception; }
    private interface Action { void run(Http.Req r, Store.User me) throws Exception; }
    private record Route(String method, boolean auth, Handler h) {}

    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-http"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        routes();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) { throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e); }
    }
    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { server.stop(0); pool.shutdownNow(); }

    // ---- seeding / inspection for tests

    /** Creates a user directly (no session); returns its ID. Throws IllegalArgumentException if invalid or taken. */
    public int createUser(String email, String password, String name) {
        synchronized (store) {
            try { return store.createUser(email, password, name).id; }
            catch (Http.ApiError e) { throw new IllegalArgumentException(e.getMessage()); }
        }
    }
    /** Opens a session for a user; returns the cookie value (send "Cookie: SID=<value>"). */
    public String newSession(int userId) {
        synchronized (store) {
            if (store.user(userId) == null) throw new IllegalArgumentException("no user " + userId);
            return store.newSession(userId, "seed", "seed", "seed", "127.0.0.1").token;
        }
    }
    /** The FCM token last stored by set-device-token for this user, or null. */
    public String deviceToken(int userId) {
        synchronized (store) { Store.User u = store.user(userId); return u == null ? null : u.deviceToken; }
    }
    /** Copies of all feed-actions-stats records received (field names as sent, plus userID). */
    public List<Map<String, Object>> stats() {
        synchronized (store) { List<Map<String, Object>> l = new ArrayList<>(); for (Map<String, Object> m : store.stats) l.add(new LinkedHashMap<>(m)); return l; }
    }

    public static void main(String[] args) throws InterruptedException {
        String p = args.length > 0 ? args[0] : System.getProperty("stub.port", "8080");
        StubServer s = start(Integer.parseInt(p.trim()));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ---- plumbing

    private void exchange(HttpExchange ex) {
        try {
            Http.Resp resp;
            try { resp = dispatch(ex); }
            catch (Http.ApiError e) { resp = json(e.status == 200 ? 400 : e.status, status("ERROR", e.getMessage())); }
            catch (Exception e) { resp = json(500, status("ERROR", "internal error: " + e)); }
            send(ex, resp);
        } catch (IOException ignored) {
        } finally { ex.close(); }
    }

    private Http.Resp dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT), path = ex.getRequestURI().getPath();
        if (path.startsWith("/media/") && (method.equals("GET") || method.equals("HEAD"))) return media(ex, path);
        Route route = routes.get(path.substring(1));
        if (route == null) throw new Http.ApiError(404, "no such endpoint " + path);
        if (!route.method.equals(method)) throw new Http.ApiError(405, path + " expects " + route.method);

        Http.Req r = new Http.Req(method, path, ex.getRemoteAddress().getAddress().getHostAddress());
        Http.parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readNBytes(MAX_BODY + 1); }
        if (body.length > MAX_BODY) throw new Http.ApiError(413, "body too large");
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            Http.parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (ct.startsWith("multipart/")) {
            String b = Http.headerParam(ex.getRequestHeaders().getFirst("Content-Type"), "boundary");
            if (b == null) throw new Http.ApiError(400, "multipart without boundary");
            for (Http.Part p : Http.parseMultipart(body, b)) {     // parts without a filename also count as fields
                if (p.filename == null && p.name != null) r.params.computeIfAbsent(p.name, k -> new ArrayList<>()).add(new String(p.data, StandardCharsets.UTF_8));
                r.parts.add(p);
            }
        }
        r.cookies = Http.cookies(ex.getRequestHeaders().get("Cookie"));

        synchronized (store) {
            Store.Session s = r.cookies.containsKey(SESSION_COOKIE) ? store.sessions.get(r.cookies.get(SESSION_COOKIE)) : null;
            Store.User me = null;
            if (s != null) {
                s.lastActive = System.currentTimeMillis(); s.ip = r.ip;
                r.userId = s.userId; r.token = s.token; me = store.user(s.userId);
            }
            if (route.auth && me == null) throw new Http.ApiError(401, "not logged in");
            Object out = route.h.handle(r, me);
            return out instanceof Http.Resp ? (Http.Resp) out : json(200, out);
        }
    }

    private Http.Resp json(int status, Object o) {
        return new Http.Resp(status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, Http.Resp r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type);
        r.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(r.body.length));
        ex.sendResponseHeaders(r.status, head || r.body.length == 0 ? -1 : r.body.length);
        if (!head && r.body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(r.body); }
    }

    /** Public media (no cookie needed), with single-range support for the video player. */
    private Http.Resp media(HttpExchange ex, String path) {
        Store.Media m = store.findMedia(path);
        if (m == null) throw new Http.ApiError(404, "no such file " + path);
        int len = m.data().length, start = 0, end = len - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).trim().split("-", 2);
            try {
                if (se[0].isEmpty()) start = Math.max(0, len - Integer.parseInt(se[1].trim()));
                else { start = Integer.parseInt(se[0].trim()); if (se.length > 1 && !se[1].isBlank()) end = Math.min(end, Integer.parseInt(se[1].trim())); }
                if (start >= len || start > end) return new Http.Resp(416, m.type(), new byte[0]).header("Content-Range", "bytes */" + len);
                status = 206;
            } catch (NumberFormatException ignored) { start = 0; end = len - 1; }
        }
        Http.Resp r = new Http.Resp(status, m.type(), Arrays.copyOfRange(m.data(), start, end + 1))
                .header("Accept-Ranges", "bytes").header("Cache-Control", "public, max-age=86400");
        return status == 206 ? r.header("Content-Range", "bytes " + start + "-" + end + "/" + len) : r;
    }

    private static Map<String, Object> status(String status, String error) { return Store.obj("Status", status, "Error", error); }
    private static final Map<String, Object> OK = status("OK", "");
    private static final Map<String, Object> EMPTY = Map.of();

    private Http.Resp loggedIn(Store.Session s) {
        return json(200, OK).header("Set-Cookie", SESSION_COOKIE + "=" + s.token + "; Path=/; HttpOnly");
    }

    private void get(String p, Handler h) { routes.put(p, new Route("GET", true, h)); }
    private void post(String p, Handler h) { routes.put(p, new Route("POST", true, h)); }
    private void open(String p, Handler h) { routes.put(p, new Route("POST", false, h)); }
    /** A POST whose app method returns Unit: answered with {}. */
    private void act(String p, Action a) { post(p, (r, me) -> { a.run(r, me); return EMPTY; }); }

    private static <T> T found(T x, String what) {
        if (x == null) throw new Http.ApiError(404, "no such " + what);
        return x;
    }

    /** SensesListObject; an empty page keeps the request's cursor so the client stays at the end. */
    private Map<String, Object> listObj(List<Store.Sense> page, int viewer, Double score, Integer senseId, Long fromId, boolean discussion) {
        Store.Sense last = page.isEmpty() ? null : page.get(page.size() - 1);
        return Store.obj("Senses", store.sensesJson(page, viewer),
                "LastSenseID", last != null ? last.id : senseId != null ? senseId : 0,
                "LastScore", last != null ? (double) store.score(last, discussion) : score != null && !score.isNaN() && !score.isInfinite() ? score : 0.0,
                "LastID", last != null ? (long) last.id : fromId != null ? fromId : 0L);
    }
    private Map<String, Object> feedObj(String name, List<Map<String, Object>> items, Long fromId) {
        Object lastId = items.isEmpty() ? (fromId != null ? fromId : 0L) : ((Number) items.get(items.size() - 1).get("ID")).longValue();
        return Store.obj("FeedName", name, "RecommendationFeed", lastId, "Senses", items, "PersonalFeed", 0);
    }

    // ---- the endpoints of MainApi.kt

    private void routes() {
        // --- registration, auth, account
        open("api/v1/registration/check-email", (r, me) -> Store.obj("Found", String.valueOf(store.byEmail(r.req("email")) != null)));
        open("api/v1/registration/fast-registration", (r, me) -> {
            Store.User u;
            try { u = store.createUser(r.str("email"), r.str("password"), r.str("name")); }
            catch (Http.ApiError e) { if (e.status != 200) throw e; return status("ERROR", e.getMessage()); }
            return loggedIn(store.newSession(u.id, r.str("deviceID"), r.str("deviceName"), r.str("deviceModel"), r.ip));
        });
        open("api/v1/auth", (r, me) -> {
            Store.User u = store.byEmail(r.str("email"));
            if (u == null || !store.checkPassword(u, r.str("password"))) return status("ERROR", "wrong email or password");
            return loggedIn(store.newSession(u.id, r.str("deviceID"), r.str("deviceName"), r.str("deviceModel"), r.ip));
        });
        open("logout", (r, me) -> {
            if (r.token != null) store.sessions.remove(r.token);
            return EMPTY;
        });
        post("api/v1/user/delete-account", (r, me) -> {
            store.deleteUser(me.id);
            return EMPTY;
        });
        post("api/v1/change-password", (r, me) -> {
            String oldPw = r.str("oldPassword"), newPw = r.str("newPassword");
            if (!store.checkPassword(me, oldPw)) return status("ERROR", "wrong old password");
            if (newPw == null || newPw.isEmpty()) return status("ERROR", "empty new password");
            if (newPw.equals(oldPw)) return status("ERROR", "new password equals the old one");
            store.setPassword(me, newPw);
            return OK;
        });
        act("api/v1/sessions/close", (r, me) -> store.closeSessions(me.id, r.req("deviceID"), r.token));
        get("api/v1/sessions/get-active", (r, me) -> store.sessionsOf(me.id));
        get("api/v1/sessions/update-data", (r, me) -> store.sessionsOf(me.id));

        // --- profile & settings
        act("api/v1/settings", (r, me) -> {
            String name = r.str("name");
            if (name != null && !name.isBlank()) me.name = name.trim();
            if (r.str("telegram") != null) me.telegram = r.str("telegram").trim();
            if (r.str("aboutInfo") != null) me.about = r.str("aboutInfo").trim();
            Integer v;
            if ((v = lenientInt(r, "height")) != null) me.height = v;
            if ((v = lenientInt(r, "gender")) != null) me.gender = v;
            if ((v = lenientInt(r, "bodyType")) != null) me.bodyType = v;
            if ((v = lenientInt(r, "size")) != null) me.size = v;
        });
        post("api/v1/change-username", (r, me) -> {
            String err = store.changeUsername(me, r.str("username"));
            return err == null ? OK : status("ERROR", err);
        });
        post("api/v1/change-avatar", (r, me) -> {
            Http.Part p = r.file("avatar", true);
            if (p == null || p.data.length == 0) return status("ERROR", "no image in the request");
            me.avatar = store.putMedia("avatars", p.data, p.contentType, p.filename, "jpg", me.id).path();
            return OK;
        });
        act("api/v1/notifications/set-device-token", (r, me) -> me.deviceToken = r.req("device-token"));

        // --- uploads and senses
        Handler uploadImage = (r, me) -> {
            Http.Part p = r.file("image", true);
            if (p == null || p.data.length == 0) throw new Http.ApiError(400, "no image part");
            String path = store.putMedia("senses", p.data, p.contentType, p.filename, "jpg", me.id).path();
            return Store.obj("FilePath", path, "FileName", path.substring(path.lastIndexOf('/') + 1));
        };
        post("api/v1/senses/upload-image", uploadImage);
        post("api/v1/look/upload-image", uploadImage);
        post("api/v1/senses/upload-live-photo", (r, me) -> {
            Http.Part v = r.file("video", false), i = r.file("image", false);
            for (Http.Part p : r.parts) {
                String t = Store.nz(p.contentType).toLowerCase(Locale.ROOT);
                if (v == null && t.startsWith("video/")) v = p;
                if (i == null && t.startsWith("image/")) i = p;
            }
            if (v == null || i == null || v.data.length == 0 || i.data.length == 0) throw new Http.ApiError(400, "need a video part and an image part");
            String vp = store.putMedia("senses", v.data, v.contentType, v.filename, "mp4", me.id).path();
            String ip = store.putMedia("senses", i.data, i.contentType, i.filename, "jpg", me.id).path();
            return Store.obj("ImagePath", ip, "ImageName", ip.substring(ip.lastIndexOf('/') + 1),
                    "VideoPath", vp, "VideoName", vp.substring(vp.lastIndexOf('/') + 1));
        });
        post("api/v1/senses/add", (r, me) -> {
            Store.AddData d;
            try { d = gson.fromJson(r.req("data"), Store.AddData.class); }
            catch (JsonParseException e) { throw new Http.ApiError(400, "bad data JSON: " + e.getMessage()); }
            Store.Sense s = store.addSense(me.id, d);
            String path = s.atts.get(0).photo;
            return Store.obj("FilePath", path, "FileName", path.substring(path.lastIndexOf('/') + 1), "SenseID", s.id);
        });
        act("api/v1/senses/remove", (r, me) -> {
            Store.Sense s = store.senses.get(r.reqInt("senseID"));
            if (s != null && s.authorId != me.id) throw new Http.ApiError(403, "not your sense");
            if (s != null) store.removeSense(s.id);
        });
        get("api/v1/senses/get-sense", (r, me) -> store.senseJson(found(store.senses.get(r.reqInt("senseID")), "sense " + r.str("senseID")), me.id));
        act("api/v1/senses/like", (r, me) -> store.like(me.id, r.reqInt("senseID"), true));
        act("api/v1/senses/dislike", (r, me) -> store.like(me.id, r.reqInt("senseID"), false));
        act("api/v1/senses/add-to-bookmark", (r, me) -> store.bookmark(me, r.reqInt("senseID"), true));
        act("api/v1/senses/remove-from-bookmark", (r, me) -> store.bookmark(me, r.reqInt("senseID"), false));
        act("api/v1/stats/feed-actions-stats", (r, me) -> {
            Map<String, Object> m = Store.obj("userID", me.id, "senseID", r.reqInt("senseID"), "totalTime", r.dbl("totalTime"), "clicks", r.dbl("clicks"));
            for (String k : List.of("bookmark", "like", "share", "showText", "showComments", "openProfile")) m.put(k, Optional.ofNullable(r.optInt(k)).orElse(0));
            store.stats.add(m);
        });

        // --- comments
        get("api/v1/senses/get-comments", (r, me) -> store.commentsOf(r.reqInt("senseID"), me.id));
        act("api/v1/senses/add-comment", (r, me) -> {
            Integer sid = r.optInt("senseID"), pid = r.optInt("parentID");
            if (sid == null && pid == null) throw new Http.ApiError(400, "missing parameter senseID");
            store.addComment(me.id, sid, pid, r.req("text"));
        });
        act("api/v1/senses/edit-comment", (r, me) -> {
            Store.Comment c = store.comments.get(r.reqInt("commentID"));
            String text = r.req("text");
            if (text.isBlank()) throw new Http.ApiError(400, "empty comment");
            if (c != null && c.authorId != me.id) throw new Http.ApiError(403, "not your comment");
            if (c != null) c.text = text.trim();
        });
        act("api/v1/senses/remove-comment", (r, me) -> {
            Store.Comment c = store.comments.get(r.reqInt("commentID"));
            if (c == null) return;
            Store.Sense s = store.senses.get(c.senseId);
            if (c.authorId != me.id && (s == null || s.authorId != me.id)) throw new Http.ApiError(403, "not your comment");
            store.removeComment(c.id);
        });

        // --- users, follows, search
        get("api/v1/user/get-my-data", (r, me) -> store.userData(me, me.id));
        get("api/v1/user/get-data", (r, me) -> store.userData(found(store.user(r.reqInt("userID")), "user " + r.str("userID")), me.id));
        get("api/v1/user/get-data-by-username", (r, me) -> {
            String un = r.req("username").trim();
            return store.userData(found(store.byUsername(un.startsWith("@") ? un.substring(1) : un), "user " + un), me.id);
        });
        act("api/v1/user/follow", (r, me) -> store.follow(me, r.reqInt("userID"), true));
        act("api/v1/user/unfollow", (r, me) -> store.follow(me, r.reqInt("userID"), false));
        post("api/v1/user/get-following", (r, me) -> {
            Store.User u = store.user(r.reqInt("user_id"));
            return u == null ? List.of() : store.userList(u.following, me.id);
        });
        post("api/v1/user/get-followers", (r, me) -> {
            Store.User u = store.user(r.reqInt("user_id"));
            return u == null ? List.of() : store.userList(u.followers, me.id);
        });
        post("api/v1/user/search", (r, me) -> store.searchUsers(r.str("userSearch"), me.id, false));
        post("api/v1/user/search-sort-by-followers", (r, me) -> store.searchUsers(r.str("userSearch"), me.id, true));
        post("api/v1/tags/search", (r, me) -> store.tagSearch(r.str("search")));
        get("api/v1/user/get-senses", (r, me) -> {
            int id = r.reqInt("id");
            Integer from = r.optInt("fromID");
            return store.sensesJson(store.pageById(s -> s.authorId == id, from == null ? null : (long) from), me.id);
        });
        get("api/v1/user/get-sense-bookmarks", (r, me) -> store.sensesJson(store.bookmarks(me, r.optInt("fromID")), me.id));

        // --- feeds
        get("api/v1/feed/get-something-new-feed", (r, me) ->
                listObj(store.pageById(s -> s.authorId != me.id && !me.following.contains(s.authorId), null), me.id, null, null, null, false));
        get("api/v1/feed/get-popular-feed", (r, me) -> {
            Double sc = r.optDouble("fromScore"); Integer sid = r.optInt("fromSenseID");
            return listObj(store.pageByScore(false, sc, sid), me.id, sc, sid, null, false);
        });
        get("api/v1/feed/get-discussion-feed", (r, me) -> {
            Double sc = r.optDouble("fromScore"); Integer sid = r.optInt("fromSenseID");
            return listObj(store.pageByScore(true, sc, sid), me.id, sc, sid, null, true);
        });
        get("api/v1/feed/get-tag-feed", (r, me) -> {
            String tag = r.req("tag").trim().toLowerCase(Locale.ROOT);
            while (tag.startsWith("#")) tag = tag.substring(1);
            String t = tag;
            Long from = r.optLong("fromID");
            return listObj(store.pageById(s -> s.tags.contains(t), from), me.id, null, null, from, false);
        });
        Handler recommendation = (r, me) -> {
            Long from = r.optLong("fromID");
            String name = r.path.endsWith("new-recommendation-feed") ? "new" : "recommendation";
            return feedObj(name, store.sensesJson(store.pageById(s -> true, from), me.id), from);
        };
        get("api/v1/feed/get-new-recommendation-feed", recommendation);
        get("api/v1/feed/get-recommendation-feed", recommendation);
        get("api/v1/feed/get-grouped-subscribe-feed", (r, me) -> {
            Integer from = r.optInt("fromID");
            return feedObj("subscribe", store.groupedFeed(me, from), from == null ? null : (long) from);
        });

        // --- notifications
        get("api/v1/notifications/get", (r, me) -> store.notifications(me.id, r.optInt("fromOrder")));
        get("api/v1/notifications/get-unread", (r, me) ->
                Store.obj("HaveUnread", store.notifs.values().stream().anyMatch(n -> n.userId == me.id && n.unread)));
        act("api/v1/notifications/read-notifications", (r, me) -> {
            List<String> ids = new ArrayList<>(r.all("notificationIDs[]"));
            ids.addAll(r.all("notificationIDs"));
            ids.replaceAll(String::trim);
            for (Store.Notif n : store.notifs.values()) if (n.userId == me.id && ids.contains(String.valueOf(n.id))) n.unread = false;
        });
        get("api/v1/notifications/get-grouped-users", (r, me) -> {
            Store.Notif n = store.notifs.get(r.reqInt("notificationGroupID"));
            return n == null || n.userId != me.id ? List.of() : store.userList(n.users, me.id);
        });
    }

    /** Settings send Strings (the app sends "" for the body fields): "" or non-numbers keep the value. */
    private static Integer lenientInt(Http.Req r, String k) {
        try { return r.optInt(k); } catch (Http.ApiError e) { return null; }
    }
}
