/*
 * Robolectric tests of the coupon and order screens, driven through AppDriver against the stub
 * server whose records Store exposes. Each test starts logged in as one phone number, seeds
 * coupons or orders in Store under that user's id, and opens the screen directly. It then waits
 * for text to appear and checks both what the screen shows and what Store now holds, so each
 * action is confirmed on the server side as well.
 */
package com.yibenshiguang.app;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrerio.wo.coupon.CouponActivity;
import com.lanrerio.wo.coupon.CouponCompat;
import com.lanrerio.wo.order.OrderActivity;
import com.lanrerio.wo.order.OrderDetailsActivity;
import com.lanrerio.wo.share.SaveShareCompat2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponOrderTest {
    private AppDriver d;
    private String uid;

    @Before
    public void setUp() {
        d = new AppDriver(new File("src/test/resources/gallery"));
        // The returned user id is passed to every Store seeding call, so the seeded coupons and
        // orders belong to the logged-in user.
        uid = d.loggedIn("13800138000");
    }

    @After
    public void tearDown() {
        // Runs after each test, failed ones included, so every test gets a fresh driver from
        // setUp.
        d.close();
    }

    private void openCoupons() {
        // Opens the coupon screen on its own, without going through the home screen.
        d.start(CouponActivity.newIntent(d.app), -1);
    }

    private void addCode(String code) {
        d.click("添加");
        // The dialog opened by 添加 is the latest one, and its code field is found by searching its
        // view tree rather than by id.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(code);
        d.click("确定");
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if there is none;
     * a leaf that is not an EditText fails the loop test at i = 0 and returns null.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private Map<String, Object> coupon(int i) {
        // Reads the i-th coupon record straight from the stub server, so the assertions compare
        // the screen with what the server holds.
        return Store.records("coupons").get(i);
    }

    @Test
    public void couponListShowsTheUsersCoupons() {
        Store.addCoupon(uid, "5");
        Store.addCoupon(uid, "10");
        openCoupons();
        // Waits for the second coupon's end date. Two markers split the text into three pieces, so
        // length − 1 counts the coupons shown. This works because each marker is followed by its
        // date, and split drops trailing empty pieces.
        d.waitFor(() -> d.texts().contains("有效期至" + coupon(1).get("end_time")), 5000);
        assertEquals(2, d.texts().split("有效期至").length - 1);
    }

    @Test
    public void aCodeTheServerHoldsAddsACouponToTheList() {
        Store.addCouponCode("WELCOME5", "5");
        openCoupons();
        // Waits for the empty-list marker first, so the list has finished loading and the later
        // 有效期至 can only come from the added code.
        d.waitFor(() -> d.texts().contains("暂无数据"), 5000);
        addCode("WELCOME5");
        d.waitFor(() -> d.texts().contains("有效期至"), 5000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5.00", coupon(0).get("money"));
        assertFalse(d.texts().contains("暂无数据"));
    }

    @Test
    public void aWrongOrEmptyCodeIsRefusedWithItsMessage() {
        openCoupons();
        addCode("NOPE");
        // The refusal comes back after a server round trip, hence the wait; the empty code's
        // message below is asserted at once, so it must appear as soon as 确定 is clicked.
        d.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()), 5000);
        addCode("");
        assertEquals("激活码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.records("coupons").isEmpty());
    }

    @Test
    public void chooseModeHandsThePickedCouponBack() {
        Store.addCoupon(uid, "5");
        // Static flag read by the coupon screen, so it must be set before start; the click is
        // expected to clear it, store the picked coupon and finish the screen.
        CouponCompat.isChoose = true;
        Activity coupons = d.start(CouponActivity.newIntent(d.app), -1);
        d.waitFor(() -> d.texts().contains("有效期至"), 5000);
        d.click("yb_coupon_tv_time");
        assertEquals(coupon(0).get("id"), SaveShareCompat2.coupon.id);
        assertFalse(CouponCompat.isChoose);
        assertTrue(coupons.isFinishing());
    }

    private void order(String state, String name) {
        // Each order gets its own album, and the order list shows that album's name next to the
        // order's state.
        Store.addOrder(uid, Store.addAlbum(uid, "1", name, 24), "39", state);
    }

    @Test
    public void orderListShowsTheOrdersByState() {
        order("5", "A5");
        order("1", "A1");
        order("2", "A2");
        order("3", "A3");
        d.start(OrderActivity.newIntent(d.app), -1);
        d.waitFor(() -> d.texts().contains("A1"), 5000);
        String t = d.texts();
        // States 3, 2 and 1 must appear in that order, each label followed by 查看详情 and the album
        // name. The full text is passed as the failure message, so a mismatch shows what was on
        // screen.
        assertTrue(t, t.matches(".*已签收 \\| 查看详情 \\| A3.*派送中 \\| 查看详情 \\| A2.*制作中 \\| 查看详情 \\| A1.*"));
        ((RecyclerView) d.find("uu_common_recyclerview")).scrollToPosition(7);
        // Scrolling only requests a layout; pump lets it run, so the row for the state-5 order is
        // bound before texts() reads it.
        d.pump();
        assertTrue(d.texts().contains("待处理 | 查看详情 | A5"));
    }

    private void openDetail() {
        d.start(OrderActivity.newIntent(d.app), -1);
        d.waitFor(() -> d.find("查看详情") != null, 5000);
        d.click("查看详情");
        d.waitForScreen(OrderDetailsActivity.class, 5000);
        // Waits for the first order's number, so the detail data has arrived from the server and
        // not just the empty screen.
        d.waitFor(() -> d.texts().contains((String) Store.records("orders").get(0).get("order_no")), 5000);
    }

    @Test
    public void confirmingReceiptMovesTheOrderToReceived() {
        order("2", "Trip");
        openDetail();
        assertTrue(d.texts().contains("派送中 | 快递公司 | 暂无"));
        d.click("确认收货");
        // Confirms the dialog; the app is then expected to go back to the list, which reloads and
        // shows the order as 已签收 while the server record moves to state "3".
        d.click("确定");
        d.waitForScreen(OrderActivity.class, 5000);
        d.waitFor(() -> d.texts().contains("已签收"), 5000);
        assertEquals("3", Store.records("orders").get(0).get("state"));
    }

    @Test
    public void deletingAReceivedOrderEmptiesTheList() {
        order("3", "Trip");
        openDetail();
        d.click("删除");
        d.click("确定");
        d.waitForScreen(OrderActivity.class, 5000);
        d.waitFor(() -> d.texts().contains("暂无数据"), 5000);
        assertFalse(d.texts().contains("Trip"));
        assertTrue(Store.records("orders").isEmpty());
    }
}
