/*
 * Runs a phone-number login screen: the user types a phone number, asks for a verification code,
 * then submits the code to log in. Clicks go through onClick to fetchVerifyCode or login. Each
 * first calls isPhoneValid and, for login, isVerifyValid, which also copy the text boxes into the
 * phone and verify fields that the requests send. A successful login stores the user id, token and
 * phone both in UserInfo and as the only row of the local User table, then returns RESULT_OK to
 * the caller. Pending requests and the countdown timer are cancelled in onDestroy.
 */
package com.lanrerio.xiangce.zdev.modules.login;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.LoginResult;
import com.lanrerio.xiangce.zdev.base.BaseActivity;
import com.lanrerio.xiangce.zdev.base.BaseResult;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.lanrerio.xiangce.zdev.utils.DeviceUtils;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.RegexUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

@Deprecated
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";

    private View btBack;
    private EditText etPhone, etVerify;
    private TextView tvVerify, btSubmit;
    /**
     * Copies of the input text, refreshed by isPhoneValid and isVerifyValid just before each
     * request reads them.
     */
    private String phone, verify;
    /**
     * Holds only the most recently started countdown, which onDestroy cancels.
     */
    private CountDownTimer countDownTimer;
    private Context context;
    /**
     * Handles of the latest login and verify-code requests, kept so onDestroy can cancel them.
     */
    private RequestHandle loginRequestHandle, verifyRequestHandle;
    private int phoneNumberMaxLength, verifyCodeMaxLength;

    @Override
    protected void findViews() {
        setContentView(R.layout.zhaojunjie_login_activity);
        btBack = findViewById(R.id.btBack);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etVerify = (EditText) findViewById(R.id.etVerify);
        tvVerify = (TextView) findViewById(R.id.tvVerify);
        btSubmit = (TextView) findViewById(R.id.btSubmit);

        // Kept so the anonymous response handlers can reach the activity for toasts and UserInfo.
        context = this;
    }

    @Override
    protected void registerEvents() {
        btBack.setOnClickListener(this);
        tvVerify.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    protected void init() {
        phoneNumberMaxLength = getResources().getInteger(R.integer.zhaojunjie_phoneNumberMaxLength);
        verifyCodeMaxLength = getResources().getInteger(R.integer.zhaojunjie_verifyCodeMaxLength);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBack:
                finish();
                break;
            case R.id.tvVerify:
                fetchVerifyCode();
                break;
            case R.id.btSubmit:
                login();
                break;
        }
    }

    /**
     * 拉取验证码
     */
    private void fetchVerifyCode() {
        if (isPhoneValid()) {
            // Counts down 30 seconds in 1-second ticks. Each tick disables the button and shows
            // whole seconds left by integer division, e.g. 29500 ms left shows 29.
            countDownTimer = new CountDownTimer(30 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvVerify.setEnabled(false);
                    tvVerify.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tvVerify.setText(getString(R.string.zhaojunjie_fetch_verify));
                    tvVerify.setEnabled(true);
                }
            };
            // Started before the request is sent, so the countdown runs whether or not the code
            // request succeeds.
            countDownTimer.start();

            verifyRequestHandle = RequestApi.fetchVerifyCode(phone, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    LogUtil.i(TAG, "验证码result-------->" + result);

                    // Result 1 means the server accepted the request. Any other value takes the
                    // same failure path as an HTTP error, carrying the server's msg.
                    BaseResult baseResult = GsonUtils.getInstance().fromJson(result, BaseResult.class);

                    switch (baseResult.result) {
                        case 1:
                            Toaster.toast(context, "验证码已发送");
                            break;
                        default:
                            onFailure(new Exception(baseResult.msg));
                            break;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    onFailure(error);
                }

                // Shared by HTTP errors and non-1 result codes: shows one fixed toast and logs the
                // message.
                private void onFailure(Throwable e) {
                    Toaster.toast(context, R.string.get_yzm_fail);
                    LogUtil.e(TAG, "获取验证码失败---------->" + e.getMessage());
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void login() {
        if (isPhoneValid() && isVerifyValid()) {
            // Sends the phone, the code and this device's id. onStart and onFinish disable and
            // then re-enable the submit button around the request.
            loginRequestHandle = RequestApi.login(phone, verify, DeviceUtils.getDeviceId(this), new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    btSubmit.setEnabled(false);
                    btSubmit.setText("登陆中");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);

                    LogUtil.e(TAG, "登陆result---------->" + result);

                    LoginResult loginResult = GsonUtils.getInstance().fromJson(result, LoginResult.class);

                    // As with the code request, only result 1 counts as success; anything else is
                    // reported through the private onFailure with the server's msg.
                    switch (loginResult.result) {
                        case 1:
                            LogUtil.e(TAG, "登陆成功---------->" + loginResult.data.user_id);

                            Toaster.toast(context, "登陆成功");

                            String userId = loginResult.data.user_id;
                            String token = loginResult.data.token;

                            // Records the login state in UserInfo first, then mirrors the id,
                            // token and phone into the local database.
                            UserInfo.getInstance().setIsLogin(context, true);
                            UserInfo.getInstance().setUserId(context, userId);
                            UserInfo.getInstance().setToken(context, token);
                            UserInfo.getInstance().setUserphone(context, phone);

                            User user = new User();

                            user.setUser_id(userId);
                            user.setToken(token);
                            user.setMobile(phone);

                            DaoSession daoSession = DaoUtils.getDaoSession(getContext());

                            // Clearing the table before inserting leaves only the newly logged-in
                            // user stored.
                            daoSession.getUserDao().deleteAll();
                            daoSession.getUserDao().insert(user);

                            // Tells the caller the login succeeded before closing the screen.
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                        default:
                            onFailure(new Exception(loginResult.msg));
                            break;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    onFailure(error);
                }

                // Shared by HTTP errors and non-1 result codes, so the user sees the same toast
                // for both.
                private void onFailure(Throwable e) {
                    Toaster.toast(context, R.string.get_yzm_fail);
                    LogUtil.e(TAG, "登陆失败---------->" + e.getMessage());
                }

                // Runs after success or failure and restores the button. After a success the
                // activity is already finishing.
                @Override
                public void onFinish() {
                    btSubmit.setText("登陆");
                    btSubmit.setEnabled(true);
                }
            });
        }
    }

    /**
     * Reads the phone field into phone, checks emptiness first and format second, and toasts the
     * first problem found. Returns true only when both checks pass.
     */
    private boolean isPhoneValid() {
        boolean isValid = false;

        phone = etPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            Toaster.toast(this, "请填写您的手机号码");
        } else if (!RegexUtils.regexPhoneNumber(phone)) {
            Toaster.toast(this, "请填写合法手机号码");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Reads the code field into verify and only requires it to be non-empty.
     */
    private boolean isVerifyValid() {
        boolean isValid = true;

        verify = etVerify.getText().toString();

        if (TextUtils.isEmpty(verify)) {
            isValid = false;
            Toaster.toast(this, "请填写验证码");
        }

        return isValid;
    }

    /**
     * Cancels any pending request and the countdown so their callbacks do not update views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (loginRequestHandle != null) {
            loginRequestHandle.cancel(true);
        }
        if (verifyRequestHandle != null) {
            verifyRequestHandle.cancel(true);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
