/*
 * Payment-service app id and secret, and WeChat app id, as interface constants.
 */
package com.lanrerio.wo.saveandshare.pay;

public interface Paykey {
    String BEECLOUD_ID = "YOUR_BEECLOUD_APP_ID";

    String BEECLOUD_SECRET = "YOUR_BEECLOUD_APP_SECRET";

    // 微信支付需要提供的 ID
    String WEIXIN_ID      = "YOUR_WECHAT_APP_ID";
}
