/*
 * Lists the four resize modes a resize operation can be asked to use.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.resizer.operations;

public enum ResizeMode {
    AUTOMATIC, FIT_TO_WIDTH, FIT_TO_HEIGHT, FIT_EXACT
}
