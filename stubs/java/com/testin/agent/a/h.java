// Stand-in for the Testin crash-report SDK (not on Maven Central): its settings (a) and context (b).
package com.testin.agent.a;

import android.content.Context;

public class h {
    public static h a = new h();
    public static Context b;

    public boolean isReportOnlyWifi() {
        return true;
    }
}
