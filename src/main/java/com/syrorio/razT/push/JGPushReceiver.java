/*
 * A broadcast receiver whose onReceive does nothing, so each broadcast it gets is dropped.
 */
package com.syrorio.razT.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JGPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
