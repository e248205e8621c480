// Stand-in for the Testin crash-report SDK (not on Maven Central): the app's callback after a crash.
package com.testin.agent;

public interface TestinUncaughtExceptionHandler {
    void testinUncaughtException();
}
