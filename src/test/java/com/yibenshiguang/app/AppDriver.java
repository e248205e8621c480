package com.yibenshiguang.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selviza.lanrerio.network.RetrofitGsonSpiceServiceImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubdevice.GalleryProvider;
import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a person would use it: the stand-in server, the gallery stand-in and the RoboSpice
 * service are set up, activities that the app starts are created in turn, finished ones are dropped and their results
 * handed back, and the top screen can be clicked, typed into, read and drawn.
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private Activity first; // any activity's shadow reads the app's started intents, also once every screen has closed

    public AppDriver(File gallery) {
        // Robolectric gives each test a new application but keeps the app's static singletons: drop them
        resetStatic("com.lanrerio.data.daoutils.DBDaoImpl", "dbDataUtils");
        resetStatic("com.lanrerio.wo.entry.UserInfo", "instance");
        resetStatic("com.lanrerio.xiangce.zdev.utils.DaoUtils", "daoMaster");
        resetStatic("com.lanrerio.xiangce.zdev.utils.DaoUtils", "daoSession");
        BackendServer.start();
        stubserver.Store.reset();
        GalleryProvider.folder = gallery;
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        RetrofitGsonSpiceServiceImpl service = Robolectric.setupService(RetrofitGsonSpiceServiceImpl.class);
        Intent bind = new Intent(app, RetrofitGsonSpiceServiceImpl.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RetrofitGsonSpiceServiceImpl.class), service.onBind(bind));
    }

    /** A user of the server, logged in as the app's own login leaves it (UserInfo); returns the user id. */
    public String loggedIn(String phone) {
        String[] u = stubserver.Store.addUser(phone);
        com.lanrerio.wo.entry.UserInfo info = com.lanrerio.wo.entry.UserInfo.getInstance();
        info.setIsLogin(app, true);
        info.setUserId(app, u[0]);
        info.setUserphone(app, phone);
        info.setToken(app, u[1]);
        return u[0];
    }

    private static void resetStatic(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        return start(main, -1);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent);
            if (first == null) first = ac.get();
            stack.add(ac);
            requestCodes.add(requestCode);
            ac.setup();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        pump();
        return top();
    }

    /** Ends the test as leaving the app would: the open screens are destroyed, which stops their RoboSpice managers, and
     *  their threads are waited for (one still handing a request to the service would call into the next test's app). */
    public void close() {
        for (int k = stack.size() - 1; k >= 0; k--) if (!stack.get(k).get().isDestroyed()) stack.get(k).destroy();
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("SpiceManagerThread")), 5000);
    }

    /** Turns the phone: the screen takes the size of the qualifiers and the top screen is made anew for it. */
    public void turn(String qualifiers) {
        org.robolectric.RuntimeEnvironment.setQualifiers(qualifiers);
        stack.get(stack.size() - 1).configurationChange(app.getResources().getConfiguration());
        if (!top().getWindow().getDecorView().isShown()) stack.get(stack.size() - 1).visible(); // the new screen's window
        pump();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, starts activities the app asked for and drops finished ones, until nothing changes. */
    public void pump() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            ShadowActivity.IntentForResult next = first == null ? null : shadowOf(first).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                Intent i = next.intent;
                Activity t = top();
                stack.add(Robolectric.buildActivity(classOf(i), i));
                requestCodes.add(next.requestCode);
                if (t != null && !t.isFinishing()) stack.get(stack.size() - 2).pause().stop();
                stack.get(stack.size() - 1).setup();
                changed = true;
            }
            for (int k = stack.size() - 1; k >= 0; k--) {
                Activity a = stack.get(k).get();
                if (!a.isFinishing() || a.isDestroyed()) continue;
                int code = requestCodes.get(k);
                ShadowActivity sa = shadowOf(a);
                boolean wasTop = k == stack.size() - 1;
                stack.get(k).pause().stop().destroy();
                stack.remove(k);
                requestCodes.remove(k);
                if (k > 0 && code >= 0) shadowOf(stack.get(k - 1).get()).callOnActivityResult(code, sa.getResultCode(), sa.getResultIntent());
                if (wasTop && !stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).restart().resume();
                changed = true;
            }
            if (!changed) return;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Pumps until the condition holds (background work such as network calls), or fails after ms. */
    public void waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            pump();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; screen: " + texts());
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets ms of the app's own clock pass (delayed messages, animations, image loaders' batches), pumping as it goes. */
    public void advance(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            pump();
        }
    }

    /** Keeps the app running for ms of real time (answers still on their way arrive meanwhile). */
    public void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            pump();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The view of the last PopupWindow still showing (e.g. the share choices), or null. */
    public View popup() {
        List<View> views = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getClass().getEnclosingClass() == android.widget.PopupWindow.class) return views.get(i);
        }
        return null;
    }

    /** Clicks the view with that id name or text in the showing PopupWindow, then pumps. */
    public void clickPopup(String idOrText) {
        View p = popup();
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        View v = p == null ? null : id != 0 ? p.findViewById(id) : findText(p, idOrText);
        if (v == null) throw new AssertionError("no popup view " + idOrText);
        v.performClick();
        pump();
    }

    /** The visible texts of the showing PopupWindow joined by " | ", "" when none shows. */
    public String popupTexts() {
        StringBuilder sb = new StringBuilder();
        if (popup() != null) collect(popup(), sb);
        return sb.toString();
    }

    public void waitForScreen(Class<? extends Activity> c, long ms) {
        waitFor(() -> c.isInstance(top()), ms);
    }

    /** Root views to search: a showing dialog first, then the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    public View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        for (View root : roots()) {
            View v = id != 0 ? root.findViewById(id) : null;
            if (v == null) v = findText(root, idOrText);
            if (v != null) return v;
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof EditText && text.equals(String.valueOf(((EditText) v).getHint()))) return v; // a field without id, by its hint
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the view with that id name or text (or its nearest clickable parent), then pumps. */
    public void click(String idOrText) {
        View v = find(idOrText);
        if (v == null) throw new AssertionError("no view " + idOrText + " on " + texts());
        while (!v.isClickable() && v.getParent() instanceof View && !(v instanceof TextView && v.hasOnClickListeners())) {
            if (v.hasOnClickListeners()) break;
            v = (View) v.getParent();
        }
        v.performClick();
        pump();
    }

    /** Taps the n-th item of the list (RecyclerView or AdapterView) with that id, scrolled into view first, then pumps. */
    public void clickItem(String listId, int n) {
        if (find(listId) instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> a = (android.widget.AdapterView<?>) find(listId);
            a.setSelection(n);
            pump();
            a.performItemClick(a.getChildAt(n - a.getFirstVisiblePosition()), n, a.getItemIdAtPosition(n));
            pump();
            return;
        }
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) find(listId);
        list.scrollToPosition(n);
        pump();
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        pump();
    }

    /** Drags a finger across the view with that id at mid-height, from x0 to x1 (fractions of its width), then pumps. */
    public void swipe(String id, float x0, float x1) {
        swipe(id, x0, x1, 10);
    }

    /** The same drag in that many moves, 10 ms apart: many moves make a slow drag of small steps. */
    public void swipe(String id, float x0, float x1, int moves) {
        View v = find(id);
        float y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0 * v.getWidth(), y, 0));
        for (int i = 1; i <= moves; i++) {
            float x = (x0 + (x1 - x0) * i / moves) * v.getWidth();
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + moves * 10 + 10, android.view.MotionEvent.ACTION_UP, x1 * v.getWidth(), y, 0));
        pump();
    }

    /** Long-presses the n-th item of the list (RecyclerView) with that id, moves the finger to the centre of the view
     *  with that target id or text and lifts it there, then pumps. */
    public void drag(String listId, int n, String target) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) find(listId);
        list.scrollToPosition(n);
        pump();
        View item = list.findViewHolderForAdapterPosition(n).itemView, to = find(target);
        int[] from = new int[2], at = new int[2];
        list.getLocationInWindow(from);
        to.getLocationInWindow(at);
        float x = at[0] - from[0] + to.getWidth() / 2f, y = at[1] - from[1] + to.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f, 0));
        advance(300); // held still: a long press
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, y, 0));
        pump();
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        pump();
    }

    /** Swipes the pager with that id to the page (as a person's swipes would). */
    public void page(String pagerId, int page) {
        ((android.support.v4.view.ViewPager) find(pagerId)).setCurrentItem(page);
        pump();
    }

    public void back() {
        top().onBackPressed();
        pump();
    }

    /** The visible texts of the screen (dialog first), joined by " | ". */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        for (View r : roots()) collect(r, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(sb.length() > 0 ? " | " : "").append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Each shown view of the screen (popup and dialog first) with an id, a text or a click: class, id, text, place and
     *  size in dp, and its fault, if any (see fault). */
    public List<String> views() {
        List<String> out = new ArrayList<>();
        for (View r : windows()) views(r, r, out, false);
        return out;
    }

    /** The same for the controls alone (views that take a click or a typing, and texts) that have a fault. */
    public List<String> faults() {
        List<String> out = new ArrayList<>();
        for (View r : windows()) views(r, r, out, true);
        return out;
    }

    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (popup() != null) windows.add(popup());
        windows.addAll(roots());
        return windows;
    }

    private void views(View root, View v, List<String> out, boolean faultsOnly) {
        if (!v.isShown() || v.getAlpha() == 0) return;
        boolean control = v.isClickable() || v instanceof EditText || (v instanceof TextView && ((TextView) v).getText().length() > 0);
        if (control || (!faultsOnly && v.getId() != View.NO_ID)) {
            String fault = fault(root, v);
            if (!faultsOnly || (control && !fault.isEmpty())) {
                float dp = v.getResources().getDisplayMetrics().density;
                int[] p = new int[2];
                v.getLocationInWindow(p);
                String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
                out.add(String.format("%s %s '%s' %d,%d %dx%d%s", v.getClass().getSimpleName(), name(v), text.length() > 20 ? text.substring(0, 20) : text,
                        (int) (p[0] / dp), (int) (p[1] / dp), (int) (v.getWidth() / dp), (int) (v.getHeight() / dp), fault));
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(root, ((ViewGroup) v).getChildAt(i), out, faultsOnly);
    }

    /** " ZERO" for a view of 0 px, " OFF" for one not wholly inside its window that no scrolling parent can bring in,
     *  " UNDER:x" when a touch at the centre of its visible part goes to another clickable view x, else "". */
    private static String fault(View root, View v) {
        if (v.getWidth() == 0 || v.getHeight() == 0) return " ZERO";
        int[] p = new int[2];
        v.getLocationInWindow(p);
        if ((p[0] < 0 || p[1] < 0 || p[0] + v.getWidth() > root.getWidth() || p[1] + v.getHeight() > root.getHeight()) && !scrolls(v)) return " OFF";
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(shown)) return "";
        View hit = hit(root, shown.centerX(), shown.centerY());
        return hit == null || hit == v || isAncestor(hit, v) || isAncestor(v, hit) ? "" : " UNDER:" + name(hit);
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
    }

    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof android.widget.HorizontalScrollView || p instanceof android.widget.AbsListView
                    || p instanceof android.support.v7.widget.RecyclerView || p instanceof android.support.v4.view.ViewPager) return true;
        }
        return false;
    }

    private static boolean isAncestor(View a, View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == a) return true;
        return false;
    }

    /** The view a touch at (x, y) of the window would reach: the topmost clickable one there, as touch dispatch goes. */
    private static View hit(View v, int x, int y) {
        if (!v.isShown() || v.getAlpha() == 0) return null;
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    /** Touches the view with that id or text at the centre of its visible part, as a finger would (the touch goes to
     *  whatever lies on top there) once a scroll has brought it in, then pumps; fails when no part of it shows. */
    public void tap(String idOrText) {
        View v = find(idOrText);
        if (v == null) throw new AssertionError("no view " + idOrText + " on " + texts());
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true); // scrolled to
        pump();
        settle(v.getRootView());
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(shown)) throw new AssertionError("no part of " + idOrText + " shows on " + texts());
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        pump();
    }

    /** Brings each scroll under way to where the app's clock has it, as drawing a frame would (pagers scroll there). */
    private static void settle(View v) {
        v.computeScroll();
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) settle(((ViewGroup) v).getChildAt(i));
    }

    /** Draws the top screen into a PNG. */
    public File screenshot(File out) throws Exception {
        View root = top().getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (View win : windows.subList(windows.indexOf(root) + 1, windows.size())) { // dialogs and popups over it
            if (!win.isShown()) continue;
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) win.getLayoutParams();
            android.graphics.Rect at = new android.graphics.Rect();
            android.view.Gravity.apply(lp.gravity, win.getWidth(), win.getHeight(), new android.graphics.Rect(0, 0, w, h), lp.x, lp.y, at);
            c.save();
            c.translate(at.left, at.top);
            win.draw(c);
            c.restore();
        }
        out.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        return out;
    }
}
