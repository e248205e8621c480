package com.lanrerio.chooseimg;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.common.customs.DialogCustom;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.holder.LoadHolder;
import com.yibenshiguang.app.R;

/**
 * Finds the picture-selection screen's views and sets up the two lists: a horizontal strip of
 * chosen pictures, and a picking list whose layout can be switched.
 */
public class ChooseImgHolder extends BaseViewFinder{

    public RecyclerView recyclerView_choosed;
    public RecyclerView recyclerView_chooseing;
    public View bt_back;
    public View bt_next;
    public View bt_tishi;
    public TextView tv_choosenum;
    public TextView tv_maxnum;
    public LoadHolder loadHolder;
    private ItemGDecoration itemGDecoration;
    private ItemLDecoration itemLDecoration;

    protected ChooseImgHolder(Activity activity) {
        super(activity);
        recyclerView_choosed = (RecyclerView) activity.findViewById(R.id.yb_choose_img_recylerView_choosed);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_choosed.setLayoutManager(manager);
        // The chosen strip uses the same decoration class that the grid mode of the picking list
        // uses.
        recyclerView_choosed.addItemDecoration(new ItemGDecoration());

        recyclerView_chooseing = (RecyclerView) activity.findViewById(R.id.yb_choose_img_recylerView_chooseing);
        bt_back = activity.findViewById(R.id.yb_choose_img_bt_back);
        bt_next = activity.findViewById(R.id.yb_choose_img_bt_next);
        bt_tishi = activity.findViewById(R.id.yb_choose_img_bt_tishi);
        tv_choosenum = (TextView) activity.findViewById(R.id.yb_choose_img_tv_choosenum);
        tv_maxnum = (TextView) activity.findViewById(R.id.yb_choose_img_tv_maxnum);
        loadHolder = new LoadHolder(activity);
        // This runs last because its listeners use bt_tishi and recyclerView_chooseing, which are
        // only assigned above.
        initView();
    }

    private void initView() {
        bt_tishi.setOnClickListener(v -> {
            new DialogCustom.Bulider(activity)
                    .setTitle("温馨提示")
                    .setTitleColor(R.color.black_2b)
                    .setMessage("1.印刷需要高质量图片，建议上传手机、相机原片或高清大图；\n" +
                            "2.使用美图类工具请设置为高清画质输出；\n" +
                            "3.微信等传图记得传原图；\n" +
                            "4.上传尺寸较小的图片可能降低印刷质量，请根据实际情况决定并接受相应风险；")
                    .setMessageColor(R.color.black_6e)
                    .setMessageLeft(true)
                    .setCloseCancel(true)
                    .setConfrimtext("知道了")
                    .setConfirmListener((dialog, which) -> {
                        // After the tips dialog is dismissed, HideDecorViewUtils.hide2 is called
                        // again.
                        HideDecorViewUtils.hide2(activity);
                    })
                    .setConfrimColor(R.color.yb_bule)
                    .creat().show();
        });
        // Any drag on the picking list also calls hide2.
        recyclerView_chooseing.setOnTouchListener((view, e) -> {
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    HideDecorViewUtils.hide2(activity);
                    break;
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            return false;
        });
    }

    /**
     * The count is black only when num equals maxnum exactly. Any other value, below or above, is
     * red. For example, num 3 and maxnum 5 show a red "3" and "/5".
     */
    public void initNum(int num, int maxnum) {
        tv_choosenum.setText(String.valueOf(num));
        tv_maxnum.setText(String.format("/%d", maxnum));
        if (num == maxnum) {
            tv_choosenum.setTextColor(Color.BLACK);
        } else {
            tv_choosenum.setTextColor(Color.RED);
        }
    }

    /**
     * Swaps between a 4-column grid and a vertical list. The other mode's decoration is removed so
     * the two spacings do not stack.
     */
    public void setRecyclerViewManage(boolean typeG) {
        if (typeG) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            recyclerView_chooseing.setLayoutManager(gridLayoutManager);
            recyclerView_chooseing.removeItemDecoration(itemLDecoration);
            recyclerView_chooseing.removeItemDecoration(itemGDecoration);
            itemGDecoration = new ItemGDecoration();
            recyclerView_chooseing.addItemDecoration(itemGDecoration);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            recyclerView_chooseing.setLayoutManager(linearLayoutManager);
            recyclerView_chooseing.removeItemDecoration(itemLDecoration);
            itemLDecoration = new ItemLDecoration();
            recyclerView_chooseing.removeItemDecoration(itemGDecoration);
            recyclerView_chooseing.addItemDecoration(itemLDecoration);
        }
    }
}
