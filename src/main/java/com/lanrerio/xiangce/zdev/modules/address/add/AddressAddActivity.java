/*
 * Screen for entering a new address and sending it to the server. View lookup has to come before
 * listener registration, because registerEvents uses the buttons that findViews assigns. Pressing
 * save reads the logged-in user from the local database along with the three text fields, then
 * posts the address asynchronously. While the request runs, the handler disables save and shows
 * progress. It reports server rejections and transport errors in a toast and restores the controls
 * when it finishes.
 */
package com.lanrerio.xiangce.zdev.modules.address.add;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.params.AddressParams;
import com.lanrerio.xiangce.zdev.api.results.AddressListResult;
import com.lanrerio.xiangce.zdev.base.BaseActivity;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

@Deprecated
public class AddressAddActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "AddressAddActivity";
    private View btBack;
    private View btSave;
    private View vProbar;
    private EditText etUserName;
    private EditText etContent;
    private EditText etMobile;

    /**
     * check fills these fields and save reads them, so they hold current values only after check
     * has returned true.
     */
    private String userId;
    private String token;

    private String userName;
    private String content;
    private String mobile;

    @Override
    protected void findViews() {
        // The layout must be set before any findViewById call, or the lookups return null.
        setContentView(R.layout.zhaojunjie_address_add_activity);
        this.btBack = findViewById(R.id.btBack);
        this.btSave = findViewById(R.id.btSave);
        this.vProbar = findViewById(R.id.vProbar);
        this.etUserName = (EditText) findViewById(R.id.etUserName);
        this.etContent = (EditText) findViewById(R.id.etContent);
        this.etMobile = (EditText) findViewById(R.id.etMobile);
    }

    @Override
    protected void registerEvents() {
        this.btBack.setOnClickListener(this);
        this.btSave.setOnClickListener(this);
    }

    @Override
    protected void init() {
        vProbar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBack:
                finish();
                break;
            case R.id.btSave:
                save();
                break;
        }
    }

    /**
     * Returns false and shows a not-logged-in toast when no user row exists. Otherwise it caches
     * the credentials and the form text, and accepts empty fields as they are.
     */
    private boolean check() {
        boolean pass = false;
        DaoSession daoSession = DaoUtils.getDaoSession(this);
        // unique() expects at most one stored user row; a null result is treated as nobody logged
        // in.
        User user = daoSession.getUserDao().queryBuilder().unique();
        if (user == null) {
            Toaster.toastCenter(this, "没有登陆", 0);
        } else {
            this.userId = user.getUser_id();
            this.token = user.getToken();

            this.userName = etUserName.getText().toString();
            this.content = etContent.getText().toString();
            this.mobile = etMobile.getText().toString();
            pass = true;
        }
        return pass;
    }

    private void save() {
        if (check()) {
            AddressParams params = new AddressParams();
            params.buyer_name = userName;
            params.buyer_phone = mobile;
            params.address = content;
            // Province, city and country are fixed values instead of coming from the form, and the
            // address is sent as non-default (is_default 0).
            params.province = "北京";
            params.city = "北京";
            params.country = "北京";
            params.is_default = 0;
            params.token = token;
            params.user_id = userId;
            RequestApi.addAddress(params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // Keeping save disabled until onFinish stops repeat submissions while a
                    // request is in flight.
                    btSave.setEnabled(false);
                    vProbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonString = new String(responseBody);
                    Log.d(TAG, "onSuccess: " + jsonString);
                    AddressListResult result = GsonUtils.getInstance().fromJson(jsonString, AddressListResult.class);
                    // A result of 1 is success. Any other code is passed to the shared failure
                    // path with the server's message as the exception text.
                    switch (result.result) {
                        case 1:
                            // saved; nothing further to do
                            break;
                        default:
                            onFailure(new Exception(result.msg));
                            break;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Transport errors and server rejections both end in the private onFailure,
                    // which logs the message and shows it in a toast.
                    onFailure(error);
                }

                private void onFailure(Throwable throwable) {
                    Log.d(TAG, "onFailure: " + throwable.getMessage());
                    Toaster.toastCenter(AddressAddActivity.this.getContext(), throwable.getMessage(), 1);
                }

                @Override
                public void onFinish() {
                    // Runs after either success or failure and undoes onStart, so the button works
                    // again.
                    vProbar.setVisibility(View.GONE);
                    btSave.setEnabled(true);
                }
            });
        }
    }
}
