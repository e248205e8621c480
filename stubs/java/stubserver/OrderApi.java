/*
 * Stand-in for the app's backend: coupons (redeem codes, invite coupons, counts), orders (state "5" pending, "1" in
 * production, "2" shipped, "3" received; pay_state "0" unpaid, "1" paid) and invoices.
 * Payment is never confirmed here except for an order with nothing to pay (Order/OrderBeecloud).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.list;
import static stubserver.BackendServer.ok;
import static stubserver.BackendServer.on;
import static stubserver.BackendServer.pick;

final class OrderApi {
    private OrderApi() {
    }

    static void register() {
        on("Index/CouponsLists", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : unused(r.uid)) {
                out.add(pick(c, "id", "image_url", "money", "end_time"));
            }
            return list(out);
        });
        on("Index/CouponsNum", true, r -> ok("获取成功", Store.map("number", String.valueOf(unused(r.uid).size()))));
        on("Index/CouponsAc", true, r -> {
            String code = r.get("ac_code");
            Object money = Store.table("couponCodes").get(code);
            if (money == null) {
                return fail(0, "兑换码无效");
            }
            for (Map<String, Object> c : Store.of("coupons", r.uid, false)) {
                if (code.equals(c.get("code"))) {
                    return fail(0, "该兑换码已使用");
                }
            }
            Store.addCoupon(r.uid, (String) money, code);
            return ok("兑换成功", null);
        });

        on("Order/Order", true, r -> {
            Map<String, Object> address = r.own("addresses", r.get("a_id"));
            if (address == null) {
                return fail(2, "请选择收货地址");
            }
            String[] ids = r.get("album_id").split(",");
            String[] nums = r.get("album_num").split(",");
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                if (ids[i].isEmpty()) {
                    continue;
                }
                if (Store.get("albums", ids[i]) == null) {
                    return fail(2, "相册不存在");
                }
                items.add(Store.map("album_id", ids[i], "number", i < nums.length && !nums[i].isEmpty() ? nums[i] : "1"));
            }
            if (items.isEmpty()) {
                return fail(2, "请选择相册");
            }
            Map<String, Object> coupon = null;
            if (!r.get("c_id").isEmpty()) {
                coupon = r.own("coupons", r.get("c_id"));
                if (coupon == null || !"0".equals(coupon.get("used"))) {
                    return fail(0, "优惠券不可用");
                }
            }
            Map<String, Object> o = newOrder(r.uid, address, coupon, items, Store.money(r.get("amount")),
                    Store.money(r.get("money")), r.get("package1"), r.get("pay_type"));
            return ok("下单成功", pick(o, "order_id", "order_no", "money"));
        });
        on("Order/OrderLists", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : Store.of("orders", r.uid, true)) {
                List<Object> albums = new ArrayList<>();
                for (Map<String, Object> it : items(o)) {
                    Map<String, Object> a = album(it);
                    albums.add(Store.map("album_id", it.get("album_id"), "image", AlbumApi.cover(a),
                            "name", str(a.get("ab_name")), "info", AlbumApi.info(a)));
                }
                out.add(Store.map("id", o.get("id"), "state", o.get("state"), "data", albums));
            }
            return list(out);
        });
        on("Order/OrderDetail", true, r -> {
            Map<String, Object> o = r.own("orders", r.get("order_id"));
            if (o == null) {
                return fail(0, "订单不存在");
            }
            List<Object> albums = new ArrayList<>();
            for (Map<String, Object> it : items(o)) {
                Map<String, Object> a = album(it);
                albums.add(Store.map("album_id", it.get("album_id"), "number", it.get("number"), "url", AlbumApi.cover(a),
                        "name", str(a.get("ab_name")), "price", AlbumApi.price(a)));
            }
            Map<String, Object> d = pick(o, "order_no", "add_time", "state", "express", "buyer_name", "buyer_phone",
                    "buyer_address", "money", "courier_number", "package1", "package", "discount", "pay_type", "pay_state");
            d.put("data", albums);
            return ok("获取成功", d);
        });
        on("Order/OrderConfirm", true, r -> {
            Map<String, Object> o = r.own("orders", r.get("order_id"));
            if (o == null || !"2".equals(o.get("state"))) {
                return fail(0, "订单不是派送中，不能确认收货");
            }
            o.put("state", "3");
            return ok("已确认收货", null);
        });
        on("Order/OrderDelete", true, r -> {
            Map<String, Object> o = r.own("orders", r.get("order_id"));
            if (o == null || !"3".equals(o.get("state"))) {
                return fail(0, "只能删除已签收的订单");
            }
            Store.table("orders").remove(o.get("id"));
            return ok("删除成功", null);
        });
        on("Order/OrderBeeCloudFalse", true, r -> {
            Map<String, Object> o = r.own("orders", r.get("order_id"));
            if (o == null || "1".equals(o.get("pay_state"))) {
                return fail(0, "订单不存在或已支付");
            }
            o.put("pay_state", r.get("state").isEmpty() ? "0" : r.get("state"));
            Map<String, Object> coupon = Store.get("coupons", (String) o.get("c_id"));
            if (coupon != null) {
                coupon.put("used", "0");
                o.put("c_id", "");
            }
            return ok("已记录支付结果", null);
        });
        on("Order/OrderBeecloud", true, r -> {
            Map<String, Object> o = r.own("orders", r.get("order_id"));
            if (o == null) {
                return fail(0, "订单不存在");
            }
            if (Double.parseDouble((String) o.get("money")) > 0) {
                return fail(0, "订单需要支付");
            }
            o.put("pay_state", "1");
            return ok("下单成功", null);
        });
        on("Order/OrderGoodsDetail", true, r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.get("album_id").split(",")) {
                Map<String, Object> a = Store.get("albums", id);
                if (a != null) {
                    out.add(Store.map("id", id, "ab_name", str(a.get("ab_name")), "cover_photo_slt_url", AlbumApi.cover(a),
                            "info", AlbumApi.info(a), "price", AlbumApi.price(a)));
                }
            }
            return list(out);
        });

        on("Index/InvoiceLists", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : Store.of("orders", r.uid, true)) {
                if ("0".equals(o.get("invoiced"))) {
                    out.add(Store.map("id", o.get("id"), "order_no", o.get("order_no"), "add_time", o.get("add_time"),
                            "amount", o.get("money")));
                }
            }
            return list(out);
        });
        on("Index/InvoiceOrder", true, r -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (String id : r.get("order_id").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                Map<String, Object> o = r.own("orders", id);
                if (o == null || !"0".equals(o.get("invoiced"))) {
                    return fail(2, "订单不能开票");
                }
                orders.add(o);
            }
            Map<String, Object> a = r.own("addresses", r.get("a_id"));
            if (orders.isEmpty() || a == null) {
                return fail(2, orders.isEmpty() ? "请选择订单" : "请选择收票地址");
            }
            for (Map<String, Object> o : orders) {
                o.put("invoiced", "1");
            }
            Store.insert("invoices", "user_id", r.uid, "order_id", r.get("order_id"), "a_id", a.get("id"),
                    "money", Store.money(r.get("money")), "open_type", r.get("open_type"), "look_up", r.get("look_up"),
                    "type", r.get("type"), "package1", r.get("package1"), "package", r.get("package1"), "state", "0",
                    "add_time", Store.now(), "addressee", a.get("buyer_name"), "mobile", a.get("buyer_phone"),
                    "address", fullAddress(a), "express", "", "courier_number", "");
            return ok("提交成功", null);
        });
        on("Index/InvoiceRecord", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> i : Store.of("invoices", r.uid, true)) {
                out.add(pick(i, "id", "user_id", "order_id", "mobile", "address", "type", "a_id", "addressee",
                        "package", "express", "courier_number", "add_time", "state", "money", "look_up", "open_type"));
            }
            return list(out);
        });
    }

    /** A new pending, unpaid order; the coupon (if any) is marked used. */
    static Map<String, Object> newOrder(String uid, Map<String, Object> address, Map<String, Object> coupon,
                                        List<Object> items, String amount, String money, String package1, String payType) {
        if (address == null) {
            for (Map<String, Object> a : Store.of("addresses", uid, false)) {
                address = "1".equals(a.get("is_default")) ? a : address;
            }
        }
        if (coupon != null) {
            coupon.put("used", "1");
        }
        Map<String, Object> o = Store.insert("orders", "user_id", uid, "state", "5", "pay_state", "0", "pay_type", payType,
                "amount", amount, "money", money, "package1", package1, "package", package1,
                "discount", coupon == null ? "0.00" : coupon.get("money"), "c_id", coupon == null ? "" : coupon.get("id"),
                "a_id", address == null ? "" : address.get("id"),
                "buyer_name", address == null ? "" : address.get("buyer_name"),
                "buyer_phone", address == null ? "" : address.get("buyer_phone"),
                "buyer_address", address == null ? "" : fullAddress(address),
                "express", "", "courier_number", "", "items", items, "invoiced", "0", "add_time", Store.now());
        o.put("order_id", o.get("id"));
        o.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("id"));
        return o;
    }

    private static List<Map<String, Object>> unused(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.of("coupons", uid, false)) {
            if ("0".equals(c.get("used"))) {
                out.add(c);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> order) {
        return (List<Map<String, Object>>) (List<?>) order.get("items");
    }

    private static Map<String, Object> album(Map<String, Object> item) {
        Map<String, Object> a = Store.get("albums", (String) item.get("album_id"));
        return a == null ? Store.map("id", item.get("album_id")) : a;
    }

    private static String fullAddress(Map<String, Object> a) {
        return str(a.get("province")) + str(a.get("city")) + str(a.get("county")) + str(a.get("address"));
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
