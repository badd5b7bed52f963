// Stand-in for the app backend's storage: users, login tokens, per-user drama state, payment orders,
// Toutiao attribution events and the analytics collector's received posts, kept in memory.
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * State of one server run. Every method is called with the store's monitor held (see
 * {@link BackendServer}), so the collections are plain ones.
 */
public final class Store {

    /** login_frm of a tourist account (UserInfo.isTourist checks for 6). */
    public static final int LOGIN_FRM_TOURIST = 6;
    /** login_frm of an account created by WeChat login. */
    public static final int LOGIN_FRM_WECHAT = 2;

    public static final class User {
        public final String openId;
        public final int loginFrm;
        public final long createdAt;
        public String deviceId;
        public String nickname;
        public String avatar;
        /** Stored VIP type ("" / null: none); an expired normal VIP reads as none. */
        public String vipType;
        /** VIP expiry in seconds since the epoch; 0 with a VIP type means no expiry. */
        public long vipExpireSeconds;
        /** Drama state by "platform:movie_id". */
        public final Map<String, DramaState> dramas = new LinkedHashMap<>();
        /** First time this user was shown each coupon group (ms), by group_coupon_conf_id. */
        public final Map<String, Long> couponFirstSeen = new HashMap<>();

        User(String openId, int loginFrm, long createdAt) {
            this.openId = openId;
            this.loginFrm = loginFrm;
            this.createdAt = createdAt;
        }

        public boolean isTourist() {
            return loginFrm == LOGIN_FRM_TOURIST;
        }

        public DramaState drama(String platform, String movieId) {
            return dramas.computeIfAbsent(platform + ":" + movieId, k -> new DramaState(platform, movieId));
        }

        public DramaState findDrama(String platform, String movieId) {
            return dramas.get(platform + ":" + movieId);
        }
    }

    public static final class DramaState {
        public final String platform;
        public final String movieId;
        public boolean liked;
        public boolean favorite;
        public long favoriteTime;
        public final TreeSet<Integer> unlocked = new TreeSet<>();
        /** Last play record; playTime 0 means never played. */
        public int playIndex = 1;
        public long playDuration;
        public long playTime;

        DramaState(String platform, String movieId) {
            this.platform = platform;
            this.movieId = movieId;
        }
    }

    public static final class Token {
        public final String token;
        public final String openId;
        public final long expiresAt;

        Token(String token, String openId, long expiresAt) {
            this.token = token;
            this.openId = openId;
            this.expiresAt = expiresAt;
        }
    }

    public static final class Order {
        public final String orderId;
        public String openId;
        public final String productId;
        /** "alipay" or "wechat". */
        public final String platform;
        public final boolean continuous;
        public final String planId;
        /** The pay package as listed in the product data (product_id, is_continuous, page_detail). */
        public final JsonObject product;
        public final JsonObject clientExtra;
        public final long createdAt;
        public boolean paid;
        public long payTime;
        public String contractId;

        Order(String orderId, String openId, String productId, String platform, boolean continuous,
              String planId, JsonObject product, JsonObject clientExtra, long createdAt) {
            this.orderId = orderId;
            this.openId = openId;
            this.productId = productId;
            this.platform = platform;
            this.continuous = continuous;
            this.planId = planId;
            this.product = product;
            this.clientExtra = clientExtra;
            this.createdAt = createdAt;
        }
    }

    public static final class ToutiaoEvent {
        public final int eventType;
        public final String oaid;
        public final String deviceId;
        public final String openId;
        public final long time;

        ToutiaoEvent(int eventType, String oaid, String deviceId, String openId, long time) {
            this.eventType = eventType;
            this.oaid = oaid;
            this.deviceId = deviceId;
            this.openId = openId;
            this.time = time;
        }
    }

    public static final class AnalyticsPost {
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public final long time;

        AnalyticsPost(String path, String query, Map<String, List<String>> headers, byte[] body, long time) {
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.time = time;
        }
    }

    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, String> touristByDevice = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<ToutiaoEvent> toutiaoEvents = new ArrayList<>();
    final List<AnalyticsPost> analyticsPosts = new ArrayList<>();
    /** CPS open API calls as "path data-JSON", oldest first. */
    final List<String> cpsRequests = new ArrayList<>();
    private long orderSeq;

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    User createUser(String openId, int loginFrm, long now) {
        User user = new User(openId, loginFrm, now);
        users.put(openId, user);
        return user;
    }

    Token issueToken(User user, long now, long ttlMs) {
        Token token = new Token(randomHex(16), user.openId, now + ttlMs);
        tokens.put(token.token, token);
        return token;
    }

    void deleteUser(User user) {
        users.remove(user.openId);
        tokens.values().removeIf(t -> t.openId.equals(user.openId));
        touristByDevice.values().removeIf(id -> id.equals(user.openId));
    }

    Order createOrder(User user, String productId, String platform, boolean continuous, String planId,
                      JsonObject product, JsonObject clientExtra, long now) {
        String orderId = String.format("%d%06d", now, ++orderSeq);
        Order order = new Order(orderId, user.openId, productId, platform, continuous, planId, product, clientExtra, now);
        orders.put(orderId, order);
        return order;
    }

    /** Counts of likes, favourites and plays of one drama over all users. */
    int[] stats(String platform, String movieId) {
        int likes = 0, favorites = 0, plays = 0;
        for (User u : users.values()) {
            DramaState d = u.findDrama(platform, movieId);
            if (d == null) continue;
            if (d.liked) likes++;
            if (d.favorite) favorites++;
            if (d.playTime > 0) plays++;
        }
        return new int[]{likes, favorites, plays};
    }

    /** Moves a tourist's drama state, orders and VIP into the account it is bound to. */
    void mergeInto(User from, User to) {
        for (DramaState d : from.dramas.values()) {
            DramaState t = to.drama(d.platform, d.movieId);
            t.liked |= d.liked;
            if (d.favorite && !t.favorite) {
                t.favorite = true;
                t.favoriteTime = d.favoriteTime;
            }
            t.unlocked.addAll(d.unlocked);
            if (d.playTime > t.playTime) {
                t.playIndex = d.playIndex;
                t.playDuration = d.playDuration;
                t.playTime = d.playTime;
            }
        }
        for (Order o : orders.values()) {
            if (o.openId.equals(from.openId)) o.openId = to.openId;
        }
        if (from.vipType != null && !from.vipType.isEmpty()) {
            boolean fromForever = from.vipExpireSeconds == 0;
            boolean toForever = to.vipType != null && !to.vipType.isEmpty() && to.vipExpireSeconds == 0;
            if (!toForever && (fromForever || from.vipExpireSeconds > to.vipExpireSeconds)) {
                to.vipType = from.vipType;
                to.vipExpireSeconds = from.vipExpireSeconds;
            }
        }
        from.dramas.clear();
        from.vipType = null;
        from.vipExpireSeconds = 0;
    }
}
