package com.common.umeng;

import android.app.Activity;
import com.common.utils.ToastUtils;

import com.umeng.socialize.bean.Platform;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Sign-in through Sina Weibo or WeChat by the Umeng social service. A completed sign-in is passed
 * on as onSuccess(type, name, uid) with type 1 for Sina and 2 for WeChat; a cancelled one only
 * shows a toast.
 */
public class UmengLoginUtils {
    private static UmengLoginUtils instance;
    private final UMSocialService mController = new UMSocialService();

    public interface OnUmengLoginListener {
        void onSuccess(int type, String name, String otherid);
    }

    public static synchronized UmengLoginUtils getInstance() {
        if (instance == null) instance = new UmengLoginUtils();
        return instance;
    }

    public UMSocialService getmController() {
        return mController;
    }

    public void login2Sina(Activity activity, OnUmengLoginListener listener) {
        login(activity, Platform.SINA, 1, listener);
    }

    public void login2Weixin(Activity activity, OnUmengLoginListener listener) {
        login(activity, Platform.WEIXIN, 2, listener);
    }

    private void login(final Activity activity, Platform platform, final int type, final OnUmengLoginListener listener) {
        mController.login(activity, platform, new UMSocialService.AuthListener() {
            @Override
            public void onComplete(Platform p, String uid, String name) {
                listener.onSuccess(type, name, uid);
            }

            @Override
            public void onCancel(Platform p) {
                ToastUtils.showCustom(activity, "授权取消");
            }
        });
    }
}
