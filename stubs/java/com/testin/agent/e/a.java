// Stand-in for the Testin crash-report SDK (not on Maven Central): report payloads and the local
// cache of unsent reports (which keeps nothing here).
package com.testin.agent.e;

import android.content.Context;

import org.json.JSONObject;

public class a {
    public static void a(Context context, com.testin.agent.b.a crash) {
    }

    public static JSONObject a(com.testin.agent.b.a crash) {
        return new JSONObject();
    }

    public static JSONObject b(com.testin.agent.b.a crash) {
        return new JSONObject();
    }
}
