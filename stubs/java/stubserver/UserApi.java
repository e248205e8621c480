/*
 * Stand-in for the app's backend: users and addresses. SMS login codes (Index/Yzm prints "SMS to <mobile>: code
 * <code>" as the SMS gateway would deliver it), phone / WeChat / Weibo login, the invite code (Business/showbp,
 * validBP), the address book and the help list.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.list;
import static stubserver.BackendServer.ok;
import static stubserver.BackendServer.on;
import static stubserver.BackendServer.pick;

final class UserApi {
    private static final Random RANDOM = new Random();
    private static final String[] ADDRESS = {"id", "buyer_name", "buyer_phone", "province", "city", "county", "address",
            "is_default"};
    private static final String[][] HELP = {
            {"如何制作相册", "在首页选择款式，点击制作，选择照片后在编辑页调整版式、封面和扉页文字，完成后保存或下单。"},
            {"订单与配送", "下单后订单为待处理，制作完成后发货，可在订单详情查看快递公司和单号，收到后请确认收货。"},
            {"优惠券与邀请码", "在我的优惠券页点击添加输入兑换码；首次使用邀请码可获得一张优惠券。"},
            {"发票", "在设置中选择开发票，勾选订单并填写抬头，发票会寄往默认收货地址。"}};

    private UserApi() {
    }

    static void register() {
        on("Index/Yzm", false, r -> {
            String mobile = r.get("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return fail(2, "请输入正确的手机号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Store.table("codes").put(mobile, code);
            System.out.println("SMS to " + mobile + ": code " + code);
            return ok("验证码发送成功", null);
        });
        on("Index/login", false, r -> {
            String mobile = r.get("mobile");
            if (r.get("yzm").isEmpty() || !r.get("yzm").equals(Store.table("codes").get(mobile))) {
                return fail(0, "验证码错误");
            }
            Store.table("codes").remove(mobile);
            return login(Store.userFor("mobile", mobile, ""));
        });
        on("Index/login_wechat", false, r -> social(r, "wechat_id"));
        on("Index/login_weibo", false, r -> social(r, "weibo_id"));

        on("Business/showbp", true, r -> "1".equals(Store.get("users", r.uid).get("bp_used"))
                ? fail(0, "已使用过邀请码") : ok("可以使用邀请码", null));
        on("Business/validBP", true, r -> {
            Map<String, Object> user = Store.get("users", r.uid);
            Object money = Store.table("inviteCodes").get(r.get("bp_code"));
            if ("1".equals(user.get("bp_used"))) {
                return fail(0, "已使用过邀请码");
            }
            if (money == null) {
                return fail(0, "邀请码无效");
            }
            user.put("bp_used", "1");
            Store.addCoupon(r.uid, (String) money, "bp:" + r.get("bp_code"));
            return ok("添加成功", null);
        });

        on("Index/AddressLists", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : Store.of("addresses", r.uid, false)) {
                out.add(pick(a, ADDRESS));
            }
            return list(out);
        });
        on("Index/AddressDetail", true, r -> {
            Map<String, Object> a = r.own("addresses", r.get("a_id"));
            return a == null ? fail(0, "地址不存在") : ok("获取成功", pick(a, ADDRESS));
        });
        on("Index/AddressAdd", true, r -> save(r, null));
        on("Index/AddressUpdate", true, r -> {
            Map<String, Object> a = r.own("addresses", r.get("a_id"));
            return a == null ? fail(0, "地址不存在") : save(r, a);
        });
        on("Index/AddressDelete", true, r -> {
            if (r.own("addresses", r.get("a_id")) == null) {
                return fail(0, "地址不存在");
            }
            Store.table("addresses").remove(r.get("a_id"));
            return ok("删除成功", null);
        });
        on("Index/AddressDefault", true, r -> {
            if (r.own("addresses", r.get("a_id")) == null) {
                return fail(0, "地址不存在");
            }
            Store.setDefaultAddress(r.uid, r.get("a_id"));
            return ok("设置成功", null);
        });

        on("Index/HelpLists", false, r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < HELP.length; i++) {
                out.add(Store.map("id", String.valueOf(i + 1), "title", HELP[i][0],
                        "url", BackendServer.BASE + "/Index/Help/id/" + (i + 1)));
            }
            return list(out);
        });
        on("Index/Help", false, r -> {
            int i = Integer.parseInt("0" + r.get("id").replaceAll("\\D", "")) - 1;
            return i < 0 || i >= HELP.length ? BackendServer.page("帮助", "<p>没有这一条帮助。</p>")
                    : BackendServer.page(HELP[i][0], "<p>" + HELP[i][1] + "</p>");
        });
    }

    private static Map<String, Object> login(Map<String, Object> user) {
        String uid = (String) user.get("user_id");
        return ok("登录成功", Store.map("user_id", uid, "token", Store.newToken(uid), "wechat_id", user.get("wechat_id")));
    }

    private static Object social(BackendServer.Req r, String key) {
        if (r.get(key).isEmpty()) {
            return fail(2, "缺少账号");
        }
        Map<String, Object> user = Store.userFor(key, r.get(key), r.get("name"));
        if (!r.get("name").isEmpty()) {
            user.put("name", r.get("name"));
        }
        return login(user);
    }

    private static Object save(BackendServer.Req r, Map<String, Object> a) {
        if (r.p.containsKey("country") && !r.p.containsKey("county")) {
            r.p.put("county", r.get("country"));
        }
        if (a == null) {
            for (String k : new String[]{"buyer_name", "buyer_phone", "province", "city", "address"}) {
                if (r.get(k).trim().isEmpty()) {
                    return fail(2, "请填写完整的收货信息");
                }
            }
            a = Store.insert("addresses", "user_id", r.uid, "is_default", "0");
        }
        for (String k : new String[]{"buyer_name", "buyer_phone", "province", "city", "county", "address"}) {
            if (r.p.containsKey(k)) {
                a.put(k, r.get(k));
            }
        }
        if ("1".equals(r.get("is_default"))) {
            Store.setDefaultAddress(r.uid, (String) a.get("id"));
        } else if (r.p.containsKey("is_default")) {
            a.put("is_default", "0");
        }
        return ok("保存成功", null);
    }
}
