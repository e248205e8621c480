/*
 * Runs the account screen: a WoHolder finds the views, handles most taps and draws the login
 * header, while this activity handles only the invite-code entry. Each time the screen resumes,
 * the header is refreshed. If the user is logged in, the server is asked whether the invite-code
 * entry should be shown. Tapping the entry opens a dialog, and a non-empty code is posted with the
 * stored user id and token. Both requests run through the base class's getSpiceManager, and their
 * results only toggle the entry's visibility or show a toast.
 */
package com.lanrerio.wo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.customs.CustomProgressDialog;
import com.common.customs.DialogCustom;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.request.wo.GetIsYaoQingMaRequest;
import com.selviza.lanrerio.network.request.wo.PostYaoQingMaRequest;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

public class WoActivity extends BaseWoActivity {

    /**
     * Explicit intent for this screen; the caller must start it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, WoActivity.class);
    }

    /**
     * Set in onCreate and used later by onResume and by the request callbacks, which assume it is
     * already built.
     */
    private WoHolder woHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        initTitle("我");
        // Must come after setContentView, because WoHolder looks up every view through the
        // activity and would get nulls before the layout exists.
        woHolder = new WoHolder(this);
        // The holder does not register a listener on tv_yaoqing, so this activity attaches its
        // own, and that listener opens the input dialog.
        woHolder.tv_yaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAddMa();
            }
        });
    }

    /**
     * 添加邀请码对话框
     */
    private void initAddMa() {
        // A new field is built on each tap, so every dialog opens with an empty input.
        final EditText editText = new EditText(WoActivity.this);
        editText.setBackgroundResource(R.drawable.yb_common_et_bg);
        editText.setHint("请输入邀请码");
        editText.setPadding(10, 0, 10, 0);
        editText.setTextSize(15);
        editText.setMaxLines(12);
        editText.setHintTextColor(ContextCompat.getColor(WoActivity.this, R.color.yb_black_9));
        (new DialogCustom.Bulider(WoActivity.this))
                .setTitle("添加邀请码")
                .setCustomview(editText)
                .setConfirmListener(new DialogCustom.OnClickListener() {
                    @Override
                    public void onClick(DialogCustom dialog, View view) {
                        String edit = editText.getEditableText().toString();
                        // TextUtils.isEmpty rejects only an empty string, so a code of spaces
                        // alone is still posted.
                        if (!TextUtils.isEmpty(edit)) {
                            //确定激活
                            postYaoQingMa(UserInfo.getInstance(), edit);
                        } else {
                            Toaster.toast(WoActivity.this, "邀请码不能为空");
                        }
                    }
                }).creat().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made in another screen shows up in the header
        // on return.
        woHolder.initView();
        // When logged out, the entry is hidden at once and no request is sent.
        if (UserInfo.getInstance().isLogin(this)) {
            //查看邀请码
            loadIsShowMa(UserInfo.getInstance());
        } else {
            //隐藏
            woHolder.isShowYaoQing(false);

        }
    }

    /**
     * 加载是否显示添加邀请码的按钮
     *
     * @param userInfo
     */
    private void loadIsShowMa(UserInfo userInfo) {
        GetIsYaoQingMaRequest request = new GetIsYaoQingMaRequest(userInfo.getUserId(this), userInfo.getToken(this));
        // Visibility follows only which callback fires: success shows the entry and failure hides
        // it, and the response body is not read. Until the result arrives, the entry keeps its
        // previous state, which is hidden after construction.
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                woHolder.isShowYaoQing(true);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                woHolder.isShowYaoQing(false);
            }
        });
    }

    /**
     * 提交邀请码
     *
     * @param userInfo
     * @param code
     */
    private void postYaoQingMa(UserInfo userInfo, String code) {
        // The non-cancelable progress dialog is handed to the listener constructor and is not
        // shown or dismissed in this method.
        CustomProgressDialog dialog = DialogUtils.creat(this, false, "正在激活...");
        PostYaoQingMaRequest request = new PostYaoQingMaRequest(userInfo.getUserId(this), userInfo.getToken(this),
                code);
        // Only onSuccess is overridden, so a failed post is left to BaseRequestListener's default
        // handling.
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(WoActivity.this.getContext(), "添加成功，请查收你的优惠卷");
                // Hides the entry after a successful post, so the code cannot be sent again until
                // the next resume check.
                woHolder.isShowYaoQing(false);
            }
        });
    }

}
