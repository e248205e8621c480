package com.lanrerio.chooseimg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.lanrerio.chooseimg.interfaces.OnDeleteChoosedImgListener;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.config.PictureConfig;
import com.yibenshiguang.app.R;

 class ChoosedHolder extends RecyclerView.ViewHolder{

    private ImageView ivImage, ivAlert;

    public ChoosedHolder(View itemView) {
        super(itemView);
        ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        ivAlert = (ImageView) itemView.findViewById(R.id.ivAlert);
    }

    public void initView(Context context, Picture picture, OnDeleteChoosedImgListener onDeleteChoosedImgListener) {
        // The alert icon is visible when PictureConfig.isValid accepts the original width and
        // height, and hidden otherwise.
        ivAlert.setVisibility(PictureConfig.isValid(picture.oriWidth, picture.oriHeight) ? View.VISIBLE : View.GONE);
        ImageLoader.getInstance().displayImage("file://" + picture.path, ivImage, new ImageSize(100, 100));
        // A tap anywhere on the item asks for deletion. With no listener the tap does nothing.
        itemView.setOnClickListener(v -> {
            if (onDeleteChoosedImgListener != null)
                onDeleteChoosedImgListener.onDelete(picture);
        });
    }
}
