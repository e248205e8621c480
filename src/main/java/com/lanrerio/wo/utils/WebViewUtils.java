/*
 * Renders an HTML string in a WebView as UTF-8 text/html with no base URL.
 */
package com.lanrerio.wo.utils;

import android.webkit.WebView;

public class WebViewUtils {

	public static void setWebView(WebView webview, String html) {
		webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

}
