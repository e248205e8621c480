// Stand-in for the Testin crash-report SDK (not on Maven Central): thread that reports a crash
// (record type 10) through d.
package com.testin.agent.a;

public class e extends Thread {
    private final d handler;
    private final com.testin.agent.b.a crash;

    public e(d handler, int appId, String info, String threadName) {
        this.handler = handler;
        this.crash = new com.testin.agent.b.a(10, appId, info, threadName);
    }

    @Override
    public void run() {
        d.access$4800(handler, crash);
    }
}
