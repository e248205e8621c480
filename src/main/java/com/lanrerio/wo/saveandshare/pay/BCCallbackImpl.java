/*
 * Handles the payment SDK's result by casting it to a pay result and working on the activity's UI
 * thread. A success or cancel shows a toast and reports 1 or 0 to the optional listener. FAIL and
 * any other result shows nothing and calls nothing, and a non-null bill id is logged in every
 * case.
 */
package com.lanrerio.wo.saveandshare.pay;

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
     * Without a listener, results only produce toasts and logging.
     */
    public BCCallbackImpl(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void done(final BCResult result) {

        // The cast assumes the callback is used only for payment requests; any other BCResult
        // subtype would throw ClassCastException.
        final BCPayResult bcPayResult = (BCPayResult) result;

        // done may arrive off the main thread, and toasts and listener code that touches views
        // must run on the UI thread.
        activity.runOnUiThread(()->{
            switch (bcPayResult.getResult()) {
                case "SUCCESS":
                    Toaster.toast(activity, "支付成功");
                    if(onPayListener != null){
                        onPayListener.onPayEnd(1);
                    }
                    break;
                case "CANCEL":
                    Toaster.toast(activity, "取消支付");
                    if(onPayListener != null){
                        onPayListener.onPayEnd(0);
                    }
                    break;
                // A failure is not reported, so the listener only ever receives 1 or 0.
                case "FAIL":
                    break;
                default:
                    break;
            }

            if (bcPayResult.getId() != null) {
                Logger.d("bill id retrieved : " + bcPayResult.getId());
            }
        });
    }

    /**
     * 支付结束时的回调
     */
    public interface OnPayListener{
        /**
         *
         * @param code 支付结果 0取消 1成功
         */
        void onPayEnd(int code);
    }
}
