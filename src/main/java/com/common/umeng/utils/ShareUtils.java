/*
 * Routes four public share methods, which differ only in the Platform they pass, through share
 * into the one UMSocialService this class holds. getInstance creates the single instance lazily
 * under the class lock, so every caller shares one controller.
 */
package com.common.umeng.utils;

import android.app.Activity;
import com.common.utils.ToastUtils;

import com.umeng.socialize.bean.Platform;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a link (title, text, url, image) to Sina Weibo, WeChat, WeChat moments or QQ by the Umeng
 * social service. Without a listener of the caller's, the outcome is shown as a toast.
 */
public class ShareUtils {
    private static ShareUtils instance;
    /**
     * Exposed through getmController so callers reach the same controller used for sharing.
     */
    private final UMSocialService mController = new UMSocialService();

    public static synchronized ShareUtils getInstance() {
        if (instance == null) instance = new ShareUtils();
        return instance;
    }

    public UMSocialService getmController() {
        return mController;
    }

    public void shareSina(Activity a, String title, String content, String url, UMImage image, UMSocialService.ShareListener l) {
        share(a, Platform.SINA, title, content, url, image, l);
    }

    public void shareWeiXin(Activity a, String title, String content, String url, UMImage image, UMSocialService.ShareListener l) {
        share(a, Platform.WEIXIN, title, content, url, image, l);
    }

    public void shareWeiXinChat(Activity a, String title, String content, String url, UMImage image, UMSocialService.ShareListener l) {
        // Uses WEIXIN_CIRCLE, the moments target, where shareWeiXin uses WEIXIN.
        share(a, Platform.WEIXIN_CIRCLE, title, content, url, image, l);
    }

    public void shareQQ(Activity a, String title, String content, String url, UMImage image, UMSocialService.ShareListener l) {
        share(a, Platform.QQ, title, content, url, image, l);
    }

    private void share(final Activity a, Platform platform, String title, String content, String url, UMImage image,
                       UMSocialService.ShareListener l) {
        // A null listener is replaced by one that toasts on the given Activity, choosing the
        // success or the not-completed text from the done flag.
        mController.share(a, platform, title, content, url, image, l != null ? l
                : (p, done) -> ToastUtils.showCustom(a, done ? "分享成功" : "分享未完成"));
    }
}
