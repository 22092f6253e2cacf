// Stands in for the Tencent X5 SDK's WebChromeClient: told of a page's progress and title in the stand-in WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int progress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
