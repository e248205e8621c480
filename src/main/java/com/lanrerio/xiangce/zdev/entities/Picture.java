/*
 * Describes one image by its local paths, remote url, original and small dimensions, and zoom and
 * offset transform. getHeight$Weight fills oriWidth and oriHeight lazily from the file at path,
 * and isValid then checks those numbers through PictureConfig. equals and clone work on paths and
 * sizes, not on the image bytes.
 */
package com.lanrerio.xiangce.zdev.entities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.annotations.Expose;
import com.lanrerio.xiangce.zdev.modules.album.config.PictureConfig;

public class Picture {
	public String id;
	/** 小图的本地Path */
	public String path_small;
	public String path;
	public int scaleType;
	/**
	 * -1 marks dimensions not yet read; getHeight$Weight decodes only while either one is still
	 * -1.
	 */
	public float oriWidth = -1;
	public float oriHeight = -1;
	public int oriWidth_small;
	public int oriHeight_small;
	@Expose
	public String url;
	@Expose
	public float x;
	@Expose
	public float y;
	@Expose
	public float zoomScale = 1;
	@Expose
	public float w_zoomScale;
	@Expose
	public float h_zoomScale;
	public float owidth;
	public float oheight;
	/** 文件大小 */
	public long size;
	public float width;
	public float height;
	public int left;
	public int top;
	/**
	 * transient, so Gson skips the in-memory bitmap by default.
	 */
	public transient Bitmap bitmap;
	/** 是否可以查看大图,主要的用途是为了标记不支持的格式 */
	public boolean isDisable;
	/** 是否被选中,主要用来图库删除图片 */
	public boolean isChoose;
	public String objectKey;
	public int width_1_0;
	public int height_1_0;
	public int x_px;
	public int y_px;

	public Picture() {
	}

	public Picture(String path) {
		this.path = path;
	}

	/**
	 * Decodes bounds only, with no pixel allocation. For a 4000 by 3000 JPEG it sets
	 * oriWidth=4000, oriHeight=3000 and isDisable=false. A failed decode leaves outWidth at -1 and
	 * sets isDisable, and the sizes stay -1, so the next call tries again.
	 */
	public void getHeight$Weight() {
		if (oriWidth == -1 || oriHeight == -1) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			opts.inJustDecodeBounds = false;
			if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
				// The decoding is canceled or failed
				isDisable = true;
			} else {
				oriWidth = opts.outWidth;
				oriHeight = opts.outHeight;
				isDisable = false;
			}
		}
	}

	/**
	 * Until getHeight$Weight succeeds, PictureConfig receives the -1 values.
	 */
	public boolean isValid() {
		return PictureConfig.isValid(oriWidth, oriHeight);
	}

	/**
	 * Accepts either a path String or another Picture, and matches when the other path equals this
	 * path or this url. So new Picture("/a.jpg").equals("/a.jpg") is true. Any other type is
	 * compared as an empty string.
	 */
	@Override
	public boolean equals(Object o) {
		String oPath = "";
		if (o instanceof String) {
			oPath = (String) o;
		} else if (o instanceof Picture) {
			Picture oPicture = (Picture) o;
			oPath = oPicture.path;
		}
		return oPath.equals(path) || oPath.equals(url);
	}

	/**
	 * Builds a new instance without super.clone, so Cloneable is not needed. It copies paths,
	 * sizes, url and zoom scales only; id, x, y, bitmap, size, the flags and the pixel offsets
	 * keep their defaults.
	 */
	@Override
	public Picture clone() {
		Picture picture = new Picture();
		picture.path_small = path_small;
		picture.path = path;
		picture.oriWidth = oriWidth;
		picture.oriHeight = oriHeight;
		picture.oriWidth_small = oriWidth_small;
		picture.oriHeight_small = oriHeight_small;
		picture.url = url;
		picture.zoomScale = zoomScale;
		picture.w_zoomScale = w_zoomScale;
		picture.h_zoomScale = h_zoomScale;
		picture.width_1_0 = width_1_0;
		picture.height_1_0 = height_1_0;
		return picture;
	}

	/**
	 * Lists only the transform fields x, y, the zoom scales and owidth, oheight.
	 */
	@Override
	public String toString() {
		return "Picture{x=" + x + ", y=" + y + ", zoomScale=" + zoomScale + ", w_zoomScale=" + w_zoomScale + ", h_zoomScale=" + h_zoomScale + ", owidth=" + owidth + ", oheight=" + oheight + "}";
	}
}
