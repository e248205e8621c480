/*
 * Binds Datastore.instance.pictures to a list view. The count, the items and the row images all
 * read that shared list directly, so a position equals a list index and the adapter keeps no copy
 * of its own. Each row is either a recycled view or a newly inflated item layout. Its ImageView is
 * filled by Universal Image Loader from the picture's local file path.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.cover.photo.adapter;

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
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the live list size on every call. A list view using this adapter picks up changes
        // to pictures only after notifyDataSetChanged.
        return Datastore.instance.pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return Datastore.instance.pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id and matches the index that CoverPhotoController uses
        // in onItemClick.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered. A reused row is rebound
            // below, so the image lookup runs on every call.
            convertView = View.inflate(context, R.layout.zhaojunjie_album_cover_photo_hlist_item, null);
        }
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
        ImageLoader.getInstance().displayImage("file://" + Datastore.instance.pictures.get(position).path, ivImage);
        return convertView;
    }


    private void showShaddow(View v) {
        final int[] location = new int[2];
        v.getLocationOnScreen(location);

        View convertView = View.inflate(context, R.layout.zhaojunjie_album_cover_photo_hlist_item, null);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = location[0];
        params.y = location[1] - 50;
        System.out.println(params.x);
        wm.addView(convertView, params);

        //3秒后移除
        handler.postDelayed(() -> wm.removeView(convertView), 3000);
    }
}
