/*
 * Static, process-wide state shared by the preview activity and its fragments, which read and
 * write these fields directly instead of passing references.
 */
package com.lanrerio.wo.save.details;

import android.view.View;
import android.widget.ImageView;

import com.lanrerio.wo.save.details.fragment.SaveFilpListener;
import com.lanrerio.wo.save.details.fragment.SaveFullStageFragment;

import java.util.List;

public class SaveViewstore {

    public static int pagePosition = 0;
    public static boolean handleRectTouch = false;
    public static boolean handleFlipTouch = true;
    public static View grayBg;
    /**
     * Filled by SavePreviewActivity.init from the album's small-image paths.
     */
    public static List<String> pictures;
    public static SaveFilpListener flipListener;
    public static View middleLine;
    public static int leftImgPos;
    public static int rightImgPos;
    public static ImageView blurBg;
    public static SaveFullStageFragment fullStage;
}
