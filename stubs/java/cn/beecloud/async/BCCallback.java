// Stand-in for the BeeCloud payment SDK (not on Maven Central): receives the result of a request.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
