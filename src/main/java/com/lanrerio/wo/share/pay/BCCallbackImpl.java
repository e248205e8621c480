/*
 * Handles BeeCloud payment results. done casts the BCResult to BCPayResult and posts the handling
 * to the activity's UI thread. There it shows a toast and passes the optional OnPayListener 1 for
 * SUCCESS, or 0 for CANCEL or FAIL. Any other result string gets neither a toast nor a callback. A
 * non-null bill id is logged.
 */
package com.lanrerio.wo.share.pay;

import android.app.Activity;

import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.orhanobut.logger.Logger;
import com.lanrerio.xiangce.zdev.utils.Toaster;

public class BCCallbackImpl implements BCCallback {

    private Activity activity;
    private OnPayListener onPayListener;

    public BCCallbackImpl(Activity activity, OnPayListener onPayListener) {
        this.activity = activity;
        this.onPayListener = onPayListener;
    }

    /**
     * Without a listener, only the toasts report the outcome.
     */
    public BCCallbackImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void done(final BCResult bcResult) {
        // The cast throws ClassCastException if the result is not a BCPayResult.
        final BCPayResult bcPayResult = (BCPayResult) bcResult;
        // Running on the UI thread means the toasts and the listener always run there, whatever
        // thread done was called on.
        activity.runOnUiThread(() -> {
            // A switch on a String throws NullPointerException if getResult returns null.
            switch (bcPayResult.getResult()) {
                case "SUCCESS":
                    Toaster.toast(activity, "支付成功");
                    if (onPayListener != null)
                        onPayListener.onPayEnd(1);
                    break;
                case "CANCEL":
                    Toaster.toast(activity, "取消支付");
                    if (onPayListener != null)
                        onPayListener.onPayEnd(0);
                    break;
                case "FAIL":
                    Toaster.toast(activity, "支付失败");
                    if (onPayListener != null)
                        onPayListener.onPayEnd(0);
                    break;
                default:
                    break;
            }

            if (bcPayResult.getId() != null) {
                Logger.d("bill id retrieved : " + bcPayResult.getId());
            }
        });
    }

    // status is 1 on success, 0 on cancel or failure
    public interface OnPayListener{
        void onPayEnd(int status);
    }
}
