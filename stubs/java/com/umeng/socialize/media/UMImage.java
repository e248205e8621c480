// Stand-in for the Umeng social SDK (not on Maven Central): an image to share, given by its URL.
// Shares never complete here, so the image is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
