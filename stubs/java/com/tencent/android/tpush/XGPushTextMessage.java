// Stand-in for XG push's XGPushTextMessage, handed to an XGPushBaseReceiver; it carries nothing here.
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
