// Http.java - request plumbing of a small in-memory stand-in for the app's backend (package stubs),
// used by the tests and the README's run command: query / url-encoded form / multipart / cookie
// parsing, the parsed request, the raw response and the error type. JDK only.
package stubs;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    private Http() {}

    /** A logical failure rendered as {"Status":"ERROR","Error":msg} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String msg) { super(msg); this.status = status; }
    }

    /** One multipart/form-data part. */
    static final class Part {
        final String name, filename, contentType;
        final byte[] data;
        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name; this.filename = filename; this.contentType = contentType; this.data = data;
        }
    }

    /** A raw response (status, content type, body, extra headers). */
    static final class Resp {
        final int status; final String type; final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        Resp header(String k, String v) { headers.put(k, v); return this; }
    }

    /** A parsed request: query + form (+ multipart text parts) merged into params; file parts kept. */
    static final class Req {
        final String method, path, ip;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        Map<String, String> cookies = Map.of();
        Integer userId;     // set when the session cookie is valid
        String token;       // that session's token

        Req(String method, String path, String ip) { this.method = method; this.path = path; this.ip = ip; }

        String str(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> all(String k) { return params.getOrDefault(k, List.of()); }
        String req(String k) {
            String v = str(k);
            if (v == null) throw new ApiError(400, "missing parameter " + k);
            return v;
        }
        /** Lenient numbers: 12, 12.0, 1.2345E7, NaN, Infinity; absent, "" or "null" give null. */
        Double optDouble(String k) {
            String v = str(k);
            if (v == null || v.isBlank() || v.equals("null")) return null;
            try { return Double.valueOf(v.trim()); } catch (NumberFormatException e) { throw new ApiError(400, "bad number " + k + "=" + v); }
        }
        Long optLong(String k) {
            Double d = optDouble(k);
            if (d != null && d != Math.rint(d)) throw new ApiError(400, "bad integer " + k + "=" + str(k));
            return d == null ? null : d.longValue();
        }
        Integer optInt(String k) { Long l = optLong(k); return l == null ? null : (int) (long) l; }
        int reqInt(String k) { Integer v = optInt(k); if (v == null) throw new ApiError(400, "missing parameter " + k); return v; }
        double dbl(String k) { Double d = optDouble(k); return d == null ? 0 : d; }
        /** The part with this name; with fallback, else the first file part, else the only part. */
        Part file(String name, boolean fallback) {
            for (Part p : parts) if (name.equals(p.name) && p.filename != null) return p;
            for (Part p : parts) if (name.equals(p.name)) return p;
            if (fallback) for (Part p : parts) if (p.filename != null) return p;
            return fallback && parts.size() == 1 ? parts.get(0) : null;
        }
    }

    static void parseUrlEncoded(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
        catch (IllegalArgumentException e) { return s; } // malformed %-escape: keep verbatim
    }

    /** Value of a header parameter such as boundary=... or name="..." (quotes removed). */
    static String headerParam(String header, String param) {
        if (header == null) return null;
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(param)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1).replace("\\\"", "\"");
                return v;
            }
        }
        return null;
    }

    /** Boundary-based multipart/form-data parser. */
    static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new ApiError(400, "multipart boundary not found");
        pos += delim.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            while (pos < body.length && body[pos] != '\n') pos++;       // rest of the boundary line
            pos++;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (hdrEnd < 0) throw new ApiError(400, "bad multipart part headers");
            String headers = new String(body, pos, hdrEnd - pos, StandardCharsets.UTF_8);
            int start = hdrEnd + 4, end = indexOf(body, next, start);
            if (end < 0) throw new ApiError(400, "unterminated multipart part");
            String disp = null, type = null;
            for (String line : headers.split("\r\n")) {
                int c = line.indexOf(':');
                if (c < 0) continue;
                String h = line.substring(0, c).trim().toLowerCase();
                if (h.equals("content-disposition")) disp = line.substring(c + 1).trim();
                else if (h.equals("content-type")) type = line.substring(c + 1).trim();
            }
            String fn = headerParam(disp, "filename"), fnStar = headerParam(disp, "filename*");
            if (fnStar != null && fnStar.toUpperCase().startsWith("UTF-8''")) fn = dec(fnStar.substring(7));
            byte[] data = new byte[end - start];
            System.arraycopy(body, start, data, 0, data.length);
            out.add(new Part(headerParam(disp, "name"), fn, type, data));
            pos = end + next.length;
        }
        return out;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from), last = hay.length - needle.length; i <= last; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Cookie header(s) to a map; tolerates pseudo-cookies such as "path=/" the app's jar sends back. */
    static Map<String, String> cookies(List<String> headers) {
        Map<String, String> m = new LinkedHashMap<>();
        if (headers == null) return m;
        for (String h : headers) for (String piece : h.split(";")) {
            int eq = piece.indexOf('=');
            if (eq > 0) m.putIfAbsent(piece.substring(0, eq).trim(), piece.substring(eq + 1).trim());
        }
        return m;
    }
}
