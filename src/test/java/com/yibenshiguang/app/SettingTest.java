/*
 * Tests the settings screens against the Store: invoicing ticked orders, refusing a company
 * invoice that has no heading, the help list, and logout. tickOrders carries the invoice tests up
 * to the point where orders are ticked. It waits for both of the list's requests to finish,
 * because a late second answer would clear the ticks. Orders are seeded through order(), each with
 * its own album, and totals are read from the screen's text views.
 */
package com.yibenshiguang.app;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.WoActivity;
import com.lanrerio.wo.address.AddressCompat;
import com.lanrerio.wo.common.WebActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.setting.SettingActivity;
import com.lanrerio.wo.setting.fapiao.FaPiaoActivity;
import com.lanrerio.wo.setting.fapiao.FaPiaoDetailsActivity;
import com.lanrerio.wo.setting.fapiao.FaPiaoJiLuActivity;
import com.lanrerio.wo.setting.help.HelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private AppDriver d;
    private String uid;

    @Before
    public void setUp() {
        d = new AppDriver(new File("src/test/resources/gallery"));
        // AddressCompat keeps the chosen address in a static field; clearing it keeps one test's
        // address out of another's invoice.
        AddressCompat.address = null;
        // Logs in and keeps the user id that the Store seeds under.
        uid = d.loggedIn("13800000000");
    }

    @After
    public void tearDown() {
        d.close();
    }

    private void openSettings() {
        d.start(SettingActivity.newIntent(d.app), -1);
    }

    private void order(String money) {
        // Each order gets its own album; the final 3 is the order state, the same one StartApp's
        // order action uses when none is given.
        Store.addOrder(uid, Store.addAlbum(uid, "1", "相册", 24), money, "3");
    }

    /** With a default address, opens the invoice list from the settings screen, waits for n orders and ticks the first k. */
    private void tickOrders(int n, int k) {
        Store.addAddress(uid, "张三", "13900000000", "浙江省", "杭州市", "西湖区", "文三路1号", true);
        openSettings();
        d.click("set_bill");
        d.waitForScreen(FaPiaoActivity.class, 5000);
        RecyclerView rv = (RecyclerView) d.find("uu_common_recyclerview");
        // the screen asks for the list twice (onCreate and onResume): both answers in, or the second one clears the ticks
        com.octo.android.robospice.SpiceManager spice = ((BaseWoActivity) d.top()).getSpiceManager();
        // Waits for the n rows and for the SpiceManager to have nothing queued or pending, so both
        // answers are in.
        d.waitFor(() -> rv.getChildCount() == n && spice.getRequestToLaunchCount() + spice.getPendingRequestCount() == 0, 5000);
        d.pump();
        // Clicks the first k rows' checkboxes; child i is row i because all n rows are on screen.
        for (int i = 0; i < k; i++) rv.getChildAt(i).findViewById(R.id.yb_fapiao_cb_choose).performClick();
        d.pump();
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void anInvoiceForTwoOrdersShowsInTheRecords() {
        order("12.5");
        order("30");
        order("8");
        tickOrders(3, 2);
        // With orders of 12.5, 30 and 8, only 30 + 8 sums to 38.0, so the first two rows are those
        // two orders.
        assertEquals("38.0", text("yb_fapiao_tv_money"));
        d.click("yb_fapiao_bt_next");
        d.waitForScreen(FaPiaoDetailsActivity.class, 5000);
        d.waitFor(() -> d.texts().contains("张三"), 5000);
        assertEquals("¥38.0", text("yb_fapiao_details_tv_allprice"));
        d.click("yb_fapiao_details_bt_confrim");
        d.waitForScreen(FaPiaoActivity.class, 5000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = (RecyclerView) d.find("uu_common_recyclerview");
        // After submitting, only the unticked order is left, and the ticked total resets to 0.0.
        d.waitFor(() -> rv.getChildCount() == 1, 5000);
        assertEquals("0.0", text("yb_fapiao_tv_money"));
        d.click("title_right");
        d.waitForScreen(FaPiaoJiLuActivity.class, 5000);
        // The record shows the 38 total, the personal type, and the default address joined without
        // separators.
        d.waitFor(() -> d.texts().contains("38.00元"), 5000);
        assertTrue(d.texts().contains("个人"));
        assertTrue(d.texts().contains("浙江省杭州市西湖区文三路1号"));
    }

    @Test
    public void aCompanyInvoiceWithoutHeadingIsRefused() {
        order("30");
        tickOrders(1, 1);
        d.click("yb_fapiao_bt_next");
        d.waitFor(() -> d.texts().contains("张三"), 5000);
        // Switching to a company invoice with no name filled in is refused at once: the screen
        // stays, and the Store records no invoice.
        d.click("yb_fapiao_details_rb_danwei");
        d.click("yb_fapiao_details_bt_confrim");
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof FaPiaoDetailsActivity);
        assertTrue(Store.records("invoices").isEmpty());
    }

    @Test
    public void theHelpListOpensAPage() {
        openSettings();
        d.click("btHelp");
        d.waitForScreen(HelpActivity.class, 5000);
        d.waitFor(() -> d.find("订单与配送") != null, 5000);
        d.click("订单与配送");
        d.waitForScreen(WebActivity.class, 5000);
        assertEquals("订单与配送", text("title_text"));
        // The help entry opens a web page whose loaded url ends with that entry's id path.
        assertTrue(Shadows.shadowOf((WebView) d.find("yb_common_webview")).getLastLoadedUrl().endsWith("/Index/Help/id/2"));
    }

    @Test
    public void logoutLeavesTheMeScreenLoggedOut() {
        // Opened with a plain intent; the user from setUp is still logged in.
        d.start(new Intent(d.app, WoActivity.class), -1);
        d.click("my_set");
        d.waitForScreen(SettingActivity.class, 5000);
        d.click("btLoginOut");
        d.click("确定");
        d.waitForScreen(WoActivity.class, 5000);
        // Logout clears the login state, and the me screen shows its logged-out text.
        assertFalse(UserInfo.getInstance().isLogin(d.app));
        assertTrue(d.texts().contains("未登录"));
    }
}
