// Stand-in for the Umeng social SDK (not on Maven Central): the service's settings, which hold
// the sign-on handlers waiting for an activity result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    /** The stand-in starts no provider screens, so no handler waits for any request code. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
