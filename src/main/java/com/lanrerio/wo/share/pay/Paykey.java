/*
 * Constants for the BeeCloud app id and secret and the WeChat app id, which PayUtils reads by
 * implementing this interface.
 */
package com.lanrerio.wo.share.pay;

public interface Paykey {
    public static final String BEECLOUD_ID = "YOUR_BEECLOUD_APP_ID";
    public static final String BEECLOUD_SECRET = "YOUR_BEECLOUD_APP_SECRET";
    public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
}
