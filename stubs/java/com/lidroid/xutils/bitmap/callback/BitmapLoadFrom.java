// Stand-in for xUtils (not on Maven Central): where a loaded bitmap came from. The replacement
// BitmapUtils always reports URI (the image loader does its caching out of sight).
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    URI
}
