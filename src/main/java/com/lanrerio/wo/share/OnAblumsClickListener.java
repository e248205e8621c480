/*
 * Callbacks for a response data item: onChanged receives an int size, onDelete the view.
 */
package com.lanrerio.wo.share;

import android.view.View;

import com.selviza.lanrerio.network.entity.SaveShareResponse;

/**
 * @Deprecated 废弃
 */
@Deprecated
public interface OnAblumsClickListener {

    void onChanged(SaveShareResponse.Data data,int size);

    void onDelete(View v,SaveShareResponse.Data data);
}
