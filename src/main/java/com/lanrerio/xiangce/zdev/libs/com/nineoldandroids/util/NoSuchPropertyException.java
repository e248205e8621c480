package com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.util;

/**
 * Thrown when a property couldn't be found on the target object.
 */
public class NoSuchPropertyException extends RuntimeException {

    /**
     * This is unchecked, so callers are not forced to catch it. The string s becomes the message.
     */
    public NoSuchPropertyException(String s) {
        super(s);
    }

}
