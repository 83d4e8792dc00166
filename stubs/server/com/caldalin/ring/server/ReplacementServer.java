// Stand-in for the operator's open music platform and the app maker's store server (JDK only).
package com.caldalin.ring.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stands in for the two servers the app talks to, which can't be reached: the operator's open
 * music platform (every /opServer/... path that com.cm.omp.fuction sends through the security SDK
 * stand-in's EnablerCalling) and the app maker's store server (/EasyMusic/init, the store home
 * JSON). JDK only; answers are computed from catalog.txt beside this file (or on the classpath)
 * and the run's own state: the CRBT service opened or not (ordering before opening answers
 * 301001), the ring box (order adds, default marks, delete removes), gifts, opened monthly
 * packages and member operations.
 * <p>
 * Every stream, prelisten, ringtone and song URL it hands out points back at itself (/media/...)
 * and serves silent MP3 bytes, with Range support; picture URLs (/pic/...) serve a plain PNG.
 * <p>
 * Start: {@code java stubs/server/com/caldalin/ring/server/ReplacementServer.java [port]} (default
 * 8090), then run the app with {@code -Domp.server=http://127.0.0.1:8090
 * -Dstore.server=http://127.0.0.1:8090}. Tests start it in-process with {@link #start(int)}.
 */
public class ReplacementServer {

    static final String OK = "000000";

    // ---- catalog ----

    static final class Song {
        String id, name, letters, singerId, albumId, crbtPrice, count, validity;
        List<String> songWays, ringWays;
    }

    static final class Way {
        String kind, bizType, bizCode, originalPrice, salePrice, description;
    }

    private final Map<String, String[]> singers = new LinkedHashMap<>();
    private final Map<String, String[]> albums = new LinkedHashMap<>();
    private final Map<String, Song> songs = new LinkedHashMap<>();
    private final Map<String, String[]> charts = new LinkedHashMap<>();
    private final Map<String, String[]> tags = new LinkedHashMap<>();
    private final List<Way> ways = new ArrayList<>();
    private String[] user = {"user", "u1", "user", "0", ""};
    private List<String> storeTracks = new ArrayList<>();
    private boolean initialCrbtOpen;
    private List<String> initialBox = new ArrayList<>();

    // ---- the run's state ----

    private boolean crbtOpen;
    /** Ring box: tone ids in order of ordering. */
    private final List<String> box = new ArrayList<>();
    private String defaultTone;
    /** Gifts sent: "musicId>receivemdn". */
    private final List<String> gifts = new ArrayList<>();
    /** Opened monthly packages: "song:1", "song:2", "member:N". */
    private final Set<String> packages = new HashSet<>();
    private final Map<String, String> lastBodies = new HashMap<>();

    private HttpServer http;
    private ExecutorService executor;
    private volatile CountDownLatch held;

    private ReplacementServer() {
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free port). */
    public static ReplacementServer start(int port) {
        ReplacementServer s = new ReplacementServer();
        try {
            s.loadCatalog(readCatalog());
            s.reset();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "replacement-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.executor);
            s.http.createContext("/", s::handle);
            // Started from a daemon thread, so its dispatcher thread is a daemon too and never
            // holds a test JVM open; main() keeps a standalone run alive.
            Thread starter = new Thread(s.http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("replacement server: " + e, e);
        }
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Back to the catalog's initial state. */
    public synchronized void reset() {
        crbtOpen = initialCrbtOpen;
        box.clear();
        box.addAll(initialBox);
        defaultTone = box.isEmpty() ? null : box.get(0);
        gifts.clear();
        packages.clear();
        lastBodies.clear();
    }

    /** Platform requests wait for release() before they are answered. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    /** The last request body received on a path (e.g. "/opServer/crbt/present"), or null. */
    public synchronized String lastBody(String path) {
        return lastBodies.get(path);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ReplacementServer s = start(port);
        System.out.println("Replacement platform/store server at http://127.0.0.1:" + s.port()
                + " (run the app with -Domp.server=http://127.0.0.1:" + s.port()
                + " -Dstore.server=http://127.0.0.1:" + s.port() + "); Ctrl-C stops it.");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    // ---- catalog loading ----

    /** catalog.txt: the system property catalog, the classpath, or beside this source file. */
    private static String readCatalog() throws IOException {
        String name = "catalog.txt";
        List<File> candidates = new ArrayList<>();
        if (System.getProperty("catalog") != null) {
            candidates.add(new File(System.getProperty("catalog")));
        } else {
            try (InputStream in = ReplacementServer.class.getResourceAsStream(name)) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            // Started with the source launcher: the command names this .java file.
            for (String word : System.getProperty("sun.java.command", "").split(" ")) {
                if (word.endsWith("ReplacementServer.java")) {
                    candidates.add(new File(new File(word).getAbsoluteFile().getParentFile(), name));
                }
            }
            candidates.add(new File("stubs/server/com/caldalin/ring/server/" + name));
        }
        for (File f : candidates) {
            if (f.isFile()) {
                return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("catalog.txt not found (tried " + candidates + " and the classpath)");
    }

    private void loadCatalog(String text) {
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
            case "singer":
                singers.put(f[1], f);
                break;
            case "album":
                albums.put(f[1], f);
                break;
            case "song":
                Song s = new Song();
                s.id = f[1];
                s.name = f[2];
                s.letters = f[3];
                s.singerId = f[4];
                s.albumId = f[5];
                s.crbtPrice = f[6];
                s.count = f[7];
                s.validity = f[8];
                s.songWays = ids(f[9]);
                s.ringWays = ids(f[10]);
                songs.put(s.id, s);
                break;
            case "chart":
                charts.put(f[1], f);
                break;
            case "tag":
                tags.put(f[1], f);
                break;
            case "way":
                Way w = new Way();
                w.kind = f[1];
                w.bizType = f[2];
                w.bizCode = f[3];
                w.originalPrice = f[4];
                w.salePrice = f[5];
                w.description = f[6];
                ways.add(w);
                break;
            case "user":
                user = f;
                break;
            case "crbt":
                initialCrbtOpen = "open".equals(f[1]);
                break;
            case "box":
                initialBox = ids(f[1]);
                break;
            case "store":
                storeTracks = ids(f[1]);
                break;
            default:
                throw new IllegalArgumentException("catalog: unknown record " + line);
            }
        }
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            if (path.startsWith("/opServer/")) {
                CountDownLatch gate = held;
                if (gate != null) {
                    gate.await();
                }
                String request = new String(body, StandardCharsets.UTF_8);
                synchronized (this) {
                    lastBodies.put(path, request);
                }
                String xml = platform(path, fields(request), base);
                if (xml == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "no such path".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/EasyMusic/init")) {
                send(ex, 200, "application/json; charset=UTF-8", storeHome(base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/")) {
                media(ex, path);
            } else if (path.startsWith("/pic/")) {
                send(ex, 200, "image/png", png(path));
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "no such path".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | InterruptedException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** The flat children of the request's root element, XML entities undone. */
    static Map<String, String> fields(String xml) {
        Map<String, String> out = new HashMap<>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
        while (m.find()) {
            out.put(m.group(1), unescape(m.group(2)));
        }
        return out;
    }

    private static String unescape(String s) {
        Matcher m = Pattern.compile("&#(x?)([0-9a-fA-F]+);").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int c = Integer.parseInt(m.group(2), m.group(1).isEmpty() ? 10 : 16);
            m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(c))));
        }
        m.appendTail(sb);
        return sb.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    // ---- the platform ----

    /** Answers one /opServer/ path; null for a path it doesn't know. */
    private synchronized String platform(String path, Map<String, String> req, String base) {
        String musicId = req.get("musicId");
        switch (path) {
        case "/opServer/user/query":
            return answer(OK, "ok", null, item("userInfo", "uid", user[1], "username", user[2],
                    "memLevel", packages.stream().anyMatch(p -> p.startsWith("member:")) ? "1" : user[3],
                    "email", user[4], "imageUrl", base + "/pic/user.png", "imageUrl2", base + "/pic/user2.png",
                    "imageUrl3", base + "/pic/user3.png", "spaceUrl", base + "/space/" + user[1],
                    "mbUrl", base + "/mb/" + user[1]));
        case "/opServer/user/member/open":
            packages.add("member:" + req.get("type"));
            return answer(OK, "会员开通成功", null, "");
        case "/opServer/search/chart/list": {
            List<String> items = new ArrayList<>();
            for (String[] c : charts.values()) {
                items.add(item("ChartInfo", "chartCode", c[1], "chartName", c[2]));
            }
            return page(req, items, "ChartInfos");
        }
        case "/opServer/search/music/listbychart": {
            String[] c = charts.get(req.get("chartCode"));
            return page(req, musicItems(c == null ? Collections.emptyList() : ids(c[3])), "MusicInfos");
        }
        case "/opServer/search/album/listbysinger": {
            List<String> items = new ArrayList<>();
            for (String[] a : albums.values()) {
                if (a[2].equals(req.get("singerId"))) {
                    items.add(item("AlbumInfo", "albumId", a[1], "name", a[3], "description", a[5],
                            "language", a[4], "singerName", singerName(a[2]), "singerId", a[2],
                            "imgUrl", base + "/pic/" + a[1] + ".png"));
                }
            }
            return page(req, items, "AlbumInfos");
        }
        case "/opServer/search/music/listbyalbum":
            return page(req, musicItems(songsWhere(s -> s.albumId.equals(req.get("albumId")))), "MusicInfos");
        case "/opServer/search/music/listbysinger":
            return page(req, musicItems(songsWhere(s -> s.singerId.equals(req.get("singerId")))), "MusicInfos");
        case "/opServer/search/tag/list": {
            List<String> items = new ArrayList<>();
            for (String[] t : tags.values()) {
                String id = req.get("tagId");
                if (id == null || id.isEmpty() || "0".equals(id) || id.equals(t[1])) {
                    items.add(item("TagInfo", "tagId", t[1], "name", t[2], "description", t[3],
                            "imgUrl", base + "/pic/" + t[1] + ".png", "hasChild", "0"));
                }
            }
            return page(req, items, "TagInfos");
        }
        case "/opServer/search/music/listbytag": {
            String[] t = tags.get(req.get("tagId"));
            return page(req, musicItems(t == null ? Collections.emptyList() : ids(t[4])), "MusicInfos");
        }
        case "/opServer/search/music/listbykey": {
            String key = req.get("key") == null ? "" : URLDecoder.decode(req.get("key"), StandardCharsets.UTF_8);
            String k = key.trim().toLowerCase();
            List<String> found = k.isEmpty() ? Collections.emptyList()
                    : songsWhere(s -> s.name.toLowerCase().contains(k) || singerName(s.singerId).toLowerCase().contains(k));
            return page(req, musicItems(found), "MusicInfos");
        }
        case "/opServer/stream/query":
            if (!songs.containsKey(musicId)) {
                return noSong();
            }
            return answer(OK, "ok", null, tag("streamUrl", base + "/media/stream/" + musicId + ".mp3"));
        case "/opServer/stream/open":
            packages.add("stream");
            return answer(OK, "ok", null, "");
        case "/opServer/crbt/open":
            crbtOpen = true;
            return answer(OK, "彩铃功能开通成功", null, "");
        case "/opServer/crbt/prelisten": {
            Song s = songOrTone(musicId);
            if (s == null) {
                return noSong();
            }
            return answer(OK, "ok", null, tag("streamUrl", base + "/media/prelisten/" + s.id + ".mp3")
                    + tag("price", s.crbtPrice) + tag("invalidDate", s.validity));
        }
        case "/opServer/crbt/order": {
            Song s = songs.get(musicId);
            if (s == null) {
                return noSong();
            }
            if (!crbtOpen) {
                return answer("301001", "用户未开通彩铃功能", null, "");
            }
            String tone = toneId(s.id);
            if (!box.contains(tone)) {
                box.add(tone);
            }
            if (defaultTone == null) {
                defaultTone = tone;
            }
            return answer(OK, "彩铃订购成功", null, "");
        }
        case "/opServer/crbt/box/query": {
            List<String> items = new ArrayList<>();
            for (String tone : box) {
                Song s = songOrTone(tone);
                items.add(item("ToneInfo", "toneID", tone, "toneName", s.name, "toneNameLetter", s.letters,
                        "singerName", singerName(s.singerId), "singerNameLetter", singers.get(s.singerId)[3],
                        "toneValidDay", s.validity, "info", tone.equals(defaultTone) ? "默认铃音" : "",
                        "toneType", tone.equals(defaultTone) ? "1" : "0"));
            }
            return answer(OK, "ok", String.valueOf(items.size()), wrap("ToneInfos", items));
        }
        case "/opServer/crbt/box/default":
            if (!box.contains(req.get("crbtId"))) {
                return answer("303001", "铃音库中无此铃音", null, "");
            }
            defaultTone = req.get("crbtId");
            return answer(OK, "默认铃音设置成功", null, "");
        case "/opServer/crbt/box/delete":
            if (!box.remove(req.get("crbtId"))) {
                return answer("303001", "铃音库中无此铃音", null, "");
            }
            if (req.get("crbtId").equals(defaultTone)) {
                defaultTone = box.isEmpty() ? null : box.get(0);
            }
            return answer(OK, "铃音删除成功", null, "");
        case "/opServer/crbt/present": {
            if (!songs.containsKey(musicId)) {
                return noSong();
            }
            String mdn = req.get("receivemdn");
            if (mdn == null || !mdn.matches("1\\d{10}")) {
                return answer("302001", "接收号码无效", null, "");
            }
            gifts.add(musicId + ">" + mdn);
            return answer(OK, "彩铃赠送成功", null, "");
        }
        case "/opServer/song/open":
            if (!"1".equals(req.get("type")) && !"2".equals(req.get("type")) && !"3".equals(req.get("type"))) {
                return answer("305001", "包月类型无效", null, "");
            }
            packages.add("song:" + req.get("type"));
            return answer(OK, "包月开通成功", null, "");
        case "/opServer/song/policy":
            return policy(musicId, "song");
        case "/opServer/ring/policy":
            return policy(musicId, "ring");
        case "/opServer/song/downlink":
            return downlink(req, "song", base);
        case "/opServer/ring/downlink":
            return downlink(req, "ring", base);
        case "/opServer/ring/query":
            if (!songs.containsKey(musicId)) {
                return noSong();
            }
            return answer(OK, "ok", null, tag("streamUrl", base + "/media/ring/" + musicId + ".mp3"));
        default:
            return null;
        }
    }

    private String policy(String musicId, String kind) {
        Song s = songs.get(musicId);
        if (s == null) {
            return noSong();
        }
        List<String> items = new ArrayList<>();
        for (String type : "song".equals(kind) ? s.songWays : s.ringWays) {
            Way w = way(kind, type);
            String sale = packages.contains("song:" + ("20".equals(type) ? "1" : "21".equals(type) ? "2" : "-"))
                    ? "0" : w.salePrice;
            items.add(item("BizInfo", "bizCode", w.bizCode, "bizType", w.bizType, "originalPrice",
                    w.originalPrice, "salePrice", sale, "description", w.description));
        }
        return answer(OK, "ok", String.valueOf(items.size()), wrap("BizInfos", items));
    }

    private String downlink(Map<String, String> req, String kind, String base) {
        Song s = songs.get(req.get("musicId"));
        if (s == null) {
            return noSong();
        }
        String code = req.get("bizCode");
        String type = req.get("biztype") != null ? req.get("biztype") : req.get("bizType");
        boolean known = false;
        for (String t : "song".equals(kind) ? s.songWays : s.ringWays) {
            Way w = way(kind, t);
            known |= w.bizCode.equals(code) || w.bizType.equals(type) || w.bizCode.equals(type);
        }
        if (!known) {
            return answer("304001", "计费方式无效", null, "");
        }
        String url = base + "/media/" + kind + "/" + s.id + ".mp3";
        return answer(OK, "ok", null, tag("downUrl", url) + ("song".equals(kind) ? tag("downUrlL", url + "?q=l") : ""));
    }

    private Way way(String kind, String bizType) {
        for (Way w : ways) {
            if (w.kind.equals(kind) && w.bizType.equals(bizType)) {
                return w;
            }
        }
        throw new IllegalArgumentException("catalog: no " + kind + " way " + bizType);
    }

    private String noSong() {
        return answer("300001", "歌曲不存在", null, "");
    }

    private Song songOrTone(String id) {
        if (id != null && id.startsWith("t")) {
            id = "m" + id.substring(1);
        }
        return songs.get(id);
    }

    private static String toneId(String musicId) {
        return "t" + musicId.substring(1);
    }

    private String singerName(String singerId) {
        String[] s = singers.get(singerId);
        return s == null ? "" : s[2];
    }

    private List<String> songsWhere(java.util.function.Predicate<Song> p) {
        List<String> out = new ArrayList<>();
        for (Song s : songs.values()) {
            if (p.test(s)) {
                out.add(s.id);
            }
        }
        return out;
    }

    private List<String> musicItems(List<String> ids) {
        List<String> items = new ArrayList<>();
        for (String id : ids) {
            Song s = songs.get(id);
            if (s != null) {
                items.add(item("MusicInfo", "musicId", s.id, "songName", s.name, "singerName", singerName(s.singerId),
                        "singerId", s.singerId, "price", s.crbtPrice, "count", s.count, "crbtValidity", s.validity));
            }
        }
        return items;
    }

    /** A list answer: the page asked for (pageNumber from 1, numberPerPage), resCounter the total. */
    private static String page(Map<String, String> req, List<String> items, String wrapper) {
        int number = number(req.get("pageNumber"), 1);
        int per = number(req.get("numberPerPage"), 30);
        int from = Math.min(items.size(), Math.max(0, (number - 1) * per));
        int to = Math.min(items.size(), from + Math.max(0, per));
        return answer(OK, "ok", String.valueOf(items.size()), wrap(wrapper, items.subList(from, to)));
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Header fields first, then the payload; field names appear only inside items or once. */
    private static String answer(String code, String msg, String counter, String payload) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + tag("resCode", code) + tag("resMsg", msg)
                + (counter == null ? "" : tag("resCounter", counter)) + payload + "</response>";
    }

    private static String wrap(String wrapper, List<String> items) {
        return "<" + wrapper + ">" + String.join("", items) + "</" + wrapper + ">";
    }

    private static String item(String name, String... kv) {
        StringBuilder sb = new StringBuilder("<" + name + ">");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(tag(kv[i], kv[i + 1]));
        }
        return sb.append("</").append(name).append(">").toString();
    }

    private static String tag(String name, String text) {
        return "<" + name + ">" + escape(text == null ? "" : text) + "</" + name + ">";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- the store ----

    /** The store home: {"charts": [...], "tracks": [...], "artists": [...]}, keys as the http.bean fromJson read. */
    private synchronized String storeHome(String base) {
        List<String> chartItems = new ArrayList<>();
        for (String[] chart : charts.values()) {
            chartItems.add(json("id", chart[1], "name", chart[2], "imageUrl", base + "/pic/" + chart[1] + ".png"));
        }
        List<String> trackItems = new ArrayList<>();
        for (String id : storeTracks) {
            Song s = songs.get(id);
            trackItems.add(json("musicId", s.id, "songName", s.name, "singerName", singerName(s.singerId),
                    "album", albums.get(s.albumId)[3], "imageUrl", base + "/pic/" + s.albumId + ".png"));
        }
        List<String> artistItems = new ArrayList<>();
        for (String[] singer : singers.values()) {
            artistItems.add(json("id", singer[1], "name", singer[2], "imageUrl", base + "/pic/" + singer[1] + ".png",
                    "description", singer[4]));
        }
        return "{\"charts\":[" + String.join(",", chartItems) + "],\"tracks\":[" + String.join(",", trackItems)
                + "],\"artists\":[" + String.join(",", artistItems) + "]}";
    }

    private static String json(String... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(jsonString(kv[i])).append(':').append(jsonString(kv[i + 1]));
        }
        return sb.append('}').toString();
    }

    private static String jsonString(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }

    // ---- media and pictures ----

    /** /media/{stream|prelisten|ring|song}/{id}.mp3: silent MP3 frames; Range gives 206. */
    private void media(HttpExchange ex, String path) throws IOException {
        int frames = path.startsWith("/media/song/") ? 400 : path.startsWith("/media/stream/") ? 200 : 80;
        byte[] audio = silentMp3(frames);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null) {
            send(ex, 200, "audio/mpeg", audio);
            return;
        }
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        long start;
        long end = audio.length - 1;
        if (!m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            start = -1;
        } else if (m.group(1).isEmpty()) {
            start = Math.max(0, audio.length - Long.parseLong(m.group(2)));
        } else {
            start = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) {
                end = Math.min(end, Long.parseLong(m.group(2)));
            }
        }
        if (start < 0 || start >= audio.length || end < start) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + audio.length);
            send(ex, 416, "text/plain; charset=UTF-8", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + audio.length);
        send(ex, 206, "audio/mpeg", Arrays.copyOfRange(audio, (int) start, (int) end + 1));
    }

    /** MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, all-zero side info and data: silence. */
    static byte[] silentMp3(int frames) {
        int size = 417;
        byte[] out = new byte[frames * size];
        for (int i = 0; i < frames; i++) {
            out[i * size] = (byte) 0xFF;
            out[i * size + 1] = (byte) 0xFB;
            out[i * size + 2] = (byte) 0x90;
            out[i * size + 3] = (byte) 0x64;
        }
        return out;
    }

    /** A 64x64 PNG of one colour, picked from the picture's name. */
    static byte[] png(String name) {
        int w = 64;
        int h = 64;
        int rgb = 0x406080 + (Math.abs(name.hashCode()) % 0x80) * 0x10101 % 0x808080;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            deflated.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
