package com.lanrerio.chooseimg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.lanrerio.chooseimg.interfaces.OnChooseListListener;
import com.lanrerio.entity.ImageFloder;
import com.yibenshiguang.app.R;

class ChooseingListHolder extends RecyclerView.ViewHolder{

    private ImageView id_dir_item_image;
    private TextView id_dir_item_count;
    private TextView id_dir_item_name;

    public ChooseingListHolder(View itemView) {
        super(itemView);
        id_dir_item_image = (ImageView) itemView.findViewById(R.id.id_dir_item_image);
        id_dir_item_name = (TextView) itemView.findViewById(R.id.id_dir_item_name);
        id_dir_item_count = (TextView) itemView.findViewById(R.id.id_dir_item_count);
    }

    public void initView(Context context, ImageFloder item, OnChooseListListener onChooseListListener) {
        // The folder's thumbnail is its first image, loaded from a local file URI at 100x100.
        ImageLoader.getInstance().displayImage("file://" + item.getFirstImagePath(), id_dir_item_image, new ImageSize(100, 100));
        // Shows the number of images in the folder, for example 12 images gives "12张".
        id_dir_item_count.setText(String.format("%d张", item.images.size()));
        id_dir_item_name.setText(item.getName());
        itemView.setOnClickListener(v -> {
            // This hands over the folder's own images list, not a separate list.
            if (onChooseListListener != null) onChooseListListener.onClickChoose(item.images);
        });
    }
}
