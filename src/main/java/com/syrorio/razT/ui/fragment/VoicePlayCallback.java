/*
 * Finishes the playback animation for ListenerTopicPracticeFragment. When the result arrives,
 * whatever isSuccess is, it stops the given AnimationDrawable and sets a fixed image resource on
 * ivTopic. It does nothing once ivTopic is null.
 */
package com.syrorio.razT.ui.fragment;

import android.graphics.drawable.AnimationDrawable;

import com.syrorio.razT.callback.BooleanCallback;

class VoicePlayCallback implements BooleanCallback {

    final AnimationDrawable drawable;
    final ListenerTopicPracticeFragment fragment;

    VoicePlayCallback(ListenerTopicPracticeFragment fragment, AnimationDrawable drawable) {
        this.fragment = fragment;
        this.drawable = drawable;
    }

    @Override
    public void onResult(boolean isSuccess) {
        // 播放结束后停止动画并恢复喇叭图标
        if (fragment.ivTopic != null) {
            drawable.stop();
            fragment.ivTopic.setImageResource(2131624155);
        }
    }
}
