/*
 * Drives the ordering flow end to end under Robolectric in landscape. Albums reach the order
 * screen from the editor, from the saved list or from an earlier order's preview. Each test checks
 * both the screen texts and the order rows the Store records. The helpers are steps meant to be
 * chained, and each ends by waiting for the screen it opens, so a test reads as the path a user
 * takes. SaveShareCompat2 and the preview Viewstore keep order state in static fields that outlive
 * a test in the shared process, so setUp clears them before logging in. The last test calls
 * SaveShareCompat2's totals directly, with no screen involved.
 */
package com.yibenshiguang.app;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.wo.coupon.CouponActivity;
import com.lanrerio.wo.order.OrderActivity;
import com.lanrerio.wo.share.ChooseAblumsActivity2;
import com.lanrerio.wo.share.CreateOrderActivity2;
import com.lanrerio.wo.share.SaveShareCompat2;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class OrderPayTest {
    private static final String PHONE = "13700137000";
    private AppDriver d;
    /**
     * Id of the user setUp logs in; the Store seeds addresses, coupons, albums and orders under
     * it.
     */
    private String uid;

    @Before
    public void setUp() {
        d = new AppDriver(new File("src/test/resources/gallery"));
        SaveShareCompat2.cleanData(); // the order's state of an earlier test (one process here)
        // The running price and the preview's full stage are static as well, so they are reset for
        // the same reason as the order data.
        SaveShareCompat2.runprice = 0;
        com.lanrerio.xiangce.zdev.modules.album.styles.preview.store.Viewstore.fullStage = null;
        // Logging in comes after the statics are cleared, so every test starts with a logged-in
        // user whose id the Store calls take.
        uid = d.loggedIn(PHONE);
    }

    @After
    public void tearDown() {
        d.close();
    }

    private void address() {
        // Seeds an address for the user with the last flag true, as in SettingTest's default
        // address; payByWeixin waits for its name to show on the order screen.
        Store.addAddress(uid, "张三", PHONE, "北京", "北京市", "东城区", "长安街1号", true);
    }


    private void orderFromTheEditor() {
        AppFlows.editor(d, "夏天");
        d.click("btOrder");
        d.waitForScreen(CreateOrderActivity2.class, 20000);
    }

    private void addSavedAlbum(boolean tick) {
        d.click("yb_create_order_bt_add");
        d.waitForScreen(ChooseAblumsActivity2.class, 5000);
        d.click("yb_save_share_cb_choose");
        // The checkbox toggles, so the first call with true adds the saved album and a second call
        // with false removes it; the assertion catches a click that did not change the state.
        assertEquals(tick, ((CheckBox) d.find("yb_save_share_cb_choose")).isChecked());
        d.click("完成");
        d.waitForScreen(CreateOrderActivity2.class, 5000);
    }

    private void chooseCoupon() {
        // Waits until the order screen counts the single seeded coupon before opening the coupon
        // list.
        d.waitFor(() -> d.texts().contains("1张优惠券"), 5000);
        d.click("yb_create_order_bt_choosecoupon");
        d.waitForScreen(CouponActivity.class, 5000);
        d.waitFor(() -> d.find("yb_coupon_tv_time") != null && d.texts().contains("有效期至"), 5000);
        // Tapping the coupon's validity row picks that coupon and returns to the order screen,
        // where the discount then shows.
        d.click("yb_coupon_tv_time");
        d.waitForScreen(CreateOrderActivity2.class, 5000);
    }

    /** Once the default address that the server sends back shows (confirming before it gives 请选择收货地址). */
    private void payByWeixin() {
        d.waitFor(() -> d.texts().contains("张三"), 5000);
        d.click("yb_create_order_bt_weixin");
        d.click("yb_create_order_bt_confrim");
        // Confirming leaves the order screen once the order is placed, whether payment is then
        // cancelled or skipped.
        d.waitFor(() -> !(d.top() instanceof CreateOrderActivity2), 30000);
    }

    /** An order of an album that only the server holds (pages it composes); opens its preview from the order list. */
    private String previewOfAnOrder() {
        String album = Store.addAlbum(uid, "1", "旅行", 24);
        // This seeded order becomes orders row 0, so tests that call this helper find the order
        // they place at index 1.
        Store.addOrder(uid, album, "69", "5");
        d.start(OrderActivity.newIntent(d.app), -1);
        d.waitFor(() -> d.texts().contains("旅行"), 5000);
        d.click("yb_order_child_iv_content");
        d.waitForScreen(PreviewActivity.class, 5000);
        // The order button shows only once the preview has loaded, which can take up to 20 s.
        d.waitFor(() -> d.find("btOrder") != null, 20000);
        return album;
    }

    private static List<?> items(Map<String, Object> order) {
        // Each order row keeps its albums as a list of maps under items.
        return (List<?>) order.get("items");
    }

    private static Object albumOf(Map<String, Object> order) {
        // Reads only the first item's album id; orders with several items need items() instead.
        return ((Map<?, ?>) items(order).get(0)).get("album_id");
    }

    private static Map<String, Object> album(Object albumId) {
        // Linear scan of the Store's album rows by id; returns null when no row matches.
        for (Map<String, Object> a : Store.records("albums")) if (a.get("id").equals(albumId)) return a;
        return null;
    }

    /** The editor's album saved on the phone (the app's own save), then the editor left for the home screen. */
    private void saveAnAlbum() {
        AppFlows.editor(d, "夏天");
        d.click("btSave");
        // The save toast is the sign that the album has been written to the phone.
        d.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        d.click("btBack");
        // Leaving the editor asks for confirmation, which this accepts.
        d.click("确定");
    }

    @Test
    public void aSavedAlbumOrderedWithAddressAndCouponEndsUnpaidAndShowsInTheOrderList() {
        address();
        Store.addCoupon(uid, "5");
        saveAnAlbum();
        d.click("btUser");
        d.click("my_save");
        d.click("yb_save_share_cb_choose");
        d.click("yb_save_share_bt_order");
        d.waitForScreen(CreateOrderActivity2.class, 5000);
        d.waitFor(() -> d.texts().contains("张三"), 5000);
        // Raises the copy count from 1 to 2, which the row then shows between its minus and plus
        // signs.
        d.click("yb_create_order_tv_add");
        // ¥146.0 is the total for two copies before any coupon; the 5 coupon brings it to ¥141.0
        // at the next assertion (146 − 5 = 141).
        assertTrue(d.texts(), d.texts().contains("夏天 | 22P/20张照片 | ¥69 | － | 2 | ＋") && d.texts().contains("¥146.0"));
        chooseCoupon();
        assertTrue(d.texts(), d.texts().contains("-¥5.0") && d.texts().contains("¥141.0"));
        payByWeixin();
        // Payment ends with the cancel toast, so the order stays unpaid.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = Store.records("orders").get(0);
        // The fields are joined into one string so a failure shows them all: amount 146.00 is
        // before the discount, money 141.00 is after it, pay_state is 0, and 2 is the item's copy
        // count.
        assertEquals("146.00 141.00 5.00 0 微信 张三 2", order.get("amount") + " " + order.get("money") + " " + order.get("discount")
                + " " + order.get("pay_state") + " " + order.get("pay_type") + " " + order.get("buyer_name")
                + " " + ((Map<?, ?>) items(order).get(0)).get("number"));
        assertEquals("夏天", album(albumOf(order)).get("ab_name"));
        // The album's page urls start with the object-storage prefix, so the saved album was
        // uploaded when it was ordered.
        assertTrue(album(albumOf(order)).get("photo_slt_url").toString().contains("http://oss-bucket.storage.example/android/"));
        d.back();
        d.click("myself_bill");
        // The order list shows the order as pending, with its album name.
        d.waitFor(() -> d.texts().contains("待处理 | 查看详情 | 夏天"), 5000);
    }

    @Test
    public void thePreviewOfAnOrderedAlbumDownloadsItsPagesShowsAndFlipsThem() {
        String album = previewOfAnOrder();
        // The local order album row keeps its page paths comma-separated; 33 are expected for this
        // album.
        String[] paths = DBDaoImpl.getInstance(d.app).getOrderAlbum(album).getAlbum_img_path().split(",");
        assertEquals(33, paths.length);
        // The first page must lie under the app's Lanrerio/Order folder and be non-empty, so it
        // was downloaded to the phone.
        assertTrue(paths[0], paths[0].startsWith(new File(d.app.getFilesDir(), "Lanrerio/Order").getPath()) && new File(paths[0]).length() > 0);
        ViewGroup stage = (ViewGroup) d.find("container");
        // The stage is complete at 17 children; the last one, at index 16, must have its front
        // image loaded before the swipe.
        d.waitFor(() -> stage.getChildCount() == 3 + 14, 5000);
        ImageView first = (ImageView) stage.getChildAt(16).findViewWithTag("front").findViewWithTag("img");
        d.waitFor(() -> first.getDrawable() != null, 5000);
        // A swipe across most of the width, then 1.5 s of the app's clock for the animation,
        // should leave the preview at page 1.
        d.swipe("container", 0.9f, 0.1f);
        d.advance(1500);
        assertEquals(1, com.lanrerio.xiangce.zdev.modules.album.styles.preview.store.Viewstore.pagePosition);
    }

    @Test
    public void orderingAgainWithACouponCoveringThePriceTakesTheNoPaymentPath() {
        address();
        // A coupon of 100 covers the 69 order, so nothing is left to pay.
        Store.addCoupon(uid, "100");
        String album = previewOfAnOrder();
        d.click("btOrder");
        d.waitForScreen(CreateOrderActivity2.class, 5000);
        d.waitFor(() -> d.texts().contains("旅行") && d.texts().contains("张三"), 5000);
        chooseCoupon();
        payByWeixin();
        // With nothing to pay, the app shows the order-placed toast instead of the cancel toast
        // the first test gets.
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = Store.records("orders").get(1);
        // Money 0.00 and pay_state 1, where the cancelled payment in the first test left 0.
        assertEquals("0.00 1", order.get("money") + " " + order.get("pay_state"));
        // Ordering again creates a new album row with its own id but the same name.
        assertNotEquals(album, albumOf(order));
        assertEquals("旅行", album(albumOf(order)).get("ab_name"));
    }

    @Test
    public void confirmingWithoutAPayTypeOrAnAddressGivesTheCodesMessages() {
        previewOfAnOrder();
        d.click("btOrder");
        d.waitForScreen(CreateOrderActivity2.class, 5000);
        // With neither a pay type nor an address, the pay type is checked first; picking the
        // zhifubao button then moves the refusal on to the address.
        d.click("yb_create_order_bt_confrim");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        d.click("yb_create_order_bt_zhifubao");
        d.click("yb_create_order_bt_confrim");
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Only the order previewOfAnOrder seeded is present, so neither refused confirm created an
        // order.
        assertEquals(1, Store.records("orders").size());
    }

    @Test
    public void orderingAgainAfterAnOrderSendsOnlyTheAlbumOrderedAgain() {
        address();
        orderFromTheEditor();
        payByWeixin();
        // The first order's album, kept for comparison with the second order's.
        Object first = albumOf(Store.records("orders").get(0));
        d.start(OrderActivity.newIntent(d.app), -1);
        d.waitFor(() -> d.texts().contains("夏天"), 5000);
        d.click("yb_order_child_iv_content");
        d.waitFor(() -> d.top() instanceof PreviewActivity && d.find("btOrder") != null, 5000);
        d.click("btOrder");
        d.waitForScreen(CreateOrderActivity2.class, 5000);
        payByWeixin();
        List<?> items = items(Store.records("orders").get(1));
        // The second order holds one item, an album other than the first order's, so the editor's
        // album is not sent again alongside it.
        assertEquals(1, items.size());
        assertNotEquals(first, ((Map<?, ?>) items.get(0)).get("album_id"));
    }

    @Test
    public void unTickingTheAddedSavedAlbumLeavesOnlyTheAlbumOrderedAgain() {
        address();
        saveAnAlbum();
        previewOfAnOrder();
        d.click("btOrder");
        d.waitForScreen(CreateOrderActivity2.class, 5000);
        d.waitFor(() -> d.texts().contains("张三"), 5000);
        addSavedAlbum(true);
        // Both albums are listed and the total is ¥166.0; unticking the saved one drops it to
        // ¥97.0, a difference of 69, the saved album's single-copy price shown in the first test.
        assertTrue(d.texts(), d.texts().contains("旅行") && d.texts().contains("夏天") && d.texts().contains("¥166.0"));
        addSavedAlbum(false);
        assertTrue(d.texts(), !d.texts().contains("夏天") && d.texts().contains("¥97.0"));
        payByWeixin();
        Map<String, Object> order = Store.records("orders").get(1);
        // Amount 97.00 with a single item confirms the unticked album left the order itself, not
        // just the screen.
        assertEquals("97.00 1", order.get("amount") + " " + items(order).size());
    }

    @Test
    public void aPageThatFailsToDownloadGivesTheMessageAndClosesThePreview() throws Exception {
        String album = Store.addAlbum(uid, "1", "旅行", 20);
        StringBuilder pages = new StringBuilder("[");
        // Builds a JSON list of 29 page entries in which only index 3 has a url, one whose
        // download the test expects to fail.
        for (int i = 0; i < 29; i++) pages.append(i == 0 ? "" : ",").append(i == 3 ? "{\"url\":\"http://www.api-site.example/gone.png\"}" : "{\"url\":\"\"}");
        // Posts the page list straight to the image-sort endpoint and requires a 200 response
        // before the album is ordered.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://www.api-site.example/index.php/Api/Image/EditImageSort").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("album_id=" + album + "&photo_slt_url=" + java.net.URLEncoder.encode(pages + "]", "UTF-8")).getBytes());
        assertEquals(200, c.getResponseCode());
        Store.addOrder(uid, album, "69", "5");
        d.start(OrderActivity.newIntent(d.app), -1);
        d.waitFor(() -> d.texts().contains("旅行"), 5000);
        d.click("yb_order_child_iv_content");
        // The failed page brings up the network-error toast, and the preview closes back to the
        // order list.
        d.waitFor(() -> "网络异常，图片下载失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        d.waitForScreen(OrderActivity.class, 5000);
    }

    /**
     * An in-memory order album with one copy; the price may be null.
     */
    private static Album2 orderedAlbum(String id, String price, boolean chosen) {
        Album2 a = new Album2();
        a.setAlbum_id(id);
        a.setAlbum_price(price);
        a.setNum(1);
        a.setIs_choose(chosen);
        return a;
    }

    @Test
    public void theOrderSkipsAnAlbumWithoutAPriceInItsTotalAndAnUnchosenLastAlbumInItsLists() {
        SaveShareCompat2.data = orderedAlbum("3", "39", true);
        SaveShareCompat2.orderAlbum2 = orderedAlbum("4", null, true);
        // Only data has a price, so the total is 39; orderAlbum2, with a null price, adds nothing.
        assertEquals(39.0, SaveShareCompat2.getAllprice(), 0.001);
        SaveShareCompat2.newAlbum2s = Arrays.asList(orderedAlbum("5", "39", true), orderedAlbum("6", "39", false));
        // Ids and copy counts come from orderAlbum2 (4) and the chosen new album 5; the unchosen 6
        // is dropped, and data (3) appears in neither list.
        assertEquals("4,5 1,1", SaveShareCompat2.getChooseAlumIds() + " " + SaveShareCompat2.getChooseAlumNums());
    }
}
