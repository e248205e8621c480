/*
 * Screen with a header and a WebView in its own layout. init copies the "title" intent extra into
 * the header and installs a WebViewClient that shows the progress view when a page starts loading
 * and hides it when loading finishes. findViews must run before registerEvents and init, as both
 * use the views it stores. The back button closes the activity.
 */
package com.lanrerio.xiangce.zdev.modules.settings.purchase;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanrerio.xiangce.zdev.base.BaseActivity;
import com.yibenshiguang.app.R;

@Deprecated
public class PurchaseActivity extends BaseActivity implements View.OnClickListener {
    private View btBack, vProbar;
    private TextView tvTitle;
    private WebView webView;

    @Override
    protected void findViews() {
        setContentView(R.layout.zhaojunjie_help_activity);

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
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id falls through the
        // switch and does nothing.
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
