/*
 * Callbacks that album rows use to report a changed album or a deleted one.
 */
package com.lanrerio.wo.saveandshare;

import android.view.View;

import com.selviza.lanrerio.network.entity.SaveShareResponse;

public interface OnAblumsClickListener {

    public void onChanged(SaveShareResponse.Data data, int position);

    public void onDelete(View view, SaveShareResponse.Data data);
}
