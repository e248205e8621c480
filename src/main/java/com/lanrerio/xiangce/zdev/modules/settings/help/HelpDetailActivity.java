/*
 * Displays a web page inside the app. init reads the "title" and "url" intent extras, puts the
 * title in the header and loads the URL into the WebView, whose client shows the progress view
 * when a page starts and hides it when the page finishes. findViews must run before registerEvents
 * and init, since both use the views it looks up. The back button finishes the activity.
 */
package com.lanrerio.xiangce.zdev.modules.settings.help;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanrerio.xiangce.zdev.base.BaseActivity;
import com.yibenshiguang.app.R;

@Deprecated
public class HelpDetailActivity extends BaseActivity implements View.OnClickListener {

    private View btBack, vProbar;
    private TextView tvTitle;
    private WebView webView;

    @Override
    protected void findViews() {
        setContentView(R.layout.zhaojunjie_help_detail_activity);

        btBack = findViewById(R.id.btBack);
        vProbar = findViewById(R.id.vProbar);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        webView = (WebView) findViewById(cn.beecloud.R.id.webView);
    }

    @Override
    protected void registerEvents() {
        btBack.setOnClickListener(this);
    }


    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        tvTitle.setText(title);
        // The client is set before loadUrl, so the first page load already toggles the progress
        // view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                vProbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                vProbar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBack: {
                finish();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
