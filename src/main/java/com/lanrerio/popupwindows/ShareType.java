/*
 * Share targets offered by the popup, plus CANCEL for its cancel button.
 */
package com.lanrerio.popupwindows;

public enum ShareType {

	SINA, WEIXIN, WEIXINCHAT, QQ, WEB,CANCEL;
}
