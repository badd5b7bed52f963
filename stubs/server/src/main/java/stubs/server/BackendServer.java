// Stand-in for the servers the app talks to: its business and VIP/account/pay backend (BusinessAPI,
// VipAPI and their parents), the update check (AppUpdateAPI), the app-config and file host, the CPS
// open API and the analytics collector. One small HTTP server on 127.0.0.1 that answers from the
// per-user state it keeps from the requests and from the JSON files of its data directory.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToLongFunction;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Start with {@link #start(int, File)} (port 0 picks a free port) or {@link #main(String[])}.
 * Backend paths are answered below the root URL; the app config at {@code app/config}, files of
 * {@code data/files} and {@code data/terms} at {@code files/<name>} and {@code terms/<name>}, the CPS
 * open API below {@code cps/}, the analytics collector at {@code c/}. Data files are read on every request, so a run can replace them.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    /** Placeholder in data files that is replaced by this server's base URL (ends with '/'). */
    private static final String BASE_URL_PLACEHOLDER = "{{base_url}}";
    private static final int DEFAULT_PAGE_SIZE = 20;

    private final HttpServer http;
    private final ExecutorService executor;
    private final File dataDir;
    private final String url;
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();

    private interface Route {
        JsonObject handle(Call call);
    }

    /** An answer with resp_common.ret other than 0. */
    private static final class ApiError extends RuntimeException {
        final int ret;

        ApiError(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    /** One backend request: its JSON body, the ApiRequestCommon in it and the time it came in. */
    private final class Call {
        final JsonObject body;
        final JsonObject common;
        final long now = System.currentTimeMillis();

        Call(JsonObject body) {
            this.body = body;
            this.common = body.has("common") && body.get("common").isJsonObject()
                    ? body.getAsJsonObject("common") : new JsonObject();
        }

        Store.User user() {
            return requireUser(common, now);
        }

        Store.User userOrNull() {
            try {
                return requireUser(common, now);
            } catch (ApiError e) {
                return null;
            }
        }
    }

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";

        // VipAPI and its parents (pay and customer-service APIs)
        routes.put("account/login/tourist", this::loginTourist);
        routes.put("account/login/wx_app", this::loginWeChat);
        routes.put("usermix/compatible/user_info", this::userInfo);
        routes.put("account/delete_forever", this::deleteForever);
        routes.put("paypackagebase/list_group", this::vipProducts);
        routes.put("coupon/get_group_conf", this::couponGroup);
        routes.put("payv2/ali/app", c -> createPayOrder(c, "alipay", false));
        routes.put("payv2/ali/contract/pay", c -> createPayOrder(c, "alipay", true));
        routes.put("payv2/wx/app", c -> createPayOrder(c, "wechat", false));
        routes.put("payv2/contract/query_signed", this::querySigned);
        routes.put("payv2/contract_order/query_paid_orders", c -> queryPaidOrders(c, false));
        routes.put("payv2/contract_order/query_paid_continued_orders", c -> queryPaidOrders(c, true));
        routes.put("api/sdk/app/config", c -> ok(data("cs_config.json")));
        routes.put("api/sdk/toutiao/oceanengine/report", this::toutiaoReport);
        routes.put("api/sdk/toutiao/oceanengine/oaid_event", this::oaidEvent);
        // AppUpdateAPI
        routes.put("api/sdk/app/upgrade", c -> ok(data("app_update.json")));
        // BusinessAPI
        routes.put("movies/user_movie_info", this::movieInfo);
        routes.put("movies/save_movie_like", c -> setLike(c, true));
        routes.put("movies/remove_movie_like", c -> setLike(c, false));
        routes.put("movies/save_movie_favorite", c -> setFavorite(c, true));
        routes.put("movies/remove_movie_favorite", c -> setFavorite(c, false));
        routes.put("movies/unlock_movie_indexes", this::unlock);
        routes.put("movies/save_movie_play_duration", this::savePlayRecord);
        routes.put("movies/get_movie_play_durations", this::playRecords);
        routes.put("movies/movie_stat_infos", this::statInfos);
        routes.put("movies/get_movie_favorites", this::favorites);
    }

    /** Starts a server on 127.0.0.1:{@code port} (0: any free port) with the data files of {@code dataDir}. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        BackendServer server = new BackendServer(port, dataDir);
        server.http.start();
        return server;
    }

    /** {@code main [port] [dataDir]}: port 18080 and stubs/server/data unless given. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendServer server = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("BackendServer listening on " + server.url() + " with data " + data.getAbsolutePath());
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Base URL, e.g. http://127.0.0.1:18080/ */
    public String url() {
        return url;
    }

    public File dataDir() {
        return dataDir;
    }

    // ------------------------------------------------------------------ state, for tests and runs

    public List<Store.User> users() {
        synchronized (store) {
            return new ArrayList<>(store.users.values());
        }
    }

    public Store.User user(String openId) {
        synchronized (store) {
            return store.users.get(openId);
        }
    }

    /** Effective VIP type of a user as user_info reports it, null when not VIP. */
    public String vipType(String openId) {
        synchronized (store) {
            Store.User u = store.users.get(openId);
            return u == null ? null : effectiveVipType(u, System.currentTimeMillis());
        }
    }

    public List<Store.Order> orders() {
        synchronized (store) {
            return new ArrayList<>(store.orders.values());
        }
    }

    public List<Store.ToutiaoEvent> toutiaoEvents() {
        synchronized (store) {
            return new ArrayList<>(store.toutiaoEvents);
        }
    }

    public List<Store.AnalyticsPost> analyticsPosts() {
        synchronized (store) {
            return new ArrayList<>(store.analyticsPosts);
        }
    }

    /** The CPS open API calls answered so far, as "path data-JSON" (e.g. "live/search {\"page\":2}"), oldest first. */
    public List<String> cpsRequests() {
        synchronized (store) {
            return new ArrayList<>(store.cpsRequests);
        }
    }

    /**
     * Records the payment of an order, as the payment provider's notification would: the order
     * turns paid, a continuous product gets a signed contract, and the buyer's VIP is extended by
     * the product's period (a diamond product gives diamond VIP). No request path leads here.
     */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderId);
            if (order == null || order.paid) return false;
            long now = System.currentTimeMillis();
            order.paid = true;
            order.payTime = now;
            if (order.continuous) order.contractId = "CT" + order.orderId;
            Store.User user = store.users.get(order.openId);
            if (user != null) grantVip(user, order.product, now);
            return true;
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            String method = ex.getRequestMethod();
            byte[] raw = readAll(ex.getRequestBody());
            try {
                if (path.equals("app/config") && method.equals("GET")) {
                    send(ex, 200, "application/json; charset=utf-8", dataText("app_config.json").getBytes(StandardCharsets.UTF_8));
                } else if ((path.startsWith("files/") || path.startsWith("terms/")) && method.equals("GET")) {
                    int slash = path.indexOf('/');
                    serveFile(ex, path.substring(0, slash), path.substring(slash + 1));
                } else if (path.equals("c") || path.startsWith("c/")) {
                    collector(ex, path, method, raw);
                } else if (path.startsWith("cps/")) {
                    cps(ex, path.substring("cps/".length()), method, raw);
                } else {
                    Route route = routes.get(path);
                    if (route == null || !method.equals("POST")) {
                        sendJson(ex, 404, error(404, "no such endpoint: " + method + " /" + path));
                    } else {
                        sendJson(ex, 200, api(ex, route, raw));
                    }
                }
            } catch (ApiError e) {
                sendJson(ex, 404, error(e.ret, e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                sendJson(ex, 500, error(500, String.valueOf(e)));
            }
        }
    }

    private JsonObject api(HttpExchange ex, Route route, byte[] raw) {
        try {
            checkSignature(ex, raw);
            JsonObject body = raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (store) {
                return route.handle(new Call(body));
            }
        } catch (ApiError e) {
            return error(e.ret, e.getMessage());
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            return error(4001001, "bad request body: " + e.getMessage());
        }
    }

    /** The app signs each body with HMAC-SHA256 under API_SECRET_KEY (ApiUtilsKt.createService). */
    private void checkSignature(HttpExchange ex, byte[] raw) {
        String key = str(settings(), "api_secret_key");
        if (key == null || key.isEmpty()) return;
        String expected = hmacSha256Hex(key, raw);
        if (!expected.equals(ex.getRequestHeaders().getFirst("X-MM-Authorization"))) {
            throw new ApiError(4001001, "签名错误");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject resp = error(0, "ok");
        resp.add("data", data == null ? JsonNull.INSTANCE : data);
        return resp;
    }

    private static JsonObject error(int ret, String msg) {
        JsonObject common = new JsonObject();
        common.addProperty("ret", ret);
        common.addProperty("msg", msg == null ? "" : msg);
        JsonObject resp = new JsonObject();
        resp.add("resp_common", common);
        return resp;
    }

    // ------------------------------------------------------------------ data files

    private String dataText(String name) {
        File file = new File(dataDir, name);
        try {
            return Files.readString(file.toPath()).replace(BASE_URL_PLACEHOLDER, url);
        } catch (IOException e) {
            throw new ApiError(5001001, "data file missing: " + file);
        }
    }

    private JsonElement data(String name) {
        return JsonParser.parseString(dataText(name));
    }

    private JsonObject settings() {
        return data("settings.json").getAsJsonObject();
    }

    private void serveFile(HttpExchange ex, String dir, String name) throws IOException {
        Path root = new File(dataDir, dir).toPath().toAbsolutePath().normalize();
        Path file = root.resolve(name).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", ("no such file: " + dir + "/" + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    // ------------------------------------------------------------------ accounts

    private Store.User requireUser(JsonObject common, long now) {
        String token = str(common, "token");
        if (token == null || token.isEmpty()) throw new ApiError(4001002, "请先登录");
        Store.Token t = store.tokens.get(token);
        if (t == null) throw new ApiError(4001002, "登录已失效，请重新登录");
        if (t.expiresAt <= now) {
            store.tokens.remove(token);
            throw new ApiError(4001004, "登录已过期");
        }
        String openId = str(common, "open_id");
        Store.User user = store.users.get(t.openId);
        if (user == null || (openId != null && !openId.equals(t.openId))) {
            throw new ApiError(4001002, "登录已失效，请重新登录");
        }
        return user;
    }

    private JsonObject loginResponse(Store.User user, long now) {
        long ttl = longOr(settings(), "token_ttl_minutes", 30L * 24 * 60) * 60_000L;
        Store.Token token = store.issueToken(user, now, ttl);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("open_id", user.openId);
        userInfo.addProperty("name", user.nickname);
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.addProperty("token", token.token);
        tokenInfo.addProperty("check_time_ms", String.valueOf(token.expiresAt));
        JsonObject data = new JsonObject();
        data.add("user_info", userInfo);
        data.add("token_info", tokenInfo);
        return ok(data);
    }

    /** A device keeps its tourist account; a request without a device id gets a new one. */
    private JsonObject loginTourist(Call c) {
        String deviceId = str(c.common, "device_id");
        Store.User user = deviceId == null ? null : store.users.get(store.touristByDevice.get(deviceId));
        if (user == null) {
            user = store.createUser("tourist_" + store.randomHex(8), Store.LOGIN_FRM_TOURIST, c.now);
            user.deviceId = deviceId;
            user.nickname = "游客" + user.openId.substring(user.openId.length() - 5);
            if (deviceId != null) store.touristByDevice.put(deviceId, user.openId);
        }
        return loginResponse(user, c.now);
    }

    /**
     * Exchanges a WeChat auth code: the open id is derived from the code, so the same code always
     * finds the same account. With is_bind_tourist, the calling tourist's state moves to it.
     */
    private JsonObject loginWeChat(Call c) {
        String code = str(c.body, "code");
        if (code == null || code.isBlank()) throw new ApiError(4001005, "微信授权失败");
        String openId = "wx_" + md5Hex(code).substring(0, 24);
        Store.User user = store.users.get(openId);
        if (user == null) {
            user = store.createUser(openId, Store.LOGIN_FRM_WECHAT, c.now);
            user.nickname = "微信用户" + openId.substring(openId.length() - 4);
            user.avatar = url + "files/avatar.png";
        }
        user.deviceId = str(c.common, "device_id");
        if (boolOr(c.body, "is_bind_tourist", true)) {
            Store.User tourist = c.userOrNull();
            if (tourist != null && tourist.isTourist()) store.mergeInto(tourist, user);
        }
        return loginResponse(user, c.now);
    }

    private JsonObject userInfo(Call c) {
        Store.User user = c.user();
        JsonObject info = new JsonObject();
        info.addProperty("avatar", user.avatar);
        info.addProperty("nickname", user.nickname);
        String vip = effectiveVipType(user, c.now);
        info.addProperty("vip_type", vip);
        info.addProperty("vip_ex_date", vip == null ? 0 : user.vipExpireSeconds);
        info.addProperty("login_frm", user.loginFrm);
        JsonObject data = new JsonObject();
        data.add("user_info", info);
        return ok(data);
    }

    private JsonObject deleteForever(Call c) {
        store.deleteUser(c.user());
        return ok(null);
    }

    private static String effectiveVipType(Store.User user, long now) {
        if (user.vipType == null || user.vipType.isEmpty()) return null;
        if (user.vipExpireSeconds != 0 && user.vipExpireSeconds <= now / 1000) return null;
        return user.vipType;
    }

    private void grantVip(Store.User user, JsonObject product, long now) {
        JsonObject settings = settings();
        JsonObject detail = obj(product, "page_detail");
        String diamond = str(settings, "vip_type_diamond");
        if (boolOr(detail, "is_diamond", false)) {
            user.vipType = diamond;
            user.vipExpireSeconds = 0;
            return;
        }
        String current = effectiveVipType(user, now);
        if (current != null && current.equals(diamond)) return;
        long days = longOr(detail, "period_days", 0);
        long base = current == null ? now / 1000 : Math.max(now / 1000, user.vipExpireSeconds);
        user.vipType = str(settings, "vip_type_normal");
        user.vipExpireSeconds = base + days * 86_400L;
    }

    private JsonObject toutiaoReport(Call c) {
        Store.User user = c.userOrNull();
        int type = (int) longOr(c.body, "event_type", -1);
        if (type < 0) throw new ApiError(5001001, "event_type missing");
        store.toutiaoEvents.add(new Store.ToutiaoEvent(type, str(c.common, "oaid"), str(c.common, "device_id"),
                user == null ? null : user.openId, c.now));
        return ok(null);
    }

    /** Ad event of the device's OAID from oaid_events.json; data null when there is none. */
    private JsonObject oaidEvent(Call c) {
        String oaid = str(c.common, "oaid");
        JsonObject events = data("oaid_events.json").getAsJsonObject();
        return ok(oaid == null ? null : events.get(oaid));
    }

    // ------------------------------------------------------------------ VIP products and orders

    private JsonObject vipProducts(Call c) {
        List<String> groupIds = strList(c.body, "group_ids");
        boolean continuousScene = boolOr(c.body, "is_continuous_scene", true);
        JsonArray out = new JsonArray();
        for (JsonElement g : data("vip_products.json").getAsJsonObject().getAsJsonArray("pay_groups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            if (!groupIds.isEmpty() && !groupIds.contains(str(group, "group_id"))) continue;
            JsonArray packages = new JsonArray();
            for (JsonElement p : group.getAsJsonArray("pay_packages")) {
                if (continuousScene || !boolOr(p.getAsJsonObject(), "is_continuous", false)) packages.add(p);
            }
            group.add("pay_packages", packages);
            out.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("pay_groups", out);
        return ok(data);
    }

    private JsonObject findProduct(String productId) {
        if (productId == null) return null;
        for (JsonElement g : data("vip_products.json").getAsJsonObject().getAsJsonArray("pay_groups")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("pay_packages")) {
                if (productId.equals(str(p.getAsJsonObject(), "product_id"))) return p.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A coupon group is offered for valid_minutes from the first time the user is shown it; after
     * that the user gets the no-coupon group.
     */
    private JsonObject couponGroup(Call c) {
        Store.User user = c.user();
        String id = str(c.body, "group_coupon_conf_id");
        JsonElement conf = id == null ? null : data("coupon_groups.json").getAsJsonObject().get(id);
        if (conf == null) throw new ApiError(5001001, "优惠券配置不存在");
        JsonObject out = conf.getAsJsonObject().deepCopy();
        long validMinutes = longOr(out, "valid_minutes", 0);
        out.remove("valid_minutes");
        long first = user.couponFirstSeen.computeIfAbsent(id, k -> c.now);
        out.addProperty("now_time", c.now);
        if (validMinutes > 0) {
            long end = first + validMinutes * 60_000L;
            out.addProperty("end_time", end);
            if (c.now >= end) {
                out.add("coupon_group", out.get("no_coupon_group"));
                out.add("coupon_list", new JsonArray());
            }
        }
        return ok(out);
    }

    /** Creates an unpaid order; paying is the payment provider's part, see {@link #markPaid}. */
    private JsonObject createPayOrder(Call c, String platform, boolean contract) {
        Store.User user = c.user();
        String productId = contract && str(c.body, "contract_product_id") != null
                ? str(c.body, "contract_product_id") : str(c.body, "product_id");
        JsonObject product = findProduct(productId);
        if (product == null) throw new ApiError(5001001, "商品不存在");
        boolean continuous = boolOr(product, "is_continuous", false);
        if (contract && !continuous) throw new ApiError(5001001, "该商品不支持签约");
        String planId = str(c.body, "plan_id") != null ? str(c.body, "plan_id") : productId;
        Store.Order order = store.createOrder(user, productId, platform, continuous, continuous ? planId : null,
                product.deepCopy(), obj(c.body, "client_extra"), c.now);
        JsonObject detail = obj(product, "page_detail");
        String fee = str(detail, "current_fee");
        JsonObject resp = ok(null);
        if (platform.equals("wechat")) {
            JsonObject settings = settings();
            TreeMap<String, String> wx = new TreeMap<>();
            wx.put("appid", str(settings, "wx_appid"));
            wx.put("partnerid", str(settings, "wx_partner_id"));
            // The prepay id is made here from the order id, with no call to WeChat Pay. Real
            // WeChat Pay prepay ids are issued by WeChat's own order API.
            wx.put("prepayid", "wx" + order.orderId);
            wx.put("noncestr", store.randomHex(16));
            wx.put("timestamp", String.valueOf(c.now / 1000));
            wx.put("package", "Sign=WXPay");
            StringBuilder signed = new StringBuilder();
            wx.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
            signed.append("key=").append(str(settings, "wx_pay_key"));
            JsonObject wxResp = new JsonObject();
            wx.forEach(wxResp::addProperty);
            wxResp.addProperty("sign", md5Hex(signed.toString()).toUpperCase());
            resp.add("wx_resp", wxResp);
        } else {
            String query = "out_trade_no=" + enc(order.orderId) + "&product_id=" + enc(productId)
                    + "&total_amount=" + enc(fee) + "&subject=" + enc(str(detail, "title"));
            if (contract) {
                JsonObject ali = new JsonObject();
                ali.addProperty("sign_url", query + "&plan_id=" + enc(planId) + "&sign_scene=contract");
                resp.add("ali_resp", ali);
            } else {
                resp.addProperty("pay_url", query);
            }
        }
        return resp;
    }

    private JsonObject querySigned(Call c) {
        Store.User user = c.user();
        JsonArray out = new JsonArray();
        for (Store.Order o : store.orders.values()) {
            if (o.openId.equals(user.openId) && o.paid && o.contractId != null) {
                JsonObject signed = new JsonObject();
                signed.addProperty("contract_id", o.contractId);
                signed.addProperty("plan_id", o.planId);
                out.add(signed);
            }
        }
        return ok(out);
    }

    private JsonObject queryPaidOrders(Call c, boolean continuedOnly) {
        Store.User user = c.user();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray out = new JsonArray();
        for (Store.Order o : store.orders.values()) {
            if (!o.openId.equals(user.openId) || !o.paid || (continuedOnly && !o.continuous)) continue;
            JsonObject order = new JsonObject();
            order.addProperty("order_id", o.orderId);
            order.addProperty("pay_time", format.format(new Date(o.payTime)));
            order.addProperty("platform", o.platform);
            order.addProperty("product_id", o.productId);
            JsonObject info = new JsonObject();
            info.add("page_detail", o.product.get("page_detail"));
            order.add("product_info", info);
            out.add(order);
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ dramas

    private static String platform(JsonObject body) {
        String platform = str(body, "platform");
        return platform == null ? "toutiao" : platform;
    }

    private static String movieId(JsonObject body) {
        String id = str(body, "movie_id");
        if (id == null || id.isEmpty()) throw new ApiError(5001001, "movie_id missing");
        return id;
    }

    private static String count(int n) {
        return n < 10_000 ? String.valueOf(n) : String.format("%.1fw", n / 10_000.0);
    }

    private static JsonObject playRecord(Store.DramaState d) {
        JsonObject record = new JsonObject();
        record.addProperty("platform", d.platform);
        record.addProperty("movie_id", d.movieId);
        record.addProperty("index", d.playIndex);
        record.addProperty("duration", d.playDuration);
        return record;
    }

    /** ZaltalinInteraction of one drama: the user's own state (if any) and counts over all users. */
    private JsonObject interaction(Store.User user, String platform, String movieId, int total) {
        Store.DramaState d = user == null ? null : user.findDrama(platform, movieId);
        int[] stats = store.stats(platform, movieId);
        JsonObject out = new JsonObject();
        out.addProperty("id", movieId);
        if (d != null && d.playTime > 0) out.add("play_duration", playRecord(d));
        JsonArray unlocked = new JsonArray();
        if (d != null) {
            for (int index : d.unlocked) {
                if (total <= 0 || index <= total) unlocked.add(index);
            }
        }
        out.add("unlock_indexes", unlocked);
        out.addProperty("is_favorite", d != null && d.favorite);
        out.addProperty("is_like", d != null && d.liked);
        out.addProperty("favorite_desc", count(stats[1]));
        out.addProperty("likes_desc", count(stats[0]));
        out.addProperty("reposts_desc", "0");
        out.addProperty("plays_desc", count(stats[2]));
        return out;
    }

    private JsonObject movieInfo(Call c) {
        Store.User user = c.user();
        return ok(interaction(user, platform(c.body), movieId(c.body), (int) longOr(c.body, "index_count", 0)));
    }

    private JsonObject setLike(Call c, boolean liked) {
        c.user().drama(platform(c.body), movieId(c.body)).liked = liked;
        return ok(null);
    }

    private JsonObject setFavorite(Call c, boolean favorite) {
        Store.DramaState d = c.user().drama(platform(c.body), movieId(c.body));
        if (favorite && !d.favorite) d.favoriteTime = c.now;
        d.favorite = favorite;
        return ok(null);
    }

    private JsonObject unlock(Call c) {
        Store.DramaState d = c.user().drama(platform(c.body), movieId(c.body));
        JsonArray indexes = c.body.has("indexes") && c.body.get("indexes").isJsonArray()
                ? c.body.getAsJsonArray("indexes") : new JsonArray();
        for (JsonElement e : indexes) {
            if (e.getAsInt() > 0) d.unlocked.add(e.getAsInt());
        }
        return ok(null);
    }

    private JsonObject savePlayRecord(Call c) {
        Store.DramaState d = c.user().drama(platform(c.body), movieId(c.body));
        d.playIndex = (int) longOr(c.body, "index", 1);
        d.playDuration = longOr(c.body, "duration", 0);
        d.playTime = c.now;
        return ok(null);
    }

    /** The user's dramas of the platform that pass the filter, newest first. */
    private static List<Store.DramaState> dramas(Store.User user, String platform,
                                                 java.util.function.Predicate<Store.DramaState> filter,
                                                 ToLongFunction<Store.DramaState> time) {
        List<Store.DramaState> list = new ArrayList<>();
        for (Store.DramaState d : user.dramas.values()) {
            if (d.platform.equals(platform) && filter.test(d)) list.add(d);
        }
        list.sort(Comparator.comparingLong(time).reversed());
        return list;
    }

    private static JsonArray page(List<Store.DramaState> list, JsonObject body) {
        int page = Math.max(1, (int) longOr(body, "page", 1));
        int size = (int) longOr(body, "size", DEFAULT_PAGE_SIZE);
        if (size <= 0) size = DEFAULT_PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            out.add(playRecord(list.get(i)));
        }
        return out;
    }

    private JsonObject playRecords(Call c) {
        List<Store.DramaState> played = dramas(c.user(), platform(c.body), d -> d.playTime > 0, d -> d.playTime);
        return ok(page(played, c.body));
    }

    private JsonObject favorites(Call c) {
        List<Store.DramaState> favorites = dramas(c.user(), platform(c.body), d -> d.favorite, d -> d.favoriteTime);
        JsonObject data = new JsonObject();
        data.addProperty("count", favorites.size());
        data.add("list", page(favorites, c.body));
        return ok(data);
    }

    private JsonObject statInfos(Call c) {
        Store.User user = c.userOrNull();
        String platform = platform(c.body);
        JsonArray out = new JsonArray();
        if (c.body.has("movies") && c.body.get("movies").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("movies")) {
                JsonObject movie = e.getAsJsonObject();
                String id = str(movie, "id");
                if (id != null) out.add(interaction(user, platform, id, (int) longOr(movie, "total", 0)));
            }
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ CPS open API

    /**
     * CPS requests (CpsRequest.kt) carry app_id, the JSON of their parameters as the string data,
     * req_id, timestamp and sign = md5("app_id=..&data=..&req_id=..&timestamp=.." + secret).
     */
    private void cps(HttpExchange ex, String path, String method, byte[] raw) throws IOException {
        if (method.equals("GET") && path.startsWith("z/")) {
            String page = "<html><body><h1>" + path.substring(2).replace("<", "&lt;") + "</h1></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject resp = new JsonObject();
        try {
            JsonObject req = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject settings = settings();
            String appId = str(req, "app_id");
            String data = str(req, "data");
            if (appId == null || !appId.equals(str(settings, "cps_app_id"))) throw new ApiError(40001, "app_id 无效");
            String expected = md5Hex(String.format("app_id=%s&data=%s&req_id=%s&timestamp=%d%s",
                    appId, data, str(req, "req_id"), longOr(req, "timestamp", 0), str(settings, "cps_secret")));
            if (!expected.equals(str(req, "sign"))) throw new ApiError(40002, "签名错误");
            JsonObject params = data == null ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
            synchronized (store) {
                store.cpsRequests.add(path + " " + params);
            }
            JsonElement result = switch (path) {
                case "product/search" -> cpsProductSearch(params);
                case "product/category" -> cpsCategories(params);
                case "product/link" -> cpsProductLink(params, settings);
                case "live/search" -> cpsLiveSearch(params);
                case "live/link" -> cpsLiveLink(params, settings);
                case "h5/aggregate" -> cpsH5Aggregate(params);
                default -> throw new ApiError(40400, "no such endpoint: " + path);
            };
            resp.addProperty("code", 0);
            resp.addProperty("desc", "success");
            resp.add("data", result);
        } catch (ApiError e) {
            resp.addProperty("code", e.ret);
            resp.addProperty("desc", e.getMessage());
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            resp.addProperty("code", 40000);
            resp.addProperty("desc", "bad request body: " + e.getMessage());
        }
        sendJson(ex, 200, resp);
    }

    private static boolean inCids(JsonObject params, String key, JsonObject item, String field) {
        List<String> cids = strList(params, key);
        return cids.isEmpty() || cids.contains(str(item, field));
    }

    private static JsonArray pageOf(List<JsonObject> list, JsonObject params) {
        int page = Math.max(1, (int) longOr(params, "page", 1));
        int size = (int) longOr(params, "page_size", DEFAULT_PAGE_SIZE);
        if (size <= 0) size = DEFAULT_PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) out.add(list.get(i));
        return out;
    }

    /** search_type 0 keeps the listed order, 1 sorts by sales, 2 by price, 3 by commission; order_type 1 descending. */
    private JsonObject cpsProductSearch(JsonObject params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data("cps/products.json").getAsJsonObject().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (inCids(params, "first_cids", p, "first_cid") && inCids(params, "second_cids", p, "second_cid")
                    && inCids(params, "third_cids", p, "third_cid")) found.add(p);
        }
        String field = switch ((int) longOr(params, "search_type", 0)) {
            case 1 -> "sales";
            case 2 -> "price";
            case 3 -> "cos_fee";
            default -> null;
        };
        if (field != null) {
            Comparator<JsonObject> cmp = Comparator.comparingLong(p -> longOr(p, field, 0));
            found.sort(longOr(params, "order_type", 1) == 1 ? cmp.reversed() : cmp);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", found.size());
        out.add("products", pageOf(found, params));
        return out;
    }

    private JsonObject cpsCategories(JsonObject params) {
        long parent = longOr(params, "parent_id", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : data("cps/categories.json").getAsJsonObject().getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (longOr(category, "parent_id", 0) != parent) continue;
            JsonObject item = new JsonObject();
            item.add("id", category.get("id"));
            item.add("name", category.get("name"));
            item.add("level", category.get("level"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", list.size());
        out.add("category_list", list);
        return out;
    }

    private static JsonObject links(JsonObject settings, String kind, String id, String ext) {
        JsonObject out = new JsonObject();
        out.addProperty("dy_deeplink", str(settings, "cps_" + kind + "_deeplink").replace("{id}", enc(id)).replace("{ext}", enc(ext)));
        out.addProperty("dy_zlink", str(settings, "cps_" + kind + "_zlink").replace("{id}", enc(id)).replace("{ext}", enc(ext)));
        return out;
    }

    private JsonObject cpsProductLink(JsonObject params, JsonObject settings) {
        String url = str(params, "product_url");
        for (JsonElement e : data("cps/products.json").getAsJsonObject().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (url != null && url.equals(str(p, "detail_url"))) {
                String ext = str(params, "product_ext") != null ? str(params, "product_ext") : str(p, "ext");
                return links(settings, "product", str(p, "product_id"), ext);
            }
        }
        throw new ApiError(40004, "商品不存在");
    }

    /** status 1 lists only rooms on air; sort_by 1 sorts by viewers, 2 by start time; sort_type 0 descending. */
    private JsonObject cpsLiveSearch(JsonObject params) {
        long status = longOr(params, "status", 1);
        String author = str(params, "author_info");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data("cps/lives.json").getAsJsonObject().getAsJsonArray("live_infos")) {
            JsonObject live = e.getAsJsonObject();
            if (status == 1 && longOr(live, "status", 1) != 1) continue;
            if (author != null && !author.isEmpty()) {
                String name = str(live, "author_name");
                if (!author.equals(str(live, "author_openid")) && !author.equals(str(live, "author_buyin_id"))
                        && (name == null || !name.contains(author))) continue;
            }
            found.add(live);
        }
        String field = longOr(params, "sort_by", 1) == 2 ? "create_time" : "online_num";
        Comparator<JsonObject> cmp = Comparator.comparingLong(l -> longOr(l, field, 0));
        found.sort(longOr(params, "sort_type", 0) == 0 ? cmp.reversed() : cmp);
        JsonObject out = new JsonObject();
        out.addProperty("total", found.size());
        out.add("live_infos", pageOf(found, params));
        return out;
    }

    private JsonObject cpsLiveLink(JsonObject params, JsonObject settings) {
        String openId = str(params, "author_openid");
        String buyinId = str(params, "author_buyin_id");
        for (JsonElement e : data("cps/lives.json").getAsJsonObject().getAsJsonArray("live_infos")) {
            JsonObject live = e.getAsJsonObject();
            if (openId != null && openId.equals(str(live, "author_openid"))
                    && (buyinId == null || buyinId.equals(str(live, "author_buyin_id")))) {
                String ext = str(params, "live_ext") != null ? str(params, "live_ext") : str(live, "ext");
                return links(settings, "live", openId, ext);
            }
        }
        throw new ApiError(40004, "直播间不存在");
    }

    private JsonElement cpsH5Aggregate(JsonObject params) {
        String id = str(params, "material_id");
        JsonElement found = id == null ? null : data("cps/h5_aggregate.json").getAsJsonObject().get(id);
        if (found == null) throw new ApiError(40004, "素材不存在");
        return found;
    }

    // ------------------------------------------------------------------ analytics collector

    /** Stores every POST it receives; GET lists what was received. Answers in the collector's text form. */
    private void collector(HttpExchange ex, String path, String method, byte[] raw) throws IOException {
        long now = System.currentTimeMillis();
        if (method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (Store.AnalyticsPost post : analyticsPosts()) {
                JsonObject item = new JsonObject();
                item.addProperty("path", post.path);
                item.addProperty("query", post.query);
                item.addProperty("time", post.time);
                item.addProperty("size", post.body.length);
                item.addProperty("body_base64", Base64.getEncoder().encodeToString(post.body));
                list.add(item);
            }
            sendJson(ex, 200, list);
            return;
        }
        synchronized (store) {
            store.analyticsPosts.add(new Store.AnalyticsPost("/" + path, ex.getRequestURI().getRawQuery(),
                    new HashMap<>(ex.getRequestHeaders()), raw, now));
        }
        String answer = "result=1\r\nservertime=" + (now / 1000) + "\r\n";
        send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long longOr(JsonObject o, String key, long def) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return def;
        try {
            return o.get(key).getAsLong();
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static boolean boolOr(JsonObject o, String key, boolean def) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return def;
        return o.get(key).getAsBoolean();
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static List<String> strList(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    private static String enc(String s) {
        return s == null ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String md5Hex(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha256Hex(String key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
