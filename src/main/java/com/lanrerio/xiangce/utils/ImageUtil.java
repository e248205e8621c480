/*
 * Reads a photo's EXIF data into a Picture, setting width, height and rotation in degrees. A null
 * path gives null.
 */
package com.lanrerio.xiangce.utils;

import android.media.ExifInterface;

import com.lanrerio.xiangce.bean.Picture;

import java.io.IOException;

public class ImageUtil {

	/** 读取图片的旋转的角度 */
	public static Picture readPictureDegree(String path) {
		Picture picture = null;
		if (path == null)
			return null;
		try {
			// The Picture is created before the EXIF read. If that read fails, the IOException is
			// printed and a Picture whose fields are still 0 is returned, not null.
			picture = new Picture();
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转角度，有的图片可能会自带旋转角度
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			// A missing tag falls back to 1, so a width or height of 1 can mean the size is
			// unknown.
			int pictureWidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH,1);
			picture.pictureWidth = pictureWidth;
			int pictureHight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
			picture.pictureHight = pictureHight;
			// Only the three rotate tags map to 90, 180 or 270. Normal, missing or flipped
			// orientations all leave 0.
			int digree = 0;
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				digree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				digree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				digree = 270;
				break;
			}
			picture.orientation = digree;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return picture;
	}
}
