// Stand-in for the Testin crash-report SDK (not on Maven Central): thread that reports a caught
// exception (record type 11) through d.
package com.testin.agent.a;

public class f extends Thread {
    private final d handler;
    private final com.testin.agent.b.a crash;

    public f(d handler, int appId, String info, String threadName) {
        this.handler = handler;
        this.crash = new com.testin.agent.b.a(11, appId, info, threadName);
    }

    @Override
    public void run() {
        d.access$4800(handler, crash);
    }
}
