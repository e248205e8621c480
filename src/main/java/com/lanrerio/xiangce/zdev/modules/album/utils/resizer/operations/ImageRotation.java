/*
 * Lists the image rotations and flips; inDegrees maps each to a clockwise angle, giving 0 for both
 * flips and null.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.resizer.operations;

public enum ImageRotation {
    CW_90, CW_180, CW_270, FLIP_HORIZONTAL, FLIP_VERTICAL;

    public static int inDegrees(ImageRotation rotation) {
        return rotation == CW_90 ? 90 : rotation == CW_180 ? 180 : rotation == CW_270 ? 270 : 0;
    }
}
