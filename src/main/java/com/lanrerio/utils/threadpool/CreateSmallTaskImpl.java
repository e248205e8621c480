/*
 * Produces one thumbnail PNG for a ViewWrapper: it takes a bitmap from the wrapped view's drawing
 * cache when none is stored yet, picks a trimming routine by the item's position among size items,
 * passes the result through BitmapUtils.fix with shareSize's dimensions when shareSize is set, and
 * writes it into the given folder. run stores the written path in small_path and counts down the
 * shared latch in every case so whoever waits on it is released.
 */
package com.lanrerio.utils.threadpool;

import android.graphics.Bitmap;

import com.lanrerio.xiangce.zdev.entities.ViewWrapper;
import com.lanrerio.xiangce.zdev.utils.BitmapUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public class CreateSmallTaskImpl implements Runnable {
    private int position;
    private int size;
    private String path;
    private CountDownLatch downLatch;
    private ViewWrapper viewWrapper;

    public CreateSmallTaskImpl(int position, int size, String path, CountDownLatch downLatch, ViewWrapper viewWrapper) {
        this.position = position;
        this.size = size;
        this.path = path;
        this.downLatch = downLatch;
        this.viewWrapper = viewWrapper;
    }

    @Override
    public void run() {

        try {
            // If createSmall throws anything other than IOException, this assignment is skipped
            // and small_path keeps its previous value.
            viewWrapper.small_path = createSmall(viewWrapper, position, size);
        } finally {
            // Counted down whether createSmall returns normally or throws.
            downLatch.countDown();
        }

    }


    // 裁剪图片
    private String createSmall(ViewWrapper wrapper, int position, int size) {
        String path = this.path + "/" + "lanrerio" + System.currentTimeMillis() + "_" + position + ".png";
        try {
            Bitmap bitmap;
            if (wrapper.bitmap == null) {
                wrapper.view.setDrawingCacheEnabled(true);
                wrapper.view.buildDrawingCache();
                wrapper.bitmap = Bitmap.createBitmap(wrapper.view.getDrawingCache());
                // 源头释放
                wrapper.view.setDrawingCacheEnabled(false);
                wrapper.view.destroyDrawingCache();
            }
            ViewWrapper.Size size1 = wrapper.shareSize;
            // Checks run in order, so earlier ones win: with size 8, positions 0 and 1 use
            // variants 4 and 1, position 2 (size - 6) uses 5, positions 6 and 7 use 3, and 3 to 5
            // use the default; with size 7, position 1 is also size - 6 but takes variant 1.
            if (position == 0) {
                bitmap = BitmapUtils.createTrimmedBitmap4(wrapper.bitmap);
            } else if (position == 1) {
                bitmap = BitmapUtils.createTrimmedBitmap1(wrapper.bitmap);
            } else if (position == size - 1
                    || position == size - 2) {
                bitmap = BitmapUtils
                        .createTrimmedBitmap3(wrapper.bitmap);
            } else if (position == size - 6) {
                bitmap = BitmapUtils
                        .createTrimmedBitmap5(wrapper.bitmap);
            } else {
                bitmap = BitmapUtils.createTrimmedBitmap(wrapper.bitmap);
            }
            if (size1 != null) {
                bitmap = BitmapUtils.fix(bitmap, size1.width, size1.height);
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 42, out);
            }
            // Both bitmaps are recycled only after compress has written the file.
            bitmap.recycle();
            wrapper.bitmap.recycle();

        } catch (IOException e) {
            e.printStackTrace();
            // small_path becomes null when the file can't be opened or written.
            return null;
        }
        return path;
    }
}
