/*
 * Lists three types that an album cover can take.
 */
package com.lanrerio.xiangce.zdev.modules.album.constants;

public enum CoverType {
    SMALL,
    HALF,
    ACROSS,
    ;
}
