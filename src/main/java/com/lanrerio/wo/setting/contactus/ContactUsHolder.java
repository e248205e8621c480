/*
 * Wires the contact screen's four buttons to one click handler. The handler picks an action by
 * comparing the clicked view by identity: it starts online customer service through KeFuUtils,
 * opens the website, dials a phone number, or composes an email through IntentEmailUtils.
 */
package com.lanrerio.wo.setting.contactus;

import android.app.Activity;
import android.view.View;

import com.appkefu.utils.KeFuUtils;
import com.common.utils.CallPhoneUtils;
import com.common.utils.WebUtils;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.utils.IntentEmailUtils;
import com.yibenshiguang.app.R;

public class ContactUsHolder extends BaseViewFinder implements View.OnClickListener{

     public View bt_online;
     public View bt_web;
     public View bt_phone;
     public View bt_sendemail;

    /**
     * Each button must be in the activity's current layout, because every lookup result is used at
     * once to attach this listener.
     */
    protected ContactUsHolder(Activity activity) {
        super(activity);
        bt_online = activity.findViewById(R.id.yb_contactus_bt_online);
        bt_web = activity.findViewById(R.id.yb_contactus_bt_web);
        bt_phone = activity.findViewById(R.id.yb_contactus_bt_phone);
        bt_sendemail = activity.findViewById(R.id.yb_contactus_bt_sendemail);
        bt_online.setOnClickListener(this);
        bt_web.setOnClickListener(this);
        bt_phone.setOnClickListener(this);
        bt_sendemail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bt_online){
            KeFuUtils.start(activity);
        }else if (v == bt_web){
            WebUtils.lookWeb(activity,"http://www.shop.example");
        }else if (v == bt_phone){
            CallPhoneUtils.startCallPhone(activity, "1000000000");
        }else if (v == bt_sendemail){
            IntentEmailUtils.send(activity);
        }
    }
}
