/*
 * Opens the contact-us screen. newIntent returns the explicit intent that starts it, and onCreate
 * inflates the layout and sets the title before it creates the ContactUsHolder from this activity.
 */
package com.lanrerio.wo.setting.contactus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrerio.wo.BaseWoActivity;
import com.yibenshiguang.app.R;

public class ContactUsActivity extends BaseWoActivity {

    private ContactUsHolder contactUsHolder;

    public static Intent newIntent(Context context) {
        return new Intent(context, ContactUsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_contactus_activity);
        initTitle("联系我们");
        contactUsHolder = new ContactUsHolder(this);
    }
}
