/*
 * Represents one album page. After inflation it finds its RectLayout by tag and links back to it.
 * Each setInnerPosition looks up the picture path in Datastore and, only when it changed, asks the
 * RectLayout to refresh. The background name is fixed, so the background image from assets loads
 * on the first update only. onFinishInflate must run before setInnerPosition, since the update
 * uses the found RectLayout.
 */
package com.lanrerio.xiangce.zdev.views.album;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.views.RectLayout;

import java.util.Observer;

public class InnerLayout extends FrameLayout {

    private RectLayout rectLayout;


    private Observer observer;

    private String TAG = "InnerLayout";
    public InnerLayout(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    private String imgPath;
    private String bgPath;

    private int mPosition;

    public String getImagePath(){
        return imgPath;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A descendant tagged "rectLayout" must exist and be a RectLayout, or the cast fails.
        rectLayout = (RectLayout)findViewWithTag("rectLayout");
        // Linking back lets RectLayout read the image path from this layout whenever it resizes.
        rectLayout.setInnerLayout(this);

    }

    public void setInnerPosition(int position){
        mPosition = position;
        Log.d(TAG,"setInnerPosition: " + mPosition);
        updateViews();
    }

    private void updateViews(){
        // The position must be a valid index into Datastore's picture list.
        String newImgPath = Datastore.instance.pictures.get(mPosition).path;
        // TextUtils.equals accepts nulls, so the first call, with imgPath still null, always
        // updates.
        if (!TextUtils.equals(imgPath,newImgPath)){
            imgPath = newImgPath;
            rectLayout.updateViews();
        }
        String newBgPath = "white";
        if (!TextUtils.equals(newBgPath,bgPath)){
            bgPath = newBgPath;

            ImageView ivBg = (ImageView)findViewWithTag("bg");
            ImageLoader.getInstance().displayImage("assets://album/templates/white" + "/inner0.png",ivBg);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
