/*
 * Adapter that shows thumbnails of the shared picture list. Count, items and images are read
 * straight from Datastore.instance.pictures on every call, so the adapter keeps no copy of its
 * own. For the view to stay in step, any change to that list must be followed by
 * notifyDataSetChanged.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.sort.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.yibenshiguang.app.R;

public class HListAdapter extends BaseAdapter {

    Handler handler = new Handler();


    private Context context;

    public HListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Datastore.instance.pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return Datastore.instance.pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow list order rather than the identity
        // of each picture.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list offers no recycled one; inflating with a null
        // parent means the item root's own layout params are not applied.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.zhaojunjie_album_cover_photo_hlist_item, null);
        }
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
        ImageLoader.getInstance().displayImage("file://" + Datastore.instance.pictures.get(position).path, ivImage, new ImageSize(100, 100));
        return convertView;
    }

    private void showShaddow(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        View convertView = View.inflate(context, R.layout.zhaojunjie_album_cover_photo_hlist_item, null);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = location[0];
        params.y = location[1] - 50;
        System.out.println(params.x);
        wm.addView(convertView, params);
        handler.postDelayed(() -> {
            wm.removeView(convertView);
        }, 3 * 1000);
    }


}
