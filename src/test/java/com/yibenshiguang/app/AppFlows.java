package com.yibenshiguang.app;

import android.widget.ImageView;

import com.lanrerio.chooseimg.ChooseImgActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.modules.album.upload.AlbumUploadActivity;
import com.lanrerio.xiangce.zdev.modules.main.MainActivity;

import stubserver.Store;

/** The steps several tests take from the app's start, as a person takes them. */
final class AppFlows {
    private AppFlows() {
    }

    /** First start: through the guide (importing the data) to the home screen. */
    static void home(AppDriver d) {
        d.launch();
        d.page("yb_guide_viewpager", 3);
        d.click("yb_guide_bt_confrim");
        d.waitForScreen(MainActivity.class, 20000);
    }

    /** From the start to "all pictures" of the home screen's first product, then its first n photos chosen. */
    static void choose(AppDriver d, int n) {
        home(d);
        d.waitFor(() -> {
            if (d.top() instanceof MainActivity) d.click("btCreate"); // again while the goods list is loading
            return d.top() instanceof ChooseImgActivity && d.find("所有图片") != null;
        }, 10000);
        d.click("所有图片");
        for (int i = 0; i < n; i++) d.clickItem("yb_choose_img_recylerView_chooseing", i);
    }

    /** From the start: 20 photos uploaded, the album named title, in the editor with its pages and cover shown. */
    static void editor(AppDriver d, String title) {
        choose(d, 20);
        d.click("yb_choose_img_bt_next");
        d.waitForScreen(AlbumUploadActivity.class, 10000);
        d.waitFor(() -> d.find("btSubmit").isEnabled(), 20000);
        d.type("etTitle", title);
        d.click("btSubmit");
        editorShown(d);
    }

    /** Waits until the editor shows its 24 pages with the 20 photos and the cover photo. */
    static void editorShown(AppDriver d) {
        d.waitFor(() -> d.top() instanceof AlbumActivity && Viewstore.views.size() == 24, 10000);
        for (int i = 0; i < 21; i++) {
            ImageView img = (ImageView) Viewstore.views.get(i < 20 ? i + 2 : 0).findViewWithTag("img");
            d.waitFor(() -> {
                d.advance(100); // the images come through Picasso, which works on the app's clock
                return img.getDrawable() != null;
            }, 10000);
        }
    }

    /** On the login screen: asks for a code, types the one the server sent, logs in. */
    static void login(AppDriver d, String phone) {
        d.type("etPhone", phone);
        d.click("tvVerify");
        d.waitFor(() -> Store.sentCode(phone) != null, 5000);
        d.type("etVerify", Store.sentCode(phone));
        d.click("btSubmit");
    }
}
