/*
 * Empty event type whose only information is its class.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

public class PictureListCreatedEvent {
}
