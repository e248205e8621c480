/*
 * Marker event with no fields; the cover holder reloads the cover picture when one arrives.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.events;

public class CoverChangedEvent {
}
