/*
 * Marker event with no fields; subscribers react to its type alone.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.events;

public class FlyLeafTextEvent {
}
