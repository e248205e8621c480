// Stand-in for the BeeCloud payment SDK (not on Maven Central): result of a payment request,
// "SUCCESS", "CANCEL" or "FAIL", with the bill id when one was made.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCPayResult extends BCResult {
    private final String result;
    private final String id;

    public BCPayResult(String result, String id) {
        this.result = result;
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public String getId() {
        return id;
    }
}
