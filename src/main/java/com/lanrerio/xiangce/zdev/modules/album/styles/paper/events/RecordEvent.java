/*
 * Event type declaring START (1) and END (2) flag constants.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

public class RecordEvent {

    public RecordEvent(int flag){
    }

    public static final int START = 1;
    public static final int END = 2;
}
