/*
 * Shows the counties or districts of one city as a list for choosing. The City is passed as a
 * parcelable extra under the "area" key by newIntent. Its areaList is handed to an AreaAdapter on
 * the shared choose-list layout.
 */
package com.lanrerio.wo.address.chooseaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.address.chooseaddress.adapter.AreaAdapter;
import com.lanrerio.wo.entry.address.City;
import com.yibenshiguang.app.R;

public class AreaActivity extends BaseWoActivity {
    private ChooseHolder chooseHolder;
    private AreaAdapter areaAdapter;
    private City city;
    private static final String AREA = "area";

    public static Intent newIntent(Context context, City city) {
        return new Intent(context, AreaActivity.class).putExtra(AREA, city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_address_common_list_activity);
        chooseHolder = new ChooseHolder(this);
        initTitle("选择区县");
        // The screen must be started through newIntent. Without the extra, city is null and
        // reading areaList throws.
        city = getIntent().getParcelableExtra(AREA);
        areaAdapter = new AreaAdapter(this, city.areaList);
        chooseHolder.recyclerView.setAdapter(areaAdapter);
    }
}
