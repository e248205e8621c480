/*
 * Routes a RoboSpice reply to an overridable hook and ends the loading UI the listener was built
 * with: a dialog, a swipe refresh, or neither. A subclass that overrides a hook without calling
 * super leaves the dialog showing and the spinner turning, and skips the failure toast.
 */
package com.selviza.lanrerio.network;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selviza.lanrerio.network.utils.ToastUtils;

/**
 * Dispatches the reply envelope: result 1 -> onSuccess, 3 -> onData, 0 with errorCode 1001 ->
 * noToken2Login, anything else -> onFail; a network or parse failure -> onRequestFailure.
 * Each base callback closes the dialog or stops the refresh; the failure ones also toast.
 */
public class BaseRequestListener<T extends BaseResponse> implements RequestListener<T> {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_NO_DATA = 3;
    public static final int ERROR_NO_TOKEN = 1001;

    /**
     * Null with the no-argument constructor, in which case no toast is ever shown.
     */
    protected Context context;
    private Dialog dialog;
    private SwipeRefreshLayout refreshLayout;

    public BaseRequestListener() {
    }

    public BaseRequestListener(Context context) {
        this.context = context;
    }

    public BaseRequestListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public BaseRequestListener(Context context, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRequestSuccess(T response) {
        // A null reply is treated as a network failure, so it gets the same toast.
        if (response == null) {
            onRequestFailure(new SpiceException("empty reply"));
        } else if (response.result == RESULT_SUCCESS) {
            onSuccess(response);
        } else if (response.result == RESULT_NO_DATA) {
            onData();
        } else if (response.result == 0 && response.errorCode == ERROR_NO_TOKEN) {
            noToken2Login(response.msg);
        } else {
            onFail(response);
        }
    }

    public void onSuccess(T response) {
        finish();
    }

    public void onData() {
        finish();
    }

    public void onFail(T response) {
        finish();
        toast(response.msg);
    }

    public void noToken2Login(String msg) {
        finish();
        toast(msg);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        finish();
        toast("网络异常，请检查网络");
    }

    private void finish() {
        // Only a dialog still showing is dismissed, so finish can follow a dismissal made
        // elsewhere.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void toast(String msg) {
        // A null or empty message, such as a reply without msg, shows nothing.
        if (context != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(context, msg);
        }
    }
}
