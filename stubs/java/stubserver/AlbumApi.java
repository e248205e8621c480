/*
 * Stand-in for the app's backend: albums (new ids, album info, page lists, share content, page download), goods
 * (list and detail page), the web pages the app opens, generated PNG images (/gen/goods/<id>.png,
 * /gen/page/<album>-<n>.png, /gen/coupon/<money>.png) and the file store of the OSS stand-in.
 */
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.BackendServer.HOST;
import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.list;
import static stubserver.BackendServer.ok;
import static stubserver.BackendServer.on;
import static stubserver.BackendServer.page;

final class AlbumApi {
    /** id, name, base price (up to 22 photos), price above 22 photos, size, description. */
    private static final String[][] GOODS = {
            {"1", "硬壳精装", "69.00", "89.00", "八寸方款", "硬壳封面，锁线精装，内页哑光相纸。"},
            {"2", "布艺珍藏", "89.00", "109.00", "八寸方款", "布艺封面，锁线精装，适合长期珍藏。"}};
    private static final String[] INFO_FIELDS = {"ab_name", "goods_id", "style_id", "c_id", "t_id", "cover_photo_url",
            "cover_photo_slt_url", "cover_title", "cover_vice_title", "flyleaf_font"};

    private AlbumApi() {
    }

    static void register() {
        on("Image/NewAlbumId", false, r -> newId(Store.insert("albums", "add_time", Store.now())));
        on("Order/AddAlbum", false, r -> {
            Map<String, Object> old = Store.get("albums", r.get("album_id"));
            Map<String, Object> a = Store.insert("albums");
            if (old != null) {
                Object id = a.get("id");
                a.putAll(old);
                a.put("id", id);
                a.remove("user_id");
            }
            a.put("add_time", Store.now());
            return newId(a);
        });
        on("Image/SaveAlbumInfo", true, r -> {
            Map<String, Object> a = Store.get("albums", r.get("album_id"));
            if (a == null || (a.get("user_id") != null && !r.uid.equals(a.get("user_id")))) {
                return fail(2, "相册不存在");
            }
            if (r.p.containsKey("flyleaf_title") && !r.p.containsKey("flyleaf_font")) {
                r.p.put("flyleaf_font", r.get("flyleaf_title"));
            }
            for (String k : INFO_FIELDS) {
                if (r.p.containsKey(k)) {
                    a.put(k, r.get(k));
                }
            }
            a.put("user_id", r.uid);
            return ok("保存成功", null);
        });
        on("Image/EditImageSort", false, r -> {
            Map<String, Object> a = Store.get("albums", r.get("album_id"));
            if (a == null) {
                return fail(2, "相册不存在");
            }
            for (String k : new String[]{"image_url", "photo_slt_url"}) {
                if (r.p.containsKey(k)) {
                    a.put(k, r.get(k));
                }
            }
            return ok("保存成功", null);
        });
        on("Index/Share", false, r -> {
            Map<String, Object> a = Store.get("albums", r.get("album_id"));
            if (a == null) {
                return fail(0, "相册不存在");
            }
            return ok("获取成功", Store.map("url", BackendServer.BASE + "/Index/ShareAlbum/album_id/" + a.get("id"),
                    "content", "我做了一本相册《" + str(a.get("ab_name")) + "》，快来看看吧！", "cover_photo_slt_url", cover(a)));
        });
        on("Image/DownloadImage", false, r -> {
            Map<String, Object> a = Store.get("albums", r.get("album_id"));
            Map<String, Object> reply = a == null ? fail(0, "相册不存在") : ok("获取成功", null);
            if (a == null) {
                a = Store.map("id", r.get("album_id"));
            }
            reply.put("data", Store.map("cover_photo_url", str(a.get("cover_photo_url")), "cover_photo_slt_url", cover(a),
                    "content_photo_url", str(a.get("image_url")), "photo_slt_url", BackendServer.json(pages(a))));
            return reply;
        });
        on("Index/SaveShare", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : Store.of("albums", r.uid, true)) {
                out.add(Store.map("id", a.get("id"), "ab_name", str(a.get("ab_name")), "cover_photo_slt_url", cover(a),
                        "info", info(a), "add_time", a.get("add_time")));
            }
            return list(out);
        });
        on("Index/SaveShareDelete", true, r -> {
            Map<String, Object> a = r.own("albums", r.get("album_id"));
            if (a == null) {
                return fail(0, "相册不存在");
            }
            a.remove("user_id");
            return ok("删除成功", null);
        });

        on("Index/GoodsLists", false, r -> {
            List<Object> out = new ArrayList<>();
            for (String[] g : GOODS) {
                out.add(Store.map("id", g[0], "g_name", g[1], "photo", HOST + "/gen/goods/" + g[0] + ".png", "price", g[2],
                        "packing_mode", "锁线精装", "size", g[4]));
            }
            return list(out);
        });
        on("Index/GoodsDetail", false, r -> {
            for (String[] g : GOODS) {
                if (g[0].equals(r.get("goods_id"))) {
                    return page(g[1], "<img src=\"" + HOST + "/gen/goods/" + g[0] + ".png\" style=\"width:100%\"><p>" + g[5]
                            + "</p><p>尺寸：" + g[4] + "</p><p>价格：22P 及以下 " + g[2] + " 元，更多页 " + g[3] + " 元</p>");
                }
            }
            return page("商品详情", "<p>没有这件商品。</p>");
        });
        on("Index/ShareAlbum", false, r -> {
            Map<String, Object> a = Store.get("albums", r.get("album_id"));
            if (a == null) {
                return page("相册", "<p>相册不存在。</p>");
            }
            StringBuilder sb = new StringBuilder("<p>" + BackendServer.esc(info(a)) + "</p>");
            for (Object p : pages(a)) {
                sb.append("<img src=\"").append(BackendServer.esc(url(p))).append("\" style=\"width:100%\">");
            }
            return page(str(a.get("ab_name")).isEmpty() ? "相册" : str(a.get("ab_name")), sb.toString());
        });
        on("Index/Buy", false, r -> page("购买", "<p>相册可在应用内下单购买，我们会尽快制作并寄出。</p>"));
        on("Index/Userprotocol", false, r -> page("用户协议",
                "<p>使用本应用即表示您同意：上传的照片仅用于制作您的相册；请勿上传违法或侵权内容；订单信息仅用于配送。</p>"));
    }

    private static Map<String, Object> newId(Map<String, Object> album) {
        Map<String, Object> reply = ok("获取成功", null);
        reply.put("album_id", album.get("id"));
        return reply;
    }

    /** The album's small page images, pages not uploaded yet filled with pages the server composes. */
    static List<Object> pages(Map<String, Object> a) {
        List<Object> out = new ArrayList<>();
        List<Object> in = BackendServer.parseArray(str(a.get("photo_slt_url")));
        for (int i = 0; i < in.size(); i++) {
            Map<String, Object> p = in.get(i) instanceof Map ? cast(in.get(i)) : new LinkedHashMap<String, Object>();
            if (url(p).isEmpty()) {
                p.put("url", HOST + "/gen/page/" + a.get("id") + "-" + (i + 1) + ".png");
            }
            out.add(p);
        }
        return out;
    }

    static String cover(Map<String, Object> a) {
        if (!str(a.get("cover_photo_slt_url")).isEmpty()) {
            return str(a.get("cover_photo_slt_url"));
        }
        List<Object> pages = pages(a);
        return pages.isEmpty() ? HOST + "/gen/page/" + a.get("id") + "-1.png" : url(pages.get(0));
    }

    static String info(Map<String, Object> a) {
        int n = photos(a);
        return String.format("%sP/%s张照片", n + 2, n);
    }

    static String price(Map<String, Object> a) {
        String[] g = "2".equals(a.get("goods_id")) ? GOODS[1] : GOODS[0];
        return photos(a) > 22 ? g[3] : g[2];
    }

    private static int photos(Map<String, Object> a) {
        return BackendServer.parseArray(str(a.get("image_url"))).size();
    }

    static void putFile(String path, byte[] body, String type) {
        synchronized (Store.ROOT) {
            Store.table("files").put(path, body);
            Store.table("types").put(path, type == null || type.isEmpty() ? guessType(path) : type);
        }
    }

    /** {bytes, content type} for a stored file, a generated image or the shop's home page; null if none. */
    static Object[] getFile(String path) throws IOException {
        synchronized (Store.ROOT) {
            byte[] stored = (byte[]) Store.table("files").get(path);
            if (stored != null) {
                return new Object[]{stored, Store.table("types").get(path)};
            }
        }
        String[] gen = path.split("/");
        if (gen.length == 4 && gen[1].equals("gen") && gen[3].endsWith(".png")) {
            return new Object[]{png(gen[2], gen[3].substring(0, gen[3].length() - 4)), "image/png"};
        }
        if (path.equals("/") || path.equals("/index.php")) {
            String links = "<p><a href=\"" + BackendServer.BASE + "/Index/Buy\">购买</a></p><p><a href=\""
                    + BackendServer.BASE + "/Index/Userprotocol\">用户协议</a></p><p>客服电话：400-000-0000</p>";
            return new Object[]{page("联系我们", links).getBytes("UTF-8"), "text/html; charset=utf-8"};
        }
        return null;
    }

    private static String guessType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    /** A generated picture: goods photo, composed album page or coupon card. */
    private static byte[] png(String kind, String label) throws IOException {
        boolean goods = kind.equals("goods");
        boolean coupon = kind.equals("coupon");
        int w = goods ? 720 : coupon ? 480 : 400;
        int h = goods ? 480 : coupon ? 160 : 400;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        String text;
        if (goods) {
            g.setColor("2".equals(label) ? new Color(0x26A69A) : new Color(0x8D6E63));
            text = "2".equals(label) ? "Fabric" : "Hardcover";
        } else if (coupon) {
            g.setColor(new Color(0xE53935));
            text = "COUPON " + label;
        } else {
            int n = Integer.parseInt("0" + label.replaceAll(".*-", "").replaceAll("\\D", ""));
            g.setColor(Color.getHSBColor((n * 37 % 360) / 360f, 0.25f, 0.95f));
            text = "Page " + n;
        }
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(w / 10, h / 3, w * 8 / 10, h / 3);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h / 8));
        g.drawString(text, (w - g.getFontMetrics().stringWidth(text)) / 2, h / 2 + h / 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String url(Object p) {
        return p instanceof Map ? str(((Map<?, ?>) p).get("url")) : "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
