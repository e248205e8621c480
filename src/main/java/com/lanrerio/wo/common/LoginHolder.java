/*
 * Finds the login screen's views and validates the phone and code fields for LoginActivity, which
 * reads the public views to attach its own listeners. Construction also prefills the phone from
 * UserInfo and calls UserInfo.cancel. The agreement link is the only click the holder handles
 * itself.
 */
package com.lanrerio.wo.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.utils.RegexUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

class LoginHolder extends BaseViewFinder implements View.OnClickListener{

    private EditText etPhone;
    private EditText etVerify;
    public TextView tvVerify;
    public TextView btSubmit;
    public View tv_lookxieyi;

    public View bt_sina;
    public View bt_weixin;

    protected LoginHolder(Activity activity) {
        super(activity);
        etPhone = (EditText) activity.findViewById(R.id.etPhone);
        etVerify = (EditText) activity.findViewById(R.id.etVerify);
        tvVerify = (TextView) activity.findViewById(R.id.tvVerify);
        btSubmit = (TextView) activity.findViewById(R.id.btSubmit);

        bt_sina=activity.findViewById(R.id.yb_login_bt_sina);
        bt_weixin=activity.findViewById(R.id.yb_login_bt_weixian);

        tv_lookxieyi=activity.findViewById(R.id.yb_login_tv_lookxieyi);
        tv_lookxieyi.setOnClickListener(this);

        // This is called last so that every field above is assigned first.
        initView();

    }

    public void initView(){
        // The stored phone is read before cancel is called on UserInfo, and the guide flag is set
        // to false each time the screen opens.
        etPhone.setText(UserInfo.getInstance().getUserphone(activity));
        UserInfo.getInstance().cancel(activity);
        UserInfo.getInstance().setIsShowGuide(activity,false);
    }



    public boolean isPhoneValid() {
        boolean valid = false;
        // Empty is checked before the pattern so that a blank field gets its own message. Exactly
        // one toast is shown on failure and none on success.
        if (TextUtils.isEmpty(getPhone())) {
            Toaster.toast(activity, "请填写您的手机号码");
        } else if (!RegexUtils.regexPhoneNumber(getPhone())) {
            Toaster.toast(activity, "请填写合法手机号码");
        } else {
            valid = true;
        }
        return valid;
    }

    public String getPhone() {
        // The raw text is returned without trimming, so any surrounding spaces reach both the
        // regex and the request.
        return etPhone.getEditableText().toString();
    }

    public String getCode(){
        return etVerify.getEditableText().toString();
    }

    public boolean isVerifyValid() {
        boolean valid = true;
        // Only emptiness is checked here.
        if (TextUtils.isEmpty(getCode())) {
            Toaster.toast(activity, "请填写验证码");
            valid = false;
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        if (v==tv_lookxieyi){
            // This opens the agreement page in WebActivity with a fixed title and address.
            SceneChangeUtils.viewClick(activity,v,WebActivity.newIntent(activity,"隐私声明及服务协议","http://www.agreement-host.example/index.php/Api/Index/Userprotocol"));
        }
    }
}
