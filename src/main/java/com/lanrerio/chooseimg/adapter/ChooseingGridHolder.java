package com.lanrerio.chooseimg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.lanrerio.chooseimg.interfaces.OnChooseImgListener;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

class ChooseingGridHolder extends RecyclerView.ViewHolder{

    private ImageView iv;
    private Button checkBox;

    public ChooseingGridHolder(View itemView) {
        super(itemView);
        iv = (ImageView) itemView.findViewById(R.id.iv);
        checkBox = (Button) itemView.findViewById(R.id.check);
    }

    public void initView(Context context,Picture picture, OnChooseImgListener onChooseImgListener) {
        ImageLoader.getInstance().displayImage("file://" + picture.path, iv, new ImageSize(100, 100));
        picture.getHeight$Weight();
        // Holders are recycled, so the check state is always taken from the model and never from
        // the previous binding.
        checkBox.setSelected(picture.isChoose);

        itemView.setOnClickListener(v -> {
            // Disabled pictures never change isChoose. They only show the toast.
            if (picture.isDisable)
                Toaster.toast(context,"无效图片，请重新选择");
            else {
                // The new state is the inverse of the button's shown state. The button itself is
                // not updated here, so the listener must refresh the item for the change to
                // appear.
                picture.isChoose = !checkBox.isSelected();
                if (onChooseImgListener != null) onChooseImgListener.onClickImg(picture);
            }
        });

        // The button handles its own clicks, so it repeats the item's toggle logic.
        checkBox.setOnClickListener(v -> {
            if (picture.isDisable)
                Toaster.toast(context,"无效图片，请重新选择");
            else {
                picture.isChoose = !checkBox.isSelected();
                if (onChooseImgListener != null) onChooseImgListener.onClickImg(picture);
            }
        });
    }
}
