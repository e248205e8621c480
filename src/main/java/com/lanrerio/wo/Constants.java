/*
 * Holds a currency-sign string constant shared by this package.
 */
package com.lanrerio.wo;

public interface Constants {

    String RMB = "¥";
}
