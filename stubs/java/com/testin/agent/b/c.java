// Stand-in for the Testin crash-report SDK (not on Maven Central): its store of unsent reports,
// which is always empty here.
package com.testin.agent.b;

import android.content.Context;

import com.testin.agent.c.n;

public class c {
    public c(Context context) {
    }

    public n b() {
        return null;
    }

    public void a(int id) {
    }

    public void b(int id) {
    }
}
