// Stand-in for XG push's XGPushRegisterResult, handed to an XGPushBaseReceiver; it carries nothing here.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
