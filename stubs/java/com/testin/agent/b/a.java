// Stand-in for the Testin crash-report SDK (not on Maven Central): one crash record; c() is its type.
package com.testin.agent.b;

public class a {
    private final int type;

    public a(int type, int appId, String info, String threadName) {
        this.type = type;
    }

    public int c() {
        return type;
    }
}
