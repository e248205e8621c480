// Stand-in for the Umeng social SDK (not on Maven Central): share and third-party sign-in.
// No provider app or account is reachable here, so every share and sign-in answers "not
// completed" (share: done=false; sign-in: cancelled), on the main thread.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.Platform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {

    public interface ShareListener {
        void onComplete(Platform platform, boolean done);
    }

    public interface AuthListener {
        void onComplete(Platform platform, String uid, String name);

        void onCancel(Platform platform);
    }

    private final SocializeConfig config = new SocializeConfig();
    private final Handler main = new Handler(Looper.getMainLooper());

    public SocializeConfig getConfig() {
        return config;
    }

    public void share(Activity activity, Platform platform, String title, String content, String url,
                      UMImage image, ShareListener listener) {
        main.post(() -> listener.onComplete(platform, false));
    }

    public void login(Activity activity, Platform platform, AuthListener listener) {
        main.post(() -> listener.onCancel(platform));
    }
}
