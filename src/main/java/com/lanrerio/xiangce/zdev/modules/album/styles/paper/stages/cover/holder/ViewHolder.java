/*
 * Sizes and fills the album cover screen from shared Datastore and Viewstore state. createViews
 * defers onCreateViews until after layout, and that pass derives Viewstore.viewSizeScale from the
 * measured height of expandLayout. It then resizes the frame, attaches the CoverRectHelper and
 * runs the four refresh methods once. Each refresh can then run alone when CoverStage forwards its
 * event. All placements pass Datastore Data records through ScreenHelper with the shared scale, so
 * they assume the scale is already set.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.cover.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.orhanobut.logger.Logger;
import com.lanrerio.utils.StringUtils;
import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils.CoverRectHelper;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils.ScreenHelper;
import com.yibenshiguang.app.R;

public class ViewHolder extends BaseViewHolder {

    /*************************************************************************************
     * constructors
     * */

    public ViewHolder(View contentView) {
        super(contentView);
    }

    /*************************************************************************************
     * viewHolder 自有变量
     * */

    // 实时变大变小
    private View expandLayout = getView().findViewById(R.id.expandLayout);

    /**
     * These lookups run as field initializers, which Java executes after super(contentView) has
     * stored the root, so getView() is already valid here.
     */
    private ImageView ivExpand = (ImageView) getView().findViewById(R.id.ivExpand);
    private ImageView ivCover = (ImageView) getView().findViewById(R.id.ivCover);

    private TextView tvTitle = (TextView) getView().findViewById(R.id.tvTitle);
    private TextView tvTime = (TextView) getView().findViewById(R.id.tvTime);

    private TextView tvTime2 = (TextView) getView().findViewById(R.id.tvTime2);
    private TextView tvTitle2 = (TextView) getView().findViewById(R.id.tvTitle2);

    private ImageView ivExpandTitleArea = (ImageView) getView().findViewById(R.id.ivExpandTitleArea);
    private ImageView ivExpandTitleArea2 = (ImageView) getView().findViewById(R.id.ivExpandTitleArea2);

    private ImageView ivExpandSpine = (ImageView) getView().findViewById(R.id.ivExpandSpine);

    private View jLayout = getView().findViewById(R.id.jLayout);
    private ImageView ivJz = (ImageView) getView().findViewById(R.id.ivJz);
    private ImageView ivJy = (ImageView) getView().findViewById(R.id.ivJy);

    private CoverRectHelper rectHelper;

    /*************************************************************************************
     * Vew初始化
     * */


    /**
     * 初始化
     */
    public void createViews() {
        // post defers onCreateViews to a later turn of the UI thread, normally after layout has
        // given expandLayout its height; run directly, getHeight() could be 0, and so would the
        // scale and every size derived from it.
        expandLayout.post(() -> onCreateViews());
    }


    /**
     * Every size below is a fixed design number times the scale. For example, a height of 1026 px
     * gives a scale of 2.0, a frame 2112 px wide, a jLayout top margin of -22 with side padding of
     * 22, ivJz and ivJy 296 px each and a spine 240 px wide. rectHelper is assigned only here, so
     * the template and cover refreshes depend on this running first.
     */
    final void onCreateViews() {
        // 当前Expand's height / 标准center模板大小 = scale
        Viewstore.viewSizeScale = expandLayout.getHeight() / 513f;
        // 根据scale重新计算最外层ExpandLayout大小
        expandLayout.getLayoutParams().width = (int) (Viewstore.viewSizeScale * 1056);

        // Only the LayoutParams object was changed, so requestLayout is what makes the new width
        // take effect.
        expandLayout.requestLayout();

        // L2重新计算
        RelativeLayout.LayoutParams l2Params = (RelativeLayout.LayoutParams) jLayout.getLayoutParams();
        l2Params.topMargin = (int) (-Viewstore.viewSizeScale * 11);
        jLayout.requestLayout();
        jLayout.setPadding((int) (Viewstore.viewSizeScale * 11), 0, (int) (Viewstore.viewSizeScale * 11), 0);
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ivJz.getLayoutParams();
        llParams.width = (int) (Viewstore.viewSizeScale * 148);
        ivJz.requestLayout();
        LinearLayout.LayoutParams llParams1 = (LinearLayout.LayoutParams) ivJy.getLayoutParams();
        llParams1.width = (int) (Viewstore.viewSizeScale * 148);
        ivJy.requestLayout();
        // A Datastore type of "1" hides both side images; any other value, null included, shows
        // them.
        int jVisiblity = "1".equals(Datastore.getType()) ? View.GONE : View.VISIBLE;
        ivJz.setVisibility(jVisiblity);
        ivJy.setVisibility(jVisiblity);

        // ivExpandSpine 重新计算
        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) ivExpandSpine.getLayoutParams();
        flParams.width = (int) (Viewstore.viewSizeScale * 120);
        ivExpandSpine.requestLayout();

        // 渲染相关-计算值-设置值
        Viewstore.coverRectLayout = getView().findViewById(R.id.rectLayout);
        // rectLayout attach
        rectHelper = CoverRectHelper.attach(Viewstore.coverRectLayout);
        rectHelper.countValue();

        // 渲染
        onTextVisiblityEvent();
        onTitleChangedEvent();
        onCoverChangedEvent();
        onCoverTemplateEvent();
    }



    /*************************************************************************************
     * View改变
     * */


    /**
     * 标题，时间改变
     */
    public void onTitleChangedEvent() {

        // tvTitle passes the title through StringUtils.getVString only when
        // expandTitleData.vertical is "v", while tvTitle2 always does unless the title is empty;
        // both time views get the raw time.
        String title = Datastore.instance.title;
        String time = Datastore.instance.time;

        Data expandTitleData = Datastore.instance.expandTitleData();

        if (TextUtils.equals(expandTitleData.vertical, "v")) {
            tvTitle.setText(StringUtils.getVString(title));
        } else {
            tvTitle.setText(title);
        }
        tvTime.setText(time);
        // 1 文字关系
        if (TextUtils.isEmpty(title)) {
            // TextUtils.isEmpty is true for both null and "", so either one clears tvTitle2
            // instead of reaching getVString.
            tvTitle2.setText(null);
        } else {
            tvTitle2.setText(StringUtils.getVString(title));
        }
        tvTime2.setText(time);
    }


    /**
     * 文字隐藏显示改变
     */
    public void onTextVisiblityEvent() {

        // One flag drives all six title and time views and their area images; GONE, unlike
        // INVISIBLE, also frees their layout space.
        int visiblity = Datastore.instance.isShowTitleAndTime ? View.VISIBLE : View.GONE;

        tvTitle.setVisibility(visiblity);
        tvTitle2.setVisibility(visiblity);
        tvTime.setVisibility(visiblity);
        tvTime2.setVisibility(visiblity);
        ivExpandTitleArea.setVisibility(visiblity);
        ivExpandTitleArea2.setVisibility(visiblity);
    }


    /**
     * 封面模板改变
     */
    public void onCoverTemplateEvent() {
        // 更换封面的背景图片
        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(4), "assets://"), ivExpand);

        // The photo rectangle is trimmed in design units for some cover ids before it is
        // formatted. For cid "2", for example, it moves down 11 and loses 9 in width and 22 in
        // height, so a width of 500 becomes 491. Ids not listed keep their values.
        Data rectExpandData = Datastore.instance.rectExpandData();
        String nowcid = Datastore.getCover().getC_id();
        Logger.d("-当前cid->" + nowcid);
        switch (nowcid){
            case "20":
                rectExpandData.width = rectExpandData.width - 12;
                break;
            case "19":
            case "16":
            case "17":
                rectExpandData.width = rectExpandData.width - 9;
                break;
            case "2":
            case "5":
                rectExpandData.y = rectExpandData.y + 11;
                rectExpandData.width = rectExpandData.width - 9;
                rectExpandData.height = rectExpandData.height - 22;
                break;
            case "14":
            case "12":
                rectExpandData.y = rectExpandData.y + 11;
                rectExpandData.width = rectExpandData.width - 8;
                rectExpandData.height = rectExpandData.height - 22;
                break;
            case "9":
            case "7":
                rectExpandData.x = rectExpandData.x + 9;
                rectExpandData.width = rectExpandData.width - 9;
                break;
            case "13":
            case "11":
                rectExpandData.y = rectExpandData.y + 11;
                rectExpandData.width = rectExpandData.width - 9;
                rectExpandData.height = rectExpandData.height - 11;
                break;
        }

        // 渲染相关-rectLayout-计算值-手动缩放比例
        // 适配功能 先中心再手动
        rectHelper.scaleFirst();

        ScreenHelper.format(Viewstore.coverRectLayout, rectExpandData, Viewstore.viewSizeScale);
        //标题时间位置关系实例化 方便计算，绑定图片时服用
        Data expandTitleData = Datastore.instance.expandTitleData();
        Data titleUpData = Datastore.instance.titleUpData();

        // For type "1", the upper title turns vertical with font_align 2 and gains 100 units of
        // height before tvTitle2 is formatted.
        if (TextUtils.equals(Datastore.instance.type,"1")){
            titleUpData.font_align = 2;
            titleUpData.vertical = "v";
            titleUpData.height = titleUpData.height + 100;
        }

        ScreenHelper.format(tvTitle, expandTitleData, Viewstore.viewSizeScale);
        ScreenHelper.format(tvTitle2, titleUpData, Viewstore.viewSizeScale);


        Data timeExpandData = Datastore.instance.timeExpandData();
        Data timeDownData = Datastore.instance.timeDownData();

        // Only type "1" formats tvTime2, making it vertical with align 3 and moving it down by 23;
        // for other types tvTime2 is not repositioned here.
        if (TextUtils.equals(Datastore.instance.type,"1")){
            timeDownData.font_align = 3;
            timeDownData.vertical = "v";
            timeDownData.y = timeDownData.y + 23f;
            ScreenHelper.formatTimeView(tvTime2, timeDownData, Viewstore.viewSizeScale,true);
        }

        ScreenHelper.formatTimeView(tvTime, timeExpandData, Viewstore.viewSizeScale,false);

        // 当前封面id <封面id,背景id> ---获取该造个封面的coverBgId.png-
        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(8), "assets://"), ivExpandSpine);
        //标题的蒙版，区分第一个和第二个
        // 渲染相关-tvTitleAreaLayout-计算值-计算手动缩放比例
        Data data = Datastore.instance.expandTitleAreaData();
        // Only covers "2" and "5" narrow the title area, by the same 9 units taken from their
        // photo rectangle above.
        switch (nowcid){
            case "2":
            case "5":
                data.width = data.width -9;
                break;
        }
        ScreenHelper.format(ivExpandTitleArea, data, Viewstore.viewSizeScale);
        // 渲染相关-tvTitleAreaLayout2-计算值-计算手动缩放比例
        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(7), "assets://"), ivExpandTitleArea);
        ScreenHelper.format(ivExpandTitleArea2, Datastore.instance.expandTitleAreaData2(), Viewstore.viewSizeScale);
        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(9), "assets://"), ivExpandTitleArea2);
    }
    
    
    /**
     *  封面图片改变
     * */
    public void onCoverChangedEvent(){
        rectHelper.scaleCenter();
        ImageLoader.getInstance().displayImage("file://" + Datastore.instance.coverPicture().path_small, ivCover, new ImageSize(500, 500));
    }
}
