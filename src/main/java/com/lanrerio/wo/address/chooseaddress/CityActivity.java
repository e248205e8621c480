/*
 * Shows the cities of one province as a list for choosing. The Address is passed as a parcelable
 * extra under the "city" key by newIntent, and its cityList feeds a CityAdapter. A static
 * reference to the newest screen lets other code close it through onFinsh without holding the
 * activity itself.
 */
package com.lanrerio.wo.address.chooseaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.address.chooseaddress.adapter.CityAdapter;
import com.lanrerio.wo.entry.address.Address;
import com.yibenshiguang.app.R;

public class CityActivity extends BaseWoActivity {
    private ChooseHolder chooseHolder;
    private CityAdapter cityAdapter;
    private Address address;
    private static final String CITY = "city";
    /**
     * Set in onCreate. Only the most recently created screen is reachable here, so an earlier one
     * still open cannot be closed through onFinsh.
     */
    private static CityActivity instance;

    public static Intent newIntent(Context context, Address address) {
        return new Intent(context, CityActivity.class).putExtra(CITY, address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_address_common_list_activity);
        chooseHolder = new ChooseHolder(this);
        initTitle("选择市");
        instance = this;
        // The screen must be started through newIntent. Without the extra, address is null and
        // reading cityList throws.
        address = getIntent().getParcelableExtra(CITY);
        cityAdapter = new CityAdapter(this, address.cityList);
        chooseHolder.recyclerView.setAdapter(cityAdapter);
    }

    // Closes the last opened city list, if there is one
    public static void onFinsh() {
        if (instance != null) {
            instance.finish();
        }
    }
}
