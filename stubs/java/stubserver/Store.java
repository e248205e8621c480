/*
 * Stand-in for the app's backend: the server's state (users, codes, tokens, addresses, coupons, albums, orders,
 * invoices, stored files), held in memory, plus the seeding calls tests use.
 * One state per JVM: it sits in the system properties under "stubserver.state" and is built of JDK types only
 * (maps of String to Object), so every class loader that loads this class (each Robolectric sandbox) sees it.
 * Every read or write holds the lock on ROOT.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    @SuppressWarnings("unchecked")
    static final Map<String, Object> ROOT = (Map<String, Object>) System.getProperties()
            .computeIfAbsent("stubserver.state", k -> new ConcurrentHashMap<String, Object>());

    private Store() {
    }

    /** Table by name: users, codes (mobile -> code), tokens (token -> user_id), addresses, couponCodes, inviteCodes,
     *  coupons, albums, orders, invoices, files (path -> byte[]), types (path -> content type), seq. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> table(String name) {
        return (Map<String, Object>) ROOT.computeIfAbsent("t." + name, k -> new LinkedHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> get(String table, String id) {
        return id == null ? null : (Map<String, Object>) table(table).get(id);
    }

    static String next(String table) {
        Map<String, Object> seq = table("seq");
        Integer n = (Integer) seq.get(table);
        n = n == null ? ("users".equals(table) ? 1001 : 1) : n + 1;
        seq.put(table, n);
        return String.valueOf(n);
    }

    /** A new record in the table with a fresh id (field "id"), filled from key/value pairs. */
    static Map<String, Object> insert(String table, Object... kv) {
        Map<String, Object> r = map("id", next(table));
        r.putAll(map(kv));
        table(table).put((String) r.get("id"), r);
        return r;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Records of one user (field user_id), newest first when asked. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> of(String table, String uid, boolean newestFirst) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : table(table).values()) {
            Map<String, Object> r = (Map<String, Object>) o;
            if (uid.equals(r.get("user_id"))) {
                out.add(newestFirst ? 0 : out.size(), r);
            }
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String money(String s) {
        try {
            return String.format("%.2f", Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /** The user whose field key equals value, made on first use. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> userFor(String key, String value, String name) {
        for (Object o : table("users").values()) {
            if (value.equals(((Map<String, Object>) o).get(key))) {
                return (Map<String, Object>) o;
            }
        }
        Map<String, Object> u = insert("users", key, value, "name", name, "bp_used", "0");
        u.put("user_id", u.get("id"));
        return u;
    }

    static String newToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        table("tokens").put(token, uid);
        return token;
    }

    static Map<String, Object> addCoupon(String uid, String money, String code) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 90);
        String m = money(money);
        return insert("coupons", "user_id", uid, "money", m, "image_url", BackendServer.HOST + "/gen/coupon/" + m + ".png",
                "end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(end.getTime()), "code", code, "used", "0");
    }

    static void setDefaultAddress(String uid, String aid) {
        for (Map<String, Object> a : of("addresses", uid, false)) {
            a.put("is_default", a.get("id").equals(aid) ? "1" : "0");
        }
    }

    // ---- seeding and inspection for tests ----

    /** Drops all state (users, tokens, codes, addresses, coupons, albums, orders, invoices, files); the server keeps running. */
    public static void reset() {
        synchronized (ROOT) {
            ROOT.keySet().removeIf(k -> k.startsWith("t."));
        }
    }

    /** A coupon code that CouponsAc redeems (once per user) for a coupon worth money, e.g. "5". */
    public static void addCouponCode(String code, String money) {
        synchronized (ROOT) {
            table("couponCodes").put(code, money);
        }
    }

    /** A coupon of the user worth money, as a redeemed code gives; returns its id. */
    public static String addCoupon(String uid, String money) {
        synchronized (ROOT) {
            return (String) addCoupon(uid, money, "").get("id");
        }
    }

    /** An invite code that validBP accepts, giving a coupon worth money. */
    public static void addInviteCode(String code, String money) {
        synchronized (ROOT) {
            table("inviteCodes").put(code, money);
        }
    }

    /** Logs in the phone's user (made on first use): returns {user_id, token}. */
    public static String[] addUser(String mobile) {
        synchronized (ROOT) {
            String uid = (String) userFor("mobile", mobile, "").get("user_id");
            return new String[]{uid, newToken(uid)};
        }
    }

    /** The code last sent by SMS to this phone and not yet used, or null. */
    public static String sentCode(String mobile) {
        synchronized (ROOT) {
            return (String) table("codes").get(mobile);
        }
    }

    /** An address of the user; returns its id. */
    public static String addAddress(String uid, String name, String phone, String province, String city, String county,
                                    String address, boolean isDefault) {
        synchronized (ROOT) {
            String id = (String) insert("addresses", "user_id", uid, "buyer_name", name, "buyer_phone", phone, "province",
                    province, "city", city, "county", county, "address", address, "is_default", "0").get("id");
            if (isDefault) {
                setDefaultAddress(uid, id);
            }
            return id;
        }
    }

    /** An album of the user with the given number of photo pages (page images composed by the server); returns its id.
     *  Its small images are laid out as the app uploads them: photo pages plus 4 other pages, then the 2 spines, the
     *  cover and its 2 halves. */
    public static String addAlbum(String uid, String goodsId, String name, int pages) {
        synchronized (ROOT) {
            List<Object> pics = new ArrayList<>();
            List<Object> slt = new ArrayList<>();
            for (int i = 0; i < pages; i++) {
                pics.add(map("url", ""));
            }
            for (int i = 0; i < pages + 9; i++) {
                slt.add(map("url", ""));
            }
            return (String) insert("albums", "user_id", uid, "ab_name", name, "goods_id", goodsId, "add_time", now(),
                    "image_url", BackendServer.json(pics), "photo_slt_url", BackendServer.json(slt)).get("id");
        }
    }

    /** An order of the user for one copy of the album (state e.g. "5", "1", "2", "3"), unpaid; returns its id. */
    public static String addOrder(String uid, String albumId, String money, String state) {
        synchronized (ROOT) {
            Map<String, Object> o = OrderApi.newOrder(uid, null, null,
                    Arrays.<Object>asList(map("album_id", albumId, "number", "1")), money(money), money(money), "0", "微信");
            o.put("state", state);
            return (String) o.get("id");
        }
    }

    /** Copies of all records of a table (users, addresses, coupons, albums, orders, invoices). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> records(String table) {
        synchronized (ROOT) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : table(table).values()) {
                out.add(new LinkedHashMap<>((Map<String, Object>) o));
            }
            return out;
        }
    }
}
