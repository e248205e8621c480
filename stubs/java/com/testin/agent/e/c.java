// Stand-in for the Testin crash-report SDK (not on Maven Central): network check and report URLs.
// There is no report server here, so the network counts as unavailable.
package com.testin.agent.e;

import android.content.Context;

public class c {
    public static boolean a(Context context) {
        return false;
    }

    public static String a(String path) {
        return path;
    }
}
