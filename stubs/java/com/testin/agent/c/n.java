// Stand-in for the Testin crash-report SDK (not on Maven Central): one report request (type, payload).
package com.testin.agent.c;

import org.json.JSONException;
import org.json.JSONObject;

public class n {
    private final JSONObject json = new JSONObject();

    public void a(String type) {
        put("type", type);
    }

    public void b(JSONObject payload) {
        put("data", payload);
    }

    public JSONObject a() {
        return json;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
