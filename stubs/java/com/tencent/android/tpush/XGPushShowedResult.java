// Stand-in for XG push's XGPushShowedResult, handed to an XGPushBaseReceiver; it carries nothing here.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
