/*
 * Robolectric tests of how the app starts and what its home screen shows. Each test gets a fresh
 * AppDriver built over the gallery test resources, and the driver is closed after the test. A test
 * either starts from a launch or reaches home through AppFlows.home. It then acts on views by
 * their id names and checks toasts, the database, the UserInfo guide flag and the last URL of the
 * detail WebView. The nested shadow makes reading cover.csv fail, which reaches the import-failure
 * path.
 */
package com.yibenshiguang.app;

import android.content.res.AssetManager;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.lanrerio.GuideActivity;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.xiangce.zdev.modules.main.MainActivity;
import com.lanrerio.xiangce.zdev.modules.main.detail.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver(new File("src/test/resources/gallery"));
    }

    @After
    public void tearDown() {
        d.close();
    }

    @Test
    public void firstStartGoesThroughTheGuideAndImportsTheData() {
        d.launch();
        d.waitForScreen(GuideActivity.class, 5000);
        d.page("yb_guide_viewpager", 3);
        d.click("yb_guide_bt_confrim");
        d.waitForScreen(MainActivity.class, 20000);
        // The success toast shows the import finished. The version stored for lanrerio (10) and
        // the cleared guide flag show that its results were kept, so a later launch is expected to
        // open MainActivity directly.
        assertEquals("数据初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, DBDaoImpl.getInstance(d.app).getVersion("lanrerio"));
        assertFalse(UserInfo.getInstance().isShowGuide(d.app));
        // The goods text 硬壳精装 is waited for on its own, with the same long limit as the import,
        // because it appears only after home's goods have arrived.
        d.waitFor(() -> d.texts().contains("硬壳精装"), 20000);
    }

    @Test
    public void laterStartSkipsTheImportAndOpensHome() {
        AppFlows.home(d);
        // Finishing the top screen and pumping closes the app before the second launch. Resetting
        // the toast record means the null check at the end sees only toasts from the second start,
        // so a repeated import toast would fail it.
        d.top().finish();
        d.pump();
        ShadowToast.reset();
        d.launch();
        d.waitForScreen(MainActivity.class, 5000);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsTheServersGoodsAndMoreOpensTheGoodsPage() {
        AppFlows.home(d);
        // until the goods list has come, "more" says 请检查网络 and loads it again
        d.waitFor(() -> {
            // The click is repeated only while MainActivity is on top. Once the goods page opens,
            // the loop stops clicking and the condition becomes true.
            if (d.top() instanceof MainActivity) d.click("btMore");
            return d.top() instanceof GoodsDetailActivity;
        }, 10000);
        assertTrue(d.texts().contains("硬壳精装"));
        WebView page = (WebView) d.find("webView");
        // The WebView is not rendered under Robolectric, so the last URL its shadow recorded is
        // how the test sees which goods page it was told to open.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/Index/GoodsDetail?goods_id=1"));
    }

    @Test
    public void tappingTheTabAlreadyShownKeepsItTickedAndItsGoods() {
        AppFlows.home(d);
        // checkbox0 is the tab already shown. Tapping it again must leave it ticked and must not
        // change what "more" opens: the detail URL still ends with goods_id=1.
        d.click("checkbox0");
        assertTrue(((CheckBox) d.find("checkbox0")).isChecked());
        d.waitFor(() -> {
            if (d.top() instanceof MainActivity) d.click("btMore");
            return d.top() instanceof GoodsDetailActivity;
        }, 10000);
        assertTrue(shadowOf((WebView) d.find("webView")).getLastLoadedUrl().endsWith("goods_id=1"));
    }

    /** An installation whose cover.csv can't be read. */
    @Implements(AssetManager.class)
    public static class UnreadableCoverCsv extends ShadowArscAssetManager14 {
        /**
         * With minSdk = 34, this replacement applies only when the test runs on SDK 34 or later.
         * Below that, the inherited asset opening is used unchanged.
         */
        @Implementation(minSdk = 34)
        protected static long nativeOpenAsset(long ptr, String fileName, int accessMode) throws FileNotFoundException {
            // Only the exact name cover.csv fails, as if the file were missing. Every other asset
            // opens through the parent shadow, so the rest of the install still loads.
            if (fileName.equals("cover.csv")) throw new FileNotFoundException(fileName);
            return ShadowArscAssetManager14.nativeOpenAsset(ptr, fileName, accessMode);
        }
    }

    @Test
    @Config(shadows = UnreadableCoverCsv.class)
    public void anUnreadableAssetFailsTheImportAndClosesTheGuide() {
        d.launch();
        d.page("yb_guide_viewpager", 3);
        d.click("yb_guide_bt_confrim");
        // A failed import ends with no activity on top. The guide flag that stays set and the
        // empty style table then show that nothing of the failed import was kept.
        d.waitFor(() -> d.top() == null, 10000);
        assertEquals("数据导入错误，请重新安装版本", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfo.getInstance().isShowGuide(d.app));
        assertEquals(0, DBDaoImpl.getInstance(d.app).getStyleDao().count());
    }
}
