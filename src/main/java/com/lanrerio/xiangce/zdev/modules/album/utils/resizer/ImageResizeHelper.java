/*
 * Two image file helpers: one empties the folder that holds a given path, the other scales an
 * image file to an exact width and height with ImageResize in FIT_EXACT mode and writes the result
 * through ImageWriter.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.resizer;

import android.graphics.Bitmap;
import android.util.Log;

import com.lanrerio.xiangce.zdev.modules.album.utils.resizer.operations.ImageResize;
import com.lanrerio.xiangce.zdev.modules.album.utils.resizer.operations.ResizeMode;
import com.lanrerio.xiangce.zdev.modules.album.utils.resizer.utils.ImageWriter;

import java.io.File;

public class ImageResizeHelper {

    /**
     * 清除目录所有文件
     */
    public static void cleanParentFolder(String filePath) {
        try {
            File currFile = new File(filePath);
            File currDir = currFile.getParentFile();
            // Only direct children are deleted and each delete result is ignored; a missing parent
            // or unreadable folder throws, which is caught and logged as nothing to clean.
            for (File file : currDir.listFiles()) {
                file.delete();
            }
            Log.d("ImageResizeHelper", "cleanParentFolder: success.");
        } catch (Exception e) {
            Log.d("ImageResizeHelper", "cleanParentFolder: don't need clean!");
        }
    }

    /**
     * @param original 原始路径
     * @param to       处理目标路径
     * @param width    目标宽度
     * @param height   目标高度
     */
    public static void resize(String original, String to, int width, int height) {
        File image = new File(original);
        Bitmap resizedBitmap = ImageResize.resize(image, width, height, ResizeMode
                .FIT_EXACT);
        ImageWriter.writeToFile(resizedBitmap, to);
        // The bitmap is recycled after the write, and only when resize returned one.
        if (resizedBitmap != null) {
            resizedBitmap.recycle();
        }
    }
}
