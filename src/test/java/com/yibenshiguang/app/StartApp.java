package com.yibenshiguang.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command (README): runs the app from its launcher under Robolectric with the stand-in server up, then
 * carries out the actions given in -Dapp.actions ("click:ID-or-text;type:ID-or-hint=text;page:PAGER-ID=N;back;wait:MS;until:text"),
 * ("order:PHONE=MONEY[,STATE]" seeds the server with an album and an order of that phone's user, received unless STATE
 * is given, "coupon:PHONE=MONEY" with a coupon of that user, "couponcode:CODE=MONEY" and "invite:CODE=MONEY" with a
 * coupon code and an invite code to redeem),
 * then, if -Dapp.input=FILE is given, each line appended to that file until "quit". After each step it prints the
 * screen's visible texts and saves target/screens/N.png. -Dapp.gallery=DIR is the folder the gallery stand-in lists.
 * "popup:ID-or-text" taps a choice of the popup that shows (e.g. share), "item:LIST-ID=N" taps a list's N-th item, "drag:LIST-ID=N>ID-or-text" long-presses a list's N-th item and drops it on a view, "swipe:ID=X0,X1" drags across a view (fractions of its width), "time:MS" lets MS of the app's clock pass (animations, delayed work); -Dapp.qualifiers=land runs on a phone held sideways.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private AppDriver d;
    private int shot;

    @Test
    public void run() throws Exception {
        if (System.getProperty("app.qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers"));
        d = new AppDriver(new File(System.getProperty("app.gallery", "src/test/resources/gallery")));
        d.launch();
        show("start");
        List<String> actions = new ArrayList<>(Arrays.asList(System.getProperty("app.actions", "").split(";")));
        for (String a : actions) if (!a.trim().isEmpty()) act(a.trim());
        String input = System.getProperty("app.input");
        if (input == null) return;
        try (BufferedReader r = new BufferedReader(new FileReader(input))) {
            while (true) {
                String line = r.readLine();
                if (line == null) {
                    Thread.sleep(200);
                    d.pump();
                    continue;
                }
                if (line.trim().equals("quit")) return;
                if (!line.trim().isEmpty()) act(line.trim());
            }
        }
    }

    private void act(String a) throws Exception {
        try {
            if (a.startsWith("click:")) d.click(a.substring(6));
            else if (a.startsWith("type:")) d.type(a.substring(5, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            else if (a.startsWith("page:")) d.page(a.substring(5, a.indexOf('=')), Integer.parseInt(a.substring(a.indexOf('=') + 1)));
            else if (a.equals("back")) d.back();
            else if (a.startsWith("order:")) {
                String uid = stubserver.Store.addUser(a.substring(6, a.indexOf('=')))[0];
                String[] money = (a.substring(a.indexOf('=') + 1) + ",3").split(",");
                stubserver.Store.addOrder(uid, stubserver.Store.addAlbum(uid, "1", "相册", 24), money[0], money[1]);
            }
            else if (a.startsWith("couponcode:")) stubserver.Store.addCouponCode(a.substring(11, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            else if (a.startsWith("invite:")) stubserver.Store.addInviteCode(a.substring(7, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            else if (a.startsWith("coupon:")) stubserver.Store.addCoupon(stubserver.Store.addUser(a.substring(7, a.indexOf('=')))[0], a.substring(a.indexOf('=') + 1));
            else if (a.startsWith("popup:")) d.clickPopup(a.substring(6));
            else if (a.startsWith("drag:")) d.drag(a.substring(5, a.indexOf('=')), Integer.parseInt(a.substring(a.indexOf('=') + 1, a.indexOf('>'))), a.substring(a.indexOf('>') + 1));
            else if (a.startsWith("item:")) d.clickItem(a.substring(5, a.indexOf('=')), Integer.parseInt(a.substring(a.indexOf('=') + 1)));
            else if (a.startsWith("swipe:")) {
                String[] x = a.substring(a.indexOf('=') + 1).split(",");
                d.swipe(a.substring(6, a.indexOf('=')), Float.parseFloat(x[0]), Float.parseFloat(x[1]));
            }
            else if (a.startsWith("time:")) d.advance(Long.parseLong(a.substring(5)));
            else if (a.startsWith("until:")) d.waitFor(() -> d.texts().contains(a.substring(6)), 15000);
            else if (a.equals("views")) for (String v : d.views()) System.out.println("   " + v);
            if (a.startsWith("wait:")) d.idle(Long.parseLong(a.substring(5)));
        } catch (Throwable t) {
            System.out.println("!! " + a + ": " + t);
        }
        show(a);
    }

    private void show(String step) throws Exception {
        File png = d.top() == null ? null : d.screenshot(new File("target/screens/" + (shot++) + ".png"));
        System.out.println("== " + step + " -> " + (d.top() == null ? "(app closed)" : d.top().getClass().getName()) + " [" + png + "]");
        System.out.println("   " + d.texts());
        if (d.popup() != null) System.out.println("   popup: " + d.popupTexts());
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("   toast: " + toast);
        ShadowToast.reset();
    }
}
