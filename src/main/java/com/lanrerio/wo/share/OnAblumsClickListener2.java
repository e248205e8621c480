/*
 * Album2 callbacks: onChanged passes an int size, onDelete passes the view.
 */
package com.lanrerio.wo.share;

import android.view.View;

import com.lanrerio.data.dao.Album2;

public interface OnAblumsClickListener2  {

    void onChanged(Album2 data,int size);

    void onDelete(View v,Album2 data);
}
