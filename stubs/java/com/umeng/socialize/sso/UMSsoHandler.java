// Stand-in for the Umeng social SDK (not on Maven Central): a single-sign-on handler that takes
// the activity result of a provider's sign-in screen. The stand-in never starts such a screen.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
