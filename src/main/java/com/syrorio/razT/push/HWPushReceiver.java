/*
 * Receives push callbacks through the push SDK's PushReceiver base and hands event payloads to
 * PushUtils, while the other callbacks just defer to the base class.
 */
package com.syrorio.razT.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;

public class HWPushReceiver extends PushReceiver {

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // Reads the pushMsg extra as a JSON array and takes the extra string of its first object;
        // an empty or absent string is ignored.
        String content = com.alibaba.fastjson.JSON.parseArray(extras.getString("pushMsg")).getJSONObject(0).getString("extra");
        if (!TextUtils.isEmpty(content)) {
            PushUtils.handlePushMessage(context, content);
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
    }


    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
    }
}
