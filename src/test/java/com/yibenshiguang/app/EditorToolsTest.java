/*
 * Each test starts from a fresh driver in the editor of an untitled album and works its tools:
 * style, template, cover stage, flyleaf text, thumbnail drag and pinch. Images arrive in timed
 * batches, so until advances the app's clock before each check. Colours are compared by centre
 * pixel with a tolerance, because the photos are JPEGs. Inputs the UI does not expose are made
 * directly: a NumberPicker listener called through reflection, and hand-built MotionEvents for one
 * and two fingers.
 */
package com.yibenshiguang.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The album editor's tools, in an album of 20 photos made from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class EditorToolsTest {
    private AppDriver d;

    @Before
    public void openEditor() {
        d = new AppDriver(new File("src/test/resources/gallery"));
        // An empty title is enough for these tests, which never read the album's name.
        AppFlows.editor(d, "");
    }

    @After
    public void tearDown() {
        d.close();
    }

    private ImageView shown(View page, String tag) {
        ImageView v = (ImageView) page.findViewWithTag(tag);
        // Waits for the drawable, so callers can read its pixels as soon as this returns.
        until(() -> v.getDrawable() != null);
        return v;
    }

    /** Lets the app's clock run (image loaders deliver in timed batches) until the condition holds. */
    private void until(BooleanSupplier condition) {
        // At most 60 steps of 100 ms, six seconds of app time. The condition is checked once more
        // after the loop, so a timeout fails the test instead of passing silently.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) d.advance(100);
        assertTrue(condition.getAsBoolean());
    }

    private static int centre(ImageView v) {
        // Assumes the loaded drawable is a BitmapDrawable; any other kind throws
        // ClassCastException here.
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Whether the colour is (up to JPEG's error) one of the photo's two colours, its border or its middle. */
    private static boolean ofPhoto(int c, Picture p) {
        // Decodes the photo's small file on each call and samples pixel (1,1) for the border and
        // the centre pixel for the middle.
        Bitmap b = BitmapFactory.decodeFile(p.path_small);
        return near(c, b.getPixel(1, 1)) || near(c, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    private static boolean near(int a, int b) {
        // Sums the absolute RGB differences and ignores alpha. For example, 0xFFFFF8FA against
        // white gives 0 + 7 + 5 = 12, which is under 24 and so counts as near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    private static float ratio(View v) {
        // Uses the layout params, not the measured size, so a MATCH_PARENT or WRAP_CONTENT value,
        // which is negative, would give a meaningless ratio; a square frame gives 1.0.
        return (float) v.getLayoutParams().width / v.getLayoutParams().height;
    }

    private void toFirstSpread() {
        d.swipe("container", 0.9f, 0.1f);
        d.advance(1000);
        // Checked here so that a failed page turn fails at this point, not later inside the test.
        assertEquals(1, Viewstore.pagePosition);
    }

    private View controller(String id) {
        View c = d.top().findViewById(R.id.controllerContainer);
        // Looks the id up by name but searches only the controller container, so a view with the
        // same id elsewhere in the activity is not picked.
        return c.findViewById(d.app.getResources().getIdentifier(id, "id", d.app.getPackageName()));
    }

    @Test
    public void theStyleButtonGivesPagesAndCoverTheNextStylesBackgroundsAndTemplates() {
        // Both backgrounds are loaded before the click, so the colour change that follows can only
        // come from the style switch.
        ImageView page = shown(Viewstore.views.get(2), "bg"), cover = shown(Viewstore.views.getFirst(), "bg");
        View frame = Viewstore.views.get(2).findViewWithTag("rectLayout");
        assertEquals(1f, ratio(frame), 0.01f);
        d.click("btStyle");
        until(() -> near(centre(page), 0xFFFFF8FA) && near(centre(cover), 0xFFF6D5DF));
        assertEquals("3", Datastore.instance.templateId());
        // The frame starts square, and the next style's template makes it wider than 1.3 : 1.
        assertTrue(ratio(frame) > 1.3f);
    }

    @Test
    public void theTemplateButtonLaysThePhotosOutAnew() {
        toFirstSpread();
        View frame = Viewstore.views.get(2).findViewWithTag("rectLayout");
        assertEquals(1f, ratio(frame), 0.01f);
        d.click("btBanshi");
        // The template button moves to template "9", which also widens the frame past 1.3.
        assertEquals("9", Datastore.instance.templateId());
        assertTrue(ratio(frame) > 1.3f);
    }

    @Test
    public void theCoverStageSetsTheDesignPhotoTitleAndDateThatTheCoverShows() throws Exception {
        // Taken by index 5, to match clickItem below, so the cover is expected to show the sixth
        // photo in Datastore's order.
        Picture photo = Datastore.instance.pictures.get(5);
        d.click("btCover");
        d.click("btStyle");
        d.click("btPhoto");
        d.clickItem("hListView", 5);
        d.click("btOk");
        d.click("btT");
        d.type("etTitle", "夏日");
        controller("tvTime").performClick();
        ViewGroup picker = (ViewGroup) d.find("datePicker");
        // Child 2 is treated as the month, 0 as the year and 4 as the day, as the date format
        // below reads them.
        NumberPicker month = (NumberPicker) picker.getChildAt(2);
        // setValue does not notify the listener, so the private listener is fetched by reflection
        // and called by hand with an old value of 1 and a new value of 3.
        month.setValue(3);
        Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) f.get(month)).onValueChange(month, 1, 3);
        // Builds the expected cover date from the pickers: year Y and day 7 give "Y 03 07", with
        // the day padded to two digits.
        String date = String.format("%d 03 %02d", ((NumberPicker) picker.getChildAt(0)).getValue(), ((NumberPicker) picker.getChildAt(4)).getValue());
        d.click("btOk");
        // The first OK closes the date step and this waits for the cover stage's photo; the second
        // OK leaves the stage, and the wait for btCover confirms the tool bar is back.
        shown(Viewstore.coverStage.getView(), "img");
        d.click("btOk");
        d.waitFor(() -> d.find("btCover") != null, 5000);
        ImageView coverPhoto = shown(Viewstore.views.getFirst(), "img");
        // The cover's centre must match the chosen photo's border or middle colour, and its
        // background the design's colour.
        until(() -> ofPhoto(centre(coverPhoto), photo));
        assertTrue(near(centre(shown(Viewstore.views.getFirst(), "bg")), 0xFFD9E3EA));
        assertEquals("夏日", Viewstore.tvTitle.getText().toString());
        assertEquals(date, Viewstore.tvTime.getText().toString());
    }

    @Test
    public void flyleafTextStopsAtTenLines() {
        toFirstSpread();
        d.click("btT");
        String ten = String.join("\n", Collections.nCopies(10, "第一行"));
        d.type("etTitle", ten + "\n再一行");
        d.click("btOk");
        assertEquals("最多输入10行", ShadowToast.getTextOfLatestToast());
        // The eleven-line text is refused with a toast and nothing is stored; exactly ten lines
        // are accepted and shown on the flyleaf.
        assertNull(Datastore.instance.flyLeaf);
        d.type("etTitle", ten);
        d.click("btOk");
        assertEquals(ten, Viewstore.tvFly.getText().toString());
    }

    @Test
    public void aCharacterTypedPastTheFlyleafLimitIsTheOneTakenBack() {
        toFirstSpread();
        d.click("btT");
        EditText et = (EditText) d.find("etTitle");
        // 319 字 plus 尾 makes 320 characters, which the test treats as the limit. Inserting 新 at
        // index 5 must remove that character, not 尾, so the text stays unchanged.
        String full = String.join("", Collections.nCopies(319, "字")) + "尾";
        d.type("etTitle", full);
        et.setSelection(5);
        et.getText().insert(5, "新");
        assertEquals(full, et.getText().toString());
    }

    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A one-finger event whose down time and event time are both now, with no modifier keys.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void draggingAThumbnailOntoAPageSwapsTheTwoPhotos() {
        toFirstSpread();
        d.click("btSort");
        Picture first = Datastore.instance.pictures.get(0), fourth = Datastore.instance.pictures.get(3);
        // Dragging thumbnail 3 onto the right page swaps pictures 0 and 3. views.get(2) holds
        // picture 0, as editorShown maps picture i to view i + 2, so it must then show the fourth
        // photo's colours.
        d.drag("recyclerView", 3, "backSpineLayout"); // onto the right page
        assertSame(fourth, Datastore.instance.pictures.get(0));
        assertSame(first, Datastore.instance.pictures.get(3));
        ImageView img = (ImageView) Viewstore.views.get(2).findViewWithTag("img");
        until(() -> ofPhoto(centre(img), fourth));
    }

    private static MotionEvent fingers(int action, float gap) {
        // Two pointers at y 50: pointer 0 at x 50 and pointer 1 at x 50 + gap. Both precisions are
        // 1, and the other fields are 0.
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        pp[1].id = 1;
        pc[0].x = pc[0].y = pc[1].y = 50;
        pc[1].x = 50 + gap;
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPinchInSortModeScalesThePhotoAboutItsCentre() {
        toFirstSpread();
        d.click("btSort");
        View frame = Viewstore.views.get(2).findViewWithTag("rectLayout");
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) frame.findViewWithTag("img").getLayoutParams();
        // Records the photo's centre and width before the pinch, to compare with afterwards.
        float cx = p.leftMargin + p.width / 2f, cy = p.topMargin + p.height / 2f, w = p.width;
        touch(frame, MotionEvent.ACTION_DOWN, 50, 50);
        // The second finger goes down 100 px from the first, then moves in to 40 px, so the pinch
        // closes. The photo must get narrower while its centre stays within 1.5 px.
        frame.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        frame.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 40));
        assertTrue(p.width < w);
        assertEquals(cx, p.leftMargin + p.width / 2f, 1.5f);
        assertEquals(cy, p.topMargin + p.height / 2f, 1.5f);
        touch(frame, MotionEvent.ACTION_UP, 50, 50);
    }
}
