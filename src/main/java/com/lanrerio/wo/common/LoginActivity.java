/*
 * Sign-in screen that offers either a phone number with an SMS code, or a Sina or Weixin account
 * through UmengLoginUtils. onClick routes each tap: LoginHolder validates the input first, then a
 * RoboSpice request is sent on this activity's SpiceManager. The third-party paths come back
 * through onActivityResult and the onSuccess callback. Every successful path writes the login
 * flag, user id and token into the UserInfo singleton and then finishes. The SpiceManager is
 * started in onCreate and stopped in onDestroy, so requests run only between those two calls.
 */
package com.lanrerio.wo.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.customs.CustomProgressDialog;
import com.common.umeng.UmengLoginUtils;
import com.octo.android.robospice.SpiceManager;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.RetrofitGsonSpiceServiceImpl;
import com.selviza.lanrerio.network.entity.LoginResponse;
import com.selviza.lanrerio.network.request.wo.GetCodeRequest;
import com.selviza.lanrerio.network.request.wo.Login2SianRequest;
import com.selviza.lanrerio.network.request.wo.Login2WeixinRequest;
import com.selviza.lanrerio.network.request.wo.LoginRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.framework.BaseActivity;
import com.lanrerio.wo.framework.TitleHolder;
import com.lanrerio.wo.utils.TimerTaskImpl;
import com.lanrerio.xiangce.zdev.utils.DeviceUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

public class LoginActivity extends BaseActivity implements View.OnClickListener,UmengLoginUtils.OnUmengLoginListener {

    protected TitleHolder titleHolder;
    private LoginHolder loginHolder;
    /**
     * This holds the countdown on the verify button so onDestroy can stop it. Each getCode call
     * replaces it, and only the newest one is kept.
     */
    private TimerTaskImpl timerTask;



    public SpiceManager getSpiceManager() {
        return spiceManager;
    }

