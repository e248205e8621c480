/*
 * Single shared entry point to the BeeCloud payment SDK. The first getInstance call registers the
 * app id and secret from Paykey. After that, pay2Weixin and pay2Zhifubao start asynchronous
 * orders, and each outcome goes to the supplied BCCallback, such as BCCallbackImpl.
 */
package com.lanrerio.wo.share.pay;

import android.app.Activity;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;

import java.util.Map;

public class PayUtils implements Paykey {
    private static PayUtils instance;

    /**
     * The constructor runs only once, so the credentials are registered once per process.
     */
    private PayUtils() {
        BeeCloud.setAppIdAndSecret(BEECLOUD_ID, BEECLOUD_SECRET);
    }

    public static PayUtils getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a second
        // thread that passed the first check from creating another instance.
        if (instance == null) {
            synchronized (PayUtils.class) {
                if (instance == null) {
                    instance = new PayUtils();
                }
            }
        }
        return instance;
    }

    public void pay2Weixin(Activity activity,
                           String ordertitle,
                           int money,
                           String orderno,
                           Map<String, String> mapOptional,
                           BCCallback bcCallback) {
        // WeChat payment is initialised with WEIXIN_ID on every call. The Alipay path below has no
        // such step.
        BCPay.initWechatPay(activity, WEIXIN_ID);
        // All arguments are passed on unchanged and in order; money is handed over as given, with
        // no conversion.
        BCPay.getInstance(activity).reqWXPaymentAsync(
                ordertitle,
                money,
                orderno,
                mapOptional,
                bcCallback);
    }

    public void pay2Zhifubao(Activity activity,
                             String ordertitle,
                             int money,
                             String orderno,
                             Map<String, String> mapOptional,
                             BCCallback bcCallback) {
        BCPay.getInstance(activity).reqAliPaymentAsync(
                ordertitle,
                money,
                orderno,
                mapOptional,
                bcCallback);
    }

}
