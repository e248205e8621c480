package com.lanrerio.xiangce.zdev.api.params;

/**
 * Holds an image url with its zoom scale and its x, y offsets as floats.
 */
public class UploadParams {
    public String url;
    public float zoomScale;
    public float x;
    public float y;
}
