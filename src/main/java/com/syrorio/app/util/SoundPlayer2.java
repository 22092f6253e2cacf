/*
 * Plays one short sound at a time through a single eagerly created instance, building a fresh
 * SoundPool for each call.
 */
package com.syrorio.app.util;

import android.media.AudioManager;
import android.media.SoundPool;

import com.syrorio.razT.R;
import com.syrorio.razT.RazApplication;

import java.util.Random;

public class SoundPlayer2 {

    private static SoundPlayer2 instance = new SoundPlayer2();

    public static SoundPlayer2 getInstance() {
        return instance;
    }

    private android.media.SoundPool soundPool;

    public void loadAndPlay(int soundId) {
        if (soundPool != null) {
            // Releasing the old pool stops anything it was still playing before the new one
            // replaces it.
            soundPool.release();
        }

        soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);

        // Loading is asynchronous; when it finishes, the listener plays the sample once at volume
        // 0.8 on both sides, priority 16, no loop and normal rate.
        soundPool.load(RazApplication.getInstance(), soundId, 1);

        // 加载完成后立即播放
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) ->
             soundPool.play(sampleId,  0.8f, 0.8f, 16, 0, 1f)
        );
    }


    public void playRandomSound() {
        int[] soundIds = {R.raw.nice_job, R.raw.amazing, R.raw.cute_good, R.raw.ok, R.raw.nothing_to_it,R.raw.you_beating,R.raw.good_good_study};
        // nextInt(7) gives 0 to 6, matching the seven entries, so the bound must change with the
        // array.
        int index = new Random().nextInt(7);
        int soundId = soundIds[index];
        SoundPlayer2.getInstance().loadAndPlay(soundId);
    }

}
