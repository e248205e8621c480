/*
 * Shows the list of provinces for choosing. The Address list is passed as a parcelable array list
 * extra under the "address" key by newIntent and handed to a PAdapter. Like the city screen, it
 * keeps a static reference to its newest instance so onFinsh can close it from elsewhere. Leaving
 * through either the title back button or the hardware back key calls AddressCompat.reset() before
 * the screen goes away.
 */
package com.lanrerio.wo.address.chooseaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.address.AddressCompat;
import com.lanrerio.wo.address.chooseaddress.adapter.PAdapter;
import com.lanrerio.wo.entry.address.Address;
import com.yibenshiguang.app.R;

import java.util.ArrayList;

public class PActivity extends BaseWoActivity {
    private ChooseHolder chooseHolder;
    private PAdapter pAdapter;
    private ArrayList<Address> addresses;
    private static final String ADDRESS = "address";
    /**
     * Set in onCreate. It only ever points at the most recently created province screen.
     */
    private static PActivity instance;

    public static Intent newIntent(Context context, ArrayList<Address> addresses) {
        return new Intent(context, PActivity.class).putParcelableArrayListExtra(ADDRESS, addresses);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_address_common_list_activity);
        chooseHolder = new ChooseHolder(this);
        initTitle("选择省");
        instance = this;
        addresses = getIntent().getParcelableArrayListExtra(ADDRESS);
        pAdapter = new PAdapter(this, addresses);
        chooseHolder.recyclerView.setAdapter(pAdapter);
        // This replaces the title bar's back action so reset runs before the screen finishes.
        titleHolder.btBack.setOnClickListener(view -> {
            AddressCompat.reset();
            finish();
        });
    }

    // Closes the last opened province list, if there is one
    public static void onFinsh() {
        if (instance != null) {
            instance.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reset runs only for the back key. The event is not consumed here, so the base class
        // still handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AddressCompat.reset();
        }
        return super.onKeyDown(keyCode, event);
    }
}
