// Stand-in for xUtils (not on Maven Central): display settings handed to a load callback. The
// replacement BitmapUtils uses the image loader's default options, so it holds nothing.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
