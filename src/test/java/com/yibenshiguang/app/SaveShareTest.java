/*
 * Covers keeping albums on the phone and sharing them. The tests share from the editor, which
 * first needs a login, share a saved album from its preview, delete one, and check the limit on
 * picking. Saved albums live as rows in the app's database, with page files in a folder. The tests
 * check both of these, along with the Store's album rows that an upload creates. copyLink and
 * assertServerAlbum work as a pair: the first returns the copied link, and the second finds the
 * album whose id ends that link and checks its name, owner and served images.
 */
package com.yibenshiguang.app;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.wo.WoActivity;
import com.lanrerio.wo.common.LoginActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.save.SaveActivity;
import com.lanrerio.wo.save.details.SavePreviewActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class SaveShareTest {
    private static final String PHONE = "13900139000";
    /**
     * Share links are this prefix plus the server album id; assertServerAlbum finds its album by
     * rebuilding the link for each row.
     */
    private static final String LINK = "http://www.api-site.example/index.php/Api/Index/ShareAlbum/album_id/";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver(new File("src/test/resources/gallery"));
    }

    @After
    public void tearDown() {
        d.close();
    }


    /** Taps "web" in the share popup once it shows; gives the link on the clipboard. */
    private String copyLink() {
        d.waitFor(() -> d.popup() != null, 30000);
        d.clickPopup("yb_share_bt_web");
        // The toast confirms the copy before the clipboard is read.
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        return ((ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The server's album behind a share link holds the album's name and its 29 served page images. */
    private void assertServerAlbum(String link, String uid) throws Exception {
        Map<String, Object> album = null;
        for (Map<String, Object> a : Store.records("albums")) if (link.equals(LINK + a.get("id"))) album = a;
        assertEquals("夏天", album.get("ab_name"));
        assertEquals(uid, album.get("user_id"));
        // Splitting on the url key gives the text before the first url plus one piece per url, so
        // 30 pieces means 29 page urls.
        String[] pages = album.get("photo_slt_url").toString().split("\"url\":\"");
        assertEquals(30, pages.length);
        // The last url runs up to its closing quote; fetching it and decoding a bitmap shows the
        // server serves that page.
        assertNotNull(BitmapFactory.decodeStream(new URL(pages[29].substring(0, pages[29].indexOf('"'))).openStream()));
    }

    @Test
    public void shareInTheEditorAsksForALoginThenUploadsTheAlbumAndCopiesItsLink() throws Exception {
        Store.addAlbum(Store.addUser("13700000000")[0], "1", "别人的相册", 20); // album 1 is another user's
        AppFlows.editor(d, "夏天");
        d.click("btShare");
        d.waitForScreen(LoginActivity.class, 5000);
        // After login the app returns to the editor, so share is tapped a second time.
        AppFlows.login(d, PHONE);
        d.waitForScreen(AlbumActivity.class, 5000);
        d.click("btShare");
        assertServerAlbum(copyLink(), UserInfo.getInstance().getUserId(d.app));
    }

    @Test
    public void aSavedAlbumIsListedInMySavedFlipsInItsPreviewAndSharesItsLink() throws Exception {
        String uid = d.loggedIn(PHONE);
        AppFlows.editor(d, "夏天");
        d.click("btSave");
        d.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        d.click("btBack");
        d.click("确定");
        d.click("btUser");
        d.click("my_save");
        d.waitForScreen(SaveActivity.class, 5000);
        assertTrue(d.texts().contains("夏天 | 22P/20张照片"));
        Album2 saved = DBDaoImpl.getInstance(d.app).getAllAlbum2s(uid).get(0);
        // The saved folder holds 29 files, the same count as the page urls uploaded on share.
        assertEquals(29, new File(saved.getAlbum_file_path()).list().length);
        d.clickItem("uu_common_recyclerview", 0);
        d.waitForScreen(SavePreviewActivity.class, 5000);
        d.advance(500);
        d.swipe("container", 0.9f, 0.1f);
        d.advance(1500);
        ViewGroup sheets = (ViewGroup) d.find("container");
        // After the swipe, the last child, drawn on top, is turned −180° about Y, so that sheet is
        // flipped over.
        assertEquals(-180f, sheets.getChildAt(sheets.getChildCount() - 1).getRotationY(), 0);
        d.click("btShare");
        String link = copyLink();
        // Read again because sharing updates the row: it is marked shared, and its album id is the
        // one that ends the link.
        saved = DBDaoImpl.getInstance(d.app).getAllAlbum2s(uid).get(0);
        assertTrue(saved.getIs_share());
        assertEquals(LINK + saved.getAlbum_id(), link);
        assertServerAlbum(link, uid);
    }

    private File seed(String uid, String name) throws Exception {
        // Writes a folder with a single one-byte page, so the row's paths point at a real,
        // non-empty file without running the editor.
        File dir = new File(d.app.getFilesDir(), "Lanrerio/save" + name);
        dir.mkdirs();
        File page = new File(dir, "lanrerio_0.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(1);
        }
        Album2 a = new Album2();
        a.setUser_id(uid);
        a.setAlbum_name(name);
        a.setAlbum_file_path(dir.getPath());
        a.setCover_img_url(page.getPath());
        a.setSmall_img_urls(page.getPath());
        a.setIs_choose(false);
        a.setIs_share(false);
        a.setNum(1);
        // Inserts the row directly; each name gets its own folder, so seeding several names gives
        // several folders.
        DBDaoImpl.getInstance(d.app).setAlbum2(a);
        return dir;
    }

    @Test
    public void deletingASavedAlbumRemovesItsRowAndItsFiles() throws Exception {
        File dir = seed(d.loggedIn(PHONE), "春天");
        d.start(WoActivity.newIntent(d.app), -1);
        d.click("my_save");
        d.click("删除");
        d.click("确定");
        // Delete removes the folder and the only row, and the list falls back to its no-data view.
        assertFalse(dir.exists());
        assertEquals(0, DBDaoImpl.getInstance(d.app).getAlbum2Dao().count());
        assertFalse(d.texts().contains("春天"));
        assertTrue(d.find("ccd_common_nodata_view").isShown());
    }

    @Test
    public void atMostFiveSavedAlbumsCanBePicked() throws Exception {
        String uid = d.loggedIn(PHONE);
        for (int i = 0; i < 6; i++) seed(uid, "相册" + i);
        d.start(WoActivity.newIntent(d.app), -1);
        d.click("my_save");
        RecyclerView list = (RecyclerView) d.find("uu_common_recyclerview");
        for (int i = 0; i < 6; i++) {
            // RecyclerView has holders only for laid-out positions, so each row is scrolled into
            // view and the layout pumped before its checkbox is clicked.
            list.scrollToPosition(i);
            d.pump();
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(com.yibenshiguang.app.R.id.yb_save_share_cb_choose).performClick();
            d.pump();
        }
        // The sixth tick is refused with the five-item toast, and the database keeps five chosen
        // rows.
        assertEquals("最多选择5项", ShadowToast.getTextOfLatestToast());
        assertEquals(5, DBDaoImpl.getInstance(d.app).getAllAlbum2s(uid, true).size());
    }
}
