/*
 * Walks one test through the app by taps from launch, first held upright and then turned sideways.
 * After each screen change it checks that the list d.faults() gives is empty, so a control that is
 * hidden, clipped or covered fails the walk. step is the unit of the walk: tap, wait for the
 * expected screen, let lists load, then assert. The loops pair a control with the screen it opens
 * and return with back each time, so the walk continues from the same screen.
 */
package com.yibenshiguang.app;

import android.app.Activity;
import android.widget.CheckBox;

import com.lanrerio.chooseimg.ChooseImgActivity;
import com.lanrerio.wo.WoActivity;
import com.lanrerio.wo.address.AddAddressActivity;
import com.lanrerio.wo.address.AddressActivity;
import com.lanrerio.wo.common.LoginActivity;
import com.lanrerio.wo.coupon.CouponActivity;
import com.lanrerio.wo.order.OrderActivity;
import com.lanrerio.wo.save.SaveActivity;
import com.lanrerio.wo.setting.SettingActivity;
import com.lanrerio.wo.setting.VersionActivity;
import com.lanrerio.wo.setting.contactus.ContactUsActivity;
import com.lanrerio.wo.setting.fapiao.FaPiaoActivity;
import com.lanrerio.wo.setting.help.HelpActivity;
import com.lanrerio.xiangce.zdev.modules.main.MainActivity;
import com.lanrerio.xiangce.zdev.modules.main.detail.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens on a phone of 360 by 740 dp, reached from the start by touch as a person reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class ScreenWalkTest {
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

    /** Touches the control and checks the screen it opens: every control on it shows in full, on the screen or in
     *  reach of a scroll, with nothing on top of it. */
    private void step(String control, Class<? extends Activity> screen) {
        d.tap(control);
        d.waitForScreen(screen, 10000);
        d.idle(300); // the lists' first answers
        // An empty list prints as []; the message names the screen and lists its texts, so a
        // failure shows where it happened.
        assertEquals(screen.getSimpleName() + " " + d.texts(), "[]", d.faults().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyWayInFromTheStartShowsItsControlsAndTakesTheirTouch() {
        d.launch();
        // Three swipes page through the guide to the page that holds its confirm button.
        for (int page = 0; page < 3; page++) {
            d.swipe("yb_guide_viewpager", 0.9f, 0.1f);
            d.advance(500);
        }
        step("yb_guide_bt_confrim", MainActivity.class);
        // The checkbox on the main screen must take the touch and end up ticked.
        d.tap("checkbox1");
        assertTrue(((CheckBox) d.find("checkbox1")).isChecked());
        step("btMore", GoodsDetailActivity.class);
        step("btBack2", MainActivity.class);
        step("btCreate", ChooseImgActivity.class);
        // The folder list loads later, so the walk waits for the all-pictures entry before tapping
        // it and checking that view's faults.
        d.waitFor(() -> d.find("所有图片") != null, 5000);
        d.tap("所有图片");
        assertEquals("[]", d.faults().toString());
        d.tap("yb_choose_img_bt_back"); // back to the folders
        step("yb_choose_img_bt_back", MainActivity.class);

        step("btUser", WoActivity.class);
        // Opening the bills while logged out lands on the login screen.
        step("myself_bill", LoginActivity.class);
        d.type("etPhone", PHONE);
        d.tap("tvVerify");
        // Asks for a code, waits until the Store holds one for the phone, and types it back to log
        // in.
        d.waitFor(() -> Store.sentCode(PHONE) != null, 5000);
        d.type("etVerify", Store.sentCode(PHONE));
        step("btSubmit", WoActivity.class);
        // Each pair is a control on the me screen and the screen it opens; the casts from the
        // Object array are the unchecked ones the annotation covers.
        Object[][] ways = {{"myself_bill", OrderActivity.class}, {"my_coupon", CouponActivity.class}, {"my_save", SaveActivity.class}};
        for (Object[] way : ways) {
            step((String) way[0], (Class<? extends Activity>) way[1]);
            step("back", WoActivity.class);
        }
        d.tap("my_yaoqing"); // the invite code dialog
        assertEquals("[]", d.faults().toString());
        d.tap("取消");
        // The address list, then its add screen, then back twice to the me screen.
        step("my_local", AddressActivity.class);
        step("title_right", AddAddressActivity.class);
        step("back", AddressActivity.class);
        step("back", WoActivity.class);

        // The phone turned sideways, as the album editor is held: the me screen is made anew for it
        d.turn("w740dp-h360dp-land-xhdpi");
        // The me screen is recreated in landscape, so its faults are checked again before the walk
        // moves on.
        assertEquals("[]", d.faults().toString());
        step("my_set", SettingActivity.class);
        // Each settings entry paired with its screen, with a return to the settings screen after
        // each.
        Object[][] settings = {{"set_bill", FaPiaoActivity.class}, {"btHelp", HelpActivity.class}, {"set_service", ContactUsActivity.class},
                {"set_about", VersionActivity.class}};
        for (Object[] way : settings) {
            step((String) way[0], (Class<? extends Activity>) way[1]);
            step("back", SettingActivity.class);
        }
        // Logging out asks for confirmation, then returns to the me screen.
        d.tap("btLoginOut");
        step("确定", WoActivity.class);
        step("tvLogin", LoginActivity.class);
        // The last tap only has to raise no error; nothing after it is checked.
        d.tap("yb_login_bt_weixian");
    }
}
