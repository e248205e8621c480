/*
 * Order confirmation screen offering a choice between two payment methods and a link to the
 * address screen. findViews binds the buttons, registerEvents routes their clicks to onClick, and
 * init selects the Zhifubao option. The two payment buttons act as a pair: each click marks its
 * own child tagged "CheckBox" as selected and clears the other's.
 */
package com.lanrerio.xiangce.zdev.modules.order;

import android.content.Intent;
import android.view.View;

import com.lanrerio.wo.address.AddressActivity;
import com.lanrerio.xiangce.zdev.base.BaseActivity;
import com.yibenshiguang.app.R;

/**
 * 订单确认
 */
@Deprecated
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    private View btBack;
    private View btAddAlbum;

    private View btWeixin, btZhifubao, btAddress;

    @Override
    protected void findViews() {
        setContentView(R.layout.zhaojunjie_order_confirm_activity);
        btBack = findViewById(R.id.btBack);
        btAddAlbum = findViewById(R.id.btAddAlbum);
        btWeixin = findViewById(R.id.btWeixin);
        btZhifubao = findViewById(R.id.btZhifubao);
        btAddress = findViewById(R.id.btAddress);
    }

    @Override
    protected void registerEvents() {
        btBack.setOnClickListener(this);
        btZhifubao.setOnClickListener(this);
        btWeixin.setOnClickListener(this);
        btAddAlbum.setOnClickListener(this);
        btAddress.setOnClickListener(this);
    }

    @Override
    protected void init() {
        //默认选中支付宝
        btZhifubao.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBack:
                finish();
                break;
            case R.id.btAddress://地址
                // Opens the address screen on top of this one without waiting for a result.
                startActivity(new Intent(OrderConfirmActivity.this, AddressActivity.class));
                break;
            case R.id.btZhifubao:
                // findViewWithTag returns null when neither the button nor any of its descendants
                // carries the tag "CheckBox".
                btZhifubao.findViewWithTag("CheckBox").setSelected(true);
                btWeixin.findViewWithTag("CheckBox").setSelected(false);
                break;
            case R.id.btWeixin:
                btWeixin.findViewWithTag("CheckBox").setSelected(true);
                btZhifubao.findViewWithTag("CheckBox").setSelected(false);
                break;
        }
    }
}
