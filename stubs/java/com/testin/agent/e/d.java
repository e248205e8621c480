// Stand-in for the Testin crash-report SDK (not on Maven Central): app settings (f = app id).
package com.testin.agent.e;

import android.content.Context;

public class d {
    public static int f(Context context) {
        return 0;
    }
}
