// Stand-in for the app's backend (no real server can be had): test book server, not app code.
package bookserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A small book server answering the endpoints of BookApiService from the data files in one
 * directory, with users, shelves, orders and the rest kept in memory. Every host the app is
 * given (XsApp.beiyongyuming, host_main, host_static_a, host_ads, host_statistic) can point to it.
 *
 * Responses use the app's envelope: code 10000 is success (FunUtils.SUCCESS_CODE), message is
 * the text the app shows, result holds the entity; chapter texts come as an encoded "data"
 * string. Users are known by the Token header issued at init, login or bind; a device without
 * a token gets a guest user (login_type 1) keyed by its Device-Id header.
 *
 * For tests: lastValidationCode(mobile), markOrderPaid(orderId), orderStatus(orderId),
 * records(path) (every request's parameters, by path), recordedPaths().
 */
public class BookServer {

    static final int OK = 10000;
    static final int FAIL = 10001;
    static final int NO_USER = 10002;
    static final int LOCKED = 10003;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final long DAY = 24L * 3600L;

    private final File dataDir;
    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();

    private BookData data;
    private HttpServer server;
    private ExecutorService executor;

    // State, guarded by lock.
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> deviceGuests = new HashMap<>();
    private final Map<String, Integer> accounts = new HashMap<>();
    private final Map<String, Integer> thirdParty = new HashMap<>();
    private final Map<String, String> validationCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> findRequests = new ArrayList<>();
    private final Set<String> usedCdks = new LinkedHashSet<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> records = new LinkedHashMap<>();
    private int nextUserId = 100001;
    private int nextOrder = 1;
    private int nextFeedback = 1;

    public BookServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Loads the data and listens on 127.0.0.1 (port 0: any free port). */
    public BookServer start(int port) throws IOException {
        data = new BookData(dataDir);
        for (JsonElement e : data.comments) comments.add(e.getAsJsonObject().deepCopy());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "bookserver");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's hosts should be set to, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** The last code /api/user/validatecode issued for this mobile, or null. */
    public String lastValidationCode(String mobile) {
        synchronized (lock) {
            return validationCodes.get(mobile);
        }
    }

    /** Marks an order paid and grants its product (VIP days or coins). False if unknown or already paid. */
    public boolean markOrderPaid(String orderId) {
        synchronized (lock) {
            Order o = orders.get(orderId);
            if (o == null || o.status == 2) return false;
            o.status = 2;
            User u = users.get(o.userId);
            JsonObject product = data.product(o.productId);
            if (u != null && product != null) {
                if (product.has("vip_day")) addVipDays(u, product.get("vip_day").getAsInt());
                if (product.has("coin")) u.coin += product.get("coin").getAsInt();
            }
            return true;
        }
    }

    /** 1 unpaid, 2 paid, 5 no such order (the values the app's order status reads). */
    public int orderStatus(String orderId) {
        synchronized (lock) {
            Order o = orders.get(orderId);
            return o == null ? 5 : o.status;
        }
    }

    /** Parameters (query, form, multipart text, top-level JSON body fields) of each request to a path. */
    public List<Map<String, String>> records(String path) {
        synchronized (lock) {
            List<Map<String, String>> list = records.get(path);
            List<Map<String, String>> out = new ArrayList<>();
            if (list != null) {
                for (Map<String, String> m : list) out.add(new LinkedHashMap<>(m));
            }
            return out;
        }
    }

    public List<String> recordedPaths() {
        synchronized (lock) {
            return new ArrayList<>(records.keySet());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/bookserver/data");
        BookServer s = new BookServer(dir).start(port);
        System.out.println("Book server on " + s.url() + " (data " + dir.getAbsolutePath() + ")");
    }

    // ---------------------------------------------------------------- state types

    static final class User {
        int id;
        String account = "";
        String password = "";
        String mobile = "";
        String nickname;
        String pic = "";
        int sex;
        int coin;
        long vipExpire;
        long freeExpire;
        long createTime;
        int loginType = 1;
        String inviteCode;
        boolean invited;
        int inviteNum;
        int inviteVipDays;
        long readSeconds;
        String readDay = "";
        long todayReadSeconds;
        final LinkedHashSet<Integer> shelf = new LinkedHashSet<>();
        final Map<Integer, Integer> lastChapter = new LinkedHashMap<>();
        final Map<Integer, LinkedHashSet<Integer>> bought = new LinkedHashMap<>();
        final List<JsonObject> costLog = new ArrayList<>();
        final List<JsonObject> feedbacks = new ArrayList<>();
        final List<Integer> channels = new ArrayList<>();
    }

    static final class Order {
        String id;
        int userId;
        int productId;
        int payId;
        int status = 1;
        long createTime;
    }

    /** One request: its path, headers (lower-case names), parameters, body and uploaded files. */
    static final class Req {
        String method;
        String path;
        String base;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonElement json;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String h(String name) {
            String v = headers.get(name.toLowerCase(Locale.ROOT));
            return v == null ? "" : v;
        }
    }

    /** A response: JSON, or raw bytes with a content type, with an HTTP status. */
    static final class Resp {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] body;

        static Resp json(JsonElement e) {
            Resp r = new Resp();
            r.body = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp bytes(String type, byte[] body) {
            Resp r = new Resp();
            r.type = type;
            r.body = body;
            return r;
        }

        static Resp notFound() {
            JsonObject o = new JsonObject();
            o.addProperty("code", 404);
            o.addProperty("message", "not found");
            Resp r = json(o);
            r.status = 404;
            return r;
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = read(ex);
            synchronized (lock) {
                record(req);
                resp = route(req);
            }
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 500);
            o.addProperty("message", String.valueOf(e));
            resp = Resp.json(o);
            resp.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        OutputStream os = ex.getResponseBody();
        os.write(resp.body);
        os.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) req.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
        }
        String host = req.h("host");
        req.base = "http://" + (host.isEmpty() ? "127.0.0.1:" + port() : host);
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = req.h("content-type").toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, req);
        } else if (type.startsWith("application/json") && body.length > 0) {
            try {
                req.json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            } catch (RuntimeException e) {
                req.json = null;
            }
            if (req.json != null && req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : req.json.getAsJsonObject().entrySet()) {
                    JsonElement v = f.getValue();
                    req.params.put(f.getKey(), v.isJsonPrimitive() ? v.getAsString() : GSON.toJson(v));
                }
            }
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Splits a multipart body at its boundary; file parts go to files, the others to params. */
    private static void parseMultipart(byte[] body, String type, Req req) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentStart = headEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next boundary
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            String field = name.find() ? name.group(1) : "";
            if (head.contains("filename=")) {
                req.files.put(field, content);
            } else {
                req.params.put(field, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private void record(Req req) {
        Map<String, String> m = new LinkedHashMap<>(req.params);
        for (String f : req.files.keySet()) m.put(f, "<file " + req.files.get(f).length + " bytes>");
        if (req.json != null && !req.json.isJsonObject()) m.put("_body", GSON.toJson(req.json));
        String device = req.h("device-id");
        if (!device.isEmpty()) m.put("_device", device);
        String token = req.h("token");
        if (!token.isEmpty()) m.put("_token", token);
        List<Map<String, String>> list = records.get(req.path);
        if (list == null) {
            list = new ArrayList<>();
            records.put(req.path, list);
        }
        list.add(m);
    }

    // ---------------------------------------------------------------- routing

    private static final Pattern INDEX_OLD = Pattern.compile("/api/book/index/(\\d+)\\.json");
    private static final Pattern INDEX = Pattern.compile("/api/book/index/[^/]+/[^/]+/[^/]+/index_(\\d+)\\.json");
    private static final Pattern BLOCK = Pattern.compile("/api/book/block/(\\d+)_(\\d+)\\.json");
    private static final Pattern DETAIL = Pattern.compile("/api/book/detail/\\d+/(\\d+)\\.json");
    private static final Pattern CATALOG = Pattern.compile("/api/book/chapter/\\d+/(\\d+)/list\\.json");
    private static final Pattern CHAPTER = Pattern.compile("/api/book/chapter/\\d+/(\\d+)/(\\d+)\\.json");
    private static final Pattern BOOK_CACHE = Pattern.compile("/api/book/cache/(\\d+)\\.json");
    private static final Pattern HOT_WORDS = Pattern.compile("/api/json/[^/]+/[^/]+/type_1_1\\.json");
    private static final Pattern CLASSIFY_COMMON = Pattern.compile("/api/json/[^/]+/[^/]+/type_(\\d+)_0\\.json");
    private static final Pattern CLASSIFY = Pattern.compile("/api/json/[^/]+/[^/]+/[^/]+/type_(\\d+)_(\\d+)\\.json");
    private static final Pattern MARQUEE = Pattern.compile("/api/json/[^/]+/type_2_(\\d+)\\.json");
    private static final Pattern VIP_LIST = Pattern.compile("/api/json/[^/]+/vip_list_[^/]*\\.json");
    private static final Pattern BANNER = Pattern.compile("/api/json/[^/]+/banner_(\\d+)\\.json");
    private static final Pattern ADS_JSON = Pattern.compile("/api/json/ads/[^/]+/[^/]+/[^/]+/[^/]+\\.json");
    private static final Pattern CG = Pattern.compile("/api/staticbp/conf/[^/]+/[^/]+/[^/]+\\.json");
    private static final Pattern FORCED_UPGRADE = Pattern.compile("/upgrade/(.+)\\.json");
    private static final Pattern COVER = Pattern.compile("/cover/(\\d+)\\.png");
    private static final Pattern UPLOAD = Pattern.compile("/upload/img/([0-9a-f]+)");
    private static final Pattern DOWNLOAD = Pattern.compile("/download/([\\w.-]+)");

    private Resp route(Req r) {
        String path = r.path;
        Matcher m;
        // Static JSON (the static, ads and statistic hosts)
        if ((m = INDEX.matcher(path)).matches()) return ok(data.index(toInt(m.group(1)), r.base));
        if ((m = INDEX_OLD.matcher(path)).matches()) return ok(data.index(channelSex(toInt(m.group(1))), r.base));
        if ((m = BLOCK.matcher(path)).matches()) return blockPage(r, toInt(m.group(1)), toInt(m.group(2)));
        if ((m = DETAIL.matcher(path)).matches()) return detail(r, toInt(m.group(1)));
        if ((m = CATALOG.matcher(path)).matches()) return catalog(toInt(m.group(1)));
        if ((m = CHAPTER.matcher(path)).matches()) return chapter(r, toInt(m.group(1)), toInt(m.group(2)));
        if ((m = BOOK_CACHE.matcher(path)).matches()) return bookCache(r, toInt(m.group(1)));
        if ((m = ADS_JSON.matcher(path)).matches()) return adConf();
        if ((m = HOT_WORDS.matcher(path)).matches()) return ok(data.bookList(data.hotIds(), r.base));
        if ((m = CLASSIFY_COMMON.matcher(path)).matches()) return classifyCommon(r);
        if ((m = CLASSIFY.matcher(path)).matches()) return classify(r, toInt(m.group(1)), toInt(m.group(2)));
        if ((m = MARQUEE.matcher(path)).matches()) return marquee(toInt(m.group(1)));
        if ((m = VIP_LIST.matcher(path)).matches()) return ok(data.vip.deepCopy());
        if ((m = BANNER.matcher(path)).matches()) return ok(data.banners(toInt(m.group(1)), r.base));
        if ((m = CG.matcher(path)).matches()) return ok(new JsonObject());
        if ((m = FORCED_UPGRADE.matcher(path)).matches()) return forcedUpgrade(r, m.group(1));
        if ((m = COVER.matcher(path)).matches()) return Resp.bytes("image/png", cover(toInt(m.group(1))));
        if ((m = DOWNLOAD.matcher(path)).matches()) return download(m.group(1));
        if ((m = UPLOAD.matcher(path)).matches()) {
            byte[] img = uploads.get(m.group(1));
            return img == null ? Resp.notFound() : Resp.bytes("image/jpeg", img);
        }
        switch (path) {
            // Search and book lists
            case "/search/book/suggest": return ok(data.bookList(BookData.page(data.search(r.p("kw")), r.i("pn", 1), 10), r.base));
            case "/search/book/result": return search(r);
            case "/search/book/author_recommend":
                return ok(data.bookList(BookData.page(data.byAuthor(r.p("author_name"), r.i("book_id", 0)), r.i("pn", 1), 10), r.base));
            case "/search/book/recommend": return ok(data.bookList(BookData.page(data.similar(r.i("book_id", 0), r.i("category_id", 0)), 1, 6), r.base));
            case "/api/book/change": return change(r);
            case "/api/find/recommend": return recommend(r);
            case "/api/chapter/content": return chapter(r, r.i("book_id", 0), r.i("chapter_id", 0));
            case "/api/chapter/content_cache": return contentCache(r);
            // Users
            case "/api/user/init": return init(r);
            case "/api/user/validatecode": return validateCode(r);
            case "/api/user/account_register": return register(r);
            case "/api/user/login": return login(r);
            case "/api/user/logout": return logout(r);
            case "/api/user/logoff": return logoff(r);
            case "/api/user/info": return userInfo(r);
            case "/api/user/info_update": return updateInfo(r);
            case "/public/thirdlogin": return thirdLogin(r);
            case "/public/user_auth": return userAuth(r);
            case "/push/upload/img": return upload(r);
            // Shelf and reading
            case "/api/shelf/list":
            case "/api/shelf/new_list": return shelfList(r);
            case "/api/shelf/add": return shelfAdd(r);
            case "/api/shelf/remove": return shelfRemove(r);
            case "/api/shelf/sync": return shelfSync(r);
            case "/api/shelf/record": return shelfRecord(r);
            case "/app/read/bookshelf":
            case "/app/read/userBookshelf": return shelfSubmit(r);
            case "/api/read/add": return readAdd(r);
            case "/app/user/readLog": return readLog(r);
            // Orders, coins, free time
            case "/api/pay/vip_list": return ok(data.vip.deepCopy());
            case "/api/order/create": return orderCreate(r);
            case "/api/pay/order_status": return orderStatus(r);
            case "/api/pay/order_list": return orderList(r);
            case "/pay/order": return payPage(r);
            case "/api/coin/init": return coinInit(r);
            case "/api/coin/chapter_cost": return chapterCost(r);
            case "/api/coin/log": return coinLog(r);
            case "/api/activity/free_time": return freeTime(r, false);
            case "/api/activity/video": return freeTime(r, true);
            case "/api/activity/cdk": return cdk(r);
            // Comments, feedback, invites, channels, finding books
            case "/api/comment/add": return commentAdd(r);
            case "/api/comment/list": return commentList(r);
            case "/api/feedback/add": return feedbackAdd(r);
            case "/api/feedback/list": return feedbackList(r);
            case "/api/invite/get_code": return inviteGet(r);
            case "/api/invite/add_code": return inviteAdd(r);
            case "/api/nav/list": return navList(r);
            case "/api/nav/update": return navUpdate(r);
            case "/api/find/add": return findAdd(r);
            case "/api/find/total": return findTotal();
            // Ads: configuration without ad positions, and no ad inventory
            case "/api/ads/get_conf": return adConf();
            case "/api/ads/get_sdk_conf": return ok(adConfig().getAsJsonObject("sdk_conf").deepCopy());
            case "/api/ads/get_api": return fail(FAIL, "暂无广告");
            case "/ads/sdk/get_api": return fail(FAIL, "暂无广告");
            // Only recorded
            case "/api/ads/back_api":
            case "/api/ads/hw_ocpc":
            case "/push/mq/book_update":
            case "/app/shareParamsConfig/open":
            case "/api/statistic/book_expose":
            case "/api/statistic/user_online":
            case "/api/statistic/user_init_statistic":
            case "/cheating_log/cheating/cheating_info":
            case "/collect_log/user/device_info":
            case "/collect_log/ad/ad_info":
            case "/collect_log/action/user_action":
            case "/collect_log/action/book_action":
            case "/collect_log/user/app_list":
            case "/collect_log/action/search":
            case "/collect_log/action/chapter_info":
            case "/collect_log/action/book_error":
            case "/collect_log/action/oper_book":
                return ok();
            default:
                return Resp.notFound();
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int channelSex(int channelId) {
        for (JsonElement e : data.channels()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("channel_id").getAsInt() == channelId) return c.get("sex").getAsInt();
        }
        return 1;
    }

    // ---------------------------------------------------------------- envelopes

    private static JsonObject envelope(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return o;
    }

    static Resp ok() {
        return Resp.json(envelope(OK, "success"));
    }

    static Resp ok(JsonElement result) {
        return ok(result, "success");
    }

    static Resp ok(JsonElement result, String message) {
        JsonObject o = envelope(OK, message);
        o.add("result", result);
        return Resp.json(o);
    }

    static Resp fail(int code, String message) {
        return Resp.json(envelope(code, message));
    }

    // ---------------------------------------------------------------- catalogue

    private Resp blockPage(Req r, int blockId, int page) {
        if (!data.blocks.containsKey(blockId)) return fail(FAIL, "栏目不存在");
        return ok(data.blockJson(blockId, page, 10, r.base));
    }

    private Resp detail(Req r, int bookId) {
        JsonObject b = data.bookJson(bookId, r.base);
        if (b == null) return fail(FAIL, "书籍不存在");
        User u = user(r);
        b.addProperty("is_shelf", u != null && u.shelf.contains(bookId) ? 1 : 0);
        // The first two chapters, which the detail page names and opens.
        JsonArray first = new JsonArray();
        for (JsonObject c : data.chapters.get(bookId).subList(0, Math.min(2, data.chapters.get(bookId).size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("chapter_name", c.get("chapter_name").getAsString());
            first.add(o);
        }
        b.add("chapters", first);
        return ok(b);
    }

    private Resp catalog(int bookId) {
        List<JsonObject> list = data.chapters.get(bookId);
        if (list == null) return fail(FAIL, "书籍不存在");
        JsonArray out = new JsonArray();
        int index = 1;
        for (JsonObject c : list) {
            JsonObject o = new JsonObject();
            o.addProperty("_id", c.get("_id").getAsInt());
            o.addProperty("chapter_name", c.get("chapter_name").getAsString());
            o.addProperty("is_free", c.get("is_free").getAsInt());
            o.addProperty("chapter_level", 2);
            o.addProperty("words_count", c.get("words_count").getAsInt());
            o.addProperty("index", index++);
            o.addProperty("is_show", 1);
            out.add(o);
        }
        return ok(out);
    }

    /** Whether the request's user may read the chapter: free, VIP, bought, or the app's pay type 1 (all free). */
    private boolean mayRead(Req r, int bookId, JsonObject chapter) {
        if (chapter.get("is_free").getAsInt() == 1) return true;
        if (data.app.getAsJsonObject("sys_conf").get("app_pay_type").getAsInt() == 1) return true;
        User u = user(r);
        if (u == null) return false;
        if (isVip(u)) return true;
        LinkedHashSet<Integer> b = u.bought.get(bookId);
        return b != null && b.contains(chapter.get("_id").getAsInt());
    }

    private Resp chapter(Req r, int bookId, int chapterId) {
        JsonObject c = data.chapter(bookId, chapterId);
        if (c == null) return Resp.notFound();
        if (!mayRead(r, bookId, c)) return fail(LOCKED, "本章需开通会员或购买后阅读");
        JsonObject plain = new JsonObject();
        plain.addProperty("book_id", bookId);
        plain.addProperty("_id", chapterId);
        plain.addProperty("chapter_name", c.get("chapter_name").getAsString());
        plain.addProperty("content", c.get("content").getAsString());
        JsonObject o = envelope(OK, "success");
        o.addProperty("data", ChapterCodec.encode(GSON.toJson(plain), ChapterCodec.KEY));
        return Resp.json(o);
    }

    private Resp contentCache(Req r) {
        int bookId = r.i("book_id", 0);
        if (!data.books.containsKey(bookId)) return fail(FAIL, "书籍不存在");
        JsonObject o = new JsonObject();
        o.addProperty("url", r.base + "/api/book/cache/" + bookId + ".json");
        return ok(o);
    }

    /** The whole book for offline reading: every chapter this user may read, in order. */
    private Resp bookCache(Req r, int bookId) {
        List<JsonObject> list = data.chapters.get(bookId);
        if (list == null) return Resp.notFound();
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            if (!mayRead(r, bookId, c)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("_id", c.get("_id").getAsInt());
            o.addProperty("chapter_name", c.get("chapter_name").getAsString());
            o.addProperty("content", c.get("content").getAsString());
            out.add(o);
        }
        return ok(out);
    }

    private Resp classify(Req r, int blockId, int gender) {
        if (blockId == 5) return ok(data.categories(gender, r.base));
        if (blockId == 4) return ok(data.ranks(gender, r.base));
        JsonArray out = new JsonArray();
        if (data.blocks.containsKey(blockId)) out.add(data.blockJson(blockId, 1, 10, r.base));
        return ok(out);
    }

    /** ClassifyCommonResp: one object (CommonBean) holding every category with its books. */
    private Resp classifyCommon(Req r) {
        JsonObject o = new JsonObject();
        o.add("list", data.categories(0, r.base));
        return ok(o);
    }

    private Resp marquee(int gender) {
        JsonObject all = data.bookCity.getAsJsonObject("marquee");
        JsonArray out = new JsonArray();
        String key = all.has(String.valueOf(gender)) ? String.valueOf(gender) : "1";
        for (JsonElement e : all.getAsJsonArray(key)) {
            JsonObject o = new JsonObject();
            o.addProperty("title", e.getAsString());
            o.addProperty("content", e.getAsString());
            out.add(o);
        }
        return ok(out);
    }

    /** Search result: the matching books of page pn, with is_hit and hit_books (ids) for the search log. */
    private Resp search(Req r) {
        List<Integer> hits = data.search(r.p("kw"));
        StringBuilder ids = new StringBuilder();
        for (Integer id : hits) ids.append(ids.length() == 0 ? "" : ",").append(id);
        JsonObject o = envelope(OK, "success");
        o.add("result", data.bookList(BookData.page(hits, r.i("pn", 1), 10), r.base));
        o.addProperty("is_hit", hits.isEmpty() ? 0 : 1);
        o.addProperty("hit_books", ids.toString());
        return Resp.json(o);
    }

    /** The next batch of a block for "换一换": batch pn (the index shows batch 0) of count books, wrapping round. */
    private Resp change(Req r) {
        List<Integer> ids = data.blockBooks(r.i("block_id", 0));
        int count = Math.max(1, r.i("count", 6));
        List<Integer> out = new ArrayList<>();
        if (!ids.isEmpty()) {
            int start = (Math.max(1, r.i("pn", 1)) * count) % ids.size();
            for (int i = 0; i < Math.min(count, ids.size()); i++) out.add(ids.get((start + i) % ids.size()));
        }
        return ok(data.bookList(out, r.base));
    }

    private Resp recommend(Req r) {
        List<Integer> hot = data.hotIds();
        if (hot.isEmpty()) return fail(FAIL, "暂无推荐");
        return ok(data.bookJson(hot.get(0), r.base));
    }

    private Resp adConf() {
        JsonObject o = envelope(OK, "success");
        o.add("result", adConfig().getAsJsonObject("result").deepCopy());
        o.addProperty("version", adConfig().get("version").getAsString());
        return Resp.json(o);
    }

    private Resp forcedUpgrade(Req r, String key) {
        JsonObject forced = data.upgrade.getAsJsonObject("forced");
        if (!forced.has(key)) return Resp.notFound();
        JsonObject o = forced.getAsJsonObject(key).deepCopy();
        if (o.has("url") && o.get("url").getAsString().startsWith("/")) o.addProperty("url", r.base + o.get("url").getAsString());
        JsonObject env = envelope(OK, "success");
        for (Map.Entry<String, JsonElement> f : o.entrySet()) env.add(f.getKey(), f.getValue());
        env.add("result", o);
        return Resp.json(env);
    }

    // ---------------------------------------------------------------- users

    private User user(Req r) {
        Integer id = tokens.get(r.h("token"));
        return id == null ? null : users.get(id);
    }

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.nickname = "书友" + u.id;
        u.createTime = now();
        u.coin = data.app.has("new_user_coin") ? data.app.get("new_user_coin").getAsInt() : 0;
        u.inviteCode = Integer.toString(u.id, 36).toUpperCase(Locale.ROOT) + Integer.toString(100 + random.nextInt(1196), 36).toUpperCase(Locale.ROOT);
        users.put(u.id, u);
        return u;
    }

    /** The device's guest user, made when the device has none (or none any more). */
    private User guest(Req r, boolean[] created) {
        String device = r.h("device-id");
        Integer id = device.isEmpty() ? null : deviceGuests.get(device);
        User u = id == null ? null : users.get(id);
        if (u != null && u.loginType == 1) return u;
        u = newUser();
        created[0] = true;
        if (!device.isEmpty()) deviceGuests.put(device, u.id);
        return u;
    }

    private String issueToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static String date(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000L));
    }

    private static String today() {
        return date(now()).substring(0, 10);
    }

    private static boolean isVip(User u) {
        return u.vipExpire > now();
    }

    private void addVipDays(User u, int days) {
        u.vipExpire = Math.max(now(), u.vipExpire) + days * DAY;
    }

    private JsonObject loginInfo(User u, String token, boolean first) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("token", token);
        o.addProperty("login_type", u.loginType);
        o.addProperty("is_first", first ? 1 : 0);
        o.addProperty("account", u.account);
        return o;
    }

    private JsonObject userJson(User u) {
        boolean vip = isVip(u);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("account", u.account);
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickname", u.nickname);
        o.addProperty("pic", u.pic);
        o.addProperty("sex", u.sex);
        o.addProperty("coin", u.coin);
        o.addProperty("is_vip", vip ? 1 : 0);
        o.addProperty("vip_expire", vip ? date(u.vipExpire) : "");
        o.addProperty("vip_btn_expire", vip ? "前往续费" : "开通会员");
        o.addProperty("read_time", u.readSeconds);
        o.addProperty("create_time", u.createTime);
        o.addProperty("login_type", u.loginType);
        o.addProperty("invite_code", u.inviteCode);
        o.addProperty("free_expire", u.freeExpire > now() ? u.freeExpire : 0);
        return o;
    }

    private Resp loginResult(User u, String token, boolean first, String message) {
        JsonObject o = new JsonObject();
        o.add("login_info", loginInfo(u, token, first));
        o.add("user_info", userJson(u));
        return ok(o, message);
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The install check: h_sign must be md5(appid + Version-Code + Channel + package + t), with
     * the headers the app sends and one of the data's package names. Requests without those
     * headers (before the first launch is finished) cannot be checked and pass.
     */
    private JsonObject integrity(Req r) {
        JsonObject o = new JsonObject();
        int status = 1;
        String intro = "";
        boolean check = !data.app.has("check_sign") || data.app.get("check_sign").getAsBoolean();
        String appId = r.h("appid");
        String version = r.h("version-code");
        String channel = r.h("channel");
        if (check && !appId.isEmpty() && !version.isEmpty()) {
            String t = r.p("t");
            String sign = r.p("h_sign");
            boolean match = false;
            for (JsonElement p : data.app.getAsJsonArray("package_names")) {
                if (md5(appId + version + channel + p.getAsString() + t).equalsIgnoreCase(sign)) match = true;
            }
            if (t.isEmpty() || !match) {
                status = 0;
                intro = "安装包校验失败，请下载正版应用";
            }
        }
        o.addProperty("status", status);
        o.addProperty("is_force", 1);
        o.addProperty("intro", intro);
        o.addProperty("url", r.base + data.upgrade.getAsJsonObject("upgrade_info").get("url").getAsString());
        return o;
    }

    private Resp init(Req r) {
        boolean[] created = {false};
        User u = user(r);
        String token = r.h("token");
        if (u == null) {
            u = guest(r, created);
            token = issueToken(u);
        }
        JsonObject res = new JsonObject();
        res.add("login_info", loginInfo(u, token, created[0]));
        res.add("user_info", userJson(u));
        JsonObject conf = data.app.getAsJsonObject("sys_conf").deepCopy();
        for (String host : new String[]{"host_main", "host_static", "host_static_a", "host_static_b", "host_ads", "host_statistic"}) {
            if (!conf.has(host)) conf.addProperty(host, r.base);
        }
        if (conf.get("host_agree").getAsString().isEmpty()) conf.addProperty("host_agree", r.base);
        res.add("sys_conf", conf);
        res.add("open_status_new", data.app.getAsJsonObject("open_status_new").deepCopy());
        res.add("hot_info", data.bookList(data.hotIds(), r.base));
        JsonObject nav = new JsonObject();
        nav.add("my_channel", channelsOf(u));
        res.add("nav_info", nav);
        res.add("check_integrity", integrity(r));
        JsonObject up = data.upgrade.getAsJsonObject("upgrade_info").deepCopy();
        up.addProperty("url", r.base + up.get("url").getAsString());
        res.add("upgrade_info", up);
        JsonObject free = new JsonObject();
        free.addProperty("free_expire", u.freeExpire > now() ? u.freeExpire : 0);
        res.add("free_time", free);
        res.add("tg_book", data.app.getAsJsonObject("tg_book").deepCopy());
        return ok(res);
    }

    private Resp validateCode(Req r) {
        String mobile = r.p("mobile").trim();
        if (!mobile.matches("1\\d{10}")) return fail(FAIL, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        validationCodes.put(mobile, code);
        return ok(new JsonObject(), "验证码已发送");
    }

    /** A validation code is checked when sent (code or validate_code); it is used up on success. */
    private String checkCode(Req r, String mobile) {
        String code = r.params.containsKey("code") ? r.p("code") : r.p("validate_code");
        if (!r.params.containsKey("code") && !r.params.containsKey("validate_code")) return null;
        String issued = validationCodes.get(mobile);
        if (issued == null || !issued.equals(code.trim())) return "验证码错误";
        validationCodes.remove(mobile);
        return null;
    }

    /** Binds an account (and password) to the current user; a device's guest then stops being its guest. */
    private Resp register(Req r) {
        String account = r.p("account").trim();
        if (account.isEmpty()) account = r.p("mobile").trim();
        String password = r.p("password");
        if (account.isEmpty()) return fail(FAIL, "请输入账号");
        if (password.length() < 6 || password.length() > 20) return fail(FAIL, "密码需为6-20位");
        String mobile = r.params.containsKey("mobile") ? r.p("mobile").trim() : account;
        String bad = checkCode(r, mobile);
        if (bad != null) return fail(FAIL, bad);
        Integer owner = accounts.get(account);
        boolean[] created = {false};
        User u = user(r);
        if (u == null) u = guest(r, created);
        if (owner != null && owner != u.id) return fail(FAIL, "该账号已被注册");
        if (!u.account.isEmpty() && !u.account.equals(account)) return fail(FAIL, "当前用户已绑定账号");
        u.account = account;
        u.password = password;
        if (mobile.matches("1\\d{10}")) u.mobile = mobile;
        u.loginType = 2;
        accounts.put(account, u.id);
        deviceGuests.values().remove(u.id);
        return loginResult(u, issueToken(u), created[0], "绑定成功");
    }

    private Resp login(Req r) {
        String account = r.p("account").trim();
        User u;
        if (account.isEmpty() && !r.p("mobile").isEmpty()) {
            String mobile = r.p("mobile").trim();
            if (!r.params.containsKey("code")) return fail(FAIL, "请输入验证码");
            String bad = checkCode(r, mobile);
            if (bad != null) return fail(FAIL, bad);
            Integer id = accounts.get(mobile);
            if (id == null) {
                u = newUser();
                u.account = mobile;
                u.mobile = mobile;
                accounts.put(mobile, u.id);
            } else {
                u = users.get(id);
            }
        } else {
            Integer id = accounts.get(account);
            u = id == null ? null : users.get(id);
            if (u == null || !u.password.equals(r.p("password"))) return fail(FAIL, "账号或密码错误");
        }
        u.loginType = 2;
        return loginResult(u, issueToken(u), false, "登录成功");
    }

    /** Ends the session and answers with the device's guest, as the app carries on with it. */
    private Resp logout(Req r) {
        tokens.remove(r.h("token"));
        boolean[] created = {false};
        User g = guest(r, created);
        return loginResult(g, issueToken(g), created[0], "已退出登录");
    }

    private Resp logoff(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        users.remove(u.id);
        tokens.values().removeAll(Collections.singleton(u.id));
        accounts.values().removeAll(Collections.singleton(u.id));
        deviceGuests.values().removeAll(Collections.singleton(u.id));
        return ok(new JsonObject(), "账号已注销");
    }

    private Resp userInfo(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        return ok(userJson(u));
    }

    private Resp updateInfo(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        if (r.params.containsKey("nickname")) {
            String n = r.p("nickname").trim();
            if (n.isEmpty() || n.length() > 20) return fail(FAIL, "昵称需为1-20个字");
            u.nickname = n;
        }
        if (r.params.containsKey("sex")) u.sex = r.i("sex", u.sex);
        if (r.params.containsKey("pic")) u.pic = r.p("pic");
        return ok(userJson(u), "修改成功");
    }

    private Resp thirdLogin(Req r) {
        String openid = !r.p("openid").isEmpty() ? r.p("openid") : !r.p("unionid").isEmpty() ? r.p("unionid") : r.p("uid");
        if (openid.isEmpty()) return fail(FAIL, "授权信息不完整");
        String key = r.p("type") + ":" + openid;
        Integer id = thirdParty.get(key);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            u = newUser();
            thirdParty.put(key, u.id);
            if (!r.p("nickname").isEmpty()) u.nickname = r.p("nickname");
            if (!r.p("headimgurl").isEmpty()) u.pic = r.p("headimgurl");
        }
        u.loginType = 3;
        return loginResult(u, issueToken(u), id == null, "登录成功");
    }

    private Resp userAuth(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        JsonObject o = envelope(OK, isVip(u) ? "会员有效" : "非会员");
        return Resp.json(o);
    }

    /** Stores an uploaded image; type 1 makes it the user's avatar. Answers with its url and the user. */
    private Resp upload(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        byte[] img = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (img == null || img.length == 0) return fail(FAIL, "请选择图片");
        String id = md5(u.id + ":" + uploads.size() + ":" + img.length).substring(0, 16);
        uploads.put(id, img);
        String url = r.base + "/upload/img/" + id;
        if (r.i("type", 0) == 1) u.pic = url;
        JsonObject o = userJson(u);
        o.addProperty("url", url);
        return ok(o, "上传成功");
    }

    // ---------------------------------------------------------------- shelf and reading

    private static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        for (String part : s.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            int v = toInt(part.trim());
            if (v > 0) out.add(v);
        }
        return out;
    }

    private JsonArray shelfJson(User u, String base) {
        JsonArray out = new JsonArray();
        for (Integer id : u.shelf) {
            JsonObject b = data.bookJson(id, base);
            if (b == null) continue;
            Integer last = u.lastChapter.get(id);
            b.addProperty("last_chapter", last == null ? 0 : last);
            out.add(b);
        }
        return out;
    }

    private Resp shelfList(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        return ok(shelfJson(u, r.base));
    }

    private Resp shelfAdd(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        int id = r.i("book_id", 0);
        if (!data.books.containsKey(id)) return fail(FAIL, "书籍不存在");
        u.shelf.add(id);
        return ok(new JsonObject(), "已加入书架");
    }

    private Resp shelfRemove(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        u.shelf.removeAll(ids(r.p("book_ids")));
        return ok(new JsonObject(), "删除成功");
    }

    /** The app sends its whole shelf; the server's shelf becomes that list (unknown books dropped). */
    private Resp shelfSync(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        u.shelf.clear();
        for (Integer id : ids(r.p("book_ids"))) {
            if (data.books.containsKey(id)) u.shelf.add(id);
        }
        return ok(new JsonObject(), "同步成功");
    }

    private Resp shelfRecord(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        int id = r.i("book_id", 0);
        if (!data.books.containsKey(id)) return fail(FAIL, "书籍不存在");
        u.lastChapter.put(id, r.i("last_chapter", 0));
        return ok();
    }

    /** Collects every book_id (or book_ids list) found in a JSON body. */
    private static void collectBookIds(JsonElement e, List<Integer> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectBookIds(x, out);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (f.getKey().equals("book_id") && v.isJsonPrimitive()) out.add(toInt(v.getAsString()));
                else if (f.getKey().equals("book_ids") && v.isJsonPrimitive()) out.addAll(ids(v.getAsString()));
                else collectBookIds(v, out);
            }
        }
    }

    private Resp shelfSubmit(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        List<Integer> found = new ArrayList<>();
        collectBookIds(r.json, found);
        for (Integer id : found) {
            if (data.books.containsKey(id)) u.shelf.add(id);
        }
        return ok(shelfJson(u, r.base));
    }

    private Resp readAdd(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        int seconds = Math.max(0, r.i("read_time", 0));
        if (!today().equals(u.readDay)) {
            u.readDay = today();
            u.todayReadSeconds = 0;
        }
        u.todayReadSeconds += seconds;
        u.readSeconds += seconds;
        int bookId = r.i("book_id", 0);
        if (data.books.containsKey(bookId)) u.lastChapter.put(bookId, r.i("chapter_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("today_read_time", u.todayReadSeconds);
        o.addProperty("read_time", u.readSeconds);
        return ok(o);
    }

    /** Read history sync: merges the posted records, answers with the user's history, latest first. */
    private Resp readLog(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        mergeHistory(r.json, u);
        JsonArray out = new JsonArray();
        List<Integer> order = new ArrayList<>(u.lastChapter.keySet());
        Collections.reverse(order);
        for (Integer id : order) {
            JsonObject b = data.bookJson(id, r.base);
            if (b == null) continue;
            b.addProperty("last_chapter", u.lastChapter.get(id));
            out.add(b);
        }
        return ok(out);
    }

    private void mergeHistory(JsonElement e, User u) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) mergeHistory(x, u);
            return;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("book_id") && o.get("book_id").isJsonPrimitive()) {
            int id = toInt(o.get("book_id").getAsString());
            if (data.books.containsKey(id)) {
                int chapter = 0;
                for (String k : new String[]{"last_chapter", "chapter_id", "chapter"}) {
                    if (o.has(k) && o.get(k).isJsonPrimitive()) chapter = toInt(o.get(k).getAsString());
                }
                u.lastChapter.remove(id);
                u.lastChapter.put(id, chapter);
            }
            return;
        }
        for (Map.Entry<String, JsonElement> f : o.entrySet()) mergeHistory(f.getValue(), u);
    }

    // ---------------------------------------------------------------- orders, coins, free time

    private Resp orderCreate(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        JsonObject product = data.product(r.i("product_id", 0));
        JsonObject method = data.payMethod(r.i("pay_id", 0));
        if (product == null) return fail(FAIL, "商品不存在");
        if (method == null) return fail(FAIL, "请选择支付方式");
        Order o = new Order();
        o.id = "XS" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format("%04d", nextOrder++);
        o.userId = u.id;
        o.productId = product.get("product_id").getAsInt();
        o.payId = method.get("pay_id").getAsInt();
        o.createTime = now();
        orders.put(o.id, o);
        JsonObject res = new JsonObject();
        res.addProperty("order_id", o.id);
        res.addProperty("order_number", o.id);
        res.addProperty("url", r.base + "/pay/order?order_id=" + o.id);
        res.addProperty("method", "GET");
        res.addProperty("pay_channel", method.get("pay_channel").getAsInt());
        res.addProperty("price", product.get("price").getAsInt());
        res.addProperty("product_name", product.get("product_name").getAsString());
        return ok(res, "下单成功");
    }

    private Resp orderStatus(Req r) {
        User u = user(r);
        Order o = orders.get(r.p("order_id"));
        JsonObject res = new JsonObject();
        res.addProperty("order_id", r.p("order_id"));
        res.addProperty("status", o == null || u == null || o.userId != u.id ? 5 : o.status);
        res.addProperty("interval", data.app.has("order_interval") ? data.app.get("order_interval").getAsInt() : 3);
        return ok(res);
    }

    private Resp orderList(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id) mine.add(o);
        }
        Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (Order o : BookData.page(mine, r.i("pn", 1), 20)) {
            JsonObject product = data.product(o.productId);
            JsonObject method = data.payMethod(o.payId);
            JsonObject j = new JsonObject();
            j.addProperty("order_id", o.id);
            j.addProperty("order_number", o.id);
            j.addProperty("product_name", product == null ? "" : product.get("product_name").getAsString());
            j.addProperty("price", product == null ? 0 : product.get("price").getAsInt());
            j.addProperty("pay_name", method == null ? "" : method.get("pay_name").getAsString());
            j.addProperty("status", o.status);
            j.addProperty("create_time", o.createTime);
            out.add(j);
        }
        return ok(out);
    }

    /** The pay page an order's url opens. No payment can be made here: the order stays unpaid. */
    private Resp payPage(Req r) {
        Order o = orders.get(r.p("order_id"));
        String text = o == null ? "订单不存在" : o.status == 2 ? "订单 " + o.id + " 已支付" : "订单 " + o.id + " 待支付（测试服务器不收款）";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
        return Resp.bytes("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The user's bought chapters, book id to chapter ids (the app keeps them as its costChapters map). */
    private Resp coinInit(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        JsonObject map = new JsonObject();
        for (Map.Entry<Integer, LinkedHashSet<Integer>> e : u.bought.entrySet()) {
            JsonArray a = new JsonArray();
            for (Integer c : e.getValue()) a.add(new JsonPrimitive(String.valueOf(c)));
            map.add(String.valueOf(e.getKey()), a);
        }
        return ok(map);
    }

    /** Buys chapters with coins: words / 1000 * the book's word_coin each, free and bought ones cost nothing. */
    private Resp chapterCost(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        int bookId = r.i("book_id", 0);
        JsonObject book = data.books.get(bookId);
        if (book == null) return fail(FAIL, "书籍不存在");
        LinkedHashSet<Integer> owned = u.bought.get(bookId);
        if (owned == null) owned = new LinkedHashSet<>();
        List<Integer> toBuy = new ArrayList<>();
        int cost = 0;
        for (Integer id : ids(r.p("chapter_ids"))) {
            JsonObject c = data.chapter(bookId, id);
            if (c == null) return fail(FAIL, "章节不存在");
            if (c.get("is_free").getAsInt() == 1 || owned.contains(id) || toBuy.contains(id)) continue;
            toBuy.add(id);
            cost += (int) (c.get("words_count").getAsInt() / 1000f * book.get("word_coin").getAsInt());
        }
        if (toBuy.isEmpty()) return fail(FAIL, "没有需要购买的章节");
        if (cost > u.coin) return fail(FAIL, "书币不足");
        u.coin -= cost;
        owned.addAll(toBuy);
        u.bought.put(bookId, owned);
        JsonObject log = new JsonObject();
        log.addProperty("book_id", bookId);
        log.addProperty("book_name", book.get("book_name").getAsString());
        log.addProperty("coin", cost);
        log.addProperty("count", toBuy.size());
        log.addProperty("create_time", now());
        u.costLog.add(0, log);
        JsonObject res = new JsonObject();
        res.addProperty("coin", u.coin);
        res.addProperty("cost", cost);
        return ok(res, "购买成功");
    }

    private Resp coinLog(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject o : BookData.page(u.costLog, r.i("pn", 1), 10)) list.add(o.deepCopy());
        JsonObject res = new JsonObject();
        res.addProperty("total_number", u.costLog.size());
        res.add("list", list);
        return ok(res);
    }

    /** Ad-free time: free_expire is its end (seconds) while it lasts, else 0; a watched video adds to it. */
    private Resp freeTime(Req r, boolean video) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        if (video) {
            int minutes = data.app.has("video_free_minutes") ? data.app.get("video_free_minutes").getAsInt() : 30;
            u.freeExpire = Math.max(now(), u.freeExpire) + minutes * 60L;
        }
        JsonObject res = new JsonObject();
        res.addProperty("free_expire", u.freeExpire > now() ? u.freeExpire : 0);
        return ok(res);
    }

    private Resp cdk(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        String code = r.p("cdk").trim().toUpperCase(Locale.ROOT);
        JsonObject codes = data.app.getAsJsonObject("cdk");
        if (!codes.has(code)) return fail(FAIL, "兑换码无效");
        if (usedCdks.contains(code)) return fail(FAIL, "兑换码已被使用");
        usedCdks.add(code);
        int days = codes.get(code).getAsInt();
        addVipDays(u, days);
        JsonObject res = new JsonObject();
        res.addProperty("get_vip_day", days);
        res.addProperty("vip_expire", date(u.vipExpire));
        return ok(res, "兑换成功，获得" + days + "天会员");
    }

    // ---------------------------------------------------------------- comments, feedback, invites, channels

    private Resp commentAdd(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        int bookId = r.i("book_id", 0);
        if (!data.books.containsKey(bookId)) return fail(FAIL, "书籍不存在");
        String content = r.p("content").trim();
        if (content.isEmpty()) return fail(FAIL, "请输入评论内容");
        JsonObject c = new JsonObject();
        c.addProperty("book_id", bookId);
        c.addProperty("user_id", u.id);
        c.addProperty("nickname", u.nickname);
        c.addProperty("pic", u.pic);
        c.addProperty("score", Math.max(1, Math.min(10, r.i("score", 10))));
        c.addProperty("content", content);
        c.addProperty("create_time", now());
        comments.add(c);
        return ok(new JsonObject(), "评论成功");
    }

    private Resp commentList(Req r) {
        int bookId = r.i("book_id", 0);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("book_id").getAsInt() == bookId) mine.add(c);
        }
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject c : BookData.page(mine, r.i("pn", 1), Math.max(1, r.i("count", 10)))) list.add(c.deepCopy());
        JsonObject res = new JsonObject();
        res.addProperty("total_number", mine.size());
        res.add("list", list);
        return ok(res);
    }

    private Resp feedbackAdd(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        String content = r.p("content").trim();
        if (content.isEmpty()) return fail(FAIL, "请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("id", nextFeedback++);
        f.addProperty("content", content);
        f.addProperty("contact", r.p("contact"));
        f.addProperty("type", r.p("type"));
        String img = "";
        if (!r.files.isEmpty()) {
            byte[] b = r.files.values().iterator().next();
            String id = md5("fb:" + f.get("id").getAsInt() + ":" + b.length).substring(0, 16);
            uploads.put(id, b);
            img = r.base + "/upload/img/" + id;
        }
        f.addProperty("img", img);
        f.addProperty("create_at", now());
        f.addProperty("reply", "");
        f.addProperty("reply_at", 0);
        f.addProperty("service_avatar", "");
        f.addProperty("user_avatar", u.pic);
        u.feedbacks.add(0, f);
        return ok(new JsonObject(), "反馈成功");
    }

    private Resp feedbackList(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject f : BookData.page(u.feedbacks, r.i("page_index", 1), 10)) list.add(f.deepCopy());
        JsonObject res = new JsonObject();
        res.addProperty("total_page", Math.max(1, (u.feedbacks.size() + 9) / 10));
        res.add("list", list);
        return ok(res);
    }

    private Resp inviteGet(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        JsonObject invite = data.app.getAsJsonObject("invite");
        JsonObject res = new JsonObject();
        res.addProperty("code", u.inviteCode);
        res.addProperty("url", r.base + "/invite?code=" + u.inviteCode);
        res.add("img_base64", null);
        res.add("rule", invite.getAsJsonArray("rule").deepCopy());
        res.addProperty("invite_num", u.inviteNum);
        res.addProperty("get_vip_day", u.inviteVipDays);
        return ok(res);
    }

    /** Entering a friend's code: once per user, never one's own; both get the invite VIP days. */
    private Resp inviteAdd(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        String code = r.p("code").trim().toUpperCase(Locale.ROOT);
        User inviter = null;
        for (User x : users.values()) {
            if (x.inviteCode.equals(code)) inviter = x;
        }
        if (inviter == null) return fail(FAIL, "邀请码不存在");
        if (inviter == u) return fail(FAIL, "不能填写自己的邀请码");
        if (u.invited) return fail(FAIL, "您已填写过邀请码");
        int days = data.app.getAsJsonObject("invite").get("vip_day").getAsInt();
        u.invited = true;
        addVipDays(u, days);
        inviter.inviteNum++;
        inviter.inviteVipDays += days;
        addVipDays(inviter, days);
        return ok(new JsonObject(), "填写成功，获得" + days + "天会员");
    }

    private JsonArray channelsOf(User u) {
        JsonArray all = data.channels();
        if (u == null || u.channels.isEmpty()) return all;
        JsonArray out = new JsonArray();
        for (Integer id : u.channels) {
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get("channel_id").getAsInt() == id) out.add(e);
            }
        }
        return out;
    }

    private Resp navList(Req r) {
        JsonObject res = new JsonObject();
        res.add("my_channel", channelsOf(user(r)));
        res.add("all_channel", data.channels());
        return ok(res);
    }

    private Resp navUpdate(Req r) {
        User u = user(r);
        if (u == null) return fail(NO_USER, "请先登录");
        List<Integer> wanted = new ArrayList<>();
        for (Integer id : ids(r.p("channel_ids"))) {
            for (JsonElement e : data.channels()) {
                if (e.getAsJsonObject().get("channel_id").getAsInt() == id && !wanted.contains(id)) wanted.add(id);
            }
        }
        if (wanted.isEmpty()) return fail(FAIL, "请至少保留一个频道");
        u.channels.clear();
        u.channels.addAll(wanted);
        return ok(new JsonObject(), "保存成功");
    }

    private Resp findAdd(Req r) {
        if (r.p("name").trim().isEmpty() && r.p("keywords").trim().isEmpty()) return fail(FAIL, "请填写书名或关键词");
        User u = user(r);
        JsonObject f = new JsonObject();
        f.addProperty("name", r.p("name"));
        f.addProperty("keywords", r.p("keywords"));
        f.addProperty("user_id", u == null ? 0 : u.id);
        f.addProperty("create_time", now());
        findRequests.add(f);
        return ok(new JsonObject(), "提交成功");
    }

    private Resp findTotal() {
        JsonObject res = new JsonObject();
        res.addProperty("total_find", findRequests.size());
        return ok(res);
    }

    // ---------------------------------------------------------------- covers

    private final Map<Integer, byte[]> covers = new HashMap<>();

    /** A plain two-tone PNG cover, coloured by book id. */
    private byte[] cover(int bookId) {
        byte[] png = covers.get(bookId);
        if (png != null) return png;
        int w = 150;
        int h = 200;
        int hue = (bookId * 47) % 360;
        int[] top = hsv(hue, 0.45f, 0.85f);
        int[] bottom = hsv(hue, 0.65f, 0.55f);
        byte[] raw = new byte[h * (1 + w * 3)];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0;
            int[] c = y < h * 2 / 3 ? top : bottom;
            for (int x = 0; x < w; x++) {
                boolean frame = x < 6 || x >= w - 6 || y < 6 || y >= h - 6;
                raw[p++] = (byte) (frame ? 255 : c[0]);
                raw[p++] = (byte) (frame ? 255 : c[1]);
                raw[p++] = (byte) (frame ? 255 : c[2]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            d.end();
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        png = out.toByteArray();
        covers.put(bookId, png);
        return png;
    }

    private static int[] hsv(int hue, float s, float v) {
        float c = v * s;
        float x = c * (1 - Math.abs((hue / 60f) % 2 - 1));
        float m = v - c;
        float r, g, b;
        if (hue < 60) { r = c; g = x; b = 0; } else if (hue < 120) { r = x; g = c; b = 0; } else if (hue < 180) { r = 0; g = c; b = x; } else if (hue < 240) { r = 0; g = x; b = c; } else if (hue < 300) { r = x; g = 0; b = c; } else { r = c; g = 0; b = x; }
        return new int[]{Math.round((r + m) * 255), Math.round((g + m) * 255), Math.round((b + m) * 255)};
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        writeInt(out, body.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    /** A file of the data's download folder (the upgrade package), as it is stored. */
    private Resp download(String name) {
        File f = new File(new File(dataDir, "download"), name);
        if (!f.isFile()) return Resp.notFound();
        try {
            return Resp.bytes("application/vnd.android.package-archive", java.nio.file.Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            return Resp.notFound();
        }
    }

    /** The upgrade info that init hands out (upgrade.json's upgrade_info), for a run to set another version. */
    public JsonObject upgradeInfo() {
        return data.upgrade.getAsJsonObject("upgrade_info");
    }

    /** The sys_conf that init hands out (app.json's), for a run to set another value. */
    public JsonObject sysConf() {
        return data.app.getAsJsonObject("sys_conf");
    }

    private JsonObject ads;

    /**
     * The ad config (ads.json): per ad position (result) its md5 and the SDKs (sdk_id, tag_id, num)
     * the app asks in turn; sdk_conf, each SDK's app id and its code ids by position.
     */
    public synchronized JsonObject adConfig() {
        if (ads == null) {
            try {
                byte[] bytes = java.nio.file.Files.readAllBytes(new File(dataDir, "ads.json").toPath());
                ads = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return ads;
    }

    /** The app settings (app.json), e.g. new_user_coin, for a run to set another value. */
    public JsonObject appConf() {
        return data.app;
    }
}
