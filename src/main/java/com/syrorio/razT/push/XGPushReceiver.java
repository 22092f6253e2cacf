/*
 * Subclasses the push SDK's XGPushBaseReceiver with empty callbacks, so notification shows and
 * clicks, registration, unregistration, tag results and text messages all arrive here but are not
 * acted on.
 */
package com.syrorio.razT.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class XGPushReceiver extends XGPushBaseReceiver {


    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
    }

    // 通知被点击
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult message) {
    }

    // 反注册
    @Override
    public void onUnregisterResult(Context context, int i) {
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
    }

    /**
     * Text messages from this SDK are not passed to PushUtils.handlePushMessage, unlike the events
     * in HWPushReceiver.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
    }


}
