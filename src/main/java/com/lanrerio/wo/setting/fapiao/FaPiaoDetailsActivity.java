/*
 * Collects invoice details for the orders chosen on the previous screen and submits them. onCreate
 * reads the chosen items from the Intent and shows their summed amount. It then fetches the
 * address list to put the default address into the shared AddressCompat.address. Confirming checks
 * the holder's input, and postFapiao then sends a body built from the credentials, the holder's
 * fields, the address id, the total and the comma-joined order ids, finishing on success. Leaving
 * by back resets the shared address to null.
 */
package com.lanrerio.wo.setting.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.common.customs.CustomProgressDialog;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.entity.FaPiaoResponse;
import com.selviza.lanrerio.network.request.address.AddressListRequest;
import com.selviza.lanrerio.network.request.setting.PostFaPiaoRequest;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.address.AddressCompat;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

public class FaPiaoDetailsActivity extends BaseWoActivity implements View.OnClickListener {

    private FaPiaoDetailsHolder faPiaoDetailsHolder;
    private ArrayList<FaPiaoResponse.Data> datas;

    public static Intent newIntent(Context context, ArrayList<FaPiaoResponse.Data> datas) {


        // The items travel as a Parcelable array list under the DATA key, and onCreate reads them
        // back from there.
        return new Intent(context, FaPiaoDetailsActivity.class).putParcelableArrayListExtra(DATA, datas);
    }

    private static final String DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_fapiao_details_activity);
        faPiaoDetailsHolder = new FaPiaoDetailsHolder(this);
        initTitle("发票信息");
        datas = getIntent().getParcelableArrayListExtra(DATA);
        // With no chosen item there is nothing to invoice, so the screen closes before any further
        // setup or request; the return stops the rest of onCreate after finish.
        if (datas.isEmpty()) {
            finish();
            return;
        }
        faPiaoDetailsHolder.initView(getMoney());

        faPiaoDetailsHolder.bt_confrim.setOnClickListener(this);
        getAddressList();
    }


    /**
     * 获得地址
     */
    private void getAddressList() {

        AddressListRequest request = new AddressListRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this));

        getSpiceManager().execute(request, new BaseRequestListener<AddressListResponse>() {

            @Override
            public void onSuccess(AddressListResponse baseResponse) {
                super.onSuccess(baseResponse);
                // Only the first address flagged as default is used; if none is flagged, the
                // shared address and the view keep their current values.
                AddressListResponse.Data defaultaddress = getDefaultAddress(baseResponse.data);
                if (defaultaddress != null) {
                    AddressCompat.address = defaultaddress;
                    faPiaoDetailsHolder.initView(FaPiaoDetailsActivity.this.getContext(), defaultaddress);
                }
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(FaPiaoDetailsActivity.this.getContext());
            }
        });
    }

    /**
     * 获得所有订单的ID
     *
     * @return 返回订单id并进行对id的拼接
     */
    private String getOrderIds() {
        StringBuilder stringbuilder = new StringBuilder();
        // Commas go only between ids: ids 3, 8 and 15 give "3,8,15", a single id gives just that
        // id, and an empty list gives "".
        for (int i = 0; i < datas.size(); i++) {
            FaPiaoResponse.Data d = datas.get(i);
            if (i == datas.size() - 1) {
                stringbuilder.append(d.id);
            } else {
                stringbuilder.append(d.id);
                stringbuilder.append(",");
            }
        }
        return stringbuilder.toString();
    }

    /**
     * 获得这些发票订单得来的钱
     *
     * @return 钱的总
     */
    private String getMoney() {
        double results = 0;
        for (FaPiaoResponse.Data data : datas) {
            try {
                // An amount that fails to parse is printed and skipped instead of ending the sum;
                // for example, "10", "abc" and "5.5" give "15.5".
                double d = Double.valueOf(data.amount);
                results = results + d;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(results);
    }

    /**
     * 获得默认的地址
     *
     * @return 返回默认的地址  可能为空值
     */
    private AddressListResponse.Data getDefaultAddress(List<AddressListResponse.Data> datas) {
        for (AddressListResponse.Data data : datas) {
            // TextUtils.equals returns false for a null is_default instead of throwing.
            if (TextUtils.equals(data.is_default, "1")) {
                return data;
            }
        }
        return null;
    }

    /**
     * 提交发票订单
     */
    private void postFapiao() {
        CustomProgressDialog dialog = DialogUtils.creat(this, false, "正在加载中...");
        // The body is built when the request is created, so it holds the holder's input and the
        // shared address as they are at the moment of confirming.
        PostFaPiaoRequest request = new PostFaPiaoRequest(getFaPiaoBody());
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(FaPiaoDetailsActivity.this.getContext(), "提交成功");
                FaPiaoDetailsActivity.this.finish();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(FaPiaoDetailsActivity.this.getContext());
            }
        });
    }


    private PostFaPiaoRequest.FaPiaoBody getFaPiaoBody() {
        PostFaPiaoRequest.FaPiaoBody faPiaoBody = new PostFaPiaoRequest.FaPiaoBody();
        faPiaoBody.setUser_id(UserInfo.getInstance().getUserId(this));
        faPiaoBody.setToken(UserInfo.getInstance().getToken(this));
        faPiaoBody.setPackage1(String.valueOf(faPiaoDetailsHolder.getRunprice()));
        faPiaoBody.setA_id(AddressCompat.address.id);//地址id

        faPiaoBody.setType("普通");//开票种类
        faPiaoBody.setLook_up(faPiaoDetailsHolder.getGongsi());
        faPiaoBody.setOpen_type(faPiaoDetailsHolder.getType());
        // The total and the order ids are recomputed from datas at submit time, so they match the
        // items that came in through the Intent.
        faPiaoBody.setMoney(getMoney());
        faPiaoBody.setOrder_id(getOrderIds());

        return faPiaoBody;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the address on every resume while a shared address exists, so the view follows
        // any change to AddressCompat.address made while this activity was paused.
        if (AddressCompat.address != null)
            faPiaoDetailsHolder.initView(this, AddressCompat.address);
    }

    @Override
    public void onClick(View v) {
        if (v == faPiaoDetailsHolder.bt_confrim) {
            // Nothing is submitted unless the holder's own check passes.
            if (!faPiaoDetailsHolder.isConfrimInfo())
                return;
            postFapiao();
        }
    }

    @Override
    protected void onBack() {
        super.onBack();
        AddressCompat.address = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Both the back key and onBack clear the shared address, so a later visit does not
            // start with this screen's selection.
            AddressCompat.address = null;
        }
        return super.onKeyDown(keyCode, event);
    }
}
