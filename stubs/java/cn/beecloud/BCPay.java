// Stand-in for the BeeCloud payment SDK (not on Maven Central). No payment channel is reachable
// here, so every WeChat or Alipay request answers "CANCEL" (not paid) through the callback, on a
// background thread as the real requests do.
package cn.beecloud;

import android.content.Context;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {
    private static BCPay instance;

    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) instance = new BCPay();
        return instance;
    }

    public static void initWechatPay(Context context, String wechatAppId) {
    }

    public void reqWXPaymentAsync(String title, int amountFen, String billNum, Map<String, String> optional, BCCallback callback) {
        answer(callback);
    }

    public void reqAliPaymentAsync(String title, int amountFen, String billNum, Map<String, String> optional, BCCallback callback) {
        answer(callback);
    }

    private void answer(final BCCallback callback) {
        new Thread(() -> callback.done(new BCPayResult("CANCEL", null)), "bcpay").start();
    }
}
