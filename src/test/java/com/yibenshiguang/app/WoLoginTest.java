/*
 * Robolectric tests of sign-in and the account ("me") screens, each on a fresh AppDriver over the
 * gallery resources. loggedIn registers PHONE with Store and writes the returned id and token into
 * UserInfo, so a test can begin already signed in. The other tests sign in through the SMS-code
 * screen or check how input is refused. Store also reports the code it sent and the records it
 * holds, which the tests use to pick a wrong code and to check who owns a coupon.
 */
package com.yibenshiguang.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerio.data.dao.User;
import com.lanrerio.data.dao.UserDao;
import com.lanrerio.wo.WoActivity;
import com.lanrerio.wo.common.LoginActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.xiangce.activity.ControlActivity;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WoLoginTest {
    private static final String PHONE = "13800138000";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver(new File("src/test/resources/gallery"));
    }

    @After
    public void tearDown() {
        d.close();
    }

    /**
     * u[0] from Store.addUser is used as the user id and u[1] as its token. A non-null token
     * replaces u[1], so a test can sign in with a token Store never issued. The id is returned for
     * checks against Store's records.
     */
    private String loggedIn(String token) {
        String[] u = Store.addUser(PHONE);
        UserInfo info = UserInfo.getInstance();
        info.setIsLogin(d.app, true);
        info.setUserId(d.app, u[0]);
        info.setUserphone(d.app, PHONE);
        info.setToken(d.app, token == null ? u[1] : token);
        return u[0];
    }

    @Test
    public void loginWithTheSmsCodeShowsTheAccountOnTheMeScreen() {
        AppFlows.home(d);
        // Before sign-in, the me screen shows 未登录. Tapping myself_bill there leads to
        // LoginActivity, where AppFlows.login completes sign-in for PHONE.
        d.click("btUser");
        assertTrue(d.texts().contains("未登录"));
        d.click("myself_bill");
        d.waitForScreen(LoginActivity.class, 5000);
        AppFlows.login(d, PHONE);
        d.waitForScreen(WoActivity.class, 5000);
        assertTrue(d.texts().contains("账号： | " + PHONE));
        assertTrue(UserInfo.getInstance().isLogin(d.app));
    }

    @Test
    public void anEmptyPhoneOrAWrongCodeIsRefusedWithItsMessage() {
        d.start(WoActivity.newIntent(d.app), -1);
        d.click("tvLogin");
        d.waitForScreen(LoginActivity.class, 5000);
        // Asking for a code while the phone field is empty must be refused with a toast, before
        // any code is recorded for a phone.
        d.click("tvVerify");
        assertEquals("请填写您的手机号码", ShadowToast.getTextOfLatestToast());
        d.type("etPhone", PHONE);
        d.click("tvVerify");
        d.waitFor(() -> Store.sentCode(PHONE) != null, 5000);
        // The typed code always differs from the one Store recorded as sent. It is 000000, unless
        // that was the sent code, in which case it is 111111.
        d.type("etVerify", Store.sentCode(PHONE).equals("000000") ? "111111" : "000000");
        d.click("btSubmit");
        // The refusal is seen through its toast. The screen staying on LoginActivity and the login
        // flag staying false show that the wrong code signed nothing in.
        d.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(d.top() instanceof LoginActivity);
        assertFalse(UserInfo.getInstance().isLogin(d.app));
    }

    @Test
    public void anInviteCodeGivesACouponAndHidesTheEntry() {
        String uid = loggedIn(null);
        Store.addInviteCode("YQ2024", "10");
        d.start(WoActivity.newIntent(d.app), -1);
        d.waitFor(() -> d.find("my_yaoqing").isShown(), 5000);
        d.click("my_yaoqing");
        // Confirming with nothing typed must give the empty-code toast. The dialog is then
        // reopened for the real attempt.
        d.click("确定");
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        d.click("my_yaoqing");
        // The dialog's text field is found by walking the latest dialog's view tree with editText,
        // not by an id.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("YQ2024");
        d.click("确定");
        d.waitFor(() -> "添加成功，请查收你的优惠卷".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After success, the invite entry is hidden and the first coupons record in Store carries
        // the signed-in user's id.
        assertFalse(d.find("my_yaoqing").isShown());
        assertEquals(uid, Store.records("coupons").get(0).get("user_id"));
    }

    /**
     * Depth-first search that returns the first EditText in v's tree, v itself included. Children
     * are visited in index order, a view that is not a ViewGroup ends the loop at once, and null
     * means none was found.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void anExpiredTokenClosesTheScreenAndOpensTheMeScreenLoggedOut() {
        // expired-token replaces the token Store issued, so the coupon request goes out with a
        // token Store did not give.
        loggedIn("expired-token");
        Activity me = d.start(WoActivity.newIntent(d.app), -1);
        d.click("my_coupon");
        // Waits until the first me screen is destroyed and a new WoActivity is on top. That new
        // screen shows 未登录, and backing out of it leaves no activity, so it was the only screen
        // still open.
        d.waitFor(() -> me.isDestroyed() && d.top() instanceof WoActivity, 5000);
        assertTrue(d.texts().contains("未登录"));
        d.back();
        assertEquals(null, d.top());
    }

    @Test
    public void theOlderMeScreenShowsTheLoginStateOfItsUserRow() {
        // ControlActivity shows the login state of the User table, not of UserInfo. With no row it
        // shows 未登录登陆; after a row for PHONE is inserted, a newly started screen shows the
        // account.
        UserDao users = DaoUtils.getDaoSession(d.app).getUserDao();
        users.deleteAll();
        d.start(new Intent(d.app, ControlActivity.class), -1);
        assertEquals("未登录登陆", ((TextView) d.find("yb_wo_tv_status_left")).getText().toString());
        users.insert(new User(1L, "7", "token", PHONE));
        d.start(new Intent(d.app, ControlActivity.class), -1);
        assertEquals("账号：" + PHONE, ((TextView) d.find("yb_wo_tv_status_left")).getText().toString());
        // The rows are cleared again so the test leaves no User row behind.
        users.deleteAll();
    }
}
