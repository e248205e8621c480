/*
 * Marker event with no fields; the cover holder then copies Datastore's title and time into its
 * texts.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.events;

public class TitleChangedEvent {

}
