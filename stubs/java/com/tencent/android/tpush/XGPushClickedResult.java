// Stand-in for XG push's XGPushClickedResult: a notification the user opened, with its custom content.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private String customContent;

    public String getCustomContent() {
        return customContent;
    }
}
