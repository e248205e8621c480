/*
 * List adapter for the cover strip that draws each album picture as a thumbnail. It reads
 * Datastore.instance.pictures on every call, so its count and items follow the list as it is at
 * that moment.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover.photo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
        // Ids are just positions, matching how CoverPhotoController indexes pictures by position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is given; a reused row keeps its ImageView
        // and only gets a new image.
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.zhaojunjie_album_cover_photo_hlist_item,null);
        }

        ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
        ImageLoader.getInstance().displayImage("file://" + Datastore.instance.pictures.get(position).path,
                ivImage, new ImageSize(100, 100));

        return convertView;
    }
}
