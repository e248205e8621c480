/*
 * Abstract application base that extends MultiDexApplication so multidex is installed at startup,
 * and adds nothing else.
 */
package com.lanrerio.wo.framework;

import android.support.multidex.MultiDexApplication;

public abstract class BaseApplication extends MultiDexApplication {
}
