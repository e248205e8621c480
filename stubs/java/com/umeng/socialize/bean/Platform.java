// Stand-in for the Umeng social SDK (not on Maven Central): the share and sign-in targets.
package com.umeng.socialize.bean;

public enum Platform {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ
}
