/*
 * Holds preview-wide state in static fields that any class can read or write: the picture list,
 * the page position, background and divider views, the two stage objects and a flip listener. The
 * two flags choose which touch handling runs, and RectHelper ignores touches unless
 * handleRectTouch is true.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.store;

import android.view.View;
import android.widget.ImageView;

import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.cover.CoverStage;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.full.FullStage;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.full.holder.flip.FlipListener;

import java.util.List;

public class Viewstore {
	public static boolean        handleRectTouch     =  false;
	public static boolean        handleFlipTouch     =  true;

	public static boolean        isLocation;
	public static List<Picture>  pictures;
	public static int            pagePosition        =  0;
	public static List<String>   imgurls;
	public static ImageView      blurBg;
	public static View           grayBg;
	public static View           middleLine;
	public static CoverStage     coverStage;
	public static FullStage      fullStage;
	public static int            leftImgPos;
	public static int            rightImgPos;

	public static FlipListener   flipListener;

	public static String findRes(String path, String prefix) {
		return prefix + "/sdcard/zjjPreview/" + path;
	}

	/**
	 * Empties the shared list in place, so every holder of that list sees it empty, while the
	 * other fields keep their values.
	 */
	public static void clear() {
		if (pictures != null) {
			pictures.clear();
		}
	}
}
