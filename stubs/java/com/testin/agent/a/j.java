// Stand-in for the Testin crash-report SDK (not on Maven Central): its HTTP sender. Nothing is
// sent; the empty answer makes the caller keep the report.
package com.testin.agent.a;

public class j {
    public static String a(String url, String body, String type, int timeout) {
        return null;
    }
}
