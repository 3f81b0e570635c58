// Store.java - the state and rules of a small in-memory stand-in for the app's backend (package stubs),
// used by the tests and the README's run command: users, sessions, media, senses, likes, bookmarks,
// comments, follows, tags, notifications, device tokens and stats. Every answer is computed from this
// state; the JSON views use the keys of the app's Gson models. Callers hold the Store's monitor.
package stubs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final int PAGE = 30;          // the app treats a page shorter than 30 as the last one
    static final int GROUP_MAX = 10;     // senses in one group of the grouped subscribe feed
    static final long GROUP_WINDOW = 24 * 3600;  // seconds: same-author senses this close are grouped
    private static final Pattern TAG = Pattern.compile("#([\\p{L}\\p{N}_]+)", Pattern.UNICODE_CHARACTER_CLASS);
    private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9_.]{3,30}");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ACTIVE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC);
    private final SecureRandom rnd = new SecureRandom();

    static final class User {
        int id; String email, salt, hash, name, username, telegram = "", about = "", avatar = "", deviceToken;
        int height, gender, bodyType, size;
        final LinkedHashSet<Integer> following = new LinkedHashSet<>(), followers = new LinkedHashSet<>();
        final Map<Integer, Long> bookmarkSeq = new HashMap<>();   // senseID -> order of (last) bookmarking
    }
    static final class Session { String token, deviceId = "", deviceName = "", deviceModel = "", ip = ""; int userId; long lastActive; }
    static final class Att { String photo, video; int type, mediaId; }
    static final class Sense {
        int id, authorId; String text; long created;
        final List<Att> atts = new ArrayList<>();
        final LinkedHashSet<String> tags = new LinkedHashSet<>();
        final LinkedHashSet<Integer> likers = new LinkedHashSet<>(), bookmarkers = new LinkedHashSet<>();
    }
    static final class Comment { int id, senseId, authorId; Integer parentId; String text; long date; }
    static final class Notif { int id, userId, type, order; boolean unread = true; Integer senseId, commentId;
        final LinkedHashSet<Integer> users = new LinkedHashSet<>(); }   // oldest first
    record Media(String path, String type, byte[] data, int id, int owner) {}

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final TreeMap<Integer, Sense> senses = new TreeMap<>();
    final TreeMap<Integer, Comment> comments = new TreeMap<>();
    final TreeMap<Integer, Notif> notifs = new TreeMap<>();
    final Map<String, Integer> tagIds = new HashMap<>();
    final Map<String, Media> media = new ConcurrentHashMap<>();   // read without the monitor by the media handler
    final List<Map<String, Object>> stats = new ArrayList<>();
    private int userSeq, senseSeq, commentSeq, notifSeq, orderSeq, mediaSeq;
    private long bookmarkSeq;

    // ---- users & sessions

    User user(int id) { return users.get(id); }
    User byEmail(String email) {
        String e = norm(email);
        for (User u : users.values()) if (u.email.equals(e)) return u;
        return null;
    }
    private static String norm(String email) { return email == null ? "" : email.trim().toLowerCase(Locale.ROOT); }

    User createUser(String email, String password, String name) {
        String e = norm(email);
        if (!e.matches("[^@\\s]+@[^@\\s]+")) throw new Http.ApiError(200, "invalid email");
        if (byEmail(e) != null) throw new Http.ApiError(200, "email already registered");
        if (password == null || password.isEmpty()) throw new Http.ApiError(200, "empty password");
        if (name == null || name.isBlank()) throw new Http.ApiError(200, "empty name");
        User u = new User();
        u.id = ++userSeq; u.email = e; u.name = name.trim();
        setPassword(u, password);
        String base = e.substring(0, e.indexOf('@')).replaceAll("[^a-z0-9_.]", "");
        if (base.length() < 3) base = "user" + base;
        if (base.length() > 26) base = base.substring(0, 26);
        String un = base;
        for (int n = 2; byUsername(un) != null; n++) un = base + n;
        u.username = un;
        users.put(u.id, u);
        return u;
    }
    User byUsername(String un) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(un)) return u;
        return null;
    }
    void setPassword(User u, String pw) { u.salt = hex(16); u.hash = sha(u.salt + pw); }
    boolean checkPassword(User u, String pw) { return pw != null && MessageDigest.isEqual(u.hash.getBytes(), sha(u.salt + pw).getBytes()); }

    Session newSession(int userId, String deviceId, String deviceName, String deviceModel, String ip) {
        Session s = new Session();
        s.token = hex(24); s.userId = userId; s.lastActive = System.currentTimeMillis();
        s.deviceId = nz(deviceId); s.deviceName = nz(deviceName); s.deviceModel = nz(deviceModel); s.ip = nz(ip);
        sessions.put(s.token, s);
        return s;
    }
    List<Map<String, Object>> sessionsOf(int userId) {
        return sessions.values().stream().filter(s -> s.userId == userId)
                .sorted(Comparator.comparingLong((Session s) -> -s.lastActive))
                .map(s -> obj("DeviceID", s.deviceId, "DeviceName", s.deviceName,
                        "LastActive", ACTIVE.format(Instant.ofEpochMilli(s.lastActive)), "IpAddress", s.ip, "DeviceModel", s.deviceModel))
                .toList();
    }
    /** Closes the user's other sessions opened from deviceID (never the requesting one). */
    void closeSessions(int userId, String deviceId, String currentToken) {
        sessions.values().removeIf(s -> s.userId == userId && s.deviceId.equals(deviceId) && !s.token.equals(currentToken));
    }

    String changeUsername(User u, String wanted) {
        String w = wanted == null ? "" : wanted.trim();
        if (w.startsWith("@")) w = w.substring(1);
        if (!USERNAME.matcher(w).matches()) return "username must be 3-30 letters, digits, '_' or '.'";
        User other = byUsername(w);
        if (other != null && other != u) return "username is taken";
        u.username = w;
        return null;
    }

    void deleteUser(int id) {
        User u = users.remove(id);
        if (u == null) return;
        sessions.values().removeIf(s -> s.userId == id);
        for (Sense s : new ArrayList<>(senses.values())) if (s.authorId == id) removeSense(s.id);
        for (Comment c : new ArrayList<>(comments.values())) if (c.authorId == id && comments.containsKey(c.id)) removeComment(c.id);
        for (Sense s : senses.values()) { s.likers.remove(id); s.bookmarkers.remove(id); }
        for (User o : users.values()) { o.followers.remove(id); o.following.remove(id); }
        notifs.values().removeIf(n -> n.userId == id);
        for (Notif n : new ArrayList<>(notifs.values())) dropUser(n, id);
        media.values().removeIf(m -> m.owner() == id);   // a sense only uses its author's uploads
    }

    // ---- media

    Media putMedia(String folder, byte[] data, String contentType, String filename, String fallbackExt, int owner) {
        String ext = ext(filename, contentType, fallbackExt);
        String path = "media/" + folder + "/" + hex(12) + "." + ext;
        String type = contentType != null && !contentType.isBlank() && !contentType.startsWith("application/octet-stream") ? contentType : mime(ext);
        Media m = new Media(path, type, data, ++mediaSeq, owner);
        media.put(path, m);
        return m;
    }
    private static final Map<String, String> MIME = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png",
            "gif", "image/gif", "webp", "image/webp", "mp4", "video/mp4", "mov", "video/quicktime", "webm", "video/webm");
    private static String ext(String filename, String contentType, String fallback) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String e = dot < 0 ? "" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (e.matches("[a-z0-9]{1,5}")) return e;
        String t = nz(contentType).toLowerCase(Locale.ROOT).replace("quicktime", "mov").replace("jpeg", "jpg");
        for (String k : MIME.keySet()) if (t.contains(k)) return k;
        return fallback;
    }
    static String mime(String ext) { return MIME.getOrDefault(ext, "application/octet-stream"); }
    /** The stored file for a request path; the app's "senses" -> "senses_360x640" thumbnails map to the original. */
    Media findMedia(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        Media m = media.get(p);
        return m != null ? m : media.get(p.replace("senses_360x640", "senses"));
    }
    private static String thumb(String photo) { return photo.replace("senses", "senses_360x640"); }

    // ---- senses

    /** The senses/add payload (AddSenseData / AddSenseResData of the app). */
    record Res(String photo, List<String> video, Integer type) {}
    record AddData(String text, List<Res> res) {}

    /** Every path must be a file this user uploaded; type 1 = photo, other types need a video. */
    Sense addSense(int author, AddData d) {
        if (d == null || d.res() == null || d.res().isEmpty()) throw new Http.ApiError(400, "a sense needs at least one attachment");
        Sense s = new Sense();
        for (Res r : d.res()) {
            String vp = r.video() == null || r.video().isEmpty() ? null : r.video().get(0);
            Media photo = media.get(nz(r.photo())), v = vp == null ? null : media.get(vp);
            if (photo == null || photo.owner() != author) throw new Http.ApiError(400, "unknown photo path " + r.photo());
            if (vp != null && (v == null || v.owner() != author)) throw new Http.ApiError(400, "unknown video path " + vp);
            Att a = new Att();
            a.photo = photo.path(); a.mediaId = photo.id(); a.type = r.type() == null ? 1 : r.type(); a.video = v == null ? "" : v.path();
            if (a.type != 1 && v == null) throw new Http.ApiError(400, "attachment type " + a.type + " needs a video");
            s.atts.add(a);
        }
        s.id = ++senseSeq; s.authorId = author; s.text = nz(d.text()); s.created = Instant.now().getEpochSecond();
        Matcher m = TAG.matcher(s.text);
        while (m.find()) {
            String t = m.group(1).toLowerCase(Locale.ROOT);
            s.tags.add(t);
            tagIds.computeIfAbsent(t, k -> tagIds.size() + 1);
        }
        senses.put(s.id, s);
        return s;
    }

    void removeSense(int id) {
        Sense s = senses.remove(id);
        if (s == null) return;
        comments.values().removeIf(c -> c.senseId == id);
        notifs.values().removeIf(n -> n.senseId != null && n.senseId == id);
    }

    void like(int uid, int senseId, boolean on) {
        Sense s = senses.get(senseId);
        if (s == null) return;
        if (on) {
            if (s.likers.add(uid) && s.authorId != uid) group(s.authorId, 2, senseId, uid);
        } else if (s.likers.remove(uid)) {
            for (Notif n : new ArrayList<>(notifs.values()))
                if (n.type == 2 && n.userId == s.authorId && Objects.equals(n.senseId, senseId)) dropUser(n, uid);
        }
    }

    void bookmark(User u, int senseId, boolean on) {
        Sense s = senses.get(senseId);
        if (s == null) return;
        if (on) { if (s.bookmarkers.add(u.id)) u.bookmarkSeq.put(senseId, ++bookmarkSeq); }
        else s.bookmarkers.remove(u.id);
    }

    int score(Sense s, boolean discussion) {
        int c = commentCount(s.id);
        return discussion ? c : s.likers.size() + 2 * c + s.bookmarkers.size();
    }
    int commentCount(int senseId) { int n = 0; for (Comment c : comments.values()) if (c.senseId == senseId) n++; return n; }

    /** Newest first, id strictly below fromID (a cursor <= 0 or absent starts at the top), at most PAGE. */
    List<Sense> pageById(java.util.function.Predicate<Sense> filter, Long fromId) {
        List<Sense> out = new ArrayList<>();
        for (Sense s : senses.descendingMap().values()) {
            if (fromId != null && fromId > 0 && s.id >= fromId) continue;
            if (!filter.test(s)) continue;
            out.add(s);
            if (out.size() == PAGE) break;
        }
        return out;
    }

    /** Score-ranked feed: (score desc, id desc); the cursor is the (score, id) of the last item seen. */
    List<Sense> pageByScore(boolean discussion, Double fromScore, Integer fromId) {
        boolean cursor = fromId != null && fromId > 0 && fromScore != null && !fromScore.isNaN();
        return senses.values().stream()
                .filter(s -> !discussion || commentCount(s.id) > 0)
                .sorted(Comparator.comparingInt((Sense s) -> -score(s, discussion)).thenComparingInt(s -> -s.id))
                .filter(s -> !cursor || score(s, discussion) < fromScore || (score(s, discussion) == fromScore && s.id < fromId))
                .limit(PAGE).toList();
    }

    List<Sense> bookmarks(User u, Integer fromId) {
        Long cursor = fromId == null ? null : u.bookmarkSeq.get(fromId);
        if (fromId != null && cursor == null) return List.of();
        return senses.values().stream().filter(s -> s.bookmarkers.contains(u.id))
                .filter(s -> cursor == null || u.bookmarkSeq.get(s.id) < cursor)
                .sorted(Comparator.comparingLong((Sense s) -> -u.bookmarkSeq.get(s.id)))
                .limit(PAGE).toList();
    }

    /**
     * Grouped subscribe feed: senses of followed users, newest first; a run of consecutive senses by one
     * author within GROUP_WINDOW of the run's newest one forms a group (at most GROUP_MAX) shown as its
     * newest sense with the others in GroupedSenses. fromID = ID of the last group head already seen.
     */
    List<Map<String, Object>> groupedFeed(User viewer, Integer fromId) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Sense> group = new ArrayList<>();
        for (Sense s : senses.descendingMap().values()) {
            if (!viewer.following.contains(s.authorId)) continue;
            Sense head = group.isEmpty() ? null : group.get(0);
            if (head != null && head.authorId == s.authorId && head.created - s.created <= GROUP_WINDOW && group.size() < GROUP_MAX) {
                group.add(s); continue;
            }
            if (emitGroup(group, viewer, fromId, out)) return out;
            group.clear(); group.add(s);
        }
        emitGroup(group, viewer, fromId, out);
        return out;
    }
    private boolean emitGroup(List<Sense> g, User viewer, Integer fromId, List<Map<String, Object>> out) {
        if (g.isEmpty() || (fromId != null && fromId > 0 && g.get(0).id >= fromId)) return false;
        Map<String, Object> j = senseJson(g.get(0), viewer.id);
        List<Object> rest = new ArrayList<>();
        for (Sense o : g.subList(1, g.size())) rest.add(obj("ID", o.id, "PreviewURL", thumb(o.atts.get(0).photo)));
        j.put("GroupedSenses", rest);
        out.add(j);
        return out.size() == PAGE;
    }

    List<Map<String, Object>> tagSearch(String q) {
        String t = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        while (t.startsWith("#")) t = t.substring(1);
        Map<String, Integer> uses = new HashMap<>();
        for (Sense s : senses.values()) for (String tag : s.tags) uses.merge(tag, 1, Integer::sum);
        String fq = t;
        return uses.keySet().stream().filter(x -> x.contains(fq))
                .sorted(Comparator.comparing((String x) -> !x.startsWith(fq)).thenComparing(x -> -uses.get(x)).thenComparing(x -> x))
                .limit(PAGE).map(x -> obj("ID", tagIds.get(x), "Name", x)).toList();
    }

    // ---- comments

    /** Adds a comment (parentId != null: a reply; its sense is the parent's). Returns null if the target is gone. */
    Comment addComment(int uid, Integer senseId, Integer parentId, String text) {
        if (text == null || text.isBlank()) throw new Http.ApiError(400, "empty comment");
        Comment parent = parentId == null ? null : comments.get(parentId);
        if (parentId != null && parent == null) return null;
        int sid = parent != null ? parent.senseId : senseId == null ? -1 : senseId;
        Sense s = senses.get(sid);
        if (s == null) return null;
        Comment c = new Comment();
        c.id = ++commentSeq; c.senseId = sid; c.authorId = uid; c.parentId = parentId; c.text = text.trim(); c.date = System.currentTimeMillis();
        comments.put(c.id, c);
        if (parent != null && parent.authorId != uid) single(parent.authorId, 4, sid, c.id, uid);
        if (s.authorId != uid && (parent == null || parent.authorId != s.authorId)) single(s.authorId, 3, sid, c.id, uid);
        return c;
    }

    /** Removes a comment with its replies, and the notifications about them. */
    void removeComment(int id) {
        if (comments.remove(id) == null) return;
        notifs.values().removeIf(n -> n.commentId != null && n.commentId == id);
        for (Comment c : new ArrayList<>(comments.values())) if (Objects.equals(c.parentId, id)) removeComment(c.id);
    }

    // ---- follows & users search

    void follow(User me, int otherId, boolean on) {
        User o = users.get(otherId);
        if (o == null || o == me) return;
        if (on) {
            if (me.following.add(o.id)) { o.followers.add(me.id); group(o.id, 1, null, me.id); }
        } else if (me.following.remove(o.id)) {
            o.followers.remove(me.id);
            for (Notif n : new ArrayList<>(notifs.values())) if (n.type == 1 && n.userId == o.id) dropUser(n, me.id);
        }
    }

    List<Map<String, Object>> userList(Collection<Integer> ids, int viewer) {
        List<Integer> l = new ArrayList<>(ids);
        Collections.reverse(l);     // most recent first
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : l) if (users.containsKey(id)) out.add(subUser(users.get(id), viewer));
        return out;
    }

    List<Map<String, Object>> searchUsers(String q, int viewer, boolean byFollowers) {
        String t = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        while (t.startsWith("@")) t = t.substring(1);
        if (t.isEmpty() && !byFollowers) return List.of();
        String fq = t;
        Comparator<User> order = byFollowers ? Comparator.comparingInt((User u) -> -u.followers.size())
                : Comparator.comparing((User u) -> u.name.toLowerCase(Locale.ROOT));
        return users.values().stream()
                .filter(u -> u.name.toLowerCase(Locale.ROOT).contains(fq) || u.username.toLowerCase(Locale.ROOT).contains(fq))
                .sorted(order).limit(byFollowers ? 10 : PAGE).map(u -> subUser(u, viewer)).toList();
    }

    // ---- notifications

    /** Likes (per sense) and follows merge into the recipient's unread group of that kind, else start a new one. */
    private void group(int to, int type, Integer senseId, int from) {
        for (Notif n : notifs.values())
            if (n.userId == to && n.type == type && n.unread && Objects.equals(n.senseId, senseId)) {
                n.users.remove(from); n.users.add(from); n.order = ++orderSeq;
                return;
            }
        single(to, type, senseId, null, from);
    }
    private void single(int to, int type, Integer senseId, Integer commentId, int from) {
        Notif n = new Notif();
        n.id = ++notifSeq; n.userId = to; n.type = type; n.senseId = senseId; n.commentId = commentId; n.order = ++orderSeq;
        n.users.add(from);
        notifs.put(n.id, n);
    }
    private void dropUser(Notif n, int uid) {
        if (n.users.remove(uid) && n.users.isEmpty()) notifs.remove(n.id);
    }

    List<Map<String, Object>> notifications(int uid, Integer fromOrder) {
        return notifs.values().stream().filter(n -> n.userId == uid && (fromOrder == null || n.order < fromOrder))
                .sorted(Comparator.comparingInt((Notif n) -> -n.order)).limit(PAGE)
                .map(n -> {
                    List<Integer> us = new ArrayList<>(n.users);
                    Collections.reverse(us);
                    // the list shows the newest two; get-grouped-users gives them all
                    List<Object> gu = new ArrayList<>();
                    for (int id : us.subList(0, Math.min(2, us.size()))) gu.add(subUser(users.get(id), uid));
                    Sense s = n.senseId == null ? null : senses.get(n.senseId);
                    Comment c = n.commentId == null ? null : comments.get(n.commentId);
                    return obj("NotificationID", n.id, "Order", n.order, "Type", n.type, "Count", n.users.size(), "Unread", n.unread,
                            "Sense", s == null ? null : senseJson(s, uid), "GroupUsers", gu, "Comment", c == null ? null : commentJson(c, uid));
                }).toList();
    }

    // ---- JSON views (keys = the app's @SerializedName)

    Map<String, Object> userData(User u, int viewer) {
        int looks = 0;
        for (Sense s : senses.values()) if (s.authorId == u.id) looks++;
        return obj("ID", u.id, "Email", u.id == viewer ? u.email : "", "Username", u.username, "Name", u.name,
                "Choiz", 0, "Money", 0, "Avatar", u.avatar, "Verified", false, "Type", 0,
                "Height", u.height, "Gender", u.gender, "BodyType", u.bodyType, "Size", u.size,
                "MobilePhone", "", "BankID", 0, "LooksCount", looks,
                "Subscriptions", obj("IsFollowedByMe", u.followers.contains(viewer), "Following", u.following.size(), "Followers", u.followers.size()),
                "Instagram", "", "Telegram", u.telegram, "AboutInfo", u.about, "EstimateGPTUsage", 0);
    }

    Map<String, Object> subUser(User u, int viewer) {
        return obj("ID", u.id, "Name", u.name, "Username", u.username, "Avatar", u.avatar, "AvatarURL", u.avatar,
                "Height", u.height, "Gender", u.gender, "BodyType", u.bodyType, "Size", u.size,
                "Subscriptions", obj("IsFollowedByMe", u.followers.contains(viewer)), "Type", 0,
                "IsFollower", u.following.contains(viewer));
    }

    Map<String, Object> senseJson(Sense s, int viewer) {
        User a = users.get(s.authorId);
        List<Object> atts = new ArrayList<>();
        for (int i = 0; i < s.atts.size(); i++) {
            Att x = s.atts.get(i);
            atts.add(obj("Photo", x.photo, "Index", i, "Type", x.type, "MediaID", x.mediaId, "Status", 1, "Video", x.video));
        }
        Att m = s.atts.get(0);
        return obj("ID", s.id, "Author", obj("ID", a.id, "Name", a.name, "AvatarURL", a.avatar, "Type", 0),
                "Text", s.text, "translatedText", null, "Status", 1, "CreationDate", (int) s.created,
                "Likes", s.likers.size(), "HasLike", s.likers.contains(viewer), "HasBookmark", s.bookmarkers.contains(viewer),
                "CommentsCount", commentCount(s.id), "BookmarksCount", s.bookmarkers.size(), "Attachments", atts,
                "MainAttachment", obj("Photo", m.photo, "Index", 0, "Type", m.type, "MediaID", m.mediaId, "Status", 1,
                        "Video", m.video.isEmpty() ? List.of() : List.of(m.video)),
                "GroupedSenses", new ArrayList<>(), "firstSense", null);
    }

    Map<String, Object> commentJson(Comment c, int viewer) {
        Comment p = c.parentId == null ? null : comments.get(c.parentId);
        return obj("ID", c.id, "Author", subUser(users.get(c.authorId), viewer), "Text", c.text,
                "Date", ISO.format(Instant.ofEpochMilli(c.date)), "ParentID", c.parentId,
                "ReplyTo", p == null ? null : users.get(p.authorId).name);
    }

    List<Map<String, Object>> commentsOf(int senseId, int viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.senseId == senseId) out.add(commentJson(c, viewer));
        return out;
    }

    List<Map<String, Object>> sensesJson(List<Sense> l, int viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sense s : l) out.add(senseJson(s, viewer));
        return out;
    }

    // ---- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String nz(String s) { return s == null ? "" : s; }
    String hex(int bytes) { byte[] b = new byte[bytes]; rnd.nextBytes(b); return HexFormat.of().formatHex(b); }
    static String sha(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }
}
