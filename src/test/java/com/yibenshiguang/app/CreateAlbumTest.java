/*
 * End-to-end tests of making an album, in landscape and with Robolectric's native graphics so
 * images decode to real bitmaps. Each test drives the app from its start through AppFlows, then
 * checks Datastore.instance for the album's data and Viewstore for the editor's page views and
 * current page.
 */
package com.yibenshiguang.app;

import android.view.View;
import android.widget.ImageView;

import com.lanrerio.chooseimg.ChooseImgActivity;
import com.lanrerio.data.dao.Album;
import com.lanrerio.data.dao.AlbumDao;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.modules.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class CreateAlbumTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver(new File("src/test/resources/gallery"));
    }

    @After
    public void tearDown() {
        d.close();
    }




    private static List<String> paths() {
        List<String> paths = new ArrayList<>();
        // Keeps Datastore's order, so comparing two lists checks both which photos are present and
        // the order they are in.
        for (Picture p : Datastore.instance.pictures) paths.add(p.path);
        return paths;
    }

    @Test
    public void chosenPhotosAreUploadedAndTheEditorShowsThemOnItsPagesAndTheCover() throws Exception {
        AppFlows.editor(d, "夏天");
        assertEquals("夏天", Datastore.instance.album_name);
        for (Picture p : Datastore.instance.pictures) {
            // Each photo's uploaded URL is fetched, and its byte length must equal the small local
            // file, so the small version is the one the server holds.
            try (InputStream in = new URL(p.url).openStream()) {
                assertEquals(new File(p.path_small).length(), in.readAllBytes().length);
            }
        }
        ImageView cover = (ImageView) Viewstore.views.getFirst().findViewWithTag("img");
        // Lets at most 50 steps of 100 ms, five seconds of app time, pass for the cover image to
        // load.
        for (int i = 0; i < 50 && cover.getDrawable() == null; i++) d.advance(100);
        assertNotNull(cover.getDrawable());
    }

    @Test
    public void aCountThatNoTemplateTakesGivesTheMessageAndStays() {
        AppFlows.choose(d, 3);
        d.click("yb_choose_img_bt_next");
        // Three photos fit neither count, so the message reports 3 and the chooser stays on top.
        assertEquals("照片数量需为20/24张，当前已选3张", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof ChooseImgActivity);
    }

    @Test
    public void pagesFlipByTouchAndByTheArrows() {
        AppFlows.editor(d, "夏天");
        View cover = Viewstore.views.getFirst();
        // A leftward swipe across the container; after a second of animation the first spread is
        // current, and the cover's grandparent has turned −180° about Y like a page.
        d.swipe("container", 0.9f, 0.1f);
        d.advance(1000);
        assertEquals(1, Viewstore.pagePosition);
        assertEquals(-180f, ((View) cover.getParent().getParent()).getRotationY(), 0);
        assertTrue(d.find("btSort").isShown());
        // Enters sort mode before the arrows are used; right goes to spread 2 and left back to 1.
        d.click("btSort");
        d.click("btRightArrow");
        d.advance(1000);
        assertEquals(2, Viewstore.pagePosition);
        d.click("btLeftArrow");
        d.advance(1000);
        assertEquals(1, Viewstore.pagePosition);
    }

    @Test
    public void aSlowDragOfSmallStepsTurnsThePageToo() {
        AppFlows.editor(d, "夏天");
        // The same swipe with 400 as the last argument; the page must turn just as it does with
        // the default swipe.
        d.swipe("container", 0.9f, 0.1f, 400);
        d.advance(1000);
        assertEquals(1, Viewstore.pagePosition);
    }

    @Test
    public void theDraftIsSavedOnLeavingAndContinueReopensIt() {
        AppFlows.editor(d, "夏天");
        List<String> paths = paths();
        d.click("btBack");
        d.click("确定");
        assertTrue(d.top() instanceof MainActivity);
        // Drops the in-memory album, so Continue has to rebuild it from the saved draft; otherwise
        // the path and name checks would pass on the old instance.
        Datastore.instance = null;
        d.click("btUser");
        d.click("btContinue");
        AppFlows.editorShown(d);
        assertEquals("加载成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(paths, paths());
        assertEquals("夏天", Datastore.instance.album_name);
    }

    @Test
    public void theSplashDropsADraftOfAnotherVersion() {
        // Puts a draft marked with version "0.9" straight into the album table, so that starting
        // the app through its splash is expected to delete it.
        AlbumDao albums = DBDaoImpl.getInstance(d.app).getDaoSession().getAlbumDao();
        Album draft = new Album();
        draft.setVison("0.9");
        draft.setContent("{}");
        albums.insert(draft);
        d.launch();
        assertEquals(0, albums.count());
    }
}