    /**
     * The manager must be started before execute is called, and it is tied to this activity
     * through start in onCreate and shouldStop in onDestroy.
     */
    private SpiceManager spiceManager = new SpiceManager(RetrofitGsonSpiceServiceImpl.class);


    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is started before any click listener is attached, so no tap can send a request on a
        // manager that has not started.
        spiceManager.start(this);
        setContentView(R.layout.yb_common_login_activity);
        // LoginHolder looks its views up from the activity, so the content view has to be set
        // first.
        loginHolder = new LoginHolder(this);
        initTitle("登录");
        loginHolder.tvVerify.setOnClickListener(this);
        loginHolder.btSubmit.setOnClickListener(this);
        loginHolder.bt_sina.setOnClickListener(this);
        loginHolder.bt_weixin.setOnClickListener(this);

    }

    protected void initTitle(String s) {
        titleHolder = new TitleHolder(this);
        titleHolder.setTitle(s);
        // Back only finishes the screen and leaves UserInfo untouched.
        titleHolder.btBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the holder's fields, and a view that matches none
        // of them does nothing.
        if (v == loginHolder.tvVerify) {
            if (loginHolder.isPhoneValid()) {
                getCode();
            }
        } else if (v == loginHolder.btSubmit) {
            // The && stops at the first failure, so only one toast appears: an empty or invalid
            // phone is reported before an empty code.
            if (loginHolder.isPhoneValid() && loginHolder.isVerifyValid()) {
                getLogin();
            }
        }else if (v == loginHolder.bt_sina) {
            // The activity is passed both as the host and as the listener, and the result arrives
            // in onSuccess below.
            UmengLoginUtils.getInstance().login2Sina(this,this);
        }else if (v == loginHolder.bt_weixin) {
            UmengLoginUtils.getInstance().login2Weixin(this,this);
        }
    }

    private void getCode() {
        // The countdown starts before the request is sent and runs regardless of how the request
        // turns out.
        timerTask = new TimerTaskImpl(loginHolder.tvVerify);
        timerTask.start();
        GetCodeRequest request = new GetCodeRequest(loginHolder.getPhone());
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse result) {
                // super.onSuccess runs first, and only then does the toast confirm that the code
                // was sent.
                super.onSuccess(result);
                Toaster.toast(LoginActivity.this.getContext(), "验证码发送成功");
            }
        });
    }

    private void getLogin() {
        // The dialog is handed to BaseRequestListener, and this method never dismisses it itself.
        CustomProgressDialog dialog = DialogUtils.creat(this, false, "正在登录中...");
        LoginRequest request = new LoginRequest(loginHolder.getPhone(), loginHolder.getCode(), DeviceUtils.getDeviceId(this));
        getSpiceManager().execute(request, new BaseRequestListener<LoginResponse>(this, dialog) {
            @Override
            public void onSuccess(LoginResponse result) {
                super.onSuccess(result);
                Toaster.toast(LoginActivity.this.getContext(), "登录成功");
                String user_id = result.data.user_id;
                // The phone is read from the input field rather than from the response, so the
                // stored number is exactly what the user typed.
                String phone_number=loginHolder.getPhone();
                String token = result.data.token;
                UserInfo.getInstance().setIsLogin(LoginActivity.this.getContext(), true);
                UserInfo.getInstance().setUserId(LoginActivity.this.getContext(), user_id);
                UserInfo.getInstance().setUserphone(LoginActivity.this.getContext(),phone_number);
                UserInfo.getInstance().setToken(LoginActivity.this.getContext(), token);
                // The user name is reset to null for phone logins, while the third-party paths
                // store the account name.
                UserInfo.getInstance().setUserName(LoginActivity.this.getContext(),null);
                finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of the third-party authorization screen is forwarded to the SSO handler found
        // by requestCode. A code with no handler returns null and is ignored.
        UMSsoHandler ssoHandler = UmengLoginUtils.getInstance().getmController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // timerTask stays null if no code was ever requested.
        if (timerTask != null) {
            timerTask.stop();
        }
        // It is stopped before super.onDestroy, pairing with start in onCreate.
        spiceManager.shouldStop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics tracking is paired: onResume and onPause each report to MobclickAgent after
        // the super call.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onSuccess(int type, String name,String otherid) {
        // Type 1 and type 2 choose the backend request, and any other value is dropped without
        // feedback.
        switch (type){
            case 1://新浪
                login2Sina(name,otherid);
                break;
            case 2://微信
                login2Weixin(name,otherid);
                break;
        }
    }

    private void login2Sina(String name,String id) {
        CustomProgressDialog dialog = DialogUtils.creat(getContext(), false, "微博登录中...");
        // The argument order differs from this method's parameters: the third-party id comes first
        // and the name comes last.
        Login2SianRequest request = new Login2SianRequest(id, DeviceUtils.getDeviceId(this),name);
        getSpiceManager().execute(request, new BaseRequestListener<LoginResponse>(this, dialog) {
            @Override
            public void onSuccess(LoginResponse result) {
                super.onSuccess(result);
                Toaster.toast(LoginActivity.this.getContext(), "登录成功");
                String user_id = result.data.user_id;
                String token = result.data.token;
                UserInfo.getInstance().setIsLogin(LoginActivity.this.getContext(), true);
                UserInfo.getInstance().setUserId(LoginActivity.this.getContext(), user_id);
                // name is captured from the enclosing method, so the account name from the SSO
                // step is the one stored. No phone number is saved on this path.
                UserInfo.getInstance().setUserName(LoginActivity.this.getContext(),name);
                UserInfo.getInstance().setToken(LoginActivity.this.getContext(), token);
                finish();
            }
        });
    }
    private void login2Weixin(String name,String id) {
        CustomProgressDialog dialog = DialogUtils.creat(getContext(), false, "微信登陆中...");
        // This follows the same flow as login2Sina, and only the request type and the dialog text
        // differ.
        Login2WeixinRequest request = new Login2WeixinRequest(id, DeviceUtils.getDeviceId(this),name);
        getSpiceManager().execute(request, new BaseRequestListener<LoginResponse>(this, dialog) {
            @Override
            public void onSuccess(LoginResponse result) {
                super.onSuccess(result);
                Toaster.toast(LoginActivity.this.getContext(), "登录成功");
                String user_id = result.data.user_id;
                String token = result.data.token;
                UserInfo.getInstance().setIsLogin(LoginActivity.this.getContext(), true);
                UserInfo.getInstance().setUserId(LoginActivity.this.getContext(), user_id);
                UserInfo.getInstance().setUserName(LoginActivity.this.getContext(),name);
                UserInfo.getInstance().setToken(LoginActivity.this.getContext(), token);
                finish();
            }
        });
    }

}
