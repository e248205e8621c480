/*
 * Shows one home-screen image for one of two tab types. newInstance stores the Type in the
 * fragment arguments. init reads the type back, sets a local drawable and then requests the goods
 * list. When the request succeeds, the entry at type.position is loaded into ivImage, with the
 * same drawable as its loading placeholder. The type field is shared between init and that
 * asynchronous callback. Tapping the image and every resume both call HideDecorViewUtils.hide2 on
 * the host activity.
 */
package com.lanrerio.xiangce.zdev.modules.main.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.entity.GoodsListResult;
import com.selviza.lanrerio.network.request.albums.GetGoodsRequest;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.wo.holder.LoadHolder;
import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.yibenshiguang.app.R;

public class TabFragment extends BaseFragment {

    private static final String TYPE = "type";
    private Type type;

    public static Fragment newInstance(Type type) {
        TabFragment tabFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TYPE, type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_main_tab_fragment, container, false);
    }

    /**
     * The no-argument hook is left empty because this fragment binds its views from the inflated
     * root in findViews(View).
     */
    @Override
    protected void findViews() {

    }

    private LoadHolder loadHolder;
    private ImageView ivImage;

    @Override
    protected void findViews(View view) {
        // LoadHolder wraps the inflated root, and init calls its ininView before anything is
        // loaded.
        loadHolder = new LoadHolder(view);
        ivImage = (ImageView) view.findViewById(R.id.ivImage);
    }

    @Override
    protected void registerEvents() {
        ivImage.setOnClickListener(v -> HideDecorViewUtils.hide2(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling hide2 on every resume reapplies it whenever the fragment comes back to the
        // foreground.
        HideDecorViewUtils.hide2(getActivity());
    }

    @Override
    protected void init() {
        loadHolder.ininView();
        // Enums are Serializable, so the Type stored by newInstance survives the Bundle round
        // trip.
        type = (Type) getArguments().getSerializable(TYPE);
        // ONE shows zjj_home_0 and every other type shows zjj_home_1, so something is on screen
        // before the network image arrives.
        if (type == Type.ONE) {
            ivImage.setImageResource(R.drawable.zjj_home_0);
        } else {
            ivImage.setImageResource(R.drawable.zjj_home_1);
        }
        loadData();
    }

    private void loadData() {
        GetGoodsRequest request = new GetGoodsRequest();
        getSpiceManager().execute(request, new BaseRequestListener<GoodsListResult>() {
            @Override
            public void onSuccess(GoodsListResult baseResponse) {
                super.onSuccess(baseResponse);
                // The entry is picked by type.position: index 0 for ONE and index 1 for TWO.
                if (type == Type.ONE) {
                    setData(baseResponse.data.get(type.position), R.drawable.zjj_home_0);
                } else {
                    setData(baseResponse.data.get(type.position), R.drawable.zjj_home_1);
                }
            }
        });
    }

    private void setData(final GoodsListResult.Data data, int mresid) {
        Logger.d("-首页图片地址->" + data.photo);
        // Caching in memory and on disk avoids refetching on later views. resetViewBeforeLoading
        // clears the old bitmap, and mresid is shown until the photo finishes loading.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .showImageOnLoading(mresid)
                .build();
        ImageLoader.getInstance().displayImage(data.photo, ivImage, options);
    }

    /**
     * Each constant carries the index of its entry in the goods list returned by GetGoodsRequest.
     */
    public enum Type {
        ONE(0), TWO(1);
        int position;

        Type(int position) {
            this.position = position;
        }
    }
}
