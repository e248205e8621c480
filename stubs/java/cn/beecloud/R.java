// Stand-in for the BeeCloud payment SDK's resource ids (not on Maven Central). When a library is
// merged into an app its ids take the app's values, so webView is the app's R.id.webView.
package cn.beecloud;

public final class R {
    public static final class id {
        public static final int webView = com.yibenshiguang.app.R.id.webView;
    }
}
