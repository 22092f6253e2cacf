/*
 * A started service that plays a looping background track from a raw resource and pauses it on
 * request. It is driven only by start intents, since onBind returns null. An extra "state" of 1
 * plays the resource in "temResId", 2 pauses, and any other value or a missing bundle does
 * nothing. The player is created on the first play and kept for later ones; onDestroy stops and
 * releases it.
 */
package com.syrorio.razT.ui.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;

import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ToastUtils;

public class BackgroundMusicService extends Service {
    private MediaPlayer mediaPlayer;
    private boolean                volumeSet;

    public BackgroundMusicService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.logWithTag("BackgroundMusicService","onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logWithTag("BackgroundMusicService","onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override public int onStartCommand(Intent intent,int flags,int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int state = bundle.getInt("state", -1);
                if (state != -1) {
                    if (state == 1) {//播放
                        int temResId = bundle.getInt("temResId", -1);
                        if (temResId != -1) {
                            // When a player already exists, the given temResId is not used and the
                            // existing track simply resumes.
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                            } else {
                                mediaPlayer = MediaPlayer.create(this,temResId);
                            }
                            // MediaPlayer.create returns null when the player cannot be created,
                            // so setup and start are skipped in that case.
                            if (mediaPlayer != null) {
                                mediaPlayer.setLooping(true);
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // Half volume on both channels is applied only once per service
                                // instance, on the first successful play.
                                if (!volumeSet) {
                                    volumeSet = true;
                                    mediaPlayer.setVolume(0.5f,0.5f);
                                }
                                mediaPlayer.start();
                            }
                        } else {
                            ToastUtils.showToast("音频不存在");
                        }
                    } else if (state == 2) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                    }
                }
            }
        }
        // Returns the base Service default restart mode.
        return super.onStartCommand(intent,flags,startId);
    }
}
