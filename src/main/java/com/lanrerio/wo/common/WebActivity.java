/*
 * Shows a single web page under a title bar. Callers build the Intent with newIntent, which stores
 * the title and address as string extras under the TITLE and URL keys. onCreate reads them back,
 * sets the title, and loads the address into the WebView through WebHolder.
 */
package com.lanrerio.wo.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.yibenshiguang.app.R;

public class WebActivity extends BaseWoActivity {

    private static final String TITLE ="title";
    private static final String URL = "url";

    private String title;
    private String url;

    private WebHolder webHolder;

    /**
     * Both extras are needed, because onCreate calls finish when either one is missing or empty.
     */
    public static Intent newIntent(Context context, String title, String url ){
        return new Intent(context,WebActivity.class).putExtra(URL,url).putExtra(TITLE,title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_common_web_activity);
        // The holder is built after setContentView because it looks up the WebView in the
        // activity's layout.
        webHolder=new WebHolder(this);
        title=getIntent().getStringExtra(TITLE);
        if (TextUtils.isEmpty(title)){
            finish();
        }
        url=getIntent().getStringExtra(URL);
        if (TextUtils.isEmpty(url)){
            finish();
        }
        initTitle(title);
        webHolder.initView(this,url);
    }


    class WebHolder extends BaseViewFinder {

        private WebView webView;

        protected WebHolder(Activity activity) {
            super(activity);

            webView= (WebView) activity.findViewById(R.id.yb_common_webview);
        }

        public void initView(Context context, String s) {
            webView.loadUrl(s);
        }
    }
}
