// Stand-in for the appkefu customer-service chat SDK (not on Maven Central): there is no chat
// server here, so opening the chat does nothing.
package com.appkefu.utils;

import android.content.Context;

public class KeFuUtils {
    public static void start(Context context) {
    }
}
