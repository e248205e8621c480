// Stand-in for the Testin crash-report SDK (not on Maven Central): small helpers (Wi-Fi check,
// session time mark, stack trace text).
package com.testin.agent.e;

import java.io.PrintWriter;
import java.io.StringWriter;

public class g {
    public static boolean h() {
        return false;
    }

    public static void a(Long time) {
    }

    public static String a(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
