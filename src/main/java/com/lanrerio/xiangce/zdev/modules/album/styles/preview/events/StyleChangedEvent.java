/*
 * Marker event with no fields; the cover holder reloads its background image on it.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.events;

public class StyleChangedEvent {

}
