/*
 * Shows the detail page of one goods item in a web view and cross-fades two title bars as the page
 * scrolls. A caller builds the launch intent with newIntent, which packs the item as a Parcelable
 * extra under DATA. init reads the item back, sets both titles, loads the item's detail URL and
 * registers this activity for scroll events. init uses the views bound in findViews. Each back
 * button closes the activity.
 */
package com.lanrerio.xiangce.zdev.modules.main.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selviza.lanrerio.network.entity.GoodsListResult;
import com.lanrerio.customs.FoundWebView;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.base.BaseActivity;
import com.nineoldandroids.view.ViewHelper;
import com.yibenshiguang.app.R;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, FoundWebView.OnScrollListener {

    /**
     * Extra key used both to write the item in newIntent and to read it in init.
     */
    private static final String DATA = "data";
    private View btBack;
    private View btBack2;
    private FoundWebView webView;
    private TextView tvTitle, tvTitle2;
    private GoodsListResult.Data data;
    private View titleview, titleview2;

    /**
     * The item goes in through the Parcelable putExtra overload, which is what lets init read it
     * with getParcelableExtra.
     */
    public static Intent newIntent(Context context, GoodsListResult.Data data) {
        return new Intent(context, GoodsDetailActivity.class).putExtra(DATA, data);
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.zhaojunjie_goods_detail_activity);
        btBack = findViewById(R.id.btBack);
        btBack2 = findViewById(R.id.btBack2);
        titleview = findViewById(R.id.yb_home_details_titleview);
        titleview2 = findViewById(R.id.yb_home_details_titleview2);
        webView = (FoundWebView) findViewById(R.id.webView);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle2 = (TextView) findViewById(R.id.tvTitle2);
    }

    @Override
    protected void registerEvents() {
        btBack.setOnClickListener(this);
        btBack2.setOnClickListener(this);
    }

    @Override
    protected void init() {
        data = getIntent().getParcelableExtra(DATA);
        // Starting alphas match scroll position 0 in onScroll: titleview hidden, titleview2 fully
        // shown.
        ViewHelper.setAlpha(titleview, 0);
        ViewHelper.setAlpha(titleview2, 1);
        // Both bars get the same tab name, so the text stays the same whichever bar is faded in.
        tvTitle.setText(data.tabName);
        tvTitle2.setText(data.tabName);
        // The page URL is built from the item id alone.
        webView.loadUrl(RequestApi.goodsDetail(data.id));
        webView.setOnScrollListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBack:
            // There is one back button per title bar, and both close the screen.
            case R.id.btBack2:
                finish();
                break;
        }
    }

    // Cross-fade the two title bars over the first 500px of scrolling
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // For example, t = 100 gives titleview 0.2 and titleview2 0.8, and t = 250 gives 0.5 to
        // each.
        ViewHelper.setAlpha(titleview, t / 500f);
        ViewHelper.setAlpha(titleview2, 1 - t / 500f);
    }
}
