/*
 * One row view serves every level of the address chooser: it shows a name and installs a click
 * handler that writes choices into the static fields of AddressCompat and then either opens the
 * next level or finishes. Java picks one of the three initView overloads at compile time from the
 * element type each adapter binds, so PAdapter, CityAdapter and AreaAdapter get the Address, City
 * and Area behaviour in that order. Handlers do nothing unless the context passed in is an
 * Activity, because both navigation and finish need one.
 */
package com.lanrerio.wo.address.chooseaddress.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrerio.wo.address.AddressCompat;
import com.lanrerio.wo.address.chooseaddress.AreaActivity;
import com.lanrerio.wo.address.chooseaddress.CityActivity;
import com.lanrerio.wo.address.chooseaddress.PActivity;
import com.lanrerio.wo.entry.address.Address;
import com.lanrerio.wo.entry.address.Area;
import com.lanrerio.wo.entry.address.City;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.yibenshiguang.app.R;

class  ChooseHolder extends RecyclerView.ViewHolder {

    private TextView tv_name;

    public ChooseHolder(View itemView) {
        super(itemView);
        // The label is looked up once per holder, and each bind replaces only the text and the
        // listener, so a recycled row never keeps an older handler.
        tv_name= (TextView) itemView.findViewById(R.id.yb_address_choose_tv_name);
    }

    // A level with only one entry is skipped; the chooser closes once nothing is left to pick.
    public void initView(final Context context ,final Address address) {
        tv_name.setText(address.name);
        itemView.setOnClickListener(v -> {
            if (context instanceof Activity){
            AddressCompat.p=address.name;
            // For example, an entry with two cities opens CityActivity, and an entry with one city
            // that has three areas goes straight to AreaActivity.
            if (address.cityList.size()>1){
                SceneChangeUtils.viewClick((Activity) context, v, CityActivity.newIntent(context, address));
            }else {
                City city=address.cityList.get(0);
                if (city!=null&&city.areaList.size()>1){
                    AddressCompat.c=city.name;
                    SceneChangeUtils.viewClick((Activity) context, v, AreaActivity.newIntent(context, city));
                }else {
                    AddressCompat.c=address.name;
                    AddressCompat.a=address.name;
                    Activity activity= (Activity) context;
                    activity.finish();
                }
            }


            }
        });
    }

    public void initView(final Context context ,final City city) {
        tv_name.setText(city.name);
        itemView.setOnClickListener(v -> {
            if (context instanceof Activity){
                AddressCompat.c=city.name;
                // This uses the same threshold as the Address path: more than one area opens
                // AreaActivity. Otherwise the city's own name goes into a, the current screen
                // finishes, and PActivity.onFinsh is called after it.
                if (city.areaList.size()>1){
                    SceneChangeUtils.viewClick((Activity) context, v, AreaActivity.newIntent(context, city));
                }else {
                    AddressCompat.a=city.name;
                    Activity activity= (Activity) context;
                    activity.finish();
                    PActivity.onFinsh();
                }
            }
        });
    }

    public void initView(final Context context ,final Area area) {
        tv_name.setText(area.name);
        itemView.setOnClickListener(v -> {
            if (context instanceof Activity){
                Activity activity= (Activity) context;
                // A pick here is final: after storing the name in a, the current Activity
                // finishes, and CityActivity.onFinsh and PActivity.onFinsh are each called so the
                // earlier levels get their finish hooks.
                AddressCompat.a=area.name;
                activity.finish();
                CityActivity.onFinsh();
                PActivity.onFinsh();
            }
        });
    }

}
