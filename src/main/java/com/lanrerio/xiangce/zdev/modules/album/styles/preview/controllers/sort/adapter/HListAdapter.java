/*
 * A BaseAdapter that gives an adapter view one row per picture in the shared
 * Datastore.instance.pictures list. It reads that list on every call instead of keeping a copy, so
 * its count and items follow the list's current order.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.sort.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.yibenshiguang.app.R;

public class HListAdapter extends BaseAdapter {
    private Context context;
    Handler handler = new Handler();

    public HListAdapter(Context context) {
        // The context is used to inflate rows.
        this.context = context;
    }

    @Override
    public int getCount() {
        return Datastore.instance.pictures.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Picture object itself from the shared list.
        return Datastore.instance.pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the list order rather than staying with a picture.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only their image is reloaded; a new row is inflated only
        // when the widget has none to give.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.zhaojunjie_album_cover_photo_hlist_item, null);
        }
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);

        ImageLoader.getInstance().displayImage("file://" + Datastore.instance.pictures.get(position).path,
                ivImage);
        return convertView;
    }

    private void showShaddow(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        final View convertView = View.inflate(context, R.layout.zhaojunjie_album_cover_photo_hlist_item, null);

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = location[0];
        params.y = location[1]-50;
        System.out.println(params.x);
        wm.addView(convertView, params);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wm.removeView(convertView);
            }
        },3000);
    }
}
